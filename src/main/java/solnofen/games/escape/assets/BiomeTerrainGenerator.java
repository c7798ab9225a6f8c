/*
 * Builds each new terrain column: a plain platform after every run of four to seven tiles, and
 * random segments in between. The odds for each segment depend on the floor kind the previous tile
 * left. createTile drives the choice and falls back to pickSegment. Both write currentKind, which
 * carries state between calls, so the output depends on the order in which tiles are requested.
 */
package solnofen.games.escape.assets;

import solnofen.games.escape.actor.DrawContext;
import solnofen.games.escape.actor.Segment;
import solnofen.games.escape.actor.TrackBuilder;

/**
 * Terrain generator that remembers the {@link FloorType} of the last
 * segment and, while it is Wood or Rubble, tends to continue with
 * matching segments; otherwise it picks one of five segment templates
 * at random. A plain platform is placed every few tiles.
 */
public final class BiomeTerrainGenerator extends TrackBuilder {

    /**
     * Floor kind of the last tile. Wood and Rubble bias the next pick, and every platform resets
     * it to Default.
     */
    private FloorType currentKind = FloorType.Default;
    /**
     * Tiles left before the next platform. Because it starts at 0, the very first tile is a
     * platform.
     */
    private int remaining = 0;

    public BiomeTerrainGenerator(DrawContext context) {
        super(context);
    }

    /**
     * Odds per call are platform 0.3, ladder 0.13, narrow ladder 0.07, row 0.2 (sets Wood),
     * hanging platform 0.2 (sets Rubble) and tree 0.1.
     */
    private Segment pickSegment(int col, int row) {
        float grid = random.nextFloat();
        if (grid < 0.3f) {
            currentKind = FloorType.Default;
            return buildPlatform(col, row, false);
        }
        if (grid < 0.5f) {
            currentKind = FloorType.Default;
            return (grid < 0.43f) ? buildLadder(col, row) : buildNarrowLadder(col, row);
        }
        if (grid < 0.7f) {
            currentKind = FloorType.Wood;
            return buildRow(col, row, 0, this.rowCount);
        }
        if (grid < 0.9f) {
            currentKind = FloorType.Rubble;
            return buildHangingPlatform(col, row, 0, this.rowCount);
        }
        currentKind = FloorType.Default;
        return buildTreeLike(col, row);
    }

    @Override
    protected final Segment createTile(int col) {
        if (remaining == 0) {
            float grid = random.nextFloat();
            // Run length is 4 with odds 0.3, 5 or 6 with 0.2 each, and 7 with 0.3. With 4, the
            // next four calls build segments and the fifth is a platform again.
            remaining = grid < 0.3f ? 4 : (grid < 0.5f) ? 5 : (grid < 0.7) ? 6 : 7;
            currentKind = FloorType.Default;
            return new Platform(col, cols);
        }
        remaining--;
        // After Rubble the odds are stairs 0.24 and double block 0.31. The remaining 0.45 falls
        // back to pickSegment at row rowCount, which may end the Rubble run.
        if (currentKind == FloorType.Rubble) {
            float grid = random.nextFloat();
            if (grid < 0.24f) {
                currentKind = FloorType.Rubble;
                return buildStairs(col);
            }
            if (grid < 0.55f) {
                currentKind = FloorType.Rubble;
                return buildDoubleBlock(col, this.rowCount);
            }
            return pickSegment(col, this.rowCount);
        }
        // After Wood the odds are wall 0.27 and low wall 0.28. The remaining 0.45 falls back to a
        // fresh pick.
        if (currentKind == FloorType.Wood) {
            float grid = random.nextFloat();
            if (grid < 0.27f) {
                currentKind = FloorType.Wood;
                return buildWall(col, this.rowCount);
            }
            if (grid < 0.55f) {
                currentKind = FloorType.Wood;
                return buildLowWall(col, this.rowCount);
            }
            return pickSegment(col, this.rowCount);
        }
        // From Default the fallback uses row 0 rather than rowCount.
        return pickSegment(col, 0);
    }
}
