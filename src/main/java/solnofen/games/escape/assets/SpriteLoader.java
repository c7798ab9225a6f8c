/*
 * Loads the textures for one screen density and cuts them into fixed pixel rectangles stored in
 * static Assets fields. It also sets two density-dependent numbers and loads one sound. Both
 * density methods assign the same fields with the same array sizes, so code reading Assets works
 * at either density. Whichever density method runs last decides the values. The two layouts are
 * not a uniform scale of each other, so each set of coordinates must be edited on its own.
 */
package solnofen.games.escape.assets;

import com.badlogic.gdx.Gdx;
import solnofen.games.escape.AssetLoader;
import solnofen.games.escape.Assets;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.e;

public final class SpriteLoader extends AssetLoader {

    /**
     * Medium density uses 24-pixel cells on the scene sheet.
     */
    @Override
    protected final void onMdpiLoaded() {
        Assets.atlasL = new Texture(Gdx.files.internal("res/scene/mdpi/graveyard_bg.jpg"));
        Assets.uiFrames1 = new e[6];
        // Six 160x320 tiles side by side along the top of the background, at x = 0, 160, 320, 480,
        // 640 and 800.
        Assets.uiFrames1[0] = new e(Assets.atlasL, 0, 0, 160, 320);
        Assets.uiFrames1[1] = new e(Assets.atlasL, 160, 0, 160, 320);
        Assets.uiFrames1[2] = new e(Assets.atlasL, 320, 0, 160, 320);
        Assets.uiFrames1[3] = new e(Assets.atlasL, 480, 0, 160, 320);
        Assets.uiFrames1[4] = new e(Assets.atlasL, 640, 0, 160, 320);
        Assets.uiFrames1[5] = new e(Assets.atlasL, 800, 0, 160, 320);
        Assets.atlasM = new Texture(Gdx.files.internal("res/scene/mdpi/graveyard.png"));
        // Four cells along the row at y = 24, plus a fifth taken from the top row.
        Assets.uiFrames4 = new e[5];
        Assets.uiFrames4[0] = new e(Assets.atlasM, 0, 24, 24, 24);
        Assets.uiFrames4[1] = new e(Assets.atlasM, 24, 24, 24, 24);
        Assets.uiFrames4[2] = new e(Assets.atlasM, 48, 24, 24, 24);
        Assets.uiFrames4[3] = new e(Assets.atlasM, 72, 24, 24, 24);
        // Same rectangle as uiFrames3[4], (120, 0), but built as a separate object.
        Assets.uiFrames4[4] = new e(Assets.atlasM, 120, 0, 24, 24);
        Assets.uiFrames2 = new e[6];
        // Four cells along the row at y = 72 (columns 4 to 7), then two from the row at y = 48, in
        // columns 4 and 7.
        Assets.uiFrames2[0] = new e(Assets.atlasM, 96, 72, 24, 24);
        Assets.uiFrames2[1] = new e(Assets.atlasM, 120, 72, 24, 24);
        Assets.uiFrames2[2] = new e(Assets.atlasM, 144, 72, 24, 24);
        Assets.uiFrames2[3] = new e(Assets.atlasM, 168, 72, 24, 24);
        Assets.uiFrames2[4] = new e(Assets.atlasM, 96, 48, 24, 24);
        Assets.uiFrames2[5] = new e(Assets.atlasM, 168, 48, 24, 24);
        Assets.uiFrames3 = new e[9];
        // Index order does not follow the sheet. Entries 0 to 2 come from the second row, 3 to 5
        // from the top row at the same columns, and 6 to 8 from the first three top-row cells.
        Assets.uiFrames3[0] = new e(Assets.atlasM, 96, 24, 24, 24);
        Assets.uiFrames3[1] = new e(Assets.atlasM, 120, 24, 24, 24);
        Assets.uiFrames3[2] = new e(Assets.atlasM, 144, 24, 24, 24);
        Assets.uiFrames3[3] = new e(Assets.atlasM, 96, 0, 24, 24);
        Assets.uiFrames3[4] = new e(Assets.atlasM, 120, 0, 24, 24);
        Assets.uiFrames3[5] = new e(Assets.atlasM, 144, 0, 24, 24);
        Assets.uiFrames3[6] = new e(Assets.atlasM, 0, 0, 24, 24);
        Assets.uiFrames3[7] = new e(Assets.atlasM, 24, 0, 24, 24);
        Assets.uiFrames3[8] = new e(Assets.atlasM, 48, 0, 24, 24);
        Assets.uiFrames5 = new e[8];
        // Two rows of four cells, at y = 48 and y = 72, read left to right.
        Assets.uiFrames5[0] = new e(Assets.atlasM, 0, 48, 24, 24);
        Assets.uiFrames5[1] = new e(Assets.atlasM, 24, 48, 24, 24);
        Assets.uiFrames5[2] = new e(Assets.atlasM, 48, 48, 24, 24);
        Assets.uiFrames5[3] = new e(Assets.atlasM, 72, 48, 24, 24);
        Assets.uiFrames5[4] = new e(Assets.atlasM, 0, 72, 24, 24);
        Assets.uiFrames5[5] = new e(Assets.atlasM, 24, 72, 24, 24);
        Assets.uiFrames5[6] = new e(Assets.atlasM, 48, 72, 24, 24);
        Assets.uiFrames5[7] = new e(Assets.atlasM, 72, 72, 24, 24);
        Assets.uiFrames6 = new e[5];
        // Five cells along the row at y = 96.
        Assets.uiFrames6[0] = new e(Assets.atlasM, 0, 96, 24, 24);
        Assets.uiFrames6[1] = new e(Assets.atlasM, 24, 96, 24, 24);
        Assets.uiFrames6[2] = new e(Assets.atlasM, 48, 96, 24, 24);
        Assets.uiFrames6[3] = new e(Assets.atlasM, 72, 96, 24, 24);
        Assets.uiFrames6[4] = new e(Assets.atlasM, 96, 96, 24, 24);
        // Sprites in the free area of the sheet, each with its own size instead of the 24-pixel
        // cell.
        Assets.uiSprite20 = new e(Assets.atlasM, 216, 0, 40, 64);
        Assets.uiSprite23 = new e(Assets.atlasM, 120, 96, 28, 14);
        Assets.uiSprite22 = new e(Assets.atlasM, 168, 28, 14, 20);
        Assets.uiSprite21 = new e(Assets.atlasM, 168, 0, 32, 21);
        Assets.atlasE = new Texture(Gdx.files.internal("res/game/mdpi/zombie.png"));
        // Frames are 37x58. Six sit on the first row (x = 0 to 185) and two on a second row
        // starting at y = 60, which leaves a 2-pixel gap under the first row.
        Assets.uiStrip6 = new e[8];
        Assets.uiStrip6[0] = new e(Assets.atlasE, 0, 0, 37, 58);
        Assets.uiStrip6[1] = new e(Assets.atlasE, 37, 0, 37, 58);
        Assets.uiStrip6[2] = new e(Assets.atlasE, 74, 0, 37, 58);
        Assets.uiStrip6[3] = new e(Assets.atlasE, 111, 0, 37, 58);
        Assets.uiStrip6[4] = new e(Assets.atlasE, 148, 0, 37, 58);
        Assets.uiStrip6[5] = new e(Assets.atlasE, 185, 0, 37, 58);
        Assets.uiStrip6[6] = new e(Assets.atlasE, 0, 60, 37, 58);
        Assets.uiStrip6[7] = new e(Assets.atlasE, 37, 60, 37, 58);
        Assets.uiStrip7 = new e[3];
        // These entries are the same objects as the first three entries of uiStrip6, not copies.
        Assets.uiStrip7[0] = Assets.uiStrip6[0];
        Assets.uiStrip7[1] = Assets.uiStrip6[1];
        Assets.uiStrip7[2] = Assets.uiStrip6[2];
        // A 62x62 rectangle to the right of the two second-row frames.
        Assets.uiSprite26 = new e(Assets.atlasE, 74, 60, 62, 62);
        // Medium density sets 2 and 3. High density sets 4 and 2.
        Assets.sceneScaledValue = 2;
        Assets.sceneFixedValue = 3;
    }
    /**
     * High density uses 32-pixel cells, but several groups sit at different grid positions than in
     * medium density.
     */
    @Override
    protected final void onHdpiLoaded() {
        Assets.atlasL = new Texture(Gdx.files.internal("res/scene/hdpi/graveyard_bg.jpg"));
        Assets.uiFrames1 = new e[6];
        // Six 240x480 tiles, 1.5 times the medium-density tiles, stepping 240 pixels to x = 1200.
        Assets.uiFrames1[0] = new e(Assets.atlasL, 0, 0, 240, 480);
        Assets.uiFrames1[1] = new e(Assets.atlasL, 240, 0, 240, 480);
        Assets.uiFrames1[2] = new e(Assets.atlasL, 480, 0, 240, 480);
        Assets.uiFrames1[3] = new e(Assets.atlasL, 720, 0, 240, 480);
        Assets.uiFrames1[4] = new e(Assets.atlasL, 960, 0, 240, 480);
        Assets.uiFrames1[5] = new e(Assets.atlasL, 1200, 0, 240, 480);
        Assets.atlasM = new Texture(Gdx.files.internal("res/scene/hdpi/graveyard.png"));
        Assets.uiFrames4 = new e[5];
        // The row here is y = 32, and the fifth cell matches uiFrames3[4] at (160, 0).
        Assets.uiFrames4[0] = new e(Assets.atlasM, 0, 32, 32, 32);
        Assets.uiFrames4[1] = new e(Assets.atlasM, 32, 32, 32, 32);
        Assets.uiFrames4[2] = new e(Assets.atlasM, 64, 32, 32, 32);
        Assets.uiFrames4[3] = new e(Assets.atlasM, 96, 32, 32, 32);
        Assets.uiFrames4[4] = new e(Assets.atlasM, 160, 0, 32, 32);
        Assets.uiFrames2 = new e[6];
        // Four cells along y = 192, then columns 0 and 3 of y = 160. In medium density these were
        // columns 4 to 7 and columns 4 and 7.
        Assets.uiFrames2[0] = new e(Assets.atlasM, 0, 192, 32, 32);
        Assets.uiFrames2[1] = new e(Assets.atlasM, 32, 192, 32, 32);
        Assets.uiFrames2[2] = new e(Assets.atlasM, 64, 192, 32, 32);
        Assets.uiFrames2[3] = new e(Assets.atlasM, 96, 192, 32, 32);
        Assets.uiFrames2[4] = new e(Assets.atlasM, 0, 160, 32, 32);
        Assets.uiFrames2[5] = new e(Assets.atlasM, 96, 160, 32, 32);
        Assets.uiFrames3 = new e[9];
        // Same index order as medium density: second row, then top row, each at columns 4 to 6,
        // then top-row columns 0 to 2.
        Assets.uiFrames3[0] = new e(Assets.atlasM, 128, 32, 32, 32);
        Assets.uiFrames3[1] = new e(Assets.atlasM, 160, 32, 32, 32);
        Assets.uiFrames3[2] = new e(Assets.atlasM, 192, 32, 32, 32);
        Assets.uiFrames3[3] = new e(Assets.atlasM, 128, 0, 32, 32);
        Assets.uiFrames3[4] = new e(Assets.atlasM, 160, 0, 32, 32);
        Assets.uiFrames3[5] = new e(Assets.atlasM, 192, 0, 32, 32);
        Assets.uiFrames3[6] = new e(Assets.atlasM, 0, 0, 32, 32);
        Assets.uiFrames3[7] = new e(Assets.atlasM, 32, 0, 32, 32);
        Assets.uiFrames3[8] = new e(Assets.atlasM, 64, 0, 32, 32);
        Assets.uiFrames5 = new e[8];
        // Two rows of four at y = 64 and y = 96.
        Assets.uiFrames5[0] = new e(Assets.atlasM, 0, 64, 32, 32);
        Assets.uiFrames5[1] = new e(Assets.atlasM, 32, 64, 32, 32);
        Assets.uiFrames5[2] = new e(Assets.atlasM, 64, 64, 32, 32);
        Assets.uiFrames5[3] = new e(Assets.atlasM, 96, 64, 32, 32);
        Assets.uiFrames5[4] = new e(Assets.atlasM, 0, 96, 32, 32);
        Assets.uiFrames5[5] = new e(Assets.atlasM, 32, 96, 32, 32);
        Assets.uiFrames5[6] = new e(Assets.atlasM, 64, 96, 32, 32);
        Assets.uiFrames5[7] = new e(Assets.atlasM, 96, 96, 32, 32);
        Assets.uiFrames6 = new e[5];
        // Five cells along y = 128.
        Assets.uiFrames6[0] = new e(Assets.atlasM, 0, 128, 32, 32);
        Assets.uiFrames6[1] = new e(Assets.atlasM, 32, 128, 32, 32);
        Assets.uiFrames6[2] = new e(Assets.atlasM, 64, 128, 32, 32);
        Assets.uiFrames6[3] = new e(Assets.atlasM, 96, 128, 32, 32);
        Assets.uiFrames6[4] = new e(Assets.atlasM, 128, 128, 32, 32);
        // These positions do not scale from medium density; each one is placed separately on this
        // sheet.
        Assets.uiSprite20 = new e(Assets.atlasM, 128, 160, 53, 85);
        Assets.uiSprite23 = new e(Assets.atlasM, 128, 64, 37, 19);
        Assets.uiSprite22 = new e(Assets.atlasM, 181, 160, 19, 27);
        Assets.uiSprite21 = new e(Assets.atlasM, 0, 224, 43, 28);
        Assets.atlasE = new Texture(Gdx.files.internal("res/game/hdpi/zombie.png"));
        Assets.uiStrip6 = new e[8];
        // Frames are 54x90, laid out four per row on two rows at y = 0 and y = 90 with no gap.
        // Medium density uses six and two.
        Assets.uiStrip6[0] = new e(Assets.atlasE, 0, 0, 54, 90);
        Assets.uiStrip6[1] = new e(Assets.atlasE, 54, 0, 54, 90);
        Assets.uiStrip6[2] = new e(Assets.atlasE, 108, 0, 54, 90);
        Assets.uiStrip6[3] = new e(Assets.atlasE, 162, 0, 54, 90);
        Assets.uiStrip6[4] = new e(Assets.atlasE, 0, 90, 54, 90);
        Assets.uiStrip6[5] = new e(Assets.atlasE, 54, 90, 54, 90);
        Assets.uiStrip6[6] = new e(Assets.atlasE, 108, 90, 54, 90);
        Assets.uiStrip6[7] = new e(Assets.atlasE, 162, 90, 54, 90);
        Assets.uiStrip7 = new e[3];
        // These entries are shared with uiStrip6, as in medium density.
        Assets.uiStrip7[0] = Assets.uiStrip6[0];
        Assets.uiStrip7[1] = Assets.uiStrip6[1];
        Assets.uiStrip7[2] = Assets.uiStrip6[2];
        // A 90x90 rectangle to the right of the four frame columns, starting at x = 216.
        Assets.uiSprite26 = new e(Assets.atlasE, 216, 0, 90, 90);
        Assets.sceneScaledValue = 4;
        Assets.sceneFixedValue = 2;
    }
    /**
     * Stores the single sound in Assets.chaserSound through Gdx.audio.newSound.
     */
    @Override
    protected final void onSoundsLoaded() {
        Assets.chaserSound = Gdx.audio.newSound(Gdx.files.internal("res/sound/zombie.ogg"));
    }
}
