/*
 * Reacts to a tap on the locked entry: plays the click sound through EndlessStartActivity, then
 * toasts the level 1-10 requirement.
 */
package solnofen.games.escape;

import android.view.View;
import android.widget.Toast;

/**
 * Only shows a short toast naming the level that unlocks this entry.
 */
final class EndlessGraveyardLockedClickListener
        implements View.OnClickListener {
    EndlessGraveyardLockedClickListener(EndlessStartActivity endlessActivity) {
        activity = endlessActivity;
    }

    @Override
    public final void onClick(View view) {
        EndlessStartActivity.playClickSound(activity);
        Toast.makeText(activity.getApplicationContext(), "Complete level 1-10 to unlock. ", Toast.LENGTH_SHORT).show();
    }

    /**
     * Kept from construction; used both as the sound helper's argument and for the toast's
     * context.
     */
    private EndlessStartActivity activity;


}
