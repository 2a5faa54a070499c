/*
 * Robolectric tests of the title screen. The tests click each button and check the intent it
 * starts, taking started intents one at a time in order. They also check the rate dialog shown on
 * back. The AppIsRated flag that rating stores makes a later back finish at once.
 */
package com.ln.guesslogo.logosbrand.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.sang.quizgame.logo2018.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TitleScreenTest {
	/**
	 * JUnit makes a new instance for each test, so every test gets a freshly set-up title screen.
	 */
	private final MainActivity title = Robolectric.buildActivity(MainActivity.class).setup().get();

	private Intent next() {
		return shadowOf(title).getNextStartedActivity();
	}

	private SharedPreferences prefs() {
		return title.getSharedPreferences("What'stheRestaurant?", Context.MODE_PRIVATE);
	}

	/**
	 * The store page is built from the app's own package name.
	 */
	private void assertStorePage(Intent intent) {
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=" + title.getPackageName(),
				intent.getDataString());
	}

	@Test
	public void buttonsOpenTheirScreens() {
		title.findViewById(R.id.play).performClick();
		Intent play = next();
		assertEquals(SceneActivity.class.getName(), play.getComponent().getClassName());
		assertTrue(play.getBooleanExtra("first", false));
		// The shop view is tapped because the Screens helper's touch events are what it answers.
		Screens.tap(title.findViewById(R.id.shop));
		assertEquals(InAppActivity.class.getName(), next().getComponent().getClassName());
		title.findViewById(R.id.leaderboard).performClick();
		assertEquals(Leaderboards.class.getName(), next().getComponent().getClassName());
		title.findViewById(R.id.rate).performClick();
		assertStorePage(next());
	}

	@Test
	public void backShowsRateDialogWhoseCancelAndExitWork() {
		title.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof RateDialog && dialog.isShowing());
		assertFalse(title.isFinishing());
		// Cancel only dismisses the dialog. A second back press shows a new dialog, and its exit
		// button finishes the screen.
		dialog.findViewById(R.id.btCancle).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(title.isFinishing());
		title.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.btExit).performClick();
		assertTrue(title.isFinishing());
	}

	@Test
	public void rateRewardsOpensStoreAndThenBackFinishesDirectly() {
		// The balance starts at 250, so the 350 checked after rating shows that rating adds 100
		// coins.
		prefs().edit().putInt("Money", 250).commit();
		title.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.btRate).performClick();
		assertEquals(350, prefs().getInt("Money", 0));
		assertTrue(prefs().getBoolean("AppIsRated", false));
		assertStorePage(next());
		assertTrue(title.isFinishing());

		// A new title screen reads AppIsRated and finishes on back. assertSame proves it showed no
		// new dialog.
		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		again.onBackPressed();
		assertTrue(again.isFinishing());
		assertSame(dialog, ShadowDialog.getLatestDialog());
	}
}
