/*
 * Handles a share tap, using the stored HomeActivity for the sound, both string resources and
 * starting the chooser.
 */
package solnofen.games.escape;

import android.content.Intent;
import android.view.View;

/**
 * Plays the click sound, then offers R.string.uri as plain text through the system share chooser.
 */
final class HomeShareClickListener implements View.OnClickListener {
	private HomeActivity activity;

	HomeShareClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		HomeActivity.playClickSound(this.activity);
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, this.activity.getString(R.string.uri));
		// createChooser makes the system list every app that takes plain text rather than reuse a
		// default app.
		this.activity.startActivity(Intent.createChooser(intent, this.activity.getString(R.string.share)));
	}
}
