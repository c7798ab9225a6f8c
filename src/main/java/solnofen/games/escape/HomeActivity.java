/*
 * Runs the main menu: a banner ad at the bottom, looping menu music, and a background and button
 * set chosen from the saved level each time the activity resumes. onCreate prepares the music
 * once. onResume reads the audio and music settings, starts the music if allowed and reattaches
 * listeners, while onPause pauses the music and onDestroy releases it. The listeners receive this
 * activity and use the static playClickSound and openEndless helpers, and dialog 1 asks for
 * confirmation before a new game starts.
 */
package solnofen.games.escape;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;

import com.google.ads.AdView;

import java.util.Random;

public class HomeActivity extends Activity {
	private MediaPlayer music;
	private boolean musicEnabled = false;
	/**
	 * Package-visible so the static helpers and listeners can read it; refreshed from Prefs on
	 * every onResume.
	 */
	boolean soundEnabled = false;

	// Plays the click sound if sound is on.
	static void playClickSound(HomeActivity activity) {
		if (activity.soundEnabled) {
			MediaPlayer player = MediaPlayer.create(activity.getApplicationContext(), R.raw.btn_click);
			player.start();
			// Each click makes its own player and hands it a completion listener that holds this
			// activity.
			player.setOnCompletionListener(new ReleasePlayerListener(activity));
		}
	}

	static void openEndless(HomeActivity activity) {
		activity.startActivity(new Intent(activity.getApplicationContext(), EndlessStartActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		setContentView(R.layout.home);

		AdView adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		AdRequest request = new AdRequest();
		adView.loadAd(request);
		RelativeLayout parent = (RelativeLayout) findViewById(R.id.background);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		parent.addView(adView,params);

		try {
			this.music = new MediaPlayer();
			// Prepared synchronously, so the track is ready to start in the first onResume.
			this.music.reset();
			AssetFileDescriptor afd = getAssets().openFd("res/sound/music_1.ogg");
			this.music.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			afd.close();
			this.music.setLooping(true);
			this.music.prepare();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Only id 1 builds the new-game confirmation; other ids fall back to the default, which
		// returns null.
		return id == 1? new AlertDialog.Builder(this).
		setMessage("Are you sure to start a new game?").
		setPositiveButton("OK", new StartGameDialogListener(this)).
		setNegativeButton("Cancel", new DismissDialogListener(this)).
		create():
			super.onCreateDialog(id);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (this.music != null) {
			// Released and set to null, after which the null checks in onPause and onResume skip
			// it.
			this.music.release();
			this.music = null;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (this.music != null && this.music.isPlaying()) {
			this.music.pause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.soundEnabled = Prefs.isAudio(getApplicationContext());
		this.musicEnabled = Prefs.isMusic(getApplicationContext());

		// Update buttons.
		Typeface font = Typeface.createFromAsset(getApplicationContext().getAssets(),
				"res/font/font_home.ttf");
		TextView btn01Text = (TextView) HomeActivity.this.findViewById(R.id.txt01);
		TextView btn02Text = (TextView) HomeActivity.this.findViewById(R.id.txt02);
		TextView btn03Text = (TextView) HomeActivity.this.findViewById(R.id.txt03);
		TextView btn04Text = (TextView) HomeActivity.this.findViewById(R.id.txt04);
		// The font is read from assets on every resume and applied to all four button labels.
		btn01Text.setTypeface(font);
		btn02Text.setTypeface(font);
		btn03Text.setTypeface(font);
		btn04Text.setTypeface(font);
		// Update background image.
		View background = findViewById(R.id.background);
		int level = Prefs.getLevel(getApplicationContext());
		// Each band of ten levels picks one area. For example, level 0 gives forest, level 25
		// gives snowfield, and levels 41 through 49 give beach.
		if (level <= 10) {
			background.setBackgroundResource(R.drawable.forest);
		} else if (level <= 20) {
			background.setBackgroundResource(R.drawable.graveyard);
		} else if (level <= 30) {
			background.setBackgroundResource(R.drawable.snowfield);
		} else if (level <= 40) {
			background.setBackgroundResource(R.drawable.desert);
		} else if (level < 50) {
			background.setBackgroundResource(R.drawable.beach);
		} else {
			// At level 50 the beach stays until Prefs marks the game complete. After that,
			// nextInt(5) yields 0 to 4 and picks one of the five areas on each resume.
			if (!Prefs.isGameComplete(getApplicationContext())) {
				background.setBackgroundResource(R.drawable.beach);
			} else {
				Random rand = new Random();
				int random = rand.nextInt(5);
				if (random == 0) {
					background.setBackgroundResource(R.drawable.forest);
				} else if (random == 1) {
					background.setBackgroundResource(R.drawable.graveyard);
				} else if (random == 2) {
					background.setBackgroundResource(R.drawable.snowfield);
				} else if (random == 3) {
					background.setBackgroundResource(R.drawable.desert);
				} else if (random == 4) {
					background.setBackgroundResource(R.drawable.beach);
				}
			}
		}
		// Play music if needed.
		if (this.musicEnabled && this.music != null && !this.music.isPlaying()) {
			// Starts only when music is enabled and not already playing, so returning from another
			// screen resumes the paused track rather than restarting it.
			this.music.start();
		}
		// Check level number.
		if (level == 0) {
			// Level 0 means no saved progress: three buttons (new game, endless, score) are shown
			// and btn04 is hidden. Any other level puts resume first and moves new game onto
			// HomeMenuListener.
			findViewById(R.id.btn01).setOnClickListener(new HomeResetPlayClickListener(HomeActivity.this));
			btn01Text.setText(R.string.new_game);
			findViewById(R.id.btn02).setOnClickListener(new HomeEndlessClickListener(HomeActivity.this));
			btn02Text.setText(R.string.endless);
			findViewById(R.id.btn03).setOnClickListener(new HomeHighScoreClickListener(HomeActivity.this));
			btn03Text.setText(R.string.score);
			findViewById(R.id.btn04).setVisibility(View.GONE);
			btn04Text.setVisibility(View.GONE);
		} else {
			findViewById(R.id.btn01).setOnClickListener(new HomePlayClickListener(this));
			btn01Text.setText(R.string.resume);
			findViewById(R.id.btn02).setOnClickListener(new HomeMenuListener(this));
			btn02Text.setText(R.string.new_game);
			findViewById(R.id.btn03).setOnClickListener(new HomeEndlessClickListener(HomeActivity.this));
			btn03Text.setText(R.string.endless);
			findViewById(R.id.btn04).setOnClickListener(new HomeHighScoreClickListener(HomeActivity.this));
			btn04Text.setText(R.string.score);
			findViewById(R.id.btn04).setVisibility(View.VISIBLE);
			btn04Text.setVisibility(View.VISIBLE);
		}
		findViewById(R.id.btn_share).setOnClickListener(new HomeShareClickListener(HomeActivity.this));
		findViewById(R.id.btn_setting).setOnClickListener(new HomeSettingsClickListener(HomeActivity.this));
		findViewById(R.id.btn_star).setOnClickListener(new OpenUriListener(HomeActivity.this));

		// Show reminder activity.
		if (Prefs.isReminder(getApplicationContext()) && Prefs.getReminderCount(getApplicationContext()) >= 5) {
			// Once five or more plays are counted, the count goes back to 0 before
			// ReminderActivity opens, so the reminder waits another five plays.
			Prefs.setReminderCount(getApplicationContext(), 0);
			Intent intent = new Intent(HomeActivity.this, ReminderActivity.class);
			startActivity(intent);
		}
	}
}
