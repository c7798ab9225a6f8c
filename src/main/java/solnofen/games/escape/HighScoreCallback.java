package solnofen.games.escape;

import android.widget.Toast;

final class HighScoreCallback
        implements com.scoreloop.client.android.core.a.e {
    HighScoreCallback(HighScoreActivity highScoreActivity) {
        activity = highScoreActivity;
    }

    @Override
    public final void a(com.scoreloop.client.android.core.a.ab source) {
        HighScoreActivity.hideProgress(activity);
        if (!activity.userLoaded) {
            HighScoreActivity.markUserLoaded(activity);
            activity.showMe();
        }

        activity.loadUserInfo();
    }

    @Override
    public final void a(com.scoreloop.client.android.core.a.ab source, Exception expt) {
        if (activity.active) {
            Toast.makeText(activity.getApplicationContext(), "Network error occurred.", 0).show();
        }

        activity.nameText.setText("Error");

        HighScoreActivity.hideProgress(activity);
    }

    private HighScoreActivity activity;


}
