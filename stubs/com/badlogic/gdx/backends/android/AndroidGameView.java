// Plain stand-in for the libgdx game surface: a View that draws nothing and feeds touches and keys to the input.
package com.badlogic.gdx.backends.android;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

final class AndroidGameView extends View {
	AndroidInput input;

	AndroidGameView(Context context) {
		super(context);
		setFocusable(true);
		setFocusableInTouchMode(true);
		requestFocus();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		input.onTouch(event);
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return input.onKey(keyCode, true);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return input.onKey(keyCode, false);
	}
}
