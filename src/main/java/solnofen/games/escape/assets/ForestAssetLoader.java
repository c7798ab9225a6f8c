/*
 * Loads the forest scene's images and the chaser's images and sound into the static fields
 * imported from Assets, by overriding three AssetLoader hooks. Each of the two image hooks opens a
 * background texture, a forest sheet and a savage sheet from its own density folder. It then
 * builds fixed-size arrays of e objects over them from literal numbers. Both image hooks set the
 * same fields, so code reading them works whichever hook ran. The sound hook uses no density
 * folder.
 */
package solnofen.games.escape.assets;

import static solnofen.games.escape.Assets.*;

import com.badlogic.gdx.Gdx;
import solnofen.games.escape.AssetLoader;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.e;

public final class ForestAssetLoader extends AssetLoader 
{
	/**
	 * Each e here is given a texture and then four integers. Array lengths are fixed at 6, 5, 6,
	 * 9, 8, 5, 4 and 3 in both image hooks, so any index a caller uses must stay below them.
	 */
	@Override
	protected final void onMdpiLoaded()
	{
		forestBackgroundTexture = new Texture(Gdx.files.internal("res/scene/mdpi/forest_bg.jpg"));
		// The six entries' second argument steps by 160 from 0 to 800, while the other numbers
		// stay 0, 160 and 320. The last one therefore reaches 800 + 160 = 960.
		uiFrames1 = new e[6];
		uiFrames1[0] = new e(forestBackgroundTexture, 0, 0, 160, 320);
		uiFrames1[1] = new e(forestBackgroundTexture, 160, 0, 160, 320);
		uiFrames1[2] = new e(forestBackgroundTexture, 320, 0, 160, 320);
		uiFrames1[3] = new e(forestBackgroundTexture, 480, 0, 160, 320);
		uiFrames1[4] = new e(forestBackgroundTexture, 640, 0, 160, 320);
		uiFrames1[5] = new e(forestBackgroundTexture, 800, 0, 160, 320);
		
		forestTexture = new Texture(Gdx.files.internal("res/scene/mdpi/forest.png"));
		uiFrames4 = new e[5];
		uiFrames4[0] = new e(forestTexture, 0, 24, 24, 24);
		uiFrames4[1] = new e(forestTexture, 24, 24, 24, 24);
		uiFrames4[2] = new e(forestTexture, 48, 24, 24, 24);
		uiFrames4[3] = new e(forestTexture, 72, 24, 24, 24);
		// This last entry breaks the row pattern. Its numbers 120, 0 are also used for
		// uiFrames3[4], yet a separate e is built for each.
		uiFrames4[4] = new e(forestTexture, 120, 0, 24, 24);
		    
		uiFrames2 = new e[6];
		uiFrames2[0] = new e(forestTexture, 96, 72, 24, 24);
		uiFrames2[1] = new e(forestTexture, 120, 72, 24, 24);
		uiFrames2[2] = new e(forestTexture, 144, 72, 24, 24);
		uiFrames2[3] = new e(forestTexture, 168, 72, 24, 24);
		uiFrames2[4] = new e(forestTexture, 96, 48, 24, 24);
		uiFrames2[5] = new e(forestTexture, 168, 48, 24, 24);
		
		uiFrames3 = new e[9];
		uiFrames3[0] = new e(forestTexture, 96, 24, 24, 24);
		uiFrames3[1] = new e(forestTexture, 120, 24, 24, 24);
		uiFrames3[2] = new e(forestTexture, 144, 24, 24, 24);
		// Entries 3 to 5 reuse the 96, 120, 144 of entries 0 to 2, but with 0 in place of 24.
		uiFrames3[3] = new e(forestTexture, 96, 0, 24, 24);
		uiFrames3[4] = new e(forestTexture, 120, 0, 24, 24);
		uiFrames3[5] = new e(forestTexture, 144, 0, 24, 24);
		uiFrames3[6] = new e(forestTexture, 0, 0, 24, 24);
		uiFrames3[7] = new e(forestTexture, 24, 0, 24, 24);
		uiFrames3[8] = new e(forestTexture, 48, 0, 24, 24);

		uiFrames5 = new e[8];
		uiFrames5[0] = new e(forestTexture, 0, 48, 24, 24);
		uiFrames5[1] = new e(forestTexture, 24, 48, 24, 24);
		uiFrames5[2] = new e(forestTexture, 48, 48, 24, 24);
		uiFrames5[3] = new e(forestTexture, 72, 48, 24, 24);
		uiFrames5[4] = new e(forestTexture, 0, 72, 24, 24);
		uiFrames5[5] = new e(forestTexture, 24, 72, 24, 24);
		uiFrames5[6] = new e(forestTexture, 48, 72, 24, 24);
		uiFrames5[7] = new e(forestTexture, 72, 72, 24, 24);
		    
		uiFrames6 = new e[5];
		uiFrames6[0] = new e(forestTexture, 0, 96, 24, 24);
		uiFrames6[1] = new e(forestTexture, 24, 96, 24, 24);
		uiFrames6[2] = new e(forestTexture, 48, 96, 24, 24);
		uiFrames6[3] = new e(forestTexture, 72, 96, 24, 24);
		uiFrames6[4] = new e(forestTexture, 96, 96, 24, 24);
		    
		// These four single sprites use sizes that don't match the 24 grid, so their numbers can't
		// be derived from the arrays above.
		uiSprite20 = new e(forestTexture, 216, 0, 40, 64);
		uiSprite23 = new e(forestTexture, 120, 96, 28, 14);
		uiSprite22 = new e(forestTexture, 168, 28, 14, 20);
		uiSprite21 = new e(forestTexture, 168, 0, 32, 21);
		
		atlasC = new Texture(Gdx.files.internal("res/game/mdpi/savage.png"));
		uiStrip6 = new e[4];
		uiStrip6[0] = new e(atlasC,  0, 0, 81, 66);
		uiStrip6[1] = new e(atlasC, 81, 0, 81, 66);
		uiStrip6[2] = new e(atlasC, 162, 0, 81, 66);
		// The fourth entry jumps to 0, 69 rather than continuing at 243, 0. The hdpi hook instead
		// keeps going along the top at 333, 0.
		uiStrip6[3] = new e(atlasC,  0, 69, 81, 66);
		    
		// uiStrip7 holds the same three objects as uiStrip6[0..2], not new ones, so a change to
		// one shows through both arrays.
		uiStrip7 = new e[3];
		uiStrip7[0] = uiStrip6[0];
		uiStrip7[1] = uiStrip6[1];
		uiStrip7[2] = uiStrip6[2];
		uiSprite26 = new e(atlasC, 81, 69, 62, 62);

		// These are set last, after every array. The hdpi hook uses 6 and 2, so only the first
		// value differs between densities.
		sceneScaledValue = 4; sceneFixedValue = 2;
	}
	
	@Override
	protected final void onHdpiLoaded()
	{
		// Same fields and lengths as the mdpi hook, but the numbers are not one scale of it. The
		// background steps by 240 against 160, cells are 32 against 24, and groups such as
		// uiFrames2 sit at other places on the sheet.
		forestBackgroundTexture = new Texture(Gdx.files.internal("res/scene/hdpi/forest_bg.jpg"));
		uiFrames1 = new e[6];
		uiFrames1[0] = new e(forestBackgroundTexture, 0, 0, 240, 480);
		uiFrames1[1] = new e(forestBackgroundTexture, 240, 0, 240, 480);
		uiFrames1[2] = new e(forestBackgroundTexture, 480, 0, 240, 480);
		uiFrames1[3] = new e(forestBackgroundTexture, 720, 0, 240, 480);
		uiFrames1[4] = new e(forestBackgroundTexture, 960, 0, 240, 480);
		uiFrames1[5] = new e(forestBackgroundTexture, 1200, 0, 240, 480);
		
		forestTexture = new Texture(Gdx.files.internal("res/scene/hdpi/forest.png"));
		uiFrames4 = new e[5];
		uiFrames4[0] = new e(forestTexture, 0, 32, 32, 32);
		uiFrames4[1] = new e(forestTexture, 32, 32, 32, 32);
		uiFrames4[2] = new e(forestTexture, 64, 32, 32, 32);
		uiFrames4[3] = new e(forestTexture, 96, 32, 32, 32);
		uiFrames4[4] = new e(forestTexture, 160, 0, 32, 32);
		    
		uiFrames2 = new e[6];
		uiFrames2[0] = new e(forestTexture, 0, 192, 32, 32);
		uiFrames2[1] = new e(forestTexture, 32, 192, 32, 32);
		uiFrames2[2] = new e(forestTexture, 64, 192, 32, 32);
		uiFrames2[3] = new e(forestTexture, 96, 192, 32, 32);
		uiFrames2[4] = new e(forestTexture, 0, 160, 32, 32);
		uiFrames2[5] = new e(forestTexture, 96, 160, 32, 32);
		
		uiFrames3 = new e[9];
		uiFrames3[0] = new e(forestTexture, 128, 32, 32, 32);
		uiFrames3[1] = new e(forestTexture, 160, 32, 32, 32);
		uiFrames3[2] = new e(forestTexture, 192, 32, 32, 32);
		uiFrames3[3] = new e(forestTexture, 128, 0, 32, 32);
		uiFrames3[4] = new e(forestTexture, 160, 0, 32, 32);
		uiFrames3[5] = new e(forestTexture, 192, 0, 32, 32);
		uiFrames3[6] = new e(forestTexture, 0, 0, 32, 32);
		uiFrames3[7] = new e(forestTexture, 32, 0, 32, 32);
		uiFrames3[8] = new e(forestTexture, 64, 0, 32, 32);

		uiFrames5 = new e[8];
		uiFrames5[0] = new e(forestTexture, 0, 64, 32, 32);
		uiFrames5[1] = new e(forestTexture, 32, 64, 32, 32);
		uiFrames5[2] = new e(forestTexture, 64, 64, 32, 32);
		uiFrames5[3] = new e(forestTexture, 96, 64, 32, 32);
		uiFrames5[4] = new e(forestTexture, 0, 96, 32, 32);
		uiFrames5[5] = new e(forestTexture, 32, 96, 32, 32);
		uiFrames5[6] = new e(forestTexture, 64, 96, 32, 32);
		uiFrames5[7] = new e(forestTexture, 96, 96, 32, 32);
		    
		uiFrames6 = new e[5];
		uiFrames6[0] = new e(forestTexture, 0, 128, 32, 32);
		uiFrames6[1] = new e(forestTexture, 32, 128, 32, 32);
		uiFrames6[2] = new e(forestTexture, 64, 128, 32, 32);
		uiFrames6[3] = new e(forestTexture, 96, 128, 32, 32);
		uiFrames6[4] = new e(forestTexture, 128, 128, 32, 32);
		    
		uiSprite20 = new e(forestTexture, 128, 160, 53, 85);
		uiSprite23 = new e(forestTexture, 128, 64, 37, 19);
		uiSprite22 = new e(forestTexture, 181, 160, 19, 27);
		uiSprite21 = new e(forestTexture, 0, 224, 43, 28);
		
		atlasC = new Texture(Gdx.files.internal("res/game/hdpi/savage.png"));
		uiStrip6 = new e[4];
		uiStrip6[0] = new e(atlasC, 0, 0, 111, 96);
		uiStrip6[1] = new e(atlasC, 111, 0, 111, 96);
		uiStrip6[2] = new e(atlasC, 222, 0, 111, 96);
		uiStrip6[3] = new e(atlasC, 333, 0, 111, 96);
		    
		uiStrip7 = new e[3];
		uiStrip7[0] = uiStrip6[0];
		uiStrip7[1] = uiStrip6[1];
		uiStrip7[2] = uiStrip6[2];		
		uiSprite26 = new e(atlasC, 0, 96, 90, 90);
		
		sceneScaledValue = 6; sceneFixedValue = 2;
	}

	@Override
	protected final void onSoundsLoaded() 
	{
		// One sound file is loaded with no density folder in its path.
		chaserSound = Gdx.audio.newSound(Gdx.files.internal("res/sound/savage.ogg"));
	}
}
