package com.ln.guesslogo.logosbrand.model;

/**
 * Sizes of the letter buttons for one screen size bucket. Button sizes are in units that
 * ObjectsResizer.getScale() turns into pixels; margins are in pixels and text sizes in sp.
 */
public class LayoutSizes {
	private final int answerButtonSize;
	private final int poolButtonSize;
	private final int answerMargin;
	private final int poolMargin;
	private final float answerTextSize;
	private final float poolTextSize;

	public LayoutSizes(int answerButtonSize, int poolButtonSize, int answerMargin,
			int poolMargin, float answerTextSize, float poolTextSize) {
		this.answerButtonSize = answerButtonSize;
		this.poolButtonSize = poolButtonSize;
		this.answerMargin = answerMargin;
		this.poolMargin = poolMargin;
		this.answerTextSize = answerTextSize;
		this.poolTextSize = poolTextSize;
	}

	public int getAnswerButtonSize() {
		return answerButtonSize;
	}

	public int getPoolButtonSize() {
		return poolButtonSize;
	}

	public int getAnswerMargin() {
		return answerMargin;
	}

	public int getPoolMargin() {
		return poolMargin;
	}

	public float getAnswerTextSize() {
		return answerTextSize;
	}

	public float getPoolTextSize() {
		return poolTextSize;
	}
}
