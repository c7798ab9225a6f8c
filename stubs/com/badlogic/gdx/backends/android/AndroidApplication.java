// Plain stand-in for the libgdx Android host: an Activity that runs the listener on the main looper.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.badlogic.gdx.a_2;

public class AndroidApplication extends Activity {
	private static final long FRAME_MILLIS = 16;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			runFrame();
		}
	};
	private a_2 listener;
	private AndroidGraphics graphics;
	private AndroidInput input;
	private boolean created;
	private boolean running;
	private long lastFrame;

	/** Takes the listener and returns the game's View; frames start when the activity resumes. */
	public View a(a_2 listener) {
		this.listener = listener;
		AndroidGameView view = new AndroidGameView(this);
		graphics = new AndroidGraphics(view);
		input = new AndroidInput();
		view.input = input;
		com.badlogic.gdx.f.a = this;
		com.badlogic.gdx.f.b = graphics;
		com.badlogic.gdx.f.c = new AndroidAudio();
		com.badlogic.gdx.f.d = input;
		com.badlogic.gdx.f.e = new AndroidFiles(getAssets());
		com.badlogic.gdx.f.f = new AndroidGL();
		return view;
	}

	/** The application type. */
	public com.badlogic.gdx.i a() {
		return com.badlogic.gdx.i.Android;
	}

	private void runFrame() {
		if (!running) {
			return;
		}
		long now = SystemClock.uptimeMillis();
		if (!created) {
			created = true;
			lastFrame = now;
			listener.a();
		}
		graphics.delta = (now - lastFrame) / 1000f;
		lastFrame = now;
		input.deliverKeys();
		listener.b();
		if (running) {
			handler.postDelayed(frame, FRAME_MILLIS);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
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
			listener.c();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		running = false;
		handler.removeCallbacks(frame);
		if (created) {
			listener.d();
			created = false;
		}
		super.onDestroy();
	}
}
