/*
 * Pairs a JumpType with cell-sized bounds; bounds has package access, so only code in the actor
 * package can move or resize it.
 */
package solnofen.games.escape.actor;

import solnofen.games.escape.Assets;

/**
 * Square area of cell size together with a type.
 */
public final class SceneView {

    public JumpType renderer;
    Rect bounds;

    public SceneView() {
        // The size is copied from cellSize once; the position keeps Rect defaults.
        bounds = new Rect();
        bounds.width = Assets.cellSize;
        bounds.height = Assets.cellSize;
    }
}
