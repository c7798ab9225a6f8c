package com.scoreloop.client.android.core.model;

import android.content.Context;

import com.scoreloop.client.android.core.server.Connection;
import com.scoreloop.client.android.core.util.JsonParser;
import com.scoreloop.client.android.core.util.NullPolicy;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Global object to store things relating to the current session.
 * 
 * It is set up automatically by a {@link ScoreloopClient} instance when created according to the
 * configuration contained in the game's properties file.
 */
public final class Session {

	private Context							context						= null;
	private final SessionOwner				owner;
	private SessionDelegate					delegate;
	private Game							game;
	private final Connection				connection;
	private SessionState					state;
	private final User						user;
	private final StatsStore				statsStore;
	/**
	 * Process-wide current session, replaced by each new ScoreloopClient; null until one is built.
	 */
	private static Session					instance;
	private List							searchLists;
	private String							directPayUrl;
	private String							slappDownloadUrl;
	/**
	 * Zero means the session never times out.
	 */
	private long							timeoutMillis				= 0;
	private long							lastTouchTime;

	/**
	 * Starts in INITIAL with no timeout, and the idle clock starts at construction.
	 */
	public Session(SessionOwner owner, Connection connection) {
		this.connection = connection;
		this.owner = owner;
		this.searchLists = new ArrayList();
		this.user = new User();
		this.statsStore = new StatsStore();
		this.state = SessionState.INITIAL;
		this.timeoutMillis = 0;
		this.lastTouchTime = System.currentTimeMillis();
	}

	/**
	 * Gets the current session.
	 * 
	 * @return the current session
	 */
	public static Session getInstance() {
		return instance;
	}

	/**
	 * Sets the current session.
	 * 
	 * @param instance
	 *            the current session
	 */
	static void setInstance(Session instance) {
		Session.instance = instance;
	}

	/**
	 * Stores the application context.
	 * 
	 * @param context
	 *            the application context
	 */
	public final void setContext(Context context) {
		this.context = context;
	}

	/**
	 * Stores the configured game.
	 * 
	 * @param game
	 *            the configured game
	 */
	public final void setGame(Game game) {
		this.game = game;
	}

	/**
	 * Stores the delegate.
	 * 
	 * @param delegate
	 *            the delegate
	 */
	public final void setDelegate(SessionDelegate delegate) {
		this.delegate = delegate;
	}

	/**
	 * Stores the state.
	 * 
	 * @param state
	 *            the state
	 */
	public final void setState(SessionState state) {
		this.state = state;
	}

	/**
	 * Stores the search lists.
	 * 
	 * @param searchLists
	 *            the search lists
	 */
	public final void setSearchLists(List searchLists) {
		this.searchLists = searchLists;
	}

	/**
	 * Parses the JSON object.
	 * 
	 * @param json
	 *            the JSON object
	 * @throws JSONException
	 */
	public final void applyJson(JSONObject json) throws JSONException {
		// Each key is applied only when present and non-null; missing keys leave earlier values
		// unchanged.
		final JsonParser parser = new JsonParser();
		if (parser.readString(json, "direct_pay_url", NullPolicy.REQUIRES_NON_NULL_VALUE)) {
			directPayUrl = (String) parser.getValue();
		}
		if (parser.readString(json, "slapp_download_url", NullPolicy.REQUIRES_NON_NULL_VALUE)) {
			slappDownloadUrl = (String) parser.getValue();
		}
		if (parser.readString(json, "characteristic", NullPolicy.REQUIRES_NON_NULL_VALUE)) {
			String characteristic = (String) parser.getValue();
			// The characteristic is dropped if no game is set yet, so setGame must run before this
			// to keep it.
			if (game != null) {
				game.setCharacteristic(characteristic);
			}
		}
		// timeout arrives as a string of seconds, and ten seconds are subtracted, e.g. "70" gives
		// 60000 ms. A value of 10 or less leaves the previous timeout in place, and a non-numeric
		// string throws NumberFormatException.
		if (parser.readString(json, "timeout", NullPolicy.REQUIRES_NON_NULL_VALUE)) {
			long timeout = Long.parseLong((String) parser.getValue()) - 10l;
			if (timeout > 0) {
				timeoutMillis = 1000l * timeout;
			}
		}
	}

	/**
	 * Rejects null rather than returning false; the comparison uses User.equals.
	 */
	public final boolean isUser(User user) {
		if (user != null) {
			return this.user.equals(user);
		}
		else {
			throw new IllegalArgumentException("user argument must not be null");
		}
	}

	/**
	 * Returns the delegate.
	 * 
	 * @return the delegate
	 */
	public final SessionDelegate getDelegate() {
		return this.delegate;
	}

	/**
	 * Returns the local statistics store.
	 * 
	 * @return the local statistics store
	 */
	public final StatsStore getStatsStore() {
		return this.statsStore;
	}

	/**
	 * Returns the configured game.
	 * 
	 * @return the configured game
	 */
	public final Game getGame() {
		return this.game;
	}

	/**
	 * Returns the connection instance.
	 * 
	 * @return the connection instance
	 */
	public final Connection getConnection() {
		return this.connection;
	}

	/**
	 * Returns the current user being played on this device.
	 * 
	 * @return the current user being played on this device
	 */
	public final User getUser() {
		return this.user;
	}

	/**
	 * Checks if this session is authenticated.
	 * 
	 * @return <code>true</code> if the session is authenticated otherwise <code>false</code>
	 */
	public final boolean isAuthenticated() {
		// Reads the field directly, so it can still report true after the timeout has elapsed,
		// until getState is called.
		return this.state == SessionState.AUTHENTICATED;
	}

	/**
	 * Returns the current session state, switching to {@link SessionState#TIMEOUT} once the
	 * timeout has elapsed since the last touch.
	 * 
	 * @return the current session state
	 */
	public final SessionState getState() {
		// TIMEOUT is sticky: once set, the state stays TIMEOUT until setState changes it, even
		// after touch. A session in AUTHENTICATING is never switched to TIMEOUT.
		if (timeoutMillis != 0 && System.currentTimeMillis() - lastTouchTime > timeoutMillis && state != SessionState.AUTHENTICATING) {
			state = SessionState.TIMEOUT;
		}
		return this.state;
	}

	public final Context getContext() {
		return this.context;
	}

	/**
	 * Resets the idle clock used by getState, but does not clear a TIMEOUT already reached.
	 */
	public final void touch() {
		this.lastTouchTime = System.currentTimeMillis();
	}
}
