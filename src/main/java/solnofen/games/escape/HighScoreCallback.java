/*
 * Observes a Scoreloop request for the high score activity. On a response it hides progress, marks
 * the user loaded and shows the activity only the first time, then always calls loadUserInfo. On
 * failure it shows a toast only while the activity is active, sets the name text to "Error" and
 * hides progress.
 */
package solnofen.games.escape;

import android.widget.Toast;
import com.scoreloop.client.android.core.controller.RequestController;
import com.scoreloop.client.android.core.controller.RequestControllerObserver;

final class HighScoreCallback
        implements RequestControllerObserver {
    HighScoreCallback(HighScoreActivity highScoreActivity) {
        activity = highScoreActivity;
    }

    @Override
    public final void requestControllerDidReceiveResponse(RequestController source) {
        HighScoreActivity.hideProgress(activity);
        if (!activity.userLoaded) {
            HighScoreActivity.markUserLoaded(activity);
            activity.showMe();
        }

        activity.loadUserInfo();
    }

    @Override
    public final void requestControllerDidFail(RequestController source, Exception expt) {
        if (activity.active) {
            Toast.makeText(activity.getApplicationContext(), "Network error occurred.", Toast.LENGTH_SHORT).show();
        }

        // Runs whether or not the activity is active, unlike the toast above.
        activity.nameText.setText("Error");

        HighScoreActivity.hideProgress(activity);
    }

    private HighScoreActivity activity;


}
