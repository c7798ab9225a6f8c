/*
 * Holds one rule read from JSON: a decoration string plus integer threshold and value fields. The
 * constructor fills all three once, and the class has no accessors.
 */
package com.scoreloop.client.android.core.model;

import com.scoreloop.client.android.core.util.JsonParser;
import com.scoreloop.client.android.core.util.MissingKeyPolicy;
import com.scoreloop.client.android.core.util.NullPolicy;

import org.json.JSONException;
import org.json.JSONObject;

final class DecorationRule {

	private final String	decoration;
	private final int		threshold;
	private final int		value;

	/**
	 * Uses one parser and the same USE_NULL_WHEN_NO_KEY and ALLOWS_NULL_VALUE policies for every
	 * key; any JSONException propagates to the caller.
	 */
	public DecorationRule(JSONObject json) throws JSONException {
		final JsonParser parser = new JsonParser();
		decoration = parser.getString(json, "decoration", MissingKeyPolicy.USE_NULL_WHEN_NO_KEY, NullPolicy.ALLOWS_NULL_VALUE);
		threshold = parser.getInt(json, "threshold", MissingKeyPolicy.USE_NULL_WHEN_NO_KEY, NullPolicy.ALLOWS_NULL_VALUE);
		value = parser.getInt(json, "value", MissingKeyPolicy.USE_NULL_WHEN_NO_KEY, NullPolicy.ALLOWS_NULL_VALUE);
	}
}
