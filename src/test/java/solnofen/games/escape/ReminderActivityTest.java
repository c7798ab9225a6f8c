/*
 * Reaches ReminderActivity the way a user does: it sets the reminder count to five and builds a
 * home, which starts the reminder. The tests then press one of its two buttons and check the
 * stored reminder flag and whether home starts the reminder again.
 */
package solnofen.games.escape;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class ReminderActivityTest {
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
	}

	private ReminderActivity reminderFromHome() {
		// A count of 5 makes home start the reminder next. The class name check fails early if
		// home started anything else.
		Prefs.setReminderCount(app, 5);
		Intent open = shadowOf(HomeActivityTest.home()).getNextStartedActivity();
		assertEquals(ReminderActivity.class.getName(), open.getComponent().getClassName());
		return Robolectric.buildActivity(ReminderActivity.class, open).setup().get();
	}

	// The reminder opened by home at five counted events; OK closes it and it never opens again.
	@Test
	public void okTurnsReminderOffForGood() {
		ReminderActivity r = reminderFromHome();
		r.findViewById(R.id.btn_ok).performClick();
		assertTrue(r.isFinishing());
		assertFalse(Prefs.isReminder(app));
		// The count is set back to 5, yet home starts nothing because the reminder is now off.
		Prefs.setReminderCount(app, 5);
		assertNull(HomeActivityTest.next(HomeActivityTest.home()));
	}

	// Close only closes; the reminder opens again at the next five events.
	@Test
	public void closeOnlyCloses() {
		ReminderActivity r = reminderFromHome();
		r.findViewById(R.id.btn_close).performClick();
		assertTrue(r.isFinishing());
		assertTrue(Prefs.isReminder(app));
		// Calling the helper again asserts that home starts the reminder a second time.
		reminderFromHome();
	}
}
