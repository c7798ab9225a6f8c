package solnofen.games.escape;

import android.content.Intent;
import android.view.View;

/**
 * Calls access$000, then opens GameActivity without touching the saved level.
 */
final class HomePlayClickListener
        implements View.OnClickListener {
    HomePlayClickListener(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        HomeActivity.access$000(activity);
        activity.startActivity(new Intent(activity, GameActivity.class));
    }

    private HomeActivity activity;


}
