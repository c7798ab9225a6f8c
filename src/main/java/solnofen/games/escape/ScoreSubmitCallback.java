package solnofen.games.escape;

import com.scoreloop.client.android.core.a.ab;
import com.scoreloop.client.android.core.a.e;

final class ScoreSubmitCallback implements e {
  
  private GameActivity activity;
  
  ScoreSubmitCallback(final GameActivity activity) {
    this.activity = activity;
  }

  /**
   * On success the submit preference is stored and finished is cleared.
   */
  @Override
  public final void a(final ab result) {
    Prefs.setSubmitScore(activity.getApplicationContext(), true);
    activity.finished = false;
  }

  @Override
  public final void a(final ab result, final Exception exception) {
    // On failure finished is still cleared, but the submit preference is left unchanged.
    activity.finished = false;
  }
}
