/*
 * Completion listener that releases the finished MediaPlayer, so the player cannot be restarted
 * afterwards.
 */
package solnofen.games.escape;

import android.media.MediaPlayer;

final class ReleasePlayerListener implements MediaPlayer.OnCompletionListener {
	private HomeActivity activity;

	ReleasePlayerListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCompletion(MediaPlayer mp) {
		mp.release();
	}
}
