package com.ln.guesslogo.logosbrand.model;

import com.ln.guesslogo.logosbrand.activities.SceneActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Random;

/**
 * Holds the level list read from levels.txt, one level a line as "WORD|first hint|second hint",
 * and answers the questions the screens ask about the current level and the purchase state.
 */
public class BillingHelper {

	private static ArrayList<String> levels = new ArrayList<String>();
	private static int levelCount;

	public static void setLevels(ArrayList<String> levelLines) {
		levels = levelLines;
	}

	public static void setLevelCount(int count) {
		levelCount = count;
	}

	public static int getLevelCount() {
		return levelCount;
	}

	public static ArrayList<String> getWords() {
		ArrayList<String> words = new ArrayList<String>();
		for (String line : levels) {
			words.add(line.split("\\|")[0]);
		}
		return words;
	}

	/**
	 * The two hints of the stored level, clamped to the last level as SceneActivity.loadLevel
	 * clamps it.
	 */
	public static ArrayList<String> getHints() {
		int level = Math.min(SceneActivity.prefs.getInt("Level", 1), levelCount);
		String[] parts = levels.get(level - 1).split("\\|");
		return new ArrayList<String>(Arrays.asList(parts[1], parts[2]));
	}

	/** One entry per character, spaces kept: "AB CD" gives A, B, " ", C, D. */
	public static String[] splitWord(String word) {
		String[] letters = new String[word.length()];
		for (int i = 0; i < word.length(); i++) {
			letters[i] = String.valueOf(word.charAt(i));
		}
		return letters;
	}

	/**
	 * The 16 letters of the pool: the word's letters and random fillers, shuffled. The random
	 * source is seeded with the word, so the same word always gives the same pool.
	 */
	public static String[] getPoolLetters(String letters) {
		Random random = new Random(letters.hashCode());
		ArrayList<String> pool = new ArrayList<String>(Arrays.asList(splitWord(letters)));
		while (pool.size() < 16) {
			pool.add(String.valueOf((char) ('A' + random.nextInt(26))));
		}
		Collections.shuffle(pool, random);
		return pool.toArray(new String[16]);
	}

	public static boolean isPurchased() {
		return SceneActivity.prefs.getBoolean("ItemPurchased", false);
	}

	public static boolean isUnlocked() {
		return isPurchased();
	}
}
