package solnofen.games.escape;

import com.scoreloop.client.android.core.a.ab;
import com.scoreloop.client.android.core.a.e;

final class ScoreFlagCallback implements e {

  private GameActivity activity;
  
  ScoreFlagCallback(final GameActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void a(final ab result) {
    // On success, loggedIn is set to true. On failure, it is set to false.
    activity.loggedIn = true;
  }

  @Override
  public final void a(final ab result, final Exception exception) {
    activity.loggedIn = false;
  }
}
