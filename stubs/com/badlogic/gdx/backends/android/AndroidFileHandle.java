// Plain stand-in for the libgdx file handle: an asset read through the AssetManager.
package com.badlogic.gdx.backends.android;

import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class AndroidFileHandle {
	private final AssetManager assets;
	private final String path;

	AndroidFileHandle(AssetManager assets, String path) {
		this.assets = assets;
		this.path = path;
	}

	/** The whole file; a missing or unreadable file throws a RuntimeException, as the engine's loader does. */
	public byte[] readBytes() {
		try (InputStream in = assets.open(path)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} catch (IOException e) {
			// A plain RuntimeException here. libgdx throws its GdxRuntimeException subclass, so a
			// catch of that type misses this one.
			throw new RuntimeException("Error reading file: " + path + " (Internal)", e);
		}
	}

	public String readString() {
		return new String(readBytes(), java.nio.charset.StandardCharsets.UTF_8);
	}
}
