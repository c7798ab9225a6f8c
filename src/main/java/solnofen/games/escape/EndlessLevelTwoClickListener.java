/*
 * Holds the endless start activity it was built with and, on every click, runs that activity's
 * click sound and level start helpers in that order.
 */
package solnofen.games.escape;

import android.view.View;

/**
 * Same as the -1 listener but passes -2 to startLevel.
 */
final class EndlessLevelTwoClickListener
        implements View.OnClickListener {
    EndlessLevelTwoClickListener(EndlessStartActivity endlessActivity) {
        activity = endlessActivity;
    }

    @Override
    public final void onClick(View view) {
        EndlessStartActivity.playClickSound(activity);
        EndlessStartActivity.startLevel(activity, -2);
    }

    private EndlessStartActivity activity;


}
