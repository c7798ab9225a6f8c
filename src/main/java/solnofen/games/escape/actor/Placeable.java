/*
 * Integer-positioned, width-sized object that can be moved and overlap-tested against a Rect.
 */
package solnofen.games.escape.actor;

public interface Placeable {
    int getX();

    void setPosition(int x, int y);

    boolean overlaps(Rect other);

    int getY();

    void translate(int x, int y);

    int getWidth();
}
