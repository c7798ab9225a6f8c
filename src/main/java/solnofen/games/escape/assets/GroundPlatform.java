package solnofen.games.escape.assets;

import solnofen.games.escape.Assets;
import solnofen.games.escape.actor.Collision;
import solnofen.games.escape.actor.Rect;
import solnofen.games.escape.actor.Walker;
import com.badlogic.gdx.graphics.g2d.b;

/**
 * Floor platform: an area over all columns from y 0 to sceneHeight, plus a raised body on top of
 * it covering only the bodyCols columns.
 */
public final class GroundPlatform extends Platform
{
	/** Assist physics calculations and rendering of ground */
	private Rect body;

	/** Creates a level which is the floor of the game */
	public GroundPlatform(int offset, int leftSpaceCols, int rightSpaceCols, int bodyCols)
	{
		super();

		body = new Rect();
		// E.g. cellSize 32, offset 0, leftSpaceCols 2, bodyCols 5, rightSpaceCols 1: body starts
		// at x 64 and is 160 wide, the platform 256.
		body.posX = offset + Assets.cellSize * leftSpaceCols;
		body.posY = Assets.sceneHeight;
		body.height = Assets.scoreY;
		body.width = Assets.cellSize * bodyCols;

		// Total width of the platform in pixels
		int width = Assets.cellSize * (leftSpaceCols + bodyCols + rightSpaceCols);
		super.startX = offset;
		super.endX = offset + width;
		super.area = new Rect();
		super.area.posX = offset;
		super.area.posY = 0;
		super.area.width = width;
		super.area.height = Assets.sceneHeight;
		super.columns = leftSpaceCols + bodyCols + rightSpaceCols;

		// Pick tile indices for the top row
		int idx = 0;
		for(int i = 0; i < super.columns; i++)
		{
			super.tileIndices.add(idx);
			idx++;
			if(idx > 3) { idx = 0; } // Cycle indices for terrain textures
		}
		// Integer division plus one covers a partial row, e.g. sceneHeight 480 and cellSize 32
		// give 16.
		super.rows = area.height / Assets.cellSize + 1;

		// Fill the remaining rows with the solid ground tile
		int length = super.rows * super.columns;
		// Adds rows*columns entries after the cycling row, so this constructor adds
		// columns*(rows+1) in total.
		for(int i = 0; i < length; i++)
		{
			super.tileIndices.add(4);
		}
	}

	/** Returns the raised body of the ground */
	public final Rect getMainRect() { return this.body; }

	/** Plunge probe into the level */
	@Override
	public final Rect probeTop(Rect probe)
	{
		Rect crossSection = null;
		// The area is tested first and wins when the probe touches both. Null means neither was
		// touched.
		if(super.overlapsAbove(probe, area)) { crossSection = area; }
		else if(super.overlapsAbove(probe, body)) { crossSection = body; }
		return crossSection;
	}

	/** Carry out rendering */
	@Override
	public final void draw(b batch)
	{
		int count = body.width / Assets.cellSize;
		for(int i = 0; i < count; i++)
		{
			float cx = ((float) body.posX + Assets.cellSize * i) / 100.0F;
			float cy = body.posY / 100.0F;
			if(i == 0)
			{ // Render beginning of ground
				batch.a(Assets.uiFrames6[0], cx, cy);
			}
			else if(i == count - 1)
			{ // Render ending of ground
				batch.a(Assets.uiFrames6[4], cx, cy);
			}
			else
			{ // Render ground in-between
				// Middle tiles cycle frames 1, 2, 3, e.g. i=4 gives 1 again. With count 1, only
				// frame 0 is drawn.
				int ix = (i - 1) % 3 + 1;
				batch.a(Assets.uiFrames6[ix], cx, cy);
			}
		}
		// Body tiles are drawn before the base pass, so that pass draws over them.
		super.draw(batch);
	}

	/** Dispatch external motion effect */
	@Override
	public final void shift(int px, int py)
	{
		super.shift(px, py);
		// body is private here and not moved by super.shift, so it must move here or it would stay
		// behind.
		body.posX += px;
		body.posY += py;
	}

	/** Plunge probe into the level */
	@Override
	public final Rect probeLeft(Rect probe)
	{
		Rect crossSection = null;
		if(super.overlapsBeside(probe, area)) { crossSection = area; }
		else if(super.overlapsBeside(probe, body)) { crossSection = body; }
		return crossSection;
	}

	/** Plunge probe into the level */
	@Override
	public final Rect probeRight(Rect probe)
	{
		Rect crossSection = null;
		if(super.overlapsBelow(probe, area)) { crossSection = area; }
		else if(super.overlapsBelow(probe, body)) { crossSection = body; }
		return crossSection;
	}

	/** Plunge probe into the level */
	@Override
	public final Rect probeBottom(Rect probe)
	{
		Rect crossSection = null;
		if(Collision.overlaps(probe, area)) { crossSection = area; }
		else if(Collision.overlaps(probe, body)) { crossSection = body; }
		return crossSection;
	}

	/** Apply physical constraints from floor to an actor */
	@Override
	public final void collide(Walker guy)
	{
		guy.stats.posY = area.posY + area.height;
		// The check uses the y just set to the area top, so a walker over the body is lifted onto
		// its top.
		if(Collision.overlaps(body, guy.stats))
		{
			guy.stats.posY = body.posY + body.height;
		}
	}
}
