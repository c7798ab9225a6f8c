/*
 * Click handler that only calls HighScoreActivity.reloadScores with its activity; the reload logic
 * is not here.
 */
package solnofen.games.escape;

import android.view.View;

final class ReloadScoresListener implements View.OnClickListener {
    private HighScoreActivity activity;

    ReloadScoresListener(HighScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        HighScoreActivity.reloadScores(this.activity);
    }
}
