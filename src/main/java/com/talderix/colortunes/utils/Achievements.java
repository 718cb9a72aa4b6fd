/*
 * Wraps each game achievement unlock in one static method that forwards an achievement id and
 * display title to OpenFeint.unlockAchievement with the activity as context. Some methods first
 * test a score or position and unlock only when it matches. The others unlock unconditionally, so
 * the caller decides when. The four time-trial methods share one eligibility rule and differ only
 * in their time threshold. goldenClefAchievements dispatches to one of three unconditional methods
 * by category. No state is kept, so repeated calls simply repeat the unlock request.
 */
package com.talderix.colortunes.utils;

import com.renronex.colourpad.ColourTunesActivity;

public class Achievements {
	/**
	 * Unlocks only when both category and song are 0. The Integer arguments are unboxed for the
	 * comparison, so a null argument throws NullPointerException here and in every other method
	 * that compares a boxed parameter.
	 */
	public static void welcomeApprentice(ColourTunesActivity mContext, Integer currentCategory, Integer currentSong) {
		if (currentCategory == 0 && currentSong == 0) {
			OpenFeint.unlockAchievement(mContext, "1001152", "Welcome, Apprentice");
		}	
	}
	
	/**
	 * Requires learnScore to be exactly 3. loudLearner applies the same test, so a caller that
	 * invokes both unlocks two achievements from one score.
	 */
	public static void fastLearner(ColourTunesActivity mContext, Integer learnScore) {
		if (learnScore == 3) {
			OpenFeint.unlockAchievement(mContext, "905662", "Fast Learner");
		}		
	}
	
	/**
	 * Requires testScore to be exactly 1, the same test that topOfTheClass applies.
	 */
	public static void easyPeasyLemonSqueezy(ColourTunesActivity mContext, Integer testScore) {
		if (testScore == 1) {
			OpenFeint.unlockAchievement(mContext, "910052", "Easy Peasy Lemon Squeezy");
		}		
	}
	
	/**
	 * The time-trial checks require the time to be at or under a limit and the song to lie outside
	 * the first five songs of category 0. For example, a value of 45 with category 0 and song 5
	 * passes here, in whoaSlowDown (70) and in theFlash (50), but not in speedOfSound (40).
	 * Category 0 with song 4 passes none of them.
	 */
	public static void quickPlayer(ColourTunesActivity mContext, Long timeTrialValue, Integer songId, Integer categoryId) {
		if (timeTrialValue <= 100 && (categoryId > 0 || songId > 4)) {
			OpenFeint.unlockAchievement(mContext, "905672", "Quick Player");
		}
	}
	
	public static void whoaSlowDown(ColourTunesActivity mContext, Long timeTrialValue, Integer songId, Integer categoryId) {
		if (timeTrialValue <= 70 && (categoryId > 0 || songId > 4)) {
			OpenFeint.unlockAchievement(mContext, "905692", "Whoa! Slow Down!");
		}
	}
	
	public static void theFlash(ColourTunesActivity mContext, Long timeTrialValue, Integer songId, Integer categoryId) {
		if (timeTrialValue <= 50 && (categoryId > 0 || songId > 4)) {
			OpenFeint.unlockAchievement(mContext, "905762", "The Flash");
		}
	}
	
	public static void speedOfSound(ColourTunesActivity mContext, Long timeTrialValue, Integer songId, Integer categoryId) {
		if (timeTrialValue <= 40 && (categoryId > 0 || songId > 4)) {
			OpenFeint.unlockAchievement(mContext, "905772", "Speed Of Sound");
		}
	}
	
	public static void loudLearner(ColourTunesActivity mContext, Integer learnScore) {
		if (learnScore == 3) {
			OpenFeint.unlockAchievement(mContext, "905852", "Loud Learner");
		}		
	}
	
	public static void topOfTheClass(ColourTunesActivity mContext, Integer testScore) {
		if (testScore == 1) {
			OpenFeint.unlockAchievement(mContext, "905842", "Top Of The Class");
		}		
	}
	
	/**
	 * Fires only when the high-score flag equals 1.
	 */
	public static void suchAShowOff(ColourTunesActivity mContext, Integer timeTrialHighScore) {
		if (timeTrialHighScore == 1) {
			OpenFeint.unlockAchievement(mContext, "905822", "Such A Show-Off");
		}		
	}
	
	/**
	 * Unlocks with no condition, so any gating has to happen at the call site.
	 */
	public static void justPlayingAround (ColourTunesActivity mContext) {
		OpenFeint.unlockAchievement(mContext, "905872", "Just Playin Around");
	}
	
	public static void colorTunesRocks (ColourTunesActivity mContext) {
		OpenFeint.unlockAchievement(mContext, "905862", "Color Tunes ROCKS!");
	}
	
	public static void apprenticeshipCertificate (ColourTunesActivity mContext) {
		OpenFeint.unlockAchievement(mContext, "905632", "Apprenticeship Certificate");
	}
	
	public static void noLongerAnAmateur (ColourTunesActivity mContext) {
		OpenFeint.unlockAchievement(mContext, "905622", "No Longer An Amateur");
	}
	
	public static void keepOnRockin (ColourTunesActivity mContext) {
		OpenFeint.unlockAchievement(mContext, "905652", "Keep On Rockin");
	}
	
	public static void extraordinaryApprentice (ColourTunesActivity mContext) {
		OpenFeint.unlockAchievement(mContext, "873572", "Extraordinary Apprentice +Golden Clef");
	}
	
	public static void phenomenalAmateur (ColourTunesActivity mContext) {
		OpenFeint.unlockAchievement(mContext, "905612", "Phenomenal Amateur +Golden Clef");
	}
	
	public static void theLegendLivesOn (ColourTunesActivity mContext) {
		OpenFeint.unlockAchievement(mContext, "905642", "The Legend Lives On +Golden Clef");
	}
	
	/**
	 * Each category from 0 to 2 maps to its own unlock. Any other category unlocks nothing. The
	 * checks are independent ifs, but at most one can match.
	 */
	public static void goldenClefAchievements(ColourTunesActivity mContext, Integer categoryId) {
		if (categoryId == 0) {
			extraordinaryApprentice(mContext);
		}
		if (categoryId == 1) {
			phenomenalAmateur(mContext);
		}
		if (categoryId == 2) {
			theLegendLivesOn(mContext);
		}
	}
	
	public static void diamondCollector (ColourTunesActivity mContext) {
		OpenFeint.unlockAchievement(mContext, "910162", "Diamond Collector");
	}
	
	public static void myPreciousDiamonds (ColourTunesActivity mContext) {
		OpenFeint.unlockAchievement(mContext, "910212", "myPreciousDiamonds");
	}
	
	public static void naturalHighScorer (ColourTunesActivity mContext) {
		OpenFeint.unlockAchievement(mContext, "910242", "Natural High Scorer");
	}
	
	public static void topScorer (ColourTunesActivity mContext) {
		OpenFeint.unlockAchievement(mContext, "910312", "Top Scorer");
	}
	
	public static void unbeatable (ColourTunesActivity mContext) {
		OpenFeint.unlockAchievement(mContext, "910322", "Unbeatable");
	}
	
	public static void bornToPlayMusic (ColourTunesActivity mContext) {
		OpenFeint.unlockAchievement(mContext, "910252", "Born To Play Music");
	}
	
	public static void johnWilliams (ColourTunesActivity mContext) {
		OpenFeint.unlockAchievement(mContext, "910262", "John Williams");
	}
	
	public static void ludwigVanBeethoven (ColourTunesActivity mContext) {
		OpenFeint.unlockAchievement(mContext, "910272", "Ludwig van Beethoven");
	}
	
	public static void wolfgangAmadeusMozart (ColourTunesActivity mContext) {
		OpenFeint.unlockAchievement(mContext, "910282", "Wolfgang Amadeus Mozart");
	}
	
	public static void colorTunesMadness (ColourTunesActivity mContext) {
		OpenFeint.unlockAchievement(mContext, "1031832", "Color Tunes Madness");
	}
}
