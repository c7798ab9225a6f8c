/*
 * Holds one activity record exchanged with the server as JSON. applyJson reads its fields from a
 * server object on top of what BaseEntity reads. toJson writes message, updated_at and target_type
 * back over the base object, and collectValues offers date, message and type to the base class.
 * The constructor only runs applyJson, so every field value comes from JSON.
 */
package com.scoreloop.client.android.core.model;

import com.scoreloop.client.android.core.util.DateFormats;
import com.scoreloop.client.android.core.util.JsonParser;
import com.scoreloop.client.android.core.util.MissingKeyPolicy;
import com.scoreloop.client.android.core.util.NullPolicy;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class represents an activity object.
 */
public final class Activity extends BaseEntity {
	private final Session	session	= null;

	/**
	 * The constructor.
	 * 
	 * @param json
	 *            the JSON object
	 * @throws JSONException
	 */
	public Activity(JSONObject json) throws JSONException {
		// Because applyJson is final and calls super first, the base fields are read before the
		// activity fields.
		applyJson(json);
	}

	@Override
	protected final void collectValues(Object values) {
		super.collectValues(values);
		// Exposes updated_at under the key date and target_type under type.
		putValue(values, "date", updatedAt);
		putValue(values, "message", message);
		putValue(values, "type", targetType);
	}

	@Override
	public final void applyJson(JSONObject json) throws JSONException {
		super.applyJson(json);

		// One parser serves every read: getValue returns the value of the latest successful read,
		// so each getValue must come right after its own readString or readDate.
		final JsonParser parser = new JsonParser();
		// Each of these fields is assigned only when the parser reports a present, non-null value,
		// so a partial update keeps earlier values.
		if (parser.readString(json, "message", NullPolicy.REQUIRES_NON_NULL_VALUE)) {
			message = (String) parser.getValue();
		}
		if (parser.readString(json, "time_ago", NullPolicy.REQUIRES_NON_NULL_VALUE)) {
			timeAgo = (String) parser.getValue();
		}
		if (parser.readDate(json, "updated_at", NullPolicy.REQUIRES_NON_NULL_VALUE)) {
			updatedAt = (Date) parser.getValue();
		}
		// Unlike the other fields, target_type is overwritten with null when it is absent or null.
		targetType = parser.getString(json, "target_type", MissingKeyPolicy.USE_NULL_WHEN_NO_KEY, NullPolicy.ALLOWS_NULL_VALUE);
		if (parser.readString(json, "user_id", NullPolicy.REQUIRES_NON_NULL_VALUE)) {
			userId = (String) parser.getValue();
		}
		if (parser.readString(json, "game_id", NullPolicy.REQUIRES_NON_NULL_VALUE)) {
			gameId = (String) parser.getValue();
		}
	}

	@Override
	public final JSONObject toJson() throws JSONException {
		// Starts from the base entity's JSON and adds the activity keys to that same object.
		final JSONObject json = super.toJson();

		// JSONObject.put with a null value removes the key, so a null message or targetType leaves
		// that key out of the result.
		json.put("message", message);
		// Dates are written in DateFormats.DEFAULT, a missing one not at all; time_ago, user_id and
		// game_id are read but not written back.
		json.put("updated_at", updatedAt == null ? null : DateFormats.DEFAULT.format(updatedAt));
		json.put("target_type", targetType);

		return json;
	}

	private static String	typeName	= "activity";
	private String			message;
	private String			timeAgo;
	private Date			updatedAt;
	private String			targetType;
	private String			gameId;
	private String			userId;
}
