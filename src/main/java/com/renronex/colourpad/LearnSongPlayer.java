package com.renronex.colourpad;

import com.talderix.colortunes.scenes.SuccessLearnScene;
import com.talderix.colortunes.sprites.Key;
import com.talderix.colortunes.utils.Achievements;
import com.talderix.colortunes.utils.Flurry;
import com.talderix.colortunes.utils.Format;

/**
 * Teaches the current song step by step: step k plays parts 0 to k-1 and the player repeats it
 * before the next part is added. A wrong key plays the step again from its start.
 */
public class LearnSongPlayer extends TestSongPlayer {

	/**
	 * Starts on part 0 alone, with no errors, so a clean run scores 3 stars.
	 */
	public LearnSongPlayer(ColourTunesActivity context) {
		super(context);
		currentLevel = 0;
		numberOfErrors = 0;
	}

	/**
	 * Adds the next part without the test's speed-up, so every step plays at the same tempo.
	 */
	@Override
	public void moveToNextLevel() {
		int period = keyPeriod;
		super.moveToNextLevel();
		keyPeriod = period;
	}

	/**
	 * Plays the step again from its first key, which the player then repeats from the start.
	 */
	@Override
	public void replaySong() {
		keepCurrentSongPart();
		super.replaySong();
	}

	@Override
	public void assessKey(Key redKey, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (isCorrectKey(redKey.position)) {
			redKey.createNote(pTouchAreaLocalX, pTouchAreaLocalY);
			// A false return means the whole step was repeated correctly.
			if (!setNextCorrectKey()) {
				redKey.createGreenTick();
				moveToNextLevel();
				if (currentLevel == mContext.currentSong.length) {
					// 0 errors gives 3 stars, 1 error 2, more errors 1.
					Integer learnScore = Math.max(1, 3 - numberOfErrors);
					mContext.mDbHelper.addLearnRating(mContext.currentCategory, mContext.currentSongId, learnScore);
					achievements(learnScore);
					Flurry.logLearnModeSuccess(mContext.currentSongId, mContext.currentCategory, learnScore, numberOfErrors);
					mContext.hideAdmobAd();
					mContext.gameModeCompleted();
				} else {
					mContext.learnSongStepTracker.setText("Step " + (currentLevel + 1) + "/" + mContext.currentSong.length);
					String[] statusMessages = Format.processStatusMessages(mContext.getResources().getStringArray(R.array.status_messages));
					mContext.gameWaitMenuScene.statusMessage.setText(statusMessages[Format.randomInt(statusMessages.length)]);
					replaySong();
				}
			}
		} else {
			redKey.createItemOnTop();
			redKey.vibrator.vibrate(300);
			numberOfErrors++;
			replaySong();
		}
	}

	@Override
	public void loadSceneAfterLevelCompletion() {
		stopSong();
		SuccessLearnScene successLearnScene = new SuccessLearnScene(mContext.mCamera,
				mContext.mMenuTexture, mContext, mContext.scene);
		successLearnScene.createScene();
		successLearnScene.loadMenuScene();
		mContext.currentScene = 11;
		loadGoldenClefScene(successLearnScene);
	}

	/**
	 * A first-song learn and a clean run unlock their achievements; a clean run also earns a
	 * diamond, and the 5th and 10th diamonds unlock theirs.
	 */
	@Override
	public void achievements(Integer learnScore) {
		Achievements.welcomeApprentice(mContext, mContext.currentCategory, mContext.currentSongId);
		Achievements.fastLearner(mContext, learnScore);
		if (numberOfErrors == 0) {
			mContext.diamondCollectorCounter++;
			if (mContext.diamondCollectorCounter == 5)
				Achievements.diamondCollector(mContext);
			if (mContext.diamondCollectorCounter == 10)
				Achievements.myPreciousDiamonds(mContext);
		}
	}
}
