/*
 * Main menu screen that loads the shared preferences, applies a custom font to its four buttons
 * and routes each button to its destination. The shop button opens InAppActivity. The play and
 * leaderboard buttons first show the shared interstitial ad unless "ItemPurchased" is set, then
 * start SceneActivity or Leaderboards. The rate button opens the store listing. onResume re-reads
 * the purchase flag, so a purchase made while another screen was on top takes effect here. Back
 * press keeps showing a RateDialog until "AppIsRated" is stored as true.
 */
package com.ln.guesslogo.logosbrand.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.sang.quizgame.logo2018.R;

public class MainActivity extends Activity {
	Button shopButton, playButton, leaderboardButton, rateButton;
	SharedPreferences prefs;
	/**
	 * Cached copy of the "ItemPurchased" preference. It is read in onCreate and again in onResume,
	 * and it decides whether the play and leaderboard handlers show an interstitial.
	 */
	boolean itemPurchased;
	public boolean purchasePending = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main_n);

		// This is the same preferences file that MyApplication and NotEnoughCoinsActivity open, so
		// keys such as "ItemPurchased" and "Money" are shared between them.
		prefs = getSharedPreferences("What'stheRestaurant?",
				Context.MODE_PRIVATE);

		itemPurchased = prefs.getBoolean("ItemPurchased", false);

		Typeface typeface = Typeface.createFromAsset(getAssets(),
				"Font/Luck.ttf");

		shopButton = (Button) findViewById(R.id.shop);
		shopButton.setSoundEffectsEnabled(false);

		// A touch listener is used instead of a click listener so the background can be dimmed to
		// alpha 128 (about half of 255) while pressed. It is restored and the shop is opened on
		// release. Returning true consumes every event, so no click is dispatched.
		shopButton.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN)
					shopButton.getBackground().setAlpha(128);
				else if (event.getAction() == MotionEvent.ACTION_UP) {
					shopButton.getBackground().setAlpha(255);
					Intent shopIntent = new Intent(MainActivity.this,
							InAppActivity.class);
					// Request code 5. Any purchase state changed in the shop is picked up on
					// return through onResume re-reading the preference.
					startActivityForResult(shopIntent, 5);
				}
				return true;
			}
		});
		playButton = (Button) findViewById(R.id.play);
		leaderboardButton = (Button) findViewById(R.id.leaderboard);
		rateButton = (Button) findViewById(R.id.rate);

		leaderboardButton.setTypeface(typeface);
		rateButton.setTypeface(typeface);

		playButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// if the user hasn't purchased the special item, run an ad
				if (!itemPurchased) {
					MyApplication.interstitialAd.show();

				}

				Intent gameIntent = new Intent(MainActivity.this,
						SceneActivity.class);
				gameIntent.putExtra("first", true);
				// With CLEAR_TOP, if a SceneActivity already runs in this task, the activities
				// above it are closed instead of a second SceneActivity being stacked.
				gameIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(gameIntent);

				// Called right after startActivity so these enter and exit animations replace the
				// default transition.
				overridePendingTransition(R.anim.animation, R.anim.animation2);

			}
		});
		leaderboardButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// if the user hasn't purchased the special item, run an ad
				if (!itemPurchased) {
					MyApplication.interstitialAd.show();
				}

				Intent leaderboardIntent = new Intent(
						MainActivity.this, Leaderboards.class);
				startActivity(leaderboardIntent);
				overridePendingTransition(R.anim.animation, R.anim.animation2);

			}
		});

		rateButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String appPackage = getPackageName();
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// The URL is built from the runtime package name, so it always points at this
				// app's listing. ACTION_VIEW lets whichever app handles the link open it.
				intent.setData(Uri.parse("https://play.google.com/store/apps/details?id="
						+ appPackage));
				startActivity(intent);

			}
		});

		shopButton.setTypeface(typeface);
		playButton.setTypeface(typeface);

	}

	@Override
	public void onBackPressed() {

		// Until "AppIsRated" is true, back press only constructs a RateDialog and does not finish
		// this activity.
		boolean appIsRated = prefs.getBoolean("AppIsRated", false);

		if (appIsRated == false) {
			// The Holo dialog theme only exists from API 11 (Honeycomb), so older devices pass 0
			// instead.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

				new RateDialog(MainActivity.this,
						android.R.style.Theme_Holo_Dialog_NoActionBar);
			} else {
				new RateDialog(MainActivity.this, 0);
			}
		} else {
			MainActivity.this.finish();
		}

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

	}

	@Override
	protected void onResume() {
		Log.d("MainActivity", "onResume");
		super.onResume();

		// refresh the purchase state
		itemPurchased = prefs.getBoolean("ItemPurchased", false);
		// Re-read on every resume so a purchase completed in InAppActivity stops the ads as soon
		// as the menu is visible again.
		purchasePending = false;

	}

}
