/*
 * Holds the home activity from construction and, on any click, runs two of its static helpers in
 * order; the View argument is ignored.
 */
package solnofen.games.escape;

import android.view.View;

/**
 * Calls playClickSound, then openEndless.
 */
final class HomeEndlessClickListener
        implements View.OnClickListener {
    HomeEndlessClickListener(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        HomeActivity.playClickSound(activity);
        HomeActivity.openEndless(activity);
    }

    private HomeActivity activity;


}
