package solnofen.games.escape;

import android.view.View;

/**
 * Calls access$000, then access$100, the same as HomeEndlessClickListener.
 */
final class HomeEndlessClickListener2
        implements View.OnClickListener {
    HomeEndlessClickListener2(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        HomeActivity.access$000(activity);
        HomeActivity.access$100(activity);
    }

    private HomeActivity activity;


}
