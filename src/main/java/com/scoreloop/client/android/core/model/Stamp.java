/*
 * Pairs an identifier string with a date. A stamp is either made fresh, from a random UUID with a
 * -generated suffix and the current time, or read back from JSON. toJson writes the date as epoch
 * milliseconds, so the JSON constructor restores it exactly.
 */
package com.scoreloop.client.android.core.model;

import java.util.Date;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class Stamp {

	private final String	uuid;
	private final Date		date;

	public Stamp() {
		uuid = UUID.randomUUID().toString() + "-generated";
		date = new Date();
	}

	public Stamp(JSONObject json) throws JSONException {
		uuid = json.getString("uuid");
		date = new Date(json.getLong("date"));
	}

	public final String getUuid() {
		return uuid;
	}

	public final JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("uuid", uuid);
		json.put("date", date.getTime());

		return json;
	}

}
