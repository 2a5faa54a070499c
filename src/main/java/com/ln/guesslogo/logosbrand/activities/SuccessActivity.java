package com.ln.guesslogo.logosbrand.activities;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sang.quizgame.logo2018.R;

/**
 * Shown after a right answer (request 7). SceneActivity has already stored the next level and
 * loads it when this finishes. After the last level the game starts again from level 1.
 */
public class SuccessActivity extends Activity {
	SharedPreferences prefs;
	int successLevel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_success);
		prefs = getSharedPreferences("What'stheRestaurant?",
				Context.MODE_PRIVATE);
		successLevel = getIntent().getExtras().getInt("success_level");

		TextView wordText = (TextView) findViewById(R.id.success_word);
		wordText.setText(getIntent().getStringExtra("success_word"));

		Button continueButton = (Button) findViewById(R.id.btn_continue);
		continueButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goOn();
			}
		});
	}

	@Override
	public void onBackPressed() {
		goOn();
	}

	private void goOn() {
		// if all levels completed, go back to the first level with the hint state and the saved
		// progress cleared, as NotEnoughCoinsActivity.onBackPressed does
		if (successLevel >= prefs.getInt("NoLevels", -1)) {
			prefs.edit().putInt("Level", 1).putInt("HintLastIndex", 0)
					.putInt("HintLevelProcessed", 0).putString("RemovedLetters", "")
					.putString("RevealedLetters", "").putInt("SavedLevel", -1).commit();
		}
		finish();
	}
}
