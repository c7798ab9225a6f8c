/*
 * Dialog button handler that resets the saved level to 1 and then starts GameActivity from
 * HomeActivity, whichever button was pressed.
 */
package solnofen.games.escape;

import android.content.DialogInterface;
import android.content.Intent;

final class StartGameDialogListener implements DialogInterface.OnClickListener {
	private HomeActivity activity;

	StartGameDialogListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Prefs.setLevel(this.activity.getApplicationContext(), 1);
		this.activity.startActivity(new Intent(this.activity, GameActivity.class));
	}
}
