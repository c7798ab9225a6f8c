/*
 * A circular Placeable that stores the circle's centre, while getX, getY and setPosition work in
 * top-left corner terms. Its overlap test samples points on the rim against a Rect.
 */
package solnofen.games.escape.actor;

import com.badlogic.gdx.a.g;

public final class CircleRegion implements Placeable
{
	private CircleData data;

	public CircleRegion(int radius)
	{
		data = new CircleData(radius);
	}

	@Override
	public final int getX()
	{
		return data.offsetX - data.radius;
	}

	@Override
	public final void setPosition(int x, int y)
	{
		// The input is the top-left corner, so radius is added. With radius 10, setPosition(5, 7)
		// stores offsets 15 and 17, and getX then returns 5.
		data.offsetX = data.radius + x;
		data.offsetY = data.radius + y;
	}

	@Override
	public final void translate(int offsetX, int offsetY)
	{
		data.offsetX += offsetX;
		data.offsetY += offsetY;
	}

	// tests 20 points along the circle's edge against the rectangle
	@Override
	public final boolean overlaps(Rect collider)
	{
		g checkPoint = new g();
		float angle = 0f;
		boolean wasInside = false;
		for (int nit = 0; nit < 20; nit += 1)
		{
			checkPoint.a((float)Math.cos(angle) * data.radius + data.offsetX,
					(float)Math.sin(angle) * data.radius + data.offsetY);
			// Edges are inclusive: a point lying exactly on the rectangle's border counts as a hit
			// and ends the loop.
			if (collider.posX > checkPoint.a || collider.posX + collider.width < checkPoint.a || collider.posY > checkPoint.b
					|| collider.posY + collider.height < checkPoint.b)
			{
				// 0.31415927 is π/10, so the 20 samples sit 18 degrees apart and together cover
				// the whole circle.
				angle += 0.31415927f;
			}
			else
			{
				wasInside = true;
				break;
			}
		}
		return wasInside;
	}

	@Override
	public final int getY()
	{
		return data.offsetY - data.radius;
	}

	@Override
	public final int getWidth()
	{
		return data.radius * 2;
	}
}
