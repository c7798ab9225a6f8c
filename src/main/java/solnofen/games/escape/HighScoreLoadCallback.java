/*
 * Observes the high-score request of HighScoreActivity. On success it hides the progress
 * indicator, puts the scores into the global adapter, and enables the paging buttons according to
 * the ranges available. It also looks for the session user's entry and saves a better result as
 * the local best. Both outcomes show their toasts only while the activity is active.
 */
package solnofen.games.escape;

import android.widget.Toast;
import com.scoreloop.client.android.core.controller.RequestController;
import com.scoreloop.client.android.core.controller.RequestControllerObserver;

import java.util.Iterator;
import java.util.List;

final class HighScoreLoadCallback implements RequestControllerObserver {
	private HighScoreActivity activity;

	HighScoreLoadCallback(HighScoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void requestControllerDidReceiveResponse(RequestController request) {
		HighScoreActivity.hideProgress(this.activity);
		List list = this.activity.rankController.getScores();
		this.activity.globalAdapter.scores = list;
		this.activity.globalAdapter.notifyDataSetChanged();
		// Button states come from the controller after each response, so they follow the range
		// just loaded.
		this.activity.prevButton.setEnabled(this.activity.rankController.hasPreviousRange());
		this.activity.nextButton.setEnabled(this.activity.rankController.hasNextRange());
		boolean existence = false;
		Iterator iterator = list.iterator();
		while (iterator.hasNext()) {
			com.scoreloop.client.android.core.model.Score score = (com.scoreloop.client.android.core.model.Score) iterator.next();
			// Only the first entry matching the session user is checked, because of the break.
			if (score.getUser().equals(com.scoreloop.client.android.core.model.Session.getInstance().getUser())) {
				double dValue = score.getResult();
				// A result is saved only if it is strictly greater. A result of 1500.0 against a
				// best of 1200 stores 1500 and marks it for submission; a result equal to the best
				// changes nothing.
				if (dValue > Prefs.getBestScore(this.activity.getApplicationContext())) {
					Prefs.setBestScore(this.activity.getApplicationContext(), (long) dValue);
					Prefs.setSubmitScore(this.activity.getApplicationContext(), true);
				}
				existence = true;
				break;
			}
		}

		// The missing-user notice appears only in top mode; in other modes an absent user is
		// silent.
		if (this.activity.showTop && !existence) {
			if (this.activity.active) {
				Toast.makeText(this.activity.getApplicationContext(), "You are not part of this high score list yet.", Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public final void requestControllerDidFail(RequestController request, Exception error) {
		if (this.activity.active) {
			Toast.makeText(this.activity.getApplicationContext(), "Network error occurred.", Toast.LENGTH_SHORT).show();
		}
		// Progress is hidden whether or not the toast was shown.
		HighScoreActivity.hideProgress(this.activity);
	}
}
