// Plain stand-in for the libgdx static holders (Gdx), set by AndroidApplication.
package com.badlogic.gdx;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidAudio;
import com.badlogic.gdx.backends.android.AndroidFiles;
import com.badlogic.gdx.backends.android.AndroidGL;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.backends.android.AndroidInput;

public final class f {
	public static AndroidApplication a;
	public static AndroidGraphics b;
	public static AndroidAudio c;
	public static AndroidInput d;
	public static AndroidFiles e;
	public static AndroidGL f;

	private f() {
	}
}
