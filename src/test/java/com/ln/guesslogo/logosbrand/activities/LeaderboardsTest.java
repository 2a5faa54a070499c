/*
 * Robolectric tests of the leaderboard screen, opened the way the title screen's leaderboard
 * button opens it. One test checks that the stored level is shown as a score and passed on when
 * the board opens. The other checks that a failed sign-in opens no board and shows a dialog
 * instead.
 */
package com.ln.guesslogo.logosbrand.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.sang.quizgame.logo2018.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LeaderboardsTest {
	/**
	 * JUnit makes a new instance for each test method, so each test gets a freshly built title
	 * screen.
	 */
	private final MainActivity title = Robolectric.buildActivity(MainActivity.class).setup().get();

	/**
	 * Builds the screen from the intent the title actually started, so it gets the same extras as
	 * in play.
	 */
	private Leaderboards open() {
		title.findViewById(R.id.leaderboard).performClick();
		return Robolectric.buildActivity(Leaderboards.class,
				shadowOf(title).getNextStartedActivity()).setup().get();
	}

	/**
	 * The sign-in switch is static, so it is reset after each test to keep the failure from
	 * reaching the other test.
	 */
	@After
	public void resetSignIn() {
		GoogleApiClient.setSignInFails(false);
	}

	@Test
	public void showsAndSubmitsLevelScoreThenOpensBoard() {
		title.getSharedPreferences("What'stheRestaurant?", 0).edit().putInt("Level", 42).commit();
		Leaderboards board = open();
		// Level 42 is shown as 42000, and the same number goes out as best_score, so the score is
		// the level times 1000.
		assertEquals("42000", ((TextView) board.findViewById(R.id.t2)).getText().toString());
		// Runs 100 ms of queued work, after which the ad view is expected to be visible.
		Screens.idle(100);
		assertEquals(View.VISIBLE, board.findViewById(R.id.adView).getVisibility());
		board.findViewById(R.id.leaderboard).performClick();
		Intent shown = shadowOf(board).getNextStartedActivity();
		assertEquals(board.getString(R.string.leaderboard_best_score),
				shown.getStringExtra("leaderboard_id"));
		assertEquals(42000L, shown.getLongExtra("best_score", 0));
	}

	@Test
	public void boardUnavailableWhenSignInFails() {
		GoogleApiClient.setSignInFails(true);
		Leaderboards board = open();
		Screens.idle(100);
		board.findViewById(R.id.leaderboard).performClick();
		// With sign-in failing, the click starts no activity and raises the
		// leaderboards_not_available message instead.
		assertNull(shadowOf(board).getNextStartedActivity());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(board.getString(R.string.leaderboards_not_available),
				shadowOf(dialog).getMessage().toString());
	}
}
