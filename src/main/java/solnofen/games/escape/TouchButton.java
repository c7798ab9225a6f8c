/*
 * Holds the state of an on-screen button for EndlessGameScreen: its position, size, two images and
 * a pressed flag. draw passes the image that matches pressed to the owner's renderer at x, y.
 * contains tests a point against the rectangle.
 */
package solnofen.games.escape;

final class TouchButton {
	private EndlessGameScreen owner;
	boolean pressed;
	/**
	 * The size is set apart from the images and is used only by contains, so it must be assigned
	 * by the caller.
	 */
	int width;
	int height;
	com.badlogic.gdx.graphics.g2d.e normalImage;
	com.badlogic.gdx.graphics.g2d.e pressedImage;
	int x;
	int y;

	TouchButton(EndlessGameScreen owner) {
		this.owner = owner;
		this.pressed = false;
	}

	public void draw() {
		if (pressed) {
			this.owner.renderer.a(this.pressedImage, this.x, this.y);
		} else {
			this.owner.renderer.a(this.normalImage, this.x, this.y);
		}
	}
	/**
	 * Every edge counts as inside. With x 10 and width 40, points at 10 and 50 hit, while 50.5
	 * misses.
	 */
	public boolean contains(float x, float y) {
		return this.x <= x && this.x+width >= x &&
		this.y <= y && this.y+height >= y;
	}

}
