/*
 * Shows a full-screen form with a name field, update and cancel buttons and a progress bar, and
 * builds a Scoreloop UserController whose callback receives this activity. The click listeners and
 * the callback also get the activity and reach its package-visible fields. showProgress and
 * hideProgress switch the bar and all three inputs together, so nothing can be edited or pressed
 * again while a request runs.
 */
package solnofen.games.escape;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import com.scoreloop.client.android.core.controller.UserController;

public class EditNameActivity extends Activity {
	Button updateButton;
	Button cancelButton;
	ProgressBar progressBar;
	EditText nameField;
	UserController controller;
	/**
	 * Starts true and drops to false in onDestroy, so code that still holds this activity can tell
	 * it has been torn down.
	 */
	boolean active = true;

	// Hides the progress bar and enables the input again.
	static void hideProgress(EditNameActivity activity) {
		activity.progressBar.setVisibility(View.GONE);
		activity.updateButton.setEnabled(true);
		activity.cancelButton.setEnabled(true);
		activity.nameField.setEnabled(true);
	}

	// Shows the progress bar and blocks the input.
	static void showProgress(EditNameActivity activity) {
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.updateButton.setEnabled(false);
		activity.cancelButton.setEnabled(false);
		activity.nameField.setEnabled(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		setContentView(R.layout.edit_name);
		progressBar = (ProgressBar) findViewById(R.id.progress);
		nameField = (EditText) findViewById(R.id.name);
		updateButton = (Button) findViewById(R.id.update);
		cancelButton = (Button) findViewById(R.id.cancel);
		// Assigned before the listeners are attached, so controller is already set by the time a
		// click reaches them.
		controller = new UserController(new NameUpdateCallback(this));
		// Set on click listeners.
		updateButton.setOnClickListener(new SaveNameClickListener(this));
		cancelButton.setOnClickListener(new FinishClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		active = false;
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
}
