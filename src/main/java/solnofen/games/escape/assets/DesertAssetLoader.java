/*
 * Loads the desert scene textures and the zombie texture for one of two density sets, and stores
 * the results in static fields of Assets. Each density method opens three textures with libGDX,
 * builds arrays of e objects from each texture plus four fixed numbers, and sets two scene values.
 * A third method loads one sound. Both density methods write the same fields, so whichever runs
 * last decides what Assets holds. In each block the texture field is assigned before any e reads
 * it, and that order must stay.
 */
package solnofen.games.escape.assets;

import com.badlogic.gdx.Gdx;
import solnofen.games.escape.Assets;
import solnofen.games.escape.AssetLoader;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.e;

/**
 * Holds no state of its own; every result goes into static fields of Assets, where any code
 * reading them sees the latest assignment.
 */
public final class DesertAssetLoader extends AssetLoader {
  /**
   * In the mdpi set, every object entry uses 24 as its last two numbers, and the background
   * entries use 160 and 320.
   */
  @Override
  protected final void onMdpiLoaded() {
    // bg
    {
      // Gdx.files.internal resolves the path among the application's internal files; the Texture
      // must exist before the six entries below, since each of them reads Assets.atlasH.
      Assets.atlasH = new Texture(Gdx.files.internal("res/scene/mdpi/desert_bg.jpg"));
      // The second number steps by 160 from 0 to 800, so the six entries sit side by side across
      // 960 units; for example, entry 3 starts at 3 × 160 = 480.
      Assets.uiFrames1 = new e[6];
      Assets.uiFrames1[0] = new e(Assets.atlasH, 0, 0, 160, 320);
      Assets.uiFrames1[1] = new e(Assets.atlasH, 160, 0, 160, 320);
      Assets.uiFrames1[2] = new e(Assets.atlasH, 320, 0, 160, 320);
      Assets.uiFrames1[3] = new e(Assets.atlasH, 480, 0, 160, 320);
      Assets.uiFrames1[4] = new e(Assets.atlasH, 640, 0, 160, 320);
      Assets.uiFrames1[5] = new e(Assets.atlasH, 800, 0, 160, 320);
    }
    
    // object
    {
      Assets.atlasI = new Texture(Gdx.files.internal("res/scene/mdpi/desert.png"));
      
      // Entries 0–3 step the second number by 24 along the row at 24; entry 4 breaks the pattern
      // at (120, 0), the same numbers uiFrames3[4] uses, though it is a separate object.
      Assets.uiFrames4 = new e[5];
      Assets.uiFrames4[0] = new e(Assets.atlasI, 0, 24, 24, 24);
      Assets.uiFrames4[1] = new e(Assets.atlasI, 24, 24, 24, 24);
      Assets.uiFrames4[2] = new e(Assets.atlasI, 48, 24, 24, 24);
      Assets.uiFrames4[3] = new e(Assets.atlasI, 72, 24, 24, 24);
      Assets.uiFrames4[4] = new e(Assets.atlasI, 120, 0, 24, 24);
      
      // Entries 0–3 run along 72 from 96 to 168, and entries 4 and 5 take only the two ends of the
      // row at 48 (96 and 168), skipping 120 and 144.
      Assets.uiFrames2 = new e[6];
      Assets.uiFrames2[0] = new e(Assets.atlasI, 96, 72, 24, 24);
      Assets.uiFrames2[1] = new e(Assets.atlasI, 120, 72, 24, 24);
      Assets.uiFrames2[2] = new e(Assets.atlasI, 144, 72, 24, 24);
      Assets.uiFrames2[3] = new e(Assets.atlasI, 168, 72, 24, 24);
      Assets.uiFrames2[4] = new e(Assets.atlasI, 96, 48, 24, 24);
      Assets.uiFrames2[5] = new e(Assets.atlasI, 168, 48, 24, 24);
      
      // Order is not positional: entries 0–2 take the row at 24 starting at 96, entries 3–5 the
      // row at 0 starting at 96, and entries 6–8 the row at 0 starting at 0.
      Assets.uiFrames3 = new e[9];
      Assets.uiFrames3[0] = new e(Assets.atlasI, 96, 24, 24, 24);
      Assets.uiFrames3[1] = new e(Assets.atlasI, 120, 24, 24, 24);
      Assets.uiFrames3[2] = new e(Assets.atlasI, 144, 24, 24, 24);
      Assets.uiFrames3[3] = new e(Assets.atlasI, 96, 0, 24, 24);
      Assets.uiFrames3[4] = new e(Assets.atlasI, 120, 0, 24, 24);
      Assets.uiFrames3[5] = new e(Assets.atlasI, 144, 0, 24, 24);
      Assets.uiFrames3[6] = new e(Assets.atlasI, 0, 0, 24, 24);
      Assets.uiFrames3[7] = new e(Assets.atlasI, 24, 0, 24, 24);
      Assets.uiFrames3[8] = new e(Assets.atlasI, 48, 0, 24, 24);
      
      // Two rows of four, at 48 and then 72, each stepping by 24 from 0 to 72.
      Assets.uiFrames5 = new e[8];
      Assets.uiFrames5[0] = new e(Assets.atlasI, 0, 48, 24, 24);
      Assets.uiFrames5[1] = new e(Assets.atlasI, 24, 48, 24, 24);
      Assets.uiFrames5[2] = new e(Assets.atlasI, 48, 48, 24, 24);
      Assets.uiFrames5[3] = new e(Assets.atlasI, 72, 48, 24, 24);
      Assets.uiFrames5[4] = new e(Assets.atlasI, 0, 72, 24, 24);
      Assets.uiFrames5[5] = new e(Assets.atlasI, 24, 72, 24, 24);
      Assets.uiFrames5[6] = new e(Assets.atlasI, 48, 72, 24, 24);
      Assets.uiFrames5[7] = new e(Assets.atlasI, 72, 72, 24, 24);
      
      Assets.uiFrames6 = new e[5];
      Assets.uiFrames6[0] = new e(Assets.atlasI, 0, 96, 24, 24);
      Assets.uiFrames6[1] = new e(Assets.atlasI, 24, 96, 24, 24);
      Assets.uiFrames6[2] = new e(Assets.atlasI, 48, 96, 24, 24);
      Assets.uiFrames6[3] = new e(Assets.atlasI, 72, 96, 24, 24);
      Assets.uiFrames6[4] = new e(Assets.atlasI, 96, 96, 24, 24);
      
      // These four single entries use sizes other than 24, so they are placed individually rather
      // than on the 24 grid.
      Assets.uiSprite20 = new e(Assets.atlasI, 216, 0, 40, 64);
      Assets.uiSprite23 = new e(Assets.atlasI, 120, 96, 28, 14);
      
      Assets.uiSprite22 = new e(Assets.atlasI, 168, 28, 14, 20);
      Assets.uiSprite21 = new e(Assets.atlasI, 168, 0, 32, 21);
    }
    
    // zombie
    {
      Assets.atlasE = new Texture(Gdx.files.internal("res/game/mdpi/zombie.png"));
      // Six entries fill the row at 0 in steps of 37 (0 to 185), then entries 6 and 7 wrap to 60,
      // two units below the bottom of the 58-tall row.
      Assets.uiStrip6 = new e[8];
      Assets.uiStrip6[0] = new e(Assets.atlasE, 0, 0, 37, 58);
      Assets.uiStrip6[1] = new e(Assets.atlasE, 37, 0, 37, 58);
      Assets.uiStrip6[2] = new e(Assets.atlasE, 74, 0, 37, 58);
      Assets.uiStrip6[3] = new e(Assets.atlasE, 111, 0, 37, 58);
      Assets.uiStrip6[4] = new e(Assets.atlasE, 148, 0, 37, 58);
      Assets.uiStrip6[5] = new e(Assets.atlasE, 185, 0, 37, 58);
      Assets.uiStrip6[6] = new e(Assets.atlasE, 0, 60, 37, 58);
      Assets.uiStrip6[7] = new e(Assets.atlasE, 37, 60, 37, 58);
      // uiStrip7 holds the same three references as uiStrip6[0..2], not new objects, so any change
      // to one of those objects shows through both arrays.
      Assets.uiStrip7 = new e[3];
      Assets.uiStrip7[0] = Assets.uiStrip6[0];
      Assets.uiStrip7[1] = Assets.uiStrip6[1];
      Assets.uiStrip7[2] = Assets.uiStrip6[2];
      // Starts at 74, directly after uiStrip6[7], which ends at 37 + 37 = 74.
      Assets.uiSprite26 = new e(Assets.atlasE, 74, 60, 62, 62);
      
      // Set to 1 here and 4 in the hdpi method, while sceneFixedValue is 2 in both.
      Assets.sceneScaledValue = 1;
      Assets.sceneFixedValue = 2;
    }
  }
  /**
   * The hdpi set fills the same fields, but its layout is not a scaled copy of mdpi. Sizes go from
   * 24 to 32 and from 160 to 240, which are different ratios, and several entries move to other
   * rows. Edits to one method's numbers must therefore be worked out separately for the other.
   */
  @Override
  protected final void onHdpiLoaded() {
    // bg
    {
      Assets.atlasH = new Texture(Gdx.files.internal("res/scene/hdpi/desert_bg.jpg"));
      // Same six-entry pattern, stepping by 240 from 0 to 1200 and covering 1440 units.
      Assets.uiFrames1 = new e[6];
      Assets.uiFrames1[0] = new e(Assets.atlasH, 0, 0, 240, 480);
      Assets.uiFrames1[1] = new e(Assets.atlasH, 240, 0, 240, 480);
      Assets.uiFrames1[2] = new e(Assets.atlasH, 480, 0, 240, 480);
      Assets.uiFrames1[3] = new e(Assets.atlasH, 720, 0, 240, 480);
      Assets.uiFrames1[4] = new e(Assets.atlasH, 960, 0, 240, 480);
      Assets.uiFrames1[5] = new e(Assets.atlasH, 1200, 0, 240, 480);
    }
    
    // object
    {
      Assets.atlasI = new Texture(Gdx.files.internal("res/scene/hdpi/desert.png"));
      Assets.uiFrames4 = new e[5];
      Assets.uiFrames4[0] = new e(Assets.atlasI, 0, 32, 32, 32);
      Assets.uiFrames4[1] = new e(Assets.atlasI, 32, 32, 32, 32);
      Assets.uiFrames4[2] = new e(Assets.atlasI, 64, 32, 32, 32);
      Assets.uiFrames4[3] = new e(Assets.atlasI, 96, 32, 32, 32);
      // As in mdpi, this entry has the same numbers as uiFrames3[4], here (160, 0).
      Assets.uiFrames4[4] = new e(Assets.atlasI, 160, 0, 32, 32);
      Assets.uiFrames2 = new e[6];
      // Unlike mdpi, these sit at rows 192 and 160 starting at 0, instead of rows 72 and 48
      // starting at 96.
      Assets.uiFrames2[0] = new e(Assets.atlasI, 0, 192, 32, 32);
      Assets.uiFrames2[1] = new e(Assets.atlasI, 32, 192, 32, 32);
      Assets.uiFrames2[2] = new e(Assets.atlasI, 64, 192, 32, 32);
      Assets.uiFrames2[3] = new e(Assets.atlasI, 96, 192, 32, 32);
      Assets.uiFrames2[4] = new e(Assets.atlasI, 0, 160, 32, 32);
      Assets.uiFrames2[5] = new e(Assets.atlasI, 96, 160, 32, 32);
      Assets.uiFrames3 = new e[9];
      Assets.uiFrames3[0] = new e(Assets.atlasI, 128, 32, 32, 32);
      Assets.uiFrames3[1] = new e(Assets.atlasI, 160, 32, 32, 32);
      Assets.uiFrames3[2] = new e(Assets.atlasI, 192, 32, 32, 32);
      Assets.uiFrames3[3] = new e(Assets.atlasI, 128, 0, 32, 32);
      Assets.uiFrames3[4] = new e(Assets.atlasI, 160, 0, 32, 32);
      Assets.uiFrames3[5] = new e(Assets.atlasI, 192, 0, 32, 32);
      Assets.uiFrames3[6] = new e(Assets.atlasI, 0, 0, 32, 32);
      Assets.uiFrames3[7] = new e(Assets.atlasI, 32, 0, 32, 32);
      Assets.uiFrames3[8] = new e(Assets.atlasI, 64, 0, 32, 32);
      Assets.uiFrames5 = new e[8];
      Assets.uiFrames5[0] = new e(Assets.atlasI, 0, 64, 32, 32);
      Assets.uiFrames5[1] = new e(Assets.atlasI, 32, 64, 32, 32);
      Assets.uiFrames5[2] = new e(Assets.atlasI, 64, 64, 32, 32);
      Assets.uiFrames5[3] = new e(Assets.atlasI, 96, 64, 32, 32);
      Assets.uiFrames5[4] = new e(Assets.atlasI, 0, 96, 32, 32);
      Assets.uiFrames5[5] = new e(Assets.atlasI, 32, 96, 32, 32);
      Assets.uiFrames5[6] = new e(Assets.atlasI, 64, 96, 32, 32);
      Assets.uiFrames5[7] = new e(Assets.atlasI, 96, 96, 32, 32);
      Assets.uiFrames6 = new e[5];
      Assets.uiFrames6[0] = new e(Assets.atlasI, 0, 128, 32, 32);
      Assets.uiFrames6[1] = new e(Assets.atlasI, 32, 128, 32, 32);
      Assets.uiFrames6[2] = new e(Assets.atlasI, 64, 128, 32, 32);
      Assets.uiFrames6[3] = new e(Assets.atlasI, 96, 128, 32, 32);
      Assets.uiFrames6[4] = new e(Assets.atlasI, 128, 128, 32, 32);
      Assets.uiSprite20 = new e(Assets.atlasI, 128, 160, 53, 85);
      Assets.uiSprite23 = new e(Assets.atlasI, 128, 64, 37, 19);
      Assets.uiSprite22 = new e(Assets.atlasI, 181, 160, 19, 27);
      Assets.uiSprite21 = new e(Assets.atlasI, 0, 224, 43, 28);
    }
    
    // zombie
    {
      Assets.atlasE = new Texture(Gdx.files.internal("res/game/hdpi/zombie.png"));
      // Four entries per row here instead of six: entries 0–3 at 0 and entries 4–7 at 90, stepping
      // by 54, with no gap between the rows.
      Assets.uiStrip6 = new e[8];
      Assets.uiStrip6[0] = new e(Assets.atlasE, 0, 0, 54, 90);
      Assets.uiStrip6[1] = new e(Assets.atlasE, 54, 0, 54, 90);
      Assets.uiStrip6[2] = new e(Assets.atlasE, 108, 0, 54, 90);
      Assets.uiStrip6[3] = new e(Assets.atlasE, 162, 0, 54, 90);
      Assets.uiStrip6[4] = new e(Assets.atlasE, 0, 90, 54, 90);
      Assets.uiStrip6[5] = new e(Assets.atlasE, 54, 90, 54, 90);
      Assets.uiStrip6[6] = new e(Assets.atlasE, 108, 90, 54, 90);
      Assets.uiStrip6[7] = new e(Assets.atlasE, 162, 90, 54, 90);
      Assets.uiStrip7 = new e[3];
      Assets.uiStrip7[0] = Assets.uiStrip6[0];
      Assets.uiStrip7[1] = Assets.uiStrip6[1];
      Assets.uiStrip7[2] = Assets.uiStrip6[2];
      // Starts at 216, just past uiStrip6[3], which ends at 162 + 54 = 216.
      Assets.uiSprite26 = new e(Assets.atlasE, 216, 0, 90, 90);
      Assets.sceneScaledValue = 4;
      Assets.sceneFixedValue = 2;
    }
  }
  @Override
  protected final void onSoundsLoaded() {
    // The path has no density part, so the same ogg file serves both sets; libGDX loads a Sound
    // fully into memory, and it stays in Assets.chaserSound for later playback.
    Assets.chaserSound = Gdx.audio.newSound(Gdx.files.internal("res/sound/zombie.ogg"));
  }
}
