/*
 * Tests the endless-mode area picker. An unlocked area button starts GameActivity with a negative
 * key_level and closes the picker. A locked one shows a lock image and a toast naming the level
 * that unlocks it. AREAS lists the four lockable buttons in unlock order, and both the toast list
 * and the level arithmetic rely on that order.
 */
package solnofen.games.escape;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EndlessStartActivityTest {
	private final Context app = RuntimeEnvironment.getApplication();
	private static final int[] AREAS = {R.id.graveyard_btn, R.id.snowfield_btn, R.id.desert_btn, R.id.beach_btn};

	@Before
	public void setUp() {
		// Gives media sources empty info so the shadow media player accepts the app's sounds.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
	}

	private static EndlessStartActivity picker() {
		return Robolectric.buildActivity(EndlessStartActivity.class).setup().get();
	}

	private static void assertStartsLevel(EndlessStartActivity p, int id, int level) {
		p.findViewById(id).performClick();
		Intent game = shadowOf(p).getNextStartedActivity();
		assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
		// getIntExtra returns 0 when the extra is absent, so a missing key_level fails against
		// every level expected here.
		assertEquals(level, game.getIntExtra("key_level", 0));
		assertTrue(p.isFinishing());
	}

	// Home's Endless opens the picker; the forest starts the endless run at level -1 and closes the picker.
	@Test
	public void homeEndlessOpensPickerAndForestStartsRun() {
		HomeActivity h = HomeActivityTest.home();
		// btn02 is Home's Endless button; the intent it starts opens the picker.
		h.findViewById(R.id.btn02).performClick();
		Intent open = shadowOf(h).getNextStartedActivity();
		EndlessStartActivity p = Robolectric.buildActivity(EndlessStartActivity.class, open).setup().get();
		assertStartsLevel(p, R.id.forest_btn, -1);
	}

	// On a fresh install the four later areas show the lock and toast which level opens them, starting nothing.
	@Test
	public void lockedAreasToastAndStay() {
		EndlessStartActivity p = picker();
		// The toast texts keep their trailing space, and entry i belongs to AREAS[i].
		String[] toasts = {"Complete level 1-10 to unlock. ", "Complete level 2-10 to unlock. ",
				"Complete level 3-10 to unlock. ", "Complete level 4-10 to unlock. "};
		for (int i = 0; i < AREAS.length; i++) {
			ImageView area = p.findViewById(AREAS[i]);
			// The lock is checked through the resource the image was created from.
			assertEquals(R.drawable.locked_btn, shadowOf(area.getDrawable()).getCreatedFromResId());
			area.performClick();
			assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(p).getNextStartedActivity());
		}
		assertFalse(p.isFinishing());
	}

	// Once unlocked, graveyard, snowfield, desert and beach start levels -2 to -5.
	@Test
	public void unlockedAreasStartTheirLevels() {
		// These Prefs calls unlock all four areas for this test, as the level assertions below
		// require.
		Prefs.resetGraveyard(app);
		Prefs.resetSnowfield(app);
		Prefs.resetDesert(app);
		Prefs.resetBeach(app);
		for (int i = 0; i < AREAS.length; i++) {
			// Levels count down from -2, so graveyard (i 0) gets -2 and beach (i 3) gets -5. A
			// fresh picker is built each time because every click closes it.
			assertStartsLevel(picker(), AREAS[i], -2 - i);
		}
	}
}
