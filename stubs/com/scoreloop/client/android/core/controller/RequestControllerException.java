// A plain stand-in for the SDK's request exception: a request the server refused, with its error code.
package com.scoreloop.client.android.core.controller;

public final class RequestControllerException extends Exception {

	private final int	code;

	public RequestControllerException(int code) {
		super("request refused with code " + code);
		this.code = code;
	}

	/**
	 * Whether the server refused with this code.
	 */
	public final boolean hasDetail(int code) {
		return this.code == code;
	}
}
