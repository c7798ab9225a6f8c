/*
 * createTile builds one segment per call, and two fields carry state between calls: remaining
 * counts the pieces left in the current run and currentKind holds the surface of the last piece. A
 * run opens with a plain Platform; later pieces are either follow-ups chosen from currentKind or a
 * fresh pick from pickSegment, and each branch stores the new kind for the next call. Calls must
 * therefore come in track order.
 */
package solnofen.games.escape.assets;

import solnofen.games.escape.actor.DrawContext;
import solnofen.games.escape.actor.Segment;
import solnofen.games.escape.actor.TrackBuilder;

/**
 * Level 3 generator. Works like {@link BiomeTerrainGenerator}, remembering the
 * {@link SurfaceType} of the last segment, but its runs between plain platforms
 * are longer, its picks add a ground block with one hole, and the Wood and
 * Rubble follow-ups each gain a third, harder piece.
 */
public final class Tier3Level extends TrackBuilder {

    private SurfaceType currentKind = SurfaceType.Default;
    /**
     * Starting at 0 makes the first call return the opening Platform.
     */
    private int remaining = 0;

    public Tier3Level(DrawContext context) {
        super(context);
    }

    /**
     * 25% platform, 10% ladder, 5% narrow ladder, 20% row, 20% hanging platform, 10% ground block
     * with one hole, 10% tree-like. Every branch sets currentKind.
     */
    private Segment pickSegment(int col, int row) {
        float grid = random.nextFloat();
        if (grid < 0.25f) {
            currentKind = SurfaceType.Default;
            return buildPlatform(col, row, false);
        }
        if (grid < 0.4f) {
            currentKind = SurfaceType.Default;
            // Within this band, grid below 0.35 gives a regular ladder; 0.37 gives a narrow one.
            return (grid < 0.35f) ? buildLadder(col, row) : buildNarrowLadder(col, row);
        }
        if (grid < 0.6f) {
            currentKind = SurfaceType.Wood;
            // pickSegment's row is passed through second; the last argument is this.rowCount
            // whatever row is.
            return buildRow(col, row, 0, this.rowCount);
        }
        if (grid < 0.8f) {
            currentKind = SurfaceType.Rubble;
            return buildHangingPlatform(col, row, 0, this.rowCount);
        }
        if (grid < 0.9f) {
            currentKind = SurfaceType.Default;
            return buildGroundBlock(col, row, true, false);
        }
        currentKind = SurfaceType.Default;
        return buildTreeLike(col, row);
    }

    @Override
    protected final Segment createTile(int col) {
        // A plain platform, then 5, 6 or 7 random tiles with chances of 30, 40 and 30%.
        if (remaining == 0) {
            float grid = random.nextFloat();
            // grid 0.5 gives 6: the next six calls each decrement remaining and build a piece, and
            // the call after that opens a new run.
            remaining = grid < 0.3f ? 5 : (grid < 0.7f) ? 6 : 7;
            currentKind = SurfaceType.Default;
            return new Platform(col, cols);
        }
        remaining--;
        // After Rubble: 20% stairs, 25% double block, 10% high block, otherwise a fresh pick.
        if (currentKind == SurfaceType.Rubble) {
            float grid = random.nextFloat();
            if (grid < 0.2f) {
                currentKind = SurfaceType.Rubble;
                // buildStairs takes only the column, unlike the other follow-ups.
                return buildStairs(col);
            }
            if (grid < 0.45f) {
                currentKind = SurfaceType.Rubble;
                return buildDoubleBlock(col, this.rowCount);
            }
            if (grid < 0.55f) {
                currentKind = SurfaceType.Rubble;
                return buildHighBlock(col, this.rowCount);
            }
            // A fresh pick after a Rubble or Wood piece passes this.rowCount as its row.
            return pickSegment(col, this.rowCount);
        }
        // After Wood: 25% wall, 25% low wall, 10% small wall, otherwise a fresh pick.
        if (currentKind == SurfaceType.Wood) {
            float grid = random.nextFloat();
            if (grid < 0.25f) {
                currentKind = SurfaceType.Wood;
                return buildWall(col, this.rowCount);
            }
            if (grid < 0.5f) {
                currentKind = SurfaceType.Wood;
                return buildLowWall(col, this.rowCount);
            }
            if (grid < 0.6f) {
                currentKind = SurfaceType.Wood;
                return buildSmallWall(col, this.rowCount);
            }
            return pickSegment(col, this.rowCount);
        }
        // Only after a Default piece does the fresh pick use row 0.
        return pickSegment(col, 0);
    }
}
