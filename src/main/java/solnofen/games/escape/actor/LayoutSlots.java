package solnofen.games.escape.actor;

/**
 * Group of three rectangles.
 */
public final class LayoutSlots {

    /**
     * All three start null and must be assigned before use.
     */
    public Rect head;

    public Rect body;

    public Rect tail;
}
