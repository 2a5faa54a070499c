// Local stand-in for Google Mobile Ads' AdListener: ad events, ignored unless overridden.
package com.google.android.gms.ads;

public class AdListener {
	public void onAdLoaded() {
	}

	public void onAdClosed() {
	}
}
