package solnofen.games.escape;

/**
 * Holds one region and position. draw() passes them unchanged to the owner's renderer, so set
 * image before drawing.
 */
final class DrawItem {
	com.badlogic.gdx.graphics.g2d.e image;
	int x;
	int y;
	private EndlessGameScreen owner;

	DrawItem(EndlessGameScreen owner) {
		this.owner = owner;
	}

	final void draw() {
		owner.renderer.a(image, x, y);
	}
}
