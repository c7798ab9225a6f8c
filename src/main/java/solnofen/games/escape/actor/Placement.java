/*
 * A Rect at the given spot, sized from Assets.cellPad and Assets.pickSize.
 */
package solnofen.games.escape.actor;

import solnofen.games.escape.Assets;

public final class Placement
{
	public Rect bounds = new Rect();

	public Placement(int x, int y)
	{
		this.bounds.posX = x;
		this.bounds.posY = y;
		bounds.width = Assets.cellPad;
		bounds.height = Assets.pickSize;
	}
}
