package solnofen.games.escape.actor;

/**
 * GameLevel's callbacks: onPaused when the run stops, onCleared when cleared, onCaught when caught.
 */
public interface GameLifecycle {
    /**
     * Nothing here enforces an order between these calls.
     */
    void onPaused();

    void onCleared();

    void onCaught();
}
