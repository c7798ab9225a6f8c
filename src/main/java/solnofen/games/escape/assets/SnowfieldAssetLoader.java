/*
 * Fills shared static fields in Assets for the Snowfield scene from three image files, then loads
 * one sound. onMdpiLoaded and onHdpiLoaded write the same set of fields with different paths and
 * pixel numbers, so whichever one the base class calls leaves the same statics populated for later
 * readers. Each array element is built from one texture and four numbers. The hdpi numbers are
 * mostly larger versions of the mdpi ones, though the sheet layouts differ in places.
 * onSoundsLoaded is separate and touches only the sound field.
 */
package solnofen.games.escape.assets;

import com.badlogic.gdx.Gdx;
import solnofen.games.escape.AssetLoader;
import solnofen.games.escape.Assets;
import com.badlogic.gdx.graphics.Texture;

/**
 * Loads the Snowfield scene's textures and regions for mdpi and hdpi screens,
 * plus its enemy sound.
 */
public final class SnowfieldAssetLoader extends AssetLoader {

    /**
     * Each assignment replaces whatever object the static field held before. Calling this after
     * onHdpiLoaded therefore swaps every Snowfield field to the mdpi values, and nothing here
     * keeps the older objects.
     */
    @Override
    protected final void onMdpiLoaded() {
        // Texture construction loads the image at once and needs the libGDX graphics context, so
        // this method has to run where textures may be created. The six uiFrames1 elements step
        // along x by 160: 0, 160, …, 800, all at y 0 with 160 by 320.
        Assets.atlasN = new Texture(Gdx.files.internal("res/scene/mdpi/snowfield_bg.jpg"));
        Assets.uiFrames1 = new com.badlogic.gdx.graphics.g2d.e[6];
        Assets.uiFrames1[0] = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasN, 0, 0, 160, 320);
        Assets.uiFrames1[1] = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasN, 160, 0, 160, 320);
        Assets.uiFrames1[2] = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasN, 320, 0, 160, 320);
        Assets.uiFrames1[3] = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasN, 480, 0, 160, 320);
        Assets.uiFrames1[4] = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasN, 640, 0, 160, 320);
        Assets.uiFrames1[5] = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasN, 800, 0, 160, 320);
        // atlasO backs most of the following arrays. They all use a 24-pixel grid here, so x and y
        // are multiples of 24 except for the four single sprites below.
        Assets.atlasO = new Texture(Gdx.files.internal("res/scene/mdpi/snowfield.png"));
        // The first four elements come from y 24 at x 0, 24, 48, 72. The fifth jumps to (120, 0),
        // the same numbers as uiFrames3[4], so the two arrays build equal but separate objects
        // from one spot.
        Assets.uiFrames4 = new com.badlogic.gdx.graphics.g2d.e[5];
        Assets.uiFrames4[0] = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasO, 0, 24, 24, 24);
        Assets.uiFrames4[1] = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasO, 24, 24, 24, 24);
        Assets.uiFrames4[2] = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasO, 48, 24, 24, 24);
        Assets.uiFrames4[3] = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasO, 72, 24, 24, 24);
        Assets.uiFrames4[4] = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasO, 120, 0, 24, 24);
        // The order is not a plain scan. Four cells run along y 72 from x 96 to 168, then come
        // (96, 48) and (168, 48). The hdpi version places these at y 192 and 160, so the two
        // sheets are not scaled copies of each other.
        Assets.uiFrames2 = new com.badlogic.gdx.graphics.g2d.e[6];
        Assets.uiFrames2[0] = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasO, 96, 72, 24, 24);
        Assets.uiFrames2[1] = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasO, 120, 72, 24, 24);
        Assets.uiFrames2[2] = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasO, 144, 72, 24, 24);
        Assets.uiFrames2[3] = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasO, 168, 72, 24, 24);
        Assets.uiFrames2[4] = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasO, 96, 48, 24, 24);
        Assets.uiFrames2[5] = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasO, 168, 48, 24, 24);
        // Nine cells in this order: x 96, 120, 144 at y 24, then the same x at y 0, then x 0, 24,
        // 48 at y 0.
        Assets.uiFrames3 = new com.badlogic.gdx.graphics.g2d.e[9];
        Assets.uiFrames3[0] = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasO, 96, 24, 24, 24);
        Assets.uiFrames3[1] = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasO, 120, 24, 24, 24);
        Assets.uiFrames3[2] = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasO, 144, 24, 24, 24);
        Assets.uiFrames3[3] = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasO, 96, 0, 24, 24);
        Assets.uiFrames3[4] = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasO, 120, 0, 24, 24);
        Assets.uiFrames3[5] = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasO, 144, 0, 24, 24);
        Assets.uiFrames3[6] = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasO, 0, 0, 24, 24);
        Assets.uiFrames3[7] = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasO, 24, 0, 24, 24);
        Assets.uiFrames3[8] = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasO, 48, 0, 24, 24);
        // Eight cells in two rows of four, x 0 to 72 at y 48, then x 0 to 72 at y 72.
        Assets.uiFrames5 = new com.badlogic.gdx.graphics.g2d.e[8];
        Assets.uiFrames5[0] = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasO, 0, 48, 24, 24);
        Assets.uiFrames5[1] = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasO, 24, 48, 24, 24);
        Assets.uiFrames5[2] = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasO, 48, 48, 24, 24);
        Assets.uiFrames5[3] = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasO, 72, 48, 24, 24);
        Assets.uiFrames5[4] = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasO, 0, 72, 24, 24);
        Assets.uiFrames5[5] = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasO, 24, 72, 24, 24);
        Assets.uiFrames5[6] = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasO, 48, 72, 24, 24);
        Assets.uiFrames5[7] = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasO, 72, 72, 24, 24);
        // Five cells along y 96, from x 0 to 96 in steps of 24.
        Assets.uiFrames6 = new com.badlogic.gdx.graphics.g2d.e[5];
        Assets.uiFrames6[0] = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasO, 0, 96, 24, 24);
        Assets.uiFrames6[1] = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasO, 24, 96, 24, 24);
        Assets.uiFrames6[2] = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasO, 48, 96, 24, 24);
        Assets.uiFrames6[3] = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasO, 72, 96, 24, 24);
        Assets.uiFrames6[4] = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasO, 96, 96, 24, 24);
        // These four singles have their own sizes. Their hdpi sizes are these times 4/3, rounded:
        // 40 by 64 becomes 53 by 85, 28 by 14 becomes 37 by 19, 14 by 20 becomes 19 by 27, and 32
        // by 21 becomes 43 by 28.
        Assets.uiSprite20 = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasO, 216, 0, 40, 64);
        Assets.uiSprite23 = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasO, 120, 96, 28, 14);
        Assets.uiSprite22 = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasO, 168, 28, 14, 20);
        Assets.uiSprite21 = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasO, 168, 0, 32, 21);
        // Third image file, from the game folder rather than the scene folder. The four uiStrip6
        // cells are 67 by 62: three along the top row at x 0, 67, 134, and the fourth wrapping to
        // (0, 62). The hdpi sheet holds all four in one row.
        Assets.atlasD = new Texture(Gdx.files.internal("res/game/mdpi/wendigo.png"));
        Assets.uiStrip6 = new com.badlogic.gdx.graphics.g2d.e[4];
        Assets.uiStrip6[0] = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasD, 0, 0, 67, 62);
        Assets.uiStrip6[1] = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasD, 67, 0, 67, 62);
        Assets.uiStrip6[2] = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasD, 134, 0, 67, 62);
        Assets.uiStrip6[3] = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasD, 0, 62, 67, 62);

        // uiStrip7 reuses the first three element objects of uiStrip6 rather than building new
        // ones. Both arrays therefore refer to the same three objects, and reordering or
        // rebuilding uiStrip6 without updating these lines would leave them out of step.
        Assets.uiStrip7 = new com.badlogic.gdx.graphics.g2d.e[3];
        Assets.uiStrip7[0] = Assets.uiStrip6[0];
        Assets.uiStrip7[1] = Assets.uiStrip6[1];
        Assets.uiStrip7[2] = Assets.uiStrip6[2];
        // Sits on the second row of atlasD right after uiStrip6[3], at x 67 and y 62, with a 62 by
        // 62 size.
        Assets.uiSprite26 = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasD, 67, 62, 62, 62);
        // Both density methods write the same two numbers, so these values do not change with
        // screen density.
        Assets.sceneScaledValue = 4;
        Assets.sceneFixedValue = 2;
    }

    /**
     * Mirrors onMdpiLoaded field for field with hdpi paths. A field added to one method has to be
     * added to the other too, or it is left unset when the other density is chosen.
     */
    @Override
    protected final void onHdpiLoaded() {
        // Background cells are 240 by 480, 1.5 times the mdpi 160 by 320, stepping along x by 240
        // up to 1200. The atlasO tiles grow by 4/3 instead, from 24 to 32.
        Assets.atlasN = new Texture(Gdx.files.internal("res/scene/hdpi/snowfield_bg.jpg"));
        Assets.uiFrames1 = new com.badlogic.gdx.graphics.g2d.e[6];
        Assets.uiFrames1[0] = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasN, 0, 0, 240, 480);
        Assets.uiFrames1[1] = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasN, 240, 0, 240, 480);
        Assets.uiFrames1[2] = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasN, 480, 0, 240, 480);
        Assets.uiFrames1[3] = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasN, 720, 0, 240, 480);
        Assets.uiFrames1[4] = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasN, 960, 0, 240, 480);
        Assets.uiFrames1[5] = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasN, 1200, 0, 240, 480);
        Assets.atlasO = new Texture(Gdx.files.internal("res/scene/hdpi/snowfield.png"));
        Assets.uiFrames4 = new com.badlogic.gdx.graphics.g2d.e[5];
        // Same pattern as mdpi on a 32 grid: four cells at y 32, then the fifth at (160, 0), which
        // matches uiFrames3[4].
        Assets.uiFrames4[0] = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasO, 0, 32, 32, 32);
        Assets.uiFrames4[1] = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasO, 32, 32, 32, 32);
        Assets.uiFrames4[2] = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasO, 64, 32, 32, 32);
        Assets.uiFrames4[3] = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasO, 96, 32, 32, 32);
        Assets.uiFrames4[4] = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasO, 160, 0, 32, 32);
        Assets.uiFrames2 = new com.badlogic.gdx.graphics.g2d.e[6];
        // Here the first four cells run along y 192 from x 0 and the last two sit at y 160, unlike
        // the mdpi layout.
        Assets.uiFrames2[0] = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasO, 0, 192, 32, 32);
        Assets.uiFrames2[1] = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasO, 32, 192, 32, 32);
        Assets.uiFrames2[2] = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasO, 64, 192, 32, 32);
        Assets.uiFrames2[3] = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasO, 96, 192, 32, 32);
        Assets.uiFrames2[4] = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasO, 0, 160, 32, 32);
        Assets.uiFrames2[5] = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasO, 96, 160, 32, 32);
        Assets.uiFrames3 = new com.badlogic.gdx.graphics.g2d.e[9];
        // Same order as mdpi on the 32 grid: x 128, 160, 192 at y 32, then at y 0, then x 0, 32,
        // 64 at y 0.
        Assets.uiFrames3[0] = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasO, 128, 32, 32, 32);
        Assets.uiFrames3[1] = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasO, 160, 32, 32, 32);
        Assets.uiFrames3[2] = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasO, 192, 32, 32, 32);
        Assets.uiFrames3[3] = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasO, 128, 0, 32, 32);
        Assets.uiFrames3[4] = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasO, 160, 0, 32, 32);
        Assets.uiFrames3[5] = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasO, 192, 0, 32, 32);
        Assets.uiFrames3[6] = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasO, 0, 0, 32, 32);
        Assets.uiFrames3[7] = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasO, 32, 0, 32, 32);
        Assets.uiFrames3[8] = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasO, 64, 0, 32, 32);
        Assets.uiFrames5 = new com.badlogic.gdx.graphics.g2d.e[8];
        Assets.uiFrames5[0] = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasO, 0, 64, 32, 32);
        Assets.uiFrames5[1] = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasO, 32, 64, 32, 32);
        Assets.uiFrames5[2] = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasO, 64, 64, 32, 32);
        Assets.uiFrames5[3] = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasO, 96, 64, 32, 32);
        Assets.uiFrames5[4] = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasO, 0, 96, 32, 32);
        Assets.uiFrames5[5] = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasO, 32, 96, 32, 32);
        Assets.uiFrames5[6] = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasO, 64, 96, 32, 32);
        Assets.uiFrames5[7] = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasO, 96, 96, 32, 32);
        Assets.uiFrames6 = new com.badlogic.gdx.graphics.g2d.e[5];
        Assets.uiFrames6[0] = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasO, 0, 128, 32, 32);
        Assets.uiFrames6[1] = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasO, 32, 128, 32, 32);
        Assets.uiFrames6[2] = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasO, 64, 128, 32, 32);
        Assets.uiFrames6[3] = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasO, 96, 128, 32, 32);
        Assets.uiFrames6[4] = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasO, 128, 128, 32, 32);
        // Positions differ from mdpi. For example, uiSprite20 moves from (216, 0) to (128, 160),
        // so only the sizes follow the 4/3 rule.
        Assets.uiSprite20 = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasO, 128, 160, 53, 85);
        Assets.uiSprite23 = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasO, 128, 64, 37, 19);
        Assets.uiSprite22 = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasO, 181, 160, 19, 27);
        Assets.uiSprite21 = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasO, 0, 224, 43, 28);
        Assets.atlasD = new Texture(Gdx.files.internal("res/game/hdpi/wendigo.png"));
        Assets.uiStrip6 = new com.badlogic.gdx.graphics.g2d.e[4];
        // On the hdpi sheet all four cells sit in one row, stepping x by 100 with 100 by 90 cells,
        // rather than wrapping to a second row.
        Assets.uiStrip6[0] = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasD, 0, 0, 100, 90);
        Assets.uiStrip6[1] = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasD, 100, 0, 100, 90);
        Assets.uiStrip6[2] = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasD, 200, 0, 100, 90);
        Assets.uiStrip6[3] = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasD, 300, 0, 100, 90);

        Assets.uiStrip7 = new com.badlogic.gdx.graphics.g2d.e[3];
        Assets.uiStrip7[0] = Assets.uiStrip6[0];
        Assets.uiStrip7[1] = Assets.uiStrip6[1];
        Assets.uiStrip7[2] = Assets.uiStrip6[2];
        // Placed after the four strip cells at x 400 on the same row, 90 by 90.
        Assets.uiSprite26 = new com.badlogic.gdx.graphics.g2d.e(Assets.atlasD, 400, 0, 90, 90);
        Assets.sceneScaledValue = 4;
        Assets.sceneFixedValue = 2;
    }

    /**
     * Independent of which density method ran. Sets only chaserSound.
     */
    @Override
    protected final void onSoundsLoaded() {
        // The Sound returned holds native audio data, and libGDX frees it only when dispose is
        // called on it.
        Assets.chaserSound = Gdx.audio.newSound(Gdx.files.internal("res/sound/zombie.ogg"));
    }
}
