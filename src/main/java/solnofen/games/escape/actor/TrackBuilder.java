package solnofen.games.escape.actor;

import solnofen.games.escape.Assets;
import solnofen.games.escape.assets.Cloud;
import solnofen.games.escape.assets.GroundPlatform;
import solnofen.games.escape.actor.platform.Platform;
import solnofen.games.escape.actor.platform.RampPlatform;
import solnofen.games.escape.assets.StairPlatform;
import solnofen.games.escape.assets.StartPlatform;
import solnofen.games.escape.assets.Terrain;

import java.util.Random;

public abstract class TrackBuilder {

    private float topChance, middleChance, lowerChance;
    private ObstacleSpawner pieceSpawner;
    protected int cols, offset, rowSpan, floorRow;
    private int colorSeed;
    protected int rowCount = 12, spacing, maxGap, minGap;
    /**
     * One shared generator for every helper. Each helper draws a set number of values in a set
     * order, so adding or reordering draws changes every layout that follows.
     */
    protected Random random = new Random();
    public TrackBuilder(DrawContext config) {
        offset = config.offset;
        cols = config.cols;
        spacing = config.spacing;
        colorSeed = config.colorSeed;
        maxGap = config.maxGap;
        minGap = config.minGap;
        floorRow = config.floorRow;
        rowSpan = config.rowSpan;
        topChance = config.topChance;
        middleChance = config.middleChance;
        lowerChance = config.lowerChance;
        pieceSpawner = new ObstacleSpawner(Assets.cellSize * 3, rowSpan * Assets.cellSize,
                config.maxSpawned, config.maxGroups);
    }
    protected abstract Segment createSector(int columns);
    /**
     * Template step: handOff runs only after createSector returns, so every spawner call made by
     * the build helpers inside createSector comes before it.
     */
    public final Segment generate(int width) {
        Segment sector = createSector(width);
        pieceSpawner.handOff(sector);
        return sector;
    }
    /**
     * Copies the same fields as the constructor, but the spawner is not rebuilt. Only maxSpawned
     * and maxGroups reach it; the sizes it got from cellSize and rowSpan at construction stay as
     * they were.
     */
    public final void updateConfig(DrawContext config) {
        offset = config.offset;
        cols = config.cols;
        spacing = config.spacing;
        colorSeed = config.colorSeed;
        maxGap = config.maxGap;
        minGap = config.minGap;
        floorRow = config.floorRow;
        rowSpan = config.rowSpan;
        topChance = config.topChance;
        middleChance = config.middleChance;
        lowerChance = config.lowerChance;
        pieceSpawner.updateLimits(config.maxSpawned, config.maxGroups);
    }
    protected final RampPlatform buildRamp(int offsetX, int extraRows, boolean flipped) {
        // Even odds between maxGap - 2 and minGap; maxGap 6 gives a gap of 4.
        int gap = random.nextBoolean() ? maxGap - 2 : minGap;
        RampPlatform ramp = new RampPlatform(offsetX, extraRows + offset, offset, gap, spacing);
        if (flipped) {
            ramp.flip();
        }
        placeRandomTile(ramp, ramp.getArea().posX, ramp.getArea().width, Assets.sceneHeight);
        return ramp;
    }
    protected final GroundPlatform buildRaisedGround(int offsetX, int extraRows, int level, int cols) {
        GroundPlatform platform = new GroundPlatform(offsetX, rowSpan + extraRows, level, cols);
        Rect topRect = platform.getMainRect();
        // The zone starts rowSpan - 1 cells before the top rect, so a larger rowSpan moves it
        // further left.
        platform.addZone(topRect.posX - (rowSpan - 1) * Assets.cellSize, Assets.sceneHeight, JumpType.Tiny);
        placeRandomTile(platform, topRect.posX, topRect.width, topRect.posY + topRect.height);
        return platform;
    }
    protected final Terrain buildRaisedTerrain(int offsetX, int extraRows, int level, int cols) {
        Terrain block = new Terrain(offsetX, rowSpan / 2 + extraRows + offset, level, cols);
        Rect topRect = block.getMainRect();
        // The zone starts rowSpan / 2 + 2 cells before the top rect; rowSpan 8 gives 6 cells.
        block.addZone(topRect.posX - (rowSpan / 2 + 2) * Assets.cellSize, Assets.sceneHeight, JumpType.Tiny);
        placeRandomTile(block, topRect.posX, topRect.width, topRect.posY + topRect.height);
        return block;
    }
    protected final Platform buildTowerSection(int offsetX) {
        Platform platform = new Platform(offsetX,  rowSpan + (offset * 2));
        Sector sector = new Cloud();
        // rowSpan / 2 is integer division; rowSpan 9 puts the cloud 6 cells past offsetX, less
        // scoreHeight.
        sector.setPosition(offsetX +
                ((rowSpan / 2 + 2) * Assets.cellSize)
                - Assets.scoreHeight, Assets.sceneHeight - Assets.scoreHeight);
        platform.addSector(sector);
        platform.addZone(offsetX - Assets.cellSize, Assets.sceneHeight +
                Assets.scoreY, JumpType.Tiny);
        return platform;
    }
    protected final Segment buildDoubleJumpLedge(int offsetX) {
        StartPlatform platform = new StartPlatform(offsetX,  rowSpan);
        platform.addZone(offsetX - Assets.cellSize, Assets.sceneHeight + Assets.scoreY,
                JumpType.Tiny);
        // Integer division: any part of markerGap short of a whole cell is dropped from the leaf
        // length.
        platform.addLeaf(0,  Assets.markerGap / Assets.cellSize);
        Rect startArea = platform.getStartArea();
                // The spawner row is centered on the start area at posY + height.
                int pickX = startArea.posX + (startArea.width / 2);
                int pickY = startArea.posY + startArea.height;
                pieceSpawner.addRow(platform, pickX, pickY);
        return platform;
    }
    protected final GroundPlatform buildDoubleJumpPlatform(int offsetX, int cols) {
        GroundPlatform platform = new GroundPlatform(offsetX,  floorRow - 1,  0, cols);
        platform.addLeaf(0, cols);
        platform.addZone(offsetX - Assets.cellSize, Assets.sceneHeight +
                Assets.markerSize, JumpType.Double);
        int pickY = Assets.sceneHeight + Assets.markerSize;
        pieceSpawner.addNearRect(platform, platform.getBase().area, pickY);
        Rect topRect = platform.getMainRect();
        placeRandomTile(platform, topRect.posX, topRect.width, topRect.posY +  topRect.height);
        return platform;
    }
    protected final GroundPlatform buildSingleJumpSection(int offsetX, int cols) {
        GroundPlatform platform = new GroundPlatform(offsetX,  rowSpan + 1,  0, cols);
        // Leaf added on roughly 30% of builds; the same > 0.7f test recurs in the other leaf
        // rolls.
        if (random.nextFloat() > 0.7f) {
                platform.addLeaf(0, cols);
        }
        platform.addZone(offsetX - Assets.cellSize, Assets.sceneHeight +
                Assets.scoreX, JumpType.Tiny);
        int pickY = Assets.sceneHeight + Assets.scoreX;
        // The spawn width matches the platform's rowSpan + 1 rows, in pixels.
        pieceSpawner.addCentered(platform, offsetX,  (rowSpan + 1) * Assets.cellSize,
                pickY);
        Rect topRect = platform.getMainRect();
        placeRandomTile(platform, topRect.posX, topRect.width, topRect.posY + topRect.height);
        return platform;
    }
    protected final GroundPlatform buildSingleJumpLeft(int offsetX, int cols) {
        GroundPlatform platform = new GroundPlatform(offsetX,  rowSpan - 1,  0, cols);
        if (random.nextFloat() > 0.7f) {
                platform.addLeaf(0, cols);
        }
        platform.addZone(offsetX - Assets.cellSize, Assets.sceneHeight +
                Assets.markerSize, JumpType.Tiny);
        int pickY = Assets.sceneHeight + Assets.markerSize;
        // The width follows the rowSpan - 1 rows passed to the platform; keep both in step.
        pieceSpawner.addCentered(platform, offsetX,  (rowSpan - 1) * Assets.cellSize,
                pickY);
        Rect topRect = platform.getMainRect();
        placeRandomTile(platform, topRect.posX, topRect.width, topRect.posY + topRect.height);
        return platform;
    }
    protected final StairPlatform buildSingleJumpRaised(int offsetX) {
        StairPlatform platform = new StairPlatform(offsetX,  rowSpan / 2 + 1,  0, minGap,
                Assets.bigOffsetA);
        platform.addLadder(0);
        platform.addZone(offsetX - Assets.cellSize,
                Assets.sceneHeight + Assets.markerSize, JumpType.Tiny);
        Rect topRect = platform.getTopArea();
        placeRandomTile(platform, topRect.posX, topRect.width, topRect.posY + topRect.height);
        return platform;
    }
    protected final Platform buildDoubleJumpDescend(int offsetX) {
        Platform platform = new Platform(offsetX,  rowSpan + ((offset * 2)));
        Sector sector = new Cloud();
        // Same as buildTowerSection but one cell nearer offsetX: rowSpan 9 gives 5 cells.
        sector.setPosition(offsetX +
                ((rowSpan / 2 + 1) * Assets.cellSize)
                - Assets.scoreHeight, Assets.sceneHeight - Assets.scoreHeight);
        platform.addSector(sector);
        platform.addZone(offsetX - Assets.cellSize, Assets.sceneHeight
                + Assets.scoreX, JumpType.Tiny);
        return platform;
    }
    protected final Terrain buildDoubleJumpTerrain(int offsetX, int cols) {
        int heightY = Assets.sceneHeight + Assets.scoreX;
        Terrain block = new Terrain(offsetX, floorRow, 0, cols);
        block.addLeaf(0, cols);
        block.addZone(offsetX - Assets.cellSize, heightY, JumpType.Double);
        pieceSpawner.addNearRect(block, block.getBase().area, Assets.sceneHeight + Assets.scoreX);
        Rect topRect = block.getMainRect();
        placeRandomTile(block, topRect.posX, topRect.width, topRect.posY + topRect.height);
        return block;
    }
    protected final GroundPlatform buildSingleJumpPlatform(int offsetX,  int cols) {
        GroundPlatform platform = new GroundPlatform(offsetX,  rowSpan / 2,  0, cols);
        // Leaf on even odds. This helper adds no zone and rolls no tile, only a spawner row one
        // cell past the rect's x.
        if (random.nextBoolean()) {
                platform.addLeaf(0, cols);
        }
        Rect area = platform.getMainRect();
        pieceSpawner.addRow(platform, area.posX + Assets.cellSize, area.posY + area.height);
        return platform;
    }
    protected final Terrain buildLongSection(int offsetX, int cols) {
        Terrain block = new Terrain(offsetX, rowSpan - 1, 0, cols);
        if (random.nextFloat() > 0.7f) {
                block.addLeaf(0, cols);
        }
        block.addZone(offsetX - Assets.cellSize, Assets.sceneHeight
                + Assets.markerSize, JumpType.Tiny);
        int pickY = Assets.sceneHeight + Assets.markerSize;
        pieceSpawner.addCentered(block, offsetX, (rowSpan - 1) * Assets.cellSize, pickY);
        Rect topRect = block.getMainRect();
        placeRandomTile(block, topRect.posX, topRect.width, topRect.posY + topRect.height);
        return block;
    }
    protected final StairPlatform buildRaisedLedge(int offsetX, int cols) {
        StairPlatform platform = new StairPlatform(offsetX,  rowSpan - 1,  0, cols,
                Assets.bigOffsetB);
        platform.addLadder(0);
        platform.addZone(offsetX - Assets.cellSize,
                Assets.sceneHeight + Assets.scoreX, JumpType.Tiny);
        Rect topRect = platform.getTopArea();
        placeRandomTile(platform, topRect.posX, topRect.width, topRect.posY + topRect.height);
        return platform;
    }
    protected final Platform buildLowBridge(int offsetX, int extraCols) {
        Platform platform = new Platform(offsetX, floorRow + extraCols + offset * 2);
        // Gap column offset + extraCols + 2, one further than in buildBridge.
        platform.addGap(offset + extraCols + 2, offset + 2);
        pieceSpawner.addNearRect(platform, platform.getBase().area, Assets.sceneHeight);
        return platform;
    }
    protected final Platform buildBridge(int offsetX, int extraCols) {
        Platform platform = new Platform(offsetX, rowSpan + extraCols + offset * 2);
        platform.addGap(offset + extraCols + 1, offset + 2);
        // The x is the gap's starting column in pixels. Unlike most helpers it does not add
        // offsetX.
        pieceSpawner.addCentered(platform, (offset + extraCols + 1) * Assets.cellSize,
                (rowSpan - 2) * Assets.cellSize, Assets.sceneHeight);
        return platform;
    }
    protected final Platform buildPitPlatform(int offsetX, int extraCols) {
        Platform platform = new Platform(offsetX, rowSpan + extraCols + offset);
        // The hole sits at (rowSpan + offset) / 2 + extraCols. The zone before it is at offset / 2
        // + extraCols cells past offsetX. Both use integer division.
        int holeX = platform.addHole((rowSpan + offset) / 2 + extraCols);
        platform.addZone((offset / 2 + extraCols) * Assets.cellSize + offsetX, Assets.sceneHeight,
                JumpType.Tiny);
        // Centered on the returned hole x, one cell above hole height plus sceneHeight.
        pieceSpawner.addRow(platform, holeX + Assets.holeWidth / 2,
                Assets.sceneHeight + Assets.holeHeight + Assets.cellSize);
        return platform;
    }
    protected final Segment buildDiagonalLong(int offsetX, int cols) {
        StairPlatform platform = new StairPlatform(offsetX,  rowSpan,  0, cols,
                Assets.bigOffsetB);
        platform.addZone(offsetX - Assets.cellSize, Assets.sceneHeight
                + Assets.scoreY, JumpType.Tiny);
        platform.addLadder(0);
        Rect topRect = platform.getTopArea();
        placeRandomTile(platform, topRect.posX, topRect.width, topRect.posY + topRect.height);
        return platform;
    }
    protected final StairPlatform buildHighStair(int offsetX, int cols) {
        StairPlatform platform = new StairPlatform(offsetX, rowSpan, 0, cols, Assets.bigOffsetB);
        platform.addLadder(0);
        platform.addZone(offsetX - Assets.cellSize, Assets.bigOffsetB, JumpType.High);
        Rect baseRect = new Rect();
        baseRect.posX = platform.getBase().area.posX;
        baseRect.posY = platform.getBase().area.posY;
        baseRect.width = platform.getBase().area.width - platform.getTopArea().width;
        baseRect.height = Assets.baseHeight;
        pieceSpawner.addCentered(platform, offsetX, platform.getTopArea().posX - offsetX,
                platform.getTopArea().posY + platform.getTopArea().height);
        Rect topRect = platform.getTopArea();
        placeRandomTile(platform, topRect.posX, topRect.width, topRect.posY + topRect.height);
        return platform;
    }
    protected final StairPlatform buildDoubleJumpStair(int offsetX, int cols) {
        StairPlatform platform = new StairPlatform(offsetX, floorRow, 0, cols, Assets.bigOffsetB);
        platform.addLadder(0);
        platform.addZone(offsetX - Assets.cellSize, Assets.bigOffsetB, JumpType.Double);
        // Base area without the part under the stair top
        Rect baseRect = new Rect();
        baseRect.posX = platform.getBase().area.posX;
        baseRect.posY = platform.getBase().area.posY;
        baseRect.width = platform.getBase().area.width - platform.getTopArea().width;
        baseRect.height = Assets.baseHeight;
        pieceSpawner.addNearRect(platform, baseRect, Assets.bigOffsetB);
        Rect topRect = platform.getTopArea();
        placeRandomTile(platform, topRect.posX, topRect.width, topRect.posY + topRect.height);
        return platform;
    }
    protected final Terrain buildSingleJumpCover(int offsetX, int cols) {
        int heightY = Assets.sceneHeight + Assets.scoreX;
        // The same row count sizes both the terrain and the spawn width, so they cannot drift
        // apart.
        int mapRows = rowSpan - 1;
        Terrain block = new Terrain(offsetX,  mapRows,  0, cols);
        if (random.nextFloat() > 0.7f) {
                block.addLeaf(0, cols);
        }
        block.addZone(offsetX - Assets.cellSize, heightY,
                JumpType.Tiny);
        int gapY = mapRows * Assets.cellSize;
        pieceSpawner.addCentered(block, offsetX, gapY, heightY);
        Rect topRect = block.getMainRect();
        placeRandomTile(block, topRect.posX, topRect.width, topRect.posY + topRect.height);
        return block;
    }
    // Rolls which obstacle group, if any, is placed over the given span
    private void placeRandomTile(Segment chunk, int pickX, int pickWidth, int pickY) {
        float roll = random.nextFloat();
        if (roll < topChance) {
                 pieceSpawner.addRandom(chunk, pickX, pickWidth, pickY);
        } else if (roll < middleChance) {
                 pieceSpawner.addPair(chunk, pickX, pickWidth, pickY);
        } else if (roll < lowerChance) {
                 pieceSpawner.addTriple(chunk, pickX, pickWidth, pickY);
        } else if ( pieceSpawner.isFull()) {
                 pieceSpawner.addRandom(chunk, pickX, pickWidth, pickY);
        }
    }
    protected final Segment buildStairLedge(int offsetX, int cols) {
        StairPlatform platform = new StairPlatform(offsetX,  rowSpan,  floorRow / 2, cols,
                Assets.bigOffsetC);
        platform.addZone(offsetX - Assets.cellSize, Assets.sceneHeight +
                Assets.scoreY,
                JumpType.Tiny);
        platform.addLadder(floorRow / 2);
        Rect topRect = platform.getTopArea();
        placeRandomTile(platform, topRect.posX, topRect.width, topRect.posY + topRect.height);
        return platform;
    }
    protected final StairPlatform buildTallLedge(int offsetX, int extraRows, boolean oneHole, boolean twoHoles) {
        // rowSpan * 3 is computed before the division: rowSpan 7 gives 10 rows plus extraRows. The
        // width is the fixed rowCount of 12, not a caller value.
        StairPlatform platform = new StairPlatform(offsetX,  extraRows + rowSpan * 3 / 2,  floorRow / 2, rowCount,
                Assets.bigOffsetC);
        platform.setup();
        // oneHole takes precedence; twoHoles is read only when oneHole is false. With neither, a
        // line of pieces covers the top area instead.
        if (oneHole) {
            int holeX = platform.addHole();
            // Each hole gets a zone starting two cells before its x and a spawner row centered
            // over it.
            platform.addZone(holeX - Assets.cellSize * 2, Assets.sceneHeight, JumpType.Tiny);
            pieceSpawner.addRow(platform, holeX + Assets.holeWidth / 2, Assets.sceneHeight + Assets.holeHeight);
        } else if (twoHoles) {
            int firstX = platform.addFirstHole();
            platform.addZone(firstX - Assets.cellSize * 2, Assets.sceneHeight, JumpType.Tiny);
            pieceSpawner.addRow(platform, firstX + Assets.holeWidth / 2, Assets.sceneHeight + Assets.holeHeight);
            int secondX = platform.addSecondHole();
            platform.addZone(secondX - Assets.cellSize * 2, Assets.sceneHeight, JumpType.Tiny);
            pieceSpawner.addRow(platform, secondX + Assets.holeWidth / 2, Assets.sceneHeight + Assets.holeHeight);
        } else {
            pieceSpawner.addLine(platform, platform.getTopArea().posX, platform.getTopArea().width,
                    Assets.sceneHeight);
        }
        // Added in every case, after any hole zones.
        platform.addZone((rowSpan / 2 + extraRows) * Assets.cellSize + offsetX, Assets.sceneHeight,
                JumpType.High);
        Rect topRect = platform.getTopArea();
        placeRandomTile(platform, topRect.posX, topRect.width, topRect.posY + topRect.height);
        return platform;
    }
    protected final StairPlatform buildTallStair(int offsetX, int extraRows) {
        // The row count uses the same rowSpan * 3 / 2 rounding as buildTallLedge.
        StairPlatform platform = new StairPlatform(offsetX, extraRows + rowSpan * 3 / 2, floorRow / 2, rowCount,
                Assets.stairBase + (Assets.sceneHeight + Assets.cellSize));
        // The zone starts rowSpan / 2 + 1 cells before the top area, read from the built platform.
        platform.addZone(platform.getTopArea().posX - (rowSpan / 2 + 1) * Assets.cellSize, Assets.sceneHeight,
                JumpType.Tiny);
        placeRandomTile(platform, platform.getTopArea().posX, platform.getTopArea().width, Assets.sceneHeight);
        return platform;
    }
    protected final RampPlatform buildHighRamp(int offsetX, int extraRows) {
        // Gap is minGap about 65% of the time and maxGap otherwise. There is no middle value,
        // unlike buildRamp.
        int gap = random.nextFloat() < 0.65f ? minGap : maxGap;
        RampPlatform ramp = new RampPlatform(offsetX, extraRows + rowSpan * 3 / 2, floorRow / 2, gap, colorSeed);
        // The zone is added before the possible flip, so its x does not follow the flip.
        ramp.addZone((rowSpan / 2 + extraRows) * Assets.cellSize + offsetX, Assets.sceneHeight, JumpType.High);
        if (random.nextFloat() < 0.65f) {
            ramp.flip();
        }
        // The tiles are placed after the flip, so getArea reflects the flipped ramp. The first
        // tile sits at sceneHeight; about 40% of ramps also get one at the area's posY + height.
        placeRandomTile(ramp, ramp.getArea().posX, ramp.getArea().width, Assets.sceneHeight);
        if (random.nextFloat() < 0.4f) {
            placeRandomTile(ramp, ramp.getArea().posX, ramp.getArea().width,
                    ramp.getArea().posY + ramp.getArea().height);
        }
        return ramp;
    }
    protected final GroundPlatform buildSingleJumpFloating(int offsetX, int cols) {
        GroundPlatform platform = new GroundPlatform(offsetX,  floorRow + 2,  0, cols);
        platform.addLeaf(0, cols);
        platform.addZone(offsetX - Assets.cellSize, Assets.bigOffsetB, JumpType.Double);
        pieceSpawner.addNearRect(platform, platform.getBase().area, Assets.bigOffsetB);
        Rect topRect = platform.getMainRect();
        placeRandomTile(platform, topRect.posX, topRect.width, topRect.posY + topRect.height);
        return platform;
    }
    protected final Terrain buildSingleJumpFloat(int offsetX, int cols) {
        Terrain block = new Terrain(offsetX,  floorRow + 1,  0, cols);
        block.addLeaf(0, cols);
        block.addZone(offsetX - Assets.cellSize, Assets.bigOffsetB, JumpType.Double);
        pieceSpawner.addNearRect(block, block.getBase().area, Assets.bigOffsetB);
        Rect topRect = block.getMainRect();
        placeRandomTile(block, topRect.posX, topRect.width, topRect.posY + topRect.height);
        return block;
    }
    protected final StartPlatform buildSafeStart(int offsetX, int extraCols) {
        StartPlatform platform = new StartPlatform(offsetX,  floorRow / 2 + extraCols);
        // The zone starts 4 cells before the platform's end: floorRow 10 and extraCols 2 give 5 +
        // 2 - 4 = 3 cells past offsetX. A total under 4 puts it left of offsetX.
        platform.addZone((floorRow / 2 + extraCols - 4) * Assets.cellSize + offsetX, Assets.sceneHeight,
                JumpType.Tiny);
        Rect startArea = platform.getStartArea();
        int pickX = startArea.posX + (startArea.width / 2);
        int pickY = startArea.posY + startArea.height;
        pieceSpawner.addRow(platform, pickX, pickY);
        return platform;
    }
    protected final Terrain buildStaggeredRow(int offsetX, int cols) {
        Terrain block = new Terrain(offsetX,  rowSpan + 2,  0, cols);
        if (random.nextFloat() > 0.7f) {
                block.addLeaf(0, cols);
        }
        block.addZone(offsetX - Assets.cellSize, Assets.sceneHeight + Assets.scoreY,
                JumpType.Tiny);
        placeRandomTile(block, block.getMainRect().posX,
                block.getMainRect().width, block.getMainRect().posY + block.getMainRect().height);
        return block;
    }
    protected final GroundPlatform buildTallWall(int offsetX, int cols) {
        GroundPlatform platform = new GroundPlatform(offsetX,  floorRow,  0, cols);
        platform.addLeaf(0, cols);
        int heightY = Assets.sceneHeight + Assets.scoreX;
        platform.addZone(offsetX - Assets.cellSize, heightY,
                JumpType.Double);
        pieceSpawner.addNearRect(platform, platform.getBase().area, heightY);
        Rect topRect = platform.getMainRect();
        placeRandomTile(platform, topRect.posX, topRect.width, topRect.posY + topRect.height);
        return platform;
    }
}
