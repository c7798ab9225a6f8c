/*
 * Adapts JsonStore to Stamp objects. fromJson and toJson convert between Stamp and JSONObject, and
 * getStoreIdentifier returns a fixed identifier string. The Context constructor passes the context
 * on to JsonStore.
 */
package com.scoreloop.client.android.core.model;

import android.content.Context;

import com.scoreloop.client.android.core.util.JsonStore;

import org.json.JSONException;
import org.json.JSONObject;

public final class StampCodec extends JsonStore {

	public StampCodec() {}

	public StampCodec(Context context) {
		super(context);
	}

	@Override
	protected final Object fromJson(JSONObject json) throws JSONException {
		return new Stamp(json);
	}

	@Override
	protected final String getStoreIdentifier() {
		return "edce0eda-3cc1-4144-b11f-c4bbe62da4a6";
	}

	@Override
	protected final JSONObject toJson(Object object) throws JSONException {
		// Any object other than a Stamp fails this cast with ClassCastException.
		return ((Stamp) object).toJson();
	}

}
