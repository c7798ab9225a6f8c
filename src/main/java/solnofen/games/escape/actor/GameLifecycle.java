package solnofen.games.escape.actor;

/**
 * GameLevel's callbacks: pause when the run is stopped, resume when cleared, dispose when caught.
 */
public interface GameLifecycle {
    /**
     * Nothing here enforces an order between these calls.
     */
    void pause();

    void resume();

    void dispose();
}
