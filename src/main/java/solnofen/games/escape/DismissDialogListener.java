/*
 * Dialog button handler that dismisses HomeActivity dialog id 1, whichever button was pressed.
 */
package solnofen.games.escape;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
	private HomeActivity activity;

	DismissDialogListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.activity.dismissDialog(1);
	}
}
