package solnofen.games.escape;

import android.view.View;

/**
 * Same as the -1 listener but passes -2 to access$100.
 */
final class EndlessLevelTwoClickListener
        implements View.OnClickListener {
    EndlessLevelTwoClickListener(EndlessStartActivity endlessActivity) {
        activity = endlessActivity;
    }

    @Override
    public final void onClick(View view) {
        EndlessStartActivity.access$000(activity);
        EndlessStartActivity.access$100(activity, -2);
    }

    private EndlessStartActivity activity;


}
