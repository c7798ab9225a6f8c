/*
 * Checks application start-up. EscapeApplication.onCreate builds the Scoreloop client once from
 * the app's own properties, and the manifest's launcher opens the home screen. freshSession, which
 * other tests reuse, clears the static client through reflection so that onCreate builds a new
 * session.
 */
package solnofen.games.escape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.scoreloop.client.android.core.model.Game;
import com.scoreloop.client.android.core.model.Session;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	/** Clears the app's static client and runs EscapeApplication.onCreate again: a fresh session and server. */
	static Session freshSession() throws Exception {
		// The field is static, so the owner argument is null; without clearing it, onCreate would
		// keep the existing client and session.
		field(EscapeApplication.class, "scoreClient").set(null, null);
		RuntimeEnvironment.getApplication().onCreate();
		return Session.getInstance();
	}

	static Field field(Class<?> type, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	// The application builds the client once from its game id and secret, then the launcher opens.
	@Test
	public void applicationBuildsClientOnceAndLauncherOpensHome() throws Exception {
		// Every media source gets empty info, so Robolectric's media player shadow accepts the
		// app's sounds.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		Application app = RuntimeEnvironment.getApplication();
		Session session = freshSession();
		Game game = session.getGame();
		assertEquals("YOUR_SCORELOOP_GAME_ID", game.getIdentifier());
		assertEquals("YOUR_SCORELOOP_GAME_SECRET", game.getSecret());
		assertEquals("1.0", game.getVersion());
		// The app's properties give modes 0 to 3, read here from Game's private fields.
		assertEquals(0, field(Game.class, "minMode").get(game));
		assertEquals(3, field(Game.class, "maxMode").get(game));
		assertSame(app, session.getContext());
		assertNotNull(session.getStatsStore().getDeviceIdentifier());
		// A second onCreate finds the client already built and leaves the same session in place.
		app.onCreate();
		assertSame(session, Session.getInstance());

		// The launcher is whatever activity the manifest marks for launch, resolved here by its
		// class name.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		assertSame(HomeActivity.class, launcher);
		Activity home = Robolectric.buildActivity(launcher, launch).setup().get();
		assertEquals(false, home.isFinishing());
		assertEquals(View.VISIBLE, home.findViewById(R.id.btn03).getVisibility());
	}
}
