// Plain stand-in for the libgdx GL interface: every call does nothing.
package com.badlogic.gdx.backends.android;

public final class AndroidGL {
	public void glClear(int mask) {
	}

	public void glEnable(int cap) {
	}
}
