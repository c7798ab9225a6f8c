package solnofen.games.escape.assets;

import solnofen.games.escape.Assets;
import solnofen.games.escape.actor.CircleRegion;
import solnofen.games.escape.actor.Sector;
import com.badlogic.gdx.graphics.g2d.b;

public final class Cloud extends Sector
{
	public Cloud()
	{
		super();
		// The shape is sized by scoreHeight, the same amount draw adds to the shape position.
		super.shape = new CircleRegion(Assets.scoreHeight);
	}
	@Override
	public final void setPosition(int posX, int posY)
	{
		// Align the cloud to centre of the cell
		super.setPosition(Assets.cellSize / 2 + posX, posY);
	}

	@Override
	public final void draw(b batch)
	{
		// Centre the cloud sprite horizontally on its shape
		float x = (shape.getX() + Assets.scoreHeight) / 100.0F - Assets.uiSprite23.a() / 2;
		float y = (shape.getY() + Assets.scoreHeight) / 100.0F;
		batch.a(Assets.uiSprite23, x, y);
	}
}
