// Plain stand-in for the libgdx input processor: receives key presses.
package com.badlogic.gdx;

public interface e {
	boolean a(int keyCode);
}
