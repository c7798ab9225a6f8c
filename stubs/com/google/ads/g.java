// Plain stand-in for the ad banner size.
package com.google.ads;

public final class g {
	public static final g a = new g();

	private g() {
	}
}
