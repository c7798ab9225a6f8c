/*
 * Hosts the libGDX game full screen with a banner ad over it and receives the game's callbacks.
 * onCreate builds the GameManager with a level from the intent or Prefs and registers this
 * activity as its callback and toggle listener. Scores and cleared levels go to Prefs; a new best
 * is sent through ScoreController only when the Scoreloop user is loaded, and is otherwise left
 * flagged for later. Music toggles reach the handler as message codes.
 */
package solnofen.games.escape;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.scoreloop.client.android.core.controller.ScoreController;
import com.scoreloop.client.android.core.controller.UserController;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

public class GameActivity extends AndroidApplication implements GameCallback, ToggleListener {
	ScoreController scoreController;
	private GameManager game;
	/**
	 * Set true in onCreate when a Scoreloop session is already authenticated; otherwise a user
	 * load starts with ScoreFlagCallback, which receives this activity.
	 */
	boolean loggedIn = false;
	boolean finished = false;
	/**
	 * These message codes go to the handler: 1 shows the ad, 0 hides it.
	 */
	private final int onValue = 1;
	private final int offValue = 0;
	AdView adView;
	private Handler handler = new VisibilityHandler(this);
	private DateFormat dateFormat;

	public GameActivity() {
		dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault());
	}

	/**
	 * Counts toward the reminder only while it is enabled; HomeActivity opens ReminderActivity
	 * once the count reaches 5.
	 */
	private void incrementLaunchCount() {
		if (Prefs.isReminder(getApplicationContext())) {
			int count = Prefs.getReminderCount(getApplicationContext());
			count++;
			Prefs.setReminderCount(getApplicationContext(), count);
		}
	}

	@Override
	public final void onScore(long currentScore) {
		ScoreEntry entry = new ScoreEntry();
		entry.score = currentScore;
		Date now = new Date(System.currentTimeMillis());
		// The entry's name is the current date in the default locale's medium style, not a player
		// name.
		entry.name = dateFormat.format(now);
		Prefs.addScore(getApplicationContext(), entry);
		incrementLaunchCount();
		// Check if it is new high score.
		if (Prefs.getBestScore(getApplicationContext()) < currentScore) {
			Prefs.setBestScore(getApplicationContext(), currentScore);
			if (loggedIn && !finished) {
				handler.post(new ScoreSubmitTask(this, currentScore));
			} else {
				// Setting the flag false leaves the best score for HighScoreActivity.loadUserInfo,
				// which submits it whenever that flag is false.
				Prefs.setSubmitScore(getApplicationContext(), false);
			}
		}
	}

	@Override
	public final void onLevelCleared(GameManager game, int level) {
		// Check and unlock other levels.
		if (level == 10) {
			// Clearing level 10, 20, 30 or 40 calls the Prefs reset for the next area, whose flag
			// EndlessStartActivity reads to decide whether that area is locked.
			Prefs.resetGraveyard(getApplicationContext());
		} else if (level == 20) {
			Prefs.resetSnowfield(getApplicationContext());
		} else if (level == 30) {
			Prefs.resetDesert(getApplicationContext());
		} else if (level == 40) {
			Prefs.resetBeach(getApplicationContext());
		}
		// Level 50 is the last one. Clearing it marks the game complete instead of advancing, so
		// the saved level stays as it was and HomeActivity then picks a random background.
		if (level != 50) {
			// Increment level number.
			Prefs.setLevel(getApplicationContext(), level + 1);
			game.setLevel(level + 1);
		} else {
			Prefs.setGameComplete(getApplicationContext(), true);
		}
		incrementLaunchCount();
	}

	@Override
	public final void onToggle(boolean isMusicOn) {
		// Broadcast event toward main thread.
		handler.sendEmptyMessage(isMusicOn ? onValue : offValue);
	}

	@Override
	public final void onFinish() {
		// Close the activity.
		finish();
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Check if it is logged in Scoreloop.
		if (!com.scoreloop.client.android.core.model.Session.getInstance().isAuthenticated()) {
			UserController userLoader = new UserController(new ScoreFlagCallback(this));
			// Fire it.
			userLoader.loadUser();
		} else {
			loggedIn = true;
		}

		// Create score controller.
		scoreController = new ScoreController(new ScoreSubmitCallback(this));

		// Fetch the latest level number.
		Intent intent = getIntent();
		int level = 0;
		if (intent.hasExtra("key_level")) {
			level = intent.getIntExtra("key_level", 0);
			// An explicit 0 is treated as 1, so key_level 0 and key_level 1 both start level 1;
			// any other value is used unchanged.
			level = (level == 0) ? 1 : level;
		} else {
			level = Prefs.getLevel(getApplicationContext());
		}

		// Pass static values.
		GameManager.controlsSwapped = Prefs.isSwitchJs(getApplicationContext());
		GameManager.musicEnabled = Prefs.isMusic(getApplicationContext());
		GameManager.soundEnabled = Prefs.isAudio(getApplicationContext());

		// Create game.
		game = new GameManager(level);
		game.setCallback(this);
		game.setToggleListener(this);
		RelativeLayout layout = new RelativeLayout(this);

		// Android requires requestWindowFeature before content is set, so it must stay ahead of
		// setContentView below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

		View view = initializeForView(game, false);
		adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		AdRequest request = new AdRequest();
		adView.loadAd(request);
		layout.addView(view);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		// Added after the game view, so the RelativeLayout draws the banner on top, pinned to the
		// top left. It starts GONE until the handler receives a show code.
		layout.addView(adView, params);
		adView.setVisibility(View.GONE);

		setContentView(layout);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			game.keyDown(keyCode);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
}
