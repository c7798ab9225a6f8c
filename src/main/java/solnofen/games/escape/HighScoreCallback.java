package solnofen.games.escape;

import android.widget.Toast;

final class HighScoreCallback
        implements com.scoreloop.client.android.core.a.e {
    HighScoreCallback(HighScoreActivity highScoreActivity) {
        activity = highScoreActivity;
    }

    @Override
    public final void a(com.scoreloop.client.android.core.a.ab source) {
        HighScoreActivity.access$200(activity);
        if (!activity.userLoaded) {
            HighScoreActivity.access$1000(activity);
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

        HighScoreActivity.access$200(activity);
    }

    private HighScoreActivity activity;


}
