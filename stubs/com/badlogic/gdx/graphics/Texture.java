// Plain stand-in for the libgdx texture: reads the file and its PNG size, uploads nothing.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.backends.android.AndroidFileHandle;

public final class Texture {
	public final int width;
	public final int height;

	/** Reads the file (a missing file throws); the size comes from a PNG's IHDR header. */
	public Texture(AndroidFileHandle file) {
		byte[] data = file.readBytes();
		if (data.length >= 24 && data[1] == 'P' && data[2] == 'N' && data[3] == 'G') {
			width = readInt(data, 16);
			height = readInt(data, 20);
		} else {
			// Non-PNG images get size 0 here; libgdx decodes JPEG and BMP sizes.
			width = 0;
			height = 0;
		}
	}

	private static int readInt(byte[] data, int at) {
		return (data[at] & 0xff) << 24 | (data[at + 1] & 0xff) << 16 | (data[at + 2] & 0xff) << 8 | (data[at + 3] & 0xff);
	}

	/** Disposes. */
	public void dispose() {
	}
}
