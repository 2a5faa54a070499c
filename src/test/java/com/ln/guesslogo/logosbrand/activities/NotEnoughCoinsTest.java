/*
 * Robolectric tests of the coin-short overlay, each built with the extras the scene passes: word,
 * level and label. The shop button opens InAppActivity and then closes the overlay, and cancel
 * closes it only once its exit animation has run. Back resets the game to level 1, clearing the
 * revealed letters, only when the level is past the stored level count.
 */
package com.ln.guesslogo.logosbrand.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.sang.quizgame.logo2018.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class NotEnoughCoinsTest {
	/**
	 * Level 3 by default; the back test builds more overlays at other levels to check where the
	 * reset begins.
	 */
	private final NotEnoughCoinsActivity overlay = overlayAt(3);

	/** The overlay as the scene opens it while the given level is being played. */
	private static NotEnoughCoinsActivity overlayAt(int level) {
		return Robolectric.buildActivity(NotEnoughCoinsActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), NotEnoughCoinsActivity.class)
						.putExtra("success_word", "logo").putExtra("success_level", level)
						.putExtra("Label_", "logo")).setup().get();
	}

	@Test
	public void shopOpensShopThenOverlayLeaves() {
		Screens.tap(overlay.findViewById(R.id.btn_shop));
		assertEquals(InAppActivity.class.getName(),
				shadowOf(overlay).getNextStartedActivity().getComponent().getClassName());
		// 700 ms is past the 600 ms exit that the cancel test measures, so the overlay has
		// finished by then.
		Screens.idle(700);
		assertTrue(overlay.isFinishing());
	}

	@Test
	public void cancelClosesOnlyAfterExitAnimation() {
		// frames then run only as time passes; exit = 300 ms delay + 300 ms slide_down_from_mid
		ShadowChoreographer.setPaused(true);
		Screens.tap(overlay.findViewById(R.id.btn_cancel_shop));
		// Steps time in 10 ms slices. Up to 600 ms the overlay must still be open, and by 800 ms
		// it must have finished.
		for (int ms = 10; ms <= 800; ms += 10) {
			Screens.idle(10);
			if (ms <= 600)
				assertFalse(overlay.isFinishing());
		}
		assertTrue(overlay.isFinishing());
		// Cancel leaves without starting any other screen.
		assertNull(shadowOf(overlay).getNextStartedActivity());
	}

	@Test
	public void backKeepsTheLevelUnlessItIsPastTheLastOne() {
		SharedPreferences prefs = RuntimeEnvironment.getApplication()
				.getSharedPreferences("What'stheRestaurant?", Context.MODE_PRIVATE);
		// Stores a revealed letter entry so the test can see whether back clears it.
		prefs.edit().putInt("Level", 3).putString("RevealedLetters", "0=1").commit();
		// This first back runs before NoLevels is stored and only has to close the overlay.
		overlay.onBackPressed();
		Screens.idle(700);
		assertTrue(overlay.isFinishing());
		// With NoLevels 3, level 3 is the last level and not past it, so back keeps both the level
		// and the revealed letters.
		prefs.edit().putInt("NoLevels", 3).commit();
		overlayAt(3).onBackPressed();
		assertEquals(3, prefs.getInt("Level", 0));
		assertEquals("0=1", prefs.getString("RevealedLetters", ""));

		// Level 4 of 3 is past the last level, so back restarts at level 1 and stores an empty
		// RevealedLetters.
		prefs.edit().putInt("Level", 4).commit();
		overlayAt(4).onBackPressed();
		assertEquals(1, prefs.getInt("Level", 0));
		assertEquals("", prefs.getString("RevealedLetters", null));
	}
}
