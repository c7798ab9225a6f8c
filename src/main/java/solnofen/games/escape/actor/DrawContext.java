/*
 * Carries the values as public fields with no logic or checks; any field left unset keeps Java's
 * default of zero.
 */
package solnofen.games.escape.actor;

/**
 * Track generator settings that GameLevel builds from the run speed and jump physics; TrackBuilder
 * copies them in its constructor and in updateConfig. Lengths are in cells.
 */
public final class DrawContext {

    public int offset, cols, spacing, colorSeed, maxGap, minGap, floorRow, rowSpan;
    public float topChance, middleChance, lowerChance;
    public int maxSpawned, maxGroups;
}
