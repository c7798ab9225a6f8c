/*
 * Feeds a list view from the entries list: getCount sizes the list, and getView builds or reuses a
 * row view and fills rank, name and score from the ScoreEntry at that position, keeping the row's
 * child views in an ItemHolder stored as its tag.
 */
package solnofen.games.escape;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Binds ScoreEntry rows to list_item views and shows a medal icon on the top three ranks.
 */
final class LocalScoreAdapter extends BaseAdapter {

    /**
     * Must contain only ScoreEntry objects, in display order. A null list counts as empty.
     */
    List entries;
    /**
     * Its inflater field is read for every newly inflated row.
     */
    private HighScoreActivity activity;

    LocalScoreAdapter(HighScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return entries == null ? 0 : entries.size();
    }

    @Override
    public final Object getItem(int position) {
        // Always returns null. Callers must read entries directly.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        // Every row reports id 0; BaseAdapter's hasStableIds stays false, so the list does not
        // rely on these ids.
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ItemHolder holder;

        if (convertView == null) {
            // The holder is stored as the view's tag, so the findViewById calls run only once per
            // inflated view.
            view = activity.inflater.inflate(R.layout.list_item, null);

            holder = new ItemHolder(this);

            holder.rankView = (TextView) view.findViewById(R.id.rank);
            holder.descriptionView = (TextView) view.findViewById(R.id.name);
            holder.iconView = (ImageView) view.findViewById(R.id.icon);
            holder.valueView = (TextView) view.findViewById(R.id.score);

            view.setTag(holder);
        } else {
            view = convertView;
            // Assumes the recycled view was made by this method; a view with any other tag makes
            // this cast fail.
            holder = (ItemHolder) convertView.getTag();
        }
        
        // Reads entries directly and casts, so an element that is not a ScoreEntry throws
        // ClassCastException for that row.
        ScoreEntry item = (ScoreEntry) entries.get(position);
        // The rank is the position plus one, so the first entry shows 1.
        holder.rankView.setText("" + (position + 1));
        holder.descriptionView.setText(item.name);
        holder.valueView.setText(String.valueOf(item.score));
        
        // For example, position 2 shows rank 3 with the copper icon, while position 3 shows rank 4
        // and no icon.
        if (position == 0) {
	          holder.iconView.setVisibility(View.VISIBLE);
		        holder.iconView.setImageResource(R.drawable.gold);
		    } else if (position == 1) {
		          holder.iconView.setVisibility(View.VISIBLE);
		          holder.iconView.setImageResource(R.drawable.silver);
		    } else if(position == 2) {
		    		holder.iconView.setVisibility(View.VISIBLE);
		        holder.iconView.setImageResource(R.drawable.copper);
		    } else {
		        // Recycled views may still show a medal from an earlier row, so rows past the
		        // third must hide the icon explicitly.
		        holder.iconView.setVisibility(View.GONE);
		    }
        
        return view;

    }

}
