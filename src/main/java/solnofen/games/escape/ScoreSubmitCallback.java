/*
 * Observer for score submission. On success it stores the submit-score preference as true; on
 * either outcome it clears activity.finished, which ScoreSubmitTask sets before submitting.
 */
package solnofen.games.escape;

import com.scoreloop.client.android.core.controller.RequestController;
import com.scoreloop.client.android.core.controller.RequestControllerObserver;

final class ScoreSubmitCallback implements RequestControllerObserver {
  
  private GameActivity activity;
  
  ScoreSubmitCallback(final GameActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void requestControllerDidReceiveResponse(final RequestController result) {
    Prefs.setSubmitScore(activity.getApplicationContext(), true);
    activity.finished = false;
  }

  @Override
  public final void requestControllerDidFail(final RequestController result, final Exception exception) {
    activity.finished = false;
  }
}
