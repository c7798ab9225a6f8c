// Plain stand-in for the libgdx text bounds: width and height.
package com.badlogic.gdx.graphics.g2d;

public final class d {
	public float a;
	public float b;
}
