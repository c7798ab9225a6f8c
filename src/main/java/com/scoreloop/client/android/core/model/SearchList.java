package com.scoreloop.client.android.core.model;

import com.scoreloop.client.android.core.util.JsonParser;
import com.scoreloop.client.android.core.util.NullPolicy;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class represents a search list object.
 */
public final class SearchList extends BaseEntity {

	/** The user's first search list, or the default one. */
	public static SearchList getFirst() {
		// Falls back to findDefault when there is no session or the user has no lists.
		final Session session = Session.getInstance();
		if (session != null) {
			List list = session.getUser().getSearchLists();
			if (list != null && list.size() > 0) {
				return (SearchList) list.get(0);
			}
		}
		
		return findDefault();
	}
	
	public static SearchList findDefault() {
		final Session session = Session.getInstance();
		if (session != null) {
			List list = session.getUser().getSearchLists();
			if (list != null) {
				// Identifiers are matched ignoring case, and the first match wins.
				for (Object item : list) {
					SearchList searchList = (SearchList) item;
					if ("428a66d4-e6ca-4ff0-b7ea-f482ba4541a1".equalsIgnoreCase(searchList.getIdentifier())) {
						return searchList;
					}
				}
			}
		}
		
		// When nothing matches, a new instance with an empty name is built on each call, so
		// callers must not compare results by reference.
		return new SearchList("428a66d4-e6ca-4ff0-b7ea-f482ba4541a1", "");			
	}
	 

	/** The local search list. */
	public static SearchList getLocal() {
		// Created on first use and reused afterwards.
		if (instance == null) {
			instance = new SearchList("#local");
		}
		return instance;
	}

	private SearchList(String identifier) {
		super(identifier);
	}

	private SearchList(String identifier, String name) {
		this(identifier);
		this.name = name;
	}

	/**
	 * The constructor.
	 * 
	 * @param json
	 *            the JSON object
	 * @throws JSONException
	 */
	public SearchList(JSONObject json) throws JSONException {
		applyJson(json);
	}

	@Override
	public final void applyJson(JSONObject json) throws JSONException {
		super.applyJson(json);

		final JsonParser parser = new JsonParser();
		// name keeps its previous value when the key is missing or null.
		if (parser.readString(json, "name", NullPolicy.REQUIRES_NON_NULL_VALUE)) {
			name = (String) parser.getValue();
		}
	}

	@Override
	public final JSONObject toJson() throws JSONException {
		final JSONObject json = super.toJson();

		json.put("name", name);

		return json;
	}

	/**
	 * Returns a string conversion of the search list.
	 * 
	 * @return the search list as a string
	 */
	@Override
	public final String toString() {
		// Returns null for a list whose name was never set.
		return name;
	}

	private String				name;

	private static SearchList	instance;

	private static String		typeName	= "search_list";
}
