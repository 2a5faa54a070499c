package com.ln.guesslogo.logosbrand.util;

import android.content.Context;

import com.ln.guesslogo.logosbrand.model.LayoutSizes;

/**
 * The letter sizes of each screen size bucket: small, normal, large and xlarge. Eight pool
 * buttons of 40 units fit a screen of 360 units with their margins.
 */
public class LayoutSizesFactory {

	public static LayoutSizes create(Context context, String bucket) {
		if (bucket.equals("small")) {
			return new LayoutSizes(26, 38, 1, 1, 12, 14);
		} else if (bucket.equals("large")) {
			return new LayoutSizes(28, 40, 3, 3, 22, 24);
		} else if (bucket.equals("xlarge")) {
			return new LayoutSizes(28, 40, 4, 4, 28, 30);
		}
		return new LayoutSizes(28, 40, 2, 2, 16, 18);
	}
}
