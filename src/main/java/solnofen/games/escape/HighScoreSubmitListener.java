package solnofen.games.escape;

/**
 * Handles the callbacks for score submission.
 */
final class HighScoreSubmitListener implements com.scoreloop.client.android.core.a.e {
	private HighScoreActivity activity;

	HighScoreSubmitListener(HighScoreActivity activity) {
		this.activity = activity;
	}

	/**
	 * This overload stores submit_score as true.
	 */
	@Override
	public final void a(com.scoreloop.client.android.core.a.ab requestController) {
		Prefs.setSubmitScore(activity.getApplicationContext(), true);
	}

	/**
	 * The overload taking an Exception ignores it and leaves submit_score unchanged.
	 */
	@Override
	public final void a(com.scoreloop.client.android.core.a.ab requestController, Exception exception) {
	}
}
