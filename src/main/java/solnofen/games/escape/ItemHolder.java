/*
 * Holds one list row's icon view and three text views for LocalScoreAdapter, plus the adapter that
 * created it; the view fields are package-private and are not set here.
 */
package solnofen.games.escape;

import android.widget.ImageView;
import android.widget.TextView;

final class ItemHolder {
    ImageView iconView;
    TextView rankView;
    TextView valueView;
    TextView descriptionView;
    private LocalScoreAdapter owner;

    ItemHolder(LocalScoreAdapter adapter) {
        owner = adapter;
    }
}
