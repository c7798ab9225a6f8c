/*
 * Forest track generator driven by a small state machine. createTile emits a flat Platform at the
 * start of each run. It then builds random segments whose odds depend on terrainType, the state
 * left by the previous pick. Each branch also sets the next state, and pickTile is the shared
 * fallback that chooses its own state. Only states 0 to 4 are ever assigned.
 */
package solnofen.games.escape.assets;

import solnofen.games.escape.actor.DrawContext;
import solnofen.games.escape.actor.Segment;
import solnofen.games.escape.actor.TrackBuilder;

public final class ForestGenerator extends TrackBuilder
{
	/**
	 * State 4, the initial one, and any unmatched value fall through to pickTile at base 0.
	 */
	private int terrainType = 4;
	private int runRemaining;

	public ForestGenerator(DrawContext context)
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
			// Run length odds are 8 at 25%, 9 at 20%, 10 at 30% and 11 at 25%. A run of 8 means
			// eight segments follow before the next Platform.
			float res = random.nextFloat();
			if (res < 0.25f)
			{
				runRemaining = 8;
			}
			else if (res < 0.45f)
			{
				runRemaining = 9;
			}
			else if (res < 0.75)
			{
				runRemaining = 10;
			}
			else
			{
				runRemaining = 11;
			}
			terrainType = 4;
			result = new Platform(upperHeight, cols);
		}
		else
		{
			runRemaining -= 1;
			if (terrainType == 1)
			{
				// After a block: high block 8%, double block 13%, small wall 8%, raised wall 8%,
				// double wall 13%, stairs 12% and ceiling beam 18%. Otherwise it uses pickTile at
				// (int)(rowSpan * 1.5f), so rowSpan 5 gives 7.
				float tryby = random.nextFloat();
				if (tryby < 0.08f)
				{
					terrainType = 1;
					// One time in four the block is built taller by minGap + offset and given a
					// branch. The cast requires the builder to return a Terrain.
					if (random.nextFloat() < 0.25f)
					{
						result = buildHighBlock(upperHeight, rowCount + minGap + offset);
						((Terrain)result).addBranch(offset, minGap, spacing);
					}
					else
					{
						result = buildHighBlock(upperHeight, rowCount);
					}
				}
				else if (tryby < 0.21f)
				{
					terrainType = 1;
					if (random.nextFloat() < 0.25f)
					{
						result = buildDoubleBlock(upperHeight, rowCount + minGap + offset);
						((Terrain)result).addBranch(offset, minGap, spacing);
					}
					else
					{
						result = buildDoubleBlock(upperHeight, rowCount);
					}
				}
				else if (tryby < 0.29f)
				{
					terrainType = 0;
					result = buildSmallWall(upperHeight, rowCount);
				}
				else if (tryby < 0.37f)
				{
					terrainType = 0;
					result = buildRaisedWall(upperHeight, rowCount);
				}
				else if (tryby < 0.5f)
				{
					terrainType = 0;
					result = buildDoubleWall(upperHeight, rowCount);
				}
				else if (tryby < 0.62f)
				{
					terrainType = 4;
					result = buildStairs(upperHeight);
				}
				else if (tryby < 0.8f)
				{
					terrainType = 3;
					result = buildCeilingBeam(upperHeight, rowCount);
				}
				else
				{
					result = pickTile(upperHeight, (int)(rowSpan * 1.5f));
				}
			}
			else if (terrainType == 0)
			{
				// After a wall: wall 10%, low wall 20%, lower block 10% and pillar 15%. Otherwise,
				// 45% of the time, it uses pickTile at rowCount.
				float tryby = random.nextFloat();
				if (tryby < 0.1f)
				{
					terrainType = 0;
					result = buildWall(upperHeight, rowCount);
				}
				else if (tryby < 0.3f)
				{
					terrainType = 0;
					result = buildLowWall(upperHeight, rowCount);
				}
				else if (tryby < 0.4f)
				{
					terrainType = 1;
					if (random.nextFloat() < 0.25f)
					{
						result = buildLowerBlock(upperHeight, rowCount + minGap + offset);
						((Terrain)result).addBranch(offset, minGap, spacing);
					}
					else
					{
						result = buildLowerBlock(upperHeight, rowCount);
					}
				}
				else if (tryby < 0.55f)
				{
					terrainType = 3;
					result = buildPillar(upperHeight);
				}
				else
				{
					result = pickTile(upperHeight, rowCount);
				}
			}
			else if (terrainType == 2)
			{
				// After a top pillar: floating block 45% and tower 50%. The remaining 5% use
				// pickTile at the raised base.
				float tryby = random.nextFloat();
				if (tryby < 0.45f)
				{
					terrainType = 1;
					if (random.nextFloat() < 0.25f)
					{
						result = buildFloatingBlock(upperHeight, rowCount + minGap + offset);
						((Terrain)result).addBranch(offset, minGap, spacing);
					}
					else
					{
						result = buildFloatingBlock(upperHeight, rowCount);
					}
				}
				else if (tryby < 0.95f)
				{
					terrainType = 4;
					result = buildTower(upperHeight);
				}
				else
				{
					result = pickTile(upperHeight, (int)(rowSpan * 1.5f));
				}
			}
			else if (terrainType == 3)
			{
				// After a pillar or beam: long beam 15%, double beam 20%, high double wall 15% and
				// wide block 15%. The remaining 35% use pickTile at rowCount.
				float tryby = random.nextFloat();
				if (tryby < 0.15f)
				{
					terrainType = 3;
					result = buildLongBeam(upperHeight, rowCount);
				}
				else if (tryby < 0.35f)
				{
					terrainType = 3;
					result = buildDoubleBeam(upperHeight, rowCount);
				}
				else if (tryby < 0.5f)
				{
					terrainType = 0;
					result = buildDoubleWallHigh(upperHeight, rowCount);
				}
				else if (tryby < 0.65f)
				{
					terrainType = 1;
					if (random.nextFloat() < 0.25f)
					{
						result = buildWideBlock(upperHeight, rowCount + minGap + offset);
						((Terrain)result).addBranch(offset, minGap, spacing);
					}
					else
					{
						result = buildWideBlock(upperHeight, rowCount);
					}
				}
				else
				{
					result = pickTile(upperHeight, rowCount);
				}
			}
			else
			{
				// State 4 follows the run start, stairs, towers and several pickTile results, and
				// it restarts at base 0.
				result = pickTile(upperHeight, 0);
			}
		}
		return result;
	}

	/**
	 * Fallback that sets terrainType itself. Odds are platform 25% (rising in 70% of those),
	 * ladders 10%, row 19%, hanging platform 19%, ground block 7.5%, random platform 6.5%, top
	 * pillar 8% and tree 3%.
	 */
	private Segment pickTile(int upperHeight, int baseY)
	{
		Segment result;
		float tryby = random.nextFloat();
		if (tryby < 0.25f)
		{
			boolean increasing = random.nextFloat() < 0.7f;
			terrainType = 4;
			result = buildPlatform(upperHeight, baseY, increasing);
		}
		else if (tryby < 0.35f)
		{
			terrainType = 4;
			// Within the 0.25 to 0.35 band, values under 0.32 give a normal ladder (7% overall)
			// and the rest a narrow one (3%).
			result = tryby < 0.32f ? buildLadder(upperHeight, baseY) : buildNarrowLadder(upperHeight, baseY);			
		}
		else if (tryby < 0.54f)
		{
			terrainType = 0;
			result = buildRow(upperHeight, baseY, 0, rowCount);
		}
		else if (tryby < 0.73f)
		{
			terrainType = 1;
			if (random.nextFloat() < 0.25f)
			{
				result = buildHangingPlatform(upperHeight, baseY, 0, rowCount + minGap + offset);
				((Terrain)result).addBranch(offset, minGap, spacing);
			}
			else
			{
				result = buildHangingPlatform(upperHeight, baseY, 0, rowCount);
			}
		}
		else if (tryby < 0.89f)
		{
			terrainType = 4;
			if (tryby < 0.825f)
			{
				boolean hasLeft = random.nextFloat() < 0.7f;
				// Exactly one side is set: left for 70% of these blocks and right for the rest.
				boolean hasRight = !hasLeft;
				result = buildGroundBlock(upperHeight, baseY, hasLeft, hasRight);
			}
			else
			{
				result = buildRandomPlatform(upperHeight, baseY);
			}
		}
		else if (tryby < 0.97f)
		{
			terrainType = 2;
			result = buildTopPillar(upperHeight, baseY);
		}
		else
		{
			terrainType = 4;
			result = buildTreeLike(upperHeight, baseY);
		}
		return result;
	}
}
