/*
 * A Platform extended with a main block rectangle and an optional branch rectangle. Each probe
 * tests mainRect, then extraRect, then defers to Platform, so the first match wins. shift moves
 * both rects along with the base. collide lifts a walker onto mainRect only. draw tiles both rects
 * before calling Platform's draw, dividing stored positions by 100.
 */
package solnofen.games.escape.assets;

import solnofen.games.escape.Assets;
import solnofen.games.escape.actor.Collision;
import solnofen.games.escape.actor.Rect;
import solnofen.games.escape.actor.Walker;
import com.badlogic.gdx.graphics.g2d.b;

public final class Terrain extends Platform
{
	/**
	 * extraRect stays null until addBranch is called; every use checks it for null first.
	 */
	private Rect extraRect;
	private int extraCols;
	private int extraRows;
	private int rows2 = 2;
	private int cols;
	private Rect mainRect;

	public Terrain(int startX, int fill, int thirdIndex, int upperBlocks)
	{
		// The base gets the total fill + thirdIndex + upperBlocks columns. mainRect starts fill
		// cells after startX and spans upperBlocks cells, so fill 2 and upperBlocks 3 cover cells
		// 2 to 4.
		super(startX, fill + thirdIndex + upperBlocks);
		cols = upperBlocks;
		mainRect = new Rect();
		mainRect.posX = Assets.cellSize * fill + startX;
		mainRect.posY = Assets.sceneHeight;
		mainRect.height = Assets.scoreX;
		mainRect.width = cols * Assets.cellSize;
	}

	public final Rect getMainRect()
	{
		return mainRect;
	}

	@Override
	public final Rect probeTop(Rect rect)
	{
		if (overlapsAbove(rect, mainRect))
		{
			return mainRect;
		}
		if (extraRect != null)
		{
			if (overlapsAbove(rect, extraRect))
			{
				return extraRect;
			}
		}
		return super.probeTop(rect);
	}

	@Override
	public final void shift(int actionX, int actionY)
	{
		super.shift(actionX, actionY);
		mainRect.posX += actionX;
		mainRect.posY += actionY;
		if (extraRect != null)
		{
			extraRect.posX += actionX;
			extraRect.posY += actionY;
		}
	}

	public final void addBranch(int from, int ww, int hh)
	{
		extraRect = new Rect();
		extraRect.width = Assets.cellSize * ww;
		extraRect.height = Assets.cellSize * hh;
		// The branch is right-aligned with mainRect and then moved in by from cells. With mainRect
		// over cells 0 to 5, from 1 and ww 2 place it on cells 3 to 4.
		extraRect.posX = mainRect.posX + mainRect.width - extraRect.width - Assets.cellSize * from;
		// Its bottom sits Assets.iconSize above mainRect's top.
		extraRect.posY = mainRect.posY + mainRect.height + Assets.iconSize;
		extraCols = ww;
		extraRows = hh;
	}

	@Override
	public final void collide(Walker obj)
	{
		super.collide(obj);
		if (Collision.overlaps(mainRect, obj.stats))
		{
			// Only mainRect corrects the walker, by setting its posY to the rect's top; overlap
			// with the branch is not corrected here.
			obj.stats.posY = mainRect.posY + mainRect.height;
		}
	}

	@Override
	public final void draw(b spriteBatch)
	{
		for (int rnt = 0; rnt < rows2; rnt += 1)
		{
			for (int cnt = 0; cnt < cols; cnt += 1)
			{
				float rx = (mainRect.posX + Assets.cellSize * cnt) / 100.0f;
				float ry = (mainRect.posY + Assets.cellSize * rnt) / 100.0f;
				// Row 0 uses frames 4 to 7 and row 1 uses frames 0 to 3, repeating every four
				// columns. Column 5 takes frame 5 in row 0 and frame 1 in row 1.
				int ridx = rnt == 0 ? cnt % 4 + 4 : cnt % 4;
				spriteBatch.a(Assets.uiFrames5[ridx], rx, ry);
			}
		}
		if (extraRect != null)
		{
			for (int rnt = 0; rnt < extraRows; rnt += 1)
			{
				for (int cnt = 0; cnt < extraCols; cnt += 1)
				{
					float rx = ((float)extraRect.posX + Assets.cellSize * cnt) / 100.0f;
					// Unlike mainRect, the branch's y also gets Assets.sceneFixedValue added after
					// scaling.
					float ry = ((float)extraRect.posY + Assets.cellSize * rnt) / 100.0f + Assets.sceneFixedValue;
					// Nine-piece layout: the top row uses frames 0 to 2, middle rows 3 to 5 and
					// the bottom row 6 to 8, as first, inner and last column. The rnt == 0 test
					// comes first, so a one-row branch uses only top pieces. When extraCols is 1,
					// the cnt == 0 case wins.
					if (rnt == 0)
					{
						if (cnt == 0)
						{
							spriteBatch.a(Assets.uiFrames3[0], rx, ry);
						}
						else if (cnt == extraCols - 1)
						{
							spriteBatch.a(Assets.uiFrames3[2], rx, ry);
						}
						else
						{
							spriteBatch.a(Assets.uiFrames3[1], rx, ry);
						}
					}
					else
					{
						if (rnt == extraRows - 1)
						{
							if (cnt == 0)
							{
								spriteBatch.a(Assets.uiFrames3[6], rx, ry);
							}
							else if (cnt == extraCols - 1)
							{
								spriteBatch.a(Assets.uiFrames3[8], rx, ry);
							}
							else
							{
								spriteBatch.a(Assets.uiFrames3[7], rx, ry);
							}
						}
						else
						{
							if (cnt == 0)
							{
								spriteBatch.a(Assets.uiFrames3[3], rx, ry);
							}
							else if (cnt == extraCols - 1)
							{
								spriteBatch.a(Assets.uiFrames3[5], rx, ry);
							}
							else
							{
								spriteBatch.a(Assets.uiFrames3[4], rx, ry);
							}
						}
					}
				}
			}
		}
		super.draw(spriteBatch);
	}

	@Override
	public final Rect probeRight(Rect rect)
	{
		if (overlapsBelow(rect, mainRect))
		{
			return mainRect;
		}
		if (extraRect != null)
		{
			if (overlapsBelow(rect, extraRect))
			{
				return extraRect;
			}
		}
		return super.probeRight(rect);
	}

	@Override
	public final Rect probeLeft(Rect rect)
	{
		if (overlapsBeside(rect, mainRect))
		{
			return mainRect;
		}
		if (extraRect != null)
		{
			if (overlapsBeside(rect, extraRect))
			{
				return extraRect;
			}
		}
		return super.probeLeft(rect);
	}

	@Override
	public final Rect probeBottom(Rect rect)
	{
		if (Collision.overlaps(rect, mainRect))
		{
			return mainRect;
		}
		if (extraRect != null)
		{
			if (Collision.overlaps(rect, extraRect))
			{
				return extraRect;
			}
		}
		return super.probeBottom(rect);
	}
}
