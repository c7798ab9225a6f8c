package solnofen.games.escape;

import android.view.View;

/**
 * Same as the -1 listener but passes -3 to access$100.
 */
final class EndlessLevelThreeClickListener
        implements View.OnClickListener {
    EndlessLevelThreeClickListener(EndlessStartActivity endlessActivity) {
        activity = endlessActivity;
    }

    @Override
    public final void onClick(View view) {
        EndlessStartActivity.access$000(activity);
        EndlessStartActivity.access$100(activity, -3);
    }

    private EndlessStartActivity activity;


}
