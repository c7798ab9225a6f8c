/*
 * Releases whichever MediaPlayer reports completion, so each player is freed as soon as its
 * playback ends.
 */
package solnofen.games.escape;

import android.media.MediaPlayer;

final class ReleaseOnCompletionListener implements MediaPlayer.OnCompletionListener {
	private EndlessStartActivity activity;

	ReleaseOnCompletionListener(EndlessStartActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCompletion(MediaPlayer mp) {
		mp.release();
	}
}
