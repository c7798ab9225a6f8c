// Plain stand-in for the libgdx input: touch and key state from the View, key presses to the processor.
package com.badlogic.gdx.backends.android;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.InputProcessor;

import java.util.ArrayList;
import java.util.List;

public final class AndroidInput {
	private static final int POINTERS = 20;
	private final int[] x = new int[POINTERS];
	private final int[] y = new int[POINTERS];
	private final boolean[] down = new boolean[POINTERS];
	private final boolean[] keys = new boolean[256];
	private final List<Integer> pressed = new ArrayList<Integer>();
	private InputProcessor processor;
	private boolean catchBack;

	public int getX() {
		return x[0];
	}

	public int getY() {
		return y[0];
	}

	/** Whether any pointer is down. */
	public boolean isTouched() {
		for (boolean d : down) {
			if (d) {
				return true;
			}
		}
		return false;
	}

	public int getX(int pointer) {
		return x[pointer];
	}

	public int getY(int pointer) {
		return y[pointer];
	}

	public boolean isTouched(int pointer) {
		return down[pointer];
	}

	/** Whether the key is held down. */
	public boolean isKeyPressed(int keyCode) {
		// Keys.ANY_KEY (-1) gives false here, while libgdx answers whether any key is held.
		return keyCode >= 0 && keyCode < keys.length && keys[keyCode];
	}

	/** Registers the processor that receives key presses. */
	public void setInputProcessor(InputProcessor processor) {
		this.processor = processor;
	}

	/** Whether to catch the Back key: a caught one goes to the game only, not to the activity. */
	public void setCatchBackKey(boolean catchBack) {
		this.catchBack = catchBack;
	}

	void onTouch(MotionEvent event) {
		int index = event.getActionIndex();
		int pointer = event.getPointerId(index);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			setPointer(pointer, event.getX(index), event.getY(index), true);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			setPointer(pointer, event.getX(index), event.getY(index), false);
			break;
		case MotionEvent.ACTION_CANCEL:
			for (int i = 0; i < POINTERS; i++) {
				down[i] = false;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			for (int i = 0; i < event.getPointerCount(); i++) {
				setPointer(event.getPointerId(i), event.getX(i), event.getY(i), true);
			}
			break;
		}
	}

	private void setPointer(int pointer, float px, float py, boolean isDown) {
		if (pointer < POINTERS) {
			x[pointer] = (int) px;
			y[pointer] = (int) py;
			down[pointer] = isDown;
		}
	}

	/** Records the key; a press waits for the next frame. Returns whether the key is consumed. */
	boolean onKey(int keyCode, boolean isDown) {
		if (keyCode >= 0 && keyCode < keys.length) {
			keys[keyCode] = isDown;
		}
		if (isDown) {
			pressed.add(keyCode);
		}
		return keyCode == KeyEvent.KEYCODE_BACK && catchBack;
	}

	void deliverKeys() {
		for (int keyCode : pressed) {
			if (processor != null) {
				// Only key presses reach the processor here; libgdx also passes key releases and
				// touches to it.
				processor.keyDown(keyCode);
			}
		}
		pressed.clear();
	}
}
