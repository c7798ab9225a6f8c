/*
 * Starts a new game from level 1: on click it plays the sound, writes level 1 through Prefs with
 * the application context, then launches GameActivity.
 */
package solnofen.games.escape;

import android.content.Intent;
import android.view.View;

final class HomeResetPlayClickListener
        implements View.OnClickListener {
    HomeResetPlayClickListener(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        HomeActivity.playClickSound(activity);
        // Written before startActivity, so level 1 is stored before GameActivity is launched.
        Prefs.setLevel(activity.getApplicationContext(), 1);
        activity.startActivity(new Intent(activity, GameActivity.class));
    }

    private HomeActivity activity;


}
