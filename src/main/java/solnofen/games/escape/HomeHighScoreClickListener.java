package solnofen.games.escape;

import android.content.Intent;
import android.view.View;

/**
 * Calls access$000, then opens HighScoreActivity, the same action as HomeHighScoreClickListener2.
 */
final class HomeHighScoreClickListener
        implements View.OnClickListener {
    HomeHighScoreClickListener(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        HomeActivity.access$000(activity);
        activity.startActivity(new Intent(activity, HighScoreActivity.class));
    }

    private HomeActivity activity;


}
