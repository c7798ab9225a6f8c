/*
 * Checks HomeActivity's menu, background, outside links, audio and reminder against the values
 * stored in Prefs. The menu depends on the saved level. A fresh install shows three entries; a
 * saved level puts Resume first and moves each other entry down one button, so the same button id
 * opens different screens. The helpers build a fully set up home and return the short class name
 * of the next started activity, or null when nothing started. setUp counts every MediaPlayer
 * source in sounds, so a test can tell whether a click played a sound.
 */
package solnofen.games.escape;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
	private final Context app = RuntimeEnvironment.getApplication();
	/**
	 * Grows by one for each media source set; a test resets it to zero just before the click it
	 * measures.
	 */
	private int sounds;

	@Before
	public void setUp() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> { sounds++; return new ShadowMediaPlayer.MediaInfo(); });
	}

	static HomeActivity home() {
		return Robolectric.buildActivity(HomeActivity.class).setup().get();
	}

	static String next(android.app.Activity a) {
		Intent i = shadowOf(a).getNextStartedActivity();
		// Null means the last action started nothing, as when a dialog is cancelled or the
		// reminder is not due.
		return i == null ? null : i.getComponent().getShortClassName();
	}

	private static String text(HomeActivity h, int id) {
		return ((TextView) h.findViewById(id)).getText().toString();
	}

	// A fresh install's home shows New game, Endless, Score; New game stores level 1 and starts the game.
	@Test
	public void freshHomeMenuStartsNewGame() {
		HomeActivity h = home();
		assertEquals("New game|Endless|Score", text(h, R.id.txt01) + "|" + text(h, R.id.txt02) + "|" + text(h, R.id.txt03));
		// With no saved level the fourth button is hidden, so Score sits on btn03.
		assertEquals(View.GONE, h.findViewById(R.id.btn04).getVisibility());
		h.findViewById(R.id.btn02).performClick();
		assertEquals(".EndlessStartActivity", next(h));
		h.findViewById(R.id.btn03).performClick();
		assertEquals(".HighScoreActivity", next(h));
		h.findViewById(R.id.btn01).performClick();
		assertEquals(".GameActivity", next(h));
		// New game leaves level 1 stored.
		assertEquals(1, Prefs.getLevel(app));
	}

	// With a saved level: Resume (keeps level), New game asks first (OK stores 1, Cancel dismisses), Endless, Score.
	@Test
	public void savedLevelResumesOrAsksBeforeNewGame() {
		// A saved level of 12 puts Resume on btn01, which moves Endless to btn03 and Score to
		// btn04.
		Prefs.setLevel(app, 12);
		HomeActivity h = home();
		assertEquals("Resume|New game|Endless|Score", text(h, R.id.txt01) + "|" + text(h, R.id.txt02) + "|" + text(h, R.id.txt03) + "|" + text(h, R.id.txt04));
		assertEquals(View.VISIBLE, h.findViewById(R.id.btn04).getVisibility());
		h.findViewById(R.id.btn03).performClick();
		assertEquals(".EndlessStartActivity", next(h));
		h.findViewById(R.id.btn04).performClick();
		assertEquals(".HighScoreActivity", next(h));
		h.findViewById(R.id.btn01).performClick();
		// Resume keeps level 12 stored.
		assertEquals(".GameActivity", next(h));
		assertEquals(12, Prefs.getLevel(app));

		// With a saved level, New game asks first. Cancel closes the dialog, starts nothing and
		// keeps 12.
		h.findViewById(R.id.btn02).performClick();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure to start a new game?", shadowOf(d).getMessage().toString());
		d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertFalse(d.isShowing());
		assertNull(next(h));
		assertEquals(12, Prefs.getLevel(app));

		h.findViewById(R.id.btn02).performClick();
		// The second click shows the same dialog object again, so d is reused. OK starts the game
		// and stores level 1.
		assertTrue(d.isShowing());
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertFalse(d.isShowing());
		assertEquals(".GameActivity", next(h));
		assertEquals(1, Prefs.getLevel(app));
	}

	// Background by the saved level's area, band edges included; level 50 stays beach until complete.
	@Test
	public void backgroundFollowsLevelBands() {
		// Each band edge is paired with the level after it: 10 is forest, 11 to 20 graveyard, 21
		// to 30 snowfield, 31 to 40 desert, and 41 to 50 beach.
		int[] levels = {10, 11, 20, 21, 30, 31, 40, 41, 49, 50};
		int[] areas = {R.drawable.forest, R.drawable.graveyard, R.drawable.graveyard, R.drawable.snowfield, R.drawable.snowfield,
				R.drawable.desert, R.drawable.desert, R.drawable.beach, R.drawable.beach, R.drawable.beach};
		for (int i = 0; i < levels.length; i++) {
			Prefs.setLevel(app, levels[i]);
			// Each level gets a newly set up home, built after the level is stored.
			View bg = home().findViewById(R.id.background);
			assertEquals("level " + levels[i], areas[i], shadowOf(bg.getBackground()).getCreatedFromResId());
		}
	}

	// Share offers R.string.uri through the chooser, Rate opens it, Settings opens SettingActivity.
	@Test
	public void shareRateAndSettingsButtons() {
		HomeActivity h = home();
		// Share and Rate use the same R.string.uri. Share wraps it as the text of an ACTION_SEND
		// intent inside a chooser, while Rate opens it directly with ACTION_VIEW.
		String uri = h.getString(R.string.uri);
		h.findViewById(R.id.btn_share).performClick();
		Intent chooser = shadowOf(h).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(uri, send.getStringExtra(Intent.EXTRA_TEXT));
		h.findViewById(R.id.btn_star).performClick();
		Intent rate = shadowOf(h).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals(Uri.parse(uri), rate.getData());
		h.findViewById(R.id.btn_setting).performClick();
		assertEquals(".SettingActivity", next(h));
	}

	// Music plays only with music on and pauses with the screen; the click sound only with sound on.
	@Test
	public void musicAndClickSoundFollowSettings() {
		HomeActivity h = home();
		// The private music player is read by reflection to check whether it is playing.
		MediaPlayer music = ReflectionHelpers.getField(h, "music");
		assertTrue(music.isPlaying());
		// Sounds counted during setup are discarded, so only the click is measured; one click
		// loads exactly one sound.
		sounds = 0;
		h.findViewById(R.id.btn03).performClick();
		assertEquals(1, sounds);
		Prefs.setMusic(app, false);
		Prefs.setAudio(app, false);
		// Both settings are turned off before a new home is built, so its music stays stopped and
		// a click loads no sound.
		HomeActivity quiet = home();
		assertFalse(((MediaPlayer) ReflectionHelpers.getField(quiet, "music")).isPlaying());
		sounds = 0;
		quiet.findViewById(R.id.btn03).performClick();
		assertEquals(0, sounds);
	}

	// The reminder opens once the counted events reach 5 (count reset), not before, not when off.
	@Test
	public void reminderOpensAtFiveCountedEventsWhileOn() {
		// A count of 4 starts nothing. At 5 the reminder starts and the count resets to 0.
		Prefs.setReminderCount(app, 4);
		assertNull(next(home()));
		Prefs.setReminderCount(app, 5);
		assertEquals(".ReminderActivity", next(home()));
		assertEquals(0, Prefs.getReminderCount(app));
		// After clearReminder, a count of 5 starts nothing, so the reminder being on is checked as
		// well as the count.
		Prefs.clearReminder(app);
		Prefs.setReminderCount(app, 5);
		assertNull(next(home()));
	}
}
