// Plain stand-in for the libgdx input processor: receives key presses.
package com.badlogic.gdx;

public interface InputProcessor {
	/**
	 * Only keyDown here; libgdx's interface has more events.
	 */
	boolean keyDown(int keyCode);
}
