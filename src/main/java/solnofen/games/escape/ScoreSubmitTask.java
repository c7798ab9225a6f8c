/*
 * Runnable that sets activity.finished, then submits the long score as a Scoreloop Score through
 * activity.scoreController; ScoreSubmitCallback clears the flag when a request completes.
 */
package solnofen.games.escape;

import com.scoreloop.client.android.core.model.Score;

final class ScoreSubmitTask implements Runnable {
  private GameActivity activity;
  private final long scoreValue;
  
  ScoreSubmitTask(final GameActivity activity, final long scoreValue) {
    this.activity = activity;
    this.scoreValue = scoreValue;
  }
  
  @Override
  public final void run() {
    // Converting to Double loses precision for scores above 2^53.
    final Score score = new Score(Double.valueOf(scoreValue));
    activity.finished = true;
    activity.scoreController.submitScore(score);
  }
}
