// A small working replacement for the SDK's user controller: loads the session's user (which
// authenticates the session) and submits the user's changed name.
package com.scoreloop.client.android.core.controller;

import com.scoreloop.client.android.core.model.SessionState;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserController extends RequestController {

	public UserController(RequestControllerObserver observer) {
		super(observer);
	}

	/**
	 * Loads this device's user into the session.
	 */
	public final void loadUser() {
		send("user.load");
	}

	/**
	 * Submits the session user as it is now; a refused name is replaced by the stored one.
	 */
	public final void submitUser() {
		send("user.update");
	}

	@Override
	final JSONObject createRequest(String method) throws JSONException {
		final JSONObject request = new JSONObject();
		if ("user.load".equals(method)) {
			request.put("device_id", session.getStatsStore().getDeviceIdentifier());
		}
		else {
			request.put("user", session.getUser().toJson());
		}
		return request;
	}

	@Override
	final void applyResponse(String method, JSONObject response) throws JSONException {
		final JSONObject user = response.optJSONObject("user");
		if (user != null) {
			session.getUser().applyJson(user);
			session.setState(SessionState.AUTHENTICATED);
		}
	}
}
