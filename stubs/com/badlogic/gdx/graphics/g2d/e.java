// Plain stand-in for the libgdx texture region: a width-by-height piece of a texture.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public final class e {
	private final int width;
	private final int height;

	public e(Texture texture, int x, int y, int width, int height) {
		// Ignores texture, x and y, which libgdx keeps.
		this.width = width;
		this.height = height;
	}

	/** Width. */
	public int a() {
		return width;
	}

	/** Height. */
	public int b() {
		return height;
	}
}
