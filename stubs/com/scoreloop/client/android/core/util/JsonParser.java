// A small working replacement for the SDK's JsonParser: reads typed values from a JSONObject under a
// null policy and a missing-key policy.
package com.scoreloop.client.android.core.util;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonParser {

	private Object	value;

	/**
	 * The value of the last read* call that returned true (null when a JSON null was allowed).
	 */
	public Object getValue() {
		return value;
	}

	/**
	 * The read* methods return false for a missing key and, under REQUIRES_NON_NULL_VALUE, for a JSON
	 * null; they return true otherwise and keep the value for getValue. A value of the wrong type
	 * throws JSONException.
	 */
	public boolean readString(JSONObject json, String key, NullPolicy nullPolicy) throws JSONException {
		if (!read(json, key, nullPolicy)) {
			return false;
		}
		if (value != null) {
			value = json.getString(key);
		}
		return true;
	}

	public boolean readDouble(JSONObject json, String key, NullPolicy nullPolicy) throws JSONException {
		if (!read(json, key, nullPolicy)) {
			return false;
		}
		if (value != null) {
			value = Double.valueOf(json.getDouble(key));
		}
		return true;
	}

	public boolean readInteger(JSONObject json, String key, NullPolicy nullPolicy) throws JSONException {
		if (!read(json, key, nullPolicy)) {
			return false;
		}
		if (value != null) {
			value = Integer.valueOf(json.getInt(key));
		}
		return true;
	}

	public boolean readDate(JSONObject json, String key, NullPolicy nullPolicy) throws JSONException {
		if (!read(json, key, nullPolicy)) {
			return false;
		}
		if (value != null) {
			try {
				value = DateFormats.DEFAULT.parse(json.getString(key));
			}
			catch (ParseException e) {
				throw new JSONException("value of " + key + " is not a date: " + json.getString(key));
			}
		}
		return true;
	}

	/**
	 * Returns null for a missing key under USE_NULL_WHEN_NO_KEY and for a JSON null under
	 * ALLOWS_NULL_VALUE; the other policy throws JSONException in each case.
	 */
	public String getString(JSONObject json, String key, MissingKeyPolicy missingKeyPolicy, NullPolicy nullPolicy) throws JSONException {
		return has(json, key, missingKeyPolicy, nullPolicy) ? json.getString(key) : null;
	}

	/**
	 * As getString, with 0 for an accepted missing key or JSON null.
	 */
	public int getInt(JSONObject json, String key, MissingKeyPolicy missingKeyPolicy, NullPolicy nullPolicy) throws JSONException {
		return has(json, key, missingKeyPolicy, nullPolicy) ? json.getInt(key) : 0;
	}

	private boolean read(JSONObject json, String key, NullPolicy nullPolicy) {
		value = null;
		if (!json.has(key)) {
			return false;
		}
		if (json.isNull(key)) {
			return nullPolicy == NullPolicy.ALLOWS_NULL_VALUE;
		}
		value = json.opt(key);
		return true;
	}

	private static boolean has(JSONObject json, String key, MissingKeyPolicy missingKeyPolicy, NullPolicy nullPolicy) throws JSONException {
		if (!json.has(key)) {
			if (missingKeyPolicy == MissingKeyPolicy.USE_NULL_WHEN_NO_KEY) {
				return false;
			}
			throw new JSONException("missing key " + key);
		}
		if (json.isNull(key)) {
			if (nullPolicy == NullPolicy.ALLOWS_NULL_VALUE) {
				return false;
			}
			throw new JSONException("null value for key " + key);
		}
		return true;
	}
}
