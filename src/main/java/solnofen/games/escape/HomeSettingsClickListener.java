package solnofen.games.escape;

import android.content.Intent;
import android.view.View;

/**
 * Calls access$000, then opens SettingActivity on top of HomeActivity.
 */
final class HomeSettingsClickListener
        implements View.OnClickListener {
    HomeSettingsClickListener(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        HomeActivity.access$000(activity);
        activity.startActivity(new Intent(activity, SettingActivity.class));
    }

    private HomeActivity activity;


}
