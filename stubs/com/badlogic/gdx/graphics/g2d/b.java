// Plain stand-in for the libgdx sprite batch: draws nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class b {
	public b(byte unused) {
	}

	/** Sets the camera. */
	public void a(com.badlogic.gdx.a.a camera) {
	}

	/**
	 * Never throws, unlike libgdx on a nested begin or drawing before begin.
	 */
	public void begin() {
	}

	public void end() {
	}

	/** Draws the region at its own size. */
	public void a(e region, float x, float y) {
	}

	/** Draws the region at the size. */
	public void a(e region, float x, float y, float width, float height) {
	}

	/** Draws the texture at the size. */
	public void a(Texture texture, float x, float y, float width, float height) {
	}
}
