/*
 * createTile returns one segment per call and keeps two fields across calls: runRemaining, the
 * pieces left before the next plain Platform, and terrainType from the last piece built. Each case
 * either builds a follow-up and sets the kind itself, or hands over to pickTile, which sets it in
 * every branch. Because each call depends on the one before, calls must come in track order.
 */
package solnofen.games.escape.assets;

import solnofen.games.escape.actor.DrawContext;
import solnofen.games.escape.actor.Segment;
import solnofen.games.escape.actor.TrackBuilder;

/**
 * Level 4 generator. terrainType, set by each piece built, decides which builders the next piece
 * may use, as in {@link RoadGenerator}, but with shorter runs and fewer walls and clouds.
 */
public final class Tier4Level extends TrackBuilder
{
	private int runRemaining;
	private TerrainKind terrainType = TerrainKind.Default;

	public Tier4Level(DrawContext context)
	{
		super(context);
		// runRemaining 0 makes the first call open a run with the Platform.
		runRemaining = 0;
	}

	@Override
	protected final Segment createTile(int upperHeight)
	{
		Segment result;
		// A run starts with a plain Platform and then 6 (30%), 7 (40%) or 8 (30%) more pieces.
		if (runRemaining == 0)
		{
			float res = random.nextFloat();
			if (res < 0.3f)
			{
				// res 0.5 gives 7: seven calls build pieces, and the eighth opens the next run.
				runRemaining = 6;
			}
			else if (res < 0.7f)
			{
				runRemaining = 7;
			}
			else
			{
				runRemaining = 8;
			}
			terrainType = TerrainKind.Default;
			result = new Platform(upperHeight, cols);
		}
		else
		{
			// Decremented before building, so the piece is still made when the count reaches 0.
			runRemaining -= 1;
			switch (terrainType)
			{
			// High block 12%, double block 18%, raised wall 10%, stairs 12%, and 48% a general
			// pick at rowCount.
			case Rubble:
			{
				float tryby = random.nextFloat();
				if (tryby < 0.12f)
				{
					terrainType = TerrainKind.Rubble;
					result = buildHighBlock(upperHeight, rowCount);
				}
				else if (tryby < 0.3f)
				{
					terrainType = TerrainKind.Rubble;
					result = buildDoubleBlock(upperHeight, rowCount);
				}
				else if (tryby < 0.4f)
				{
					// A raised wall switches the kind to Wood and stairs to Default, so follow-ups
					// need not stay Rubble.
					terrainType = TerrainKind.Wood;
					result = buildRaisedWall(upperHeight, rowCount);
				}
				else if (tryby < 0.52f)
				{
					terrainType = TerrainKind.Default;
					result = buildStairs(upperHeight);
				}
				else
				{
					result = pickTile(upperHeight, rowCount);
				}
				break;
			}
			// Wall 15%, low wall 25%, lower block 15%, and 45% a general pick at rowCount.
			case Wood:
			{
				float tryby = random.nextFloat();
				if (tryby < 0.15f)
				{
					terrainType = TerrainKind.Wood;
					result = buildWall(upperHeight, rowCount);
				}
				else if (tryby < 0.4f)
				{
					terrainType = TerrainKind.Wood;
					result = buildLowWall(upperHeight, rowCount);
				}
				else if (tryby < 0.55f)
				{
					// A lower block switches the kind to Rubble.
					terrainType = TerrainKind.Rubble;
					result = buildLowerBlock(upperHeight, rowCount);
				}
				else
				{
					result = pickTile(upperHeight, rowCount);
				}
				break;
			}
			// Floating block 40%, tower 35%, and 25% a general pick.
			case Pier:
			{
				// Pier is reached only after pickTile builds a top pillar, and neither branch here
				// keeps it, so it repeats only when the general pick builds another pillar.
				float tryby = random.nextFloat();
				if (tryby < 0.4f)
				{
					terrainType = TerrainKind.Rubble;
					result = buildFloatingBlock(upperHeight, rowCount);
				}
				else if (tryby < 0.75f)
				{
					terrainType = TerrainKind.Default;
					result = buildTower(upperHeight);
				}
				else
				{
					result = pickTile(upperHeight, rowCount);
				}
				break;
			}
			default:
			{
				// After a Default piece the general pick uses base row 0 rather than rowCount.
				result = pickTile(upperHeight, 0);
				break;
			}
			}
		}
		return result;
	}

	/**
	 * Platform 25% (50% increasing), ladder 7% regular or 3% narrow, row 18%, hanging platform 16%,
	 * ground block 12% (one hole, or two holes 30% of the time), random platform 6%, top pillar 8%,
	 * tree-like 5%.
	 */
	private Segment pickTile(int upperHeight, int baseY)
	{
		Segment result;
		float tryby = random.nextFloat();
		if (tryby < 0.25f)
		{
			boolean increasing = random.nextBoolean();
			terrainType = TerrainKind.Default;
			result = buildPlatform(upperHeight, baseY, increasing);
		}
		else if (tryby < 0.35f)
		{
			terrainType = TerrainKind.Default;
			// tryby 0.33 lies in the 0.32 to 0.35 band and gives a narrow ladder.
			result = tryby < 0.32f ? buildLadder(upperHeight, baseY) : buildNarrowLadder(upperHeight, baseY);
		}
		else if (tryby < 0.53f)
		{
			terrainType = TerrainKind.Wood;
			result = buildRow(upperHeight, baseY, 0, rowCount);
		}
		else if (tryby < 0.69f)
		{
			terrainType = TerrainKind.Rubble;
			result = buildHangingPlatform(upperHeight, baseY, 0, rowCount);
		}
		else if (tryby < 0.81f)
		{
			terrainType = TerrainKind.Default;
			boolean twoHoles = random.nextFloat() < 0.3f;
			// The flags are opposites: false from the 30% draw gives (true, false), true gives
			// (false, true).
			result = buildGroundBlock(upperHeight, baseY, !twoHoles, twoHoles);
		}
		else if (tryby < 0.87f)
		{
			terrainType = TerrainKind.Default;
			result = buildRandomPlatform(upperHeight, baseY);
		}
		else if (tryby < 0.95f)
		{
			terrainType = TerrainKind.Pier;
			// The only branch that sets Pier.
			result = buildTopPillar(upperHeight, baseY);
		}
		else
		{
			terrainType = TerrainKind.Default;
			result = buildTreeLike(upperHeight, baseY);
		}
		return result;
	}
}
