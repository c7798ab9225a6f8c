/*
 * Shows the settings screen: toggle images for music and sound, btn03 with
 * VibrationToggleListener, and a pair of icons showing which side jumps and which slides. Each
 * icon is set from Prefs in onCreate, and the toggle listeners receive this activity so they can
 * call the package-visible icon setters after changing a setting.
 */
package solnofen.games.escape;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

public class SettingActivity extends Activity {
	// Fields.
	private ImageView leftIcon;
	private ImageView rightIcon;
	private ImageView musicButton;
	private ImageView audioButton;

	// Methods
	// Plays the click sound if sound is on.
	static void playClickSound(SettingActivity activity) {
		// The audio setting is read from Prefs on every click, so a toggle made on this screen
		// takes effect for the very next click.
		if (Prefs.isAudio(activity.getApplicationContext())) {
			MediaPlayer player = MediaPlayer.create(activity.getApplicationContext(), R.raw.btn_click);
			player.start();
			player.setOnCompletionListener(new SettingReleasePlayerListener(activity));
		}
	}

	final void setMusicIcon(boolean on) {
		if (on) {
			this.musicButton.setImageResource(R.drawable.music_on);
		} else {
			this.musicButton.setImageResource(R.drawable.music_off);
		}
	}

	final void setAudioIcon(boolean on) {
		if (on) {
			this.audioButton.setImageResource(R.drawable.audio_on);
		} else {
			this.audioButton.setImageResource(R.drawable.audio_off);
		}
	}

	final void setControlIcons(boolean switchedBtn) {
		// true means swapped controls, with slide on the left and jump on the right; false means
		// jump on the left and slide on the right.
		if (switchedBtn) {
			this.leftIcon.setImageResource(R.drawable.slide);
			this.rightIcon.setImageResource(R.drawable.jump);
		} else {
			this.leftIcon.setImageResource(R.drawable.jump);
			this.rightIcon.setImageResource(R.drawable.slide);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Remove title bar and hide status bar.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.setting);

		// Cache icons.
		this.leftIcon = (ImageView) findViewById(R.id.left);
		this.rightIcon = (ImageView) findViewById(R.id.right);
		setControlIcons(Prefs.isSwitchJs(getApplicationContext()));

		findViewById(R.id.btn03).setOnClickListener(new VibrationToggleListener(this));

		// Cache views.
		this.musicButton = (ImageView) findViewById(R.id.btn01);
		// Set the on button image.
		boolean on = Prefs.isMusic(getApplicationContext());
		setMusicIcon(on);
		this.musicButton.setOnClickListener(new MusicToggleListener(this));

		// Each button is assigned before its icon setter and listener use it.
		this.audioButton = (ImageView) findViewById(R.id.btn02);
		// Set the on button image.
		on = Prefs.isAudio(getApplicationContext());
		setAudioIcon(on);
		this.audioButton.setOnClickListener(new SoundToggleListener(this));
	}
}
