/*
 * Base for screens. The constructor builds the camera object from the static viewWidth and
 * viewHeight and binds it to a new BoundedSpriteBatch, so those statics must be set before any
 * Scene is created. render() clears the color buffer and enables textures before calling draw().
 */
package solnofen.games.escape;

import android.opengl.GLES20;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.a.a;

public abstract class Scene {
	public static int viewWidth;
	public static int viewHeight;
	protected GameManager game;
	private a camera;
	protected BoundedSpriteBatch renderer;

	public Scene(GameManager game) {
		this.game = game;
		camera = new a();
		camera.a(viewWidth, viewHeight, -1.0F);
		renderer = new BoundedSpriteBatch();
		renderer.a(camera);
	}

	protected abstract void updateLogic(float deltaTime);

	protected abstract void draw();
	
	public abstract void pause();

	public final void update(float deltaTime) {
		updateLogic(deltaTime);
	}

	public final void render() {
		Gdx.gl.glClear(GLES20.GL_COLOR_BUFFER_BIT);
		Gdx.gl.glEnable(GLES20.GL_TEXTURE_2D);
		draw();
	}

	// Maps screen coordinates to view coordinates, flipping the y axis.
	public static void toWorldPoint(com.badlogic.gdx.a.f vec) {
		vec.a = vec.a / Gdx.graphics.getWidth() * viewWidth;
		// Example: on an 800-pixel-high screen with viewHeight 400, screen y 200 becomes (800 -
		// 200) / 800 * 400 = 300.
		vec.b = (Gdx.graphics.getHeight() - vec.b) / Gdx.graphics.getHeight() * viewHeight;
	}
}
