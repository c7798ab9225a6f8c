// Plain stand-in for the libgdx audio: loads music and sounds that make no output.
package com.badlogic.gdx.backends.android;

public final class AndroidAudio {
	/** Music from the file; a missing file throws. */
	public com.badlogic.gdx.b.a a(AndroidFileHandle file) {
		file.readBytes();
		return new com.badlogic.gdx.b.a();
	}

	/** A sound from the file; a missing file throws. */
	public com.badlogic.gdx.b.b b(AndroidFileHandle file) {
		file.readBytes();
		return new com.badlogic.gdx.b.b();
	}
}
