// Plain stand-in for the libgdx music: keeps its state (playing, looping), makes no output.
package com.badlogic.gdx.audio;

public final class Music {
	private boolean playing;
	private boolean looping;

	/** Plays. */
	public void play() {
		playing = true;
	}

	/** Pauses. */
	public void pause() {
		playing = false;
	}

	/** Whether it is playing. */
	public boolean isPlaying() {
		// Unlike libgdx, stays true past where unlooped music ends.
		return playing;
	}

	/** Whether it starts again at its end. */
	public void setLooping(boolean isLooping) {
		looping = isLooping;
	}

	/** Disposes: it stops. */
	public void dispose() {
		playing = false;
	}
}
