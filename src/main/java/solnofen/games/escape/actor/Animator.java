/*
 * Contract of update, render with a frame count, and reset, which RotatingSprite implements.
 */
package solnofen.games.escape.actor;

import com.badlogic.gdx.graphics.g2d.b;

interface Animator
{
	void update();

	void render(b batch, long frame);

	void reset();
}
