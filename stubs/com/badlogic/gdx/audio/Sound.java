// Plain stand-in for the libgdx sound: playing makes no output.
package com.badlogic.gdx.audio;

/**
 * play returns nothing here, unlike libgdx, whose play returns a sound id.
 */
public final class Sound {
	/** Plays at full volume. */
	public void play() {
	}

	/** Plays at the volume. */
	public void play(float volume) {
	}

	/** Disposes. */
	public void dispose() {
	}
}
