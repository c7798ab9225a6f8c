package solnofen.games.escape.actor;

import solnofen.games.escape.Assets;

/**
 * Width and height always come from Assets.cellPad and Assets.pickSize. Only the position varies.
 */
public final class Placement
{
	public Rect rect = new Rect();

	public Placement(int x, int y)
	{
		this.rect.posX = x;
		this.rect.posY = y;
		rect.width = Assets.cellPad;
		rect.height = Assets.pickSize;
	}
}
