/*
 * Click handler that opens EditNameActivity with an explicit Intent. It starts it from the
 * high-score activity, so no new-task flag is needed.
 */
package solnofen.games.escape;

import android.content.Intent;
import android.view.View;

final class OpenNameEditListener implements View.OnClickListener {
	private HighScoreActivity activity;

	OpenNameEditListener(HighScoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(this.activity.getApplicationContext(), EditNameActivity.class);
		this.activity.startActivity(intent);
	}
}
