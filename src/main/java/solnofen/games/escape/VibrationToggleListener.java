package solnofen.games.escape;

import android.view.View;

final class VibrationToggleListener implements View.OnClickListener {
	private SettingActivity activity;

	VibrationToggleListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Flips the stored SwitchJs flag, updates the control icons, then plays the click sound.
		boolean flag = !Prefs.isSwitchJs(this.activity.getApplicationContext());
		Prefs.setSwitchJs(this.activity.getApplicationContext(), flag);
		this.activity.setControlIcons(flag);
		SettingActivity.playClickSound(this.activity);
	}
}
