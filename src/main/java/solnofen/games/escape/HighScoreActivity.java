/*
 * Shows two score tabs: the local list from Prefs, sorted, and a global Scoreloop list paged
 * through ScoresController. A busy flag guards every request: disableButtons sets it and shows the
 * progress view, and hideProgress clears it when a callback reports back. onStart either starts a
 * user load or, with an authenticated session, fills in the user name and submits any pending best
 * score. updateTabs then picks the adapter for the current tab, and callbacks and listeners
 * receive the activity to call its static helpers.
 */
package solnofen.games.escape;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.scoreloop.client.android.core.controller.ScoreController;
import com.scoreloop.client.android.core.controller.ScoresController;
import com.scoreloop.client.android.core.controller.UserController;

import java.util.Collections;

public class HighScoreActivity extends Activity {
	// Fields.
	private ImageView tabLeft;
	private ImageView tabRight;
	View progressView;
	private ListView list;
	private View editView;
	Button chooserButton;
	Button prevButton;
	Button nextButton;
	TextView nameText;
	private LocalScoreAdapter localAdapter;
	HighScoreAdapter globalAdapter;
	ScoresController rankController;
	private UserController userLoader;
	private ScoreController scoreController;
	LayoutInflater inflater;
	boolean showLocal = true;
	/**
	 * Records which range the chooser loaded last. showMe sets it false and labels the button
	 * "Show me"; loadPagedScores sets it true and labels it "Top".
	 */
	boolean showTop = true;
	boolean busy = false;
	/**
	 * Lets updateTabs jump to the first-ranked range only on the first switch to the global tab,
	 * and only if the user is already loaded at that point.
	 */
	private boolean firstLoad = true;
	boolean userLoaded = false;
	boolean active = true;

	// Methods.
	final void updateTabs() {
		if (this.showLocal) {
			this.tabRight.setImageResource(R.drawable.tab_unselected_right_selector);
			this.tabLeft.setImageResource(R.drawable.tab_selected_left_selector);
			this.list.setAdapter(this.localAdapter);
			this.chooserButton.setVisibility(View.INVISIBLE);
			this.nextButton.setVisibility(View.INVISIBLE);
			this.prevButton.setVisibility(View.INVISIBLE);
		} else {
			this.tabLeft.setImageResource(R.drawable.tab_unselected_left_selector);
			this.tabRight.setImageResource(R.drawable.tab_selected_right_selector);
			this.list.setAdapter(this.globalAdapter);
			if (this.firstLoad) {
				this.firstLoad = false;
				if (userLoaded) {
					showMe();
				}
			}
			// Load the user if needed.
			if (!userLoaded && !busy) {
				// busy is checked so that a load already started in onStart is not fired twice;
				// disableButtons also blocks paging until the callback answers.
				this.busy = true;
				this.userLoader.loadUser();
				this.disableButtons();
			}
			this.chooserButton.setVisibility(View.VISIBLE);
			this.nextButton.setVisibility(View.VISIBLE);
			this.prevButton.setVisibility(View.VISIBLE);
		}
	}

	final void showMe() {
		// A request made while busy is dropped rather than queued, here and in the three static
		// paging helpers.
		if (!this.busy) {
			this.disableButtons();
			this.showTop = false;
			this.chooserButton.setText("Show me");
			// Loads the range that starts at rank 1, so the list opens at the top of the board.
			this.rankController.loadRangeAtRank(1);
		}
	}

	// Hides the progress view once a request is done.
	static void hideProgress(HighScoreActivity activity) {
		// This must run after every request that disableButtons started; otherwise busy stays true
		// and every later request is ignored.
		activity.chooserButton.setEnabled(true);
		activity.progressView.setVisibility(View.GONE);
		activity.busy = false;
	}

	final void disableButtons() {
		this.chooserButton.setEnabled(false);
		this.nextButton.setEnabled(false);
		this.prevButton.setEnabled(false);
		this.busy = true;
		this.progressView.setVisibility(View.VISIBLE);
	}

	final void loadUserInfo() {
		this.nameText.setText(com.scoreloop.client.android.core.model.Session.getInstance().getUser().getName());
		this.editView.setOnClickListener(new OpenNameEditListener(this));
		this.editView.setVisibility(View.VISIBLE);

		// A false flag means a best score was recorded without being sent, which GameActivity
		// does, so the stored best is submitted once the user is known.
		if (!Prefs.isSubmitScore(getApplicationContext())) {
			long score = Prefs.getBestScore(getApplicationContext());
			// Scoreloop scores take a Double, so the long best score is boxed as one.
			com.scoreloop.client.android.core.model.Score value = new com.scoreloop.client.android.core.model.Score(Double.valueOf(score));
			this.scoreController.submitScore(value);
		}
	}

	static void markUserLoaded(HighScoreActivity activity) {
		activity.userLoaded = true;
	}

	// Loads the scores around the current user.
	static void loadPagedScores(HighScoreActivity activity) {
		if (!activity.busy) {
			activity.disableButtons();
			activity.showTop = true;
			activity.chooserButton.setText("Top");
			activity.rankController.loadRangeForUser(com.scoreloop.client.android.core.model.Session.getInstance().getUser());
		}
	}

	static void loadScoresPage(HighScoreActivity activity) {
		if (!activity.busy) {
			activity.disableButtons();
			activity.rankController.loadPreviousRange();
		}
	}

	static void reloadScores(HighScoreActivity activity) {
		if (!activity.busy) {
			activity.disableButtons();
			activity.rankController.loadNextRange();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.rank);

		this.inflater = LayoutInflater.from(getApplicationContext());

		// Cache views.
		this.tabLeft = (ImageView) findViewById(R.id.tab_left);
		this.tabRight = (ImageView) findViewById(R.id.tab_right);
		this.list = (ListView) findViewById(R.id.list);
		this.nameText = (TextView) findViewById(R.id.name);
		this.editView = findViewById(R.id.edit);
		this.progressView = findViewById(R.id.progress);
		this.chooserButton = (Button) findViewById(R.id.chooser_btn);
		this.prevButton = (Button) findViewById(R.id.pre_btn);
		this.nextButton = (Button) findViewById(R.id.next_btn);

		// Create list adapters for the list view.
		this.localAdapter = new LocalScoreAdapter(this);
		this.list.setAdapter(this.localAdapter);
		this.globalAdapter = new HighScoreAdapter(this);

		// Create score controllers to load global scores, and user data.
		this.rankController = new ScoresController(new HighScoreLoadCallback(this));
		this.userLoader = new UserController(new HighScoreCallback(this));
		this.rankController.setSearchList(com.scoreloop.client.android.core.model.SearchList.findDefault());
		// Create score controller to post score.
		this.scoreController = new ScoreController(new HighScoreSubmitListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.active = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (com.scoreloop.client.android.core.model.Session.getInstance().isAuthenticated()) {
			this.nameText.setText(com.scoreloop.client.android.core.model.Session.getInstance().getUser().getName());
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (!com.scoreloop.client.android.core.model.Session.getInstance().isAuthenticated()) {
			// busy is set before updateTabs runs below, so switching to the global tab does not
			// start a second user load.
			this.busy = true;
			this.userLoader.loadUser();
			this.nameText.setText("Login...");
			disableButtons();
		} else {
			loadUserInfo();
			// With an authenticated session the user counts as loaded right away, so the global
			// tab can call showMe the first time it is shown.
			this.userLoaded = true;
		}

		// Reassign event listeners.
		this.tabLeft.setOnClickListener(new MenuToggleListener(this));
		// The tab and paging listeners are created anew on every start, each one holding this
		// activity.
		this.tabRight.setOnClickListener(new ResultToggleListener(this));
		this.chooserButton.setOnClickListener(new PagingListener(this));
		this.prevButton.setOnClickListener(new ScoresPageListener(this));
		this.nextButton.setOnClickListener(new ReloadScoresListener(this));

		// Fill local adapter with new data.
		this.localAdapter.entries = Prefs.getScores(getApplicationContext());
		// Sorts by the entries' natural order, as ScoreEntry defines it.
		Collections.sort(this.localAdapter.entries);
		// Show tabs.
		updateTabs();
	}
}
