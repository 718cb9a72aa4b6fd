/*
 * Plays whole songs in Learn, Test and Time Trial by tapping pads and letting frames pass. It then
 * checks scene numbers, the ratings stored for category 0 song 0, log lines for sounds,
 * achievements and events, and the ad view's visibility. Several tests seed earlier ratings
 * through mDbHelper to open later modes before reaching the level screen. The awaitTurn helper
 * frames until the song hands the pads back and reads the pads it sounded from the Sound log. The
 * repeat helper taps a step and clears that log, so the next step starts empty.
 */
package com.renronex.colourpad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.view.KeyEvent;
import android.view.View;

import com.talderix.colortunes.scenes.SuccessLearnScene;
import com.talderix.colortunes.scenes.SuccessTestScene;
import com.talderix.colortunes.scenes.SuccessTimeTrialScene;
import com.talderix.colortunes.sprites.ErrorText;
import com.talderix.colortunes.sprites.RedCross;
import com.talderix.colortunes.utils.Format;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.anddev.andengine.entity.layer.Layer;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.text.ChangeableText;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** Learn, Test, Time Trial, stopping and pausing, the success screens and their share, achievements and ads. */
public class PlayTest extends GameTestBase {

	/** The first apprentice song's steps: step k plays parts 0..k-1. */
	private static final Integer[][] STEPS = { { 7, 2 }, { 7, 2, 1, 2 }, { 7, 2, 1, 2, 4, 2 }, { 7, 2, 1, 2, 4, 2, 6, 7 } };
	/**
	 * The whole song is the last step, all eight parts.
	 */
	private static final Integer[] SONG = STEPS[3];

	@Test
	public void learnPlaysEachStepToThreeStarsUnlockingTestAchievementsAndAds() throws Exception {
		openLevelScreen(0);
		assertTrue(shows(activity.currentLevelMenuScene, activity.levelTestLock));
		// With no ratings the Test row shows its lock; the point (50, 32) picks Learn and opens
		// the start prompt, scene 7.
		tapAt(50, 32);
		assertEquals(7, activity.currentScene);
		assertSame(activity.gameStartMenuScene, activity.scene.getChildScene());
		assertTrue(logged("Flurry", "learn_start"));
		// The ad view is hidden on the start prompt, shown during play and hidden again on the
		// success screen.
		assertEquals(View.GONE, adView().getVisibility());

		ShadowLog.clear();
		tapAt(50, 50);
		assertEquals(8, activity.currentScene);
		assertEquals(View.VISIBLE, adView().getVisibility());
		assertSame(activity.gameWaitMenuScene, activity.scene.getChildScene());
		assertFalse(activity.assessSong);
		// Each step first plays its prefix of the song, checked against STEPS, and repeat then
		// plays it back without error.
		for (int step = 0; step < STEPS.length; step++) {
			assertEquals("Step " + (step + 1) + "/4", activity.learnSongStepTracker.getText().trim());
			assertEquals(Arrays.asList(STEPS[step]), awaitTurn());
			repeat(STEPS[step]);
		}
		assertEquals(11, activity.currentScene);
		// Four error-free steps give 3 stars, and the logs must hold the OpenFeint unlock and both
		// achievement events.
		assertEquals(3, ((SuccessLearnScene) topScene()).learnScore);
		assertEquals(View.GONE, adView().getVisibility());
		assertTrue(logged("OpenFeint", "achievement 1001152 unlocked"));
		assertTrue(logged("Flurry", "achievement_unlocked {achievement_name=Welcome, Apprentice}"));
		assertTrue(logged("Flurry", "achievement_unlocked {achievement_name=Fast Learner}"));

		// The success screen's middle button returns to the level screen, where the Test row has
		// lost its lock.
		tapAt(49, 81);
		assertEquals(6, activity.currentScene);
		assertEquals(3, (int) activity.currentLevelMenuScene.learnScoreValue);
		assertFalse(shows(activity.currentLevelMenuScene, activity.levelTestLock));
	}

	@Test
	public void wrongPadInLearnCountsAnErrorAndPlaysTheStepAgain() {
		startLearn();
		awaitTurn();
		repeat(STEPS[0]);
		awaitTurn();
		// Pad 0 in place of the second part counts one error, shows a red cross and makes the song
		// play step 2 again.
		repeat(new Integer[] { 7, 0 });
		assertEquals(1, activity.learnSong.numberOfErrors);
		assertTrue(shows(activity.scene, RedCross.class));
		assertEquals(Arrays.asList(STEPS[1]), awaitTurn());
		assertEquals("Step 2/4", activity.learnSongStepTracker.getText().trim());
		for (int step = 1; step < STEPS.length; step++) {
			repeat(STEPS[step]);
			awaitTurn();
		}
		// The one error lowers the learn score from 3 to 2, and learn_score stores the same.
		assertEquals(2, ((SuccessLearnScene) topScene()).learnScore);
		assertEquals(2, rating("learn_score"));
	}

	@Test
	public void testPlaysTheWholeSongAtItsTempoGradesAndUnlocksNextSongAndTimeTrial() {
		// A stored three-star Learn opens Test; (50, 57) picks it as game mode 2.
		activity.mDbHelper.addLearnRating(0, 0, 3);
		openLevelScreen(0);
		assertTrue(shows(activity.currentLevelMenuScene, activity.levelTimeTrialLock));
		tapAt(50, 57);
		assertEquals(2, activity.currentGameMode);
		ShadowLog.clear();
		tapAt(50, 50);
		// Test steps at the song's tempo: the player's key period equals the Songs lookup for song
		// 0.
		assertEquals((int) Songs.getSongTempo(0), activity.testSongPlayer.keyPeriod);
		// Four seconds lets all eight parts sound before assessSong opens the pads.
		frames(4);
		assertTrue(activity.assessSong);
		assertEquals(Arrays.asList(SONG), played());
		// One wrong pad before the eight right ones gives grade B, stored as test_score 2.
		tapKey(0);
		for (int key : SONG)
			tapKey(key);
		assertEquals(11, activity.currentScene);
		assertTrue(topScene() instanceof SuccessTestScene);
		assertEquals("B", activity.successScoreText.getText().trim());
		assertEquals(2, rating("test_score"));

		// The right button (69, 81) goes to the song list, where song 1 at (38, 18) now opens;
		// BACK and the first square reopen song 0 with Time Trial unlocked.
		tapAt(69, 81);
		assertEquals(5, activity.currentScene);
		tapAt(38, 18);
		assertEquals(1, activity.currentLevelMenuScene.songId);
		back();
		tapAt(22, 18);
		assertEquals(0, activity.currentLevelMenuScene.songId);
		assertFalse(shows(activity.currentLevelMenuScene, activity.levelTimeTrialLock));
	}

	@Test
	public void timeTrialCountsDownTimesInTenthsAddsPenaltyAndEarnsTheDiamond() {
		activity.mDbHelper.addLearnRating(0, 0, 3);
		activity.mDbHelper.addTestRating(0, 0, 1);
		openLevelScreen(0);
		// (50, 82) picks Time Trial as mode 3, and starting shows the countdown scene 13.
		tapAt(50, 82);
		assertEquals(3, activity.currentGameMode);
		tapAt(50, 50);
		assertEquals(13, activity.currentScene);
		assertSame(activity.timeTrialWaitMenuScene, topScene());
		assertEquals("3", countdown());
		// The countdown reads 3 at once and Go! after 2.6 s; 0.5 s later play runs in scene 9 with
		// no child scene.
		frames(2.6);
		assertEquals("Go!", countdown());
		frames(0.5);
		assertEquals(9, activity.currentScene);
		assertFalse(activity.scene.hasChildScene());
		frames(0.2);
		// The timer counts deciseconds: after 0.2 s of play it reads about 2, within 1, and its
		// text is that value formatted.
		assertEquals(2, activity.timeTrialFullTimer, 1);
		assertEquals(Format.formatDeciseconds(activity.timeTrialFullTimer), activity.timeTrialTimerText.getText());

		long time = activity.timeTrialFullTimer;
		// A wrong pad adds at least 30 deciseconds and shows an error text.
		tapKey(0);
		assertTrue(activity.timeTrialFullTimer >= time + 30);
		assertTrue(shows(activity.scene, ErrorText.class));
		for (int key : SONG)
			tapKey(key);
		frames(0.1);
		assertTrue(topScene() instanceof SuccessTimeTrialScene);
		time = activity.timeTrialFullTimer;
		// Finishing under the song's time earns the diamond, stores time_score 1 and the time, and
		// posts it to the song's leaderboard.
		assertTrue(time < Songs.getSongTime(0));
		assertEquals(1, activity.timetrialSongPlayer.timeTrialDiamond);
		assertEquals(1, rating("time_score"));
		assertEquals(time, rating("time_value"));
		assertTrue(logged("OpenFeint", "score " + time + " (" + Format.formatDeciseconds(time) + ") to leaderboard " + Songs.getSongLeaderboardId(0)));
		// Half a second after the finish the timer has not moved.
		frames(0.5);
		assertEquals(time, activity.timeTrialFullTimer);
	}

	@Test
	public void doubleTapStopsTheSongAndPauseMenuResumesReplaysRestartsAndLeaves() {
		activity.mDbHelper.addLearnRating(0, 0, 1);
		startLearn();
		assertTrue(activity.learnSong.gSongPlaying);
		// Two taps on the centre stop the song; 0.8 s later no prompt scene is left under the game
		// scene.
		tapAt(50, 50);
		tapAt(50, 50);
		assertFalse(activity.learnSong.gSongPlaying);
		frames(0.8);
		assertFalse(activity.scene.hasChildScene());

		// MENU during play opens the pause menu, scene 10, which in Learn offers Replay Step.
		press(KeyEvent.KEYCODE_MENU);
		assertEquals(10, activity.currentScene);
		assertSame(activity.gamePauseMenuScene, activity.scene.getChildScene());
		assertTrue(activity.replayStepButton.isVisible());
		tap(activity.gamePauseMenuScene.resumeTextButton);
		assertEquals(9, activity.currentScene);
		assertFalse(activity.scene.hasChildScene());

		back();
		assertEquals(10, activity.currentScene);
		// Replay Step goes back to play and sounds step 1 again.
		tap(activity.replayStepButton);
		ShadowLog.clear();
		assertEquals(9, activity.currentScene);
		assertEquals(Arrays.asList(STEPS[0]), awaitTurn());

		LearnSongPlayer player = activity.learnSong;
		back();
		// Replay Song builds a new LearnSongPlayer and returns to the start prompt at step 1.
		tap(activity.gamePauseMenuScene.replaySongTextButton);
		assertEquals(7, activity.currentScene);
		assertSame(activity.gameStartMenuScene, activity.scene.getChildScene());
		assertNotSame(player, activity.learnSong);
		assertEquals("Step 1/4", activity.learnSongStepTracker.getText().trim());

		tapAt(50, 50);
		back();
		// Levels List goes to the song list; song 0 in Test then pauses without Replay Step, and
		// Main Menu returns to scene 1.
		tap(activity.gamePauseMenuScene.levelsListTextButton);
		assertEquals(5, activity.currentScene);
		assertSame(activity.songListMenuScene, activity.songCategoryMenuScene.getChildScene());
		tapAt(22, 18);
		tapAt(50, 57);
		tapAt(50, 50);
		press(KeyEvent.KEYCODE_MENU);
		assertFalse(activity.replayStepButton.isVisible());
		tap(activity.gamePauseMenuScene.mainMenuTextButton);
		assertEquals(1, activity.currentScene);
		assertSame(activity.gameMenuScene, activity.scene.getChildScene());
	}

	@Test
	public void successScreenButtonsReplayOpenTheLevelScreenAndTheSongList() {
		activity.mDbHelper.addLearnRating(0, 0, 3);
		activity.mDbHelper.addTestRating(0, 0, 1);
		openLevelScreen(0);
		tapAt(50, 82);
		playTimeTrial();
		tap(activity.shareIconSprite);
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
		assertTrue(logged("Flurry", "time_trial_share"));
		// The left button replays, back to the start prompt with the timer text reset to zero.
		tapAt(29, 81);
		assertEquals(7, activity.currentScene);
		assertSame(activity.gameStartMenuScene, activity.scene.getChildScene());
		assertEquals("00:00:0", activity.timeTrialTimerText.getText());

		playTimeTrial();
		// The middle button reaches the level screen and takes the timer text off the game scene.
		tapAt(49, 81);
		assertEquals(6, activity.currentScene);
		assertEquals(0, activity.currentLevelMenuScene.songId);
		assertFalse(shows(activity.scene, activity.timeTrialTimerText));

		tapAt(50, 82);
		playTimeTrial();
		tapAt(69, 81);
		assertEquals(5, activity.currentScene);
		assertSame(activity.songListMenuScene, activity.songCategoryMenuScene.getChildScene());
	}

	/**
	 * The log is cleared after choosing Learn so awaitTurn returns only the song's own sounds.
	 */
	private void startLearn() {
		openLevelScreen(0);
		tapAt(50, 32);
		ShadowLog.clear();
		tapAt(50, 50);
	}

	/**
	 * 3.2 s covers the countdown, and the last frame lets the success screen open.
	 */
	private void playTimeTrial() {
		tapAt(50, 50);
		frames(3.2);
		for (int key : SONG)
			tapKey(key);
		frames(0.1);
		assertEquals(11, activity.currentScene);
	}

	/** Taps the pads, then forgets their sounds (the song's next key is at least half a second away). */
	private void repeat(Integer[] keys) {
		for (int key : keys)
			tapKey(key);
		frames(0.1);
		// On the success screen the log is kept, so achievement and event lines can still be
		// found.
		if (activity.currentScene != 11)
			ShadowLog.clear();
	}

	@Test
	public void notesAndCrossesAreUsedAgainOnlyOnceTheyHaveLeftAndGoBackToTheirOwnPools() {
		// Test mode is used so wrong pads drop crosses; four seconds lets the song finish and open
		// the pads.
		activity.mDbHelper.addLearnRating(0, 0, 3);
		openLevelScreen(0);
		tapAt(50, 57);
		tapAt(50, 50);
		framesCheckingFliers(4);
		Layer layer = activity.scene.getTopLayer();
		tapKey(0);
		// The newest entity after the wrong tap is the first cross.
		Shape first = layer.getEntity(layer.getEntityCount() - 1);
		framesCheckingFliers(0.5);
		tapKey(0);
		// 1.9 s after the first wrong tap that cross has left the scene, while the second may
		// still be falling.
		framesCheckingFliers(1.4);
		assertFalse(shows(activity.scene, first));
		tapKey(0);
		assertSame("the next wrong pad takes the fallen cross, not the one still falling", first, layer.getEntity(layer.getEntityCount() - 1));

		for (int key : SONG)
			tapKey(key);
		framesCheckingFliers(3);
		// Three seconds after the full song, both note pools have every note back.
		assertEquals(0, activity.menuNoteAPool.getUnrecycledCount());
		assertEquals(0, activity.menuNoteBPool.getUnrecycledCount());
	}

	/** Frames for some seconds; no note or cross is ever in the game scene twice. */
	private void framesCheckingFliers(double seconds) {
		Layer layer = activity.scene.getTopLayer();
		// Each 0.05 s frame, HashSet.add returns false for an entity already seen in that frame,
		// failing the check.
		for (double time = 0; time < seconds; time += 0.05) {
			frames(0.05);
			Set<Shape> seen = new HashSet<Shape>();
			for (int i = 0; i < layer.getEntityCount(); i++)
				assertTrue("a note or cross is in the scene once", seen.add(layer.getEntity(i)));
		}
	}

	/** Frames until the pads take taps again; the pads the song played meanwhile. */
	private List<Integer> awaitTurn() {
		// Stops once assessSong is set and no prompt hangs under the game scene, or after 300
		// frames, 30 s.
		for (int i = 0; i < 300 && !(activity.assessSong && !activity.scene.hasChildScene()); i++)
			frames(0.1);
		List<Integer> played = played();
		ShadowLog.clear();
		return played;
	}

	/** The pads sounded since the log was cleared. */
	private List<Integer> played() {
		List<Integer> keys = new ArrayList<Integer>();
		// Each Sound message loses its play prefix and maps to its index in
		// Format.colorSoundStrings, the pad number; a name not listed gives -1.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Sound"))
			keys.add(Arrays.asList(Format.colorSoundStrings).indexOf(item.msg.replace("play mfx/", "")));
		return keys;
	}

	private String countdown() {
		// The countdown text is read as the first entity on the countdown scene's top layer.
		return ((ChangeableText) topScene().getTopLayer().getEntity(0)).getText();
	}

	private View adView() {
		return activity.findViewById(R.id.adView);
	}

	private long rating(String column) {
		// Reads one column of the row for category 0, song 0, then closes the cursor.
		Cursor cursor = activity.mDbHelper.fetchSongByCategoryIdSongId(0, 0);
		long value = cursor.getLong(cursor.getColumnIndex(column));
		cursor.close();
		return value;
	}

	private boolean shows(Scene scene, Object what) {
		Layer layer = scene.getTopLayer();
		for (int i = 0; i < layer.getEntityCount(); i++) {
			Shape entity = layer.getEntity(i);
			// && binds tighter than ||, so this matches the very entity, or, for a Class, any
			// entity of that type.
			if (entity == what || what instanceof Class && ((Class<?>) what).isInstance(entity))
				return true;
		}
		return false;
	}
}
