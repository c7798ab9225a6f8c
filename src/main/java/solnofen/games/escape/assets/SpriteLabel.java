package solnofen.games.escape.assets;

import solnofen.games.escape.Assets;
import com.badlogic.gdx.graphics.g2d.b;

/**
 * Passes uiSprite38 and the shape's coordinates divided by 100 to the buffer, only while ready is
 * false.
 */
public final class SpriteLabel extends Pawn {
	
	public SpriteLabel() {
		super();
	}
	
	@Override
	public final void draw(b buffer) {
		if (!this.ready) {
			buffer.a(Assets.uiSprite38, shape.getX() / 100,
					shape.getY() / 100);
		}
	}
}
