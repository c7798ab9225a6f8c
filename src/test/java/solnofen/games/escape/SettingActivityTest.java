/*
 * Robolectric tests of the settings screen, checked through what home does afterwards and through
 * Prefs and the icons shown. setUp installs a ShadowMediaPlayer provider that bumps sounds for
 * each data source a MediaPlayer is given, so sounds counts clips loaded rather than clips heard.
 */
package solnofen.games.escape;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
	private final Context app = RuntimeEnvironment.getApplication();
	private int sounds;

	@Before
	public void setUp() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> { sounds++; return new ShadowMediaPlayer.MediaInfo(); });
	}

	/**
	 * Compares icons by the resource id Robolectric recorded for the ImageView's drawable, not by
	 * pixels.
	 */
	private static int icon(SettingActivity s, int id) {
		return shadowOf(((ImageView) s.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	// From home, turning music and sound off in the settings silences home when it returns.
	@Test
	public void settingsFromHomeSilenceHome() {
		ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
		HomeActivity h = c.get();
		h.findViewById(R.id.btn_setting).performClick();
		// Built from the intent home started. Home is paused before settings is set up and resumed
		// only after settings is destroyed, as Android pauses the launching screen first.
		ActivityController<SettingActivity> sc = Robolectric.buildActivity(SettingActivity.class, shadowOf(h).getNextStartedActivity());
		c.pause();
		SettingActivity s = sc.setup().get();
		s.findViewById(R.id.btn02).performClick();
		s.findViewById(R.id.btn01).performClick();
		sc.pause().stop().destroy();
		c.resume();
		assertFalse(((MediaPlayer) ReflectionHelpers.getField(h, "music")).isPlaying());
		// Reset so that only clips loaded by the btn03 click below are counted.
		sounds = 0;
		h.findViewById(R.id.btn03).performClick();
		assertEquals(0, sounds);
	}

	// The screen shows the stored music, sound and control-swap state; each toggle stores the flip and its icon follows.
	@Test
	public void togglesStoreAndIconsFollow() {
		// Round 0 also expects sound on, though it is never set here, so the test relies on the
		// default in Prefs.
		Prefs.setMusic(app, false);
		Prefs.setSwitchJs(app, true);
		SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
		for (int round = 0; round < 3; round++) {
			// Each round ends by clicking all three toggles once, so rounds 0 and 2 expect the
			// starting state and round 1 the flipped one. With the swap on, the left control shows
			// slide and the right one shows jump.
			boolean odd = round % 2 == 1;
			assertEquals(odd, Prefs.isMusic(app));
			assertEquals(!odd, Prefs.isAudio(app));
			assertEquals(!odd, Prefs.isSwitchJs(app));
			assertEquals(odd ? R.drawable.music_on : R.drawable.music_off, icon(s, R.id.btn01));
			assertEquals(odd ? R.drawable.audio_off : R.drawable.audio_on, icon(s, R.id.btn02));
			assertEquals(odd ? R.drawable.jump : R.drawable.slide, icon(s, R.id.left));
			assertEquals(odd ? R.drawable.slide : R.drawable.jump, icon(s, R.id.right));
			for (int id : new int[] {R.id.btn01, R.id.btn02, R.id.btn03}) {
				s.findViewById(id).performClick();
			}
		}
	}
}
