// A plain in-process stand-in for the game server behind the SDK's Connection: it sends nothing over
// the network (the URL is only kept) and answers each request from the users and scores it holds.
// It starts empty; one connection serves the process, as the app builds one client per process.
package com.scoreloop.client.android.core.server;

import com.scoreloop.client.android.core.model.NameSource;
import com.scoreloop.client.android.core.util.JsonParser;
import com.scoreloop.client.android.core.util.MissingKeyPolicy;
import com.scoreloop.client.android.core.util.NullPolicy;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Connection {

	/**
	 * Error code of a name update refused because another user holds the name.
	 */
	private static final int		NAME_TAKEN	= 1;
	/**
	 * Error code of a request about a user the server does not know.
	 */
	private static final int		NOT_FOUND	= 404;

	private final URL				url;
	private JSONObject				credentials;
	private String					userAgent;
	/**
	 * Each user as {id, name, device_id}.
	 */
	private final List<JSONObject>	users		= new ArrayList<JSONObject>();
	/**
	 * Each submitted score as {id, result, minor_result, user_id}, in order of submission.
	 */
	private final List<JSONObject>	scores		= new ArrayList<JSONObject>();

	public Connection(URL url) {
		this.url = url;
	}

	public void setCredentials(JSONObject credentials) {
		this.credentials = credentials;
	}

	public void setUserAgent(String userAgent) {
		this.userAgent = userAgent;
	}

	/**
	 * Handles one request and returns the server's answer; a refused request answers with
	 * {"error": {"code": n}}. The methods:
	 * <ul>
	 * <li>"user.load" {device_id}: the device's user, made on first load with a generated free name.</li>
	 * <li>"user.update" {user: {id, name}}: stores the name unless another user holds it; the answer
	 * carries the user as stored either way.</li>
	 * <li>"score.submit" {score: {result, minor_result, user_id}}: stores the score.</li>
	 * <li>"scores.load" {}: every stored score with its user {id, name}, in order of submission.</li>
	 * </ul>
	 * A request missing a required key throws JSONException.
	 */
	public JSONObject request(String method, JSONObject params) throws JSONException {
		final JsonParser parser = new JsonParser();
		final JSONObject response = new JSONObject();
		if ("user.load".equals(method)) {
			final String deviceId = parser.getString(params, "device_id", MissingKeyPolicy.REQUIRES_KEY, NullPolicy.REQUIRES_NON_NULL_VALUE);
			JSONObject user = find(users, "device_id", deviceId);
			if (user == null) {
				user = new JSONObject();
				user.put("id", UUID.randomUUID().toString());
				user.put("name", freeName(NameSource.FIRST.getName() + NameSource.SECOND.getName()));
				user.put("device_id", deviceId);
				users.add(user);
			}
			response.put("user", publicUser(user));
		}
		else if ("user.update".equals(method)) {
			final JSONObject changed = params.getJSONObject("user");
			final String id = parser.getString(changed, "id", MissingKeyPolicy.REQUIRES_KEY, NullPolicy.REQUIRES_NON_NULL_VALUE);
			final String name = parser.getString(changed, "name", MissingKeyPolicy.REQUIRES_KEY, NullPolicy.REQUIRES_NON_NULL_VALUE);
			final JSONObject user = find(users, "id", id);
			final JSONObject holder = find(users, "name", name);
			if (user == null) {
				response.put("error", error(NOT_FOUND));
			}
			else {
				if (holder != null && holder != user) {
					response.put("error", error(NAME_TAKEN));
				}
				else {
					user.put("name", name);
				}
				response.put("user", publicUser(user));
			}
		}
		else if ("score.submit".equals(method)) {
			final JSONObject submitted = params.getJSONObject("score");
			final String userId = parser.getString(submitted, "user_id", MissingKeyPolicy.REQUIRES_KEY, NullPolicy.REQUIRES_NON_NULL_VALUE);
			final JSONObject user = find(users, "id", userId);
			if (user == null) {
				response.put("error", error(NOT_FOUND));
			}
			else {
				final JSONObject score = new JSONObject();
				score.put("id", UUID.randomUUID().toString());
				score.put("result", submitted.getDouble("result"));
				if (!submitted.isNull("minor_result")) {
					score.put("minor_result", submitted.getDouble("minor_result"));
				}
				score.put("user_id", userId);
				scores.add(score);
				response.put("score", withUser(score));
			}
		}
		else if ("scores.load".equals(method)) {
			final JSONArray list = new JSONArray();
			for (JSONObject score : scores) {
				list.put(withUser(score));
			}
			response.put("scores", list);
		}
		else {
			throw new IllegalArgumentException("unknown request " + method);
		}
		return response;
	}

	/**
	 * The generated name, with a number added when another user already holds it.
	 */
	private String freeName(String base) {
		String name = base;
		for (int n = 2; find(users, "name", name) != null; n++) {
			name = base + n;
		}
		return name;
	}

	private JSONObject withUser(JSONObject score) throws JSONException {
		final JSONObject json = new JSONObject(score.toString());
		json.put("user", publicUser(find(users, "id", score.getString("user_id"))));
		return json;
	}

	private static JSONObject publicUser(JSONObject user) throws JSONException {
		final JSONObject json = new JSONObject();
		json.put("id", user.getString("id"));
		json.put("name", user.getString("name"));
		return json;
	}

	private static JSONObject error(int code) throws JSONException {
		final JSONObject json = new JSONObject();
		json.put("code", code);
		return json;
	}

	private static JSONObject find(List<JSONObject> list, String key, String value) {
		for (JSONObject item : list) {
			if (value.equals(item.optString(key, null))) {
				return item;
			}
		}
		return null;
	}
}
