/*
 * A click listener bound to one EndlessStartActivity; onClick ignores the clicked view and acts
 * only through that stored activity reference.
 */
package solnofen.games.escape;

import android.view.View;

/**
 * Same as the -1 listener but passes -3 to startLevel.
 */
final class EndlessLevelThreeClickListener
        implements View.OnClickListener {
    EndlessLevelThreeClickListener(EndlessStartActivity endlessActivity) {
        activity = endlessActivity;
    }

    @Override
    public final void onClick(View view) {
        EndlessStartActivity.playClickSound(activity);
        EndlessStartActivity.startLevel(activity, -3);
    }

    private EndlessStartActivity activity;


}
