package com.ln.guesslogo.logosbrand.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sang.quizgame.logo2018.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class NotEnoughCoinsTest {
	private final NotEnoughCoinsActivity overlay = Robolectric.buildActivity(
			NotEnoughCoinsActivity.class,
			new Intent(RuntimeEnvironment.getApplication(), NotEnoughCoinsActivity.class)
					.putExtra("success_word", "logo").putExtra("success_level", 3)
					.putExtra("Label_", "logo")).setup().get();

	@Test
	public void shopOpensShopThenOverlayLeaves() {
		Screens.tap(overlay.findViewById(R.id.btn_shop));
		assertEquals(InAppActivity.class.getName(),
				shadowOf(overlay).getNextStartedActivity().getComponent().getClassName());
		Screens.idle(700);
		assertTrue(overlay.isFinishing());
	}

	@Test
	public void cancelClosesOnlyAfterExitAnimation() {
		// frames then run only as time passes; exit = 300 ms delay + 300 ms slide_down_from_mid
		ShadowChoreographer.setPaused(true);
		Screens.tap(overlay.findViewById(R.id.btn_cancel_shop));
		for (int ms = 10; ms <= 800; ms += 10) {
			Screens.idle(10);
			if (ms <= 600)
				assertFalse(overlay.isFinishing());
		}
		assertTrue(overlay.isFinishing());
		assertNull(shadowOf(overlay).getNextStartedActivity());
	}
}
