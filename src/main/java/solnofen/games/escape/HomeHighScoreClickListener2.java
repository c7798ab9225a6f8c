package solnofen.games.escape;

import android.content.Intent;
import android.view.View;

/**
 * Calls playClickSound, then opens HighScoreActivity, the same action as HomeHighScoreClickListener.
 */
final class HomeHighScoreClickListener2
        implements View.OnClickListener {
    HomeHighScoreClickListener2(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        HomeActivity.playClickSound(activity);
        activity.startActivity(new Intent(activity, HighScoreActivity.class));
    }

    private HomeActivity activity;


}
