/*
 * Runs the game as a libGDX application listener and input processor that owns one
 * EndlessGameScreen. create sizes the view from the device screen, takes input and builds the
 * screen. Each render frame updates and draws the screen, then acts on a request left in state by
 * goHome or startLevel. The callback and toggle listener are optional and are null-checked before
 * each use.
 */
package solnofen.games.escape;

import android.view.KeyEvent;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;

public final class GameManager implements ApplicationListener, InputProcessor {
	public static boolean controlsSwapped = false;
	public static boolean musicEnabled = false;
	public static boolean soundEnabled = false;
	private GameCallback callback;
	private ToggleListener toggleListener;
	private Scene screen;
	/**
	 * 0 means nothing is pending, 1 means a new screen is pending and 2 means a finish is pending;
	 * render handles the value and resets it to 0.
	 */
	private int state = 0;
	private int level;

	public GameManager(int level) {
		this.level = level;
	}

	@Override
	public final void create() {
		int max = Math.max(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		int min = Math.min(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		// Using max and min makes the test independent of orientation. An 854 by 480 display gives
		// an 800 by 480 view and tier 1. An 800 by 400 display fails on min, so it gets 480 by 320
		// and tier 0.
		if ( max >= 800 && min >= 480 ) {
			Scene.viewWidth = 800;
			Scene.viewHeight = 480;
			Assets.qualityTier = 1;
		} else {
			Scene.viewWidth = 480;
			Scene.viewHeight = 320;
			Assets.qualityTier = 0;
		}
		// Catching the back key sends it to keyDown instead of letting the system close the app.
		Gdx.input.setCatchBackKey(true);
		Gdx.input.setInputProcessor(this);
		// A screen is built only if none exists, so a second create keeps the running screen.
		if ( this.screen == null ) {
			this.screen = new EndlessGameScreen(this, this.level);
		}
	}

	public final void submitScore(long score) {
		if ( this.callback != null ) {
			this.callback.onScore(score);
		}
	}

	public final void setCallback(GameCallback callback) {
		this.callback = callback;
	}

	public final void setToggleListener(ToggleListener toggleListener) {
		this.toggleListener = toggleListener;
	}

	/**
	 * Only informs the toggle listener; the screen itself is not paused here.
	 */
	public final void setPaused(boolean value) {
		if ( this.toggleListener != null ) {
			this.toggleListener.onToggle(value);
		}
	}

	/**
	 * Relies on create() having created the screen. Returning true marks the key as consumed.
	 */
	@Override
	public final boolean keyDown(int keyCode) {
		if ( keyCode == KeyEvent.KEYCODE_BACK ) {
			this.screen.pause();
			return true;
		}
		return false;
	}

	@Override
	public final void render() {
		this.screen.update(Gdx.graphics.getDeltaTime());
		this.screen.render();

		// Requests are handled after the frame is drawn, so a goHome or startLevel made during
		// update takes effect at the end of that same frame.
		if ( this.state == 2){
			if ( this.callback != null ) {
				this.callback.onFinish();
			}
			this.state = 0;
		} else if ( this.state == 1 ){
			// The new screen uses the level as it is now, so a setLevel call made before
			// startLevel decides which level starts.
			EndlessGameScreen newScreen = new EndlessGameScreen(this, this.level);
			if ( this.screen != null ) {
				this.screen.pause();
			}
			this.screen = newScreen;
			this.state = 0;
		}
	}

	public final void setLevel(int level) {
		this.level = level;
	}

	@Override
	public final void pause() {
		// Like keyDown, this needs create to have built the screen first.
		this.screen.pause();
	}

	@Override
	public final void dispose() {
		Assets.dispose();
	}

	/**
	 * A later goHome or startLevel in the same frame overwrites the earlier one.
	 */
	public final void goHome() {
		this.state = 2;
	}

	public final void startLevel() {
		this.state = 1;
	}

	/**
	 * Reports the current level field, which setLevel may have changed since construction.
	 */
	public final void notifyLevel() {
		if ( this.callback != null ) {
			this.callback.onLevelCleared(this, this.level);
		}
	}

}
