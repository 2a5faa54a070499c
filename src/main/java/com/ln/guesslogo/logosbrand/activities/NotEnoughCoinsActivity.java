/*
 * Dialog-like screen that dims the activity behind it and offers a shop button and a cancel
 * button. Entry animations run in onCreate. Shop, cancel and back all call animateTransition,
 * which slides the buttons out and, 300 ms later, the remaining views. The end of the panel's
 * slide-down animation is what finishes the activity. Back press also resets level, hint and
 * progress preferences when the level passed in "success_level" is above the stored "NoLevels".
 * Every sound goes through one MediaPlayer that is reset for each sound and released in onDestroy.
 */
package com.ln.guesslogo.logosbrand.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sang.quizgame.logo2018.R;

public class NotEnoughCoinsActivity extends Activity {
	Button shopButton;
	Button cancelShopButton;
	ImageView congratsImage;
	/**
	 * Several of these animations get listeners that hide their view when they end.
	 * slideDownFromMid's listener also finishes the activity, so the exit sequence must start it
	 * for the screen to close.
	 */
	Animation slideUpFromMid, slideDown, slideDownFromMid,
			slideFadeLeft, slideFromRight, slideToRightFromMid, slideRightBit,
			slideFadeRight;
	Animation levelFailedSlideDown, levelFailedSlideUp;
	Animation slideToMid, slideFromLeft;
	TextView levelFailedText;
	LinearLayout alertLayout;
	TextView failureNote;
	int successLevel;
	SharedPreferences prefs;
	String label;
	private MediaPlayer player;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		player = new MediaPlayer();

		setContentView(R.layout.activity_nt_enough_coins);
		// Together with FLAG_DIM_BEHIND, this darkens the window beneath to a 0.6 dim level.
		getWindow().getAttributes().dimAmount = 0.6f;
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

		prefs = getSharedPreferences("What'stheRestaurant?",
				Context.MODE_PRIVATE);
		// getExtras() must not be null here; an Intent without extras throws. If the bundle lacks
		// "success_level", getInt returns 0.
		successLevel = getIntent().getExtras().getInt("success_level");
		label = getIntent().getStringExtra("Label_");
		alertLayout = (LinearLayout) findViewById(R.id.bs_alert_);

		slideUpFromMid = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.slide_up_from_mid);
		slideDown = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.slide_down);
		slideRightBit = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.slide_right_bit_1);
		slideToRightFromMid = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.slide_to_right_from_mid);
		// These load the same resources as slideDown and slideUpFromMid but as separate instances,
		// so the listener on levelFailedSlideUp affects only levelFailedText and each view runs
		// its own animation object.
		levelFailedSlideDown = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.slide_down);
		levelFailedSlideUp = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.slide_up_from_mid);
		slideToMid = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.slide_to_mid);
		slideDownFromMid = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.slide_down_from_mid);
		slideFadeLeft = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.slide_f_left);
		slideFadeRight = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.slide_f_right);
		slideFromRight = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.slide_from_right);
		slideFromLeft = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.slide_from_left);

		// Started on alertLayout by animateTransition. This is the only place in this class that
		// calls finish.
		slideDownFromMid.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				alertLayout.setVisibility(View.INVISIBLE);
				NotEnoughCoinsActivity.this.finish();
			}
		});
		slideFadeLeft.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				shopButton.setVisibility(View.INVISIBLE);

			}
		});
		slideFadeRight.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				cancelShopButton.setVisibility(View.INVISIBLE);
			}
		});
		slideUpFromMid.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {

				// congratsImage is assigned in animateTransition before slideUpFromMid is started
				// there, so it is set by the time this runs.
				congratsImage.setVisibility(View.INVISIBLE);

			}
		});
		levelFailedSlideUp.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				levelFailedText.setVisibility(View.INVISIBLE);

			}
		});

		ImageView congratsText = (ImageView) findViewById(R.id.congrats_word);
		Typeface typeface = Typeface.createFromAsset(
				NotEnoughCoinsActivity.this.getAssets(),
				"Font/Helvetica_0.otf");
		levelFailedText = (TextView) findViewById(R.id.level_failed_tv);
		failureNote = (TextView) findViewById(R.id.failure_note);
		failureNote.setTypeface(typeface);
		shopButton = (Button) findViewById(R.id.btn_shop);
		shopButton.setSoundEffectsEnabled(false);

		// Uses the same press-dimming pattern as the main menu. On release it plays the tap sound
		// (kind 4), starts the exit animation and opens the shop with request code 5. This
		// activity finishes once its panel animation ends.
		shopButton.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN)
					shopButton.getBackground().setAlpha(128);
				else if (event.getAction() == MotionEvent.ACTION_UP) {
					playSound(4);
					shopButton.getBackground().setAlpha(255);
					NotEnoughCoinsActivity.this.animateTransition();
					Intent shopIntent = new Intent(
							NotEnoughCoinsActivity.this,
							InAppActivity.class);
					startActivityForResult(shopIntent, 5);
				}
				return true;
			}
		});

		cancelShopButton = (Button) findViewById(R.id.btn_cancel_shop);
		cancelShopButton.setSoundEffectsEnabled(false);

		// Cancel only starts the exit animation; the activity closes when slideDownFromMid ends.
		cancelShopButton.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN)
					cancelShopButton.getBackground().setAlpha(128);
				else if (event.getAction() == MotionEvent.ACTION_UP) {
					playSound(4);
					cancelShopButton.getBackground().setAlpha(255);
					NotEnoughCoinsActivity.this.animateTransition();

				}
				return true;
			}
		});

		// getNoLevels returns -1 when "NoLevels" was never stored.
		Log.e("level", successLevel + "  getLevelsNumber:   "
				+ NotEnoughCoinsActivity.this.getNoLevels());
			{
				alertLayout.startAnimation(slideToMid);
				congratsText.startAnimation(slideDown);
				levelFailedText.startAnimation(levelFailedSlideDown);
				shopButton.startAnimation(slideFromRight);
				cancelShopButton.startAnimation(slideFromLeft);
			}
		

	}

	/**
	 * kind selects the sound: 1 letter tap, 4 tap, 2 fail, any other value success. Nothing plays
	 * when "sound_setting" is false; it defaults to true.
	 */
	private void playSound(int kind) {
		if (prefs.getBoolean("sound_setting", true)) {

			// stop and reset return the shared player to the idle state, which setDataSource
			// requires before a new source can be set.
			player.stop();
			player.reset();
			AssetFileDescriptor afd;
			if (kind == 1) {
				// Only kind 1 is guarded; if opening its resource throws, the method returns
				// silently.
				try {
					afd = getResources().openRawResourceFd(R.raw.letter_tap);
				} catch (IllegalStateException e) {
					e.printStackTrace();
					return;
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}
			} else if (kind == 4) {
				afd = getResources().openRawResourceFd(R.raw.tap);
			} else if (kind == 2) {
				// kind 2 is the failure sound, anything else the success sound
				afd = getResources().openRawResourceFd(R.raw.fail);
			} else {
				afd = getResources().openRawResourceFd(R.raw.success);
			}

			// prepare runs synchronously. Any error while setting, preparing or starting is
			// swallowed, so that sound is simply skipped.
			try {

				player.setDataSource(afd.getFileDescriptor(),
						afd.getStartOffset(), afd.getLength());
				afd.close();

				player.prepare();
				player.start();
			} catch (Exception e) {
			}
		}
	}

	private int getNoLevels() {
		return prefs.getInt("NoLevels", -1);
	}

	public void saveLevel(int newLevel) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("Level", newLevel);
		editor.commit();

	}

	@Override
	public void onBackPressed() {
        // if all levels completed, go back to first level
		if (getNoLevels() > 0 && successLevel > getNoLevels()) {
			// successLevel is the level still being played, so only a level past the count (a
			// skipped last level) resets the level to 1 and clears the hint and progress state.
			saveLevel(1);
			// reset the hint state
			setHintLastIndex(0);
			setHintLevelProcessed(0);
			resetProgress();
			NotEnoughCoinsActivity.this.animateTransition();
		} else {
			NotEnoughCoinsActivity.this.animateTransition();
		}

	}

	public void setHintLevelProcessed(int input) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("HintLevelProcessed", input);
		editor.commit();
	}

	public void setHintLastIndex(int input) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("HintLastIndex", input);
		editor.commit();
	}

	private void resetProgress() {

		// clear saved incomplete progress
		SharedPreferences.Editor editor = prefs.edit();
		// All three values go in one commit, so they are written together.
		editor.putString("RemovedLetters", "");
		editor.putString("RevealedLetters", "");
		editor.putInt("SavedLevel", -1);
		editor.commit();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the single player after the activity is gone; it must not be used after this.
		player.release();

	}


	/**
	 * Exit sequence. The buttons fade out sideways at once, and slideFadeLeft and slideFadeRight
	 * hide them when they end. After 300 ms the image, panel, note and text animate away, and the
	 * panel's animation end finishes the activity.
	 */
	private void animateTransition() {
		shopButton.startAnimation(slideFadeLeft);
		cancelShopButton.startAnimation(slideFadeRight);
		congratsImage = (ImageView) NotEnoughCoinsActivity.this
				.findViewById(R.id.congrats_word);

		// A Handler created on the UI thread posts to the main looper, so the delayed animations
		// start on the UI thread.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				congratsImage.startAnimation(slideUpFromMid);
				alertLayout.startAnimation(slideDownFromMid);
				failureNote.startAnimation(slideDown);
				levelFailedText.startAnimation(levelFailedSlideUp);
			}
		}, 300);

	}

}
