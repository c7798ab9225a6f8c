/*
 * Scoreloop observer that records the login outcome on GameActivity.loggedIn: true when a response
 * arrives, false when the request fails.
 */
package solnofen.games.escape;

import com.scoreloop.client.android.core.controller.RequestController;
import com.scoreloop.client.android.core.controller.RequestControllerObserver;

final class ScoreFlagCallback implements RequestControllerObserver {

  private GameActivity activity;
  
  ScoreFlagCallback(final GameActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void requestControllerDidReceiveResponse(final RequestController result) {
    activity.loggedIn = true;
  }

  @Override
  public final void requestControllerDidFail(final RequestController result, final Exception exception) {
    activity.loggedIn = false;
  }
}
