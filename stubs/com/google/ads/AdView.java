// Plain stand-in for the ad banner: an empty View that loads nothing.
package com.google.ads;

import android.app.Activity;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {
	public AdView(Activity activity, AdSize size, String adUnitId) {
		super(activity);
	}

	/** Would load an ad: loads nothing. */
	public void loadAd(AdRequest request) {
	}
}
