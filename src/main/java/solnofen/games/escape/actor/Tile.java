/*
 * Holds a column and row index together with the Track passed in.
 */
package solnofen.games.escape.actor;

public final class Tile {

    public int column;
    public int row;
    private Track level;

    public Tile(Track lvl) {
        level = lvl;
    }
}
