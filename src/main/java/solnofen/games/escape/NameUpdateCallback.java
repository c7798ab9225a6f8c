package solnofen.games.escape;

import android.widget.Toast;

final class NameUpdateCallback implements com.scoreloop.client.android.core.a.e {
	private EditNameActivity activity;

	NameUpdateCallback(EditNameActivity activity) {
		this.activity = activity;
	}

	private void showNetworkError() {
		if (this.activity.active) {
			Toast.makeText(this.activity.getApplicationContext(), "Network error occurred.", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public final void a(com.scoreloop.client.android.core.a.ab request) {
		EditNameActivity.hideProgress(this.activity);
		if (this.activity.active) {
			Toast.makeText(this.activity.getApplicationContext(), "Your name has updated.", Toast.LENGTH_SHORT).show();
		}
		// The activity is finished even when the toast was skipped.
		this.activity.finish();
	}

	/**
	 * am codes 1, 2 and 4 are reported as a taken name. Every other failure gets the network
	 * toast. The non-short-circuit | runs all three checks.
	 */
	@Override
	public final void a(com.scoreloop.client.android.core.a.ab request, Exception e) {
		if (e instanceof com.scoreloop.client.android.core.a.am) {
			com.scoreloop.client.android.core.a.am ame = (com.scoreloop.client.android.core.a.am) e;
			if (ame.b(1) | ame.b(4) | ame.b(2)) {
				if (this.activity.active) {
					Toast.makeText(this.activity.getApplicationContext(), "User name has been already taken.", Toast.LENGTH_SHORT).show();
				}
			} else {
				showNetworkError();
			}
		} else {
			showNetworkError();
		}
		EditNameActivity.hideProgress(this.activity);
	}
}
