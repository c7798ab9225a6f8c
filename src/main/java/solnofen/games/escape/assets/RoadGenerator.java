/*
 * Road track generator whose state is a TerrainType enum. Each run starts with a flat Platform,
 * followed by 7 to 10 segments whose odds depend on the state left by the previous pick. No
 * segment here gets a branch, and pickTile is the fallback that sets the state itself.
 */
package solnofen.games.escape.assets;

import solnofen.games.escape.actor.DrawContext;
import solnofen.games.escape.actor.Segment;
import solnofen.games.escape.actor.TrackBuilder;

public final class RoadGenerator extends TrackBuilder
{
	private int runRemaining;
	private TerrainType terrainType = TerrainType.Default;

	public RoadGenerator(DrawContext context)
	{
		super(context);
		runRemaining = 0;
	}

	@Override
	protected final Segment createTile(int upperHeight)
	{
		Segment result;
		if (runRemaining == 0)
		{
			// Run length odds are 7 at 25%, 8 at 40%, 9 at 20% and 10 at 15%.
			float res = random.nextFloat();
			if (res < 0.25f)
			{
				runRemaining = 7;
			}
			else if (res < 0.65f)
			{
				runRemaining = 8;
			}
			else if (res < 0.85)
			{
				runRemaining = 9;
			}
			else
			{
				runRemaining = 10;
			}
			terrainType = TerrainType.Default;
			result = new Platform(upperHeight, cols);
		}
		else
		{
			runRemaining -= 1;
			switch (terrainType)
			{
			// Default follows a Platform, stairs, towers and most pickTile results, and goes
			// straight to pickTile at base 0.
			case Default:
			{
				result = pickTile(upperHeight, 0);
				break;
			}
			case Rubble:
			{
				// Rubble: high block 10%, double block 17%, small wall 6%, raised wall 10%, double
				// wall 17% and stairs 10%. The remaining 30% use pickTile at (int)(rowSpan *
				// 1.5f).
				float tryby = random.nextFloat();
				if (tryby < 0.1f)
				{
					terrainType = TerrainType.Rubble;
					result = buildHighBlock(upperHeight, rowCount);
				}
				else if (tryby < 0.27f)
				{
					terrainType = TerrainType.Rubble;
					result = buildDoubleBlock(upperHeight, rowCount);
				}
				else if (tryby < 0.33f)
				{
					terrainType = TerrainType.Wood;
					result = buildSmallWall(upperHeight, rowCount);
				}
				else if (tryby < 0.43f)
				{
					terrainType = TerrainType.Wood;
					result = buildRaisedWall(upperHeight, rowCount);
				}
				else if (tryby < 0.6f)
				{
					terrainType = TerrainType.Wood;
					result = buildDoubleWall(upperHeight, rowCount);
				}
				else if (tryby < 0.7f)
				{
					terrainType = TerrainType.Default;
					result = buildStairs(upperHeight);
				}
				else
				{
					result = pickTile(upperHeight, (int)(rowSpan * 1.5f));
				}
				break;
			}
			case Wood:
			{
				// Wood: wall 15%, low wall 30% and lower block 15%. The remaining 40% use pickTile
				// at rowCount.
				float tryby = random.nextFloat();
				if (tryby < 0.15f)
				{
					terrainType = TerrainType.Wood;
					result = buildWall(upperHeight, rowCount);
				}
				else if (tryby < 0.45f)
				{
					terrainType = TerrainType.Wood;
					result = buildLowWall(upperHeight, rowCount);
				}
				else if (tryby < 0.6f)
				{
					terrainType = TerrainType.Rubble;
					result = buildLowerBlock(upperHeight, rowCount);
				}
				else
				{
					result = pickTile(upperHeight, rowCount);
				}
				break;
			}
			case Pier:
			{
				// Pier: floating block 45% and tower 40%. The remaining 15% use pickTile at
				// rowCount.
				float tryby = random.nextFloat();
				if (tryby < 0.45f)
				{
					terrainType = TerrainType.Rubble;
					result = buildFloatingBlock(upperHeight, rowCount);
				}
				else if (tryby < 0.85)
				{
					terrainType = TerrainType.Default;
					result = buildTower(upperHeight);
				}
				else
				{
					result = pickTile(upperHeight, rowCount);
				}
				break;
			}
			// Any other TerrainType constant is treated like Default.
			default:
			{
				result = pickTile(upperHeight, 0);
				break;
			}
			}
		}
		return result;
	}

	private Segment pickTile(int upperHeight, int baseY)
	{
		Segment result;
		// Odds are platform 25%, ladders 10% (normal 7%, narrow 3%), row 16%, hanging platform
		// 14%, ground block 12%, random platform 8%, top pillar 7% and tree 8%.
		float tryby = random.nextFloat();
		if (tryby < 0.25f)
		{
			boolean increasing = random.nextFloat() < 0.7f;
			terrainType = TerrainType.Default;
			result = buildPlatform(upperHeight, baseY, increasing);
		}
		else if (tryby < 0.35f)
		{
			terrainType = TerrainType.Default;			
			result = tryby < 0.32f ? buildLadder(upperHeight, baseY) : buildNarrowLadder(upperHeight, baseY);
		}
		else if (tryby < 0.51f)
		{
			terrainType = TerrainType.Wood;
			result = buildRow(upperHeight, baseY, 0, rowCount);
		}
		else if (tryby < 0.65f)
		{
			terrainType = TerrainType.Rubble;
			result = buildHangingPlatform(upperHeight, baseY, 0, rowCount);
		}
		else if (tryby < 0.85f)
		{
			terrainType = TerrainType.Default;
			if (tryby < 0.77f)
			{
				float tryb2 = random.nextFloat();
				boolean hasLeft;
				boolean hasRight;
				if (tryb2 < 0.55f)
				{
					hasLeft = false;
					hasRight = true;
				}
				else if (tryb2 < 0.8f)
				{
					hasLeft = true;
					hasRight = false;
				}
				else
				{
					hasLeft = false;
					hasRight = false;
				}
				// The flags are passed as hasRight then hasLeft. The third builder argument is
				// true 55% of the time and the fourth 25%; 20% of the time neither is true, and
				// both are never true together.
				result = buildGroundBlock(upperHeight, baseY, hasRight, hasLeft);
			}
			else
			{
				result = buildRandomPlatform(upperHeight, baseY);
			}
		}
		else if (tryby < 0.92f)
		{
			terrainType = TerrainType.Pier;
			result = buildTopPillar(upperHeight, baseY);
		}
		else
		{
			terrainType = TerrainType.Default;			
			result = buildTreeLike(upperHeight, baseY);
		}
		return result;
	}
}
