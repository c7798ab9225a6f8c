package solnofen.games.escape;

import android.view.View;

/**
 * Switches showLocal off, and refreshes the tabs only when that changes it.
 */
final class ResultToggleListener implements View.OnClickListener {
	private HighScoreActivity activity;

	ResultToggleListener(HighScoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (this.activity.showLocal) {
			this.activity.showLocal = false;
			this.activity.updateTabs();
		}
	}
}
