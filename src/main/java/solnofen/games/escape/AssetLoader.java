/*
 * Loads the game's textures, sprite regions, sounds and music into static fields of Assets, using
 * the mdpi or hdpi sheets depending on Assets.qualityTier. loadAssets is final and runs in a fixed
 * order: the three textures and their regions for the chosen tier, then that tier's hook
 * (onMdpiLoaded or onHdpiLoaded), then sounds and onSoundsLoaded if GameManager.soundEnabled, then
 * music if GameManager.musicEnabled, then the shared overlay and sceneWidth. Subclasses supply the
 * three hooks. A tier hook runs before sounds, music and dimOverlay are assigned, so code in it
 * cannot rely on them.
 */
package solnofen.games.escape;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.e;

public abstract class AssetLoader {

	protected abstract void onMdpiLoaded();
	protected abstract void onHdpiLoaded();
	protected abstract void onSoundsLoaded();

	public final void loadAssets() {

		// tier 0 uses the mdpi atlases, any other tier the hdpi ones
		if (Assets.qualityTier == 0) {
			
			  // Each region constructor reads the current value of Assets.atlasA, so the texture
			  // must be assigned before any region cut from it.
			  Assets.atlasA = new Texture(Gdx.files.internal("res/game/mdpi/items.png"));

			Assets.resultPanel = new e(Assets.atlasA, 0, 0, 325, 300);
			// Regions sit side by side without gaps. For example, homeButton spans x 325 to 388,
			// so homeButtonPressed starts at 325 + 64 = 389.
			Assets.homeButton = new e(Assets.atlasA, 325, 0, 64, 64);
			Assets.homeButtonPressed = new e(Assets.atlasA, 389, 0, 64, 64);
			// Buttons stack down in 64-pixel rows: y 0, 64, 128, 192, 256 and 320. The pause pair
			// therefore ends at y 384, where caughtStamp starts.
			Assets.restartButton = new e(Assets.atlasA, 325, 64, 64, 64);
			Assets.restartButtonPressed = new e(Assets.atlasA, 389, 64, 64, 64);
			Assets.uiSprite12 = new e(Assets.atlasA, 325, 128, 64, 64);
			Assets.uiSprite13 = new e(Assets.atlasA, 389, 128, 64, 64);
			Assets.nextButton = new e(Assets.atlasA, 325, 192, 64, 64);
			Assets.nextButtonPressed = new e(Assets.atlasA, 389, 192, 64, 64);
			Assets.resumeButton = new e(Assets.atlasA, 325, 256, 64, 64);
			Assets.resumeButtonPressed = new e(Assets.atlasA, 389, 256, 64, 64);
			Assets.pauseButton = new e(Assets.atlasA, 325, 320, 64, 64);
			Assets.pauseButtonPressed = new e(Assets.atlasA, 389, 320, 64, 64);
			// A strip 160 wide and 6 high under resultPanel, which ends at y 300. The 80-pixel cells
			// start just below it at y 306.
			Assets.chaseBar = new e(Assets.atlasA, 0, 300, 160, 6);
			Assets.jumpButton = new e(Assets.atlasA, 80, 306, 80, 80);
			Assets.jumpButtonPressed = new e(Assets.atlasA, 0, 306, 80, 80);
			// Pairs are not always adjacent. slideButton sits below jumpButtonPressed at (0, 386),
			// while slideButtonPressed sits at (240, 306), so coordinates cannot be derived from
			// the unpressed sprite.
			Assets.slideButton = new e(Assets.atlasA, 0, 386, 80, 80);
			Assets.slideButtonPressed = new e(Assets.atlasA, 240, 306, 80, 80);
			Assets.uiSprite37 = new e(Assets.atlasA, 160, 306, 80, 80);
			// This 100-pixel sprite starts at x 80 and ends at x 180, which is where the 24-pixel
			// icons below begin.
			Assets.uiSprite41 = new e(Assets.atlasA, 80, 386, 100, 100);
			Assets.uiSprite39 = new e(Assets.atlasA, 0, 466, 32, 23);
			Assets.uiSprite40 = new e(Assets.atlasA, 32, 466, 43, 31);
			// A column of 40-pixel cells at x 453, which is 389 + 64, just right of the pressed
			// buttons. The y values are 0, 40, 80, 120 and 160, assigned out of order here, and
			// uiSprite19 follows at y 200.
			Assets.uiSprite36 = new e(Assets.atlasA, 453, 120, 40, 40);
			Assets.uiSprite38 = new e(Assets.atlasA, 453, 160, 40, 40);
			Assets.uiSprite33 = new e(Assets.atlasA, 453, 40, 40, 40);
			Assets.uiSprite34 = new e(Assets.atlasA, 453, 0, 40, 40);
			Assets.uiSprite35 = new e(Assets.atlasA, 453, 80, 40, 40);
			// 24-high cells starting at x 180. Row y 386 has widths of 24 (180, 204, 228), row y
			// 410 has widths of 49 (180, 229), and row y 434 holds one 64-wide cell.
			Assets.scoreIcon = new e(Assets.atlasA, 204, 386, 24, 24);
			Assets.uiSprite28 = new e(Assets.atlasA, 180, 386, 24, 24);
			Assets.uiSprite29 = new e(Assets.atlasA, 228, 386, 24, 24);
			Assets.uiSprite30 = new e(Assets.atlasA, 180, 410, 49, 24);
			Assets.uiSprite31 = new e(Assets.atlasA, 229, 410, 49, 24);
			Assets.uiSprite32 = new e(Assets.atlasA, 180, 434, 64, 24);
			Assets.caughtStamp = new e(Assets.atlasA, 325, 384, 67, 67);
			Assets.clearedStamp = new e(Assets.atlasA, 392, 384, 67, 67);
			Assets.uiSprite19 = new e(Assets.atlasA, 453, 200, 28, 38);
			

			  Assets.atlasB = new Texture(Gdx.files.internal("res/game/mdpi/player.png"));

			// Each frame array is sized to exactly the number of frames filled below. A new array
			// is created on every call, replacing the previous one.
			Assets.uiStrip1 = new e[4];
			// Four 38-wide frames in row y 0 at x 0, 38, 76 and 114.
			Assets.uiStrip1[0] = new e(Assets.atlasB, 0, 0, 38, 53);
			Assets.uiStrip1[1] = new e(Assets.atlasB, 38, 0, 38, 53);
			Assets.uiStrip1[2] = new e(Assets.atlasB, 76, 0, 38, 53);
			Assets.uiStrip1[3] = new e(Assets.atlasB, 114, 0, 38, 53);
			Assets.uiStrip3 = new e[3];
			// uiStrip3 continues the row at x 152 and 188, then wraps to x 0 on the next row at y
			// 53, which is the uiStrip1 frame height.
			Assets.uiStrip3[0] = new e(Assets.atlasB, 152, 0, 36, 49);
			Assets.uiStrip3[1] = new e(Assets.atlasB, 188, 0, 36, 49);
			Assets.uiStrip3[2] = new e(Assets.atlasB, 0, 53, 36, 49);
			Assets.uiSprite24 = new e(Assets.atlasB, 36, 53, 59, 25);
			Assets.uiStrip2 = new e[2];
			Assets.uiStrip2[0] = new e(Assets.atlasB, 95, 53, 34, 33);
			Assets.uiStrip2[1] = new e(Assets.atlasB, 129, 53, 34, 33);
			Assets.uiStrip5 = new e[2];
			Assets.uiStrip5[0] = new e(Assets.atlasB, 163, 53, 57, 33);
			Assets.uiStrip5[1] = new e(Assets.atlasB, 0, 102, 57, 33);
			Assets.climbFrames = new e[7];
			// Seven 30-wide frames in row y 198, at x 0, 30, … 180.
			Assets.climbFrames[0] = new e(Assets.atlasB, 0, 198, 30, 58);
			Assets.climbFrames[1] = new e(Assets.atlasB, 30, 198, 30, 58);
			Assets.climbFrames[2] = new e(Assets.atlasB, 60, 198, 30, 58);
			Assets.climbFrames[3] = new e(Assets.atlasB, 90, 198, 30, 58);
			Assets.climbFrames[4] = new e(Assets.atlasB, 120, 198, 30, 58);
			Assets.climbFrames[5] = new e(Assets.atlasB, 150, 198, 30, 58);
			Assets.climbFrames[6] = new e(Assets.atlasB, 180, 198, 30, 58);
			Assets.uiSprite25 = new e(Assets.atlasB, 0, 135, 40, 40);
			
			

			  Assets.atlasExtra = new Texture(Gdx.files.internal("res/game/mdpi/level_completed.png"));

			Assets.uiSprite42 = new e(Assets.atlasExtra, 0, 0, 344, 50);
			

			// Runs after every mdpi texture and region above has been assigned.
			onMdpiLoaded();

		} else {
			
			// The hdpi sheet has a different layout, not a scaled copy of the mdpi one. For
			// example, restartButton sits in the top row here but in the second row in mdpi.
			// Coordinates must be kept per tier.
			Assets.atlasA = new Texture(Gdx.files.internal("res/game/hdpi/items.png"));

			Assets.resultPanel = new e(Assets.atlasA, 0, 0, 430, 400);
			// 76-pixel cells run right from the end of resultPanel at x 430: 430, 506, 582 and so on.
			Assets.homeButton = new e(Assets.atlasA, 430, 0, 76, 76);
			Assets.homeButtonPressed = new e(Assets.atlasA, 506, 0, 76, 76);
			Assets.restartButton = new e(Assets.atlasA, 582, 0, 76, 76);
			Assets.restartButtonPressed = new e(Assets.atlasA, 658, 0, 76, 76);
			Assets.uiSprite12 = new e(Assets.atlasA, 734, 0, 76, 76);
			Assets.uiSprite13 = new e(Assets.atlasA, 810, 0, 76, 76);
			Assets.nextButton = new e(Assets.atlasA, 430, 76, 76, 76);
			Assets.nextButtonPressed = new e(Assets.atlasA, 506, 76, 76, 76);
			Assets.resumeButton = new e(Assets.atlasA, 582, 76, 76, 76);
			Assets.resumeButtonPressed = new e(Assets.atlasA, 658, 76, 76, 76);
			// The pause pair moves to row y 400, right of chaseBar, which spans x 0 to 248: 248
			// and 248 + 76 = 324.
			Assets.pauseButton = new e(Assets.atlasA, 248, 400, 76, 76);
			Assets.pauseButtonPressed = new e(Assets.atlasA, 324, 400, 76, 76);
			Assets.chaseBar = new e(Assets.atlasA, 0, 400, 248, 9);
			// 120-pixel cells below the two 76-pixel rows: y 152 = 2 × 76, and 272 = 152 + 120.
			Assets.jumpButton = new e(Assets.atlasA, 430, 152, 120, 120);
			Assets.jumpButtonPressed = new e(Assets.atlasA, 550, 152, 120, 120);
			Assets.slideButton = new e(Assets.atlasA, 430, 272, 120, 120);
			Assets.slideButtonPressed = new e(Assets.atlasA, 550, 272, 120, 120);
			// 60-pixel cells continue the top row past uiSprite13, which ends at 886: uiSprite34
			// at 886, then uiSprite33 at 946.
			Assets.uiSprite33 = new e(Assets.atlasA, 946, 0, 60, 60);
			Assets.uiSprite34 = new e(Assets.atlasA, 886, 0, 60, 60);
			Assets.uiSprite35 = new e(Assets.atlasA, 734, 76, 60, 60);
			Assets.uiSprite36 = new e(Assets.atlasA, 854, 76, 60, 60);
			Assets.uiSprite37 = new e(Assets.atlasA, 820, 152, 116, 116);
			Assets.uiSprite38 = new e(Assets.atlasA, 794, 76, 60, 60);
			// y 409 = 400 + 9, directly under chaseBar.
			Assets.uiSprite39 = new e(Assets.atlasA, 0, 409, 32, 23);
			Assets.uiSprite40 = new e(Assets.atlasA, 32, 409, 57, 41);
			Assets.uiSprite41 = new e(Assets.atlasA, 670, 152, 150, 150);
			// 33-pixel icons at y 302 = 152 + 150, under uiSprite41, at x 670, 703 and 736.
			Assets.scoreIcon = new e(Assets.atlasA, 703, 302, 33, 33);
			Assets.uiSprite28 = new e(Assets.atlasA, 670, 302, 33, 33);
			Assets.uiSprite29 = new e(Assets.atlasA, 736, 302, 33, 33);
			Assets.uiSprite30 = new e(Assets.atlasA, 89, 409, 65, 32);
			Assets.uiSprite31 = new e(Assets.atlasA, 154, 409, 65, 32);
			Assets.uiSprite32 = new e(Assets.atlasA, 89, 441, 85, 32);
			// Stamps at y 392 = 272 + 120, under the slide buttons.
			Assets.caughtStamp = new e(Assets.atlasA, 430, 392, 100, 100);
			Assets.clearedStamp = new e(Assets.atlasA, 530, 392, 100, 100);
			Assets.uiSprite19 = new e(Assets.atlasA, 630, 392, 28, 38);	
			

			Assets.atlasB = new Texture(Gdx.files.internal("res/game/hdpi/player.png"));

			Assets.uiStrip1 = new e[4];
			// Player frames are about 1.5 times their mdpi size (38×53 becomes 57×80), but the
			// packing differs: uiStrip5 and uiStrip2 continue along row y 0 here.
			Assets.uiStrip1[0] = new e(Assets.atlasB, 0, 0, 57, 80);
			Assets.uiStrip1[1] = new e(Assets.atlasB, 57, 0, 57, 80);
			Assets.uiStrip1[2] = new e(Assets.atlasB, 114, 0, 57, 80);
			Assets.uiStrip1[3] = new e(Assets.atlasB, 171, 0, 57, 80);
			Assets.uiStrip5 = new e[2];
			Assets.uiStrip5[0] = new e(Assets.atlasB, 228, 0, 86, 50);
			Assets.uiStrip5[1] = new e(Assets.atlasB, 314, 0, 86, 50);
			Assets.uiStrip2 = new e[2];
			Assets.uiStrip2[0] = new e(Assets.atlasB, 400, 0, 51, 50);
			Assets.uiStrip2[1] = new e(Assets.atlasB, 451, 0, 51, 50);
			Assets.uiStrip3 = new e[3];
			// Row y 80 is the uiStrip1 frame height. climbFrames continue this row from x 162 = 3
			// × 54 in 45-pixel steps.
			Assets.uiStrip3[0] = new e(Assets.atlasB, 0, 80, 54, 74);
			Assets.uiStrip3[1] = new e(Assets.atlasB, 54, 80, 54, 74);
			Assets.uiStrip3[2] = new e(Assets.atlasB, 108, 80, 54, 74);
			Assets.climbFrames = new e[7];
			Assets.climbFrames[0] = new e(Assets.atlasB, 162, 80, 45, 87);
			Assets.climbFrames[1] = new e(Assets.atlasB, 207, 80, 45, 87);
			Assets.climbFrames[2] = new e(Assets.atlasB, 252, 80, 45, 87);
			Assets.climbFrames[3] = new e(Assets.atlasB, 297, 80, 45, 87);
			Assets.climbFrames[4] = new e(Assets.atlasB, 342, 80, 45, 87);
			Assets.climbFrames[5] = new e(Assets.atlasB, 387, 80, 45, 87);
			Assets.climbFrames[6] = new e(Assets.atlasB, 432, 80, 45, 87);
			// y 154 = 80 + 74, below uiStrip3. uiSprite25 follows at y 192 = 154 + 38.
			Assets.uiSprite24 = new e(Assets.atlasB, 0, 154, 89, 38);
			Assets.uiSprite25 = new e(Assets.atlasB, 0, 192, 60, 60);
			Assets.atlasExtra = new Texture(Gdx.files.internal("res/game/hdpi/level_completed.png"));
			Assets.uiSprite42 = new e(Assets.atlasExtra, 0, 0, 512, 74);
			
			onHdpiLoaded();

		}

		// Sound fields are assigned only when sound is enabled; otherwise they keep whatever they
		// held. onSoundsLoaded is likewise called only in this case.
		if (GameManager.soundEnabled) {

			Assets.deathSound = Gdx.audio.newSound(Gdx.files.internal("res/sound/death.ogg"));
			Assets.passSound = Gdx.audio.newSound(Gdx.files.internal("res/sound/pass.ogg"));
			Assets.shieldSound = Gdx.audio.newSound(Gdx.files.internal("res/sound/shield.ogg"));
			Assets.stunSound = Gdx.audio.newSound(Gdx.files.internal("res/sound/stun.ogg"));
			Assets.stumbleSound = Gdx.audio.newSound(Gdx.files.internal("res/sound/stumble.ogg"));
			Assets.gasSound = Gdx.audio.newSound(Gdx.files.internal("res/sound/gas.ogg"));
			Assets.starSound = Gdx.audio.newSound(Gdx.files.internal("res/sound/star.ogg"));
			Assets.speedUpSound = Gdx.audio.newSound(Gdx.files.internal("res/sound/speed_up.ogg"));
			Assets.jumpSound = Gdx.audio.newSound(Gdx.files.internal("res/sound/jump1.ogg"));
			Assets.airJumpSound = Gdx.audio.newSound(Gdx.files.internal("res/sound/jump2.ogg"));
			Assets.slideSound = Gdx.audio.newSound(Gdx.files.internal("res/sound/slide.ogg"));
			Assets.crowSound = Gdx.audio.newSound(Gdx.files.internal("res/sound/crow.ogg"));
			
			onSoundsLoaded();
		}

		if (GameManager.musicEnabled) {

			Assets.musicTrack = Gdx.audio.newMusic(Gdx.files
					.internal("res/sound/music_2.ogg"));
			// Looping makes the track repeat whenever it is played. No hook follows music loading.
			Assets.musicTrack.setLooping(true);
		}

		// Loaded for both tiers, and only after the tier and sound hooks have already run.
		Assets.dimOverlay = new Texture(Gdx.files.internal("res/game/translucent.png"));
		
        Assets.sceneWidth = Assets.uiStrip6[0].a() * 100;

	}

}
