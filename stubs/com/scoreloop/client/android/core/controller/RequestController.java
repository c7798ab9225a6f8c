// A small working replacement for the SDK's request controller: sends a request of the current
// session to its connection and tells its observer, on the main thread after the call has returned,
// whether it succeeded.
package com.scoreloop.client.android.core.controller;

import android.os.Handler;
import android.os.Looper;

import com.scoreloop.client.android.core.model.Session;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class RequestController {

	private final RequestControllerObserver		observer;
	final Session		session;

	RequestController(RequestControllerObserver observer) {
		this.observer = observer;
		this.session = Session.getInstance();
	}

	/**
	 * The request is built now; it is sent, its answer applied and the observer told in a message
	 * to the main looper. An answer with an error is applied too, then reported as a RequestControllerException.
	 */
	final void send(final String method) {
		JSONObject built = null;
		Exception failed = null;
		try {
			built = createRequest(method);
		}
		catch (JSONException exception) {
			failed = exception;
		}
		final JSONObject request = built;
		final Exception buildFailure = failed;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				try {
					if (buildFailure != null) {
						throw buildFailure;
					}
					final JSONObject response = session.getConnection().request(method, request);
					applyResponse(method, response);
					final JSONObject error = response.optJSONObject("error");
					if (error != null) {
						throw new RequestControllerException(error.getInt("code"));
					}
				}
				catch (Exception exception) {
					observer.requestControllerDidFail(RequestController.this, exception);
					return;
				}
				observer.requestControllerDidReceiveResponse(RequestController.this);
			}
		});
	}

	abstract JSONObject createRequest(String method) throws JSONException;

	abstract void applyResponse(String method, JSONObject response) throws JSONException;
}
