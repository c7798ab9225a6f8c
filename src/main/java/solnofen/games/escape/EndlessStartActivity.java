/*
 * Presents the endless-mode picker: five image buttons, one per area, each wired in onCreate to
 * either a playing listener or a locked listener. The lock state comes from Prefs, and a true flag
 * swaps in the locked image and the locked listener. The static helpers playClickSound and
 * startLevel take the activity so that listeners can call them; startLevel hands a level number to
 * GameActivity under key_level and closes this dialog.
 */
package solnofen.games.escape;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

public class EndlessStartActivity extends Activity {

    /**
     * Read once from Prefs in onCreate, so a settings change shows only when the activity is
     * created again.
     */
    boolean soundEnabled = false;

    // Plays the click sound if sound is on.
    static void playClickSound(EndlessStartActivity activity) {
        if (activity.soundEnabled) {
            // Each click makes a fresh player and gives it a completion listener, so quick
            // repeated clicks each play their own sound.
            MediaPlayer player = MediaPlayer.create(activity.getApplicationContext(), R.raw.btn_click);
            player.start();
            player.setOnCompletionListener(new ReleaseOnCompletionListener(activity));
        }
    }

    // Starts the game at the given level and closes this dialog.
    static void startLevel(EndlessStartActivity activity, int level) {
        Intent intent = new Intent(activity, GameActivity.class);
        intent.putExtra("key_level", level);
        activity.startActivity(intent);
        // Because this dialog is finished, Back from the game does not return to it.
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        setContentView(R.layout.endless_dialog);
        soundEnabled = Prefs.isAudio(getApplicationContext());
        // The forest button has no lock check and always gets the playing listener.
        ImageView forest = (ImageView) findViewById(R.id.forest_btn);
        forest.setOnClickListener(new EndlessStartClickListener(this));
        ImageView graveyard = (ImageView) findViewById(R.id.graveyard_btn);
        // The next four areas repeat one pattern: a true flag means the locked image plus the
        // locked listener, and a false flag keeps the layout image with the playing listener.
        if (Prefs.isGraveyard(getApplicationContext())) {
            graveyard.setImageResource(R.drawable.locked_btn);
            graveyard.setOnClickListener(new EndlessGraveyardLockedClickListener(this));
        } else {
            graveyard.setOnClickListener(new EndlessLevelTwoClickListener(this));
        }
        ImageView snowfield = (ImageView) findViewById(R.id.snowfield_btn);
        if (Prefs.isSnowfield(getApplicationContext())) {
            snowfield.setImageResource(R.drawable.locked_btn);
            snowfield.setOnClickListener(new EndlessSnowfieldLockedClickListener(this));
        } else {
            snowfield.setOnClickListener(new EndlessLevelThreeClickListener(this));
        }
        ImageView desert = (ImageView) findViewById(R.id.desert_btn);
        if (Prefs.isDesert(getApplicationContext())) {
            desert.setImageResource(R.drawable.locked_btn);
            desert.setOnClickListener(new EndlessDesertLockedClickListener(this));
        } else {
            desert.setOnClickListener(new EndlessLevelClickListener(this));
        }
        ImageView beach = (ImageView) findViewById(R.id.beach_btn);
        if (Prefs.isBeach(getApplicationContext())) {
            beach.setImageResource(R.drawable.locked_btn);
            beach.setOnClickListener(new EndlessBeachLockedClickListener(this));
        } else {
            beach.setOnClickListener(new EndlessRunClickListener(this));
        }
    }
}
