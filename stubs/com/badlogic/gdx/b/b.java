// Plain stand-in for the libgdx sound: playing makes no output.
package com.badlogic.gdx.b;

public final class b {
	/** Plays at full volume. */
	public void a() {
	}

	/** Plays at the volume. */
	public void a(float volume) {
	}

	/** Disposes. */
	public void b() {
	}
}
