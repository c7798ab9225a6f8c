/*
 * Observes the name-update request of EditNameActivity. Success hides the progress indicator,
 * shows a confirmation toast while active, and closes the activity. Failure picks a message from
 * the exception's details and hides the progress indicator, but leaves the activity open so
 * another name can be tried.
 */
package solnofen.games.escape;

import android.widget.Toast;
import com.scoreloop.client.android.core.controller.RequestController;
import com.scoreloop.client.android.core.controller.RequestControllerException;
import com.scoreloop.client.android.core.controller.RequestControllerObserver;

final class NameUpdateCallback implements RequestControllerObserver {
	private EditNameActivity activity;

	NameUpdateCallback(EditNameActivity activity) {
		this.activity = activity;
	}

	/**
	 * The active check keeps toasts from showing once the activity is no longer active.
	 */
	private void showNetworkError() {
		if (this.activity.active) {
			Toast.makeText(this.activity.getApplicationContext(), "Network error occurred.", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public final void requestControllerDidReceiveResponse(RequestController request) {
		EditNameActivity.hideProgress(this.activity);
		if (this.activity.active) {
			Toast.makeText(this.activity.getApplicationContext(), "Your name has updated.", Toast.LENGTH_SHORT).show();
		}
		// The activity is finished even when it is not active, so the edit screen closes in every
		// success case.
		this.activity.finish();
	}

	/**
	 * Refusal details 1, 2 and 4 are reported as a taken name. Every other failure gets the network
	 * toast. The non-short-circuit | runs all three checks.
	 */
	@Override
	public final void requestControllerDidFail(RequestController request, Exception e) {
		if (e instanceof RequestControllerException) {
			RequestControllerException ame = (RequestControllerException) e;
			if (ame.hasDetail(1) | ame.hasDetail(4) | ame.hasDetail(2)) {
				if (this.activity.active) {
					Toast.makeText(this.activity.getApplicationContext(), "User name has been already taken.", Toast.LENGTH_SHORT).show();
				}
			} else {
				showNetworkError();
			}
		} else {
			showNetworkError();
		}
		// This runs after every failure branch, so progress never stays visible after a failed
		// request.
		EditNameActivity.hideProgress(this.activity);
	}
}
