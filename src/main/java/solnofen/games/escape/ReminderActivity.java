/*
 * Shows R.layout.reminder full screen and without a title bar, and passes this activity to the
 * listeners built for the OK and Close buttons.
 */
package solnofen.games.escape;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

/**
 * Opened by HomeActivity once the counted events reach 5 while the reminder is on. OK turns the
 * reminder off for good; Close only closes.
 */
public class ReminderActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView; Android throws if one is
		// requested after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		setContentView(R.layout.reminder);
		findViewById(R.id.btn_ok).setOnClickListener(new ReminderOkListener(this));
		findViewById(R.id.btn_close).setOnClickListener(new ReminderCloseListener(this));
	}
}
