// Plain stand-in for the libgdx 2-vector: a is x, b is y.
package com.badlogic.gdx.a;

public final class g {
	public float a;
	public float b;

	public g() {
	}

	public g(float x, float y) {
		this.a = x;
		this.b = y;
	}

	public g a(float x, float y) {
		this.a = x;
		this.b = y;
		return this;
	}
}
