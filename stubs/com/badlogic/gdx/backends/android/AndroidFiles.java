// Plain stand-in for the libgdx files: an internal file is the app's asset at that path.
package com.badlogic.gdx.backends.android;

import android.content.res.AssetManager;

public final class AndroidFiles {
	private final AssetManager assets;

	AndroidFiles(AssetManager assets) {
		this.assets = assets;
	}

	/** The internal file at the path; it is opened only when read. */
	public AndroidFileHandle internal(String path) {
		return new AndroidFileHandle(assets, path);
	}
}
