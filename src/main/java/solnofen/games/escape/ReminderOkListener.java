/*
 * On click, clears the stored reminder through Prefs with the application context, then finishes
 * the reminder activity.
 */
package solnofen.games.escape;

import android.view.View;

final class ReminderOkListener implements View.OnClickListener {

    private ReminderActivity activity;

    ReminderOkListener(ReminderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Prefs.clearReminder(activity.getApplicationContext());
        activity.finish();
    }
}
