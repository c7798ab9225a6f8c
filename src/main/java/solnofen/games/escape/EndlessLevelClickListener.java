/*
 * Handles a view click for the endless start activity by calling two of its static helpers, the
 * sound first and the level start second, with the activity given at construction.
 */
package solnofen.games.escape;

import android.view.View;

/**
 * Same as the -1 listener but passes -4 to startLevel.
 */
final class EndlessLevelClickListener
        implements View.OnClickListener {
    EndlessLevelClickListener(EndlessStartActivity endlessActivity) {
        activity = endlessActivity;
    }

    @Override
    public final void onClick(View view) {
        EndlessStartActivity.playClickSound(activity);
        EndlessStartActivity.startLevel(activity, -4);
    }

    private EndlessStartActivity activity;


}
