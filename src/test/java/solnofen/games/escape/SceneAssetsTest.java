/*
 * Checks how the game's static Assets are loaded for each area and screen size, and released
 * again. launch nulls every non-primitive static in Assets, opens GameActivity for a level and
 * idles the main looper; start then taps the centre to begin a run. fieldsReadOutsideLoaders uses
 * ASM to scan the class files beside Assets for static reads of Assets fields made outside the
 * loading classes, so the load test requires exactly the fields game code uses. assertNoneSet
 * checks that selected fields are null after the activity is destroyed, or when sound is off.
 */
package solnofen.games.escape;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import com.badlogic.gdx.audio.Music;

import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.function.Predicate;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"solnofen.games.escape"})
public class SceneAssetsTest {
	// One entry per area, indexed as area is computed below: level 10 and endless -1 use entry 0,
	// and 50 and -5 use entry 4. Fields in the current entry must be set, and the others listed
	// here must stay null.
	private static final String[] AREAS = {"forestBackgroundTexture forestTexture atlasC", "atlasL atlasM atlasE",
			"atlasN atlasO atlasD", "atlasH atlasI atlasE", "atlasF atlasG atlasC"};

	// Levels 10..50 and endless -1..-5 load their area (background, tiles, chaser) at tier 0 and 1, all the game reads is set, a run goes on, leaving disposes
	@Test
	public void everyAreaLoadsAtBothTiersThroughTheGame() throws Exception {
		List<Field> read = fieldsReadOutsideLoaders();
		// Stores each area's pair of values at tier 0 so the tier 1 pass can compare against it;
		// tier 0 must therefore run first.
		int[][] small = new int[5][];
		for (int tier = 0; tier < 2; tier++) {
			// A 320x470 screen gives tier 0 and a view width of 480; 800x480 gives tier 1 and a
			// width of 800.
			RuntimeEnvironment.setQualifiers(tier == 0 ? "w320dp-h470dp" : "w800dp-h480dp");
			for (int level : new int[] {10, 20, 30, 40, 50, -1, -2, -3, -4, -5}) {
				int area = level < 0 ? -level - 1 : level / 10 - 1;
				ActivityController<GameActivity> game = launch(level);
				assertEquals(tier, Assets.qualityTier);
				assertEquals(tier == 0 ? 480 : 800, Scene.viewWidth);
				for (Field f : read) {
					Object v = f.get(null);
					assertNotNull(level + " " + f.getName(), v);
					// For array fields, every element must be set as well as the array itself.
					for (int i = 0; v.getClass().isArray() && i < Array.getLength(v); i++) {
						assertNotNull(level + " " + f.getName() + "[" + i + "]", Array.get(v, i));
					}
				}
				// Fields belonging to other areas must be null, which holds only because launch
				// cleared every field first.
				for (String name : String.join(" ", AREAS).split(" ")) {
					assertEquals(level + " " + name, AREAS[area].contains(name), Assets.class.getDeclaredField(name).get(null) != null);
				}
				int[] size = {Assets.uiStrip6[0].a(), Assets.uiFrames1[0].b()};
				for (int i = 0; tier == 1 && i < size.length; i++) {
					assertTrue(level + " hdpi art is larger", size[i] > small[area][i]);
				}
				// Only the tier 0 values are kept; tier 1 values are compared against them but
				// never stored.
				small[area] = tier == 0 ? size : small[area];
				start(game);
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
				game.pause().stop().destroy();
				// After destroy, every single-object field except those of the excluded type must
				// be null again.
				assertNoneSet(level + " disposed", f -> f.getType() != com.badlogic.gdx.graphics.g2d.e.class);
			}
		}
	}

	// rule: with sound and music off no sound is loaded, and a run until caught plays none
	@Test
	public void soundAndMusicOffLoadNoSoundAndTheRunReadsNone() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Prefs.setAudio(app, false);
		Prefs.setMusic(app, false);
		ActivityController<GameActivity> game = launch(-1);
		start(game);
		// Waits in one-second steps, 120 at most, until the ad view shows, which marks the run as
		// caught.
		for (int s = 0; s < 120 && game.get().adView.getVisibility() != View.VISIBLE; s++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		}
		assertEquals("caught", View.VISIBLE, game.get().adView.getVisibility());
		// Being caught stores exactly one local score.
		assertEquals(1, Prefs.getScores(app).size());
		// No field whose type comes from the Music interface's package may be loaded.
		assertNoneSet("sound", f -> f.getType().getPackage() == Music.class.getPackage());
	}

	// rule: the tier follows the longer and shorter side in either orientation, 800x480 and up is tier 1
	@Test
	public void tierFollowsLongerAndShorterSide() throws Exception {
		// 800x480 given in portrait, 480 wide and 800 tall, still gives tier 1. 854x479 is wider
		// but one short on its shorter side, so it gives tier 0. The view size is the same in
		// either orientation.
		String[] screens = {"w480dp-h800dp", "w854dp-h479dp"};
		for (int tier = 1; tier >= 0; tier--) {
			RuntimeEnvironment.setQualifiers(screens[1 - tier]);
			ActivityController<GameActivity> game = launch(-1);
			assertEquals(tier, Assets.qualityTier);
			assertEquals(tier == 1 ? 800 : 480, Scene.viewWidth);
			assertEquals(tier == 1 ? 480 : 320, Scene.viewHeight);
			game.pause().stop().destroy();
		}
	}

	private static void assertNoneSet(String what, Predicate<Field> check) throws Exception {
		for (Field f : Assets.class.getDeclaredFields()) {
			// Only single-object statics are checked, skipping primitives and arrays; check then
			// narrows which of them count.
			if (Modifier.isStatic(f.getModifiers()) && !f.getType().isPrimitive() && !f.getType().isArray() && check.test(f)) {
				f.setAccessible(true);
				assertNull(what + " " + f.getName(), f.get(null));
			}
		}
	}

	private static ActivityController<GameActivity> launch(int level) throws Exception {
		// Statics outlive the activity, so clearing them makes each launch prove it loads what it
		// needs instead of reusing an earlier run's values.
		for (Field f : Assets.class.getDeclaredFields()) {
			if (Modifier.isStatic(f.getModifiers()) && !f.getType().isPrimitive()) {
				f.setAccessible(true);
				f.set(null, null);
			}
		}
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class).putExtra("key_level", level);
		ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class, intent).setup();
		// Callers inspect Assets right after this returns, so loading has only this 700 ms of
		// looper time to finish.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
		return game;
	}

	private static void start(ActivityController<GameActivity> game) {
		View root = game.get().getWindow().getDecorView();
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
			long now = SystemClock.uptimeMillis();
			// A down and then an up at the decor view's centre, each followed by 50 ms of idling,
			// makes one tap. The run has begun once the ad view is hidden.
			root.dispatchTouchEvent(MotionEvent.obtain(now, now, action, root.getWidth() / 2f, root.getHeight() / 2f, 0));
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		assertEquals("running", View.GONE, game.get().adView.getVisibility());
	}

	private static List<Field> fieldsReadOutsideLoaders() throws Exception {
		String owner = Assets.class.getName().replace('.', '/');
		String loader = AssetLoader.class.getName().replace('.', '/');
		// The directory that holds Assets' class file; walking it also covers subdirectories.
		Path dir = Paths.get(Assets.class.getClassLoader().getResource(owner + ".class").toURI()).getParent();
		TreeSet<String> names = new TreeSet<>();
		try (Stream<Path> files = Files.walk(dir)) {
			for (Path p : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
				try (InputStream in = Files.newInputStream(p)) {
					ClassReader reader = new ClassReader(in);
					// Skips Assets, AssetLoader and AssetLoader's direct subclasses, so reads made
					// while loading do not count as use.
					if (reader.getClassName().equals(owner) || reader.getClassName().equals(loader) || loader.equals(reader.getSuperName())) {
						continue;
					}
					reader.accept(new ClassVisitor(Opcodes.ASM9) {
						@Override
						public MethodVisitor visitMethod(int access, String name, String desc, String sig, String[] ex) {
							return new MethodVisitor(Opcodes.ASM9) {
								@Override
								public void visitFieldInsn(int op, String o, String field, String d) {
									// Only GETSTATIC reads of Assets are collected, so writes and
									// other classes' fields are ignored. The TreeSet removes
									// duplicate names and sorts them.
									if (op == Opcodes.GETSTATIC && o.equals(owner)) {
										names.add(field);
									}
								}
							};
						}
					}, 0);
				}
			}
		}
		List<Field> fields = new ArrayList<>();
		for (String name : names) {
			Field f = Assets.class.getDeclaredField(name);
			// Primitive fields are dropped because they can never be null.
			if (!f.getType().isPrimitive()) {
				fields.add(f);
			}
		}
		// Requiring more than 50 fields stops a scan that finds few or no reads from passing with
		// nothing to check.
		assertTrue(fields.size() > 50);
		return fields;
	}
}
