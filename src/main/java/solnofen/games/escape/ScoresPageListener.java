/*
 * Click handler that hands its activity to HighScoreActivity.loadScoresPage, which does all of the
 * page loading.
 */
package solnofen.games.escape;

import android.view.View;

final class ScoresPageListener implements View.OnClickListener {
    private HighScoreActivity activity;

    ScoresPageListener(HighScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        HighScoreActivity.loadScoresPage(this.activity);
    }
}
