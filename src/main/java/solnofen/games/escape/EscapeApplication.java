/*
 * Creates the shared Scoreloop client once per process when the application starts, with game
 * credentials and a game-mode setting, and keeps it in a static field.
 */
package solnofen.games.escape;

import android.app.Application;

public class EscapeApplication extends Application {
	private static com.scoreloop.client.android.core.model.ScoreloopClient scoreClient;

	@Override
	public void onCreate() {
		super.onCreate();
		if (scoreClient == null) {
			scoreClient = new com.scoreloop.client.android.core.model.ScoreloopClient(this, "YOUR_SCORELOOP_GAME_ID", "YOUR_SCORELOOP_GAME_SECRET");
			scoreClient.setGameModes(new com.scoreloop.client.android.core.model.GameModes(0, 3));
		}
	}
}
