/*
 * Click handler that closes the EditNameActivity it was built with by calling finish().
 */
package solnofen.games.escape;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
	private EditNameActivity activity;

	FinishClickListener(EditNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
