/*
 * Trims the text typed into the activity's nameField and, if it is empty, shows a short toast and
 * stops. Otherwise it sets the Scoreloop session user's name, calls the activity controller's
 * submitUser and shows progress.
 */
package solnofen.games.escape;

import android.view.View;
import android.widget.Toast;

final class SaveNameClickListener implements View.OnClickListener {
	private EditNameActivity activity;

	SaveNameClickListener(EditNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		String text = activity.nameField.getText().toString().trim();
		if (text == null || "".equals(text)) {
			Toast.makeText(activity.getApplicationContext(), "Name cannot be empty", Toast.LENGTH_SHORT).show();
			return;
		}
		com.scoreloop.client.android.core.model.Session.getInstance().getUser().setName(text);
		activity.controller.submitUser();
		EditNameActivity.showProgress(activity);
	}
}
