/*
 * Caches the four views of one score row so HighScoreAdapter can rebind a recycled row.
 */
package solnofen.games.escape;

import android.widget.ImageView;
import android.widget.TextView;

final class ScoreRowHolder {
	private HighScoreAdapter adapter;
	ImageView icon;
	TextView name;
	TextView rank;
	TextView score;

	ScoreRowHolder(HighScoreAdapter adapter) {
		this.adapter = adapter;
	}
}
