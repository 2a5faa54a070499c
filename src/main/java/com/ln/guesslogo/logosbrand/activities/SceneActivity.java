/*
 * Runs one level of a logo-guessing puzzle: it shows the level's logo, a pool of up to sixteen
 * letter buttons and one answer slot per letter of the word, and moves letters between pool and
 * slots as the player taps. Level, coins, sound setting and hint progress live in
 * SharedPreferences, reached through the static prefs field. onCreate wires the views, animation
 * chains and hint and share buttons, then loadLevel picks the word, loadLevelImage shows its image
 * and buildLetterButtons lays out the buttons before saved hint progress is replayed.
 * selectPoolLetter and removeLetter keep answerState, slotToPool and filledCount in step. When
 * every slot is filled the answer is checked, and a correct one opens the success screen, whose
 * return under request 7 loads the next level.
 */
package com.ln.guesslogo.logosbrand.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import com.ln.guesslogo.logosbrand.model.BillingHelper;
import com.ln.guesslogo.logosbrand.model.LayoutSizes;
import com.ln.guesslogo.logosbrand.util.LayoutSizesFactory;
import com.sang.quizgame.logo2018.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class SceneActivity extends Activity {
	/**
	 * Static so that the static addMoney can reach it. onCreate and loadLevel assign it, so
	 * addMoney works only after an instance has done so. Keys read or written here include Money,
	 * CoinsInitialized, Level, NoLevels, ItemPurchased, sound_setting, next_level and the three
	 * saved-hint keys.
	 */
	public static SharedPreferences prefs;
	/**
	 * A 1-based level. loadLevel reads it from the stored Level and caps it at the level count,
	 * and word is taken from index level - 1 of BillingHelper.getWords().
	 */
	int level;
	/**
	 * The answer as stored, possibly several words separated by spaces. Spaces get no answer slot,
	 * so slot counts and hint lookups use word.replace(" ", "").
	 */
	String word;
	/**
	 * Declared final with a constant initializer, which makes it a constant that
	 * onRequestPermissionsResult can use as a case label. It is the code sent with the storage
	 * permission request.
	 */
	public final int requestCode = 1001;
	/**
	 * The letters on the pool buttons, from BillingHelper.getPoolLetters of the word without
	 * spaces. Pool button i shows poolLetters[i] upper-cased, and the hint replay in onCreate
	 * matches letters against this array by index.
	 */
	String[] poolLetters;
	/**
	 * BillingHelper.splitWord(word), with spaces kept as " " entries. The share captions and the
	 * row layout walk it, while slot indices skip its spaces.
	 */
	String[] answerLetters;
	int poolButtonSize, letterButtonSize;
	/**
	 * poolStartX is the left offset that centres the eight-button pool rows; buildLetterButtons
	 * recomputes it for each level.
	 */
	int poolStartX, answerStartX;
	/**
	 * The sixteen pool buttons are created once and reused across levels. answerButtons is rebuilt
	 * for each level with one button per non-space letter, and its index is the slot number.
	 */
	Button[] poolButtons, answerButtons;
	RelativeLayout poolLayout;
	/**
	 * Shown when a full answer is wrong; the end of removeLetter's animation hides it again.
	 */
	RelativeLayout feedbackLayout;
	/**
	 * The number of slots that have a pool button mapped in slotToPool. The end of
	 * selectPoolLetter's animation adds one, removeLetter subtracts one, and reaching
	 * answerButtons.length triggers the answer check.
	 */
	int filledCount = 0;
	/**
	 * The letter in each slot: null if the slot was never filled on this level, "" once
	 * removeLetter has emptied it. selectPoolLetter sets it at once, before its animation ends, so
	 * fillNextSlot never hands out a slot that is already taken.
	 */
	String[] answerState;
	/**
	 * Filled by measureRoot when the window gains focus, since the root layout has no size before
	 * it is laid out.
	 */
	public int rootWidth, rootHeight;

	public boolean wasPaused;

	RelativeLayout rootLayout;
	boolean resumed;
	/**
	 * Created with the activity on the main thread, so runnables posted to it, such as
	 * revealRunnable, run on the UI thread.
	 */
	Handler handler = new Handler();

	/**
	 * Runs after a correct answer. It opens SuccessActivity under request 7 with the solved word
	 * and level, and first stores level + 1, so that loadLevel in the request-7 result handler
	 * picks up the next word.
	 */
	private Runnable revealRunnable = new Runnable() {
		@Override
		public void run() {
			Intent returnIntent = new Intent(getContextActivity(),
					 SuccessActivity.class);
			returnIntent.putExtra("success_word", word);
			returnIntent.putExtra("success_level", getLevel());
			returnIntent.putExtra("Label_", word);
			setLevel(getLevel() + 1);
			startActivityForResult(returnIntent, 7);

		}

	};

	/**
	 * The order in onCreate matters. prefs and setupDisplay come first, loadLevel runs before
	 * loadLevelImage and buildLetterButtons, and initResizer and the size bucket are set before
	 * buildLetterButtons. Saved hint progress is replayed only after the buttons exist.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		wasPaused = false;
		// When the "first" extra is true, loadLevelImage puts the first image into imageView
		// whatever the level's parity, and then clears this flag.
		fromFirstLaunch = getIntent().getBooleanExtra("first", false);
		player = new MediaPlayer();
		navigatingToMain = false;
		app = (MyApplication) getApplicationContext();

		prefs = getSharedPreferences("What'stheRestaurant?",
				Context.MODE_PRIVATE);

		setContentView(R.layout.activity_scene);
		// Fills screenWidthPx and screenHeight, which buildLetterButtons uses to centre the answer
		// rows and place them vertically.
		setupDisplay();

		rootLayout = (RelativeLayout) findViewById(R.id.rl_);

		moneyButton = (Button) findViewById(R.id.layout_money_btn);
		levelText = (TextView) findViewById(R.id.scene_level);

		levelLayout = (RelativeLayout) findViewById(R.id.scene_level_rl);
		backButton = (Button) findViewById(R.id.scene_back);

		watchVideoView = (ImageView) findViewById(R.id.watch_video);
		watchVideoView.setSoundEffectsEnabled(false);
		watchVideoView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Sound 4 is the plain tap sound in playSound. The control opens InAppActivity
				// under request 5, and on return onActivityResult refreshes the coin label.
				playSound(4);
				moneyButton.getBackground().setAlpha(255);
								startActivityForResult(new Intent(getContextActivity(),
									InAppActivity.class), 5);

			}
		});

		moneyText = (TextView) findViewById(R.id.layout_money);
		moneyText.setSoundEffectsEnabled(false);

		// The touch handlers in this class show a pressed look by dimming the background to alpha
		// 128 on ACTION_DOWN, and they act on ACTION_UP. Returning true consumes the gesture, so
		// no separate click is delivered.
		moneyText.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					moneyButton.getBackground().setAlpha(128);
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					playSound(4);
					moneyButton.getBackground().setAlpha(255);
										startActivityForResult(new Intent(getContextActivity(),
											InAppActivity.class), 5);

				}
				
				return true;
			}
		});

		rightLayout = (LinearLayout) findViewById(R.id.layout_image_rightside);
		leftLayout = (LinearLayout) findViewById(R.id.layout_image_leftside);

		// Each Animation is loaded once and keeps a single listener. The chains below therefore
		// depend on starting these same instances, not fresh ones.
		slideInRight = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.slide_from_right);
		slideInLeft = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.slide_from_left);
		slideOutLeft = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.slide_to_left_from_mid);
		slideOutRight = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.slide_to_right_from_mid);
		fadeInBackground = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.anim_right_to_mid);
		fadeOutBackground = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.slide_to_right_from_mid);
		poolSlideDown = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.slide_down_from_mid);
		buttonsSlideDown = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.slide_down);
		moneySlideIn = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.slide_down);
		levelSlideIn = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.slide_down);
		backSlideDown = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.slide_down);
		moneySlideDown = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.slide_down);
		levelSlideDown = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.slide_down);
		hideSlideUp = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.slide_up);
		actionBarSlideUp = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.slide_up);
		actionBarSlideDown = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.slide_down);
		poolSlideIn = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.slide_to_mid);
		boxSlideIn = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.slide_right1);
		boxSlideOut = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.slide_to_left_from_mid);



		actionBar = (RelativeLayout) findViewById(R.id.layout_actionbar);

		imageView = (ImageView) findViewById(R.id.image_view);
		otherImageView = (ImageView) findViewById(R.id.image_view_other);
		backgroundImageView = (ImageView) findViewById(R.id.image_view_background);

		boxLayout = (RelativeLayout) findViewById(R.id.box1);
		poolLayout = (RelativeLayout) findViewById(R.id.poollayout);
		Log.v("anim_background_left", "here i am pool " +poolLayout.getHeight());
		poolHeight= poolLayout.getHeight()	;
		// These three calls start the entrance. The end of boxSlideIn slides both side panels in.
		// The end of actionBarSlideDown slides the header controls in, and their animations bring
		// in the level label, back button and coin text.
		boxLayout.startAnimation(boxSlideIn);
		actionBar.startAnimation(actionBarSlideDown);
		poolLayout.startAnimation(poolSlideIn);

		fadeInBackground
				.setAnimationListener(new AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
						backgroundImageView.setVisibility(View.VISIBLE);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {

					}

				});
		
		// When the coin button's slide ends, the coin text starts its own slide, and the start of
		// that slide makes the text visible.
		moneySlideDown
		.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				moneyText.startAnimation(moneySlideIn);
			}
		});

backSlideDown
		.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				backButton.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {

			}

		});

// When the level box has slid in, the level number and the back button slide in after it, each
// made visible at the start of its animation.
levelSlideDown
.setAnimationListener(new AnimationListener() {
	@Override
	public void onAnimationStart(Animation animation) {
		
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		levelText.startAnimation(levelSlideIn);
		backButton.startAnimation(backSlideDown);
	}
});

// Used by slideOutRight; the background image is hidden only once this slide finishes.
fadeOutBackground
.setAnimationListener(new AnimationListener() {
	@Override
	public void onAnimationStart(Animation animation) {
		
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		backgroundImageView.setVisibility(View.INVISIBLE);
	}
});
moneySlideIn
		.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				moneyText.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {

			}

		});

levelSlideIn
.setAnimationListener(new AnimationListener() {

	@Override
	public void onAnimationStart(Animation animation) {
		levelText.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {

	}

});

actionBarSlideDown
		.setAnimationListener(new AnimationListener() {


			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				watchVideoView.startAnimation(buttonsSlideDown);
				levelLayout.startAnimation(levelSlideDown);
				moneyButton.startAnimation(moneySlideDown);
			}
		});


		// Exit chain: as the left panel slides out, the box makes a short slide (boxSlideInBit).
		// The end of that starts boxSlideOut, whose end hides the box and calls goToMain.
		slideOutLeft.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				// boxSlideInBit is assigned near the end of onCreate. This listener runs only when
				// the animation starts, after onCreate has returned, so the field is set by then.
				boxLayout.startAnimation(boxSlideInBit);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				leftLayout.setVisibility(View.GONE);
			}

		});

		slideOutRight.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				backgroundImageView.startAnimation(fadeOutBackground);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				rightLayout.setVisibility(View.GONE);
			}

		});

		poolSlideIn.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				poolLayout.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
			}

		});

		// Once the header controls have slid up they are all hidden. The action bar then slides up
		// itself and is hidden when that slide ends.
		hideSlideUp.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				watchVideoView.setVisibility(View.INVISIBLE);
				moneyText.setVisibility(View.INVISIBLE);
				levelText.setVisibility(View.INVISIBLE);
				backButton.setVisibility(View.INVISIBLE);
				levelLayout.setVisibility(View.INVISIBLE);
				moneyButton.setVisibility(View.INVISIBLE);
				actionBar.startAnimation(actionBarSlideUp);
			}

		});

		poolSlideDown.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				poolLayout.setVisibility(View.INVISIBLE);
			}

		});
		
		// Makes the three header controls visible as their slide starts, so they appear moving in
		// rather than popping up at the end.
		buttonsSlideDown.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				watchVideoView.setVisibility(View.VISIBLE);
				levelLayout.setVisibility(View.VISIBLE);
				moneyButton.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {

			}

		});

		actionBarSlideUp.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				actionBar.setVisibility(View.INVISIBLE);
			}

		});

		slideInLeft.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				leftLayout.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				Log.v("ABC", "here i am " + leftLayout.getWidth());
			}

		});

		slideInRight.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				rightLayout.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {

			}

		});
		backButton.setSoundEffectsEnabled(false);
		if (backButton != null) {
			// On ACTION_UP the back button finishes the activity with the exit transition. The
			// alpha is left dimmed because the screen is closing.
			backButton.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						backButton.getBackground().setAlpha(128);
					} else if (event.getAction() == MotionEvent.ACTION_UP) {
						playSound(4);
						SceneActivity.this.finish();
						overridePendingTransition(R.anim.animation_exit0,
								R.anim.animation_exit);

					}
					return true;
				}
			});
		}
		
		instagramButton = (Button) findViewById(R.id.instagram);
		instagramButton.setSoundEffectsEnabled(false);
		
		instagramButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					instagramButton.getBackground().setAlpha(128);
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					playSound(4);
					instagramButton.getBackground().setAlpha(255);
					
				
					// Without WRITE_EXTERNAL_STORAGE this touch only asks for the permission, and
					// the share happens on a later touch once it is granted. The network is
					// checked next, and without a connection only a toast is shown.
					if (!hasStoragePermission()) {
						requestStoragePermission();
					} else if (isNetworkAvailable()) {
						String maskedAnswer = "";
						int letterCount = 0;

						// Builds the masked answer: each space becomes "-", each letter "_ ", and
						// letterCount counts the letters. ["N","I","K","E"] gives "_ _ _ _" after
						// trim, with 4; ["A","B"," ","C"] gives "_ _ -_", with 3.
						for (int k = 0; k < answerLetters.length; k++) {

							String letter = answerLetters[k];
							if (letter.equalsIgnoreCase(" ")) {
								maskedAnswer = maskedAnswer + "-";
							} else {
								maskedAnswer = maskedAnswer + "_ ";
								letterCount++;
							}
						}

						
						// The caption carries the masked answer built above, e.g. "Can you guess
						// it? _ _ _ _ (4 letters). Download here: " followed by the link from the
						// string resource. shareToInstagram writes and attaches the logo itself.
						shareToInstagram("image/*", Environment.getExternalStorageDirectory()+ "/Download/"+"image.jpeg","#guessbrandlogos - Can you guess it? " + maskedAnswer.trim()+"" +
								" (" + letterCount + " " + "letters). " +
								"Download here: " 
								+  getResources().getString(R.string.msg_facebook_link));
						
					} else {

						Toast.makeText(getBaseContext(), "Check Network Connection", Toast.LENGTH_LONG).show();

					}
				} 

				return true;
			}
		});
		
		
		revealLetterButton = (Button) findViewById(R.id.reveal_letter);
		revealLetterButton.setSoundEffectsEnabled(false);

		revealLetterButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					revealLetterButton.getBackground().setAlpha(128);
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					playSound(4);
					revealLetterButton.getBackground().setAlpha(255);
					
					

					ArrayList<Integer> positions = new ArrayList<Integer>();
					// attempt is the answer without spaces, one letter per slot, so attempt[i] is
					// the letter slot i must hold.
					String[] attempt = BillingHelper.splitWord(
							word.replace(" ", "")).clone();
					// The hint costs 60 coins, charged in selectPoolLetter. With fewer coins and
					// BillingHelper not unlocked, NotEnoughCoinsActivity opens under request 8,
					// whose result onActivityResult ignores.
					if (!BillingHelper.isUnlocked() && getMoney() < 60) {
						// not enough coins
						
	Intent returnIntent2 = new Intent(getContextActivity(), 
			NotEnoughCoinsActivity.class);
returnIntent2.putExtra("success_word", word);
returnIntent2.putExtra("success_level", getLevel());
returnIntent2.putExtra("Label_", word);
               setLevel(getLevel());
startActivityForResult(returnIntent2, 8);

					} else {
						// pool button index -> answer slot it can fill
						HashMap<Integer, Integer> submitting = new HashMap<Integer, Integer>();
						// Step one empties every slot the player filled by tapping that holds a
						// wrong letter, sending the letter back to the pool. Tapped slots are
						// clickable and hint-placed ones are not, and removeLetter also refuses
						// any slot listed in placedLetters.
						for (int i = 0; i < answerButtons.length; i++) {
							Log.v("index " + i,
									"here index = "
											+ answerButtons[i].getText()
													.toString());
							Log.v("index", "here index word = " + attempt[i]);

							if (answerButtons[i].isClickable()) {
								if (!attempt[i].equalsIgnoreCase(answerButtons[i].getText().toString())) {
									removeLetter(i);
								}
							}
						}
						// attempt holds the word without its spaces, one letter per answer slot,
						// so index counts the same slots as i.
						int index = 0;
						// Step two maps each visible pool button with the right letter to an empty
						// slot that needs it. Keys are pool indices, so a later slot overwrites an
						// earlier one. For the word BOB, with one visible B at pool index 3 and
						// slots 0 and 2 empty, submitting becomes {3=2}.
						for (int i = 0; i < attempt.length; i++) {
							if (attempt[i] == null || attempt[i].equalsIgnoreCase(" ")) {

							} else {
								if (answerState[index] != null && !answerState[index].equalsIgnoreCase("")) {

								} else {
									for (int j = 0; j < poolButtons.length; j++) {
										if (poolButtons[j].getVisibility() == View.VISIBLE && poolButtons[j].getText().toString().equalsIgnoreCase(attempt[i])) {
											submitting.put(j, index);
										}
									}
								}
								index++;
							}
						}
						// If no visible button fits an empty slot, this step looks at hidden pool
						// buttons, which are the ones sitting in slots. It takes those that carry
						// a letter an empty slot needs while the slot they sit in holds the wrong
						// letter. submittingMore records the slot each such button must leave.
						if (submitting.isEmpty()) {
							HashMap<Integer, Integer> submittingMore = new HashMap<Integer, Integer>();
							for (int i = 0; i < answerState.length; i++) {
								if (answerState[i] != null	&& !answerState[i].equalsIgnoreCase("")) {

								} else {
									if (attempt[i] != null) {
										for (int j = 0; j < poolButtons.length; j++) {
											if (poolButtons[j].getVisibility() == View.INVISIBLE) {
												if (poolButtons[j].getText().toString().equalsIgnoreCase(attempt[i])) {
													int position = findSlotIndex(j);
													if (position >= 0 && attempt[position] != null) {
														if (!attempt[position].equalsIgnoreCase(answerState[position])) {
															submitting.put(j, i);
															submittingMore.put(j, position);
														}
						
													}
												}

											}
										}
									}

								}

							}
							// Last resort: any slot holding a wrong letter, including "" for an
							// emptied slot, is paired with a pool button carrying the right
							// letter. A hidden button qualifies only if the slot it sits in is
							// also wrong.
							if (submitting.isEmpty()) {
								for (int i = 0; i < answerState.length; i++) {
									if (answerState[i] != null && attempt[i] != null	&& !answerState[i].equalsIgnoreCase(attempt[i])) {
										for (int j = 0; j < poolButtons.length; j++) {
											if (poolButtons[j].getVisibility() == View.INVISIBLE) {
												if (poolButtons[j].getText().toString().equalsIgnoreCase(attempt[i])) {
													int position = findSlotIndex(j);
													if (position >= 0	&& attempt[position] != null) 
														{if (!attempt[position].equalsIgnoreCase(answerState[position])) {
															submitting.put(j, i);
															submittingMore.put(j, position);
														}
								
													}

												}
											} else {
												if (poolButtons[j].getText().toString().equalsIgnoreCase(attempt[i])) {
													submitting.put(j, i);
												}
											}

										}

									}

								}
							}
							// One candidate is picked at random. Its target slot, and the slot it
							// currently sits in if any, are emptied, and it is then placed with
							// spend true, which charges 60 coins. placedLetters records it, so
							// removeLetter will not empty that slot and onStop saves it.
							if (!submitting.isEmpty()) {
								if (submitting.size() > 0) {
									Set<Integer> keySet = submitting.keySet();
									// toArray with a one-element array still returns an array
									// sized to the key set, so rand.nextInt picks uniformly among
									// all the candidate pool buttons.
									Integer[] list = keySet.toArray(new Integer[1]);
	
								    Random rand = new Random();
								    int  n = rand.nextInt(list.length);
									removeLetter(submitting.get(list[n]));
									if (submittingMore.get(list[n]) != null) {
										removeLetter(submittingMore.get(list[n]));
									}
									selectPoolLetter(list[n],
											submitting.get(list[n]), true);
									if (placedLetters == null) {
										placedLetters = new HashMap<Integer, Integer>();
									}
									placedLetters.put(list[n],
											submitting.get(list[n]));
									submitting.remove(list[n]);
								}
							}
						} else {
							// Common case: a visible button fits an empty slot. The move and its
							// 60-coin charge run 50 ms later on the main thread. The slot is
							// locked and recorded in placedLetters at once.
							if (submitting.size() > 0) {
								Set<Integer> keySet = submitting.keySet();
								Integer[] list = keySet.toArray(new Integer[1]);
							    Random rand = new Random();
							    int  n = rand.nextInt(list.length);
								final int a = list[n];
								final int b = submitting.get(list[n]);
								new Handler().postDelayed(
										new Runnable() {
											@Override
											public void run() {
												selectPoolLetter(a, b, true);
											}
										}, 50);
								answerButtons[b]
										.setClickable(false);
								if (placedLetters == null) {
									placedLetters = new HashMap<Integer, Integer>();
								}
								placedLetters.put(a, b);
								submitting.remove(list[n]);
							}

						}

						clearSelection();
					}
				

				}
				return true;
			}
		});

		removeLettersButton = (Button) findViewById(R.id.reveal_word);
		removeLettersButton.setSoundEffectsEnabled(false);

		removeLettersButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					removeLettersButton.getBackground().setAlpha(128);
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					playSound(4);
					removeLettersButton.getBackground().setAlpha(255);
					

					// This hides the pool letters that belong nowhere in the word. It costs 90
					// coins, charged only if at least one letter gets hidden.
					ArrayList<Integer> positions = new ArrayList<Integer>();
					String[] attempt = BillingHelper.splitWord(
							word.replace(" ", "")).clone();
					// This hint costs 90 coins. Below that, and without the unlock,
					// NotEnoughCoinsActivity opens under request 8.
					if (!BillingHelper.isUnlocked() && getMoney() < 90) {
						Intent returnIntent = new Intent(getContextActivity(),
								NotEnoughCoinsActivity.class);
						returnIntent.putExtra("success_word", word);
						returnIntent.putExtra("success_level", getLevel());
						returnIntent.putExtra("Label_", word);
						setLevel(getLevel());
						startActivityForResult(returnIntent, 8);
					} else {
						// First every tapped, clickable slot is emptied, so only hint-placed
						// letters remain in the answer row.
						for (int i = 0; i < answerButtons.length; i++) {
							if (answerButtons[i].isClickable()) {
								Log.v("lalalalalalal", "pressed"
										+ answerButtons[i].getText());
								removeLetter(i);
							}
						}
						// Letters already correct in their slot are struck from attempt by setting
						// them to null, so they are not matched again against the pool.
						for (int i = 0; i < answerButtons.length; i++) {
							if (attempt[i].equalsIgnoreCase(answerButtons[i]
									.getText().toString())) {
								Log.v("woooooord", "word: " + attempt[i]);
								attempt[i] = null;
							}
						}
						// pool letters that are not part of the word get hidden
						for (int i = 0; i < poolButtons.length; i++) {
							// Each visible pool button consumes one remaining letter of attempt,
							// and buttons that find none are hidden. With remaining letters B, O,
							// B and visible pool letters B, X, O, B, Q, B, the buttons X, Q and
							// the third B are hidden.
							if (poolButtons[i].getVisibility() == View.VISIBLE) {
								String tempText = poolButtons[i].getText()
										.toString();
								boolean filled = false;
								for (int j = 0; j < attempt.length; j++) {
									if (attempt[j] != null) {
										if (attempt[j]
												.equalsIgnoreCase(tempText)) {
											filled = true;
											attempt[j] = null;
										}
									}
									if (filled == true) {
										break;
									}
								}
								if (!filled) {
									positions.add(i);
								}
							}
						}
						// The 90 coins are charged once, and only when at least one button gets
						// hidden.
						if (positions.size() > 0) {
							moneyText.setText("" + addMoney(-90));
						}
						for (int i = 0; i < positions.size(); i++) {
							hidePoolButton(positions.get(i));
							// onStop saves removedPositions, and onCreate applies it again when
							// the same level is reopened.
							if (removedPositions == null) {
								removedPositions = new ArrayList<Integer>();
							}
							removedPositions.add(positions.get(i));

						}

						clearSelection();
					}
					

				}
				
				return true;
			}
		});

		nextLevelButton = (Button) findViewById(R.id.jump_nextlvl);
		nextLevelButton.setSoundEffectsEnabled(false);

		nextLevelButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					nextLevelButton.getBackground().setAlpha(128);
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					playSound(4);
					nextLevelButton.getBackground().setAlpha(255);
					
					
					// Skipping needs 300 coins unless BillingHelper reports unlocked. Otherwise
					// SkipLevelActivity opens under request 9, and onActivityResult advances only
					// if the next_level preference is true.
					if (!BillingHelper.isUnlocked()
							&& getMoney() < 300) {
						Intent returnIntent = new Intent(getContextActivity(),
								NotEnoughCoinsActivity.class);
						returnIntent.putExtra("success_word", word);
						returnIntent.putExtra("success_level", getLevel());
						returnIntent.putExtra("Label_", word);
						setLevel(getLevel());
						startActivityForResult(returnIntent, 8);
					} else {

						Intent returnIntent = new Intent(getContextActivity(),
								SkipLevelActivity.class);
						returnIntent.putExtra("success_word", word);
						returnIntent.putExtra("success_level", getLevel());
						returnIntent.putExtra("Label_", word);
				
						startActivityForResult(returnIntent, 9);
					}
					

				}
				return true;
			}
		});

		hintOptionsButton = (Button) findViewById(R.id.hint_options);
		hintOptionsButton.setSoundEffectsEnabled(false);

		hintOptionsButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					hintOptionsButton.getBackground().setAlpha(128);
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					playSound(4);
					hintOptionsButton.getBackground().setAlpha(255);
					// The chosen option comes back as the result code of request 4.
					startActivityForResult(new Intent(getContextActivity(),
							HintOptionsActivity.class), 4);
				}
				return true;
			}
		});

		facebookButton = (Button) findViewById(R.id.facebook);
		facebookButton.setSoundEffectsEnabled(false);
		
		try {
			facebookButton.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// The permission check comes before the down and up handling. Without the
					// permission, a touch gives neither the pressed look nor a share, only the
					// permission request.
					if (!hasStoragePermission()) {
						requestStoragePermission();
					}
					else {

						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							facebookButton.getBackground().setAlpha(128);
						} else if (event.getAction() == MotionEvent.ACTION_UP) {
							playSound(4);
							facebookButton.getBackground().setAlpha(255);


							String maskedAnswer = "";
							int letterCount = 0;
							for (int k = 0; k < answerLetters.length; k++) {
								String letter = answerLetters[k];
								if (letter.equalsIgnoreCase(" ")) {
									maskedAnswer = maskedAnswer + "-";
									continue;
								}
								maskedAnswer = maskedAnswer + "_ ";
								letterCount++;
							}

							Bitmap bmp;


							// The logo is in the view that loadLevelImage left visible.
							if (otherImageView.getVisibility() == View.VISIBLE) {
								// The drawable is cast to BitmapDrawable, which is what
								// setImageBitmap in loadLevelImage sets.
								bmp = ((BitmapDrawable) otherImageView.getDrawable())
										.getBitmap();
							} else {
								bmp = ((BitmapDrawable) imageView.getDrawable())
										.getBitmap();
							}

							// The logo is written as a quality-100 JPEG to test.jpg in the public
							// Pictures directory, replacing any earlier file. If writing fails,
							// the touch is consumed and nothing is shared.
							FileOutputStream out = null;
							String saveDir = Environment
									.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
									+ "/test.jpg";
							File f = new File(saveDir);
							try {
								out = new FileOutputStream(f);
								bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);


								out.flush();
								out.close();
							} catch (Exception e) {
								e.printStackTrace();
								return true;
							}


							Uri uri = Uri.parse("file://" + f.getPath());
							Intent shareIntent = new Intent(Intent.ACTION_SEND);
							shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
							shareIntent.putExtra(Intent.EXTRA_TEXT, "#guessbrandlogos - Can you guess it?" + "\n"
									+ maskedAnswer + "  "
									+ "(" + letterCount + " "
									+ "letters).\n" + getResources().getString(R.string.msg_facebook_link));
							shareIntent.setType("image/jpg");
							startActivity(Intent.createChooser(shareIntent, "Share with"));

						}
					}

					return true;
				}
			});
		} catch(Exception e) {
			
		}
		
		twitterButton = (Button) findViewById(R.id.twitter_s);
		twitterButton.setSoundEffectsEnabled(false);

			twitterButton.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						twitterButton.getBackground().setAlpha(128);
					} else if (event.getAction() == MotionEvent.ACTION_UP) {
						playSound(4);
						twitterButton.getBackground().setAlpha(255);


						String maskedAnswer = "";
						int letterCount = 0;
						for (int k = 0; k < answerLetters.length; k++) {
							String letter = answerLetters[k];
							if (letter.equalsIgnoreCase(" ")) {
								maskedAnswer = maskedAnswer + "-";
								continue;
							}
							maskedAnswer = maskedAnswer + "_ ";
							letterCount++;
						}
						Bitmap bmp;

						if (otherImageView.getVisibility() == View.VISIBLE) {
							bmp = ((BitmapDrawable) otherImageView.getDrawable())
									.getBitmap();
						} else {
							bmp = ((BitmapDrawable) imageView.getDrawable())
									.getBitmap();
						}

						// The app share attaches the image through MediaStore, so without the
						// storage permission the touch only asks for it. The web fallback sends
						// only text and a store link.
						if (isTwitterInstalled() && !hasStoragePermission()) {
							requestStoragePermission();
						} else if (isTwitterInstalled()) {
							// We have Twitter installed.
							Uri uri = saveBitmapToUri(SceneActivity.this, bmp);
							// saveBitmapToUri inserts the logo into MediaStore and returns its
							// content Uri. setPackage below limits the chooser to that one app
							// package.
							Intent tweetIntent = new Intent(Intent.ACTION_SEND);
							tweetIntent.setType("image/*");
							tweetIntent.putExtra(Intent.EXTRA_STREAM, uri);
							tweetIntent.putExtra(Intent.EXTRA_TEXT, "#guessbrandlogos - Can you guess it?\n" + maskedAnswer + "  " + "("
									+ letterCount + " " + "letters).\n" + getResources().getString(R.string.msg_facebook_link));
							tweetIntent.setPackage("com.twitter.android");

							startActivity(Intent.createChooser(tweetIntent, "Share to"));
						} else {
							// We don't have the Twitter, post to Twitter.com
							String shareUrl = "http://twitter.com/share?text=%23guessbrandlogos - Can you guess it? " + maskedAnswer + "  " + "("
									+ letterCount + " " + "letters). Download: &url=" + "https://play.google.com/store/apps/details?id=com.logo.guesslogo.logoquiz";
							Log.v("url ", "urllll = " + shareUrl);
							// The web fallback opens the share URL in whatever handles
							// ACTION_VIEW. "%23" is the percent-encoded "#"; a raw "#" would start
							// the URL fragment.
							startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(shareUrl)));
						}
					}

					return true;
				}
			});


			// loadLevel sets level and word, which the level label, loadLevelImage and
			// buildLetterButtons below all read.
			loadLevel();
		levelText.setTypeface(Typeface.createFromAsset(
				getContextActivity().getAssets(), "Font/bada.ttf"));
		levelText.setText("" + level);
		// On the very first run the balance is set to 200 and CoinsInitialized is stored, so later
		// runs never grant the coins again. A balance that later reaches 0 stays 0.
		if (!isCoinsInitialized()) {
			// set initial coins
			setMoney(200);
		}
		moneyText.setText(getMoney() + "");
		initResizer();

		// resizer must exist at this point, which is why initResizer runs first.
		resizer.setContainerHeight(boxLayout.getLayoutParams().height);
		resizer.setImageHeight(boxLayout.getLayoutParams().height);
		displayTypeButton = (Button) findViewById(R.id.display_type);
		displayTypeButton.setSoundEffectsEnabled(false);
		Log.d("SceneActivity", resizer.toString());
		// The text of the display_type button comes from the layout resources and names the screen
		// bucket. Any text other than xlarge, small or large falls back to the normal sizes.
		if (displayTypeButton.getText().toString().equalsIgnoreCase("xlarge")) {
			sizes = LayoutSizesFactory.create(this, "xlarge");
		} else if (displayTypeButton.getText().toString()
				.equalsIgnoreCase("small")) {
			sizes = LayoutSizesFactory.create(this, "small");
		} else if (displayTypeButton.getText().toString()
				.equalsIgnoreCase("large")) {
			sizes = LayoutSizesFactory.create(this, "large");
		} else {
			Log.d("SceneActivity", "normal size");
			sizes = LayoutSizesFactory.create(this, "normal");
		}
		resizer.setLayoutSizes(sizes);
		viewFlipper = (ViewAnimator) findViewById(R.id.viewFlipper);
		loadLevelImage();
		imageFlag = true;
		// The flipper starts on its first child. It steps to the second one where loadLevelImage
		// put the image there (even levels, except on the first launch), and imageFlag records
		// which child is shown.
		if (otherImageView.getVisibility() == View.VISIBLE) {
			viewFlipper.showNext();
			imageFlag = false;
		}

		// boxSlideOut is the last step of the exit chain. Hiding both side panels as it starts
		// keeps them out of view while the box leaves.
		boxSlideOut.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				rightLayout.setVisibility(View.GONE);
				leftLayout.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				boxLayout.setVisibility(View.INVISIBLE);
				goToMain();
			}
		});

		// When the box has slid in, both side panels slide in from their edges.
		boxSlideIn.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				leftLayout.startAnimation(slideInLeft);
				rightLayout.startAnimation(slideInRight);
			}

		});

		boxSlideInBit = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.slide_right1_bit);
		boxSlideInBit.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				boxLayout.startAnimation(boxSlideOut);
			}

		});


		// The hint progress that onStop saved: placed letters as pool=slot pairs and the pool
		// letters that the remove hint hid.
		savedLevel = prefs.getInt("SavedLevel", -1);
		// onStop joins HashMap entries, whose text is "pool=slot", so a saved value such as
		// "3=0,7=2" refills placedLetters. An empty value splits into one empty string, which has
		// no "=" and is skipped.
		for (String pair : prefs.getString("RevealedLetters", "").split(",")) {
			if (pair.contains("=")) {
				placedLetters.put(Integer.valueOf(pair.split("=")[0]),
						Integer.valueOf(pair.split("=")[1]));
			}
		}
		removedPositions = new ArrayList<Integer>();
		// "4,11" gives [4, 11]. The length check skips the single empty string that an empty value
		// splits into.
		for (String position : prefs.getString("RemovedLetters", "").split(",")) {
			if (position.length() > 0) {
				removedPositions.add(Integer.valueOf(position));
			}
		}

		// buildLetterButtons gives answerState a fresh array of nulls for this level, so the
		// replay below starts from an empty answer row.
		buildLetterButtons();
		if (this.answerState != null) {
			boolean empty = true;
			for (String s : answerState) {
				if (s != null) {
					empty = false;
					break;
				}
			}
			if (empty) {
				clearPendingSelection();
				// Saved progress is replayed only for the level it was saved on. Otherwise both
				// collections are dropped and the level starts with no hint state.
				if (savedLevel == level) {
					HashMap<Integer, Integer> matchedLetters = new HashMap<Integer, Integer>();
					if (placedLetters != null) {
						// correctWord is the answer with spaces removed, indexed by slot. For
						// answerLetters A, B, " ", C it is A, B, C, so slot 2 needs C.
						String[] correctWord = new String[answerState.length];
						Integer count = 0;
						for (int i = 0; i < answerLetters.length; i++) {
							Log.v("word", "word it is then = " + answerLetters[i]);
							if (!answerLetters[i].equalsIgnoreCase(" ")) {
								correctWord[count] = answerLetters[i];
								count++;
							}
						}
						// Only the saved slot numbers are used. For each one, a pool button is
						// chosen again by its letter from the current poolLetters.
						for ( Integer selectedLetter : placedLetters.values()) {
							String letter = correctWord[selectedLetter];
							// Each placed letter takes the first unclaimed pool button with that
							// letter that the remove hint did not hide, so duplicate letters end
							// up on different buttons.
							for (int j = 0; j < poolLetters.length; j++) {
								if (letter.equalsIgnoreCase(poolLetters[j])
										&& !removedPositions.contains(j)) {
									if (!matchedLetters.containsKey(j)) {
										matchedLetters.put(j, selectedLetter);
										hidePoolButton(j);
										break;
									}

								}

							}
						}
						// placedLetters now maps the chosen pool buttons to their slots, the form
						// that removeLetter and onStop expect.
						placedLetters = matchedLetters;
						for (Integer selectedPool : placedLetters.keySet()) {
							Integer wordPosition = placedLetters
									.get(selectedPool);

							// spend false makes the replay free, and the slot is locked so a tap
							// cannot empty it.
							selectPoolLetter(selectedPool, wordPosition, false);
							answerButtons[wordPosition].setClickable(false);
						}
					}
					// Letters hidden by the remove hint stay hidden when the player comes back.
					for (Integer position : removedPositions) {
						hidePoolButton(position);
					}

				} else {
					removedPositions = null;
					placedLetters = null;
				}
			}
		}
	}

	/**
	 * getApplicationInfo throws NameNotFoundException when no package with that name is installed,
	 * which gives the false result.
	 */
	private boolean isTwitterInstalled() {
		String packageName = "com.twitter.android";
		boolean appInstalled = false;
		try {
			getPackageManager().getApplicationInfo(packageName, 0);
			appInstalled = true;
		} catch (PackageManager.NameNotFoundException e) {
			appInstalled = false;
		}
		return appInstalled;
	}
	/**
	 * Opens MainActivity 120 ms later through a one-thread scheduled executor. navigatingToMain is
	 * checked now but set only when that task runs.
	 */
	private void goToMain() {
		if (!navigatingToMain) {
			Executors.newScheduledThreadPool(1)
					.schedule(new Runnable() {
						@Override
						public void run() {
							Intent intent = new Intent(getContextActivity(),
									MainActivity.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
							startActivity(intent);
							navigatingToMain = true;
							finish();
							overridePendingTransition(0,
									android.R.anim.fade_out);
						}
					}, 120, TimeUnit.MILLISECONDS);
		}
	}

	/**
	 * Decodes a whole asset file into a Bitmap. BitmapFactory returns null for data it cannot
	 * decode, and a missing file raises IOException to the caller.
	 */
	private Bitmap loadAssetBitmap(String fileName) throws IOException {
		InputStream stream = getAssets().open(fileName);
		Bitmap bitmap = BitmapFactory.decodeStream(stream);
		stream.close();
		return bitmap;
	}

	/**
	 * Passes the screen size in pixels and the density to ObjectsResizer and has it compute its
	 * sizes. buildLetterButtons later reads its getScale.
	 */
	private void initResizer() {
		Log.d("SceneActivity", "create ObjectsResizerManager");
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int deviceDpi = metrics.densityDpi;
		Display display;
		int widthPixels;
		int heightPixels;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			Log.d("SceneActivity",
					"heightpixels:" + metrics.heightPixels + "width Pixels:"
							+ metrics.widthPixels);
			heightPixels = metrics.heightPixels;
			widthPixels = metrics.widthPixels;
		} else {
			display = getWindowManager().getDefaultDisplay();
			Log.d("SceneActivity",
					"screenHeight:" + display.getHeight() + "screenWidth:"
							+ display.getWidth());
			widthPixels = display.getWidth();
			heightPixels = display.getHeight();
		}
		resizer = new ObjectsResizer(widthPixels, heightPixels, deviceDpi);
		resizer.calculateSizes();

	}

	/**
	 * A tap on pool button poolIndex fills the first slot whose state is null or "", at no cost.
	 * With answerState {"A", "", null} the letter goes to slot 1, and the slot becomes clickable
	 * so a tap can send the letter back.
	 */
	protected void fillNextSlot(Integer poolIndex) {
		for (int i = 0; i < answerButtons.length; i++) {
			if (answerState[i] == null || answerState[i].length() == 0) {
				selectPoolLetter(poolIndex, i, false);
				answerButtons[i].setClickable(true);
				break;
			}

		}
	}

	/**
	 * After the normal back handling, an interstitial ad is shown unless ItemPurchased is stored
	 * as true.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.animation_exit0, R.anim.animation_exit);
		if (!isItemPurchased()) {
			MyApplication.interstitialAd.show();
		}
	}

	/**
	 * Returns the letter in slot position to its pool button. Slots placed by a hint are refused,
	 * and an empty slot has no slotToPool entry, so it is left alone.
	 */
	protected void removeLetter(Integer position) {
		Log.d("SceneActivity", " on WordPressed+" + position);
		if (placedLetters != null) {
			if (placedLetters.containsValue(position)) {
				return;
			}
		}
		Integer poolButton = slotToPool.get(position);
		if (poolButton != null) {
			// The pool button animates from the slot's place and size back to its own. The offsets
			// are slot minus pool, and the scale runs from slot/pool to 1, so a 40 px slot and a
			// 50 px pool button start at 0.8.
			int oldX = answerButtons[position].getLeft()
					- poolButtons[poolButton].getLeft(), newX = 0;
			int oldY = answerButtons[position].getTop()
					- poolButtons[poolButton].getTop(), newY = 0;
			ScaleAnimation outgoing = new ScaleAnimation(
					answerButtons[position].getWidth()
							/ (float) poolButtons[poolButton].getWidth(), 1.0F,
					answerButtons[position].getHeight()
							/ (float) poolButtons[poolButton].getHeight(), 1.0F,
					Animation.RELATIVE_TO_SELF, 0.0F,
					Animation.RELATIVE_TO_SELF, 0.0F);
			outgoing.setDuration(200);
			Animation translateAnimation = new TranslateAnimation(oldX, newX,
					oldY, newY);
			translateAnimation.setDuration(200);

			AnimationSet animation = new AnimationSet(true);
			animation.setFillEnabled(true);
			animation.addAnimation(outgoing);
			animation.addAnimation(translateAnimation);

			animation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					feedbackLayout.setVisibility(View.INVISIBLE);
				}
			});
			// The state is cleared before the animation ends, so filledCount stays equal to the
			// number of slotToPool entries.
			slotToPool.remove(position);
			answerState[position] = "";
			filledCount--;
			answerButtons[position].setText("");
			answerButtons[position]
					.setBackgroundResource(R.drawable.btn_input);
			answerButtons[position].setClickable(false);
			if (poolButton >= 0) {
				Log.d("SceneActivity", "poolButton value:" + poolButton);
				poolButtons[poolButton].setVisibility(View.VISIBLE);
				poolButtons[poolButton].setClickable(true);
			}
			poolButtons[poolButton].startAnimation(animation);
		}
	}

	/**
	 * Walks the answer with its spaces and advances a separate slot counter only on letters,
	 * comparing without regard to case. For the word "AB C" and answerState A, B, D, the third
	 * letter fails and the fail sound plays.
	 */
	private boolean isAnswerCorrect() {
		Log.d("SceneActivity", "check success for " + answerState);
		String[] attempt = BillingHelper.splitWord(word);
		logAttempts(attempt);
		int answercount = 0;
		for (int i = 0; i < attempt.length; i++) {
			if (attempt[i].equalsIgnoreCase(" ")) {

			} else {
				if (answerState[answercount]
						.equalsIgnoreCase(attempt[i])) {
					answercount++;
				} else {
					playSound(2);
					return false;
				}
			}
		}
		playSound(3);
		return true;

	}

	/**
	 * Sound codes: 1 is the letter tap, 2 fail, 4 tap, and any other value success. Nothing plays
	 * when sound_setting is false. The single player is stopped and reset before each new source,
	 * and errors while preparing are swallowed.
	 */
	private void playSound(int i) {
		boolean settings = prefs.getBoolean("sound_setting", true);
		if (settings) {
			player.stop();
			player.reset();
			AssetFileDescriptor file;
			if (i == 1) {
				try {
					file = getResources().openRawResourceFd(
							R.raw.letter_tap);
				} catch (IllegalStateException e) {
					e.printStackTrace();
					return;
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}
			} else {
				if (i == 4) {
					file = getResources().openRawResourceFd(R.raw.tap);
				} else {
					if (i == 2) {
						file = getResources().openRawResourceFd(R.raw.fail);
					} else {
						file = getResources().openRawResourceFd(R.raw.success);
					}
				}
			}
			try {
				player.setDataSource(file.getFileDescriptor(),
						file.getStartOffset(), file.getLength());
				// The resource descriptor can be closed as soon as setDataSource has returned.
				file.close();
				player.prepare();
				player.start();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Lets anonymous listeners pass the activity as a Context where `this` would mean the
	 * listener.
	 */
	protected SceneActivity getContextActivity() {
		return this;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * Request codes: 4 is the choice from HintOptionsActivity; 5 and 6 refresh the coin label
	 * after the store and hint screens. 7 is the return from SuccessActivity, 8 the
	 * not-enough-coins screen with nothing to do, and 9 the skip-level screen.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		switch (requestCode) {
		case 8:
			break;
		case 9:
			// Advances only when the next_level preference is true. The level is then stored plus
			// one, and the new word, image and buttons are loaded with the hint state cleared.
			if (prefs.getBoolean("next_level", false)) {
				setLevel(getLevel() + 1);
				loadLevel();
				loadLevelImage();
				toggleImageFlag();
				levelText.setText("" + level);
				// Each slot goes through removeLetter before the rebuild. buildLetterButtons then
				// drops the old answer buttons and makes every pool button in use visible again.
				for (int i = 0; i < answerButtons.length; i++) {
					removeLetter(i);
				}
				placedLetters = new HashMap<Integer, Integer>();
				removedPositions = null;
				buildLetterButtons();
				System.gc();
			}
			break;
		case 6:
			moneyText.setText(getMoney() + "");
			break;
		case 5:
			moneyText.setText(getMoney() + "");
			break;
		case 4:
			resolveOption(resultCode);
			break;
		case 7:
			loadLevel();
			// Uses the level that loadLevel just set, so the ad check applies to the level now
			// starting.
			showPurchaseIfDue();
			loadLevelImage();
			toggleImageFlag();
			levelText.setText("" + level);
			for (int i = 0; i < answerButtons.length; i++) {
				answerButtons[i].setClickable(true);
				removeLetter(i);
			}
			placedLetters = new HashMap<Integer, Integer>();
			removedPositions = null;
			buildLetterButtons();
			System.gc();
			break;
		default:
			Log.v("onActivityResult", "onActivityResult:   default case");
			break;
		}
	}



	/**
	 * Re-reads prefs, stores the level count from BillingHelper (keeping a larger stored one),
	 * caps level at that count and picks the word. With a stored Level of 51 and 50 levels, level
	 * becomes 50 and word is entry 49.
	 */
	private void loadLevel() {
		prefs = getSharedPreferences("What'stheRestaurant?", Context.MODE_PRIVATE);
		int numLevels = storeLevelCount(BillingHelper.getLevelCount());
		level = this.getLevel();
		Log.d("SceneActivity", "current level:" + level + " nr levels:"
				+ numLevels);
		if (level > numLevels) {
			level = numLevels;
		}
		word = BillingHelper.getWords()
				.get(level - 1);
	}

	/**
	 * The base for view ids. Pool buttons get poolLayout's id + 1000 + index and answer buttons
	 * get 2000 + slot, so RelativeLayout rules can name their neighbours.
	 */
	int idBase = 1000;
	/**
	 * Which flipper child is shown, true for the first. loadLevelImage and toggleImageFlag flip
	 * it.
	 */
	boolean imageFlag;
	Animation slideOutLeft;
	Animation slideOutRight;
	Animation slideInLeft;
	Animation levelSlideDown;
	Animation backSlideDown;
	Animation moneySlideDown;
	Animation  levelSlideIn;
	Animation moneySlideIn;
	Animation buttonsSlideDown;
	Animation hideSlideUp;
	Animation actionBarSlideUp;
	Animation actionBarSlideDown;
	Animation slideInRight;
	Animation poolSlideIn;
	Animation poolSlideDown;
	Animation fadeInBackground;
	Animation fadeOutBackground;
	Animation boxSlideIn;
	Animation boxSlideInBit;
	Animation boxSlideOut;
	LinearLayout leftLayout;
	private MediaPlayer player;
	LinearLayout rightLayout;
	RelativeLayout boxLayout;
	ImageView imageView;
	ViewAnimator viewFlipper;
	ImageView otherImageView;
	ImageView backgroundImageView;
	private Display display;
	private DisplayMetrics metrics;
	private DisplayMetrics metricsSdk17;
	private WindowManager windowManager;
	private Context context;
	/**
	 * The screen size in pixels, set by setupDisplay. buildLetterButtons centres the answer rows
	 * on screenWidthPx and places them using screenHeight.
	 */
	private int screenWidthPx;
	private int screenHeight;
	private Configuration configuration;
	private String screenSize;
	Button instagramButton;
	Button facebookButton;
	Button twitterButton;
	ObjectsResizer resizer;
	Button displayTypeButton;
	TextView levelText;
	RelativeLayout levelLayout;
	RelativeLayout actionBar;
	ImageView watchVideoView;
	public static TextView moneyText;
	Button moneyButton;
	Button revealLetterButton;
	Button removeLettersButton;
	Button nextLevelButton;
	Button hintOptionsButton;
	Button backButton;
	int savedLevel;
	boolean navigatingToMain = false;
	MyApplication app;
	/**
	 * Pool index to slot for letters placed by a hint. removeLetter refuses these slots, onStop
	 * saves the map and onCreate replays it.
	 */
	HashMap<Integer, Integer> placedLetters;
	/**
	 * Pool indices hidden by the remove-letters hint; null or empty when there are none.
	 */
	ArrayList<Integer> removedPositions;
	boolean fromFirstLaunch = false;
	LayoutSizes sizes;
	int poolHeight;

	/**
	 * Writes the shown logo as a JPEG to test.jpg at the external storage root. It then sends the
	 * file with the caption through ACTION_SEND, limited to one package, and if that app is
	 * missing a dialog offers its market page. On a write failure it returns without sharing.
	 */
	private void shareToInstagram( String type, String mediaPath, String caption) {

		Bitmap bm;
		if (otherImageView.getVisibility() == View.VISIBLE) {
			bm = ((BitmapDrawable) otherImageView.getDrawable()).getBitmap();
		} else {
			bm = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
		}
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.JPEG, 100, stream);

		try {
			File file = new File(Environment.getExternalStorageDirectory()
					+ File.separator, "test.jpg");
			// createNewFile leaves an existing file alone, and the FileOutputStream then truncates
			// it, so the old image is replaced.
			file.createNewFile();
			FileOutputStream fo = new FileOutputStream(file);
			fo.write(stream.toByteArray());
			
			fo.close();
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}


		// Create the new Intent using the 'Send' action.
		Intent share = new Intent(Intent.ACTION_SEND);

		// Set the MIME type
		share.setType(type);

		// Create the URI from the media
			File media = new File(
					Environment.getExternalStorageDirectory()
							+ File.separator, "test.jpg");
			Uri uri = Uri.fromFile(media);

		// Add the URI to the Intent.
		share.putExtra(Intent.EXTRA_STREAM, uri);


		share.putExtra(Intent.EXTRA_TEXT, caption);

		share.setPackage("com.instagram.android");

		if (isInstagramInstalled()) {
			startActivity(Intent.createChooser(share, "Share to"));
		}

		else {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Application Not Installed");
			builder.setMessage("Want to install the App.").setCancelable(false)
					.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setData(Uri.parse("market://details?id=com.instagram.android"));
							startActivity(intent);
						}
					}).setNegativeButton("No", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
				}
			});
			AlertDialog alert = builder.create();
			alert.show();
		}
	}

	public boolean isInstagramInstalled(){
		String packageName = "com.instagram.android";
		boolean appInstalled = false;
		try {
			getPackageManager().getApplicationInfo(packageName, 0);
			appInstalled = true;
		} catch (PackageManager.NameNotFoundException e) {
			appInstalled = false;
		}
		return appInstalled;
	}

	/**
	 * Loads images/<word>.jpg from the assets. Even levels, unless this is the first launch, go
	 * into otherImageView and flip imageFlag. Other levels go into imageView and end first-launch
	 * mode. On IOException only a log entry is written and the previous image stays.
	 */
	@SuppressLint("NewApi")
	private void loadLevelImage() {
		String fileName = word + ".jpg";
		try {
			Log.v("here ", "Here i am this is me  images" + File.separator + fileName.trim());
			Bitmap bm = loadAssetBitmap("images" + File.separator
					+ fileName.trim());
			if (level % 2 == 0 && !fromFirstLaunch) {
				imageFlag = !imageFlag;
				otherImageView.setImageBitmap(bm);
				otherImageView.setVisibility(View.VISIBLE);
				imageView.setVisibility(View.GONE);
			} else {
				fromFirstLaunch = false;
				imageView.setImageBitmap(bm);
				otherImageView.setVisibility(View.GONE);
				imageView.setVisibility(View.VISIBLE);
				Log.v("here", "here image2");
			}
		} catch (IOException e) {
			Log.e("SceneActivity", "Exception", e);
		}
	}


	private void buildLetterButtons() {
		// The slot count is the number of letters without spaces, so "AB C" gives 3 slots.
		int letterCount = word.replace(" ", "").length();
		// Old answer buttons are removed from poolLayout before the arrays are replaced; pool
		// buttons stay and are reused.
		if (answerButtons != null) {
			for (Button b : answerButtons) {
				poolLayout.removeView(b);
			}
		}
		filledCount = 0;
		answerState = new String[letterCount];
		answerButtons = new Button[letterCount];
		// Created once with sixteen entries, so poolLetters may hold at most sixteen letters, in
		// two rows of eight.
		if (poolButtons == null) {
			poolButtons = new Button[16];
		}
        answerLetters = BillingHelper.splitWord(word);
		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		screenWidth = size.x;
		// Answer buttons get the bucket size times the resizer scale plus 6 px; pool buttons get
		// the scaled size alone.
		letterButtonSize = (int) ((sizes.getAnswerButtonSize() * resizer.getScale()) + 6);
		poolButtonSize = (int) (sizes.getPoolButtonSize() * resizer.getScale());
		answerStartX = (screenWidth - answerLetters.length
				* (letterButtonSize + 2 * sizes.getAnswerMargin())) / 2;
		// Centres eight pool buttons with a margin on each side. On a 1080 px screen with 100 px
		// buttons and 5 px margins, (1080 - 8 * 110) / 2 = 100.
		poolStartX = (screenWidth - (8 * (poolButtonSize + sizes.getPoolMargin() * 2))) / 2;

		idBase = poolLayout.getId() + 1000;

        poolLetters = BillingHelper.getPoolLetters(word.replace(" ", ""));
		Log.v("here", "here ii " + letterButtonSize);
		// pool buttons: two rows of eight, bottom row first
		for (int i = 0; i < poolLetters.length; i++) {

			if (poolButtons[i] == null) {
				Button button = new Button(this);
				button.setSoundEffectsEnabled(false);
				button.setText(poolLetters[i].toUpperCase());
				button.setTypeface(null, Typeface.BOLD);
				button.setTextSize(TypedValue.COMPLEX_UNIT_SP,
						sizes.getPoolTextSize());
				button.setIncludeFontPadding(false);
				button.setId(idBase + i);
				button.setTag(i);
				button.setBackgroundResource(R.drawable.btn_letter);
				button.setPadding(2, 2, 2, 2);
				Log.d("SceneActivity",
						" Pool size " + sizes.getPoolButtonSize() + "*" + resizer.getScale() + "=" + sizes.getPoolButtonSize() * resizer.getScale());
				LayoutParams params = new RelativeLayout.LayoutParams(poolButtonSize, poolButtonSize);
				// Indices 0-7 form the bottom row, aligned to the parent's bottom. Indices 8-15
				// sit ABOVE the button eight places below (9 is above 1). In each row the first
				// button is aligned left with poolStartX added to its margin, and the rest chain
				// RIGHT_OF the one before.
				if (i > 7) {
					params.addRule(RelativeLayout.ABOVE, idBase + i % 8);
					if (i % 8 > 0) {
						params.addRule(RelativeLayout.RIGHT_OF, idBase + i - 1);
						params.setMargins(sizes.getPoolMargin(), sizes.getPoolMargin(), sizes.getPoolMargin(), sizes.getPoolMargin());
					} else {
						params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
						params.setMargins(poolStartX + sizes.getPoolMargin(), sizes.getPoolMargin(),
								sizes.getPoolMargin(), sizes.getPoolMargin());
					}
				} else {
					params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					if (i > 0) {
						params.addRule(RelativeLayout.RIGHT_OF, idBase + i - 1);
						params.setMargins(sizes.getPoolMargin(), sizes.getPoolMargin(), sizes.getPoolMargin(), sizes.getPoolMargin());
					} else {
						params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
						params.setMargins(poolStartX + sizes.getPoolMargin(), sizes.getPoolMargin(),
								sizes.getPoolMargin(), sizes.getPoolMargin());
					}
				}
				button.setLayoutParams(params);
				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						playSound(1);
						fillNextSlot((Integer) view.getTag());
					}
				});
				poolButtons[i] = button;
				poolLayout.addView(poolButtons[i]);
			} else {
				// Reused buttons only get new text. Visibility and clickability are reset below
				// for every index in use.
				poolButtons[i].setText(poolLetters[i].toUpperCase());
			}
			poolButtons[i].setVisibility(View.VISIBLE);
			poolButtons[i].setClickable(true);
		}
		// The feedback layer is created once and placed above pool button 13 in the top row. It
		// spans the screen width plus 10 px.
		int anchor = idBase + 13;
		if (feedbackLayout == null) {
			feedbackLayout = new RelativeLayout(this);
			LayoutParams params = new RelativeLayout.LayoutParams(
					screenWidth + 10, letterButtonSize + 4 * sizes.getPoolMargin());
			params.addRule(RelativeLayout.ABOVE, anchor);
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			params.setMargins(sizes.getAnswerMargin(), sizes.getAnswerMargin(), sizes.getAnswerMargin(), letterButtonSize
					- 2 * sizes.getPoolMargin());
			feedbackLayout.setLayoutParams(params);

			feedbackLayout.setVisibility(View.INVISIBLE);
			poolLayout.addView(feedbackLayout);
		}

		// answer buttons, one row per word
		idBase = 1000;
		// idBase went back to 1000 just above, so answer ids are 2000 + slot and do not clash with
		// the pool ids.
		int answercount = 0;
		boolean breaking = false;
		int spaceCount = 0;
		for (String s : answerLetters) {

			if (s.equals(" ")) {
				spaceCount++;
			}
		}
		// A long single word of more than ten characters gets buttons 5 px smaller, and gaps of 5
		// px instead of 10 px.
		if (answerLetters.length > 10 && spaceCount == 0) {
			letterButtonSize = letterButtonSize - 5;
		}
		int wordStart = 0;

		// Vertical start: half the screen height, minus the answer rows (one per word, with 10 px
		// between rows) and two pool rows, divided by 2.5, minus one button. With a 1920 px
		// height, 90 px letters, one word and 100 px pool buttons: (960 - 90 - 200) / 2.5 = 268,
		// then 178.
		int marginTop = (int) ((screenHeight / 2 - (letterButtonSize * (spaceCount + 1) + spaceCount * 10) - poolButtonSize * 2) / 2.5F);
		marginTop = marginTop - letterButtonSize;
		for (String s : answerLetters) {
			// A space starts a new row. The next letter is aligned left instead of chained, and
			// the top margin grows by one button plus 10 px.
			if (s.equalsIgnoreCase(" ")) {
				wordStart = answercount + 1;
				breaking = true;
				marginTop = marginTop + letterButtonSize + 10;
			} else {
				Button button = new Button(this);
				button.setText("");
				button.setSoundEffectsEnabled(false);
				button.setTypeface(null, Typeface.BOLD);
				button.setTextSize(TypedValue.COMPLEX_UNIT_SP,
						sizes.getAnswerTextSize());
				button.setIncludeFontPadding(false);
				button.setId(idBase * 2 + answercount);
				button.setTag(answercount);

				button.setBackgroundResource(R.drawable.btn_input);
				button.setPadding(2, 2, 2, 2);
				LayoutParams params = new RelativeLayout.LayoutParams(
						letterButtonSize, letterButtonSize);
				params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				if (spaceCount == 0) {
					if (answercount > 0) {
						params.addRule(RelativeLayout.RIGHT_OF, idBase * 2
								+ answercount - 1);
						if (answerLetters.length > 10) {
							params.setMargins(sizes.getAnswerMargin() + 5, sizes.getPoolMargin() + marginTop, sizes.getAnswerMargin(),
									letterButtonSize);
						} else {
							params.setMargins(sizes.getAnswerMargin() + 10, sizes.getPoolMargin() + marginTop, sizes.getAnswerMargin(),
									letterButtonSize);
						}
					} else {
						// The first letter of a single word gets a left margin that centres the
						// row. Five 90 px letters with 10 px gaps make a 490 px row, so on a 1080
						// px screen the margin is 295. With more than ten letters, 5 px gaps are
						// counted only for indices 1 to length - 2.
						int rowWidth = 0;
						Log.v("dksmdks",
								"width Height = " + letterButtonSize);
						for (int i = 0; i < answerLetters.length; i++) {
							if (answerLetters.length > 10 && spaceCount == 0) {
								if (i > 0) {
									if (i < (answerLetters.length - 1)) {
										rowWidth = rowWidth + 5;
									}
								}
								rowWidth = rowWidth + letterButtonSize;

							} else {
								if (i > 0) {
									Log.v("ffff", "width height "
											+ rowWidth);
									rowWidth = rowWidth + 10;
								}
								rowWidth = rowWidth + letterButtonSize;
								Log.v("out", "width height " + rowWidth);
							}
						}
						Log.v("dddd", "width height total = " + rowWidth);
						Log.v("widhh ", "width height of pool " + screenWidthPx);
						int left = (screenWidthPx - rowWidth) / 2;
						Log.v("left", "left " + left);
						params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
						params.setMargins(left, sizes.getPoolMargin() + marginTop, sizes.getAnswerMargin(),
								letterButtonSize);
					}
				} else {
					if (answercount > 0 && breaking == false) {
						params.addRule(RelativeLayout.RIGHT_OF, idBase * 2
								+ answercount - 1);
						if (answerLetters.length > 10) {
							params.setMargins(sizes.getAnswerMargin() + 5, sizes.getPoolMargin() + marginTop, sizes.getAnswerMargin(),
									letterButtonSize);
						} else {
							params.setMargins(sizes.getAnswerMargin() + 10, sizes.getPoolMargin() + marginTop, sizes.getAnswerMargin(),
									letterButtonSize);
						}
					} else {

						// For the first letter of each word, the row width comes from that word's
						// own letter count, found by walking answerLetters up to the next space.
						// The row is then centred the same way.
						int rowWidth = 0;
						int length = 0;
						Log.v("dksmdks", "width Height = " + letterButtonSize);
						// number of letters in the word that starts here
						if (answercount == 0) {
							for (int i = 0; i < answerLetters.length && !answerLetters[i].equals(" "); i++) {
								length++;
							}
						} else {
							for (int i = wordStart; i < answerLetters.length && !answerLetters[i].equals(" "); i++) {
								length++;
							}
						}
						for (int i = 0; i < length; i++) {
							if (answerLetters.length > 10 && spaceCount == 0) {
								if (i > 0) {

									if (i < (answerLetters.length - 1)) {
										rowWidth = rowWidth + 5;
									}
								}
								rowWidth = rowWidth + letterButtonSize;

							} else {
								if (i > 0) {
									Log.v("ffff", "width height "
											+ rowWidth);
									rowWidth = rowWidth + 10;
								}
								rowWidth = rowWidth + letterButtonSize;
								Log.v("out", "width height " + rowWidth);
							}
						}
						Log.v("dddd", "width height total = " + rowWidth);
						Log.v("widhh ", "width height of pool " + screenWidthPx);
						int left = (screenWidthPx - rowWidth) / 2;
						Log.v("left", "left " + left);
						params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
						params.setMargins(left, sizes.getPoolMargin() + marginTop, sizes.getAnswerMargin(),
								letterButtonSize);
						// Cleared so the rest of this word chains RIGHT_OF its first letter.
						breaking = false;
					}
				}
				button.setLayoutParams(params);
				answerButtons[answercount] = button;
				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						playSound(1);
						removeLetter((Integer) view.getTag());
					}
				});
				poolLayout.addView(answerButtons[answercount]);
				// New slots start unclickable; fillNextSlot makes a slot clickable when the player
				// fills it.
				answerButtons[answercount].setClickable(false);
				answercount += 1;
			}
		}
		// Pool buttons are raised above the answer buttons so their move animations into the slots
		// draw on top.
		for (int i = 0; i < poolLetters.length; i++) {
			poolButtons[i].bringToFront();
		}
	}



	private void toggleImageFlag() {
		imageFlag = !imageFlag;
	}

	int screenWidth;


	/**
	 * Stores the display's pixel size in screenWidthPx and screenHeight and returns it as "width x
	 * height". It uses getSize on API 13 and later, and the older getWidth and getHeight before
	 * that.
	 */
	public String setupDisplay() {
		context = this;
		windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
		configuration = context.getResources().getConfiguration();
		metrics = new DisplayMetrics();
		display.getMetrics(metrics);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			metricsSdk17 = new DisplayMetrics();
			display.getMetrics(metricsSdk17);
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			// get pixels
			Point size = new Point();
			display.getSize(size);
			screenWidthPx = size.x;
			screenHeight = size.y;


		} else {
			// getWidth and getHeight are deprecated in API level 13, ie 3.2
			screenWidthPx = display.getWidth();
			screenHeight = display.getHeight();

		}

		screenSize = screenWidthPx + " x " + screenHeight;
		return screenSize;
	}

	/**
	 * Acts on the result code from HintOptionsActivity. Option 2 hides pool letters that are not
	 * in the word for 90 coins, 1 places one correct letter for 60, and 6 opens HintActivity under
	 * request 6. Other codes do nothing, and too few coins only shows a toast.
	 */
	private void resolveOption(int option) {
		Log.d("SceneActivity", "resolve options selection:" + option);
		ArrayList<Integer> positions = new ArrayList<Integer>();
        String[] attempt = BillingHelper
				.splitWord(word.replace(" ", "")).clone();
		if (option == 2) {
			if (!BillingHelper.isUnlocked()
					&& getMoney() < 90) {
				Toast.makeText(this, "Not enough coins", Toast.LENGTH_SHORT)
						.show();
			} else {
				// Unlike the remove button, this path neither empties tapped slots nor strikes
				// letters already placed, so visible buttons are matched against every letter of
				// the word.
				for (int i = 0; i < poolButtons.length; i++) {
					if (poolButtons[i].getVisibility() == View.VISIBLE) {
						String tempText = poolButtons[i].getText().toString();
						boolean filled = false;
						for (int j = 0; j < attempt.length; j++) {
							if (attempt[j] != null) {
								if (attempt[j].equalsIgnoreCase(tempText)) {
									filled = true;
									attempt[j] = null;
								}
							}
							if (filled == true) {
								break;
							}
						}
						if (!filled) {
							positions.add(i);
						}
					}
				}
				if (positions.size() > 0) {
					moneyText.setText(addMoney(-90) + "");
				}
				for (int i = 0; i < positions.size(); i++) {
					hidePoolButton(positions.get(i));
					if (removedPositions == null) {
						removedPositions = new ArrayList<Integer>();
					}
					removedPositions.add(positions.get(i));
				}

				clearSelection();
			}
		} else {
			if (option == 1) {
				if (!BillingHelper.isUnlocked()
						&& getMoney() < 60) {
					Toast.makeText(this, "Not enough coins",
							Toast.LENGTH_SHORT).show();
				} else {
					// The same three-stage search as the reveal-letter button above. Wrong tapped
					// letters go back first. A visible match for an empty slot is preferred, and
					// failing that, a placed button is moved out of a wrong slot.
					HashMap<Integer, Integer> submitting = new HashMap<Integer, Integer>();
					for (int i = 0; i < answerButtons.length; i++) {
						if (answerButtons[i].isClickable()) {
							removeLetter(i);
						}
					}
					int index2 = 0;
					for (int i = 0; i < attempt.length; i++) {
						if (attempt[i] == null || attempt[i].equalsIgnoreCase(" ")) {

						} else {
							if (answerState[index2] != null && !answerState[index2].equalsIgnoreCase("")) {

							} else {
								for (int j = 0; j < poolButtons.length; j++) {
									if (poolButtons[j].getVisibility() == View.VISIBLE && poolButtons[j].getText().toString().equalsIgnoreCase(attempt[i])) {
										submitting.put(j, index2);
									}
								}
							}
							index2++;
						}
					}
					if (submitting.isEmpty()) {
						HashMap<Integer, Integer> submittingMore = new HashMap<Integer, Integer>();
						for (int i = 0; i < answerState.length; i++) {
							if (answerState[i] != null	&& !answerState[i].equalsIgnoreCase("")) {

							} else {
								if (attempt[i] != null) {
									for (int j = 0; j < poolButtons.length; j++) {
										if (poolButtons[j].getVisibility() == View.INVISIBLE) {
											if (poolButtons[j].getText().toString().equalsIgnoreCase(attempt[i])) {
												int position = findSlotIndex(j);
												if (position >= 0 && attempt[position] != null) {
													if (!attempt[position].equalsIgnoreCase(answerState[position])) {
														submitting.put(j, i);
														submittingMore.put(j, position);
													}

												}
											}

										}
									}
								}

							}

						}
						if (submitting.isEmpty()) {
							for (int i = 0; i < answerState.length; i++) {
								if (answerState[i] != null && attempt[i] != null	&& !answerState[i].equalsIgnoreCase(attempt[i])) {
									for (int j = 0; j < poolButtons.length; j++) {
										if (poolButtons[j].getVisibility() == View.INVISIBLE) {
											if (poolButtons[j].getText().toString().equalsIgnoreCase(attempt[i])) {
												int position = findSlotIndex(j);
												if (position >= 0	&& attempt[position] != null) 
													{if (!attempt[position].equalsIgnoreCase(answerState[position])) {
														submitting.put(j, i);
														submittingMore.put(j, position);
													}
									
												}

											}
										} else {
											if (poolButtons[j].getText().toString().equalsIgnoreCase(attempt[i])) {
												submitting.put(j, i);
											}
										}

									}

								}

							}
						}
						if (!submitting.isEmpty()) {
							if (submitting.size() > 0) {
								Set<Integer> keySet = submitting.keySet();
								Integer[] list = keySet.toArray(new Integer[1]);

							    Random rand = new Random();
							    int  n = rand.nextInt(list.length);
								removeLetter(submitting.get(list[n]));
								if (submittingMore.get(list[n]) != null) {
									removeLetter(submittingMore.get(list[n]));
								}
								selectPoolLetter(list[n],
										submitting.get(list[n]), true);
								if (placedLetters == null) {
									placedLetters = new HashMap<Integer, Integer>();
								}
								placedLetters.put(list[n],
										submitting.get(list[n]));
								submitting.remove(list[n]);
							}
						}
					} else {
						if (submitting.size() > 0) {
							Set<Integer> keySet = submitting.keySet();
							Integer[] list = keySet.toArray(new Integer[1]);
						    Random rand = new Random();
						    int  n = rand.nextInt(list.length);
							final int a = list[n];
							final int b = submitting.get(list[n]);
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									selectPoolLetter(a, b, true);
								}
							}, 50);

							answerButtons[b]
									.setClickable(false);
							if (placedLetters == null) {
								placedLetters = new HashMap<Integer, Integer>();
							}
							placedLetters.put(a, b);
							submitting.remove(list[n]);
						}

					}

					clearSelection();
				}
			} else {
					if (option == 6) {
					Intent intent = new Intent(getContextActivity(),
							HintActivity.class);

                    // HintActivity gets the hints from BillingHelper and the stored level. Its
                    // result, request 6, refreshes the coin label.
                    intent.putExtra("HintIntentKey", BillingHelper.getHints());
					intent.putExtra("hint_level", getLevel());
					startActivityForResult(intent, 6);
				}

			}
		}
	}

	/**
	 * A reverse lookup in slotToPool. It returns the slot holding the given pool button, or -1
	 * when that button sits in no slot, for example one hidden by the remove hint or one whose
	 * move is still animating.
	 */
	private int findSlotIndex(int poolButton) {
		int slot = -1, poolIndex;
		Set<Integer> keys = slotToPool.keySet();
		for (Integer i : keys) {
			poolIndex = slotToPool.get(i);
			if (poolIndex == poolButton) {
				slot = i;
				break;
			}

		}
		return slot;
	}



	/**
	 * Slot index to pool index for filled slots. An entry appears only when selectPoolLetter's
	 * animation ends and is removed in removeLetter, so during the animation answerState already
	 * holds the letter but this map does not.
	 */
	HashMap<Integer, Integer> slotToPool;

	/**
	 * Moves pool button poolIndex into answer slot number slot. With spend true the move costs 60
	 * coins; free taps and restored placements pass false.
	 */
	private void selectPoolLetter(final Integer poolIndex,
			final Integer slot, boolean spend) {
		// The pool button animates from its own place to the slot's. Its scale goes from 1 to the
		// slot/pool size ratio and its offset from 0 to slot minus pool. The text, slotToPool and
		// filledCount change only when the animation ends.
		Log.d("SceneActivity", "select pool character " + poolIndex
				+ " slot " + slot);
		final String letter = poolButtons[poolIndex].getText().toString();

		int oldX = answerButtons[slot].getLeft()
				- poolButtons[poolIndex].getLeft(), newX = 0;
		int oldY = answerButtons[slot].getTop()
				- poolButtons[poolIndex].getTop(), newY = 0;
		ScaleAnimation outgoing = new ScaleAnimation(1.0F, answerButtons[slot]
				.getWidth() / (float) poolButtons[poolIndex].getWidth(),
				1.0F, answerButtons[slot].getHeight()
						/ (float) poolButtons[poolIndex].getHeight(),
				Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF,
				0.0F);

		outgoing.setDuration(200);
		Animation translateAnimation = new TranslateAnimation(newX, oldX, newY,
				oldY);
		translateAnimation.setDuration(200);

		AnimationSet animation = new AnimationSet(true);
		animation.setFillEnabled(true);
		animation.addAnimation(outgoing);
		animation.addAnimation(translateAnimation);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				answerButtons[slot].setText(letter);
				answerButtons[slot]
						.setBackgroundResource(R.drawable.btn_letter);
				slotToPool.put((Integer) answerButtons[slot].getTag(),
						poolIndex);
				filledCount++;
				// When the last slot fills, a correct answer earns 5 coins and shows the success
				// screen 10 ms later. A wrong one shows the feedback layer and, after 500 ms,
				// empties only the slot filled last.
				if (filledCount == answerButtons.length) {
					if (isAnswerCorrect()) {
						addMoney(5);
						handler.postDelayed(revealRunnable, 10);
					} else {
						// do feedback
						feedbackLayout.setVisibility(View.VISIBLE);
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								removeLetter(slot);
							}
						}, 500);

					}
				}
			}

		});

		// Set at once, so a quick second tap goes to the next slot even while this animation is
		// running.
		answerState[slot] = letter;
		poolButtons[poolIndex].setClickable(false);
		poolButtons[poolIndex].startAnimation(animation);
		// INVISIBLE rather than GONE keeps the button's space, so its RIGHT_OF neighbours in the
		// pool row do not move.
		poolButtons[poolIndex].setVisibility(View.INVISIBLE);
		// Only hint placements pass spend true, and an empty letter is never charged.
		if (spend && letter.length() > 0) {
			moneyText.setText(addMoney(-60) + "");
		}
	}

	private void logAttempts(String[] attempt) {

		for (int i = 0; i < attempt.length; i++) {
			Log.d("SceneActivity", "attempt[" + i + "]" + attempt[i]);
		}
	}

	private void hidePoolButton(Integer i) {
		poolButtons[i].setVisibility(View.INVISIBLE);
	}

	/**
	 * Adds points (negative to spend) to the stored Money, which is 0 if absent, commits at once
	 * and returns the new balance. It sets no floor: with BillingHelper unlocked and 0 coins, a
	 * 60-coin hint leaves -60.
	 */
	public static int addMoney(int points) {
		int money = prefs.getInt("Money", 0);
		money += points;
		SharedPreferences.Editor ed = prefs.edit();
		ed.putInt("Money", money);
		ed.commit();
		return money;
	}

	private boolean isCoinsInitialized() {
		return prefs.getBoolean("CoinsInitialized", false);
	}

	public int getMoney() {
		return prefs.getInt("Money", 0);
	}

	/**
	 * Also marks the coins as initialized, so the first-run grant in onCreate happens only once.
	 */
	public void setMoney(int value) {
		SharedPreferences.Editor ed = prefs.edit();
		ed.putInt("Money", value);
		ed.putBoolean("CoinsInitialized", true);
		ed.commit();
	}

	/**
	 * Returns 1 when nothing is stored yet.
	 */
	public int getLevel() {
		return prefs.getInt("Level", 1);
	}

	public boolean isItemPurchased() {
		return prefs.getBoolean("ItemPurchased", false);
	}

	public void setLevel(int value) {
		SharedPreferences.Editor ed = prefs.edit();
		ed.putInt("Level", value);
		ed.commit();
	}

	/**
	 * Keeps the larger of the stored and the given level count, storing the given one when it is
	 * larger or nothing is stored. Stored 60 and given 50 returns 60; stored 40 and given 50
	 * writes and returns 50.
	 */
	private int storeLevelCount(int value) {
		int numberLevels = prefs.getInt("NoLevels", -1);
		if (numberLevels >= 0 && numberLevels >= value) {
			value = numberLevels;
		} else {
			SharedPreferences.Editor ed = prefs.edit();
			ed.putInt("NoLevels", value);
			ed.commit();
		}
		return value;
	}

	private void clearSelection() {
	}

	private void clearPendingSelection() {
	}

	/**
	 * Coins can change on other screens, so the label is refreshed on return here as well as in
	 * onResume.
	 */
	@Override
	protected void onRestart() {
		moneyText.setText(getMoney() + "");
		super.onRestart();

	}

	/**
	 * Shows the interstitial on every level divisible by 3, such as 3, 6 and 9, unless
	 * ItemPurchased is true.
	 */
	public void showPurchaseIfDue() {
		boolean purchased = prefs.getBoolean("ItemPurchased", false);
		if (level % 3 == 0) {
			if (!purchased) {
				MyApplication.interstitialAd.show();
			}
		}
	}

	/**
	 * The collections are created here, before onCreate, because the restore loop in onCreate
	 * writes into placedLetters before any other assignment to it.
	 */
	public SceneActivity() {
		slotToPool = new HashMap<Integer, Integer>();
		pixelCounts = new int[4];
		placedLetters = new HashMap<Integer, Integer>();
		wasPaused = false;
		resumed = false;
	}

	@Override
	protected void onResume() {
		Log.d("SceneActivity", "onResume");
		super.onResume();
		Log.v("onResume", "wasPaused= " + wasPaused);
		wasPaused = false;
		resumed = false;
		moneyText.setText(getMoney() + "");
	}

	@Override
	protected void onStart() {
		Log.d("SceneActivity", "onStart");
		super.onStart();
	}

	/**
	 * The media player is released with the activity, so playSound must not run after this.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		player.release();

	}

	@Override
	public void onStop() {
		Log.d("SceneActivity", "onStop");
		// Saved formats: placedLetters as "3=0,7=2" (pool=slot) and removedPositions as "4,11", or
		// an empty string when a collection is null.
		super.onStop();
		// The hint progress of this level, for onCreate to replay when the player comes back.
		prefs.edit().putInt("SavedLevel", level)
				.putString("RevealedLetters", placedLetters == null ? ""
						: TextUtils.join(",", placedLetters.entrySet()))
				.putString("RemovedLetters", removedPositions == null ? ""
						: TextUtils.join(",", removedPositions))
				.commit();
	}

	/**
	 * Inserts the bitmap into the MediaStore images with the title "Title", and parses the content
	 * Uri string that the call returns.
	 */
	public Uri saveBitmapToUri(Context context, Bitmap b) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		b.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		String path = MediaStore.Images.Media.insertImage(
				context.getContentResolver(), b, "Title", null);
		return Uri.parse(path);
	}

	/**
	 * The root layout has its size once the window has focus, so rootWidth and rootHeight are read
	 * here.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		measureRoot();
	}

	private void measureRoot() {
		rootWidth = rootLayout.getWidth();
		rootHeight = rootLayout.getHeight();
	}

	int[] pixelCounts;

	/**
	 * True only when there is an active network that reports itself both connected and available.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager connMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = connMgr.getActiveNetworkInfo();
		if (activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable()) {
			return true;
		} else {
			return false;
		}
	}



	private boolean hasStoragePermission() {
		int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		if (result == PackageManager.PERMISSION_GRANTED){
			return true;
		} else {
			return false;
		}
	}

	/**
	 * If the system says a rationale should be shown, which happens after the user has declined
	 * before, only a toast appears and no request is made. Otherwise the standard permission
	 * dialog opens with request code 1001.
	 */
	private void requestStoragePermission(){
		if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
			Toast.makeText(this,"Write External Storage permission allows us to do store images. Please allow this permission in App Settings.", Toast.LENGTH_LONG).show();
		} else {
			ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},requestCode);
		}
	}


	/**
	 * The result is only logged, so the player must tap the share button again after granting.
	 */
	@Override
	public void onRequestPermissionsResult(int permsRequestCode, String[] permissions, int[] grantResults) {
		switch (permsRequestCode) {
			case requestCode:
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					Log.e("value", "Permission Granted, Now you can use local drive .");
				} else {
					Log.e("value", "Permission Denied, You cannot use local drive .");
				}
				break;
		}
	}


}
