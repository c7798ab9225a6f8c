// Plain stand-in for the libgdx music: keeps its state (playing, looping), makes no output.
package com.badlogic.gdx.b;

public final class a {
	private boolean playing;
	private boolean looping;

	/** Plays. */
	public void a() {
		playing = true;
	}

	/** Pauses. */
	public void b() {
		playing = false;
	}

	/** Whether it is playing. */
	public boolean c() {
		return playing;
	}

	/** Loops. */
	public void d() {
		looping = true;
	}

	/** Disposes: it stops. */
	public void e() {
		playing = false;
	}
}
