/*
 * Pairs a player name with a score; its ordering puts higher scores first, which addScore in Prefs
 * relies on when sorting the stored table.
 */
package solnofen.games.escape;

public final class ScoreEntry implements Comparable {
    public String name;
    public long score;

    // Orders entries by descending score.
    @Override
    public final int compareTo(Object obj) {
        ScoreEntry scoreEntry = (ScoreEntry) obj;
        if (scoreEntry.score > this.score) {
            return 1;
        }
        if (scoreEntry.score < this.score) {
            return -1;
        }
        return 0;
    }
}
