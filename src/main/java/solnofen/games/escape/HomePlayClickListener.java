/*
 * Like the reset-play handler but without its Prefs.setLevel call; each click plays the click
 * sound and launches GameActivity from the stored home activity.
 */
package solnofen.games.escape;

import android.content.Intent;
import android.view.View;

/**
 * Calls playClickSound, then opens GameActivity without touching the saved level.
 */
final class HomePlayClickListener
        implements View.OnClickListener {
    HomePlayClickListener(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        HomeActivity.playClickSound(activity);
        activity.startActivity(new Intent(activity, GameActivity.class));
    }

    private HomeActivity activity;


}
