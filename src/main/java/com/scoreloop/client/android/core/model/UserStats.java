/*
 * Holds statistics for one user: a winning probability and counts of challenges lost and won,
 * filled in by applyJson. Each field changes only when its parser read call returns true.
 * Otherwise the field keeps its previous value, which is null before the first successful read.
 */
package com.scoreloop.client.android.core.model;

import com.scoreloop.client.android.core.util.JsonParser;
import com.scoreloop.client.android.core.util.NullPolicy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class represents a user-stats object.
 * 
 * A user-stats object contains detailed statistics about a user.
 */
public final class UserStats {

	/**
	 * The constructor.
	 * 
	 * @param user
	 *            the user
	 */
	public UserStats(User user) {
		super();
		this.user = user;
	}

	/**
	 * Package-private and safe to call repeatedly; each call overwrites only the fields whose read
	 * succeeds.
	 */
	final void applyJson(JSONObject json) throws JSONException {
		final JsonParser parser = new JsonParser();
		if (parser.readDouble(json, "winning_probability", NullPolicy.REQUIRES_NON_NULL_VALUE)) {
			winningProbability = (Double) parser.getValue();
		}
		if (parser.readInteger(json, "challenges_lost", NullPolicy.REQUIRES_NON_NULL_VALUE)) {
			challengesLost = (Integer) parser.getValue();
		}
		if (parser.readInteger(json, "challenges_won", NullPolicy.REQUIRES_NON_NULL_VALUE)) {
			challengesWon = (Integer) parser.getValue();
		}
	}

	private User	user;

	private Double		winningProbability;

	private Integer		challengesLost;

	private Integer		challengesWon;
}
