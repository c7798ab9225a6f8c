/*
 * Launches the app as a launcher would. The package manager supplies the launch intent, its
 * component names the Activity class, and Robolectric's setup drives that class to resumed before
 * the visible text of its window is printed. Nothing is asserted, so the run fails only if startup
 * throws.
 */
package solnofen.games.escape;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The app's start in its host: Robolectric creates EscapeApplication, the manifest's launcher
 * activity is started, and the labels it shows are printed. Run with mvn -q test -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		// The host plays every sound as a silent clip of its default length.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		Context app = RuntimeEnvironment.getApplication();
		// Null when the manifest declares no launcher activity, and the next line then throws
		// NullPointerException.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity home = Robolectric.buildActivity(launcher, launch).setup().get();
		System.out.println(app.getClass().getSimpleName() + " started " + launcher.getSimpleName() + ", showing:");
		print(home.getWindow().getDecorView());
	}

	/**
	 * Walks depth-first and stops at any view that is not VISIBLE, so text under an INVISIBLE or
	 * GONE parent is skipped even when the child itself is visible.
	 */
	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
