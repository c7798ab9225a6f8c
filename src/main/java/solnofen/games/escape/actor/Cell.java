/*
 * Holds a region with left and top offsets, plus the Track passed to the constructor.
 */
package solnofen.games.escape.actor;

final class Cell {

    com.badlogic.gdx.graphics.g2d.e region;
    int left, top;
    private Track level;

    Cell(Track lvl) {
        level = lvl;
    }
}
