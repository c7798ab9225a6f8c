// Plain stand-in for the libgdx audio: loads music and sounds that make no output.
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public final class AndroidAudio {
	/** Music from the file; a missing file throws. */
	public Music newMusic(AndroidFileHandle file) {
		file.readBytes();
		return new Music();
	}

	/** A sound from the file; a missing file throws. */
	public Sound newSound(AndroidFileHandle file) {
		file.readBytes();
		return new Sound();
	}
}
