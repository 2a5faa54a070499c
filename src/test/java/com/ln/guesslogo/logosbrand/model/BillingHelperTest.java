/*
 * Tests of BillingHelper's word helpers. splitWord gives one string per character, spaces
 * included, and getPoolLetters gives a fixed 16-capital pool that holds every letter of the
 * answer.
 */
package com.ln.guesslogo.logosbrand.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

public class BillingHelperTest {

	@Test
	public void splitWordKeepsTheSpacesThatSeparateTheAnswerRows() {
		assertArrayEquals(new String[] {"A", "B", " ", "C", "D"}, BillingHelper.splitWord("AB CD"));
	}

	@Test
	public void poolIsSixteenCapitalsHoldingEveryLetterOfTheWordTheSameEachTime() {
		String[] pool = BillingHelper.getPoolLetters("BURGERKING");
		assertEquals(16, pool.length);
		assertArrayEquals(pool, BillingHelper.getPoolLetters("BURGERKING"));
		ArrayList<String> rest = new ArrayList<String>(Arrays.asList(pool));
		// BURGERKING has 10 letters, with R and G twice each. Each remove takes one copy, so the
		// pool must hold both copies, and the 6 strings left must be single capitals.
		for (String letter : "BURGERKING".split("")) {
			assertTrue(letter, rest.remove(letter));
		}
		for (String filler : rest) {
			assertTrue(filler, filler.matches("[A-Z]"));
		}
	}
}
