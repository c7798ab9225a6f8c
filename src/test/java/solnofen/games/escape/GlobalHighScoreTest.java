/*
 * Drives the global tab of HighScoreActivity against the Scoreloop session's Connection, seeding
 * other users and their scores through the same request calls the client makes. The helpers open
 * the screen from Home's Score button, read text views and freshly built list rows, and click and
 * then idle the main looper so posted work runs. assertPaging checks a page's first rank, row
 * count and button states in one call. The tests cover login, ranking, medal icons, syncing the
 * best score in both directions, and recovery from a failed login.
 */
package solnofen.games.escape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.scoreloop.client.android.core.model.Session;
import com.scoreloop.client.android.core.server.Connection;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GlobalHighScoreTest {
	/**
	 * Replaced in every setUp, so no test sees another test's session.
	 */
	private Session session;
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		// Every media source gets an empty MediaInfo, so players the screens create can prepare
		// without real audio.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		session = AppStartTest.freshSession();
	}

	/** Another device's user, made through the server's request path. */
	static String user(Connection connection, String device) throws Exception {
		// Loads a user for the given device id and returns that user's id, which submit then uses
		// as user_id.
		return connection.request("user.load", new JSONObject().put("device_id", device)).getJSONObject("user").getString("id");
	}

	/**
	 * Posts a score for any user id, so ranks can be seeded without playing.
	 */
	static void submit(Connection connection, String userId, double result) throws Exception {
		connection.request("score.submit", new JSONObject().put("score", new JSONObject().put("result", result).put("user_id", userId)));
	}

	/** Home's Score button, then the started high-score screen, resumed with its requests still pending. */
	static HighScoreActivity open() {
		// The high-score screen is built from the intent Home actually starts, so it gets the same
		// extras as the real button.
		Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.btn03).performClick();
		return Robolectric.buildActivity(HighScoreActivity.class, shadowOf(home).getNextStartedActivity()).create().start().postCreate(null).resume().get();
	}

	private static String text(Activity screen, int id) {
		return text(screen.getWindow().getDecorView(), id);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static View row(HighScoreActivity screen, int position) {
		ListView list = screen.findViewById(R.id.list);
		// Builds a new row from the adapter with no recycled view, so it shows the current page's
		// data.
		return list.getAdapter().getView(position, null, list);
	}

	private static void click(HighScoreActivity screen, int id) {
		screen.findViewById(id).performClick();
		// Idling lets the click's posted work finish before the next assertion reads the screen.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Checks, in order, the first row's rank text, the row count on the page, and whether Previous
	 * and Next are enabled.
	 */
	private static void assertPaging(HighScoreActivity screen, String firstRank, int count, boolean prev, boolean next) {
		assertEquals(firstRank, text(row(screen, 0), R.id.rank));
		assertEquals(count, ((ListView) screen.findViewById(R.id.list)).getAdapter().getCount());
		assertEquals(prev, screen.findViewById(R.id.pre_btn).isEnabled());
		assertEquals(next, screen.findViewById(R.id.next_btn).isEnabled());
	}

	// Login, ranked list with medals, pending best posted, Show me / Top, paging, toast, higher global best kept locally.
	@Test
	public void globalTabLogsInRanksPagesAndSyncsBestScore() throws Exception {
		Connection connection = session.getConnection();
		// 25 other users score 100 to 2500, so a best of 150 beats only the 100 and ranks 25th of
		// 26.
		for (int i = 1; i <= 25; i++) {
			submit(connection, user(connection, "device" + i), 100 * i);
		}
		// An unsubmitted best of 150 is the pending case the screen must post once the user is
		// logged in.
		Prefs.setSubmitScore(app, false);
		Prefs.setBestScore(app, 150);
		HighScoreActivity screen = open();
		// Before the looper runs, the name shows Login..., the chooser is disabled and the
		// progress bar is visible.
		assertEquals("Login...", text(screen, R.id.name));
		assertFalse(screen.findViewById(R.id.chooser_btn).isEnabled());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.progress).getVisibility());
		// Clicking the right tab and idling completes login and loads the first page.
		click(screen, R.id.tab_right);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.next_btn).getVisibility());
		String name = session.getUser().getName();
		assertTrue(name.length() > 0);
		assertEquals(name, text(screen, R.id.name));
		assertEquals("Show me", text(screen, R.id.chooser_btn));
		assertPaging(screen, "1", 20, false, true);
		assertEquals("2500", text(row(screen, 0), R.id.score));
		// Only ranks 1 to 3 carry a medal icon: row index 2 shows it and index 3 hides it.
		assertEquals(View.VISIBLE, row(screen, 2).findViewById(R.id.icon).getVisibility());
		assertEquals(View.GONE, row(screen, 3).findViewById(R.id.icon).getVisibility());
		// Login posted the pending 150 and set the flag. The server list now holds 26 scores, with
		// the player's at index 25 after the 25 seeded ones.
		assertTrue(Prefs.isSubmitScore(app));
		JSONArray stored = connection.request("scores.load", new JSONObject()).getJSONArray("scores");
		assertEquals(150, stored.getJSONObject(25).getInt("result"));
		assertEquals(session.getUser().getIdentifier(), stored.getJSONObject(25).getString("user_id"));
		assertEquals(null, ShadowToast.getLatestToast());

		// Show me jumps to the player's page, ranks 7 to 26, with the player at row 18 (7 + 18 =
		// rank 25). Nothing follows rank 26, so Next is disabled.
		click(screen, R.id.chooser_btn);
		assertEquals("Top", text(screen, R.id.chooser_btn));
		assertPaging(screen, "7", 20, true, false);
		assertEquals(name, text(row(screen, 18), R.id.name));
		assertEquals("150", text(row(screen, 18), R.id.score));
		assertEquals(null, ShadowToast.getLatestToast());
		// Previous goes back to ranks 1 to 20 and shows the not-in-list toast. Next to ranks 21 to
		// 26 adds no toast, so the count stays at 1.
		click(screen, R.id.pre_btn);
		assertPaging(screen, "1", 20, false, true);
		assertEquals("You are not part of this high score list yet.", ShadowToast.getTextOfLatestToast());
		click(screen, R.id.next_btn);
		assertPaging(screen, "21", 6, true, false);
		assertEquals(1, ShadowToast.shownToastCount());

		// A server-side 5000 now leads. Clicking Top reloads from rank 1 with the player first and
		// switches the label back to Show me. The higher global best then replaces the local 150.
		submit(connection, session.getUser().getIdentifier(), 5000);
		click(screen, R.id.chooser_btn);
		assertEquals("Show me", text(screen, R.id.chooser_btn));
		assertEquals(name, text(row(screen, 0), R.id.name));
		assertEquals(5000, Prefs.getBestScore(app));
	}

	// A failed login shows "Error" and the toast; the right tab then loads the user again.
	@Test
	public void failedLoginShowsErrorAndRightTabRetries() {
		// Clearing the device identifier makes login fail. The saved value is put back later so
		// the retry can succeed.
		String device = session.getStatsStore().getDeviceIdentifier();
		session.getStatsStore().setDeviceIdentifier(null);
		HighScoreActivity screen = open();
		shadowOf(Looper.getMainLooper()).idle();
		// After the failure, the name reads Error, the network toast shows and progress is hidden.
		assertEquals("Error", text(screen, R.id.name));
		assertEquals("Network error occurred.", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, screen.findViewById(R.id.progress).getVisibility());
		session.getStatsStore().setDeviceIdentifier(device);
		// The right tab starts a new login, which now succeeds and authenticates the session.
		click(screen, R.id.tab_right);
		assertEquals(session.getUser().getName(), text(screen, R.id.name));
		assertTrue(session.isAuthenticated());
	}
}
