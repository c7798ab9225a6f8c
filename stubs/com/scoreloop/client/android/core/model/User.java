// A small working replacement for the SDK's User: the identifier and name the server gives a player;
// two users are equal when they have the same identifier.
package com.scoreloop.client.android.core.model;

import com.scoreloop.client.android.core.util.JsonParser;
import com.scoreloop.client.android.core.util.NullPolicy;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class User extends BaseEntity {

	private String		name;
	private final List	searchLists	= new ArrayList();

	public User() {}

	public User(JSONObject json) throws JSONException {
		applyJson(json);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List getSearchLists() {
		return searchLists;
	}

	@Override
	public void applyJson(JSONObject json) throws JSONException {
		super.applyJson(json);
		final JsonParser parser = new JsonParser();
		if (parser.readString(json, "name", NullPolicy.REQUIRES_NON_NULL_VALUE)) {
			name = (String) parser.getValue();
		}
	}

	@Override
	public JSONObject toJson() throws JSONException {
		final JSONObject json = super.toJson();
		json.put("name", name);
		return json;
	}

	/**
	 * A user the server has not identified yet equals only itself.
	 */
	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		return object instanceof User && getIdentifier() != null && getIdentifier().equals(((User) object).getIdentifier());
	}

	@Override
	public int hashCode() {
		return getIdentifier() == null ? System.identityHashCode(this) : getIdentifier().hashCode();
	}
}
