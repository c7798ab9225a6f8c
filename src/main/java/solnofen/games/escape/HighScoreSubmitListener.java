/*
 * Observes a Scoreloop request for HighScoreActivity: a successful response stores submit_score as
 * true through Prefs using the application context, while a failure does nothing and leaves the
 * preference unchanged.
 */
package solnofen.games.escape;

import com.scoreloop.client.android.core.controller.RequestController;
import com.scoreloop.client.android.core.controller.RequestControllerObserver;

final class HighScoreSubmitListener implements RequestControllerObserver {
	private HighScoreActivity activity;

	HighScoreSubmitListener(HighScoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void requestControllerDidReceiveResponse(RequestController requestController) {
		Prefs.setSubmitScore(activity.getApplicationContext(), true);
	}

	@Override
	public final void requestControllerDidFail(RequestController requestController, Exception exception) {
	}
}
