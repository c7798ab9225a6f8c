package solnofen.games.escape;

import android.view.View;

final class SoundToggleListener implements View.OnClickListener {
	private SettingActivity activity;

	SoundToggleListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Flips the stored audio flag, shows the new value, then plays the click sound.
		boolean flag = !Prefs.isAudio(this.activity.getApplicationContext());
		Prefs.setAudio(this.activity.getApplicationContext(), flag);
		this.activity.setAudioIcon(flag);
		SettingActivity.playClickSound(this.activity);
	}
}
