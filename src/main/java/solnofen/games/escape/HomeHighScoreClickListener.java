/*
 * Builds a new explicit Intent on every click, using the stored home activity both as the Context
 * and as the caller of startActivity.
 */
package solnofen.games.escape;

import android.content.Intent;
import android.view.View;

/**
 * Calls playClickSound, then opens HighScoreActivity.
 */
final class HomeHighScoreClickListener
        implements View.OnClickListener {
    HomeHighScoreClickListener(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        HomeActivity.playClickSound(activity);
        activity.startActivity(new Intent(activity, HighScoreActivity.class));
    }

    private HomeActivity activity;


}
