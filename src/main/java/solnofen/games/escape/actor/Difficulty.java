/*
 * Maps a level number to run tuning: a speed multiplier, a spawn rate, a duration and the
 * Requirement the level asks for. Speed rises by 0.03 per level inside bands whose bases step up
 * at 10, 20, 30 and 40, and negative levels get fixed or speed-based values instead of band
 * values. rewardForLevel turns speedForLevel's result and a per-band time limit into one duration
 * figure and derives every target from it. It then keeps a subset of those targets depending on
 * which numbers divide the level.
 */
package solnofen.games.escape.actor;

public final class Difficulty {

    /**
     * Example: level 5 gives 1.0 + 0.15 = 1.15, and level 10 gives 1.3, but level 11 jumps to 1.43
     * because the next band starts from 1.4.
     */
    public static final float speedForLevel(int level) {
        if (level < 0) {
            return 1.3f;
        } else if (level <= 10) {
            return 1.0f + (level * 0.03f);
        } else if (level <= 20) {
            return 1.4f + ((level - 10) * 0.03f);
        } else if (level <= 30) {
            return 1.6f + ((level - 20) * 0.03f);
        } else if (level <= 40) {
            return 1.9f + ((level - 30) * 0.03f);
        } else {
            return 2.1f + ((level - 40) * 0.03f);
        }
    }

    /**
     * For non-negative levels the result is 0.05 whatever the speed; only negative levels look at
     * speed, and a higher speed gives a smaller value.
     */
    public static final float spawnRateFor(int level, float speed) {
        if (level < 0) {
            if (speed < 1.8f) {
                return 0.1f;
            } else if (speed < 2.2f) {
                return 0.05f;
            } else {
                return 0.03f;
            }
        } else {
            return 0.05f;
        }
    }

    /**
     * The cast truncates toward zero; e.g. speed 1.5 at level 15 gives 20 * 1.5 = 30. Levels up to
     * 20 share the factor 20, and levels above 30 share 35.
     */
    public static final long durationFor(float speed, int level) {
        if (level < 0) {
            return (long) (25.0f * speed);
        } else if (level <= 10) {
            return (long) (20.0f * speed);
        } else if (level <= 20) {
            return (long) (20.0f * speed);
        } else if (level <= 30) {
            return (long) (30.0f * speed);
        } else if (level <= 40) {
            return (long) (35.0f * speed);
        } else {
            return (long) (35.0f * speed);
        }
    }

    public static final Requirement rewardForLevel(int level) {
        if (level < 0) {
            // Negative levels ask for nothing.
            return new Requirement(0, 0, 0, 0L, 0L);
        }

        // Scale the level's speed by its time limit
        float speed = speedForLevel(level);
        long timeLimit;
        if (level <= 10) {
            timeLimit = 40 + (level * 2L);
        } else if (level <= 20) {
            timeLimit = 60 + ((level - 10) * 3L);
        } else if (level <= 30) {
            timeLimit = 90 + ((level - 20) * 3L);
        } else if (level <= 40) {
            timeLimit = 120 + ((level - 30) * 2L);
        } else {
            timeLimit = 130 + (level - 40);
        }
        float actualDuration = speed * 21000.0f * timeLimit / 7200.0f;

        // Worked example for level 5: speed 1.15 and timeLimit 40 + 10 = 50 give 1.15 * 21000 * 50
        // / 7200 ≈ 167.7. That yields score 170 (rounded up to a multiple of 10), wings 2, gems 3,
        // cash 14 and hunt 850.
        int targetScore = (int) (Math.ceil(actualDuration / 10.0f) * 10.0);
        int targetWings = (int) Math.ceil(actualDuration * 0.008);
        int targetGems = (int) Math.ceil(actualDuration * 0.016);
        int targetCash = (int) Math.ceil(actualDuration * 0.08);
        int huntScore = (int) (Math.ceil(actualDuration / 10.0f) * 50.0);

        // The level's divisors decide which rewards it grants
        if (level % 4 == 0) {
            // The %3 test runs before %8, so level 24 gets wings with score rather than gems.
            // Level 0 also lands here, since 0 is divisible by both 4 and 3.
            if (level % 3 == 0) {
                return new Requirement(targetWings, 0, 0, targetScore, 0L);
            } else if (level % 8 == 0) {
                return new Requirement(0, targetGems, 0, targetScore, 0L);
            } else {
                return new Requirement(0, 0, targetCash, targetScore, 0L);
            }
        } else if (level % 3 == 0) {
            return new Requirement(0, 0, 0, targetScore, 0L);
        } else if (level % 7 == 0) {
            return new Requirement(targetWings, 0, 0, 0L, 0L);
        } else if (level % 11 == 0 || level % 13 == 0 || level % 17 == 0) {
            return new Requirement(0, targetGems, 0, 0L, 0L);
        } else if (level % 19 == 0 || level % 23 == 0 || level == 29) {
            return new Requirement(0, 0, targetCash, 0L, 0L);
        } else {
            // Level 5 matches none of the divisors above, so it ends here with hunt score 850.
            return new Requirement(0, 0, 0, 0L, huntScore);
        }
    }
}
