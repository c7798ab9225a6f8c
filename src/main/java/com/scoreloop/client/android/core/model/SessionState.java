/*
 * Enumerates session states. Session starts in INITIAL, and its getState can switch to TIMEOUT.
 */
package com.scoreloop.client.android.core.model;

public enum SessionState {
	AUTHENTICATED, AUTHENTICATING, TIMEOUT, DEVICE_KNOWN, DEVICE_UNKNOWN, DEVICE_VERIFIED, FAILED, INITIAL, READY
}
