/*
 * Mutable integer position and size; other classes divide posX and posY by 100 for drawing.
 */
package solnofen.games.escape.actor;

import java.io.Serializable;

public final class Rect implements Serializable {

    public int posX, posY, width, height;
}
