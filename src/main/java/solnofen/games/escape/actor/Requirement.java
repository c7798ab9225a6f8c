/*
 * Goal for a level, which GameLevel checks on every chase tick: a minimum score, distance and star
 * count for each tier. A positive minimum is a condition, and isMet fails on the first one not
 * reached. A minimum of zero or below is never checked.
 */
package solnofen.games.escape.actor;

public final class Requirement {
    private int minTier0Count;
    private int minTier1Count;
    private int minTier2Count;
    private long minDistance;
    private long minScore;

    public final int getMinTier0Count() {
        return this.minTier0Count;
    }

    public final boolean isMet(GameLevel level) {
        if (this.minScore > 0L && level.getScore() < this.minScore) {
            return false;
        } else if (this.minDistance > 0L && level.getDistance() < this.minDistance) {
            return false;
        } else if (this.minTier0Count > 0 && level.getYellowStars() < this.minTier0Count) {
            return false;
        } else if (this.minTier1Count > 0 && level.getGreenStars() < this.minTier1Count) {
            return false;
        } else if (this.minTier2Count > 0 && level.getPurpleStars() < this.minTier2Count) {
            return false;
        } else {
            // Reached only when no checked minimum failed; it is true if any minimum is nonzero.
            // Example: minScore 500 with the rest 0 and a score of 620 gives true, and all zeros
            // give false.
            return this.minScore != 0L || this.minDistance != 0L || this.minTier0Count != 0 || this.minTier1Count != 0 || this.minTier2Count != 0;
        }
    }

    public final int getMinTier1Count() {
        return this.minTier1Count;
    }

    public final int getMinTier2Count() {
        return this.minTier2Count;
    }

    public final long getMinDistance() {
        return this.minDistance;
    }

    public final long getMinScore() {
        return this.minScore;
    }

    public Requirement(int minTier0Count, int minTier1Count, int minTier2Count, long minDistance, long minScore) {
        this.minTier0Count = minTier0Count;
        this.minTier1Count = minTier1Count;
        this.minTier2Count = minTier2Count;
        this.minDistance = minDistance;
        this.minScore = minScore;
    }
}
