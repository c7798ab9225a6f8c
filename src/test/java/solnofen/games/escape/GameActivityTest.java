/*
 * Plays GameActivity through stage and endless runs on the main looper. It reaches into the game's
 * private screen object by reflection to read its state, level and current GameLevel. Helpers open
 * the game the way home does, tap the surface at fixed pixel points, send Back, and advance the
 * looper clock so frames run; playUntilOver keeps advancing while the run is in progress. Tests
 * read saved progress from Prefs and submitted scores from the session's connection.
 */
package solnofen.games.escape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.scoreloop.client.android.core.model.Session;
import com.scoreloop.client.android.core.model.SessionState;

import java.lang.reflect.Field;
import java.text.DateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystem;

import solnofen.games.escape.actor.GameLevel;

/**
 * Instrumenting the game package ties its clock reads to Robolectric's clock. The qualifiers give
 * the 480 by 320 screen that the tap points assume, at default density so dp equal pixels.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"solnofen.games.escape"}, qualifiers = "w480dp-h320dp")
public class GameActivityTest {
	// Screen pixels at 480x320 (tier 0): anywhere, the run's pause button, the panel's left, centre and right buttons.
	static final int[] TAP = {240, 160}, PAUSE = {440, 35}, HOME = {109, 287}, CENTRE = {240, 287}, RIGHT = {370, 287};

	@Before
	public void setUp() {
		prepare();
	}

	static void prepare() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		RuntimeEnvironment.getApplication();
		// Each test starts from a session that is not authenticated.
		Session.getInstance().setState(SessionState.INITIAL);
	}

	static Intent levelIntent(int level) {
		return new Intent(RuntimeEnvironment.getApplication(), GameActivity.class).putExtra("key_level", level);
	}

	static GameActivity game(Intent intent) {
		return Robolectric.buildActivity(GameActivity.class, intent).setup().get();
	}

	static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	// Clicks a home button; the started activity covers home, which pauses.
	static Intent fromHome(int button) {
		// Home is paused after the click, as it would be once the started activity covers it.
		ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
		home.get().findViewById(button).performClick();
		home.pause();
		return next(home.get());
	}

	static void frames(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static void touch(GameActivity a, int[] p) {
		// The game surface is taken as the first child of the ad view's parent.
		View view = ((ViewGroup) a.adView.getParent()).getChildAt(0);
		long t = SystemClock.uptimeMillis();
		// Down and up are 50 ms apart, with the looper advanced around each, so frames run between
		// the press and the release.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p[0], p[1], 0));
		frames(50);
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p[0], p[1], 0));
		frames(50);
	}

	static void back(GameActivity a) {
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frames(100);
	}

	static Field field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	static Object screen(GameActivity a) throws Exception {
		Object game = field(a, "game").get(a);
		return field(game, "screen").get(game);
	}

	static int state(GameActivity a) throws Exception {
		return field(screen(a), "state").getInt(screen(a));
	}

	static int level(GameActivity a) throws Exception {
		return field(screen(a), "level").getInt(screen(a));
	}

	static GameLevel run(GameActivity a) throws Exception {
		return (GameLevel) field(screen(a), "gameLevel").get(screen(a));
	}

	static void playUntilOver(GameActivity a) throws Exception {
		// At most 240 steps of 500 ms, two minutes of game time, taken only while the state stays
		// 1, the running state in these tests.
		for (int i = 0; i < 240 && state(a) == 1; i++) {
			frames(500);
		}
	}

	static boolean adShown(GameActivity a) {
		return a.adView.getVisibility() == View.VISIBLE;
	}

	static JSONArray serverScores() throws Exception {
		// scores.load with an empty request returns every score the connection holds.
		return Session.getInstance().getConnection().request("scores.load", new JSONObject()).getJSONArray("scores");
	}

	static String today() {
		// An endless score is named with today's medium date in the default locale, taken from the
		// shadow clock so it matches the game's own date.
		return DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(new Date(ShadowSystem.currentTimeMillis()));
	}

	@Test // New game plays level 1 from its goals; caught, the panel restarts it; goals met store level 2 and the panel starts it; clearing level 50 completes the game
	public void stageLevel() throws Exception {
		GameActivity a = game(fromHome(R.id.btn01));
		// A second of frames lets the goals show before any touch.
		frames(1000);
		assertEquals(3, state(a));
		assertTrue(adShown(a));
		touch(a, TAP);
		assertEquals(1, state(a));
		assertFalse(adShown(a));
		playUntilOver(a);
		assertEquals(4, state(a));
		assertTrue(adShown(a));
		// Being caught on level 1 leaves the stored level at 1 and adds no local score.
		assertEquals(1, Prefs.getLevel(a));
		assertTrue(Prefs.getScores(a).isEmpty());
		Object caught = screen(a);
		// RIGHT on the caught panel replaces the screen object with a fresh one on the same level.
		touch(a, RIGHT);
		assertNotSame(caught, screen(a));
		assertEquals(3, state(a));
		assertEquals(1, level(a));
		frames(1000);
		touch(a, TAP);
		// A distance of 10,000,000 is enough for level 1's goals, so the run ends cleared instead
		// of caught.
		field(run(a), "distance").setLong(run(a), 10_000_000L);
		playUntilOver(a);
		assertEquals(2, state(a));
		assertTrue(adShown(a));
		assertEquals(2, Prefs.getLevel(a));
		assertFalse(Prefs.isGameComplete(a));
		touch(a, RIGHT);
		assertEquals(3, state(a));
		assertEquals(2, level(a));
		// Issue 11: Resume at saved level 50; clearing the last level keeps it stored and completes the game.
		Prefs.setLevel(a, 50);
		// Home's new game resumes at the stored level, 50.
		GameActivity last = game(fromHome(R.id.btn01));
		frames(1000);
		assertEquals(50, level(last));
		touch(last, TAP);
		// A larger distance clears level 50. The stored level then stays at 50 and the game is
		// marked complete, rather than 51 being stored.
		field(run(last), "distance").setLong(run(last), 100_000_000L);
		playUntilOver(last);
		assertEquals(2, state(last));
		assertEquals(50, Prefs.getLevel(last));
		assertTrue(Prefs.isGameComplete(last));
	}

	@Test // key_level 1 shows its goals, a touch runs it frame by frame, Back and the pause button pause it, resume runs on, home closes
	public void pauseAndLeave() throws Exception {
		GameActivity a = game(levelIntent(1));
		frames(1000);
		assertEquals(3, state(a));
		assertTrue(adShown(a));
		touch(a, TAP);
		// Four seconds in, the run is moving, and one more second must raise both distance and
		// score.
		frames(4000);
		GameLevel run = run(a);
		long distance = run.getDistance(), score = run.getScore();
		frames(1000);
		assertTrue(run.getDistance() > distance && run.getScore() > score);
		assertFalse(adShown(a));
		// Back pauses rather than leaving: distance holds over the next second and the ad comes
		// back.
		back(a);
		distance = run.getDistance();
		frames(1000);
		assertEquals(0, state(a));
		assertTrue(adShown(a));
		assertFalse(a.isFinishing());
		assertEquals(distance, run.getDistance());
		// On the pause panel, RIGHT resumes the run and HOME closes the activity.
		touch(a, RIGHT);
		frames(1000);
		assertEquals(1, state(a));
		assertFalse(adShown(a));
		assertTrue(run.getDistance() > distance);
		touch(a, PAUSE);
		assertEquals(0, state(a));
		assertTrue(adShown(a));
		touch(a, HOME);
		assertTrue(a.isFinishing());
	}

	@Test // Endless from home, forest: the run ends when caught; its score goes into the local list with its date, becomes the best and reaches Scoreloop
	public void endlessRun() throws Exception {
		// Cleared first, so the later true shows that this run set it.
		Prefs.setSubmitScore(RuntimeEnvironment.getApplication(), false);
		Activity picker = Robolectric.buildActivity(EndlessStartActivity.class, fromHome(R.id.btn02)).setup().get();
		picker.findViewById(R.id.forest_btn).performClick();
		GameActivity a = game(next(picker));
		// Scores already on the connection are counted so the new one can be found at that index.
		int sent = serverScores().length();
		frames(1000);
		assertEquals(-1, level(a));
		touch(a, TAP);
		playUntilOver(a);
		assertEquals(4, state(a));
		long score = run(a).getScore();
		List<ScoreEntry> scores = Prefs.getScores(a);
		assertEquals(1, scores.size());
		assertEquals(score, scores.get(0).score);
		assertEquals(today(), scores.get(0).name);
		assertEquals(score, Prefs.getBestScore(a));
		// The submission is checked only after another 100 ms of looper time.
		frames(100);
		assertTrue(Prefs.isSubmitScore(a));
		JSONArray server = serverScores();
		assertEquals(sent + 1, server.length());
		// The result comes back as a double and must equal the run's score exactly.
		assertEquals(score, server.getJSONObject(sent).getDouble("result"), 0);
	}
}
