// Plain stand-in for the libgdx sprite: a region with position, rotation and scale; draws nothing.
package com.badlogic.gdx.graphics.g2d;

public final class c {
	private final e region;
	private float x;
	private float y;
	private float rotation;
	private float scale = 1f;

	public c(e region) {
		this.region = region;
	}

	/** Sets the position. */
	public void a(float x, float y) {
		this.x = x;
		this.y = y;
	}

	/** Sets the rotation in degrees. */
	public void a(float degrees) {
		this.rotation = degrees;
	}

	/** Sets the scale. */
	public void b(float scale) {
		this.scale = scale;
	}

	/** Draws into the batch: nothing. */
	public void a(b batch) {
	}
}
