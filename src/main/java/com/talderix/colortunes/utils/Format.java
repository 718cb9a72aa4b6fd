/*
 * Collects static helpers for the game screen. They map a note index to a sound file name, a
 * position to a color fade and a key offset, format a timer count as text, pick random indices and
 * center status text with spaces. Nothing is cached, and each method works only from its
 * arguments. calculateKeyPx and calculateKeyPy together place positions 0 to 11 on a grid of four
 * columns and three rows.
 */
package com.talderix.colortunes.utils;

import java.util.Random;

import org.anddev.andengine.entity.shape.modifier.ColorModifier;

public class Format {
	
	
	/**
	 * Holds 36 entries in three blocks of twelve, indexes 0 to 11, 12 to 23 and 24 to 35, each
	 * ordered from a through gsharp.
	 */
	public static final String[] colorSoundStrings = {"a.mid", "asharp.mid", "b.mid", "c.mid", "csharp.mid", "d.mid", "dsharp.mid", "e.mid", "f.mid", "fsharp.mid", "g.mid", "gsharp.mid", 
		"a4.mid", "asharp4.mid", "b4.mid", "c4.mid", "csharp4.mid", "d4.mid", "dsharp4.mid", "e4.mid", "f4.mid", "fsharp4.mid", "g4.mid", "gsharp4.mid",
			"a4.mid", "asharp4.mid", "b5.mid", "c4.mid", "csharp5.mid", "d4.mid", "dsharp4.mid", "e4.mid", "f4.mid", "fsharp4.mid", "g4.mid", "gsharp4.mid"};

	/*
	 * Timertrial time formatting 
	 */
	public static String formatDeciseconds(long timeTrialDeciseconds) {

		// Splits a count of tenths into parts. For example, 754 gives minutes 75/60 = 1, seconds
		// 75 - 60 = 15 and tenths 754 - 150 - 600 = 4, which formats as "01:15:4".
		long minutes = (timeTrialDeciseconds / 10) / 60;
		long seconds = (timeTrialDeciseconds / 10) - (minutes * 60);
		long deciseconds = timeTrialDeciseconds - (seconds * 10) - (minutes * 600);

		String stringMinutes = Long.toString(minutes);
		String stringSeconds = Long.toString(seconds);

		// Only single-digit parts are padded, so 100 or more minutes print as three digits. The
		// tenths part is never padded, since it is always a single digit from 0 to 9.
		if (stringMinutes.length() == 1) {
			stringMinutes = "0" + stringMinutes;
		}

		if (stringSeconds.length() == 1) {
			stringSeconds = "0" + stringSeconds;
		}

		return stringMinutes + ":" + stringSeconds + ":"
				+ Long.toString(deciseconds);
	}

	public static ColorModifier getColorModifier(int order) {

		// In AndEngine's ColorModifier the arguments are duration, then from/to pairs for red,
		// green and blue. This default applies to any order outside 0 to 11.
		ColorModifier colorModifier = new ColorModifier(0.5f, 1f, 0f, 1f, 0.7f,
				0f, 0f);
		// Orders 0 to 2 fade over 3.5 seconds, and the rest fade over 0.5. Each if overwrites the
		// default, and only one can match.
		if (order == 0) {
			colorModifier = new ColorModifier(3.5f, 1f, 0.3f, 1f, 0.3f, 1f,
					0.9f);
		}
		if (order == 1) {
			colorModifier = new ColorModifier(3.5f, 1f, 0f, 1f, 0.7f, 1f, 1f);
		}
		if (order == 2) {
			colorModifier = new ColorModifier(3.5f, 1f, 0f, 1f, 1f, 1f, 1f);
		}
		if (order == 3) {
			colorModifier = new ColorModifier(0.5f, 1f, 0f, 1f, 1f, 1f, 0.4f);
		}
		if (order == 4) {
			colorModifier = new ColorModifier(0.5f, 1f, 0f, 1f, 0.7f, 1f, 0.0f);
		}
		if (order == 5) {
			colorModifier = new ColorModifier(0.5f, 1f, 1f, 1f, 1f, 1f, 0.0f);
		}
		if (order == 6) {
			colorModifier = new ColorModifier(0.5f, 1f, 1f, 1f, 0.7f, 1f, 0.0f);
		}
		if (order == 7) {
			colorModifier = new ColorModifier(0.5f, 1f, 1f, 1f, 0.4f, 1f, 0.0f);
		}
		if (order == 8) {
			colorModifier = new ColorModifier(0.5f, 1f, 0.9f, 1f, 0f, 1f, 0.0f);
		}
		if (order == 9) {
			colorModifier = new ColorModifier(0.5f, 1f, 1f, 1f, 0.3f, 1f, 0.9f);
		}
		if (order == 10) {
			colorModifier = new ColorModifier(0.5f, 1f, 0.6f, 1f, 0.4f, 1f, 1f);
		}
		if (order == 11) {
			colorModifier = new ColorModifier(0.5f, 1f, 0.6f, 1f, 0.6f, 1f,
					0.8f);
		}
		return colorModifier;
	}

	/*
	 * Pass the size parameter of the collection you want to generate an
	 * arbitrary position from.
	 */
	public static int randomInt(int size) {
		// Returns a value from 0 to size-1. A size of zero or less makes nextInt throw
		// IllegalArgumentException.
		Random random = new Random();
		return random.nextInt(size);
	}
	
	public static int randomRangeInt(int startPosition, int size) {
		// Seeding with startPosition makes the result deterministic, so equal arguments always
		// return the same value. The result still lies from 0 to size-1 and does not add
		// startPosition.
		Random random = new Random(startPosition); // seed
		return random.nextInt(size);
	}

	public static int calculateKeyPx(int position, int keyWidthModifier) {
		int keyPx = 0;
		// Returns the column index (position mod 4) times the width for positions 0 to 11.
		// Positions 0, 4 and 8 and any out-of-range position give 0.
		switch (position) {
		case 1:
			keyPx = keyWidthModifier;
			break;
		case 5:
			keyPx = keyWidthModifier;
			break;
		case 9:
			keyPx = keyWidthModifier;
			break;
		case 2:
			keyPx = keyWidthModifier * 2;
			break;
		case 6:
			keyPx = keyWidthModifier * 2;
			break;
		case 10:
			keyPx = keyWidthModifier * 2;
			break;			
		case 3:
			keyPx = keyWidthModifier * 3;
			break;
		case 7:
			keyPx = keyWidthModifier * 3;
			break;
		case 11:
			keyPx = keyWidthModifier * 3;
			break;
		default:
			keyPx = 0;
			break;
		}
		return keyPx;
	}
	
	public static int calculateKeyPy(int position, int keyHeightModifier) {
		int keyPy =0;
		// Returns the row index (position / 4) times the height for positions 0 to 11, else 0. For
		// example, position 6 with height 100 and width 80 gives x 160 and y 100.
		switch (position) {
		case 4:
			keyPy = keyHeightModifier;
			break;
		case 5:
			keyPy = keyHeightModifier;
			break;
		case 6:
			keyPy =  keyHeightModifier;
			break;
		case 7:
			keyPy =  keyHeightModifier;
			break;
		case 8:
			keyPy = keyHeightModifier*2;
			break;
		case 9:
			keyPy = keyHeightModifier*2;
			break;
		case 10:
			keyPy = keyHeightModifier*2;
			break;
		case 11:
			keyPy = keyHeightModifier*2;
			break;
		default:
			keyPy = 0;
			break;
		}
		return keyPy;
	}
	

	public static String[] processStatusMessages(String[] statusMessageStrings) {

		for (int h = 0; h < statusMessageStrings.length; h++) {

			String statusMessage = statusMessageStrings[h];
			String extraPadding = "";
			// Messages shorter than 16 characters get (19 - length) / 2 + 1 spaces, because the
			// loop bound is inclusive. For example, "Great!" (6) gets 7 spaces and a 15-character
			// message gets 3. A null element throws NullPointerException.
			if (statusMessage.length() < 16) {
				int numberOfSpaces = (19 - statusMessage.length()) / 2;
				for (int x = 0; x <= numberOfSpaces; x++) {
					extraPadding = extraPadding + " ";
				}
			}
			// Overwrites the caller's array in place and returns that same array.
			statusMessageStrings[h] = extraPadding + statusMessage;
		}
		return statusMessageStrings;
	}
}
