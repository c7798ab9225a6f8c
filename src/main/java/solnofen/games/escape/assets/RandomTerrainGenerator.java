/*
 * Builds each terrain column with no carried floor kind: a plain platform after every run of four
 * to six tiles, and independent random segments in between, all at row 0.
 */
package solnofen.games.escape.assets;

import solnofen.games.escape.actor.DrawContext;
import solnofen.games.escape.actor.Segment;
import solnofen.games.escape.actor.TrackBuilder;

/**
 * Terrain generator that places a plain platform every few tiles and
 * fills the tiles in between with randomly chosen segments.
 */
public final class RandomTerrainGenerator extends TrackBuilder {

    private int remaining = 0;

    public RandomTerrainGenerator(DrawContext context) {
        super(context);
    }

    @Override
    protected final Segment createTile(int col) {
        if (remaining == 0) {
            float grid = random.nextFloat();
            // Run length is 4 with odds 0.6, 5 with 0.3 and 6 with 0.1. Since remaining starts at
            // 0, the first tile is a platform.
            remaining = (grid < 0.6f) ? 4 : (grid < 0.9f) ? 5 : 6;
            return new Platform(col, cols);
        }
        remaining--;
        float grid = random.nextFloat();
        // Odds are platform 0.3, ladder 0.2, narrow ladder 0.1, row 0.15 (rowSpan / 2), hanging
        // platform 0.15 (rowSpan) and tree 0.1.
        return (grid < 0.3f) ? buildPlatform(col, 0, false)
             : (grid < 0.6f) ? ((grid < 0.5) ? buildLadder(col, 0) : buildNarrowLadder(col, 0))
             : (grid < 0.75f) ? buildRow(col, 0, this.rowSpan / 2, this.rowCount)
             : (grid < 0.9f) ? buildHangingPlatform(col, 0, this.rowSpan, this.rowCount)
             : buildTreeLike(col, 0);
    }
}
