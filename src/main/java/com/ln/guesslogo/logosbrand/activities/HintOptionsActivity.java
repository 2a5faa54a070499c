package com.ln.guesslogo.logosbrand.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.sang.quizgame.logo2018.R;

/**
 * The hint options (request 4). The result code names the option for
 * SceneActivity.resolveOption: 1 places a letter, 2 removes letters, 6 opens HintActivity. Back
 * leaves RESULT_CANCELED, which resolveOption ignores.
 */
public class HintOptionsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hint_options);
		chooseOn(R.id.btn_option_letter, 1);
		chooseOn(R.id.btn_option_remove, 2);
		chooseOn(R.id.btn_option_hint, 6);
	}

	private void chooseOn(int buttonId, final int option) {
		findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(option);
				finish();
			}
		});
	}
}
