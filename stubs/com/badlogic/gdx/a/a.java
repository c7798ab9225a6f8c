// Plain stand-in for the libgdx orthographic camera: keeps its viewport.
package com.badlogic.gdx.a;

public final class a {
	private float width;
	private float height;
	private float depth;

	/** Sets the viewport width, height and depth. */
	public void a(float width, float height, float depth) {
		this.width = width;
		this.height = height;
		this.depth = depth;
	}
}
