// Plain stand-in for the libgdx application type.
package com.badlogic.gdx;

public enum i {
	Android
}
