/*
 * Robolectric tests of the game scene, started as the title's Play button starts it, for levels 1
 * NIKE, 2 APPLE, 3 COCA COLA and 5 BURGER KING. Helpers read the answer slots and the visible
 * pool, and place letters by clicking pool buttons, with pauses for their animations. Child
 * screens such as options, skip and success are built from the intent the scene started, and their
 * result codes are handed back to the scene by hand. Tests seed and check coins, level and hint
 * state through the same preferences file the activities use.
 */
package com.ln.guesslogo.logosbrand.activities;

import static com.ln.guesslogo.logosbrand.activities.Screens.tap;
import static com.ln.guesslogo.logosbrand.activities.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.sang.quizgame.logo2018.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SceneActivityTest {
	/**
	 * Same preferences file the activities read and write, so tests seed levels, coins and hint
	 * state here and check them afterwards.
	 */
	private SharedPreferences prefs;
	/**
	 * Controller of the scene that startScene built last, kept so that a test can pause, stop and
	 * destroy it to leave the level.
	 */
	private ActivityController<SceneActivity> controller;

	@Before
	public void setUp() {
		prefs = RuntimeEnvironment.getApplication().getSharedPreferences("What'stheRestaurant?",
				Context.MODE_PRIVATE);
	}

	/** The scene as MainActivity's Play starts it. */
	private SceneActivity startScene() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Going through Play gives the scene exactly the intent the title sends it.
		main.findViewById(R.id.play).performClick();
		controller = Robolectric.buildActivity(SceneActivity.class,
				shadowOf(main).getNextStartedActivity()).setup();
		// 500 ms lets the level's start-up work and animations finish before the test reads the
		// views.
		idle(500);
		return controller.get();
	}

	private static String slots(SceneActivity scene) {
		String text = "";
		for (Button slot : scene.answerButtons) {
			// An empty slot reads as an underscore, so NIKE with only N placed reads N___.
			text += slot.getText().length() == 0 ? "_" : slot.getText();
		}
		return text;
	}

	private static ArrayList<String> visiblePool(SceneActivity scene) {
		ArrayList<String> letters = new ArrayList<String>();
		for (Button button : scene.poolButtons) {
			// Placed and removed letters are hidden, so only visible buttons count. Sorting makes
			// the list comparable whatever order the pool was shuffled into.
			if (button.getVisibility() == View.VISIBLE) {
				letters.add(button.getText().toString());
			}
		}
		Collections.sort(letters);
		return letters;
	}

	private static ArrayList<String> sortedLetters(String word) {
		// Spaces are dropped because the slots and pool hold only letters: COCA COLA becomes the
		// eight letters of COCACOLA.
		ArrayList<String> letters = new ArrayList<String>(
				Arrays.asList(word.replace(" ", "").split("")));
		Collections.sort(letters);
		return letters;
	}

	/** The view that the flipper shows holds the level's logo. */
	private static void assertShowsTheLogo(SceneActivity scene) {
		// The scene shows one of two image views; whichever is visible must hold a drawable.
		ImageView shown = scene.imageView.getVisibility() == View.VISIBLE ? scene.imageView
				: scene.otherImageView;
		assertEquals(View.VISIBLE, shown.getVisibility());
		assertNotNull(shown.getDrawable());
	}

	private static Button pool(SceneActivity scene, String letter) {
		for (Button button : scene.poolButtons) {
			// Used buttons are hidden, so repeated calls for a letter such as the two Ps of APPLE
			// find different buttons.
			if (button.getVisibility() == View.VISIBLE && button.getText().toString().equals(letter)) {
				return button;
			}
		}
		throw new AssertionError("no " + letter + " in the pool");
	}

	private static void place(SceneActivity scene, String letters) {
		for (String letter : letters.split("")) {
			pool(scene, letter).performClick();
			// 300 ms after each click lets the letter's move finish before the next click.
			idle(300);
		}
	}

	/**
	 * Takes the next started intent and fails unless it targets the expected activity.
	 */
	private static Intent nextStarted(Activity activity, Class<?> expected) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** Finishes the screen that the scene started, with the result it set, as Android does. */
	private static void returnTo(SceneActivity scene, Intent request, Activity started) {
		// The started screen was built by the test, not by Android, so its result code has to be
		// handed back to the scene here.
		shadowOf(scene).receiveResult(request, shadowOf(started).getResultCode(), null);
		idle(500);
	}

	/**
	 * Opens the skip question from the scene and answers yes, which takes 300 coins and moves on a
	 * level.
	 */
	private static void skipWithYes(SceneActivity scene) {
		tap(scene.nextLevelButton);
		Intent request = nextStarted(scene, SkipLevelActivity.class);
		Activity ask = Robolectric.buildActivity(SkipLevelActivity.class, request).setup().get();
		ask.findViewById(R.id.btn_skip_yes).performClick();
		returnTo(scene, request, ask);
	}

	/** Places the missing letters of the word, and goes on from the success screen. */
	private static void solve(SceneActivity scene) {
		// Only letters for empty slots are placed, so letters already revealed by a hint are not
		// placed twice.
		String word = scene.word.replace(" ", ""), missing = "";
		for (int slot = 0; slot < word.length(); slot++) {
			missing += slots(scene).charAt(slot) == '_' ? word.substring(slot, slot + 1) : "";
		}
		place(scene, missing);
		// Completing the word is expected to start the success screen with the word, space
		// included.
		idle(100);
		Intent request = nextStarted(scene, SuccessActivity.class);
		SuccessActivity success = Robolectric.buildActivity(SuccessActivity.class, request).setup().get();
		assertEquals(scene.word, ((TextView) success.findViewById(R.id.success_word)).getText().toString());
		success.findViewById(R.id.btn_continue).performClick();
		assertTrue(success.isFinishing());
		// Continue finishes success; handing its result back lets the scene load the next level.
		returnTo(scene, request, success);
	}

	/**
	 * Level 2 is APPLE, shown as five empty slots over 16 pool letters that include all of
	 * APPLE's. A fresh game starts with 200 coins.
	 */
	@Test
	public void showsStoredLevelAsEmptySlotsAPoolOf16AndStartingCoinsOnce() {
		prefs.edit().putInt("Level", 2).commit();
		SceneActivity scene = startScene();
		assertEquals("APPLE", scene.word);
		assertEquals("2", scene.levelText.getText().toString());
		assertEquals("_____", slots(scene));
		assertEquals(16, visiblePool(scene).size());
		assertTrue(visiblePool(scene).containsAll(sortedLetters("APPLE")));
		assertEquals("200", scene.moneyText.getText().toString());
		assertShowsTheLogo(scene);
		// A scene built without the title's intent still shows a logo.
		assertShowsTheLogo(Robolectric.buildActivity(SceneActivity.class).setup().get());

		// Once a balance is stored the scene shows it: 50 here rather than another 200.
		prefs.edit().putInt("Money", 50).commit();
		assertEquals("50", startScene().moneyText.getText().toString());
	}

	@Test
	public void poolLettersFillSlotsFromTheLeftAndAFilledSlotGivesItsLetterBack() {
		SceneActivity scene = startScene();
		place(scene, "NI");
		assertEquals("NI__", slots(scene));
		scene.answerButtons[0].performClick();
		idle(300);
		assertEquals("_I__", slots(scene));
		assertEquals(15, visiblePool(scene).size());
		place(scene, "K");
		assertEquals("KI__", slots(scene));
	}

	/**
	 * Solving NIKE pays 5 coins on top of 200 and leaves the scene on level 2, APPLE, with empty
	 * slots and a full pool.
	 */
	@Test
	public void rightAnswerPaysFiveCoinsOpensSuccessAndShowsTheNextLevel() {
		SceneActivity scene = startScene();
		solve(scene);
		assertEquals(205, prefs.getInt("Money", 0));
		assertEquals("APPLE", scene.word);
		assertEquals("2", scene.levelText.getText().toString());
		assertEquals("_____", slots(scene));
		assertEquals(16, visiblePool(scene).size());
	}

	@Test
	public void solvingTheLastLevelStartsAgainFromLevelOneWithHintStateCleared() {
		// Level 5 is the last level, and hint state is seeded so the test can see that the wrap to
		// level 1 clears it.
		prefs.edit().putInt("Level", 5).putInt("HintLevelProcessed", 5).putInt("HintLastIndex", 2)
				.commit();
		SceneActivity scene = startScene();
		assertEquals("BURGER KING", scene.word);
		solve(scene);
		assertEquals("NIKE", scene.word);
		assertEquals(1, prefs.getInt("Level", 0));
		assertEquals(0, prefs.getInt("HintLevelProcessed", -1));
		assertEquals(0, prefs.getInt("HintLastIndex", -1));
	}

	/**
	 * NIEK fills all four slots with a wrong answer. Feedback shows at once, and 800 ms later it
	 * is hidden and K, placed last, is back in the pool. No coins are taken and no screen is
	 * started.
	 */
	@Test
	public void wrongFullAnswerShowsFeedbackAndGivesBackTheLetterPlacedLast() {
		SceneActivity scene = startScene();
		place(scene, "NIEK");
		assertEquals(View.VISIBLE, scene.feedbackLayout.getVisibility());
		idle(800);
		assertEquals("NIE_", slots(scene));
		assertEquals(View.INVISIBLE, scene.feedbackLayout.getVisibility());
		assertEquals(200, prefs.getInt("Money", 0));
		assertNull(shadowOf(scene).getNextStartedActivity());
	}

	/**
	 * A revealed letter costs 60 coins, 200 to 140. It goes into some slot with NIKE's letter for
	 * that slot, and that slot stops being clickable.
	 */
	@Test
	public void revealLetterPlacesARightLetterForSixtyCoinsOrOpensTheCoinShortScreen() {
		SceneActivity scene = startScene();
		tap(scene.revealLetterButton);
		idle(400);
		String shown = slots(scene);
		assertEquals(1, shown.replace("_", "").length());
		int slot = shown.indexOf(shown.replace("_", ""));
		assertEquals("NIKE".charAt(slot), shown.charAt(slot));
		assertFalse(scene.answerButtons[slot].isClickable());
		assertEquals("140", scene.moneyText.getText().toString());

		// At 59 coins, one short of the price, the coin-short screen opens with level 1 and
		// nothing is charged.
		prefs.edit().putInt("Money", 59).commit();
		tap(scene.revealLetterButton);
		Intent request = nextStarted(scene, NotEnoughCoinsActivity.class);
		assertEquals(1, request.getIntExtra("success_level", 0));
		assertEquals(59, prefs.getInt("Money", 0));
	}

	/**
	 * In COCA COLA, COCAC fills slots 0 to 4, so the hint must put a right letter from COCACOLA
	 * into one of slots 5 to 7, past the space.
	 */
	@Test
	public void letterHintKeepsTheRightLettersAfterTheSpace() {
		prefs.edit().putInt("Level", 3).commit();
		SceneActivity scene = startScene();
		assertEquals("COCA COLA", scene.word);
		place(scene, "COCAC");
		tap(scene.revealLetterButton);
		idle(400);
		String shown = slots(scene);
		assertTrue(shown, shown.startsWith("COCAC"));
		assertEquals(6, shown.replace("_", "").length());
		for (int slot = 5; slot < 8; slot++) {
			assertTrue(shown, shown.charAt(slot) == '_' || shown.charAt(slot) == "COCACOLA".charAt(slot));
		}
	}

	/**
	 * Removing letters costs 90 coins, 200 to 110, and leaves only NIKE's letters visible.
	 */
	@Test
	public void removeLettersHidesThePoolLettersNotInTheWordForNinetyCoins() {
		SceneActivity scene = startScene();
		tap(scene.removeLettersButton);
		assertEquals(sortedLetters("NIKE"), visiblePool(scene));
		assertEquals(110, prefs.getInt("Money", 0));

		// a hint letter after the space counts as found: only the letters still missing stay
		prefs.edit().putInt("Level", 3).putInt("SavedLevel", 3).putString("RevealedLetters", "0=6")
				.commit();
		scene = startScene();
		// The stored hint state opens the level with L in slot 6, so removing leaves the letters
		// of COCACOA: the word without that found L.
		assertEquals("______L_", slots(scene));
		tap(scene.removeLettersButton);
		assertEquals(sortedLetters("COCACOA"), visiblePool(scene));
	}

	/**
	 * Money and the coins flag are seeded together, so the scene keeps 700 coins and one yes
	 * brings them to 400 on level 2.
	 */
	@Test
	public void skipAsksThenTakes300CoinsAndShowsTheNextLevelOrKeepsTheLevelOnNo() {
		prefs.edit().putInt("Money", 700).putBoolean("CoinsInitialized", true).commit();
		SceneActivity scene = startScene();
		skipWithYes(scene);
		assertEquals("APPLE", scene.word);
		assertEquals(400, prefs.getInt("Money", 0));

		tap(scene.nextLevelButton);
		Intent request = nextStarted(scene, SkipLevelActivity.class);
		Activity ask = Robolectric.buildActivity(SkipLevelActivity.class, request).setup().get();
		// Back on the question counts as no: the level stays 2 and the coins stay 400.
		ask.onBackPressed();
		assertTrue(ask.isFinishing());
		returnTo(scene, request, ask);
		assertEquals("APPLE", scene.word);
		assertEquals(2, prefs.getInt("Level", 0));
		assertEquals(400, prefs.getInt("Money", 0));
	}

	/**
	 * The back button finishes the scene. The back key finishes it too, and the interstitial
	 * closes once while nothing is purchased. After ItemPurchased is set, the close count stays at
	 * 1.
	 */
	@Test
	public void leavingByTheBackButtonOrTheBackKeyShowsTheInterstitialUnlessPurchased() {
		final int[] shown = {0};
		SceneActivity scene = startScene();
		tap(scene.backButton);
		assertTrue(scene.isFinishing());

		scene = startScene();
		// interstitialAd is a static field of MyApplication, so this listener sees the ad the
		// scene shows.
		MyApplication.interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				shown[0]++;
			}
		});
		scene.onBackPressed();
		assertTrue(scene.isFinishing());
		assertEquals(1, shown[0]);

		prefs.edit().putBoolean("ItemPurchased", true).commit();
		idle(10);
		scene = startScene();
		scene.onBackPressed();
		assertTrue(scene.isFinishing());
		assertEquals(1, shown[0]);
	}

	/**
	 * Opens the options from the hint button, clicks one option, and hands its result code back to
	 * the scene.
	 */
	private static Activity chooseOption(SceneActivity scene, int button) {
		tap(scene.hintOptionsButton);
		Intent request = nextStarted(scene, HintOptionsActivity.class);
		Activity options = Robolectric.buildActivity(HintOptionsActivity.class, request).setup().get();
		options.findViewById(button).performClick();
		assertTrue(options.isFinishing());
		returnTo(scene, request, options);
		return options;
	}

	/**
	 * Letter costs 60 coins (200 to 140) and remove costs 90 (140 to 50). At 50 coins, letter
	 * shows a toast and places nothing, and remove charges nothing. The hint option opens
	 * HintActivity with level 1's two hints.
	 */
	@Test
	public void hintButtonOpensTheOptionsAndEachOptionDoesItsJob() {
		SceneActivity scene = startScene();
		chooseOption(scene, R.id.btn_option_letter);
		assertEquals(1, slots(scene).replace("_", "").length());
		assertEquals(140, prefs.getInt("Money", 0));

		chooseOption(scene, R.id.btn_option_remove);
		for (String letter : visiblePool(scene)) {
			assertTrue("NIKE".contains(letter));
		}
		assertEquals(50, prefs.getInt("Money", 0));

		chooseOption(scene, R.id.btn_option_letter);
		assertEquals("Not enough coins", ShadowToast.getTextOfLatestToast());
		assertEquals(1, slots(scene).replace("_", "").length());
		chooseOption(scene, R.id.btn_option_remove);
		assertEquals(50, prefs.getInt("Money", 0));

		chooseOption(scene, R.id.btn_option_hint);
		Intent hint = nextStarted(scene, HintActivity.class);
		assertEquals(Arrays.asList("A sportswear brand", "Its logo is a swoosh"),
				hint.getSerializableExtra("HintIntentKey"));
		assertEquals(1, hint.getIntExtra("hint_level", 0));
	}

	/**
	 * Back on the options leaves RESULT_CANCELED, so nothing is placed, charged or started.
	 */
	@Test
	public void optionsBackIsIgnored() {
		SceneActivity scene = startScene();
		tap(scene.hintOptionsButton);
		Intent request = nextStarted(scene, HintOptionsActivity.class);
		Activity options = Robolectric.buildActivity(HintOptionsActivity.class, request).setup().get();
		options.onBackPressed();
		returnTo(scene, request, options);
		assertEquals("____", slots(scene));
		assertEquals(200, prefs.getInt("Money", 0));
		assertNull(shadowOf(scene).getNextStartedActivity());
	}

	/**
	 * Each hint costs 10 coins, and the second is enabled only after the first is bought.
	 */
	@Test
	public void hintsCostTenCoinsEachAndStayBoughtForTheLevel() {
		SceneActivity scene = startScene();
		chooseOption(scene, R.id.btn_option_hint);
		Intent request = nextStarted(scene, HintActivity.class);
		HintActivity hints = Robolectric.buildActivity(HintActivity.class, request).setup().get();
		assertFalse(hints.hintButton2.isEnabled());
		hints.hintButton1.performClick();
		assertEquals("Hint: A sportswear brand", hints.hintText1.getText().toString());
		assertTrue(hints.hintButton2.isEnabled());
		assertEquals(190, prefs.getInt("Money", 0));

		// A new screen for the same level shows the first hint as bought and its button disabled.
		hints = Robolectric.buildActivity(HintActivity.class, request).setup().get();
		assertEquals("Hint: A sportswear brand", hints.hintText1.getText().toString());
		assertFalse(hints.hintButton1.isEnabled());
		hints.hintButton2.performClick();
		assertEquals("Hint: Its logo is a swoosh", hints.hintText2.getText().toString());
		assertEquals(180, prefs.getInt("Money", 0));

		prefs.edit().putInt("Money", 9).commit();
		// For level 2 nothing is bought yet. With 9 coins, one short of a hint, the purchase is
		// refused with a toast.
		request.putExtra("hint_level", 2);
		hints = Robolectric.buildActivity(HintActivity.class, request).setup().get();
		assertEquals("", hints.hintText1.getText().toString());
		assertFalse(hints.hintButton2.isEnabled());
		hints.hintButton1.performClick();
		assertEquals("Not enough coins", ShadowToast.getTextOfLatestToast());
		assertEquals("", hints.hintText1.getText().toString());
		assertEquals(9, prefs.getInt("Money", 0));
	}

	/**
	 * Reveal and remove bring the coins to 50. Destroying and restarting the scene brings back the
	 * same slots, pool and balance, and the revealed letter stays in its slot when clicked.
	 */
	@Test
	public void boughtLetterAndRemovedLettersSurviveLeavingTheLevelAndGoWithIt() {
		SceneActivity scene = startScene();
		tap(scene.revealLetterButton);
		idle(400);
		tap(scene.removeLettersButton);
		String shown = slots(scene);
		ArrayList<String> pool = visiblePool(scene);
		controller.pause().stop().destroy();

		scene = startScene();
		assertEquals(shown, slots(scene));
		assertEquals(pool, visiblePool(scene));
		assertEquals(50, prefs.getInt("Money", 0));
		int slot = shown.indexOf(shown.replace("_", ""));
		scene.answerButtons[slot].performClick();
		idle(300);
		assertEquals(shown, slots(scene));

		prefs.edit().putInt("Money", 200).commit();
		solve(scene);
		// After NIKE is solved, a restart shows APPLE empty with a full pool, so the saved hint
		// state went with level 1.
		controller.pause().stop().destroy();
		scene = startScene();
		assertEquals("APPLE", scene.word);
		assertEquals("_____", slots(scene));
		assertEquals(16, visiblePool(scene).size());
	}

	/**
	 * Three reveals on NIKE lock three slots. After the skip to APPLE no lock remains, so each of
	 * slots 0 to 3 hands its placed letter back.
	 */
	@Test
	public void afterASkipEverySlotOfTheNewLevelGivesBackThePlayersLetter() {
		prefs.edit().putInt("Money", 1000).putBoolean("CoinsInitialized", true).commit();
		SceneActivity scene = startScene();
		for (int i = 0; i < 3; i++) {
			tap(scene.revealLetterButton);
			idle(400);
		}
		skipWithYes(scene);
		assertEquals("APPLE", scene.word);
		place(scene, "APPL");
		for (int slot = 0; slot < 4; slot++) {
			scene.answerButtons[slot].performClick();
			idle(300);
		}
		assertEquals("_____", slots(scene));
	}

	/**
	 * Without the Twitter app, its button opens a twitter.com share link with the answer masked as
	 * underscores and its letter count.
	 */
	@Test
	public void shareButtonsAskForStorageThenShareTheMaskedAnswerOrOfferToInstallInstagram() {
		SceneActivity scene = startScene();
		tap(scene.twitterButton);
		Intent web = shadowOf(scene).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertTrue(web.getDataString(), web.getDataString().startsWith("http://twitter.com/share?")
				&& web.getDataString().contains("_ _ _ _ ") && web.getDataString().contains("(4 letters)"));

		PackageInfo twitter = new PackageInfo();
		twitter.packageName = "com.twitter.android";
		twitter.applicationInfo = new ApplicationInfo();
		twitter.applicationInfo.packageName = twitter.packageName;
		shadowOf(scene.getPackageManager()).installPackage(twitter);
		// Android shows one permission request at a time, so only the first tap starts one
		for (View share : Arrays.asList(scene.facebookButton, scene.instagramButton, scene.twitterButton)) {
			Object asked = shadowOf(scene).getLastRequestedPermission();
			tap(share);
			assertNotSame(asked, shadowOf(scene).getLastRequestedPermission());
			assertTrue(Arrays.asList(shadowOf(scene).getLastRequestedPermission().requestedPermissions)
					.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
			// Clears the permission-request starts so that later checks see only new intents.
			for (Intent started; (started = shadowOf(scene).getNextStartedActivity()) != null;) {
				assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started.getAction());
			}
		}
		// No dialog appeared while storage permission was missing.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// With storage granted, Instagram is not installed, so an install dialog appears and its
		// positive button opens the store page.
		shadowOf(RuntimeEnvironment.getApplication())
				.grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		tap(scene.instagramButton);
		AlertDialog install = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Application Not Installed", shadowOf(install).getTitle().toString());
		install.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(10);
		assertEquals("market://details?id=com.instagram.android",
				shadowOf(scene).getNextStartedActivity().getDataString());

		// Facebook shares through a chooser whose text masks the word and does not contain NIKE.
		tap(scene.facebookButton);
		Intent chooser = shadowOf(scene).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT))
				.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.contains("_ _ _ _ ") && text.contains("(4 letters)"));
		assertFalse(text.contains("NIKE"));

		// level 2 reached from the title screen keeps its logo in the first view
		prefs.edit().putInt("Level", 2).commit();
		scene = startScene();
		tap(scene.facebookButton);
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(scene).getNextStartedActivity().getAction());
		// With the Twitter app installed, the share targets its package and carries an image
		// stream.
		tap(scene.twitterButton);
		Intent app = (Intent) shadowOf(scene).getNextStartedActivity()
				.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("com.twitter.android", app.getPackage());
		assertNotNull(app.getParcelableExtra(Intent.EXTRA_STREAM));
	}
}
