// A small working replacement for the SDK's BaseEntity: an entity with a server identifier that it
// reads from and writes to JSON under the key "id".
package com.scoreloop.client.android.core.model;

import com.scoreloop.client.android.core.util.JsonParser;
import com.scoreloop.client.android.core.util.NullPolicy;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseEntity {

	private String	identifier;

	protected BaseEntity() {}

	protected BaseEntity(String identifier) {
		this.identifier = identifier;
	}

	public final String getIdentifier() {
		return identifier;
	}

	/**
	 * The identifier is taken only when present and non-null, so a partial update keeps it.
	 */
	public void applyJson(JSONObject json) throws JSONException {
		final JsonParser parser = new JsonParser();
		if (parser.readString(json, "id", NullPolicy.REQUIRES_NON_NULL_VALUE)) {
			identifier = (String) parser.getValue();
		}
	}

	/**
	 * A null identifier writes no "id" key.
	 */
	public JSONObject toJson() throws JSONException {
		final JSONObject json = new JSONObject();
		json.put("id", identifier);
		return json;
	}

	/**
	 * Puts the entity's values into a Map passed as values.
	 */
	protected void collectValues(Object values) {
		putValue(values, "id", identifier);
	}

	protected final void putValue(Object values, String key, Object value) {
		((Map) values).put(key, value);
	}
}
