package com.scoreloop.client.android.core.model;

/**
 * Exception wrapping an underlying error, which is contained in <code>cause</code>.
 */
public final class ClientException extends Exception {

	/**
	 * Keeps the wrapped error as the cause returned by getCause.
	 */
	public ClientException(String message, Throwable cause) {
		super(message, cause);
	}

}
