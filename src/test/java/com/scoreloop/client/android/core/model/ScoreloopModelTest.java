/*
 * Tests for the Scoreloop model layer run under Robolectric. Each builds its objects directly from
 * JSON strings or from a generated asset archive, then checks state through public getters or, for
 * private fields, through reflection. The client tests feed ScoreloopClient a scoreloop.properties
 * file and read the resulting Game from the Session singleton, which the constructor fills. The
 * session test drives the shadow clock through touch and getState, and the search-list test swaps
 * the Session singleton. The remaining tests pin down how entities and JsonParser treat missing
 * keys, JSON nulls and malformed values.
 */
package com.scoreloop.client.android.core.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;

import com.scoreloop.client.android.core.util.JsonParser;
import com.scoreloop.client.android.core.util.MissingKeyPolicy;
import com.scoreloop.client.android.core.util.NullPolicy;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * Instrumenting the model package makes its clock reads follow Robolectric's shadow clock, which
 * the session test advances with ShadowSystemClock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = { "com.scoreloop.client.android.core.model" })
public class ScoreloopModelTest {
	// The Robolectric application; each ContextWrapper made in client delegates to it for
	// everything except the assets and the application context.
	private final Application app = RuntimeEnvironment.getApplication();

	/** A client built from the app's context with this scoreloop.properties asset. */
	private Game client(String properties, String id, String secret) throws Exception {
		// A throwaway archive whose only entry is assets/scoreloop.properties, so an AssetManager
		// pointed at it serves exactly the properties text passed in.
		File apk = File.createTempFile("scoreloop", ".apk");
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
			zip.putNextEntry(new ZipEntry("assets/scoreloop.properties"));
			zip.write(properties.getBytes("UTF-8"));
		}
		// AssetManager offers no public way to add a path, so both the instance and addAssetPath
		// are reached through reflection.
		AssetManager assets = AssetManager.class.newInstance();
		AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, apk.getPath());
		// The constructor stores its game in Session.getInstance(), which is why the result is
		// read from there; an id or secret passed as null leaves the properties file to supply it.
		new ScoreloopClient(new ContextWrapper(app) {
			@Override
			public Context getApplicationContext() {
				// Returning the wrapper itself keeps anything the client reaches through the
				// application context on the overridden assets; the real application would hand
				// back its own assets.
				return this;
			}

			@Override
			public AssetManager getAssets() {
				return assets;
			}
		}, id, secret);
		return Session.getInstance().getGame();
	}

	// Reads a private field declared on the owner's own class, not an inherited one, so the name
	// must match that class exactly.
	private static Object field(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	private static JSONObject json(String text) throws JSONException {
		return new JSONObject(text);
	}

	// ScoreloopClient's argument and property checks, overrides and defaults.
	@Test
	public void clientChecksPropertiesAndAppliesDefaults() throws Exception {
		// A null context fails fast with IllegalArgumentException, before any properties are read.
		assertThrows(IllegalArgumentException.class, () -> new ScoreloopClient(null, "id", "secret"));
		// With empty properties and a null secret argument, nothing supplies a secret, and that is
		// an IllegalStateException.
		assertThrows(IllegalStateException.class, () -> client("", "id", null));
		// Here only the file supplies the id and secret. The version defaults to 1.0, the
		// comparator word is matched regardless of case, and the minor result defaults to not
		// ascending.
		Game game = client("game.id=file\ngame.secret=fs\ngame.score.comparator.result=Ascending\n", null, null);
		assertEquals("file", game.getIdentifier());
		assertEquals("1.0", game.getVersion());
		assertTrue(game.isResultAscending());
		assertFalse(game.isMinorResultAscending());
		// Constructor arguments win over the file's id and secret, while the version, mode range
		// and comparators still come from the file.
		game = client("game.id=file\ngame.secret=fs\ngame.version=2\ngame.mode.min=0\ngame.mode.max=3\n"
				+ "game.score.comparator.result=ascending\ngame.score.comparator.minorResult=Descending\n", "id", "secret");
		assertEquals("id", game.getIdentifier());
		assertEquals("secret", game.getSecret());
		assertEquals("2", game.getVersion());
		assertEquals(0, field(game, "minMode"));
		assertEquals(3, field(game, "maxMode"));
		assertTrue(game.isResultAscending());
		assertFalse(game.isMinorResultAscending());
		// Each case must be refused: a mode bound without the other, min equal to max (3 and 3, 0
		// and 0), a negative min, a non-numeric bound, and an unknown comparator word.
		for (String bad : new String[] { "game.mode.min=0", "game.mode.max=3", "game.mode.min=3\ngame.mode.max=3",
				"game.mode.min=-1\ngame.mode.max=3", "game.mode.min=0\ngame.mode.max=0", "game.mode.min=x\ngame.mode.max=3",
				"game.score.comparator.result=up" }) {
			// The case string is the assertion message, so a failure names the property text that
			// was wrongly accepted.
			assertThrows(bad, IllegalStateException.class, () -> client(bad, "id", "secret"));
		}
	}

	// The client refuses a manifest without READ_PHONE_STATE and INTERNET.
	@Test
	public void clientRequiresManifestPermissions() {
		// Rewriting the requested permissions in Robolectric's package info leaves only INTERNET;
		// the missing READ_PHONE_STATE alone is enough to make the constructor throw.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).requestedPermissions = new String[] {
				"android.permission.INTERNET" };
		assertThrows(IllegalStateException.class, () -> new ScoreloopClient(app, "id", "secret"));
	}

	// Session state, the timeout applyJson sets, its stickiness and the AUTHENTICATING exemption.
	@Test
	public void sessionTimesOutAfterAppliedTimeout() throws Exception {
		// A session built with null arguments starts INITIAL, and the checks below need nothing
		// else from it.
		Session session = new Session(null, null);
		assertEquals(SessionState.INITIAL, session.getState());
		session.setState(SessionState.AUTHENTICATED);
		// A timeout of 10 with no touch afterwards lets a full hour pass without expiry, so the
		// countdown is expected to run from touch. The extra characteristic key and the null
		// direct_pay_url do not fail the read.
		session.applyJson(json("{\"timeout\":\"10\",\"characteristic\":\"c\",\"direct_pay_url\":null}"));
		ShadowSystemClock.advanceBy(Duration.ofHours(1));
		assertEquals(SessionState.AUTHENTICATED, session.getState());
		// With timeout 70, a 59-second gap after a touch keeps the session, while 61 seconds after
		// the next touch expires it.
		session.applyJson(json("{\"timeout\":\"70\"}"));
		session.touch();
		ShadowSystemClock.advanceBy(Duration.ofSeconds(59));
		assertEquals(SessionState.AUTHENTICATED, session.getState());
		session.touch();
		ShadowSystemClock.advanceBy(Duration.ofSeconds(61));
		// isAuthenticated still answers true here. Only the getState call below records TIMEOUT,
		// and from then on isAuthenticated is false.
		assertTrue(session.isAuthenticated());
		assertEquals(SessionState.TIMEOUT, session.getState());
		assertFalse(session.isAuthenticated());
		// TIMEOUT sticks: a touch does not bring the session back.
		session.touch();
		assertEquals(SessionState.TIMEOUT, session.getState());
		// While the session is AUTHENTICATING, an hour passing does not move it to TIMEOUT.
		session.setState(SessionState.AUTHENTICATING);
		ShadowSystemClock.advanceBy(Duration.ofHours(1));
		assertEquals(SessionState.AUTHENTICATING, session.getState());
		// The timeout arrives as a string and is parsed as a number, so a word throws
		// NumberFormatException out of applyJson.
		assertThrows(NumberFormatException.class, () -> session.applyJson(json("{\"timeout\":\"soon\"}")));
		assertThrows(IllegalArgumentException.class, () -> session.isUser(null));
	}

	// SearchList's default, first and local lists, and its JSON.
	@Test
	public void searchListDefaultsAndJson() throws Exception {
		// The global list's identifier, compared below as an opaque constant.
		String global = "428a66d4-e6ca-4ff0-b7ea-f482ba4541a1";
		// With no session at all, findDefault still yields a list carrying the global identifier.
		Session.setInstance(null);
		assertEquals(global, SearchList.findDefault().getIdentifier());
		Session.setInstance(new Session(null, null));
		// The session's user has no lists yet, so getFirst falls back to a list with the global
		// identifier. Its toString is empty, and findDefault returns a different instance.
		SearchList first = SearchList.getFirst();
		assertEquals(global, first.getIdentifier());
		assertEquals("", first.toString());
		assertNotSame(first, SearchList.findDefault());
		// getLocal, unlike the fallback, hands back one shared instance, identified as #local.
		assertSame(SearchList.getLocal(), SearchList.getLocal());
		assertEquals("#local", SearchList.getLocal().getIdentifier());

		SearchList mine = new SearchList(json("{\"id\":\"mine\",\"name\":\"Mine\"}"));
		// The server copy spells the global identifier in upper case; findDefault still picks it,
		// so identifiers are matched regardless of case.
		SearchList server = new SearchList(json("{\"id\":\"" + global.toUpperCase() + "\",\"name\":\"Global\"}"));
		Session.getInstance().getUser().getSearchLists().add(mine);
		Session.getInstance().getUser().getSearchLists().add(server);
		// Once the user has lists, getFirst takes the first one added, mine, over the fallback.
		assertSame(mine, SearchList.getFirst());
		assertSame(server, SearchList.findDefault());
		// A null name in an update keeps the existing name, and toJson writes back exactly id and
		// name.
		mine.applyJson(json("{\"name\":null}"));
		assertEquals("{\"id\":\"mine\",\"name\":\"Mine\"}", mine.toJson().toString());
	}

	// ScoreComparator orders by result, then minor result, each way; a missing minor result ties.
	@Test
	public void scoreComparatorOrder() throws Exception {
		// Three scores from JSON: result 500 with minor 1, result 3 with no minor, and result 500
		// with minor 2.
		Score high = new Score(json("{\"result\":500,\"minor_result\":1}"));
		Score low = new Score(json("{\"result\":3}"));
		Score highMinor = new Score(json("{\"result\":500,\"minor_result\":2}"));
		ScoreComparator descending = new ScoreComparator(false, false);
		ScoreComparator ascending = new ScoreComparator(true, true);
		// Descending puts the higher result first, so compare(500, 3) is -1; ascending flips it to
		// 1.
		assertEquals(-1, descending.compare(high, low));
		assertEquals(1, ascending.compare(high, low));
		// Equal results fall through to the minor result. Descending ranks minor 2 ahead of minor
		// 1, so high against highMinor gives 1.
		assertEquals(1, descending.compare(high, highMinor));
		assertEquals(-1, ascending.compare(high, highMinor));
		// Here the result is ascending and the minor result descending. The results tie at 500,
		// and minor 2 before minor 1 gives -1.
		assertEquals(-1, new ScoreComparator(true, false).compare(highMinor, high));
		// A score built from a bare 500.0 has no minor result and ties with high.
		assertEquals(0, descending.compare(high, new Score(500.0)));
	}

	// Activity, UserStats and DecorationRule read JSON under their null and missing-key rules.
	@Test
	public void entitiesReadAndWriteJson() throws Exception {
		// target_type is surfaced as type. updated_at is parsed as a UTC timestamp, so the string
		// becomes 1330837567000 milliseconds.
		Activity activity = new Activity(json("{\"id\":\"a1\",\"message\":\"hi\",\"updated_at\":\"2012-03-04T05:06:07Z\",\"target_type\":\"game\"}"));
		Map<String, Object> values = new HashMap<>();
		activity.collectValues(values);
		assertEquals("game", values.get("type"));
		assertEquals(new Date(1330837567000L), values.get("date"));
		// Null message and updated_at leave the earlier values in place; toJson then writes id,
		// message and updated_at but not target_type.
		activity.applyJson(json("{\"message\":null,\"updated_at\":null}"));
		assertEquals("{\"id\":\"a1\",\"message\":\"hi\",\"updated_at\":\"2012-03-04T05:06:07Z\"}", activity.toJson().toString());
		// An updated_at that is not a timestamp surfaces as JSONException.
		assertThrows(JSONException.class, () -> activity.applyJson(json("{\"updated_at\":\"yesterday\"}")));

		UserStats stats = new UserStats(new User());
		// A null challenges_lost leaves that field null rather than zero, while the other counters
		// take their numbers.
		stats.applyJson(json("{\"winning_probability\":0.25,\"challenges_won\":3,\"challenges_lost\":null}"));
		assertEquals(0.25, field(stats, "winningProbability"));
		assertEquals(3, field(stats, "challengesWon"));
		assertNull(field(stats, "challengesLost"));
		assertThrows(JSONException.class, () -> stats.applyJson(json("{\"challenges_lost\":\"many\"}")));

		// Unlike in UserStats, a null threshold becomes 0 here. An empty object leaves decoration
		// null, and a non-numeric value throws.
		DecorationRule rule = new DecorationRule(json("{\"decoration\":\"gold\",\"threshold\":null,\"value\":7}"));
		assertEquals("gold", field(rule, "decoration"));
		assertEquals(0, field(rule, "threshold"));
		assertEquals(7, field(rule, "value"));
		assertNull(field(new DecorationRule(json("{}")), "decoration"));
		assertThrows(JSONException.class, () -> new DecorationRule(json("{\"value\":\"many\"}")));
	}

	// A Stamp stored through StampCodec loads back; an unreadable store loads as nothing.
	@Test
	public void stampStoresAndLoads() throws Exception {
		// The test writes unparseable text into a files-directory entry of that name; load then
		// answers null rather than throwing.
		StampCodec codec = new StampCodec(app);
		try (FileOutputStream out = new FileOutputStream(new File(app.getFilesDir(), "edce0eda-3cc1-4144-b11f-c4bbe62da4a6"))) {
			out.write("not json".getBytes("UTF-8"));
		}
		assertNull(codec.load());
		// A Stamp made without JSON gets a uuid ending in -generated.
		assertTrue(new Stamp().getUuid().endsWith("-generated"));
		// Storing and then loading returns a Stamp whose uuid and date survive and whose toJson
		// matches the input.
		codec.store(new Stamp(json("{\"uuid\":\"u1\",\"date\":5}")));
		Stamp loaded = (Stamp) codec.load();
		assertEquals("u1", loaded.getUuid());
		assertEquals("{\"uuid\":\"u1\",\"date\":5}", loaded.toJson().toString());
	}

	// Rule: JsonParser's missing-key and null policies, which every entity read rests on.
	@Test
	public void jsonParserPolicies() throws Exception {
		// One parser serves every read. readString leaves its result in getValue, so each getValue
		// below reads the latest readString.
		JsonParser parser = new JsonParser();
		JSONObject empty = json("{}");
		JSONObject nulled = json("{\"k\":null}");
		// REQUIRES_KEY throws when the key is absent, whatever the null policy.
		assertThrows(JSONException.class, () -> parser.getString(empty, "k", MissingKeyPolicy.REQUIRES_KEY, NullPolicy.ALLOWS_NULL_VALUE));
		// USE_NULL_WHEN_NO_KEY yields null for an absent key even under REQUIRES_NON_NULL_VALUE.
		// That policy applies only to a JSON null that is present, which throws on the next line.
		assertNull(parser.getString(empty, "k", MissingKeyPolicy.USE_NULL_WHEN_NO_KEY, NullPolicy.REQUIRES_NON_NULL_VALUE));
		assertThrows(JSONException.class, () -> parser.getString(nulled, "k", MissingKeyPolicy.USE_NULL_WHEN_NO_KEY, NullPolicy.REQUIRES_NON_NULL_VALUE));
		assertNull(parser.getString(nulled, "k", MissingKeyPolicy.REQUIRES_KEY, NullPolicy.ALLOWS_NULL_VALUE));
		// For getInt, an absent key under USE_NULL_WHEN_NO_KEY comes back as 0, not null.
		assertEquals(0, parser.getInt(empty, "k", MissingKeyPolicy.USE_NULL_WHEN_NO_KEY, NullPolicy.ALLOWS_NULL_VALUE));
		// readString reports with a boolean instead of throwing: false for an absent key.
		assertFalse(parser.readString(empty, "k", NullPolicy.ALLOWS_NULL_VALUE));
		assertTrue(parser.readString(json("{\"k\":\"v\"}"), "k", NullPolicy.REQUIRES_NON_NULL_VALUE));
		assertEquals("v", parser.getValue());
		// A JSON null under REQUIRES_NON_NULL_VALUE gives false here, where getString threw; under
		// ALLOWS_NULL_VALUE it gives true with a null value.
		assertFalse(parser.readString(nulled, "k", NullPolicy.REQUIRES_NON_NULL_VALUE));
		assertTrue(parser.readString(nulled, "k", NullPolicy.ALLOWS_NULL_VALUE));
		assertNull(parser.getValue());
	}
}
