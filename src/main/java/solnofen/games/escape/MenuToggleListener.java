package solnofen.games.escape;

import android.view.View;

/**
 * Switches showLocal on, and refreshes the tabs only when that changes it.
 */
final class MenuToggleListener implements View.OnClickListener {
    private HighScoreActivity activity;

    MenuToggleListener(HighScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (!this.activity.showLocal) {
            this.activity.showLocal = true;
            this.activity.updateTabs();
        }
    }
}
