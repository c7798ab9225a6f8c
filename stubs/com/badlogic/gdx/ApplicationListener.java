// Plain stand-in for the libgdx application listener: create, render, pause, dispose.
package com.badlogic.gdx;

/**
 * Lacks the resize and resume of libgdx's listener.
 */
public interface ApplicationListener {
	void create();

	void render();

	void pause();

	void dispose();
}
