// Plain stand-in for the libgdx Android host: an Activity that runs the listener on the main looper.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;

public class AndroidApplication extends Activity implements Application {
	private static final long FRAME_MILLIS = 16;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			runFrame();
		}
	};
	private ApplicationListener listener;
	private AndroidGraphics graphics;
	private AndroidInput input;
	private boolean created;
	private boolean running;
	private long lastFrame;

	/**
	 * Takes the listener and returns the game's View; frames start when the activity resumes. Nothing
	 * is drawn, so the GL version asked for has no effect.
	 */
	public View initializeForView(ApplicationListener listener, boolean useGL2) {
		this.listener = listener;
		AndroidGameView view = new AndroidGameView(this);
		graphics = new AndroidGraphics(view);
		input = new AndroidInput();
		view.input = input;
		Gdx.app = this;
		Gdx.graphics = graphics;
		Gdx.audio = new AndroidAudio();
		Gdx.input = input;
		Gdx.files = new AndroidFiles(getAssets());
		Gdx.gl = new AndroidGL();
		return view;
	}

	@Override
	public ApplicationType getType() {
		return ApplicationType.Android;
	}

	private void runFrame() {
		if (!running) {
			return;
		}
		long now = SystemClock.uptimeMillis();
		if (!created) {
			created = true;
			lastFrame = now;
			listener.create();
		}
		graphics.delta = (now - lastFrame) / 1000f;
		lastFrame = now;
		input.deliverKeys();
		listener.render();
		if (running) {
			handler.postDelayed(frame, FRAME_MILLIS);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A later resume only restarts frames; libgdx would also call the listener's resume.
		if (listener != null && !running) {
			running = true;
			lastFrame = SystemClock.uptimeMillis();
			handler.post(frame);
		}
	}

	@Override
	protected void onPause() {
		running = false;
		handler.removeCallbacks(frame);
		if (created) {
			listener.pause();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		running = false;
		handler.removeCallbacks(frame);
		if (created) {
			listener.dispose();
			created = false;
		}
		super.onDestroy();
	}
}
