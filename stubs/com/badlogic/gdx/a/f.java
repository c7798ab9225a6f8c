// Plain stand-in for the libgdx 3-vector: a is x, b is y (z is never used).
package com.badlogic.gdx.a;

public final class f {
	public float a;
	public float b;

	public f a(float x, float y) {
		this.a = x;
		this.b = y;
		return this;
	}
}
