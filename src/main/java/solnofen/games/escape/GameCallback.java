package solnofen.games.escape;

/**
 * Hooks from GameManager, each called only when a callback is set.
 */
public interface GameCallback {
	void onUpdate(long deltaTime);
	void onFinish();
	void onLevelStart(GameManager gameManager, int level);
}
