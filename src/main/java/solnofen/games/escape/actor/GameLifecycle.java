package solnofen.games.escape.actor;

/**
 * Callbacks for pausing, resuming and disposing.
 */
public interface GameLifecycle {
    /**
     * Nothing here enforces an order between these calls.
     */
    void pause();

    void resume();

    void dispose();
}
