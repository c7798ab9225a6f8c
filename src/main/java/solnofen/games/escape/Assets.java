/*
 * Holds the game's shared assets and layout sizes as static fields, so any screen reads them
 * without passing objects around. load() picks one of two value sets by qualityTier (0 for the
 * mdpi set, any other value for the hdpi set). It assigns the layout sizes, builds the four fonts
 * and cuts the title and bulletin regions from the loading sheet. dispose() nulls the gameplay
 * regions and frame arrays, and releases and nulls each texture, font, music track and sound that
 * is non-null. qualityTier must be set before load(), and load() must run before anything reads
 * the sizes or fonts.
 */
package solnofen.games.escape;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.a;

public final class Assets {
	/**
	 * Each of these ints is 0 until load() assigns it, and load() overwrites them on every call.
	 */
	public static int bigOffsetA;
	public static int bigOffsetB;
	public static int bigOffsetC;
	public static int markerGap;
	public static int stepCount;
	public static int scoreX;
	public static int scoreY;
	public static int scoreWidth;
	public static int scoreHeight;
	public static int sceneScaledValue;
	public static int sceneFixedValue;
	/**
	 * Not tabled directly: load() derives it from cellSize after cellSize is assigned.
	 */
	public static int cellPitch;
	/**
	 * Only this field and bulletinIcon1 to bulletinIcon5 are created by load(), all from
	 * loadingAtlas.
	 */
	public static com.badlogic.gdx.graphics.g2d.e titleBackground;
	public static com.badlogic.gdx.graphics.g2d.e bulletinIcon1;
	public static com.badlogic.gdx.graphics.g2d.e bulletinIcon2;
	public static com.badlogic.gdx.graphics.g2d.e bulletinIcon3;
	public static com.badlogic.gdx.graphics.g2d.e bulletinIcon4;
	public static com.badlogic.gdx.graphics.g2d.e bulletinIcon5;

	public static com.badlogic.gdx.graphics.g2d.e clearedStamp;
	public static com.badlogic.gdx.graphics.g2d.e caughtStamp;
	public static Texture dimOverlay;
	public static com.badlogic.gdx.graphics.g2d.e homeButton;
	public static com.badlogic.gdx.graphics.g2d.e homeButtonPressed;
	public static com.badlogic.gdx.graphics.g2d.e restartButton;
	public static com.badlogic.gdx.graphics.g2d.e restartButtonPressed;
	public static com.badlogic.gdx.graphics.g2d.e resumeButton;
	public static com.badlogic.gdx.graphics.g2d.e resumeButtonPressed;
	public static com.badlogic.gdx.graphics.g2d.e nextButton;
	public static com.badlogic.gdx.graphics.g2d.e nextButtonPressed;
	public static com.badlogic.gdx.graphics.g2d.e pauseButton;
	public static com.badlogic.gdx.graphics.g2d.e pauseButtonPressed;
	public static com.badlogic.gdx.graphics.g2d.e resultPanel;
	public static com.badlogic.gdx.graphics.g2d.e uiSprite12;
	public static com.badlogic.gdx.graphics.g2d.e uiSprite13;
	public static com.badlogic.gdx.graphics.g2d.e jumpButton;
	public static com.badlogic.gdx.graphics.g2d.e jumpButtonPressed;
	public static com.badlogic.gdx.graphics.g2d.e slideButton;
	public static com.badlogic.gdx.graphics.g2d.e slideButtonPressed;
	public static com.badlogic.gdx.graphics.g2d.e chaseBar;
	public static com.badlogic.gdx.graphics.g2d.e uiSprite19;
	public static com.badlogic.gdx.graphics.g2d.e[] uiFrames1;
	public static com.badlogic.gdx.graphics.g2d.e[] uiFrames2;
	public static com.badlogic.gdx.graphics.g2d.e[] uiFrames3;
	public static com.badlogic.gdx.graphics.g2d.e[] uiFrames4;
	public static com.badlogic.gdx.graphics.g2d.e[] uiFrames5;
	public static com.badlogic.gdx.graphics.g2d.e[] uiFrames6;
	public static com.badlogic.gdx.graphics.g2d.e uiSprite20;
	public static com.badlogic.gdx.graphics.g2d.e uiSprite21;
	public static com.badlogic.gdx.graphics.g2d.e uiSprite22;
	public static com.badlogic.gdx.graphics.g2d.e uiSprite23;
	public static com.badlogic.gdx.graphics.g2d.e[] uiStrip1;
	public static com.badlogic.gdx.graphics.g2d.e uiSprite24;
	public static com.badlogic.gdx.graphics.g2d.e[] uiStrip2;
	public static com.badlogic.gdx.graphics.g2d.e[] uiStrip3;
	public static com.badlogic.gdx.graphics.g2d.e[] climbFrames;
	public static com.badlogic.gdx.graphics.g2d.e[] uiStrip5;
	public static com.badlogic.gdx.graphics.g2d.e uiSprite25;
	public static com.badlogic.gdx.graphics.g2d.e[] uiStrip6;
	public static com.badlogic.gdx.graphics.g2d.e[] uiStrip7;
	public static com.badlogic.gdx.graphics.g2d.e uiSprite26;
	public static com.badlogic.gdx.graphics.g2d.e scoreIcon;
	public static com.badlogic.gdx.graphics.g2d.e uiSprite28;
	public static com.badlogic.gdx.graphics.g2d.e uiSprite29;
	public static com.badlogic.gdx.graphics.g2d.e uiSprite30;
	public static com.badlogic.gdx.graphics.g2d.e uiSprite31;
	public static com.badlogic.gdx.graphics.g2d.e uiSprite32;
	public static com.badlogic.gdx.graphics.g2d.e uiSprite33;
	public static com.badlogic.gdx.graphics.g2d.e uiSprite34;
	public static com.badlogic.gdx.graphics.g2d.e uiSprite35;
	public static com.badlogic.gdx.graphics.g2d.e uiSprite36;
	public static com.badlogic.gdx.graphics.g2d.e uiSprite37;
	public static com.badlogic.gdx.graphics.g2d.e uiSprite38;
	public static com.badlogic.gdx.graphics.g2d.e uiSprite39;
	public static com.badlogic.gdx.graphics.g2d.e uiSprite40;
	public static com.badlogic.gdx.graphics.g2d.e uiSprite41;


	/**
	 * Each font is built from a .fnt file and a .png of the same base name under res/font, with
	 * the size in the file name chosen by qualityTier.
	 */
	public static a fontNormal;
	public static a fontItalic;
	public static a fontScore;
	public static a fontScoreLarge;


	public static com.badlogic.gdx.graphics.g2d.e uiSprite42;
	
	/**
	 * atlasA and atlasB are package-private, unlike the other atlas textures, but dispose()
	 * releases them the same way.
	 */
	static Texture atlasA;
	static Texture atlasB;
	public static Texture atlasC;
	public static Texture atlasD;
	public static Texture atlasE;
	public static Texture atlasF;
	public static Texture atlasG;
	public static Texture atlasH;
	public static Texture atlasI;
	public static Texture forestBackgroundTexture;
	public static Texture forestTexture;
	public static Texture atlasL;
	public static Texture atlasM;
	public static Texture atlasN;
	public static Texture atlasO;
	
	public static Texture atlasExtra;
	
	public static Music musicTrack;
	
	public static Sound deathSound;
	public static Sound passSound;
	public static Sound shieldSound;
	public static Sound stunSound;
	public static Sound stumbleSound;
	public static Sound gasSound;
	public static Sound starSound;
	public static Sound speedUpSound;
	public static Sound crowSound;
	public static Sound jumpSound;
	public static Sound airJumpSound;
	public static Sound slideSound;
	public static Sound chaserSound;

	/**
	 * Private, so load() and dispose() are the only code here that touches it.
	 */
	private static Texture loadingAtlas;
	
	/**
	 * Read twice by load(): 0 selects the mdpi sizes, fonts and sheet, and any other value selects
	 * the hdpi set. Changing it after load() has no effect until load() runs again.
	 */
	public static int qualityTier = 0;
	public static int gridUnit;
	public static int panelWidth;
	public static int buttonWidth;
	public static int buttonHeight;
	public static int iconSize;
	public static int worldWidth;
	public static int worldHeight;
	public static int groundY;
	public static int gravityY;
	public static int jumpStep;
	public static int fontSizeLarge;
	public static int fontSizeMedium;
	public static int fontSizeSmall;
	public static int fontSizeTiny;
	public static int fontSizeXs;
	public static int fontSizeXxs;
	public static int textLineHeight;
	public static int farLimit;
	public static int midLimit;
	public static int nearLimit;
	public static int lowerLimit;
	public static int boxWidth;
	public static int boxHeight;
	public static int sceneWidth;
	public static int sceneHeight;
	public static int cellSize;
	public static int cellGap;
	public static int cellPad;
	public static int pickSize;
	public static int markerSize;
	
	/**
	 * Works in two independent if/else blocks on qualityTier: first the sizes and fonts, then the
	 * loading sheet and its regions. Each branch of each block assigns the same set of fields, so
	 * callers see a full set whichever tier is active.
	 */
	public static void load() {
		// Several tier 0 values repeat others: nearLimit equals worldWidth (21000), midLimit
		// equals worldHeight (32000) and lowerLimit equals gravityY (-71100). The same equalities
		// hold in the other branch (28000, 42700, -94800).
		if (qualityTier == 0) {
			gridUnit = 2000;
			panelWidth = 5300;
			buttonWidth = 3800;
			buttonHeight = 3800;
			iconSize = 2800;
			worldWidth = 21000;
			worldHeight = 32000;
			groundY = 5000;
			gravityY = -71100;
			fontSizeLarge = 52;
			fontSizeMedium = 50;
			fontSizeSmall = 46;
			fontSizeTiny = 38;
			fontSizeXs = 32;
			fontSizeXxs = 31;
			textLineHeight = 20;
			jumpStep = 19;
			farLimit = 40000;
			midLimit = 32000;
			nearLimit = 21000;
			lowerLimit = -71100;
			boxWidth = 7600;
			boxHeight = 2700;
			sceneWidth = 6000;
			sceneHeight = 6000;
			bigOffsetA = 14000;
			bigOffsetB = 16000;
			bigOffsetC = 17000;
			cellSize = 2400;
			cellGap = 2000;
			cellPad = 3200;
			pickSize = 2100;
			markerSize = 6400;
			markerGap = 4000;
			stepCount = 10;
			scoreX = 4600;
			scoreY = 2300;
			scoreWidth = 2000;
			scoreHeight = 1400;
			// 2400 * 3 = 7200 here; the other branch multiplies by 5 instead, giving 3200 * 5 =
			// 16000, so the ratio of cellPitch to cellSize differs by tier.
			cellPitch = cellSize * 3;
			// Tier 0 sizes are 16, 16, 18 and 24; fontScoreLarge here loads the same font_score_24
			// files that the other tier uses for fontScore.
			fontNormal = new a(Gdx.files.internal("res/font/font_normal_16.fnt"), Gdx.files.internal("res/font/font_normal_16.png"));
			fontItalic = new a(Gdx.files.internal("res/font/font_italic_16.fnt"), Gdx.files.internal("res/font/font_italic_16.png"));
			fontScore = new a(Gdx.files.internal("res/font/font_score_18.fnt"), Gdx.files.internal("res/font/font_score_18.png"));
			fontScoreLarge = new a(Gdx.files.internal("res/font/font_score_24.fnt"), Gdx.files.internal("res/font/font_score_24.png"));
		} else {
			gridUnit = 3000;
			panelWidth = 8000;
			buttonWidth = 5700;
			buttonHeight = 5700;
			iconSize = 4200;
			worldWidth = 28000;
			worldHeight = 42700;
			groundY = 7000;
			gravityY = -94800;
			fontSizeLarge = 76;
			fontSizeMedium = 73;
			fontSizeSmall = 69;
			fontSizeTiny = 59;
			fontSizeXs = 48;
			fontSizeXxs = 37;
			textLineHeight = 31;
			jumpStep = 24;
			farLimit = 53300;
			midLimit = 42700;
			nearLimit = 28000;
			lowerLimit = -94800;
			boxWidth = 11400;
			boxHeight = 4100;
			sceneWidth = 9000;
			sceneHeight = 9000;
			bigOffsetA = 21000;
			bigOffsetB = 23000;
			bigOffsetC = 25500;
			cellSize = 3200;
			cellGap = 2700;
			cellPad = 4300;
			pickSize = 2800;
			markerSize = 8500;
			markerGap = 5300;
			stepCount = 10;
			scoreX = 6200;
			scoreY = 3000;
			scoreWidth = 3000;
			scoreHeight = 1900;
			cellPitch = cellSize * 5;
			// Each font here is one step larger than its tier 0 counterpart: 24, 24, 24 and 32.
			fontNormal = new a(Gdx.files.internal("res/font/font_normal_24.fnt"), Gdx.files.internal("res/font/font_normal_24.png"));
			fontItalic = new a(Gdx.files.internal("res/font/font_italic_24.fnt"), Gdx.files.internal("res/font/font_italic_24.png"));
			fontScore = new a(Gdx.files.internal("res/font/font_score_24.fnt"), Gdx.files.internal("res/font/font_score_24.png"));
			fontScoreLarge = new a(Gdx.files.internal("res/font/font_score_32.fnt"), Gdx.files.internal("res/font/font_score_32.png"));
		}
		
		// Tested again, separately from the size block, so the sheet path (mdpi or hdpi) always
		// matches the sizes chosen above.
		if (qualityTier == 0) {
			loadingAtlas = new Texture(Gdx.files.internal("res/game/mdpi/bulletin_loading.png"));
			// The five icons share their last two arguments (50, 43) and keep the first at 462,
			// while the second steps by 43 from 0 to 172.
			titleBackground = new com.badlogic.gdx.graphics.g2d.e(loadingAtlas, 0, 0, 450, 252);
			bulletinIcon1 = new com.badlogic.gdx.graphics.g2d.e(loadingAtlas, 462, 0, 50, 43);
			bulletinIcon2 = new com.badlogic.gdx.graphics.g2d.e(loadingAtlas, 462, 43, 50, 43);
			bulletinIcon3 = new com.badlogic.gdx.graphics.g2d.e(loadingAtlas, 462, 86, 50, 43);
			bulletinIcon4 = new com.badlogic.gdx.graphics.g2d.e(loadingAtlas, 462, 129, 50, 43);
			bulletinIcon5 = new com.badlogic.gdx.graphics.g2d.e(loadingAtlas, 462, 172, 50, 43);
		} else {
			loadingAtlas = new Texture(Gdx.files.internal("res/game/hdpi/bulletin_loading.png"));
			titleBackground = new com.badlogic.gdx.graphics.g2d.e(loadingAtlas, 0, 0, 750, 420);
			// Here the icons keep the second argument at 447 and step the first by 75 from 0 to
			// 300; their sizes (75, 65) are the tier 0 sizes (50, 43) scaled by about 1.5.
			bulletinIcon1 = new com.badlogic.gdx.graphics.g2d.e(loadingAtlas, 0, 447, 75, 65);
			bulletinIcon2 = new com.badlogic.gdx.graphics.g2d.e(loadingAtlas, 75, 447, 75, 65);
			bulletinIcon3 = new com.badlogic.gdx.graphics.g2d.e(loadingAtlas, 150, 447, 75, 65);
			bulletinIcon4 = new com.badlogic.gdx.graphics.g2d.e(loadingAtlas, 225, 447, 75, 65);
			bulletinIcon5 = new com.badlogic.gdx.graphics.g2d.e(loadingAtlas, 300, 447, 75, 65);
		}
	}

	/**
	 * Runs in two phases. First, the gameplay regions and frame arrays are only set to null. Then
	 * every texture, font, music and sound field is released and nulled behind a null check.
	 * Calling dispose() twice, or before those fields were loaded, therefore skips the null ones
	 * instead of failing.
	 */
	public static void dispose() {
		// Only references are dropped here; no release call is made on these regions or arrays.
		homeButton = null;
		homeButtonPressed = null;
		restartButton = null;
		restartButtonPressed = null;
		resumeButton = null;
		resumeButtonPressed = null;
		nextButton = null;
		nextButtonPressed = null;
		pauseButton = null;
		pauseButtonPressed = null;
		resultPanel = null;
		uiSprite12 = null;
		uiSprite13 = null;
		jumpButton = null;
		jumpButtonPressed = null;
		slideButton = null;
		slideButtonPressed = null;
		chaseBar = null;
		uiFrames1 = null;
		uiFrames2 = null;
		uiFrames3 = null;
		uiFrames4 = null;
		uiFrames5 = null;
		uiFrames6 = null;
		uiSprite20 = null;
		uiSprite21 = null;
		uiSprite22 = null;
		uiSprite23 = null;
		uiStrip1 = null;
		uiSprite24 = null;
		uiStrip2 = null;
		uiStrip3 = null;
		climbFrames = null;
		uiStrip5 = null;
		uiSprite25 = null;
		uiStrip6 = null;
		uiStrip7 = null;
		uiSprite26 = null;
		uiSprite33 = null;
		uiSprite34 = null;
		uiSprite35 = null;
		uiSprite36 = null;
		uiSprite37 = null;
		uiSprite38 = null;
		uiSprite39 = null;
		uiSprite40 = null;
		uiSprite41 = null;
		uiSprite42 = null;
		if (atlasA != null) {
			atlasA.dispose();
			atlasA = null;
		}
		if (atlasB != null) {
			atlasB.dispose();
			atlasB = null;
		}
		// The loading sheet that load() creates is released alongside the gameplay atlases.
		if (loadingAtlas != null) {
			loadingAtlas.dispose();
			loadingAtlas = null;
		}
		if (atlasC != null) {
			atlasC.dispose();
			atlasC = null;
		}
		if (atlasD != null) {
			atlasD.dispose();
			atlasD = null;
		}
		if (atlasE != null) {
			atlasE.dispose();
			atlasE = null;
		}
		if (atlasF != null) {
			atlasF.dispose();
			atlasF = null;
		}
		if (atlasG != null) {
			atlasG.dispose();
			atlasG = null;
		}
		if (atlasH != null) {
			atlasH.dispose();
			atlasH = null;
		}
		if (atlasI != null) {
			atlasI.dispose();
			atlasI = null;
		}
		if (forestBackgroundTexture != null) {
			forestBackgroundTexture.dispose();
			forestBackgroundTexture = null;
		}
		if (forestTexture != null) {
			forestTexture.dispose();
			forestTexture = null;
		}
		if (atlasL != null) {
			atlasL.dispose();
			atlasL = null;
		}
		if (atlasM != null) {
			atlasM.dispose();
			atlasM = null;
		}
		if (atlasN != null) {
			atlasN.dispose();
			atlasN = null;
		}
		if (atlasO != null) {
			atlasO.dispose();
			atlasO = null;
		}
		// Fonts are released through their a() method rather than dispose(), then nulled like the
		// textures.
		if (fontNormal != null) {
			fontNormal.a();
			fontNormal = null;
		}
		if (fontItalic != null) {
			fontItalic.a();
			fontItalic = null;
		}
		if (fontScore != null) {
			fontScore.a();
			fontScore = null;
		}
		if (fontScoreLarge != null) {
			fontScoreLarge.a();
			fontScoreLarge = null;
		}
		if (atlasExtra != null) {
			atlasExtra.dispose();
			atlasExtra = null;
		}
		if (dimOverlay != null) {
			dimOverlay.dispose();
			dimOverlay = null;
		}
		// The single music track and all thirteen sounds follow the same release-then-null
		// pattern.
		if (musicTrack != null) {
			musicTrack.dispose();
			musicTrack = null;
		}
		if (deathSound != null) {
			deathSound.dispose();
			deathSound = null;
		}
		if (passSound != null) {
			passSound.dispose();
			passSound = null;
		}
		if (shieldSound != null) {
			shieldSound.dispose();
			shieldSound = null;
		}
		if (stunSound != null) {
			stunSound.dispose();
			stunSound = null;
		}
		if (stumbleSound != null) {
			stumbleSound.dispose();
			stumbleSound = null;
		}
		if (gasSound != null) {
			gasSound.dispose();
			gasSound = null;
		}
		if (starSound != null) {
			starSound.dispose();
			starSound = null;
		}
		if (speedUpSound != null) {
			speedUpSound.dispose();
			speedUpSound = null;
		}
		if (crowSound != null) {
			crowSound.dispose();
			crowSound = null;
		}
		if (jumpSound != null) {
			jumpSound.dispose();
			jumpSound = null;
		}
		if (airJumpSound != null) {
			airJumpSound.dispose();
			airJumpSound = null;
		}
		if (slideSound != null) {
			slideSound.dispose();
			slideSound = null;
		}
		if (chaserSound != null) {
			chaserSound.dispose();
			chaserSound = null;
		}
	}
}
