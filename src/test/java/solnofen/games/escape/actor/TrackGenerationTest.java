/*
 * Launches GameActivity under Robolectric for a range of level numbers and reads its private
 * objects by reflection. It checks which terrain generator the Track holds, and that the track
 * keeps producing segments that abut exactly and carry every pickup type. idle advances the main
 * looper's clock so that posted work and frames run. The static helpers are shared with
 * ActorRulesTest, which builds its level the same way.
 */
package solnofen.games.escape.actor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import solnofen.games.escape.Assets;
import solnofen.games.escape.GameActivity;
import solnofen.games.escape.Scene;
import solnofen.games.escape.assets.BiomeTerrainGenerator;
import solnofen.games.escape.assets.ChunkGenerator;
import solnofen.games.escape.assets.Exit;
import solnofen.games.escape.assets.FlashEffect;
import solnofen.games.escape.assets.ForestGenerator;
import solnofen.games.escape.assets.RandomTerrainGenerator;
import solnofen.games.escape.assets.RoadGenerator;
import solnofen.games.escape.assets.SpriteLabel;
import solnofen.games.escape.assets.Tier3Level;
import solnofen.games.escape.assets.Tier4Level;
import solnofen.games.escape.assets.Tier6Level;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"solnofen.games.escape"})
public class TrackGenerationTest {
	// Spans from -1,000,000,000 to +1,000,000,000 on both axes. pickups() queries with it to match
	// any object in a segment.
	static final Rect ALL = new Rect();

	static {
		ALL.posX = ALL.posY = -1_000_000_000;
		ALL.width = ALL.height = 2_000_000_000;
	}

	// Each level band's GameLevel gets its generator, and its track grows gap-free with pickups over a long run.
	@Test
	public void everyLevelBandBuildsItsGeneratorAndAnEndlessContiguousTrack() throws Exception {
		// Pairs of level number and expected generator class. -1 and 13 both expect
		// ChunkGenerator, and numbers that are not listed are not checked.
		Object[][] bands = {{-1, ChunkGenerator.class}, {1, RandomTerrainGenerator.class}, {2, BiomeTerrainGenerator.class},
				{3, Tier3Level.class}, {4, Tier4Level.class}, {6, Tier6Level.class}, {9, RoadGenerator.class},
				{12, ForestGenerator.class}, {13, ChunkGenerator.class}};
		for (Object[] band : bands) {
			ActivityController<GameActivity> game = launch((Integer) band[0]);
			GameLevel level = level(game.get());
			Track track = (Track) get(level, "scene");
			assertEquals("level " + band[0], band[1], get(track, "generator").getClass());
			// The test starts the run with a press and a release on the first child of the content
			// root's first child, 50 ms apart, followed by 4000 ms of frames.
			ViewGroup root = (ViewGroup) ((ViewGroup) game.get().findViewById(android.R.id.content)).getChildAt(0);
			root.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
			idle(50);
			root.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
			idle(4000);
			assertTrue("level " + band[0] + " runs", level.getDistance() > 0);
			// An identity map, so each segment object counts once whatever its equals does. The
			// walk stops after 400 distinct segments.
			Map<Segment, Boolean> seen = new IdentityHashMap<>();
			Set<Class<?>> pickups = new HashSet<>();
			int width = Scene.viewWidth * 100;
			while (seen.size() < 400) {
				List<Segment> segments = (List<Segment>) get(track, "segments");
				// After every extend, the list must reach from -100 to +200 view widths.
				assertTrue(segments.get(0).startX <= -width && segments.get(segments.size() - 1).endX >= 2 * width);
				for (int i = 0; i < segments.size(); i++) {
					Segment s = segments.get(i);
					assertTrue("level " + band[0] + " empty " + s, s.endX > s.startX);
					if (i > 0) {
						assertEquals("level " + band[0] + " gap or overlap", segments.get(i - 1).endX, s.startX);
					}
					// A segment is read only the first time it is seen, since pickups() marks what
					// it finds as done.
					if (seen.put(s, true) == null) {
						pickups.addAll(pickups(s));
					}
				}
				track.scroll(-Assets.cellSize * 7);
				track.extendTrack();
			}
			assertTrue("level " + band[0] + " " + pickups, pickups.containsAll(List.of(FlashEffect.class, Exit.class, SpriteLabel.class)));
			game.pause().stop().destroy();
		}
	}

	static List<Class<?>> pickups(Segment segment) {
		List<Class<?>> found = new ArrayList<>();
		// The loop ends only because markDone makes findObjectAt skip the object, so the segment's
		// objects are used up by this call.
		for (Sector o; (o = segment.findObjectAt(ALL)) != null; o.markDone()) {
			found.add(o.getClass());
		}
		return found;
	}

	static ActivityController<GameActivity> launch(int level) {
		// Without media info, Robolectric's MediaPlayer rejects a data source.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class).putExtra("key_level", level);
		ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class, intent).setup();
		idle(700);
		return game;
	}

	static GameLevel level(GameActivity activity) throws Exception {
		// Follows activity.game.screen.gameLevel. A renamed field makes get throw.
		return (GameLevel) get(get(get(activity, "game"), "screen"), "gameLevel");
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	// Searches the object's class and then each superclass, returning the first declared field of
	// that name, so a subclass field shadows a superclass one. If no class declares it, the walk
	// passes Object and c.getDeclaredFields throws NullPointerException.
	static Object get(Object o, String name) throws Exception {
		for (Class<?> c = o.getClass(); ; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				if (f.getName().equals(name)) {
					f.setAccessible(true);
					return f.get(o);
				}
			}
		}
	}
}
