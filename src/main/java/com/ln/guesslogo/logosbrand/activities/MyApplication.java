/*
 * Application subclass that sets up ads and level data once per process, before any activity runs.
 * It initializes Mobile Ads, loads an interstitial into a static field that activities show
 * directly, and loads a rewarded video with itself as listener. Each ad type is reloaded after it
 * closes, so the next show can find a fresh ad. It also reads assets/levels.txt line by line and
 * hands the lines and their count to BillingHelper's static setters. A completed rewarded video
 * adds 30 to the "Money" preference.
 */
package com.ln.guesslogo.logosbrand.activities;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.ln.guesslogo.logosbrand.model.BillingHelper;
import com.sang.quizgame.logo2018.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class MyApplication extends Application implements
		RewardedVideoAdListener {

	public BillingHelper levelManager;
	SharedPreferences prefs;
	AdRequest adRequest;
	/**
	 * Static so activities can call MyApplication.interstitialAd.show(). It is assigned in
	 * onCreate, which runs before any activity is created.
	 */
	public static InterstitialAd interstitialAd;
	/**
	 * Private, so other classes reach it only through showRewardedVideo.
	 */
	private static RewardedVideoAd rewardedVideoAd;

	@Override
	public void onCreate() {
		super.onCreate();
		prefs = getSharedPreferences("What'stheRestaurant?",
				Context.MODE_PRIVATE);
		// initialize the admob sdk
		MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

		adRequest = new AdRequest.Builder().build();
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(R.string.inter));
		interstitialAd.loadAd(adRequest);

		rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
		rewardedVideoAd.setRewardedVideoAdListener(this);
		loadRewardedVideo();

		// An interstitial can be shown only once per load, so each close triggers a new request.
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				reloadInterstitial();
			}
		});

		try {
			BufferedReader br = new BufferedReader(new InputStreamReader(
					getAssets().open("levels.txt")));
			String line;
			ArrayList<String> levelStrings = new ArrayList<String>();
			while ((line = br.readLine()) != null) {
				// Removes every "level=" occurrence; for example "level=apple" becomes "apple".
				// Lines without the prefix, including empty ones, are kept as they are, so the
				// count equals the file's line count.
				line = line.replace("level=", "");
				levelStrings.add(line);
			}
			br.close();
			BillingHelper.setLevels(levelStrings);
			BillingHelper.setLevelCount(levelStrings.size());

		} catch (Exception e) {

			e.printStackTrace();
		}

	}
	
	private void loadRewardedVideo() {
		rewardedVideoAd.loadAd(getResources().getString(R.string.reward_video),
				new AdRequest.Builder().build());
	}

	@Override
	public void onRewarded(RewardItem rewardItem) {
		SharedPreferences.Editor editor = prefs.edit();
		// Adds 30 to the stored balance, starting from 0 if none is stored: 0 becomes 30 and 45
		// becomes 75. commit writes synchronously.
		int newAmount = prefs.getInt("Money", 0) + 30;
		editor.putInt("Money", newAmount);
		editor.commit();
		Toast.makeText(getApplicationContext(), "Congratulation, you got 30 coin",
				Toast.LENGTH_LONG).show();
	}

	@Override
	public void onRewardedVideoAdLeftApplication() {
		
	}

	@Override
	public void onRewardedVideoAdClosed() {
		// Loads the next video after one closes, so a later showRewardedVideo call can succeed.
		loadRewardedVideo();
	}

	@Override
	public void onRewardedVideoAdFailedToLoad(int errorCode) {
		
	}

	@Override
	public void onRewardedVideoAdLoaded() {
		Toast.makeText(getApplicationContext(), "video loaded",
				Toast.LENGTH_LONG).show();
	}

	@Override
	public void onRewardedVideoAdOpened() {
		
	}

	@Override
	public void onRewardedVideoStarted() {
		
	}
	
	public static void showRewardedVideo(){
		// Does nothing when no video is loaded yet. The failed-to-load callback does not retry, so
		// after a failure this stays a no-op until a new load succeeds.
		if(rewardedVideoAd.isLoaded())
			rewardedVideoAd.show();
			
	}
	private void reloadInterstitial(){
		AdRequest request = new AdRequest.Builder().build();
		interstitialAd.loadAd(request);
	}
}
