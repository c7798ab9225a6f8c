/*
 * A View.OnClickListener tied to one EndlessStartActivity; onClick ignores the clicked view and
 * works only through the stored activity reference, set once in the constructor.
 */
package solnofen.games.escape;

import android.view.View;

/**
 * Calls playClickSound, then startLevel with -1. The sibling listeners pass -2 to -5.
 */
final class EndlessStartClickListener
        implements View.OnClickListener {
    EndlessStartClickListener(EndlessStartActivity endlessActivity) {
        activity = endlessActivity;
    }

    @Override
    public final void onClick(View view) {
        EndlessStartActivity.playClickSound(activity);
        EndlessStartActivity.startLevel(activity, -1);
    }

    private EndlessStartActivity activity;


}
