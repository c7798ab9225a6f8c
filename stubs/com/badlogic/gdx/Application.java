// Plain stand-in for the libgdx application: tells its type.
package com.badlogic.gdx;

public interface Application {
	enum ApplicationType {
		/**
		 * Only Android here; libgdx's ApplicationType lists more platforms.
		 */
		Android
	}

	ApplicationType getType();
}
