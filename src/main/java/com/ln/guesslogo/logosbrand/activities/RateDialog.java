/*
 * A modal rating prompt over MainActivity that displays itself as soon as it is constructed and
 * offers three choices: close the prompt, quit the activity, or rate. Rating marks the app as
 * rated and adds 100 to a stored money count in the activity's private preferences, then opens the
 * app's store page and finishes the activity.
 */
package com.ln.guesslogo.logosbrand.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.sang.quizgame.logo2018.R;

public class RateDialog extends Dialog {
    private MainActivity activity;
    public static Typeface boldTypeface;
    public static Typeface mediumTypeface;
    public static Typeface regularTypeface;
    SharedPreferences prefs;

    public RateDialog(MainActivity activity, int themeResId) {
        super(activity, themeResId);
        this.activity = activity;
        prefs = this.activity.getSharedPreferences("What'stheRestaurant?", Context.MODE_PRIVATE);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.rate_dialog);

        // These static fields are reassigned with freshly loaded fonts every time a dialog is
        // built.
        boldTypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Bold.ttf");
        mediumTypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Medium.ttf");
        regularTypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Regular.ttf");

        // Touching outside the dialog does not close it, so the user has to pick a button.
        setCanceledOnTouchOutside(false);

        TextView btCancle = (TextView) findViewById(R.id.btCancle);
        TextView bt_leave = (TextView) findViewById(R.id.btExit);
        TextView btRate = (TextView) findViewById(R.id.btRate);
        TextView tvRateTitle = (TextView) findViewById(R.id.tvRateTitle);
        TextView tvRateContent = (TextView) findViewById(R.id.tvRateContent);

        btCancle.setTypeface(mediumTypeface);
        bt_leave.setTypeface(mediumTypeface);
        btRate.setTypeface(mediumTypeface);
        tvRateTitle.setTypeface(mediumTypeface);
        tvRateContent.setTypeface(regularTypeface);

        btCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        bt_leave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This closes the host activity without writing anything to preferences.
                activity.finish();
            }
        });

        btRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // go to play store
                SharedPreferences.Editor ed = prefs.edit();
                ed.putBoolean("AppIsRated", true);
                // A missing "Money" key counts as 0, so the first reward stores 100; a stored 250
                // becomes 350.
                ed.putInt("Money", prefs.getInt("Money", 0) + 100);
                // The commit writes synchronously, so the flag and reward are saved before the
                // activity finishes below.
                ed.commit();
                String link = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(link));
                activity.startActivity(intent);
                activity.finish();
            }
        });
        // Constructing the dialog is enough to display it.
        show();
    }
}
