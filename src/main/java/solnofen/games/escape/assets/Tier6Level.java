/*
 * createTile returns one segment per call, with runRemaining counting the pieces left before the
 * next plain Platform and terrainType carried from the last piece built. Follow-up cases set the
 * kind themselves; otherwise pickTile builds a general piece and sets it in every branch. Because
 * each call depends on the one before, calls must come in track order.
 */
package solnofen.games.escape.assets;

import solnofen.games.escape.actor.DrawContext;
import solnofen.games.escape.actor.Segment;
import solnofen.games.escape.actor.TrackBuilder;

/**
 * Generator for levels 5 and 6. terrainType, set by each piece built, decides which builders the
 * next piece may use, as in {@link RoadGenerator}; runs are a little shorter than there, and the
 * pillar, bridge and edge block join the mix.
 */
public final class Tier6Level extends TrackBuilder
{
	private int runRemaining;
	private TerrainType terrainType = TerrainType.Default;

	public Tier6Level(DrawContext context)
	{
		super(context);
		runRemaining = 0;
	}

	@Override
	protected final Segment createTile(int upperHeight)
	{
		Segment result;
		// A run starts with a plain Platform and then 7 (35%), 8 (40%) or 9 (25%) more pieces.
		if (runRemaining == 0)
		{
			float res = random.nextFloat();
			if (res < 0.35f)
			{
				// res 0.5 gives 8: eight calls build pieces before the next Platform.
				runRemaining = 7;
			}
			else if (res < 0.75f)
			{
				runRemaining = 8;
			}
			else
			{
				runRemaining = 9;
			}
			terrainType = TerrainType.Default;
			result = new Platform(upperHeight, cols);
		}
		else
		{
			// Decremented before building, so the piece is still made when the count reaches 0.
			runRemaining -= 1;
			switch (terrainType)
			{
			// Chances: high block 10%, double block 15%, small wall 8%, raised wall 10%, double
			// wall 12%, stairs 10%, and 35% a general pick lifted by rowSpan * 1.5, truncated.
			case Rubble:
			{
				float tryby = random.nextFloat();
				if (tryby < 0.1f)
				{
					terrainType = TerrainType.Rubble;
					// High and double blocks keep the kind Rubble, so these follow-ups can chain.
					result = buildHighBlock(upperHeight, rowCount);
				}
				else if (tryby < 0.25f)
				{
					terrainType = TerrainType.Rubble;
					result = buildDoubleBlock(upperHeight, rowCount);
				}
				else if (tryby < 0.33f)
				{
					terrainType = TerrainType.Wood;
					// Small, raised and double walls switch the kind to Wood, and stairs to
					// Default.
					result = buildSmallWall(upperHeight, rowCount);
				}
				else if (tryby < 0.43f)
				{
					terrainType = TerrainType.Wood;
					result = buildRaisedWall(upperHeight, rowCount);
				}
				else if (tryby < 0.55f)
				{
					terrainType = TerrainType.Wood;
					result = buildDoubleWall(upperHeight, rowCount);
				}
				else if (tryby < 0.65f)
				{
					terrainType = TerrainType.Default;
					result = buildStairs(upperHeight);
				}
				else
				{
					// With rowSpan 5 this is (int) 7.5, so base row 7; rowSpan 0 gives 0.
					result = pickTile(upperHeight, (int)(rowSpan * 1.5f));
				}
				break;
			}
			// Wall 15%, low wall 25%, lower block 15%, pillar 10%, and 35% a general pick at
			// rowCount.
			case Wood:
			{
				float tryby = random.nextFloat();
				if (tryby < 0.15f)
				{
					terrainType = TerrainType.Wood;
					result = buildWall(upperHeight, rowCount);
				}
				else if (tryby < 0.4f)
				{
					terrainType = TerrainType.Wood;
					result = buildLowWall(upperHeight, rowCount);
				}
				else if (tryby < 0.55f)
				{
					terrainType = TerrainType.Rubble;
					// A lower block switches to Rubble and a pillar to Default.
					result = buildLowerBlock(upperHeight, rowCount);
				}
				else if (tryby < 0.65f)
				{
					terrainType = TerrainType.Default;
					result = buildPillar(upperHeight);
				}
				else
				{
					result = pickTile(upperHeight, rowCount);
				}
				break;
			}
			// Floating block 40%, tower 35%, bridge 10%, and 15% a general pick.
			case Pier:
			{
				float tryby = random.nextFloat();
				if (tryby < 0.4f)
				{
					terrainType = TerrainType.Rubble;
					result = buildFloatingBlock(upperHeight, rowCount);
				}
				else if (tryby < 0.75f)
				{
					terrainType = TerrainType.Default;
					result = buildTower(upperHeight);
				}
				else if (tryby < 0.85f)
				{
					terrainType = TerrainType.Pier;
					// A bridge keeps the kind Pier, so Pier follow-ups can repeat.
					result = buildBridge(upperHeight);
				}
				else
				{
					result = pickTile(upperHeight, rowCount);
				}
				break;
			}
			default:
			{
				// After a Default piece the general pick uses base row 0.
				result = pickTile(upperHeight, 0);
				break;
			}
			}
		}
		return result;
	}

	/**
	 * Platform 25% (60% increasing), ladder 7% regular or 3% narrow, row 16%, hanging platform 14%,
	 * ground block 12%, random platform 6%, edge block 5%, top pillar 9%, tree-like 3%.
	 */
	private Segment pickTile(int upperHeight, int baseY)
	{
		Segment result;
		float tryby = random.nextFloat();
		if (tryby < 0.25f)
		{
			// One more draw decides whether the platform is increasing.
			boolean increasing = random.nextFloat() < 0.6f;
			terrainType = TerrainType.Default;
			result = buildPlatform(upperHeight, baseY, increasing);
		}
		else if (tryby < 0.35f)
		{
			terrainType = TerrainType.Default;
			// tryby 0.33 falls in the 0.32 to 0.35 band, giving a narrow ladder.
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
		else if (tryby < 0.77f)
		{
			terrainType = TerrainType.Default;
			// Ground block holes: one 50%, two 30%, none 20%.
			float tryb2 = random.nextFloat();
			// tryb2 0.3 passes (true, false), 0.6 passes (false, true) and 0.9 passes (false,
			// false); both flags are never true together.
			result = buildGroundBlock(upperHeight, baseY, tryb2 < 0.5f, tryb2 >= 0.5f && tryb2 < 0.8f);
		}
		else if (tryby < 0.83f)
		{
			terrainType = TerrainType.Default;
			result = buildRandomPlatform(upperHeight, baseY);
		}
		else if (tryby < 0.88f)
		{
			terrainType = TerrainType.Default;
			// Edge blocks keep the kind Default, so the next piece is a general pick at row 0.
			result = buildEdgeBlock(upperHeight, baseY);
		}
		else if (tryby < 0.97f)
		{
			terrainType = TerrainType.Pier;
			// The only branch of pickTile that sets Pier; the Pier case's bridge keeps it.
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
