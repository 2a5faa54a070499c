package com.ln.guesslogo.logosbrand.activities;

import com.ln.guesslogo.logosbrand.model.LayoutSizes;

/**
 * Turns LayoutSizes' units into this screen's pixels. A screen is 360 units wide, and 560 units
 * high at least, so that the pool rows and the answer rows fit it whatever its shape.
 */
public class ObjectsResizer {
	private static final float SCREEN_UNITS_WIDE = 360f;
	private static final float SCREEN_UNITS_HIGH = 560f;

	private final int widthPixels;
	private final int heightPixels;
	private final int densityDpi;
	private float scale = 1f;
	private int containerHeight;
	private int imageHeight;
	private LayoutSizes layoutSizes;

	public ObjectsResizer(int widthPixels, int heightPixels, int densityDpi) {
		this.widthPixels = widthPixels;
		this.heightPixels = heightPixels;
		this.densityDpi = densityDpi;
	}

	public void calculateSizes() {
		scale = Math.min(widthPixels / SCREEN_UNITS_WIDE, heightPixels / SCREEN_UNITS_HIGH);
	}

	public void setContainerHeight(int containerHeight) {
		this.containerHeight = containerHeight;
	}

	public void setImageHeight(int imageHeight) {
		this.imageHeight = imageHeight;
	}

	public void setLayoutSizes(LayoutSizes layoutSizes) {
		this.layoutSizes = layoutSizes;
	}

	/** Never more than lets a row of eight pool buttons and their margins fit the width. */
	public float getScale() {
		if (layoutSizes == null) {
			return scale;
		}
		float poolRowScale = (widthPixels - 16 * layoutSizes.getPoolMargin())
				/ (8f * layoutSizes.getPoolButtonSize());
		return Math.min(scale, poolRowScale);
	}

	@Override
	public String toString() {
		return "ObjectsResizer " + widthPixels + "x" + heightPixels + " at " + densityDpi
				+ "dpi, scale " + scale + ", container " + containerHeight + ", image "
				+ imageHeight;
	}
}
