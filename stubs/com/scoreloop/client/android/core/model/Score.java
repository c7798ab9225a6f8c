// A small working replacement for the SDK's Score: a result with an optional minor result, the user
// who made it and, in a ranked list, its rank.
package com.scoreloop.client.android.core.model;

import com.scoreloop.client.android.core.util.JsonParser;
import com.scoreloop.client.android.core.util.NullPolicy;

import org.json.JSONException;
import org.json.JSONObject;

public final class Score extends BaseEntity {

	private Double	result;
	private Double	minorResult;
	private Integer	rank;
	private User	user;

	public Score(Double result) {
		this.result = result;
	}

	public Score(JSONObject json) throws JSONException {
		applyJson(json);
	}

	public Double getResult() {
		return result;
	}

	public Double getMinorResult() {
		return minorResult;
	}

	public Integer getRank() {
		return rank;
	}

	public void setRank(Integer rank) {
		this.rank = rank;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	@Override
	public void applyJson(JSONObject json) throws JSONException {
		super.applyJson(json);
		final JsonParser parser = new JsonParser();
		if (parser.readDouble(json, "result", NullPolicy.REQUIRES_NON_NULL_VALUE)) {
			result = (Double) parser.getValue();
		}
		if (parser.readDouble(json, "minor_result", NullPolicy.REQUIRES_NON_NULL_VALUE)) {
			minorResult = (Double) parser.getValue();
		}
		if (json.optJSONObject("user") != null) {
			user = new User(json.getJSONObject("user"));
		}
	}

	/**
	 * The user is written by identifier only, as user_id.
	 */
	@Override
	public JSONObject toJson() throws JSONException {
		final JSONObject json = super.toJson();
		json.put("result", result);
		json.put("minor_result", minorResult);
		json.put("user_id", user == null ? null : user.getIdentifier());
		return json;
	}
}
