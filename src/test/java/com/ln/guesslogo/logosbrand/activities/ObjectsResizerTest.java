/*
 * Plain JUnit check, run without an Android runtime, that the scale ObjectsResizer gives keeps a
 * row of eight pool buttons with their margins inside the screen width. It covers every bucket
 * across portrait and landscape shapes.
 */
package com.ln.guesslogo.logosbrand.activities;

import static org.junit.Assert.assertTrue;

import com.ln.guesslogo.logosbrand.model.LayoutSizes;
import com.ln.guesslogo.logosbrand.util.LayoutSizesFactory;

import org.junit.Test;

public class ObjectsResizerTest {

	/** A row of eight pool buttons, sized as SceneActivity.buildLetterButtons sizes them. */
	@Test
	public void eightPoolButtonsAndTheirMarginsFitTheWidthOfEveryScreenInEveryBucket() {
		int[][] screens = {{240, 320}, {320, 470}, {480, 800}, {720, 1280}, {1080, 1920},
				{1280, 800}, {1536, 2048}};
		for (String bucket : new String[] {"small", "normal", "large", "xlarge"}) {
			// The factory does not use its context, so null is enough here.
			LayoutSizes sizes = LayoutSizesFactory.create(null, bucket);
			for (int[] screen : screens) {
				ObjectsResizer resizer = new ObjectsResizer(screen[0], screen[1], 160);
				resizer.calculateSizes();
				resizer.setLayoutSizes(sizes);
				// Truncated to whole pixels. Example, normal on 240x320: scale is min(0.667,
				// 0.571) = 0.571 and the pool row limit is (240 - 32) / 320 = 0.65, so a button is
				// 22 px and a row is 8 * (22 + 4) = 208, which fits 240.
				int poolButtonSize = (int) (sizes.getPoolButtonSize() * resizer.getScale());
				int row = 8 * (poolButtonSize + sizes.getPoolMargin() * 2);
				assertTrue(bucket + " " + screen[0] + ": " + row, row <= screen[0]);
				assertTrue(bucket + " " + screen[0], poolButtonSize > 0);
			}
		}
	}
}
