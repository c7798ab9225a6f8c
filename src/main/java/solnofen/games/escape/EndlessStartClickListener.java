package solnofen.games.escape;

import android.view.View;

/**
 * Calls access$000, then access$100 with -1. The sibling listeners pass -2 to -5.
 */
final class EndlessStartClickListener
        implements View.OnClickListener {
    EndlessStartClickListener(EndlessStartActivity endlessActivity) {
        activity = endlessActivity;
    }

    @Override
    public final void onClick(View view) {
        EndlessStartActivity.access$000(activity);
        EndlessStartActivity.access$100(activity, -1);
    }

    private EndlessStartActivity activity;


}
