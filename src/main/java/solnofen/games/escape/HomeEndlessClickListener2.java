package solnofen.games.escape;

import android.view.View;

/**
 * Calls playClickSound, then openEndless, the same as HomeEndlessClickListener.
 */
final class HomeEndlessClickListener2
        implements View.OnClickListener {
    HomeEndlessClickListener2(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        HomeActivity.playClickSound(activity);
        HomeActivity.openEndless(activity);
    }

    private HomeActivity activity;


}
