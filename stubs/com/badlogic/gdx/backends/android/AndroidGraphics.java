// Plain stand-in for the libgdx graphics: the View's size and the frame delta.
package com.badlogic.gdx.backends.android;

import android.view.View;

public final class AndroidGraphics {
	private final View view;
	float delta;

	AndroidGraphics(View view) {
		this.view = view;
	}

	/** Width in pixels: the View's, or the display's until it is laid out. */
	public int getWidth() {
		int width = view.getWidth();
		return width > 0 ? width : view.getResources().getDisplayMetrics().widthPixels;
	}

	/** Height in pixels: the View's, or the display's until it is laid out. */
	public int getHeight() {
		int height = view.getHeight();
		return height > 0 ? height : view.getResources().getDisplayMetrics().heightPixels;
	}

	/** Seconds between the last two frames. */
	public float getDeltaTime() {
		return delta;
	}
}
