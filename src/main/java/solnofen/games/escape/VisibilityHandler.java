/*
 * Handler that hides the activity's adView on message code 0 and shows it on code 1, ignoring
 * other codes. The no-argument constructor binds it to the creating thread's looper.
 */
package solnofen.games.escape;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class VisibilityHandler extends Handler {
	
	private GameActivity activity;
	
	 VisibilityHandler(final GameActivity activity) {
		    super();
		    this.activity = activity;
	 }
	
	 @Override
	 public final void handleMessage(final Message message) {
	        switch (message.what) {
	          case 0:
	            activity.adView.setVisibility(View.GONE);
	            break;
	          case 1:
	            activity.adView.setVisibility(View.VISIBLE);
	            break;
	        }
	 }
}
