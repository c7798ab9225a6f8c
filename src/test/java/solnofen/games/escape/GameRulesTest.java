/*
 * Tests the game's rule layer with a running GameActivity and the static helpers shared with
 * GameActivityTest. It covers when a Requirement counts as met and which targets Difficulty gives
 * each level. It also covers how clearing levels moves the stored level and the area flags, how
 * endless scores are ranked, stored and flagged for submission, and how panel touches move the
 * activity between states. Every test depends on setUp calling prepare first. Several steps read
 * or write private fields by reflection, so renaming those fields breaks the tests.
 */
package solnofen.games.escape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static solnofen.games.escape.GameActivityTest.*;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import solnofen.games.escape.actor.Difficulty;
import solnofen.games.escape.actor.GameLevel;
import solnofen.games.escape.actor.Requirement;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"solnofen.games.escape"}, qualifiers = "w480dp-h320dp")
public class GameRulesTest {
	@Before
	public void setUp() {
		prepare();
	}

	@Test // goal checks: every target of a Requirement must be reached, an empty one never is, and Difficulty gives each kind of level its targets
	public void goalChecks() throws Exception {
		GameActivity a = game(levelIntent(1));
		frames(1000);
		GameLevel run = run(a);
		// The distance of 10 * 7200 must meet a target of 10 but not 11. Each changed argument
		// below therefore sits exactly one step past the reached value.
		field(run, "distance").setLong(run, 10 * 7200L);
		field(run, "tier0Collected").setInt(run, 2);
		field(run, "tier1Collected").setInt(run, 3);
		field(run, "tier2Collected").setInt(run, 4);
		// The score target is the run's own score, so score + 1 is the smallest value that fails.
		long score = run.getScore();
		// This Requirement matches every reached value exactly, which shows each check is
		// inclusive. Each one after it raises a single target by one, so a single unmet target
		// fails the whole Requirement.
		assertTrue(new Requirement(2, 3, 4, 10, score).isMet(run));
		assertFalse(new Requirement(3, 3, 4, 10, score).isMet(run));
		assertFalse(new Requirement(2, 4, 4, 10, score).isMet(run));
		assertFalse(new Requirement(2, 3, 5, 10, score).isMet(run));
		assertFalse(new Requirement(2, 3, 4, 11, score).isMet(run));
		assertFalse(new Requirement(2, 3, 4, 10, score + 1).isMet(run));
		assertFalse(new Requirement(0, 0, 0, 0, 0).isMet(run));
		// Each string reads level, then tier 0, tier 1, tier 2, distance and score, in the same
		// order as the getters below. Level -1, the endless run, gets all zeros.
		for (String expected : new String[] {"-1: 0 0 0 0 0", "3: 0 0 0 150 0", "4: 0 0 13 160 0", "7: 2 0 0 0 0", "8: 0 4 0 210 0",
				"10: 0 0 0 0 1150", "11: 0 5 0 0 0", "12: 3 0 0 290 0", "19: 0 0 34 0 0"}) {
			// The level is parsed back out of the expected string, so adding a case needs only one
			// new string.
			int level = Integer.parseInt(expected.split(":")[0]);
			Requirement r = Difficulty.rewardForLevel(level);
			assertEquals(expected, level + ": " + r.getMinTier0Count() + " " + r.getMinTier1Count() + " " + r.getMinTier2Count() + " " + r.getMinDistance() + " " + r.getMinScore());
		}
	}

	@Test // level storage: a cleared level stores the next, 10, 20, 30 and 40 unlock an area each, 50 stays the last
	public void levelStorageAndUnlocks() throws Exception {
		GameActivity a = Robolectric.buildActivity(GameActivity.class).create().get();
		GameManager game = new GameManager(9);
		// Clearing 9 stores 10 and sets the graveyard flag. Each later band edge clears the
		// previous flag and sets the next, so only one area flag is on at each step.
		a.onLevelCleared(game, 9);
		assertEquals(10, Prefs.getLevel(a));
		assertTrue(Prefs.isGraveyard(a));
		a.onLevelCleared(game, 10);
		assertEquals(11, Prefs.getLevel(a));
		assertFalse(Prefs.isGraveyard(a));
		assertTrue(Prefs.isSnowfield(a));
		// Only the band-edge levels are passed, all on the same manager, without clearing the
		// levels in between.
		a.onLevelCleared(game, 20);
		assertFalse(Prefs.isSnowfield(a));
		assertTrue(Prefs.isDesert(a));
		a.onLevelCleared(game, 30);
		assertFalse(Prefs.isDesert(a));
		assertTrue(Prefs.isBeach(a));
		a.onLevelCleared(game, 40);
		assertFalse(Prefs.isBeach(a));
		// The manager's private level reads 41 after clearing 40, so onLevelCleared also advances
		// the GameManager it is given, not only Prefs.
		assertEquals(41, field(game, "level").getInt(game));
		// Clearing the last level, 50, leaves the stored level at 41 and the manager at 50.
		GameManager last = new GameManager(50);
		a.onLevelCleared(last, 50);
		assertEquals(41, Prefs.getLevel(a));
		assertEquals(50, field(last, "level").getInt(last));
		// Six clears in total leave a reminder count of 6.
		assertEquals(6, Prefs.getReminderCount(a));
	}

	@Test // endless score: each goes into the local top 20 with its date; a new best is stored, submitted when logged in, else marked pending
	public void endlessScore() throws Exception {
		GameActivity a = Robolectric.buildActivity(GameActivity.class, levelIntent(-1)).create().get();
		frames(10);
		// Server score count before this test, so later checks count only what this test sends.
		int sent = serverScores().length();
		// After the failure callback, a new best of 500 is stored but not flagged as submitted.
		new ScoreFlagCallback(a).requestControllerDidFail(null, new Exception());
		a.onScore(500);
		assertEquals(500, Prefs.getBestScore(a));
		assertFalse(Prefs.isSubmitScore(a));
		// After a received response, the next best of 800 is stored, flagged, and sent once frames
		// run, which raises the server count by exactly one.
		new ScoreFlagCallback(a).requestControllerDidReceiveResponse(null);
		a.onScore(800);
		frames(10);
		assertEquals(800, Prefs.getBestScore(a));
		assertTrue(Prefs.isSubmitScore(a));
		assertEquals(sent + 1, serverScores().length());
		// 300 is below the best, so neither the best nor the server count changes, but 300 still
		// enters the local list.
		a.onScore(300);
		frames(10);
		assertEquals(800, Prefs.getBestScore(a));
		assertEquals(sent + 1, serverScores().length());
		// Twenty scores of 100 bring the list to 23 entries. It is capped at 20 and sorted highest
		// first, so 800, 500 and 300 lead and three of the 100s drop out.
		for (int i = 0; i < 20; i++) {
			a.onScore(100);
		}
		List<ScoreEntry> scores = Prefs.getScores(a);
		assertEquals(20, scores.size());
		assertEquals(800, scores.get(0).score);
		assertEquals(500, scores.get(1).score);
		assertEquals(300, scores.get(2).score);
		// The entry's name holds the date from today(), not a player name.
		assertEquals(today(), scores.get(0).name);
	}

	@Test // panel paths: Back before the run is ignored, leaving the app pauses the run until resumed, the paused panel restarts the level, the caught panel goes home
	public void panelPaths() throws Exception {
		ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class, levelIntent(1)).setup();
		GameActivity a = controller.get();
		frames(1000);
		// Back before the first tap keeps the state at 3 and does not finish the activity.
		back(a);
		assertEquals(3, state(a));
		assertFalse(a.isFinishing());
		touch(a, TAP);
		frames(2000);
		// Pausing and resuming mid-run leaves state 0 with the ad shown, instead of the run
		// carrying on.
		controller.pause().resume();
		frames(1000);
		assertEquals(0, state(a));
		assertTrue(adShown(a));
		// The screen object is kept so the test can show that the CENTRE touch replaces it,
		// returning to state 3 on the same level 1.
		Object paused = screen(a);
		touch(a, CENTRE);
		assertNotSame(paused, screen(a));
		assertEquals(3, state(a));
		assertEquals(1, level(a));
		frames(1000);
		touch(a, TAP);
		// Playing until caught ends in state 4, where the HOME touch finishes the activity.
		playUntilOver(a);
		assertEquals(4, state(a));
		touch(a, HOME);
		assertTrue(a.isFinishing());
	}
}
