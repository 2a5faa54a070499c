/*
 * Robolectric tests of the shop screen. Each test drives the shop's lifecycle itself, taps its
 * pack buttons and reads the coin balance the app keeps in shared preferences. The billing
 * helper's purchase switch is static and shared by every test. Results arrive as posted
 * main-thread callbacks, so a test idles before it checks them.
 */
package com.ln.guesslogo.logosbrand.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import com.ln.guesslogo.logosbrand.billing.IabHelper;
import com.sang.quizgame.logo2018.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {
	private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
			.getSharedPreferences("What'stheRestaurant?", 0);
	/**
	 * The activity is built here but not yet created, so each test picks how far its lifecycle
	 * goes.
	 */
	private final ActivityController<InAppActivity> controller = Robolectric
			.buildActivity(InAppActivity.class, shopIntent());
	private final InAppActivity shop = controller.get();

	/**
	 * The shop is opened through the intent the title screen starts when its shop view is tapped,
	 * so it gets the same extras as in the game.
	 */
	private static Intent shopIntent() {
		MainActivity title = Robolectric.buildActivity(MainActivity.class).setup().get();
		Screens.tap(title.findViewById(R.id.shop));
		return shadowOf(title).getNextStartedActivity();
	}

	/**
	 * Returns the change in Money. The 100 ms idle lets the posted purchase callbacks run. For
	 * example, an allowed btn_iap_1 purchase gives 350.
	 */
	private int buy(int button) {
		int before = prefs.getInt("Money", 0);
		Screens.tap(shop.findViewById(button));
		Screens.idle(100);
		return prefs.getInt("Money", 0) - before;
	}

	/**
	 * The flag is static, so leaving it on would let purchases succeed in later tests.
	 */
	@After
	public void resetStore() {
		IabHelper.setPurchasesAllowed(false);
	}

	@Test
	public void packBeforeSetupOrUnpaidAddsNoCoins() {
		// The shop is only created here, so billing setup has not run and the tap shows the wait
		// toast instead of buying.
		controller.create();
		Screens.tap(shop.findViewById(R.id.btn_iap_2));
		assertEquals(shop.getString(R.string.wait_message), ShadowToast.getTextOfLatestToast());
		controller.start().resume().visible();
		Screens.idle(100);
		assertEquals(0, buy(R.id.btn_iap_2));
		assertFalse(prefs.getBoolean("ItemPurchased", false));
	}

	@Test
	public void paidPackAddsItsCoinsAndFrom750MarksPurchase() {
		controller.setup();
		Screens.idle(100);
		IabHelper.setPurchasesAllowed(true);
		assertEquals(350, buy(R.id.btn_iap_1));
		assertFalse(prefs.getBoolean("ItemPurchased", false));
		assertEquals(750, buy(R.id.btn_iap_2));
		assertTrue(prefs.getBoolean("ItemPurchased", false));
		assertEquals(2000, buy(R.id.btn_iap_3));
		assertEquals(4500, buy(R.id.btn_iap_4));
	}

	/**
	 * A 100 ms idle lets the rewarded video load. The click then runs the whole ad at once, so no
	 * idle is needed before reading Money.
	 */
	@Test
	public void watchVideoAddsThirtyCoins() {
		controller.setup();
		Screens.idle(100);
		shop.findViewById(R.id.watch_video).performClick();
		assertEquals(30, prefs.getInt("Money", 0));
	}

	@Test
	public void cancelClosesShop() {
		controller.setup();
		Screens.tap(shop.findViewById(R.id.btn_iap_cancel));
		assertTrue(shop.isFinishing());
		assertEquals(4, shadowOf(shop).getResultCode());
	}
}
