/*
 * Supplies TrackBuilder with one Segment per createTile call, grouped into runs that each open
 * with a Platform followed by 8 to 11 further segments. The remaining field counts down through a
 * run, and kind records the category the previous choice left behind, which selects the weighted
 * table used for the next tile. Each table compares one random float against rising cumulative
 * thresholds to pick a builder and set kind for the tile after it. pickSegment is the shared
 * fallback table. Because both fields persist between calls, results depend on the order of calls.
 */
package solnofen.games.escape.assets;

import solnofen.games.escape.actor.DrawContext;
import solnofen.games.escape.actor.Segment;
import solnofen.games.escape.actor.TrackBuilder;

public final class ChunkGenerator extends TrackBuilder {
	
	/**
	 * Category code 0 to 4 that chooses the next tile's table; 4 sends every call to pickSegment
	 * with an access value of 0.
	 */
	private int kind;
	/**
	 * Tiles still to produce in the current run; zero means the next call starts a new run.
	 */
	private int remaining;
	
	public ChunkGenerator(DrawContext buffer) {
		super(buffer);
		// Starting with remaining at zero forces the first call to emit a Platform and draw a run
		// length.
		kind = 4;
		remaining = 0;
	}
	
	/**
	 * Shared fallback table whose accessX comes from the caller's category, for example 0,
	 * rowCount or 1.5 times rowSpan. A roll of 0.83 lies in the range from 0.825 to 0.84 and
	 * yields buildRandomPlatform.
	 */
	private Segment pickSegment(int x, int accessX) {
		Segment result;
		float roll = random.nextFloat();
		if (roll < 0.25F) {
			kind = 4;
			result = buildPlatform(x, accessX, random.nextFloat() < 0.7F);
		} else if (roll < 0.33F) {
			kind = 4;
			// Here the roll already lies between 0.25 and 0.33, so this picks the ladder 7 percent
			// of the time and the narrow ladder 1 percent.
			result = roll < 0.32F ? buildLadder(x, accessX) : buildNarrowLadder(x, accessX);
		} else if (roll < 0.51F) {
			kind = 0;
			result = buildRow(x, accessX, 0, rowCount);
		} else if (roll < 0.68F) {
			kind = 1;
			if (random.nextFloat() < 0.25F) {
				// One time in four the height is raised by minGap plus offset to leave room for
				// the branch added next.
				Terrain hill = buildHangingPlatform(x, accessX, 0, rowCount + minGap + offset);
				hill.addBranch(offset, minGap, spacing);
				result = hill;
			} else {
				result = buildHangingPlatform(x, accessX, 0, rowCount);
			}
		} else if (roll < 0.84F) {
			kind = 4;
			if (roll < 0.825F) {
				boolean variant = random.nextFloat() < 0.7F;
				// The two flags are always opposite.
				result = buildGroundBlock(x, accessX, variant, !variant);
			} else {
				result = buildRandomPlatform(x, accessX);
			}
		} else if (roll < 0.9F) {
			kind = 4;
			result = buildEdgeBlock(x, accessX);
		} else if (roll < 0.97F) {
			kind = 2;
			result = buildTopPillar(x, accessX);
		} else {
			kind = 4;
			result = buildTreeLike(x, accessX);
		}
		return result;
	}
	
	@Override
	protected final Segment createTile(int x) {
		Segment tile;
		if (remaining == 0) {
			// a run has ended: pick the length of the next one and begin it with a platform
			float chunk = random.nextFloat();
			// A chunk of 0.5 gives 10, so this Platform is followed by 10 more tiles before the
			// next run begins.
			if (chunk < 0.25F) {
				remaining = 8;
			} else if (chunk < 0.45F) {
				remaining = 9;
			} else if (chunk < 0.65) {
				remaining = 10;
			} else {
				remaining = 11;
			}
			kind = 4;
			tile = new Platform(x, cols);
		} else {
			remaining--;
			Segment base;
			if (kind == 1) {
				float roll = random.nextFloat();
				if (roll < 0.08F) {
					kind = 1;
					if (random.nextFloat() < 0.25F) {
						Terrain hill = buildHighBlock(x, rowCount + minGap + offset);
						hill.addBranch(offset, minGap, spacing);
						base = hill;
					} else {
						base = buildHighBlock(x, rowCount);
					}
				} else if (roll < 0.21F) {
					kind = 1;
					if (random.nextFloat() < 0.25F) {
						Terrain hill = buildDoubleBlock(x, rowCount + minGap + offset);
						hill.addBranch(offset, minGap, spacing);
						base = hill;
					} else {
						base = buildDoubleBlock(x, rowCount);
					}
				} else if (roll < 0.29F) {
					kind = 0;
					base = buildSmallWall(x, rowCount);
				} else if (roll < 0.37F) {
					kind = 0;
					base = buildRaisedWall(x, rowCount);
				} else if (roll < 0.5F) {
					kind = 0;
					base = buildDoubleWall(x, rowCount);
				} else if (roll < 0.62F) {
					kind = 4;
					base = buildStairs(x);
				} else if (roll < 0.80F) {
					kind = 3;
					base = buildCeilingBeam(x, rowCount);
				} else {
					// The int cast truncates, so a rowSpan of 5 gives 7.
					base = pickSegment(x, (int) (1.5F * rowSpan));
				}
			} else if (kind == 0) {
				float roll = random.nextFloat();
				if (roll < 0.1F) {
					kind = 0;
					base = buildWall(x, rowCount);
				} else if (roll < 0.3F) {
					kind = 0;
					base = buildLowWall(x, rowCount);
				} else if (roll < 0.4F) {
					kind = 1;
					if (random.nextFloat() < 0.25F) {
						Terrain hill = buildLowerBlock(x, rowCount + minGap + offset);
						hill.addBranch(offset, minGap, spacing);
						base = hill;
					} else {
						base = buildLowerBlock(x, rowCount);
					}
				} else if (roll < 0.55F) {
					kind = 3;
					base = buildPillar(x);
				} else {
					base = pickSegment(x, rowCount);
				}
			} else if (kind == 2) {
				float roll = random.nextFloat();
				if (roll < 0.2F) {
					kind = 1;
					if (random.nextFloat() < 0.25F) {
						Terrain hill = buildFloatingBlock(x, rowCount + minGap + offset);
						hill.addBranch(offset, minGap, spacing);
						base = hill;
					} else {
						base = buildFloatingBlock(x, rowCount);
					}
				} else if (roll < 0.40F) {
					kind = 4;
					base = buildTower(x);
				} else if (roll < 0.65F) {
					kind = 2;
					base = buildBridge(x);
				} else if (roll < 0.80F) {
					kind = 4;
					base = buildHangingBeam(x, rowCount);
				} else if (roll < 0.94F) {
					kind = 3;
					base = buildBeam(x, rowCount);
				} else {
					base = pickSegment(x, (int) (1.5F * rowSpan));
				}
			} else if (kind == 3) {
				float roll = random.nextFloat();
				if (roll < 0.15F) {
					kind = 3;
					base = buildLongBeam(x, rowCount);
				} else if (roll < 0.35F) {
					kind = 3;
					base = buildDoubleBeam(x, rowCount);
				} else if (roll < 0.50F) {
					kind = 0;
					base = buildDoubleWallHigh(x, rowCount);
				} else if (roll < 0.65F) {
					kind = 1;
					if (random.nextFloat() < 0.25F) {
						Terrain hill = buildWideBlock(x, rowCount + minGap + offset);
						hill.addBranch(offset, minGap, spacing);
						base = hill;
					} else {
						base = buildWideBlock(x, rowCount);
					}
				} else {
					base = pickSegment(x, rowCount);
				}
			} else {
				base = pickSegment(x, 0);
			}
			tile = base;
		}
		return tile;
	}
	
}
