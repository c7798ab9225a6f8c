// Plain stand-in for the libgdx rectangle.
package com.badlogic.gdx.a;

public final class b {
	public float x;
	public float y;
	public float width;
	public float height;
}
