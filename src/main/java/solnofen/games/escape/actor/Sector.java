/*
 * Base for regions wrapped around a Placeable. Positioning, translation and intersection all
 * delegate to shape, which a subclass must assign first or these calls throw NullPointerException.
 * draw does nothing by default.
 */
package solnofen.games.escape.actor;

import com.badlogic.gdx.graphics.g2d.b;

public class Sector
{
	protected Placeable shape;
	protected boolean ready = false;

	protected Sector()
	{
	}

	protected void markDone()
	{
		ready = true;
	}

	public void setPosition(int posX, int posY)
	{
		shape.setPosition(posX, posY);
	}

	public void draw(b spriteBatch)
	{
	}	

	public final boolean intersects(Rect collider)
	{		
		return shape.overlaps(collider);
	}

	public final void translate(int offsetX, int offsetY)
	{
		shape.translate(offsetX, offsetY);
	}
}
