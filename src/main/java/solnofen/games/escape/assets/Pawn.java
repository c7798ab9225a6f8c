/*
 * Gives every pawn a circular shape sized by Assets.scoreWidth and a way to place it.
 */
package solnofen.games.escape.assets;

import solnofen.games.escape.actor.CircleRegion;
import solnofen.games.escape.actor.Sector;
import solnofen.games.escape.Assets;

public abstract class Pawn extends Sector {

    public Pawn() {
        shape = new CircleRegion(Assets.scoreWidth);
    }

    public final void placeAt(int x, int y) {
        // Subtracts scoreWidth on both axes, so placeAt(300, 200) with a scoreWidth of 20 sets the
        // position to (280, 180).
        shape.setPosition(x - Assets.scoreWidth,
                y - Assets.scoreWidth);
    }
}
