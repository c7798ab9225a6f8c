// A small working replacement for the SDK's score controller: submits a score of the session's user.
package com.scoreloop.client.android.core.controller;

import com.scoreloop.client.android.core.model.Score;

import org.json.JSONException;
import org.json.JSONObject;

public final class ScoreController extends RequestController {

	private Score	score;

	public ScoreController(RequestControllerObserver observer) {
		super(observer);
	}

	/**
	 * Submits the score as the session user's.
	 */
	public final void submitScore(Score score) {
		this.score = score;
		score.setUser(session.getUser());
		send("score.submit");
	}

	@Override
	final JSONObject createRequest(String method) throws JSONException {
		final JSONObject request = new JSONObject();
		request.put("score", score.toJson());
		return request;
	}

	@Override
	final void applyResponse(String method, JSONObject response) throws JSONException {
		final JSONObject stored = response.optJSONObject("score");
		if (stored != null) {
			score.applyJson(stored);
		}
	}
}
