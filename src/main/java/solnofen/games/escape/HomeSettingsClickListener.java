/*
 * Runs on each click with the home activity it was built with; the clicked View is not read, and
 * every click starts the settings activity again.
 */
package solnofen.games.escape;

import android.content.Intent;
import android.view.View;

/**
 * Calls playClickSound, then opens SettingActivity on top of HomeActivity.
 */
final class HomeSettingsClickListener
        implements View.OnClickListener {
    HomeSettingsClickListener(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        HomeActivity.playClickSound(activity);
        activity.startActivity(new Intent(activity, SettingActivity.class));
    }

    private HomeActivity activity;


}
