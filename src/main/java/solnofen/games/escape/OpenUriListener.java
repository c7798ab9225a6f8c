/*
 * Click handler that plays the HomeActivity click sound, then opens the URI held in the uri string
 * resource with an ACTION_VIEW Intent.
 */
package solnofen.games.escape;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class OpenUriListener implements View.OnClickListener {
	private HomeActivity activity;

	OpenUriListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		HomeActivity.playClickSound(this.activity);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(this.activity.getString(R.string.uri)));
		this.activity.startActivity(intent);
	}
}
