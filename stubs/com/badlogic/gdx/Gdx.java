// Plain stand-in for the libgdx static holders, set by AndroidApplication.
package com.badlogic.gdx;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidAudio;
import com.badlogic.gdx.backends.android.AndroidFiles;
import com.badlogic.gdx.backends.android.AndroidGL;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.backends.android.AndroidInput;

public final class Gdx {
	/**
	 * Typed as Android classes here; libgdx types these fields by interfaces.
	 */
	public static AndroidApplication app;
	public static AndroidGraphics graphics;
	public static AndroidAudio audio;
	public static AndroidInput input;
	public static AndroidFiles files;
	public static AndroidGL gl;

	private Gdx() {
	}
}
