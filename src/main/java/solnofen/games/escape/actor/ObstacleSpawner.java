/*
 * Places game objects into segments at positions worked out from the segment, the given region and
 * layout constants in Assets. Callers report each finished segment through handOff, which adds its
 * width to two counters. Every add method gets its object from createTile. That method returns a
 * SpriteLabel or an Exit once a counter reaches its limit, and otherwise a FlashEffect of a
 * randomly chosen kind. isFull lets callers see ahead of time that the next object will be one of
 * the special ones.
 */
package solnofen.games.escape.actor;

import solnofen.games.escape.Assets;
import solnofen.games.escape.assets.Exit;
import solnofen.games.escape.assets.FlashEffect;
import solnofen.games.escape.assets.Pawn;
import solnofen.games.escape.assets.SpriteLabel;
import java.util.Random;

/**
 * Creates objects and adds them to segments. Once the accumulated segment
 * widths reach a limit, a {@link SpriteLabel} or an {@link Exit} is created
 * instead of a random {@link FlashEffect}.
 */
public final class ObstacleSpawner {

    private Random random = new Random();
    private int width;
    private int height;

    /**
     * Both counters add up segment widths, not object counts, and each is set back to zero only
     * when its special object is created.
     */
    private int spawnedCount;
    private int spawnedGroups;
    private int maxSpawned = 0;
    private int maxGroups = 0;

    public ObstacleSpawner(int segmentWidth, int segmentHeight,
                           int maxIndividual, int maxGrouped) {
        width = segmentWidth;
        height = segmentHeight;
        maxSpawned = maxIndividual;
        maxGroups = maxGrouped;
    }

    private Pawn createTile() {
        // The roll is drawn on every call, even when a limit branch wins and the roll goes unused.
        float roll = random.nextFloat();
        Pawn tile;
        // SpriteLabel is checked first. If both counters are at their limits, this call resets
        // only spawnedCount, so the next call returns an Exit.
        if (spawnedCount >= maxSpawned) {
            spawnedCount = 0;
            tile = new SpriteLabel();
        } else if (spawnedGroups >= maxGroups) {
            spawnedGroups = 0;
            tile = new Exit();
        } else {
            // Sets the odds among the three FlashEffect kinds. A roll of 0.50 gives kind 2 (76%),
            // 0.80 gives kind 1 (15%), and 0.95 gives kind 0 (9%).
            if (roll < 0.76f) {
                tile = new FlashEffect(2);
            } else if (roll < 0.91f) {
                tile = new FlashEffect(1);
            } else {
                tile = new FlashEffect(0);
            }
        }
        return tile;
    }

    /**
     * The counters are not reset here, so lowering a limit below the current count makes the next
     * tile special.
     */
    public final void updateLimits(int individual, int grouped) {
        maxSpawned = individual;
        maxGroups = grouped;
    }

    public final void handOff(Segment segment) {
        spawnedCount += segment.getWidth();
        spawnedGroups += segment.getWidth();
    }

    public final void addRow(Segment parent, int x, int offset) {
        Pawn tile = createTile();
        tile.placeAt(x, Assets.scoreWidth + offset + 200);
        parent.addObject(tile);
    }

    public final void addCentered(Segment parent, int region, int size, int offset) {
        Pawn tile = createTile();
        // The x value centres the object inside the region, with half of scoreWidth taken off. The
        // y value reuses the segment width field as a vertical base.
        tile.placeAt(size / 2 + region - Assets.scoreWidth / 2, width + offset);
        parent.addObject(tile);
    }

    public final void addNearRect(Segment parent, Rect bounds, int top) {
        // gap is the vertical distance from the rect's top edge to top, less cellGap. For example,
        // top 500, posY 300 and cellGap 40 give 160, which takes the branch for a tall opening.
        int gap = top - bounds.posY - Assets.cellGap;
        int spawnX;
        int spawnY;
        // A small or negative gap puts the object at the rect's centre x, high above the scene at
        // one of two heights picked by a coin flip.
        if (gap < -Assets.cellGap) {
            spawnX = bounds.posX + bounds.width / 2;
            if (random.nextBoolean()) {
                spawnY = Assets.sceneHeight + Assets.cellSize * 2;
            } else {
                spawnY = Assets.sceneHeight + width * 2;
            }
        } else if (gap > Assets.cellGap) {
            // Here the object sits 25% of the time centred at cellSize above top. Otherwise it is
            // pushed right by 1.23 times the segment height and placed just under top.
            float roll = random.nextFloat();
            if (roll < 0.25f) {
                spawnX = bounds.posX + bounds.width / 2;
                spawnY = Assets.cellSize + top;
            } else if (roll < 0.25f) {
                spawnX = bounds.posX + height;
                spawnY = width * 2 + top;
            } else {
                spawnX = (int) (bounds.posX + height * 1.23f);
                spawnY = (int) (top - Assets.cellSize / 2.2f);
            }
        } else {
            spawnX = bounds.posX + bounds.width / 2;
            if (random.nextBoolean()) {
                spawnY = Assets.sceneHeight + Assets.cellSize * 2;
            } else {
                spawnY = Assets.sceneHeight + width * 2;
            }
        }
        Pawn tile = createTile();
        tile.placeAt(spawnX, spawnY);
        parent.addObject(tile);
    }

    public final boolean isFull() {
        // Returns true when the next createTile call will give a SpriteLabel or Exit instead of a
        // FlashEffect.
        return spawnedCount >= maxSpawned || spawnedGroups >= maxGroups;
    }

    public final void addLine(Segment parent, int x, int size, int offset) {
        Pawn tile = createTile();
        // This works out to x + 0.7 × size. For example, size 100 puts the object at x + 70,
        // raised 200 above offset.
        tile.setPosition((int) (x + size * 0.3f + size * 0.4f), offset + 200);
        parent.addObject(tile);
    }

    public final void addTriple(Segment parent, int x, int width, int offset) {
        // Here the parameter hides the width field. For example, width 300 and scoreWidth 30 give
        // a spacing of 80, so the objects land at x, x+80 and x+160.
        int spacing = (width - Assets.scoreWidth * 2) / 3;
        for (int i = 0; i < 3; i++) {
            Pawn tile = createTile();
            tile.setPosition(spacing * i + x, offset);
            parent.addObject(tile);
        }
    }

    public final void addPair(Segment parent, int x, int size, int offset) {
        // Splits size into thirds and puts objects on the two inner marks. For example, size 90
        // puts them at x+30 and x+60.
        int spacing = size / 3;
        for (int i = 0; i < 2; i++) {
            Pawn tile = createTile();
            tile.setPosition((i + 1) * spacing + x, offset);
            parent.addObject(tile);
        }
    }

    public final void addRandom(Segment parent, int x, int size, int offset) {
        Pawn tile = createTile();
        Random localRandom = new Random();
        // The x value falls between 30% and 70% of size past x, using a new Random made on each
        // call.
        tile.setPosition((int) (x + localRandom.nextFloat() * 0.4f * size + size * 0.3f), offset);
        parent.addObject(tile);
    }
}
