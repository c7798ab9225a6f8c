/*
 * Fills the static fields of Assets with textures loaded from image files, entries cut from those
 * textures, two scene numbers and one sound. The two density hooks assign the same fields from
 * files of the same names in the mdpi and hdpi folders, so whichever hook ran last decides every
 * value. Drawing code such as the ground and cloud classes reads these fields without knowing
 * which density filled them. These methods override AssetLoader hooks, and this class calls none
 * of them itself, so their timing and order are set outside it.
 */
package solnofen.games.escape.assets;

import com.badlogic.gdx.Gdx;
import solnofen.games.escape.AssetLoader;
import solnofen.games.escape.Assets;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.e;

public final class SceneAssetLoader extends AssetLoader
{
	@Override
	protected final void onMdpiLoaded()
	{
		Assets.atlasF = new Texture(Gdx.files.internal("res/scene/mdpi/beach_bg.jpg"));
		Assets.uiFrames1 = new e[6];
		// Across these six entries the first number after the texture steps by 160, from 0 to 800,
		// while the other three stay at 0, 160 and 320.
		Assets.uiFrames1[0] = new e(Assets.atlasF, 0, 0, 160, 320);
		Assets.uiFrames1[1] = new e(Assets.atlasF, 160, 0, 160, 320);
		Assets.uiFrames1[2] = new e(Assets.atlasF, 320, 0, 160, 320);
		Assets.uiFrames1[3] = new e(Assets.atlasF, 480, 0, 160, 320);
		Assets.uiFrames1[4] = new e(Assets.atlasF, 640, 0, 160, 320);
		Assets.uiFrames1[5] = new e(Assets.atlasF, 800, 0, 160, 320);

		// beach.png feeds five arrays and four single entries in steps of 24, so adding an entry
		// means adding 24 to the matching coordinate and enlarging the array size on the line
		// before it.
		Assets.atlasG = new Texture(Gdx.files.internal("res/scene/mdpi/beach.png"));
		Assets.uiFrames4 = new e[5];
		Assets.uiFrames4[0] = new e(Assets.atlasG, 0, 24, 24, 24);
		Assets.uiFrames4[1] = new e(Assets.atlasG, 24, 24, 24, 24);
		Assets.uiFrames4[2] = new e(Assets.atlasG, 48, 24, 24, 24);
		Assets.uiFrames4[3] = new e(Assets.atlasG, 72, 24, 24, 24);
		// Entry 4 repeats the numbers of uiFrames3[4] below (120, 0, 24, 24) but is a separate
		// object.
		Assets.uiFrames4[4] = new e(Assets.atlasG, 120, 0, 24, 24);

		Assets.uiFrames2 = new e[6];
		Assets.uiFrames2[0] = new e(Assets.atlasG, 96, 72, 24, 24);
		Assets.uiFrames2[1] = new e(Assets.atlasG, 120, 72, 24, 24);
		Assets.uiFrames2[2] = new e(Assets.atlasG, 144, 72, 24, 24);
		Assets.uiFrames2[3] = new e(Assets.atlasG, 168, 72, 24, 24);
		Assets.uiFrames2[4] = new e(Assets.atlasG, 96, 48, 24, 24);
		Assets.uiFrames2[5] = new e(Assets.atlasG, 168, 48, 24, 24);

		// These nine entries are not in sheet order: indices 0 to 2 take second number 24, 3 to 5
		// take 0, and 6 to 8 also take 0 but start at first number 0, so code indexing this array
		// depends on this order.
		Assets.uiFrames3 = new e[9];
		Assets.uiFrames3[0] = new e(Assets.atlasG, 96, 24, 24, 24);
		Assets.uiFrames3[1] = new e(Assets.atlasG, 120, 24, 24, 24);
		Assets.uiFrames3[2] = new e(Assets.atlasG, 144, 24, 24, 24);
		Assets.uiFrames3[3] = new e(Assets.atlasG, 96, 0, 24, 24);
		Assets.uiFrames3[4] = new e(Assets.atlasG, 120, 0, 24, 24);
		Assets.uiFrames3[5] = new e(Assets.atlasG, 144, 0, 24, 24);
		Assets.uiFrames3[6] = new e(Assets.atlasG, 0, 0, 24, 24);
		Assets.uiFrames3[7] = new e(Assets.atlasG, 24, 0, 24, 24);
		Assets.uiFrames3[8] = new e(Assets.atlasG, 48, 0, 24, 24);

		Assets.uiFrames5 = new e[8];
		Assets.uiFrames5[0] = new e(Assets.atlasG, 0, 48, 24, 24);
		Assets.uiFrames5[1] = new e(Assets.atlasG, 24, 48, 24, 24);
		Assets.uiFrames5[2] = new e(Assets.atlasG, 48, 48, 24, 24);
		Assets.uiFrames5[3] = new e(Assets.atlasG, 72, 48, 24, 24);
		Assets.uiFrames5[4] = new e(Assets.atlasG, 0, 72, 24, 24);
		Assets.uiFrames5[5] = new e(Assets.atlasG, 24, 72, 24, 24);
		Assets.uiFrames5[6] = new e(Assets.atlasG, 48, 72, 24, 24);
		Assets.uiFrames5[7] = new e(Assets.atlasG, 72, 72, 24, 24);

		// GroundPlatform.draw uses index 0 for its first column, 4 for its last and (i - 1) % 3 +
		// 1 for those between, giving 1, 2, 3, 1 and so on, so this array needs these five entries
		// in this order.
		Assets.uiFrames6 = new e[5];
		Assets.uiFrames6[0] = new e(Assets.atlasG, 0, 96, 24, 24);
		Assets.uiFrames6[1] = new e(Assets.atlasG, 24, 96, 24, 24);
		Assets.uiFrames6[2] = new e(Assets.atlasG, 48, 96, 24, 24);
		Assets.uiFrames6[3] = new e(Assets.atlasG, 72, 96, 24, 24);
		Assets.uiFrames6[4] = new e(Assets.atlasG, 96, 96, 24, 24);

		Assets.uiSprite20 = new e(Assets.atlasG, 216, 0, 40, 64);

		// Cloud.draw reads uiSprite23 for each cloud it draws, so changing this entry changes
		// every cloud.
		Assets.uiSprite23 = new e(Assets.atlasG, 120, 96, 28, 14);

		Assets.uiSprite22 = new e(Assets.atlasG, 168, 28, 14, 20);

		Assets.uiSprite21 = new e(Assets.atlasG, 168, 0, 32, 21);

		Assets.atlasC = new Texture(Gdx.files.internal("res/game/mdpi/savage.png"));
		Assets.uiStrip6 = new e[4];
		Assets.uiStrip6[0] = new e(Assets.atlasC, 0, 0, 81, 66);
		Assets.uiStrip6[1] = new e(Assets.atlasC, 81, 0, 81, 66);
		Assets.uiStrip6[2] = new e(Assets.atlasC, 162, 0, 81, 66);
		// Unlike the hdpi hook, the fourth entry here sits at second number 69 instead of
		// continuing along the first row.
		Assets.uiStrip6[3] = new e(Assets.atlasC, 0, 69, 81, 66);

		// uiStrip7 holds the same three objects as uiStrip6[0] to [2], not copies; reassigning a
		// slot in one array leaves the other as it was, while any change made through one of the
		// shared objects shows in both.
		Assets.uiStrip7 = new e[3];
		Assets.uiStrip7[0] = Assets.uiStrip6[0];
		Assets.uiStrip7[1] = Assets.uiStrip6[1];
		Assets.uiStrip7[2] = Assets.uiStrip6[2];

		Assets.uiSprite26 = new e(Assets.atlasC, 81, 69, 62, 62);

		// This is 3 here and 6 in the hdpi hook, while sceneFixedValue is 2 in both.
		Assets.sceneScaledValue = 3;

		Assets.sceneFixedValue = 2;

	}
	@Override
	protected final void onHdpiLoaded()
	{
		// Assigns the same fields in the same order as the mdpi hook, with larger numbers: the
		// background steps by 240 with fixed values 240 and 480, and the tile entries step by 32.
		Assets.atlasF = new Texture(Gdx.files.internal("res/scene/hdpi/beach_bg.jpg"));
		Assets.uiFrames1 = new e[6];
		Assets.uiFrames1[0] = new e(Assets.atlasF, 0, 0, 240, 480);
		Assets.uiFrames1[1] = new e(Assets.atlasF, 240, 0, 240, 480);
		Assets.uiFrames1[2] = new e(Assets.atlasF, 480, 0, 240, 480);
		Assets.uiFrames1[3] = new e(Assets.atlasF, 720, 0, 240, 480);
		Assets.uiFrames1[4] = new e(Assets.atlasF, 960, 0, 240, 480);
		Assets.uiFrames1[5] = new e(Assets.atlasF, 1200, 0, 240, 480);

		Assets.atlasG = new Texture(Gdx.files.internal("res/scene/hdpi/beach.png"));
		Assets.uiFrames4 = new e[5];
		Assets.uiFrames4[0] = new e(Assets.atlasG, 0, 32, 32, 32);
		Assets.uiFrames4[1] = new e(Assets.atlasG, 32, 32, 32, 32);
		Assets.uiFrames4[2] = new e(Assets.atlasG, 64, 32, 32, 32);
		Assets.uiFrames4[3] = new e(Assets.atlasG, 96, 32, 32, 32);
		// Entry 4 again repeats the numbers of uiFrames3[4] below (160, 0, 32, 32).
		Assets.uiFrames4[4] = new e(Assets.atlasG, 160, 0, 32, 32);

		Assets.uiFrames2 = new e[6];
		// The numbers differ from the mdpi layout: entries 0 to 3 use second number 192 and
		// entries 4 and 5 use 160, with first numbers starting at 0 rather than 96.
		Assets.uiFrames2[0] = new e(Assets.atlasG, 0, 192, 32, 32);
		Assets.uiFrames2[1] = new e(Assets.atlasG, 32, 192, 32, 32);
		Assets.uiFrames2[2] = new e(Assets.atlasG, 64, 192, 32, 32);
		Assets.uiFrames2[3] = new e(Assets.atlasG, 96, 192, 32, 32);
		Assets.uiFrames2[4] = new e(Assets.atlasG, 0, 160, 32, 32);
		Assets.uiFrames2[5] = new e(Assets.atlasG, 96, 160, 32, 32);

		Assets.uiFrames3 = new e[9];
		Assets.uiFrames3[0] = new e(Assets.atlasG, 128, 32, 32, 32);
		Assets.uiFrames3[1] = new e(Assets.atlasG, 160, 32, 32, 32);
		Assets.uiFrames3[2] = new e(Assets.atlasG, 192, 32, 32, 32);
		Assets.uiFrames3[3] = new e(Assets.atlasG, 128, 0, 32, 32);
		Assets.uiFrames3[4] = new e(Assets.atlasG, 160, 0, 32, 32);
		Assets.uiFrames3[5] = new e(Assets.atlasG, 192, 0, 32, 32);
		Assets.uiFrames3[6] = new e(Assets.atlasG, 0, 0, 32, 32);
		Assets.uiFrames3[7] = new e(Assets.atlasG, 32, 0, 32, 32);
		Assets.uiFrames3[8] = new e(Assets.atlasG, 64, 0, 32, 32);

		Assets.uiFrames5 = new e[8];
		Assets.uiFrames5[0] = new e(Assets.atlasG, 0, 64, 32, 32);
		Assets.uiFrames5[1] = new e(Assets.atlasG, 32, 64, 32, 32);
		Assets.uiFrames5[2] = new e(Assets.atlasG, 64, 64, 32, 32);
		Assets.uiFrames5[3] = new e(Assets.atlasG, 96, 64, 32, 32);
		Assets.uiFrames5[4] = new e(Assets.atlasG, 0, 96, 32, 32);
		Assets.uiFrames5[5] = new e(Assets.atlasG, 32, 96, 32, 32);
		Assets.uiFrames5[6] = new e(Assets.atlasG, 64, 96, 32, 32);
		Assets.uiFrames5[7] = new e(Assets.atlasG, 96, 96, 32, 32);

		Assets.uiFrames6 = new e[5];
		Assets.uiFrames6[0] = new e(Assets.atlasG, 0, 128, 32, 32);
		Assets.uiFrames6[1] = new e(Assets.atlasG, 32, 128, 32, 32);
		Assets.uiFrames6[2] = new e(Assets.atlasG, 64, 128, 32, 32);
		Assets.uiFrames6[3] = new e(Assets.atlasG, 96, 128, 32, 32);
		Assets.uiFrames6[4] = new e(Assets.atlasG, 128, 128, 32, 32);

		Assets.uiSprite20 = new e(Assets.atlasG, 128, 160, 53, 85);

		Assets.uiSprite23 = new e(Assets.atlasG, 128, 64, 37, 19);

		Assets.uiSprite22 = new e(Assets.atlasG, 181, 160, 19, 27);

		Assets.uiSprite21 = new e(Assets.atlasG, 0, 224, 43, 28);

		Assets.atlasC = new Texture(Gdx.files.internal("res/game/hdpi/savage.png"));
		Assets.uiStrip6 = new e[4];
		Assets.uiStrip6[0] = new e(Assets.atlasC, 0, 0, 111, 96);
		Assets.uiStrip6[1] = new e(Assets.atlasC, 111, 0, 111, 96);
		Assets.uiStrip6[2] = new e(Assets.atlasC, 222, 0, 111, 96);
		// Here all four entries lie along one row, stepping by 111 in the first number.
		Assets.uiStrip6[3] = new e(Assets.atlasC, 333, 0, 111, 96);

		Assets.uiStrip7 = new e[3];
		Assets.uiStrip7[0] = Assets.uiStrip6[0];
		Assets.uiStrip7[1] = Assets.uiStrip6[1];
		Assets.uiStrip7[2] = Assets.uiStrip6[2];

		Assets.uiSprite26 = new e(Assets.atlasC, 0, 96, 90, 90);

		Assets.sceneScaledValue = 6;

		Assets.sceneFixedValue = 2;
	}
	@Override
	protected final void onSoundsLoaded()
	{
		// Set apart from both density hooks, so it does not depend on which images were loaded;
		// each call creates a new sound from the ogg file and replaces the previous value of the
		// field.
		Assets.chaserSound = Gdx.audio.newSound(Gdx.files.internal("res/sound/savage.ogg"));
	}
}
