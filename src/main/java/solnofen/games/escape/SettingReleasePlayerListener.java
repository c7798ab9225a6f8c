/*
 * Completion listener used by the settings screen that releases each MediaPlayer once its playback
 * completes.
 */
package solnofen.games.escape;

import android.media.MediaPlayer;

final class SettingReleasePlayerListener implements MediaPlayer.OnCompletionListener {
	private SettingActivity activity;

	SettingReleasePlayerListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCompletion(MediaPlayer mp) {
		mp.release();
	}
}
