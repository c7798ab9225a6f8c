// A plain stand-in for the SDK's request observer: told on the main thread how a request of a
// controller ended.
package com.scoreloop.client.android.core.controller;

public interface RequestControllerObserver {

	/**
	 * The request succeeded.
	 */
	void requestControllerDidReceiveResponse(RequestController controller);

	/**
	 * The request failed; a refusal by the server arrives as a RequestControllerException.
	 */
	void requestControllerDidFail(RequestController controller, Exception exception);
}
