/*
 * Records the player's skip choice in shared preferences and closes. The yes button first takes
 * 300 coins through SceneActivity.addMoney and then stores true, while the no button and the back
 * key both store false.
 */
package com.ln.guesslogo.logosbrand.activities;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.sang.quizgame.logo2018.R;

/**
 * Asks whether to skip the level for 300 coins (request 9). SceneActivity reads next_level when
 * this finishes.
 */
public class SkipLevelActivity extends Activity {
	SharedPreferences prefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_skip_level);
		prefs = getSharedPreferences("What'stheRestaurant?",
				Context.MODE_PRIVATE);

		Button yesButton = (Button) findViewById(R.id.btn_skip_yes);
		yesButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SceneActivity.addMoney(-300);
				answer(true);
			}
		});

		Button noButton = (Button) findViewById(R.id.btn_skip_no);
		noButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				answer(false);
			}
		});
	}

	/**
	 * Back goes through answer so that a dismissed question stores false, instead of leaving a
	 * true from an earlier skip in place.
	 */
	@Override
	public void onBackPressed() {
		answer(false);
	}

	private void answer(boolean skip) {
		// commit writes synchronously, so the flag is stored before finish hands control back to
		// the scene.
		prefs.edit().putBoolean("next_level", skip).commit();
		finish();
	}
}
