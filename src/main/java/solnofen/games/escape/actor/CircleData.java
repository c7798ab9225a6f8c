/*
 * Serializable holder of one circle's centre offsets and radius, which CircleRegion reads and
 * rewrites.
 */
package solnofen.games.escape.actor;

import java.io.Serializable;

public final class CircleData implements Serializable
{
	// centre of the circle

	public int offsetX = 0;
	public int offsetY = 0;
	public int radius;

	public CircleData(int r)
	{
		radius = r;
	}
}
