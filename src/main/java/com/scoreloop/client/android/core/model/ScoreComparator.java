package com.scoreloop.client.android.core.model;

import java.util.Comparator;

/**
 * This class implements a two-level comparison for {@link Score} instances.
 * 
 * @see Comparator
 */
public final class ScoreComparator implements Comparator {

	private boolean	primaryAscending;
	private boolean	secondaryAscending;

	/**
	 * The constructor.
	 * 
	 * @param resultAscending
	 *            if true the first level of comparison is ascending
	 * @param minorResultAscending
	 *            if true the second level of comparision is ascending
	 */
	public ScoreComparator(boolean resultAscending, boolean minorResultAscending) {
		primaryAscending = resultAscending;
		secondaryAscending = minorResultAscending;
	}

	/**
	 * Only the sign of each difference is returned, so the result is always -1, 0 or 1.
	 */
	@Override
	public final int compare(Object object1, Object object2) {
		final Score leftScore = (Score) object1;
		final Score rightScore = (Score) object2;
		final double primaryDiff = leftScore.getResult() - rightScore.getResult();
		// A missing minor result on either side counts as a tie on the second level.
		final double secondaryDiff = leftScore.getMinorResult() != null && rightScore.getMinorResult() != null ? leftScore.getMinorResult() - rightScore.getMinorResult() : 0.0d;

		if (primaryDiff != 0.0d) {
			// Descending order flips the sign, e.g. results 5 and 3 give 1 when ascending and -1
			// when descending.
			return (int) Math.signum(primaryAscending ? primaryDiff : -primaryDiff);
		}
		else if (secondaryDiff != 0.0d) {
			return (int) Math.signum(secondaryAscending ? secondaryDiff : -secondaryDiff);
		}
		else {
			return 0;

		}
	}
}
