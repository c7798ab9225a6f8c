package solnofen.games.escape;

import android.view.View;

/**
 * Click listener on the home screen that plays the click sound and shows dialog 1.
 */
final class HomeMenuListener implements View.OnClickListener {

    private HomeActivity activity;

    /**
     * playClickSound always runs before dialog 1 is shown, on every click.
     */
    HomeMenuListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        HomeActivity.playClickSound(activity);
        activity.showDialog(1);
    }
}
