/*
 * Hooks GameManager calls to report scores, returning home and cleared levels.
 */
package solnofen.games.escape;

public interface GameCallback {
	void onScore(long score);
	void onFinish();
	void onLevelCleared(GameManager gameManager, int level);
}
