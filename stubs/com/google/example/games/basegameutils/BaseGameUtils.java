// Local stand-in for Google's sample BaseGameUtils helper: simple OK dialogs; no connection
// failure can be resolved here, so failures just show the fallback message.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public class BaseGameUtils {
	public static Dialog makeSimpleDialog(Activity activity, String text) {
		return new AlertDialog.Builder(activity)
				.setMessage(text)
				.setPositiveButton(android.R.string.ok, null)
				.create();
	}

	public static boolean resolveConnectionFailure(Activity activity, GoogleApiClient client,
			ConnectionResult result, int requestCode, String fallbackErrorMessage) {
		makeSimpleDialog(activity, fallbackErrorMessage).show();
		return false;
	}

	public static void showActivityResultError(Activity activity, int requestCode, int actResp,
			int errorDescription) {
		makeSimpleDialog(activity, activity.getString(errorDescription)).show();
	}
}
