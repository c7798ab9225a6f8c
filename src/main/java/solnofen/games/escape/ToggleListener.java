/*
 * Single-method boolean callback; GameManager.setPaused passes its value straight to onToggle.
 */
package solnofen.games.escape;

public interface ToggleListener {
	void onToggle(boolean value);
}
