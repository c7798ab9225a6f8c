/*
 * Builds the library's global state from configuration. The constructor merges
 * scoreloop.properties from the app assets with the given game identifier and secret, then
 * validates and defaults the properties and checks the manifest permissions. It then creates a
 * Game, a Connection carrying the game credentials, a Session published as the global instance,
 * and the Currency settings. Every validation throws IllegalStateException before any shared state
 * is set. attachContext runs last because it uses both the session and the connection.
 */
package com.scoreloop.client.android.core.model;

import android.app.Service;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Build;

import com.scoreloop.client.android.core.server.Connection;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.BitSet;
import java.util.Collections;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Score Loop client class, the main interface to the Score Loop library.
 * 
 * This class configures the Score Loop class library from the game's properties file and the
 * given game identifier and secret.
 * 
 * Creating an instance can be done as follows:
 * 
 * <p/>
 * 
 * <blockquote>
 * 
 * <pre>
 * scoreloopClient = new ScoreloopClient(getApplicationContext(), gameIdentifier, gameSecret);
 * </pre>
 * 
 * </blockquote>
 */
public final class ScoreloopClient implements SessionOwner {

	/**
	 * Set by the public constructor and also published through Session.setInstance; the
	 * package-private no-argument constructor leaves it null.
	 */
	private Session							session;

	private Connection						connection;

	/**
	 * Creates a client with every field left at its default value.
	 */
	ScoreloopClient() {}

	/**
	 * The constructor.
	 * 
	 * This constructor initializes the Score Loop class library.
	 * 
	 * @param context
	 *            the application context instance
	 */
	public ScoreloopClient(Context context, String gameIdentifier, String gameSecret) {
		// Checked first because the next step calls getApplicationContext on it.
		if (context == null) {
			throw new IllegalArgumentException("the application context must not be null");
		}
		
		Properties properties;
		// Reads from the application context's assets; a missing or unreadable file yields null,
		// and an empty Properties is used instead.
		properties = loadProperties(context.getApplicationContext());
		if (properties == null) {
			properties = new Properties();
		}
		
		// The arguments override the file only when both are non-null; passing just one leaves the
		// file's values in place.
		if (gameIdentifier != null && gameSecret != null) {
			properties.setProperty("game.id", gameIdentifier);
			properties.setProperty("game.secret", gameSecret);
		}

		// After this point the identifier and the secret must be set, either by the file or by the
		// arguments.
		requireProperty(properties, "game.id");
		requireProperty(properties, "game.secret");

		// A null default only leaves the key unset, so of these calls only game.version can gain a
		// value, 1.0.
		defaultProperty(properties, "game.name", null);
		defaultProperty(properties, "game.version", "1.0");

		defaultProperty(properties, "currency.symbol", null);
		defaultProperty(properties, "currency.code", null);
		defaultProperty(properties, "currency.name.singular", null);
		defaultProperty(properties, "currency.name.plural", null);

		// scores
		defaultProperty(properties, "game.score.comparator.result", null);
		defaultProperty(properties, "game.score.comparator.minorResult", null);

		// The throw inside the try routes a negative value such as -1 to the same catch as a parse
		// failure, so both end in one IllegalStateException.
		Integer modeMin = null;
		String modeMin_str = properties.getProperty("game.mode.min");
		if (modeMin_str != null) {
			try {
				modeMin = Integer.parseInt(modeMin_str);
				if (modeMin < 0) {
					throw new Exception();
				}
			}
			catch (Exception ignored) {
				throw new IllegalStateException("property game.mode.min must be a valid integer >= 0");
			}
		}

		// The same pattern as for min, but 0 is also rejected, so max must be at least 1.
		Integer modeMax = null;
		String modeMax_str = properties.getProperty("game.mode.max");
		if (modeMax_str != null) {
			try {
				modeMax = Integer.parseInt(modeMax_str);
				if (modeMax <= 0) {
					throw new Exception();
				}
			}
			catch (Exception ignored) {
				throw new IllegalStateException("property game.mode.max must be a valid integer >= 1");
			}
		}

		// Either both keys are given or neither is, and min must be strictly below max: min 0 with
		// max 3 passes, while min 2 with max 2 throws.
		if (modeMin != null || modeMax != null) {
			if (modeMin == null || modeMax == null) {
				throw new IllegalStateException("you have to provide both game.mode.min and game.mode.max");
			}
			if (modeMin >= modeMax) {
				throw new IllegalStateException("game.mode.min must be less than game.mode.max");
			}
		}

		// Each sort key may be absent; when present it must read ascending or descending, in any
		// letter case.
		checkSortOrder(properties, "game.score.comparator.result");
		checkSortOrder(properties, "game.score.comparator.minorResult");
		checkPermissions(context);

		listener = null;

		final String identifier = properties.getProperty("game.id");
		final String secret = properties.getProperty("game.secret");
		// requireProperty has already rejected null values, so a Game is built here.
		final Game game = ((identifier == null || secret == null) ? null
				: new Game(identifier, secret));

		if (game != null) {
			game.setVersion(properties.getProperty("game.version"));
			game.setName(properties.getProperty("game.name"));

			final String modeMinValue = properties.getProperty("game.mode.min");
			if (modeMinValue != null) {
				// The value has already passed the range checks above, so parseInt succeeds here.
				game.setMinMode(Integer.valueOf(Integer.parseInt(modeMinValue)));
			}
			final String modeMaxValue = properties.getProperty("game.mode.max");
			if (modeMaxValue != null) {
				game.setMaxMode(Integer.valueOf(Integer.parseInt(modeMaxValue)));
			}

			final String result = properties.getProperty("game.score.comparator.result");
			if (result != null) {
				// Ascending in any letter case, as checkSortOrder accepts it, selects ascending order.
				game.setResultAscending(result.equalsIgnoreCase("ascending"));
			}
			final String minorResult = properties.getProperty("game.score.comparator.minorResult");
			if (minorResult != null) {
				game.setMinorResultAscending(minorResult.equalsIgnoreCase("ascending"));
			}

		}

		try {
			// MalformedURLException is a checked exception, so it is rethrown as an unchecked
			// IllegalStateException.
			connection = new Connection(new URL("https://api.scoreloop.com/bayeux"));
		}
		catch (MalformedURLException e) {
			throw new IllegalStateException(e);
		}

		if (game != null) {
			try {
				// Credentials are nested as Game.JSON_KEY mapping to id, secret and version, and
				// are handed to the connection before the session is created.
				JSONObject jsonData = new JSONObject();
				JSONObject gameData = new JSONObject();
				gameData.put("id", game.getIdentifier());
				gameData.put("secret", game.getSecret());
				gameData.put("version", game.getVersion());
				jsonData.put(Game.JSON_KEY, gameData);
				connection.setCredentials(jsonData);
			}
			catch (JSONException e) {
				throw new IllegalStateException(e);
			}
		}

		// The new session replaces any earlier session returned by Session.getInstance.
		session = new Session(this, connection);
		session.setGame(game);
		Session.setInstance(session);

		String currencyIsoCode = properties.getProperty("currency.code");
		String currencySymbol = properties.getProperty("currency.symbol");
		String currencyNameSingular = properties.getProperty("currency.name.singular");
		String currencyNamePlural = properties.getProperty("currency.name.plural");

		// These values come straight from the properties and may be null, because their defaults
		// are null.
		Currency.setCode(currencyIsoCode);
		Currency.setSymbol(currencySymbol);
		Currency.setNameSingular(currencyNameSingular);
		Currency.setNamePlural(currencyNamePlural);

		// A Service context is kept as it is; any other context is replaced by its application
		// context.
		if (context instanceof Service) {
			attachContext(context);
		} else {
			attachContext(context.getApplicationContext());
		}
	}

	/**
	 * For package a.b with versionName 1.2, the result is a.b/1.2, then android/ followed by
	 * Build.VERSION.RELEASE, then core-sdk-version/2.3.2. It falls back to versionCode when
	 * versionName is null, and to undetermined when the package lookup fails.
	 */
	private static String buildUserAgent(Context context) {
		PackageManager pm = context.getPackageManager();
		String packageName = context.getPackageName();
		String packageVersion = "undetermined";
		try {
			PackageInfo pi = pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
			if (pi.versionName != null) {
				packageVersion = pi.versionName;
			}
			else {
				// Concatenating with an empty string turns an int versionCode such as 7 into "7".
				packageVersion = "" + pi.versionCode;
			}
		}
		catch (PackageManager.NameNotFoundException e) {
			;
		}
		String userAgent = packageName + "/" + packageVersion;
		userAgent += " android/" + Build.VERSION.RELEASE;
		userAgent += " core-sdk-version/2.3.2";
		return userAgent;
	}

	private static void requireProperty(Properties properties, String key) {
		final String value = properties.getProperty(key);

		if (value == null) {
			throw new IllegalStateException("property " + key + " must not be null");
		}
	}

	/**
	 * Writes defaultValue only when the key is missing and the default is non-null; an existing
	 * value is never replaced.
	 */
	private static void defaultProperty(Properties properties, String key, String defaultValue) {
		final String value = properties.getProperty(key);

		if (value == null) {
			final String message = "property " + key + " should not be null. Using default " + defaultValue + " instead";
			if (defaultValue != null) {
				properties.setProperty(key, defaultValue);
			}
		}
	}

	/**
	 * Returns null when scoreloop.properties cannot be opened or loaded, otherwise the loaded
	 * properties. The try-with-resources closes the stream in both outcomes.
	 */
	private static Properties loadProperties(Context context) {
		Properties result = null;
		AssetManager assets = context.getAssets();
		InputStream propertiesStream;

		try {
			propertiesStream = assets.open("scoreloop.properties");
		}
		catch (IOException e) {
			return result;
		}

		try (propertiesStream) {
			result = new Properties();
			result.load(propertiesStream);
		}
		catch (IOException e) {
			result = null;
		}
		return result;
	}

	private static void checkSortOrder(Properties properties, String key) {
		String value = properties.getProperty(key);
		if (value != null && !"ascending".equalsIgnoreCase(value) && !"descending".equalsIgnoreCase(value)) {
			throw new IllegalStateException(key + " must be either of (ascending,descending)");
		}
	}

	/**
	 * Throws when the manifest requests no permissions at all, or lacks READ_PHONE_STATE or
	 * INTERNET. The exception message lists the uses-permission lines to add. If the package
	 * cannot be found, the method returns without checking.
	 */
	private static void checkPermissions(Context context) {
		final String[] permissions = { "android.permission.READ_PHONE_STATE", "android.permission.INTERNET" };
		boolean has_permissions = false;

		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
			if (pi.requestedPermissions != null) {
				final Set<String> set = new HashSet<String>();
				// Copying into a set makes each membership test a hash lookup.
				Collections.addAll(set, pi.requestedPermissions);

				has_permissions = true;
				for (int i = 0; i < permissions.length; ++i) {
					if (!set.contains(permissions[i])) {
						has_permissions = false;
						break;
					}
				}
			}
		}
		catch (PackageManager.NameNotFoundException e) {
			return;
		}

		if (!has_permissions) {
			StringBuilder error = new StringBuilder();
			final String header = "  !!! ";
			error.append("\n");
			error.append(header).append("Scoreloop currently requires you to add the following permissions to your AndroidManifest.xml file:");
			for (int i = 0; i < permissions.length; ++i) {
				error.append("\n");
				error.append(header);
				error.append("<uses-permission android:name=\"" + permissions[i] + "\" />");
			}
			throw new IllegalStateException(error.toString());
		}
	}

	/**
	 * Requires the session and the connection to exist. It stores the context, records the device
	 * identifier in the session's stats store, and sets the connection's user agent, all from the
	 * same context.
	 */
	private void attachContext(Context context) {
		session.setContext(context);

		final String deviceId = new DeviceIdentifier(context).getIdentifier();
		session.getStatsStore().setDeviceIdentifier(deviceId);
		connection.setUserAgent(buildUserAgent(context));
	}

	private Marker	listener;

	/**
	 * Copies the min and max modes from the given modes into the session's game. It throws
	 * IllegalStateException when the session has no game.
	 */
	public final void setGameModes(GameModes modes) {

		if (session.getGame() == null) {
			throw new IllegalStateException("canno access game modes without a game");
		}
		session.getGame().setMinMode(Integer.valueOf(modes.getMinMode()));
		session.getGame().setMaxMode(Integer.valueOf(modes.getMaxMode()));
	}

	private final BitSet	usedFlags	= new BitSet();

}
