/*
 * Runs the score and user controllers under Robolectric against the connection of the session that
 * setUp creates. The user helper prepares server data by calling the connection directly, the
 * controllers then load or submit and report to the observer, and idle drains the main looper so
 * their callbacks have run before each assertion. failure holds whatever the observer saw last.
 */
package com.scoreloop.client.android.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.scoreloop.client.android.core.controller.RequestController;
import com.scoreloop.client.android.core.controller.ScoresController;
import com.scoreloop.client.android.core.controller.RequestControllerException;
import com.scoreloop.client.android.core.controller.UserController;
import com.scoreloop.client.android.core.controller.RequestControllerObserver;
import com.scoreloop.client.android.core.model.Score;
import com.scoreloop.client.android.core.model.ScoreloopClient;
import com.scoreloop.client.android.core.model.SearchList;
import com.scoreloop.client.android.core.model.Session;
import com.scoreloop.client.android.core.model.User;
import com.scoreloop.client.android.core.server.Connection;

import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScoresControllerTest {
	private Session session;
	private Connection connection;
	private Exception failure;
	private final RequestControllerObserver observer = new RequestControllerObserver() {
		@Override
		public void requestControllerDidReceiveResponse(RequestController controller) {
			// A success clears the stored failure, so assertNull checks only the latest request.
			failure = null;
		}

		@Override
		public void requestControllerDidFail(RequestController controller, Exception exception) {
			failure = exception;
		}
	};

	@Before
	public void setUp() {
		// The client is not kept; the test reaches everything through Session.getInstance
		// afterwards.
		new ScoreloopClient(RuntimeEnvironment.getApplication(), "id", "secret");
		session = Session.getInstance();
		connection = session.getConnection();
	}

	private User user(String device, double... results) throws Exception {
		// A repeated device id yields the same user, which the test relies on to add scores to
		// existing users.
		JSONObject user = connection.request("user.load", new JSONObject().put("device_id", device)).getJSONObject("user");
		for (double result : results) {
			JSONObject score = new JSONObject().put("result", result).put("user_id", user.getString("id"));
			connection.request("score.submit", new JSONObject().put("score", score));
		}
		return new User(user);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void assertPage(ScoresController controller, int firstRank, int size, boolean before, boolean after) {
		List page = controller.getScores();
		assertEquals(size, page.size());
		// Reads the first score, so an empty page fails with an exception rather than an assertion
		// message.
		assertEquals(firstRank, ((Score) page.get(0)).getRank().intValue());
		assertEquals(before, controller.hasPreviousRange());
		assertEquals(after, controller.hasNextRange());
	}

	// The ranking counts each user's best once, pages stop at both ends and the page around a user is clamped.
	@Test
	public void ranksAndPagesAtBothEnds() throws Exception {
		// Creates 45 users, device45 with 450 down to device1 with 10.
		for (int i = 45; i >= 1; i--) {
			user("device" + i, 10 * i);
		}
		// device44 also scores 1000; the ranking still has 45 entries because only its best
		// counts, so 450 comes second.
		User top = user("device44", 1000);
		User last = user("device1");
		User none = user("no-score");
		ScoresController controller = new ScoresController(observer);
		controller.setSearchList(SearchList.findDefault());
		controller.loadRangeAtRank(1);
		idle();
		assertPage(controller, 1, 20, false, true);
		assertEquals(top, ((Score) controller.getScores().get(0)).getUser());
		assertEquals(450.0, ((Score) controller.getScores().get(1)).getResult(), 0);
		// At rank 1 there is nothing before, so the same first page reloads.
		controller.loadPreviousRange();
		idle();
		assertPage(controller, 1, 20, false, true);
		controller.loadNextRange();
		idle();
		controller.loadNextRange();
		idle();
		// Ranks 21 to 40, then 41 to 45, so the last page holds only 5.
		assertPage(controller, 41, 5, true, false);
		controller.loadRangeForUser(last);
		idle();
		// device1 is rank 45; the page is clamped to end there, starting at 26.
		assertPage(controller, 26, 20, true, false);
		controller.loadPreviousRange();
		idle();
		// One page back from 26 starts at 6, with ranks on both sides.
		assertPage(controller, 6, 20, true, true);
		controller.loadRangeForUser(top);
		idle();
		assertPage(controller, 1, 20, false, true);
		controller.loadRangeForUser(none);
		idle();
		// A user without a score gets the first page.
		assertPage(controller, 1, 20, false, true);
		session.getGame().setResultAscending(true);
		controller.loadRangeAtRank(1);
		idle();
		// With ascending results, device1's 10 ranks first.
		assertEquals(last, ((Score) controller.getScores().get(0)).getUser());
		assertEquals(10.0, ((Score) controller.getScores().get(0)).getResult(), 0);
		assertNull(failure);
		session.getGame().setResultAscending(false);
	}

	// The first user load authenticates; a name another user holds is refused with code 1 and the stored name kept.
	@Test
	public void takenNameIsRefusedWithItsCode() throws Exception {
		UserController controller = new UserController(observer);
		controller.loadUser();
		idle();
		assertTrue(session.isAuthenticated());
		String name = session.getUser().getName();
		User rival = user("rival");
		session.getUser().setName(rival.getName());
		controller.submitUser();
		idle();
		// The refusal arrives as a RequestControllerException carrying detail 1.
		assertTrue(((RequestControllerException) failure).hasDetail(1));
		assertEquals(name, session.getUser().getName());
		// Submitting again with the restored name succeeds and clears failure.
		controller.submitUser();
		idle();
		assertNull(failure);
		session.getUser().setName("Fresh");
		controller.submitUser();
		idle();
		assertNull(failure);
		// Reloading by the session's device id reads the stored name back from the server.
		assertEquals("Fresh", user(session.getStatsStore().getDeviceIdentifier()).getName());
		assertFalse(rival.getName().equals("Fresh"));
	}
}
