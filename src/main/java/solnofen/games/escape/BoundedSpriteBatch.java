/*
 * Subclass of the library class b whose three-argument a(region, x, y) call is dropped when the
 * region falls wholly outside the Scene view.
 */
package solnofen.games.escape;

public final class BoundedSpriteBatch extends com.badlogic.gdx.graphics.g2d.b {
	public BoundedSpriteBatch() {
		super((byte) 0);
	}

	// Skips regions that lie fully outside the view
	@Override
	public final void a(com.badlogic.gdx.graphics.g2d.e region, float x, float y) {
		// The tests are strict: with viewWidth 800, a region at x 800 is still passed on, but one
		// at x 801 is dropped.
		if( x > Scene.viewWidth ||
		x + region.a() < 0 ||
		y + region.b() < 0 ||
		y > Scene.viewHeight ){
			return;
		}
		super.a(region, x, y, region.a(), region.b());
	}
}
