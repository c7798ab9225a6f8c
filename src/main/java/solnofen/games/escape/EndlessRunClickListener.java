/*
 * Forwards each click to EndlessStartActivity's static helpers, passing along the activity stored
 * by the constructor; the View argument is never read.
 */
package solnofen.games.escape;

import android.view.View;

/**
 * Same as the -1 listener but passes -5 to startLevel.
 */
final class EndlessRunClickListener
        implements View.OnClickListener {
    EndlessRunClickListener(EndlessStartActivity endlessActivity) {
        activity = endlessActivity;
    }

    @Override
    public final void onClick(View view) {
        EndlessStartActivity.playClickSound(activity);
        EndlessStartActivity.startLevel(activity, -5);
    }

    private EndlessStartActivity activity;


}
