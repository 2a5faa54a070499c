/*
 * Shows a screen where the player can reveal up to two hints for one level, paying 10 coins for
 * each. The level number and hint list come from the launching intent. Progress is kept in
 * SharedPreferences: the last level opened here and how many hints were revealed (0, 1 or 2).
 * Reopening the same level restores the buttons and texts from that count. Cancel and back both
 * finish with result code 5.
 */
package com.ln.guesslogo.logosbrand.activities;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.ln.guesslogo.logosbrand.model.BillingHelper;
import com.sang.quizgame.logo2018.R;

import java.util.ArrayList;

public class HintActivity extends Activity {

	TextView hintText1;
	TextView hintText2;
	Button hintButton1;
	Button hintButton2;
	Button cancelButton;
	/**
	 * Hint strings from the intent; index 0 belongs to the first button and index 1 to the second,
	 * so both indexes must exist.
	 */
	ArrayList<String> hints;
	/**
	 * Level requested by the caller, compared with the stored processed level to decide whether
	 * the progress count starts over.
	 */
	int hintLevel;
	SharedPreferences prefs;
	MyApplication app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hint);

		hintText1 = (TextView) findViewById(R.id.txt_hint_1);
		hintText2 = (TextView) findViewById(R.id.txt_hint_2);
		hintButton1 = (Button) findViewById(R.id.btn_hint_1);
		hintButton2 = (Button) findViewById(R.id.btn_hint_2);
		
		// Shared by all getters and setters below; the "Money" key holds the coin balance these
		// buttons spend.
		prefs = this.getSharedPreferences("What'stheRestaurant?",
				MODE_PRIVATE);
		app = (MyApplication) getApplicationContext();

		Typeface font = Typeface.createFromAsset(getHintActivity().getAssets(),
				"Font/neris.otf");

		Bundle bundle = getIntent().getExtras();
		hintLevel = bundle.getInt("hint_level");
		hints = (ArrayList<String>) bundle.getSerializable("HintIntentKey");
	
		
		//Max 2 times of hint for each level
		if(getProcessedHintLevel() < hintLevel)
		{
			//new level
			setLastHintIndex(0);
			// A level above the stored one counts as new. For example, stored 3 and incoming 4
			// resets the count to 0 and stores 4. Because the stored default is 0, a first-ever
			// level of 0 would not count as new.
			saveHintLevel(hintLevel);
			hintButton1.setEnabled(true);
			hintButton2.setEnabled(false);
			hintButton2.setBackgroundResource(R.drawable.button_shape_disabled);
		}else
		{
			// Same level as before: the stored count picks the state, 0 for no hint shown, 1 for
			// the first hint shown with button 2 enabled, and 2 for both shown with both buttons
			// disabled.
			int currentIndex = getLastHintIndex();
			if(currentIndex == 0 )
			{
				//no hint shown yet
				hintButton1.setEnabled(true);
				hintButton1.setBackgroundResource(R.drawable.button_shape);
				
				hintButton2.setEnabled(false);
				hintButton2.setBackgroundResource(R.drawable.button_shape_disabled);
			}else if(currentIndex == 1)
			{
				//One hint
				hintButton1.setEnabled(false);
				hintButton1.setBackgroundResource(R.drawable.button_shape_disabled);
				
				hintButton2.setEnabled(true);
				hintButton2.setBackgroundResource(R.drawable.button_shape);
				
				hintText1.setText(getResources().getString(R.string.txt_hint)
						+ " "
						+ (hints.get(0) != null ? hints.get(0) : ""));
				
				
			}else if(currentIndex == 2)
			{
				//2 Hint
				hintButton1.setEnabled(false);
				hintButton1.setBackgroundResource(R.drawable.button_shape_disabled);
				
				hintButton2.setEnabled(false);
				hintButton2.setBackgroundResource(R.drawable.button_shape_disabled);
				hintText1.setText(getResources().getString(R.string.txt_hint)
						+ " "
						+ (hints.get(0) != null ? hints.get(0) : ""));
				hintText2.setText(getResources().getString(R.string.txt_hint)
						+ " "
						+ (hints.get(1) != null ? hints.get(1) : ""));
			}
		}
		

		cancelButton = (Button) findViewById(R.id.btn_hint_cancel);
		cancelButton.setTypeface(font);
		cancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Code 5 is sent back whether the screen closes by cancel or by the back key.
				setResult(5);
				finish();
			}
		});

		hintButton1.setTypeface(font);
		hintButton1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				BillingHelper billingHelper = app.levelManager;
				// The hint is revealed when BillingHelper reports a purchase or the balance is at
				// least 10. The deduction on the next lines runs on both paths, so a balance of 10
				// becomes 0.
				if(BillingHelper
						.isPurchased() || getMoney() >= 10)
				{
					hintText1.setText(getResources().getString(R.string.txt_hint)
							+ " "
							+ (hints.get(0) != null ? hints.get(0) : ""));
					hintButton1.setEnabled(false);
					hintButton1.setBackgroundResource(R.drawable.button_shape_disabled);
					
					hintButton2.setEnabled(true);
					hintButton2.setBackgroundResource(R.drawable.button_shape);
					
					// Storing 1 lets a later reopening of this level show the first hint and
					// enable button 2, as the restore branch in onCreate expects.
					setLastHintIndex(1);
					
					addMoney(-10);
				}else
				{
					Toast.makeText(getHintActivity(), "Not enough coins", Toast.LENGTH_SHORT).show();
				}
				
			}
		});

		hintButton2.setTypeface(font);
		hintButton2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				BillingHelper billingHelper = app.levelManager;
				if(BillingHelper
						.isPurchased() || getMoney() >= 10)
				{
					hintText2.setText(getResources().getString(R.string.txt_hint)
							+ " "
							+ (hints.get(1) != null ? hints.get(1) : ""));
					hintButton2.setEnabled(false);
					hintButton2.setBackgroundResource(R.drawable.button_shape_disabled);
					// Storing 2 makes both buttons disabled with both hints shown when the same
					// level is reopened.
					setLastHintIndex(2);
					addMoney(-10);
				}else
				{
					Toast.makeText(getHintActivity(), "Not enough coins", Toast.LENGTH_SHORT).show();
				}
				
				
			}
		});

	}

	@Override
	public void onBackPressed() {
		setResult(5);
		finish();
	}
	
	public void saveHintLevel(int level)
	{
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("HintLevelProcessed", level);
		editor.commit();
	}
	
	private int getProcessedHintLevel()
	{
		// Defaults to 0 when nothing has been saved yet.
		return prefs.getInt("HintLevelProcessed", 0);
	}
	
	private int getLastHintIndex()
	{
		return prefs.getInt("HintLastIndex", 0);
	}
	
	public int getMoney()
	{
		return prefs.getInt("Money", 0);
	}
	
	public void setLastHintIndex( int level)
	{
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("HintLastIndex", level);
		editor.commit();
	}
	
	/**
	 * Reads the balance, adds the signed value, commits and returns the new total. For example, 25
	 * plus -10 stores and returns 15.
	 */
	public int addMoney(int value)
	{
		
		int currentMoney = prefs.getInt("Money", 0);
		
		currentMoney += value;
		
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("Money", currentMoney);
		editor.commit();
		
		return currentMoney;
	}

	/**
	 * Gives the anonymous click listeners a reference to this activity for the Toast context.
	 */
	protected HintActivity getHintActivity() {
		return HintActivity.this;
	}
}
