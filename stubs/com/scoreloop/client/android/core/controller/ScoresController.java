// A small working replacement for the SDK's scores controller: ranks the scores of its search list
// in the order the game's comparator settings give, a user's best counting once, and serves them in
// pages: the top page, the page around a user, and the pages before and after.
package com.scoreloop.client.android.core.controller;

import com.scoreloop.client.android.core.model.Game;
import com.scoreloop.client.android.core.model.Score;
import com.scoreloop.client.android.core.model.ScoreComparator;
import com.scoreloop.client.android.core.model.SearchList;
import com.scoreloop.client.android.core.model.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ScoresController extends RequestController {

	/**
	 * Scores in one page, as many as the local list keeps.
	 */
	private static final int	RANGE_LENGTH	= 20;

	/**
	 * The stand-in server holds one list, the global one, so the list is not sent with the request.
	 */
	private SearchList			searchList;
	private List				scores			= new ArrayList();
	/**
	 * Index in the ranking of the first score of the page shown, and the ranking's length.
	 */
	private int					offset;
	private int					total;
	/**
	 * What the request in flight asks for: the page around this user, or else from this index.
	 */
	private User				wantedUser;
	private int					wantedOffset;

	public ScoresController(RequestControllerObserver observer) {
		super(observer);
	}

	public final void setSearchList(SearchList searchList) {
		this.searchList = searchList;
	}

	/**
	 * Loads the page with the user's score in its middle as far as the list allows, or the top page
	 * when the user has no score in the list.
	 */
	public final void loadRangeForUser(User user) {
		load(user, 0);
	}

	/**
	 * Loads the page that starts at the rank, 1 being the top.
	 */
	public final void loadRangeAtRank(int rank) {
		load(null, rank - 1);
	}

	/**
	 * Loads the next page.
	 */
	public final void loadNextRange() {
		load(null, offset + RANGE_LENGTH);
	}

	/**
	 * Loads the previous page.
	 */
	public final void loadPreviousRange() {
		load(null, Math.max(0, offset - RANGE_LENGTH));
	}

	/**
	 * Whether there are scores after the page shown.
	 */
	public final boolean hasNextRange() {
		return offset + scores.size() < total;
	}

	/**
	 * Whether there are scores before the page shown.
	 */
	public final boolean hasPreviousRange() {
		return offset > 0;
	}

	/**
	 * The scores of the page shown, each with its rank.
	 */
	public final List getScores() {
		return scores;
	}

	private void load(User user, int from) {
		wantedUser = user;
		wantedOffset = from;
		send("scores.load");
	}

	@Override
	final JSONObject createRequest(String method) {
		return new JSONObject();
	}

	@Override
	final void applyResponse(String method, JSONObject response) throws JSONException {
		final JSONArray list = response.optJSONArray("scores");
		if (list == null) {
			return;
		}
		final List all = new ArrayList();
		for (int i = 0; i < list.length(); i++) {
			all.add(new Score(list.getJSONObject(i)));
		}
		// The sort is stable, so of equal scores the earlier submitted ranks first.
		final Game game = session.getGame();
		Collections.sort(all, new ScoreComparator(game.isResultAscending(), game.isMinorResultAscending()));
		final List ranking = new ArrayList();
		final Set seen = new HashSet();
		int userIndex = -1;
		for (Object item : all) {
			final Score score = (Score) item;
			if (seen.add(score.getUser())) {
				if (score.getUser().equals(wantedUser)) {
					userIndex = ranking.size();
				}
				ranking.add(score);
				score.setRank(Integer.valueOf(ranking.size()));
			}
		}
		int from = wantedOffset;
		if (userIndex >= 0) {
			from = Math.max(0, Math.min(userIndex - RANGE_LENGTH / 2, ranking.size() - RANGE_LENGTH));
		}
		from = Math.min(from, ranking.size());
		total = ranking.size();
		offset = from;
		scores = new ArrayList(ranking.subList(from, Math.min(total, from + RANGE_LENGTH)));
	}
}
