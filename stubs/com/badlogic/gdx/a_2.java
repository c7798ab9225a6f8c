// Plain stand-in for the libgdx application listener: create, render, pause, dispose.
package com.badlogic.gdx;

public interface a_2 {
	void a();

	void b();

	void c();

	void d();
}
