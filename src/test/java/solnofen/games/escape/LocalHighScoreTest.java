/*
 * Covers the local scores the high-score screen lists and the top-20 rule Prefs applies when
 * storing them. add stores a named score through Prefs.addScore. row flattens a list row into its
 * rank, name, score and medal drawable id, so each assertion compares one string.
 */
package solnofen.games.escape;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class LocalHighScoreTest {
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
	}

	private void add(String name, long score) {
		ScoreEntry e = new ScoreEntry();
		e.name = name;
		e.score = score;
		Prefs.addScore(app, e);
	}

	private static String row(View v) {
		ImageView icon = v.findViewById(R.id.icon);
		// A hidden icon gives 0, so medal and no medal differ within the same string.
		int medal = icon.getVisibility() == View.VISIBLE ? shadowOf(icon.getDrawable()).getCreatedFromResId() : 0;
		return ((TextView) v.findViewById(R.id.rank)).getText() + " " + ((TextView) v.findViewById(R.id.name)).getText() + " "
				+ ((TextView) v.findViewById(R.id.score)).getText() + " " + medal;
	}

	// Home's Score opens the high scores; the left tab lists the stored scores highest first, medals on ranks 1 to 3.
	@Test
	public void leftTabListsStoredScoresWithMedals() {
		add("ann", 30);
		add("bob", 500);
		add("cy", 7);
		add("dee", 120);
		HomeActivity h = HomeActivityTest.home();
		h.findViewById(R.id.btn03).performClick();
		Intent open = shadowOf(h).getNextStartedActivity();
		HighScoreActivity s = Robolectric.buildActivity(HighScoreActivity.class, open).setup().get();
		// Going right and back to left checks that the local list returns after the global tab,
		// not only at start.
		s.findViewById(R.id.tab_right).performClick();
		s.findViewById(R.id.tab_left).performClick();
		ListView list = s.findViewById(R.id.list);
		ListAdapter a = list.getAdapter();
		assertEquals(4, a.getCount());
		View first = a.getView(0, null, list);
		assertEquals("1 bob 500 " + R.drawable.gold, row(first));
		assertEquals("2 dee 120 " + R.drawable.silver, row(a.getView(1, null, list)));
		assertEquals("3 ann 30 " + R.drawable.copper, row(a.getView(2, null, list)));
		// With the gold row passed as the view to reuse, rank 4 must still come out with no medal.
		assertEquals("4 cy 7 0", row(a.getView(3, first, list)));
	}

	// Prefs keeps the top 20 highest first; the lowest drops out, and a new score tying the 20th is the one lost.
	@Test
	public void storeKeepsTopTwentyHighestFirst() {
		// Scores 0 to 200 in steps of 10 make 21 entries, so 0 drops out. A second 10 then ties
		// the 20th entry and is itself dropped, leaving p1 at 10 last.
		for (int i = 0; i <= 20; i++) {
			add("p" + i, i * 10);
		}
		add("tie", 10);
		List scores = Prefs.getScores(app);
		assertEquals(20, scores.size());
		for (int i = 0; i < 20; i++) {
			ScoreEntry e = (ScoreEntry) scores.get(i);
			assertEquals("p" + (20 - i) + " " + (200 - i * 10), e.name + " " + e.score);
		}
	}
}
