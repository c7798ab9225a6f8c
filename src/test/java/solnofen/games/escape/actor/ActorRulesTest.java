/*
 * Checks single game rules on a GameLevel built as TrackGenerationTest builds it for level 1,
 * reaching its runner, chaser, Track and segment list by reflection. setUp registers a listener
 * that counts onCaught in caught, then steps the level until the runner stands on the track, so
 * every test starts from a grounded runner. The helpers either place a pickup at the runner's
 * front or move the chaser onto the runner, and then step the level once so it reacts.
 */
package solnofen.games.escape.actor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static solnofen.games.escape.actor.TrackGenerationTest.get;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import solnofen.games.escape.Assets;
import solnofen.games.escape.Scene;
import solnofen.games.escape.assets.Cloud;
import solnofen.games.escape.assets.Exit;
import solnofen.games.escape.assets.FlashEffect;
import solnofen.games.escape.assets.Platform;
import solnofen.games.escape.assets.SpriteLabel;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"solnofen.games.escape"})
public class ActorRulesTest {
	private GameLevel level;
	private Player runner;
	private Walker chaser;
	private int caught;

	@Before
	public void setUp() throws Exception {
		level = TrackGenerationTest.level(TrackGenerationTest.launch(1).get());
		runner = (Player) get(level, "runner");
		chaser = (Walker) get(level, "chaser");
		level.setListener(new GameLifecycle() {
			public void onPaused() {}
			public void onCleared() {}
			public void onCaught() { caught++; }
		});
		// Takes at most 50 steps of 0.08 and stops once the runner is grounded and no farther left
		// than -90 view widths. The assert below fails if that never happens.
		for (int i = 0; i < 50 && (!runner.grounded || runner.screenRect.posX < -Scene.viewWidth * 90); i++) {
			level.update(0.08f);
		}
		assertTrue(runner.grounded);
	}

	// Track.moveWalker: landing on top, walls block at the side, low ledges are climbed, low steps stun, gaps let the runner fall.
	@Test
	public void moveWalkerLandsBlocksClimbsStumblesAndFalls() {
		int c = Assets.cellSize, top = Assets.sceneHeight, w = Assets.buttonWidth, h = Assets.panelWidth;
		// The wall's surface is 2 grid units above top + h and the ledge's is half a unit above
		// it. The asserts expect the wall to block and the ledge to be climbed.
		int ledge = top + h + Assets.gridUnit / 2;
		Platform step = new Platform(0, 5);
		int stepX = step.addHole(2) + 11 * c;
		// The queue lays the wall, gap, ledge and step end to end (2 + 3 + 2 columns before the
		// step). With the step at 11 cells, as stepX assumes, the wall spans 4–6, the gap 6–9 and
		// the ledge 9–11 cells; 10-column platforms follow.
		Deque<Segment> queue = new ArrayDeque<>(List.of(block(2, top + h + 2 * Assets.gridUnit), block(3, 0), block(2, ledge), step));
		Track track = new Track(0, 0, 12 * c, new TrackBuilder(new DrawContext()) {
			protected Segment createTile(int x) {
				Segment s = queue.isEmpty() ? new Platform(0, 10) : queue.poll();
				s.shift(x - s.startX, 0);
				return s;
			}
		});
		track.scroll(-8 * c);
		track.extendTrack();

		Player p = player(-6 * c, top + 500);
		// A fall of 1000 from 500 above the ground is cut to 500, landing exactly on it. The next
		// call then allows no vertical move and sets grounded.
		Tile t = track.moveWalker(p, 300, -1000);
		assertEquals(300, t.column);
		assertEquals(-500, t.row);
		p.moveBy(t.column, t.row);
		assertEquals(0, track.moveWalker(p, 300, -1000).row);
		assertTrue(p.grounded);

		p = player(4 * c - w - 300, top);
		// Of the 1000 requested, 300 brings the walker up to the wall's face. Pushing on gives no
		// move at all, and the wall is too high to start a climb.
		assertEquals(300, track.moveWalker(p, 1000, 0).column);
		p.moveBy(300, 0);
		t = track.moveWalker(p, 1000, 800);
		assertEquals(0, t.column);
		assertEquals(0, t.row);
		assertFalse(p.isClimbing());

		p = player(7 * c, top);
		t = track.moveWalker(p, 200, -700);
		assertEquals(200, t.column);
		assertEquals(-700, t.row);
		assertFalse(p.grounded);

		// At the ledge face the walker stops and starts climbing. The next call finishes the climb
		// with a 1-unit step forward and leaves it at the ledge's height.
		p = player(9 * c - w, top);
		assertEquals(0, track.moveWalker(p, 500, -300).column);
		assertTrue(p.isClimbing());
		t = track.moveWalker(p, 500, h);
		p.moveBy(t.column, t.row);
		assertEquals(1, t.column);
		assertEquals(ledge, p.screenRect.posY);
		assertFalse(p.isClimbing());

		p = player(stepX - w, top);
		// At the step's hole, moveWalker itself raises the walker to top + pickSize + 1 and
		// ungrounds it. A jump from there is expected at jumpSpeed, not at the jumpStrength used
		// in the next test.
		t = track.moveWalker(p, 500, 0);
		assertEquals(0, t.column);
		assertEquals(0, t.row);
		assertEquals(top + Assets.pickSize + 1, p.screenRect.posY);
		assertFalse(p.grounded);
		p.setGrounded(true);
		p.setJumpHeld(true);
		p.update(0);
		assertEquals(p.jumpSpeed, p.velocity.b, 0f);
	}

	// ObstacleSpawner: stars until the width limits are reached, then one stun pickup (first) and one shield pickup.
	@Test
	public void spawnerTurnsToStunAndShieldPickupsAtItsLimits() {
		// FlashEffect, SpriteLabel and Exit are the star, stun and shield pickups, as the
		// GameLevel tests below show. The expected list is read back from the segment through
		// pickups(), not returned by each call.
		ObstacleSpawner spawner = new ObstacleSpawner(100, 100, Assets.cellSize / 2, Assets.cellSize * 3 / 2);
		Platform segment = new Platform(0, 1);
		spawner.addRow(segment, 0, 0);
		assertFalse(spawner.isFull());
		// handOff is expected to mark the spawner full, and the next addRow to clear that.
		spawner.handOff(segment);
		assertTrue(spawner.isFull());
		spawner.addRow(segment, 0, 0);
		assertFalse(spawner.isFull());
		spawner.addRow(segment, 0, 0);
		spawner.handOff(segment);
		for (int i = 0; i < 3; i++) {
			spawner.addRow(segment, 0, 0);
		}
		assertFalse(spawner.isFull());
		spawner.updateLimits(0, Assets.cellSize * 9);
		spawner.addRow(segment, 0, 0);
		assertEquals(List.of(FlashEffect.class, SpriteLabel.class, FlashEffect.class, SpriteLabel.class, Exit.class, FlashEffect.class, SpriteLabel.class),
				TrackGenerationTest.pickups(segment));
	}

	// Player: a jump while the control is held, one more in the air after a release, none after that; a slide while held on the ground, limited in length.
	@Test
	public void runnerJumpsWhileHeldOnceMoreInTheAirAndSlides() {
		Player p = player(0, Assets.sceneHeight);
		// Trace: press 0 on the ground jumps; press 1 in the air, still held, does nothing; press
		// 2 after a release uses the air jump; press 3 finds it spent; press 4 on the ground
		// jumps; press 5, after landing, has the air jump back.
		boolean[] grounded = {true, false, false, false, true, false}, release = {true, false, true, true, true, true};
		float[] expected = {p.jumpStrength, 0, p.jumpStrength, 0, p.jumpStrength, p.jumpStrength};
		for (int i = 0; i < expected.length; i++) {
			p.setGrounded(grounded[i]);
			p.velocity.b = 0;
			if (release[i]) {
				p.setJumpHeld(false);
				p.update(0);
			}
			p.setJumpHeld(true);
			p.update(0);
			assertEquals("press " + i, expected[i], p.velocity.b, 0f);
		}
		p.setJumpHeld(false);
		p.setGrounded(true);
		p.advanceTime(1);
		p.setCanHold(true);
		p.update(0);
		assertEquals(Assets.iconSize, p.screenRect.height);
		// One past cellSize * 22 after the slide began, the height is expected back at panelWidth.
		// Holding again in the air starts no slide.
		p.advanceTime(Assets.cellSize * 22 + 1);
		p.update(0);
		assertEquals(Assets.panelWidth, p.screenRect.height);
		p.setCanHold(false);
		p.update(0);
		p.setCanHold(true);
		p.setGrounded(false);
		p.update(0);
		assertEquals(Assets.panelWidth, p.screenRect.height);
	}

	// GameLevel pickups: yellow, green and purple stars add 100, 50 and 10; Requirement checks every nonzero threshold.
	@Test
	public void starsAddToTheScoreAndRequirementsCheckEveryThreshold() throws Exception {
		for (Requirement r : List.of(new Requirement(1, 0, 0, 0, 0), new Requirement(0, 1, 0, 0, 0), new Requirement(0, 0, 1, 0, 0))) {
			assertFalse(r.isMet(level));
		}
		for (int type = 0; type < 3; type++) {
			// Types 0, 1 and 2 add 100 + 50 + 10 = 160 and one star of each colour.
			collect(new FlashEffect(type));
		}
		assertEquals(160, level.getScore());
		assertEquals(List.of(1, 1, 1), List.of(level.getYellowStars(), level.getGreenStars(), level.getPurpleStars()));
		assertTrue(new Requirement(1, 1, 1, 0, 160).isMet(level));
		// Even the all-zero Requirement is expected to fail, and raising any single value above
		// what was collected fails too.
		for (Requirement r : List.of(new Requirement(0, 0, 0, 0, 0), new Requirement(0, 0, 0, 0, 161), new Requirement(0, 0, 0, 1, 0),
				new Requirement(2, 0, 0, 0, 0), new Requirement(0, 2, 0, 0, 0), new Requirement(0, 0, 2, 0, 0))) {
			assertFalse(r.isMet(level));
		}
	}

	// GameLevel: a shield pickup saves the runner from one catch; the chaser then catches the runner it reaches.
	@Test
	public void shieldSavesFromOneCatchThenTheChaserCatches() throws Exception {
		collect(new Exit());
		assertTrue(runner.isShielded());
		for (int i = 0; i < 100 && level.getDistance() == 0; i++) {
			level.update(0.08f);
		}
		// The first reach uses up the shield and stuns the chaser. A reach while the chaser is
		// stunned catches nothing.
		reach();
		assertFalse(runner.isShielded());
		assertTrue(chaser.isStunned());
		reach();
		assertEquals(0, caught);
		chaser.stats.posX = runner.screenRect.posX - 100000;
		level.update(0.08f);
		reach();
		assertEquals(1, caught);
		// After a catch the distance no longer grows, even over update(1f).
		long distance = level.getDistance();
		level.update(1f);
		assertEquals(distance, level.getDistance());
	}

	// GameLevel: a magnet zone slows the runner to 88%, a stun pickup stops the chaser, a stun cloud stuns the runner.
	@Test
	public void magnetStunPickupAndStunCloudAct() throws Exception {
		((Platform) segments().get(0)).addLeaf(0, 0);
		level.update(0.08f);
		assertTrue(runner.isMagnetActive());
		assertEquals(runner.runSpeed * 0.88f, runner.velocity.a, 1f);
		collect(new SpriteLabel());
		assertTrue(chaser.isStunned());
		level.update(0.08f);
		assertEquals(0f, chaser.velocity.a, 0f);
		collect(new Cloud());
		// Once the cloud's slowdown stacks on the magnet's, the speed is 0.88 × 0.9 = 0.792 of
		// runSpeed, within 1.
		assertEquals(runner.runSpeed * 0.88f * 0.9f, runner.velocity.a, 1f);
	}

	// GameLevel: after its distance interval a speed-up raises the runner's and the chaser's speed.
	@Test
	public void speedUpsRaiseTheSpeed() throws Exception {
		((Track) get(level, "scene")).enableTutorial();
		float run = runner.runSpeed, chase = chaser.maxSpeed;
		long interval = Difficulty.durationFor(run, 1);
		for (int i = 0; i < 1000 && runner.runSpeed == run; i++) {
			level.update(0.08f);
		}
		assertTrue(level.getDistance() >= interval / 7200);
		// The expected new speed is worldWidth × (speedForLevel(1) + 0.05), within 1. The next
		// update brings velocity.a to it.
		assertEquals(Assets.worldWidth * (Difficulty.speedForLevel(1) + 0.05f), runner.runSpeed, 1f);
		assertTrue(chaser.maxSpeed > chase);
		level.update(0.08f);
		assertEquals(runner.runSpeed, runner.velocity.a, 1f);
		assertEquals(0, caught);
	}

	private void collect(Sector item) throws Exception {
		// Aims at the runner's front edge at half its height. The item goes only into segments
		// that reach 4000 past both sides; if none does, it is never added and the ready assert
		// fails.
		int x = runner.screenRect.posX + runner.screenRect.width, y = runner.screenRect.posY + runner.screenRect.height / 2;
		item.translate(x - item.shape.getX() - item.shape.getWidth() / 2, y - item.shape.getY() - item.shape.getWidth() / 2);
		for (Segment s : segments()) {
			if (s.startX < runner.screenRect.posX - 4000 && s.endX > x + 4000) {
				s.addObject(item);
			}
		}
		level.update(0.08f);
		assertTrue(item.ready);
	}

	// Puts the chaser on the runner and steps once so the level handles the contact.
	private void reach() {
		chaser.stats.posX = runner.screenRect.posX;
		chaser.stats.posY = runner.screenRect.posY;
		level.update(0.08f);
	}

	private List<Segment> segments() throws Exception {
		return (List<Segment>) get(get(level, "scene"), "segments");
	}

	private static Player player(int x, int y) {
		Player p = new Player(1f);
		p.screenRect.posX = x;
		p.screenRect.posY = y;
		return p;
	}

	// The instance initializer runs after Platform's constructor, so the height set here replaces
	// whatever that constructor set.
	private static Segment block(int cols, int height) {
		return new Platform(0, cols) {
			{
				area.height = height;
			}
		};
	}
}
