/*
 * Rectangle overlap test used by Terrain's collisions and probes.
 */
package solnofen.games.escape.actor;

public final class Collision
{
	
	public static boolean overlaps(Rect rectA, Rect rectB)
	{
		// Comparisons are strict, so rectangles that only touch do not overlap. For rects at posX
		// 0 width 10 and posX 10, the test 10 > 10 fails.
		return rectA.posX < rectB.posX + rectB.width && rectA.posX + rectA.width > rectB.posX
				&& rectA.posY < rectB.posY + rectB.height && rectA.posY + rectA.height > rectB.posY;
	}
}
