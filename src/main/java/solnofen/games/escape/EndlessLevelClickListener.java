package solnofen.games.escape;

import android.view.View;

/**
 * Same as the -1 listener but passes -4 to access$100.
 */
final class EndlessLevelClickListener
        implements View.OnClickListener {
    EndlessLevelClickListener(EndlessStartActivity endlessActivity) {
        activity = endlessActivity;
    }

    @Override
    public final void onClick(View view) {
        EndlessStartActivity.access$000(activity);
        EndlessStartActivity.access$100(activity, -4);
    }

    private EndlessStartActivity activity;


}
