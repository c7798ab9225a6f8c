/*
 * Builds track segments from a DrawContext configuration. Each helper constructs one kind of
 * platform, wall, block, stair or ramp, adds jump zones and sometimes leaves, ladders or holes,
 * and queues obstacles on a single shared ObstacleSpawner. Subclasses implement createTile by
 * calling these protected final helpers. The public generate method calls createTile and then
 * passes the finished segment to the spawner's handOff. The config fields, the Random and the
 * spawner are shared by every helper, and updateConfig changes them for all segments built after
 * it runs.
 */
package solnofen.games.escape.actor;

import solnofen.games.escape.Assets;
import solnofen.games.escape.assets.Cloud;
import solnofen.games.escape.assets.GroundPlatform;
import solnofen.games.escape.assets.Platform;
import solnofen.games.escape.assets.RampPlatform;
import solnofen.games.escape.assets.StairPlatform;
import solnofen.games.escape.assets.StartPlatform;
import solnofen.games.escape.assets.Terrain;

import java.util.Random;

/**
 * Subclasses choose which helpers to call and in what order; the base class keeps the layout
 * numbers and the obstacle queue consistent across them.
 */
public abstract class TrackBuilder {

    /**
     * These are cumulative thresholds checked against one roll in placeRandomTile. For example,
     * with 0.2, 0.5 and 0.7, a single group comes 20% of the time, a pair 30%, a triple 20%, and
     * the last 30% adds a group only when the spawner reports isFull. If a threshold is not above
     * the one before it, its branch can never fire.
     */
    private float topChance, middleChance, lowerChance;
    /**
     * Created once in the constructor and never replaced, so every segment from this builder goes
     * through the same spawner.
     */
    private ObstacleSpawner pieceSpawner;
    /**
     * Helpers that take a cols parameter use that parameter, which hides this field inside them.
     * rowSpan and floorRow are row counts that the helpers turn into heights, often halved with
     * integer division.
     */
    protected int cols, offset, rowSpan, floorRow;
    private int colorSeed;
    /**
     * rowCount is fixed at 12 and is not set from the config; buildGroundBlock and buildTreeLike
     * use it as their column count.
     */
    protected int rowCount = 12, spacing, maxGap, minGap;
    /**
     * It is built without a seed, so the same config gives different tracks on different runs.
     */
    protected Random random = new Random();
    /**
     * The spawner is sized from this first config, three cells wide and rowSpan cells tall.
     * updateConfig never rebuilds it, so those sizes keep the constructor's rowSpan.
     */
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
    /**
     * The width argument of generate is passed here unchanged, and the segment returned here is
     * the one that is handed off.
     */
    protected abstract Segment createTile(int columns);
    /**
     * Template step: handOff runs only after createTile returns, so every spawner call made by
     * the build helpers inside createTile comes before it.
     */
    public final Segment generate(int width) {
        Segment sector = createTile(width);
        pieceSpawner.handOff(sector);
        return sector;
    }
    /**
     * This copies the same fields as the constructor, but only the spawner's maxSpawned and
     * maxGroups limits change. Segments that were already generated keep the values they were
     * built with.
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
    protected final RampPlatform buildPlatform(int offsetX, int extraRows, boolean flipped) {
        // There is an even chance of either gap. For example, maxGap 6 and minGap 3 give 4 or 3.
        int gap = random.nextBoolean() ? maxGap - 2 : minGap;
        // The height is extraRows plus offset. The last argument is spacing, where
        // buildRandomPlatform passes colorSeed.
        RampPlatform ramp = new RampPlatform(offsetX, extraRows + offset, offset, gap, spacing);
        // The area is read only after flipping, so any change flip makes to it shows in the
        // obstacle span.
        if (flipped) {
            ramp.flip();
        }
        // Obstacles are rolled at sceneHeight rather than on the ramp's top edge.
        placeRandomTile(ramp, ramp.getArea().posX, ramp.getArea().width, Assets.sceneHeight);
        return ramp;
    }
    protected final GroundPlatform buildRow(int offsetX, int extraRows, int level, int cols) {
        GroundPlatform platform = new GroundPlatform(offsetX, rowSpan + extraRows, level, cols);
        Rect topRect = platform.getMainRect();
        // The zone starts rowSpan - 1 cells to the left of the top rect. For example, rowSpan 9
        // with 32-pixel cells puts it 256 pixels before the rect.
        platform.addZone(topRect.posX - (rowSpan - 1) * Assets.cellSize, Assets.sceneHeight, JumpType.Tiny);
        // The y value is the rect's far edge, posY + height, which is the same pattern most
        // helpers use.
        placeRandomTile(platform, topRect.posX, topRect.width, topRect.posY + topRect.height);
        return platform;
    }
    protected final Terrain buildHangingPlatform(int offsetX, int extraRows, int level, int cols) {
        // rowSpan / 2 truncates, so rowSpan 9 gives 4 rows before extraRows and offset are added.
        Terrain block = new Terrain(offsetX, rowSpan / 2 + extraRows + offset, level, cols);
        Rect topRect = block.getMainRect();
        // The lead-in is rowSpan / 2 + 2 cells, so rowSpan 9 puts the zone 6 cells before the top
        // rect.
        block.addZone(topRect.posX - (rowSpan / 2 + 2) * Assets.cellSize, Assets.sceneHeight, JumpType.Tiny);
        placeRandomTile(block, topRect.posX, topRect.width, topRect.posY + topRect.height);
        return block;
    }
    protected final Platform buildTower(int offsetX) {
        // The width is rowSpan plus offset on both sides. The only content is the cloud, and no
        // obstacles are queued for this platform.
        Platform platform = new Platform(offsetX,  rowSpan + (offset * 2));
        Sector sector = new Cloud();
        // The cloud's x is offsetX plus (rowSpan / 2 + 2) cells minus scoreHeight, so rowSpan 9
        // gives 6 cells. Its y is scoreHeight below sceneHeight.
        sector.setPosition(offsetX +
                ((rowSpan / 2 + 2) * Assets.cellSize)
                - Assets.scoreHeight, Assets.sceneHeight - Assets.scoreHeight);
        platform.addObject(sector);
        // This zone sits at sceneHeight + scoreY, while buildBridge uses scoreX.
        platform.addZone(offsetX - Assets.cellSize, Assets.sceneHeight +
                Assets.scoreY, JumpType.Tiny);
        return platform;
    }
    protected final Segment buildPillar(int offsetX) {
        StartPlatform platform = new StartPlatform(offsetX,  rowSpan);
        platform.addZone(offsetX - Assets.cellSize, Assets.sceneHeight + Assets.scoreY,
                JumpType.Tiny);
        // markerGap / cellSize is integer division. For example, 80 / 32 gives a leaf count of 2.
        platform.addLeaf(0,  Assets.markerGap / Assets.cellSize);
        Rect startArea = platform.getStartArea();
                // The obstacle row is anchored at the horizontal middle of the start area, on its
                // far edge.
                int pickX = startArea.posX + (startArea.width / 2);
                int pickY = startArea.posY + startArea.height;
                pieceSpawner.addRow(platform, pickX, pickY);
        return platform;
    }
    protected final GroundPlatform buildDoubleWall(int offsetX, int cols) {
        // This wall is floorRow - 1 rows high and always gets a leaf across all of its cols. The
        // Double zone and the near-rect obstacles share the same y.
        GroundPlatform platform = new GroundPlatform(offsetX,  floorRow - 1,  0, cols);
        platform.addLeaf(0, cols);
        platform.addZone(offsetX - Assets.cellSize, Assets.sceneHeight +
                Assets.markerSize, JumpType.Double);
        int pickY = Assets.sceneHeight + Assets.markerSize;
        pieceSpawner.addNearRect(platform, platform.getEndZone().bounds, pickY);
        Rect topRect = platform.getMainRect();
        placeRandomTile(platform, topRect.posX, topRect.width, topRect.posY +  topRect.height);
        return platform;
    }
    protected final GroundPlatform buildRaisedWall(int offsetX, int cols) {
        GroundPlatform platform = new GroundPlatform(offsetX,  rowSpan + 1,  0, cols);
        // nextFloat() > 0.7f is true about 30% of the time. The raised, low, wide, high and lower
        // builders all use this leaf chance.
        if (random.nextFloat() > 0.7f) {
                platform.addLeaf(0, cols);
        }
        platform.addZone(offsetX - Assets.cellSize, Assets.sceneHeight +
                Assets.scoreX, JumpType.Tiny);
        int pickY = Assets.sceneHeight + Assets.scoreX;
        // The centered span is rowSpan + 1 cells, the same count as the platform's rows.
        pieceSpawner.addCentered(platform, offsetX,  (rowSpan + 1) * Assets.cellSize,
                pickY);
        Rect topRect = platform.getMainRect();
        placeRandomTile(platform, topRect.posX, topRect.width, topRect.posY + topRect.height);
        return platform;
    }
    protected final GroundPlatform buildLowWall(int offsetX, int cols) {
        GroundPlatform platform = new GroundPlatform(offsetX,  rowSpan - 1,  0, cols);
        if (random.nextFloat() > 0.7f) {
                platform.addLeaf(0, cols);
        }
        platform.addZone(offsetX - Assets.cellSize, Assets.sceneHeight +
                Assets.markerSize, JumpType.Tiny);
        int pickY = Assets.sceneHeight + Assets.markerSize;
        // The span is rowSpan - 1 cells, matching this wall's row count.
        pieceSpawner.addCentered(platform, offsetX,  (rowSpan - 1) * Assets.cellSize,
                pickY);
        Rect topRect = platform.getMainRect();
        placeRandomTile(platform, topRect.posX, topRect.width, topRect.posY + topRect.height);
        return platform;
    }
    protected final StairPlatform buildStairs(int offsetX) {
        // The stair is rowSpan / 2 + 1 rows high, and its width slot takes minGap instead of a
        // caller argument.
        StairPlatform platform = new StairPlatform(offsetX,  rowSpan / 2 + 1,  0, minGap,
                Assets.bigOffsetA);
        // The ladder goes at level 0, matching the level given to the constructor;
        // buildCeilingBeam does the same with floorRow / 2.
        platform.addLadder(0);
        platform.addZone(offsetX - Assets.cellSize,
                Assets.sceneHeight + Assets.markerSize, JumpType.Tiny);
        Rect topRect = platform.getTopArea();
        placeRandomTile(platform, topRect.posX, topRect.width, topRect.posY + topRect.height);
        return platform;
    }
    protected final Platform buildBridge(int offsetX) {
        Platform platform = new Platform(offsetX,  rowSpan + ((offset * 2)));
        Sector sector = new Cloud();
        // Same as buildTower but one cell nearer offsetX: rowSpan 9 gives 5 cells.
        sector.setPosition(offsetX +
                ((rowSpan / 2 + 1) * Assets.cellSize)
                - Assets.scoreHeight, Assets.sceneHeight - Assets.scoreHeight);
        platform.addObject(sector);
        platform.addZone(offsetX - Assets.cellSize, Assets.sceneHeight
                + Assets.scoreX, JumpType.Tiny);
        return platform;
    }
    protected final Terrain buildDoubleBlock(int offsetX, int cols) {
        int heightY = Assets.sceneHeight + Assets.scoreX;
        Terrain block = new Terrain(offsetX, floorRow, 0, cols);
        block.addLeaf(0, cols);
        block.addZone(offsetX - Assets.cellSize, heightY, JumpType.Double);
        pieceSpawner.addNearRect(block, block.getEndZone().bounds, Assets.sceneHeight + Assets.scoreX);
        Rect topRect = block.getMainRect();
        placeRandomTile(block, topRect.posX, topRect.width, topRect.posY + topRect.height);
        return block;
    }
    protected final GroundPlatform buildSmallWall(int offsetX,  int cols) {
        // This is the only wall without a jump zone or a random obstacle roll. Its leaf is added
        // on a coin flip.
        GroundPlatform platform = new GroundPlatform(offsetX,  rowSpan / 2,  0, cols);
        if (random.nextBoolean()) {
                platform.addLeaf(0, cols);
        }
        Rect area = platform.getMainRect();
        // The row starts one cell in from the left edge, on the top edge of the main rect.
        pieceSpawner.addRow(platform, area.posX + Assets.cellSize, area.posY + area.height);
        return platform;
    }
    protected final Terrain buildWideBlock(int offsetX, int cols) {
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
    protected final StairPlatform buildBeam(int offsetX, int cols) {
        StairPlatform platform = new StairPlatform(offsetX,  rowSpan - 1,  0, cols,
                Assets.bigOffsetB);
        platform.addLadder(0);
        platform.addZone(offsetX - Assets.cellSize,
                Assets.sceneHeight + Assets.scoreX, JumpType.Tiny);
        Rect topRect = platform.getTopArea();
        placeRandomTile(platform, topRect.posX, topRect.width, topRect.posY + topRect.height);
        return platform;
    }
    protected final Platform buildNarrowLadder(int offsetX, int extraCols) {
        // The width uses floorRow instead of rowSpan, and the obstacles are placed near the end
        // zone rather than centered.
        Platform platform = new Platform(offsetX, floorRow + extraCols + offset * 2);
        // Gap column offset + extraCols + 2, one further than in buildLadder.
        platform.addLeaf(offset + extraCols + 2, offset + 2);
        pieceSpawner.addNearRect(platform, platform.getEndZone().bounds, Assets.sceneHeight);
        return platform;
    }
    protected final Platform buildLadder(int offsetX, int extraCols) {
        Platform platform = new Platform(offsetX, rowSpan + extraCols + offset * 2);
        platform.addLeaf(offset + extraCols + 1, offset + 2);
        // The x is the gap's starting column in pixels, past offsetX.
        pieceSpawner.addCentered(platform, offsetX + (offset + extraCols + 1) * Assets.cellSize,
                (rowSpan - 2) * Assets.cellSize, Assets.sceneHeight);
        return platform;
    }
    protected final Platform buildEdgeBlock(int offsetX, int extraCols) {
        Platform platform = new Platform(offsetX, rowSpan + extraCols + offset);
        // The hole column is (rowSpan + offset) / 2 + extraCols. For example, rowSpan 9 and offset
        // 2 give 5 + extraCols. The returned value is used as a pixel x.
        int holeX = platform.addHole((rowSpan + offset) / 2 + extraCols);
        // The zone begins offset / 2 + extraCols cells past offsetX, which is before the hole.
        platform.addZone((offset / 2 + extraCols) * Assets.cellSize + offsetX, Assets.sceneHeight,
                JumpType.Tiny);
        // This row sits one cell higher than the hole rows in buildGroundBlock, which use
        // sceneHeight + pickSize.
        pieceSpawner.addRow(platform, holeX + Assets.cellPad / 2,
                Assets.sceneHeight + Assets.pickSize + Assets.cellSize);
        return platform;
    }
    protected final Segment buildLongBeam(int offsetX, int cols) {
        StairPlatform platform = new StairPlatform(offsetX,  rowSpan,  0, cols,
                Assets.bigOffsetB);
        platform.addZone(offsetX - Assets.cellSize, Assets.sceneHeight
                + Assets.scoreY, JumpType.Tiny);
        platform.addLadder(0);
        Rect topRect = platform.getTopArea();
        placeRandomTile(platform, topRect.posX, topRect.width, topRect.posY + topRect.height);
        return platform;
    }
    protected final StairPlatform buildHangingBeam(int offsetX, int cols) {
        StairPlatform platform = new StairPlatform(offsetX, rowSpan, 0, cols, Assets.bigOffsetB);
        platform.addLadder(0);
        // The High zone is placed at y bigOffsetB instead of a height derived from sceneHeight.
        platform.addZone(offsetX - Assets.cellSize, Assets.bigOffsetB, JumpType.High);
        Rect baseRect = new Rect();
        baseRect.posX = platform.getEndZone().bounds.posX;
        baseRect.posY = platform.getEndZone().bounds.posY;
        baseRect.width = platform.getEndZone().bounds.width - platform.getTopArea().width;
        baseRect.height = Assets.cellGap;
        // The span runs from offsetX to the start of the top area, on the top area's far edge. For
        // example, with a top area at offsetX + 160, the width is 160.
        pieceSpawner.addCentered(platform, offsetX, platform.getTopArea().posX - offsetX,
                platform.getTopArea().posY + platform.getTopArea().height);
        Rect topRect = platform.getTopArea();
        placeRandomTile(platform, topRect.posX, topRect.width, topRect.posY + topRect.height);
        return platform;
    }
    protected final StairPlatform buildDoubleBeam(int offsetX, int cols) {
        StairPlatform platform = new StairPlatform(offsetX, floorRow, 0, cols, Assets.bigOffsetB);
        platform.addLadder(0);
        platform.addZone(offsetX - Assets.cellSize, Assets.bigOffsetB, JumpType.Double);
        // Base area without the part under the stair top
        Rect baseRect = new Rect();
        baseRect.posX = platform.getEndZone().bounds.posX;
        baseRect.posY = platform.getEndZone().bounds.posY;
        // For example, an end zone 320 pixels wide with a 96-pixel top area leaves 224 pixels,
        // starting at the end zone's left edge.
        baseRect.width = platform.getEndZone().bounds.width - platform.getTopArea().width;
        // The strip is only cellGap tall, so obstacles are placed near a thin band at the base.
        baseRect.height = Assets.cellGap;
        pieceSpawner.addNearRect(platform, baseRect, Assets.bigOffsetB);
        Rect topRect = platform.getTopArea();
        placeRandomTile(platform, topRect.posX, topRect.width, topRect.posY + topRect.height);
        return platform;
    }
    protected final Terrain buildHighBlock(int offsetX, int cols) {
        int heightY = Assets.sceneHeight + Assets.scoreX;
        // One variable sets both the block height and the centered span, so the two cannot drift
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
        // One roll picks at most one group. For example, with thresholds 0.2, 0.5 and 0.7, a roll
        // of 0.6 adds a triple, and 0.9 adds a single group only when isFull is true.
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
    protected final Segment buildCeilingBeam(int offsetX, int cols) {
        // The stair starts at level floorRow / 2, and addLadder below uses the same level.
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
    protected final StairPlatform buildGroundBlock(int offsetX, int extraRows, boolean oneHole, boolean twoHoles) {
        // Java evaluates rowSpan * 3 / 2 left to right, so rowSpan 9 gives 27 / 2 = 13 rows, not 9
        // * 1 = 9. The width is always rowCount.
        StairPlatform platform = new StairPlatform(offsetX,  extraRows + rowSpan * 3 / 2,  floorRow / 2, rowCount,
                Assets.bigOffsetC);
        platform.setup();
        // oneHole takes priority, so twoHoles has no effect when both are true. With neither, a
        // line of obstacles spans the whole top area.
        if (oneHole) {
            int holeX = platform.addHole();
            // Each hole's zone starts two cells before the x that addHole returns.
            platform.addZone(holeX - Assets.cellSize * 2, Assets.sceneHeight, JumpType.Tiny);
            pieceSpawner.addRow(platform, holeX + Assets.cellPad / 2, Assets.sceneHeight + Assets.pickSize);
        } else if (twoHoles) {
            int firstX = platform.addFirstHole();
            platform.addZone(firstX - Assets.cellSize * 2, Assets.sceneHeight, JumpType.Tiny);
            pieceSpawner.addRow(platform, firstX + Assets.cellPad / 2, Assets.sceneHeight + Assets.pickSize);
            int secondX = platform.addSecondHole();
            platform.addZone(secondX - Assets.cellSize * 2, Assets.sceneHeight, JumpType.Tiny);
            pieceSpawner.addRow(platform, secondX + Assets.cellPad / 2, Assets.sceneHeight + Assets.pickSize);
        } else {
            pieceSpawner.addLine(platform, platform.getTopArea().posX, platform.getTopArea().width,
                    Assets.sceneHeight);
        }
        // The High zone is placed (rowSpan / 2 + extraRows) cells past offsetX. For example,
        // rowSpan 9 and extraRows 2 put it 6 cells in.
        platform.addZone((rowSpan / 2 + extraRows) * Assets.cellSize + offsetX, Assets.sceneHeight,
                JumpType.High);
        Rect topRect = platform.getTopArea();
        placeRandomTile(platform, topRect.posX, topRect.width, topRect.posY + topRect.height);
        return platform;
    }
    protected final StairPlatform buildTreeLike(int offsetX, int extraRows) {
        // The row count uses the same rowSpan * 3 / 2 rounding as buildGroundBlock.
        StairPlatform platform = new StairPlatform(offsetX, extraRows + rowSpan * 3 / 2, floorRow / 2, rowCount,
                Assets.iconSize + (Assets.sceneHeight + Assets.cellSize));
        // The zone is placed rowSpan / 2 + 1 cells before the top area, which is 5 cells for
        // rowSpan 9.
        platform.addZone(platform.getTopArea().posX - (rowSpan / 2 + 1) * Assets.cellSize, Assets.sceneHeight,
                JumpType.Tiny);
        placeRandomTile(platform, platform.getTopArea().posX, platform.getTopArea().width, Assets.sceneHeight);
        return platform;
    }
    protected final RampPlatform buildRandomPlatform(int offsetX, int extraRows) {
        // Gap is minGap about 65% of the time and maxGap otherwise. There is no middle value,
        // unlike buildPlatform.
        int gap = random.nextFloat() < 0.65f ? minGap : maxGap;
        // colorSeed takes the slot where buildPlatform passes spacing.
        RampPlatform ramp = new RampPlatform(offsetX, extraRows + rowSpan * 3 / 2, floorRow / 2, gap, colorSeed);
        ramp.addZone((rowSpan / 2 + extraRows) * Assets.cellSize + offsetX, Assets.sceneHeight, JumpType.High);
        // The ramp is flipped about 65% of the time, before its area is read for obstacles.
        if (random.nextFloat() < 0.65f) {
            ramp.flip();
        }
        placeRandomTile(ramp, ramp.getArea().posX, ramp.getArea().width, Assets.sceneHeight);
        // About 40% of ramps get a second roll on the top edge, so one ramp can carry two obstacle
        // groups.
        if (random.nextFloat() < 0.4f) {
            placeRandomTile(ramp, ramp.getArea().posX, ramp.getArea().width,
                    ramp.getArea().posY + ramp.getArea().height);
        }
        return ramp;
    }
    protected final GroundPlatform buildDoubleWallHigh(int offsetX, int cols) {
        // This is two rows taller than floorRow. The Double zone and the near-rect obstacles both
        // use y bigOffsetB.
        GroundPlatform platform = new GroundPlatform(offsetX,  floorRow + 2,  0, cols);
        platform.addLeaf(0, cols);
        platform.addZone(offsetX - Assets.cellSize, Assets.bigOffsetB, JumpType.Double);
        pieceSpawner.addNearRect(platform, platform.getEndZone().bounds, Assets.bigOffsetB);
        Rect topRect = platform.getMainRect();
        placeRandomTile(platform, topRect.posX, topRect.width, topRect.posY + topRect.height);
        return platform;
    }
    protected final Terrain buildFloatingBlock(int offsetX, int cols) {
        Terrain block = new Terrain(offsetX,  floorRow + 1,  0, cols);
        block.addLeaf(0, cols);
        block.addZone(offsetX - Assets.cellSize, Assets.bigOffsetB, JumpType.Double);
        pieceSpawner.addNearRect(block, block.getEndZone().bounds, Assets.bigOffsetB);
        Rect topRect = block.getMainRect();
        placeRandomTile(block, topRect.posX, topRect.width, topRect.posY + topRect.height);
        return block;
    }
    protected final StartPlatform buildTopPillar(int offsetX, int extraCols) {
        StartPlatform platform = new StartPlatform(offsetX,  floorRow / 2 + extraCols);
        // The zone starts 4 cells short of the pillar's row count. For example, floorRow 10 and
        // extraCols 3 give 5 + 3 - 4 = 4 cells past offsetX. A sum below 4 puts the zone to the
        // left of offsetX.
        platform.addZone((floorRow / 2 + extraCols - 4) * Assets.cellSize + offsetX, Assets.sceneHeight,
                JumpType.Tiny);
        Rect startArea = platform.getStartArea();
        int pickX = startArea.posX + (startArea.width / 2);
        int pickY = startArea.posY + startArea.height;
        pieceSpawner.addRow(platform, pickX, pickY);
        return platform;
    }
    protected final Terrain buildLowerBlock(int offsetX, int cols) {
        // Unlike the other walls, no spawner call is made here; obstacles come only from
        // placeRandomTile.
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
    protected final GroundPlatform buildWall(int offsetX, int cols) {
        GroundPlatform platform = new GroundPlatform(offsetX,  floorRow,  0, cols);
        platform.addLeaf(0, cols);
        // The zone and the near-rect obstacles share this height, so a Double jump leads straight
        // onto the obstacle area.
        int heightY = Assets.sceneHeight + Assets.scoreX;
        platform.addZone(offsetX - Assets.cellSize, heightY,
                JumpType.Double);
        pieceSpawner.addNearRect(platform, platform.getEndZone().bounds, heightY);
        Rect topRect = platform.getMainRect();
        placeRandomTile(platform, topRect.posX, topRect.width, topRect.posY + topRect.height);
        return platform;
    }
}
