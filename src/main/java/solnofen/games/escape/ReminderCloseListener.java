/*
 * Closes the reminder screen on click by finishing its activity, without touching the stored
 * reminder.
 */
package solnofen.games.escape;

import android.view.View;

final class ReminderCloseListener implements View.OnClickListener {

    private ReminderActivity activity;

    ReminderCloseListener(ReminderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
