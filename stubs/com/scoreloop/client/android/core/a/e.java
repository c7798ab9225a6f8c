// A plain stand-in for the SDK's request observer: told on the main thread how a request of a
// controller ended.
package com.scoreloop.client.android.core.a;

public interface e {

	/**
	 * The request succeeded.
	 */
	void a(ab controller);

	/**
	 * The request failed; a refusal by the server arrives as am.
	 */
	void a(ab controller, Exception exception);
}
