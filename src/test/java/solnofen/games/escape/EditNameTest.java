/*
 * Drives the screen for changing the player's name, reached from the high score screen and working
 * against the session's connection. Each test starts a fresh session, opens the high score screen,
 * follows its edit button into EditNameActivity and records the current name. save types a name
 * and presses update, and storedName asks the connection what it holds for this device. Results
 * arrive through the main looper, so tests idle it before checking toasts, finishing and stored
 * names.
 */
package solnofen.games.escape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.scoreloop.client.android.core.model.Session;
import com.scoreloop.client.android.core.server.Connection;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditNameTest {
	private Session session;
	private Connection connection;
	private EditNameActivity screen;
	private String name;

	@Before
	public void setUp() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		session = AppStartTest.freshSession();
		connection = session.getConnection();
		HighScoreActivity high = GlobalHighScoreTest.open();
		// Lets the high score screen's pending main-thread work finish before the current name is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		name = session.getUser().getName();
		high.findViewById(R.id.edit).performClick();
		// The edit screen is built from the intent the high score screen started, so it receives
		// whatever that screen passes along.
		screen = Robolectric.buildActivity(EditNameActivity.class, shadowOf(high).getNextStartedActivity()).setup().get();
	}

	private void save(String text) {
		((EditText) screen.findViewById(R.id.name)).setText(text);
		screen.findViewById(R.id.update).performClick();
	}

	private String storedName() throws Exception {
		// Looks the user up by this device's identifier, independent of the name cached in the
		// session's user.
		JSONObject request = new JSONObject().put("device_id", session.getStatsStore().getDeviceIdentifier());
		return connection.request("user.load", request).getJSONObject("user").getString("name");
	}

	// An empty or blank name is refused with a toast and nothing is sent.
	@Test
	public void emptyOrBlankNameIsRefused() throws Exception {
		// Text of only spaces counts as empty. It is refused before any request, so the progress
		// indicator stays hidden.
		for (String text : new String[] { "", "   " }) {
			save(text);
			assertEquals("Name cannot be empty", ShadowToast.getTextOfLatestToast());
			assertEquals(View.GONE, screen.findViewById(R.id.progress).getVisibility());
		}
		shadowOf(Looper.getMainLooper()).idle();
		// The two refusals give exactly two toasts.
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals(name, session.getUser().getName());
		assertEquals(name, storedName());
		assertFalse(screen.isFinishing());
	}

	// A free name shows progress, is stored, toasts and closes the screen.
	@Test
	public void freeNameIsStoredAndScreenCloses() throws Exception {
		save("Runner");
		// While the request is still pending on the looper, progress is visible and update is
		// disabled.
		assertEquals(View.VISIBLE, screen.findViewById(R.id.progress).getVisibility());
		assertFalse(screen.findViewById(R.id.update).isEnabled());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Your name has updated.", ShadowToast.getTextOfLatestToast());
		assertTrue(screen.isFinishing());
		assertEquals("Runner", storedName());
	}

	// A name another user holds is refused as taken; other failures report a network error.
	@Test
	public void takenNameAndOtherFailuresAreReported() throws Exception {
		// A second user, on another device, takes the name Rival through user.update.
		String rival = GlobalHighScoreTest.user(connection, "rival-device");
		connection.request("user.update", new JSONObject().put("user", new JSONObject().put("id", rival).put("name", "Rival")));
		save("Rival");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("User name has been already taken.", ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());
		// After the refusal, the button is enabled again and progress is hidden, leaving the
		// screen ready for another try.
		assertTrue(screen.findViewById(R.id.update).isEnabled());
		assertEquals(View.GONE, screen.findViewById(R.id.progress).getVisibility());
		assertEquals(name, storedName());
		assertEquals(name, session.getUser().getName());

		// An id the connection does not know makes the update fail for a reason other than a taken
		// name, and the screen reports that as a network error.
		session.getUser().applyJson(new JSONObject().put("id", "unknown-user"));
		save("Other");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Network error occurred.", ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());
	}
}
