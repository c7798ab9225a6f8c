package solnofen.games.escape;

import android.view.View;

/**
 * Same as the -1 listener but passes -5 to access$100.
 */
final class EndlessRunClickListener
        implements View.OnClickListener {
    EndlessRunClickListener(EndlessStartActivity endlessActivity) {
        activity = endlessActivity;
    }

    @Override
    public final void onClick(View view) {
        EndlessStartActivity.access$000(activity);
        EndlessStartActivity.access$100(activity, -5);
    }

    private EndlessStartActivity activity;


}
