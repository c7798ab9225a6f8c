package solnofen.games.escape;

import android.view.View;

final class MusicToggleListener implements View.OnClickListener {
	private SettingActivity activity;

	MusicToggleListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Flips the stored music flag, shows the new value, then plays the click sound.
		boolean flag = !Prefs.isMusic(this.activity.getApplicationContext());
		Prefs.setMusic(this.activity.getApplicationContext(), flag);
		this.activity.setMusicIcon(flag);
		SettingActivity.playClickSound(this.activity);
	}
}
