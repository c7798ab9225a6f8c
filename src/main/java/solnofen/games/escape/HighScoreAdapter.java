/*
 * Feeds a ListView with Scoreloop Score objects from the scores list. Other classes set that list
 * directly and then call notifyDataSetChanged. Each row is inflated from list_item once, and its
 * views are cached in a ScoreRowHolder kept as the row's tag.
 */
package solnofen.games.escape;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

final class HighScoreAdapter extends BaseAdapter {
	private HighScoreActivity activity;
	/**
	 * Raw list that is expected to hold only Score objects; null counts as empty, so getCount
	 * returns 0.
	 */
	List scores;

	HighScoreAdapter(HighScoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		if (this.scores == null) {
			return 0;
		}
		return this.scores.size();
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View row;

		ScoreRowHolder holder;

		// A row is inflated only when no recycled view is offered, and its four views are looked
		// up once here.
		if (convertView == null) {
			row = this.activity.inflater.inflate(R.layout.list_item, null);
			holder = new ScoreRowHolder(this);
			holder.rank = (TextView) row.findViewById(R.id.rank);
			holder.name = (TextView) row.findViewById(R.id.name);
			holder.icon = (ImageView) row.findViewById(R.id.icon);
			holder.score = (TextView) row.findViewById(R.id.score);
			row.setTag(holder);
		} else {
			row = convertView;
			// A recycled row keeps its holder in its tag, so no findViewById calls are needed.
			holder = (ScoreRowHolder) row.getTag();
		}

		// Each element is cast to Score, so any other type in the list throws ClassCastException.
		com.scoreloop.client.android.core.model.Score score = (com.scoreloop.client.android.core.model.Score) this.scores.get(position);
		// Joining the rank to an empty string makes text; passing the Integer alone would pick
		// setText(int), which reads its argument as a resource id.
		holder.rank.setText("" + score.getRank());
		holder.name.setText(score.getUser().getName());
		// The double result is truncated, so 1234.9 shows as 1234.
		holder.score.setText(String.valueOf(score.getResult().intValue()));
		// Ranks 1 to 3 get a medal and other ranks hide the icon. Hiding matters because a recycled
		// row may still show a medal.
		if (score.getRank().intValue() == 1) {
			holder.icon.setVisibility(View.VISIBLE);
			holder.icon.setImageResource(R.drawable.gold);
		} else if (score.getRank().intValue() == 2) {
			holder.icon.setVisibility(View.VISIBLE);
			holder.icon.setImageResource(R.drawable.silver);
		} else if (score.getRank().intValue() == 3) {
			holder.icon.setVisibility(View.VISIBLE);
			holder.icon.setImageResource(R.drawable.copper);
		} else {
			holder.icon.setVisibility(View.GONE);
		}
		return row;
	}
}
