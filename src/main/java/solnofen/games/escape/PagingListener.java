/*
 * Click handler whose action depends on showTop: when it is false it loads paged scores, and when
 * it is true it calls showMe.
 */
package solnofen.games.escape;

import android.view.View;

final class PagingListener implements View.OnClickListener {
	private HighScoreActivity activity;

	PagingListener(HighScoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (!this.activity.showTop) {
			HighScoreActivity.loadPagedScores(this.activity);
		} else {
			this.activity.showMe();
		}
	}

}
