/*
 * Walks the category screen, song list, level screen, golden clef and BACK by tapping percent
 * points and dragging at a fixed y. The tests check scene numbers, child scenes, locks, pool
 * counts and texts. Ratings are seeded first, since each screen builds its locks and diamond
 * counts from the database as it opens. The shows helper searches a scene's top layer for a text
 * containing a string.
 */
package com.renronex.colourpad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.view.MotionEvent;

import com.talderix.colortunes.menu.SongListLevelItem;
import com.talderix.colortunes.scenes.GoldenClefMenuScene;
import com.talderix.colortunes.scenes.SongCategoryMenuScene;
import com.talderix.colortunes.scenes.SongLevelMenuScene;
import com.talderix.colortunes.scenes.TutorialLevelMenuScene;


import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.layer.Layer;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.Text;
import org.junit.Test;

/** Categories, the song list, the level screen, the golden clef and BACK. */
public class SongScreensTest extends GameTestBase {

	@Test
	public void categoriesCountDiamondsLockAmateurAndScrollOnADrag() {
		final List<Cursor> cursors = new ArrayList<Cursor>();
		// The subclass records every cursor fetchAllSongs returns, so the test can see that the
		// screen closed each one.
		activity.mDbHelper = new RatingsDbAdapter(activity) {
			@Override
			public Cursor fetchAllSongs() {
				Cursor cursor = super.fetchAllSongs();
				cursors.add(cursor);
				return cursor;
			}
		}.open();
		tap(activity.gameMenuScene.playTextButton);
		SongCategoryMenuScene categories = activity.songCategoryMenuScene;
		assertEquals("0/45", categories.diamondCountTextArray.get(0).getText().trim());
		// Opening the categories fetched all songs twice.
		assertEquals(2, cursors.size());
		for (Cursor cursor : cursors)
			assertTrue("the category screen closes its cursors", cursor.isClosed());
		// With no diamonds, Amateur and Rockstar are not touch areas.
		assertFalse(categories.getTouchAreas().contains(categories.amateurImageItem));
		assertFalse(categories.getTouchAreas().contains(categories.rockstarImageItem));
		// (87, 70) reaches nothing, while (95, 50) opens the locked notice, scene 12, asking for
		// 25 diamonds.
		tapAt(87, 70);
		assertEquals(4, activity.currentScene);
		tapAt(95, 50);
		assertEquals(12, activity.currentScene);
		assertSame(activity.lockedLevelMenuScene, categories.getChildScene());
		assertTrue(shows(activity.lockedLevelMenuScene, "25 diamonds"));
		back();
		assertEquals(4, activity.currentScene);
		assertNull(categories.getChildScene());

		float lockX = activity.categoryLock1.getX();
		// Dragging from x 400 to 100 moves each category item and its lock left by the 300
		// dragged, without opening a list.
		drag(400, 350, 300, 250, 200, 150, 100);
		assertEquals(240 - 300, categories.apprenticeImageItem.getX(), 0.1);
		assertEquals(1120 - 300, categories.rockstarImageItem.getX(), 0.1);
		assertEquals(lockX - 300, activity.categoryLock1.getX(), 0.1);
		assertEquals("the drag opens no song list", 4, activity.currentScene);
	}

	@Test
	public void amateurOpensAtTwentyFiveApprenticeDiamonds() {
		// Eight songs with three diamonds each make 24, one short.
		for (int song = 0; song < 8; song++) {
			activity.mDbHelper.addLearnRating(0, song, 3);
			activity.mDbHelper.addTestRating(0, song, 1);
			activity.mDbHelper.addTimeRating(0, song, 1, 100);
		}
		tap(activity.gameMenuScene.playTextButton);
		assertEquals("24/45", activity.songCategoryMenuScene.diamondCountTextArray.get(0).getText().trim());
		assertFalse(activity.songCategoryMenuScene.getTouchAreas().contains(activity.categoryImageItem2));
		back();

		// A three-star Learn on song 8 makes 25: Amateur unlocks and the lock list empties.
		activity.mDbHelper.addLearnRating(0, 8, 3);
		tap(activity.gameMenuScene.playTextButton);
		SongCategoryMenuScene categories = activity.songCategoryMenuScene;
		assertEquals("25/45", categories.diamondCountTextArray.get(0).getText().trim());
		assertTrue(categories.categoryLockArrayList.isEmpty());
		assertFalse("Rockstar stays locked", categories.getTouchAreas().contains(categories.rockstarImageItem));
		// Amateur now opens its song list and sets category 1.
		tapAt(87, 50);
		assertEquals(5, activity.currentScene);
		assertEquals(1, activity.currentCategory);

		back();
		drag(400, 350, 300, 250, 200, 150, 100);
		drag(610, 611, 612, 613, 614, 615);
		drag(100, 150, 230, 300, 600);
		assertEquals("a drag from Apprentice onto Amateur ignores Amateur's earlier touch", 145, categories.apprenticeImageItem.getX(), 0.1);
	}

	/** A drag along y 240 through the given x positions. */
	private void drag(float... xs) {
		// Down at the first x, a move to each later x, up at the last, then one frame.
		touch(MotionEvent.ACTION_DOWN, xs[0], 240);
		for (int i = 1; i < xs.length; i++)
			touch(MotionEvent.ACTION_MOVE, xs[i], 240);
		touch(MotionEvent.ACTION_UP, xs[xs.length - 1], 240);
		frames(0.05);
	}

	@Test
	public void songListLocksEachSongUntilThePreviousTestIsPassed() {
		// Song 0 passed with grade 4, D, which does not open song 1.
		activity.mDbHelper.addLearnRating(0, 0, 3);
		activity.mDbHelper.addTestRating(0, 0, 4);
		tap(activity.gameMenuScene.playTextButton);
		tapAt(45, 50);
		int squares = 0;
		Layer list = activity.songListMenuScene.getTopLayer();
		for (int i = 0; i < list.getEntityCount(); i++)
			if (list.getEntity(i) instanceof SongListLevelItem)
				squares++;
		// 15 squares; one diamond and 44 shadows make 45, and songs 1 to 14 carry 14 locks.
		assertEquals(15, squares);
		assertEquals(1, activity.diamondPool.getUnrecycledCount());
		assertEquals(44, activity.diamondShadowPool.getUnrecycledCount());
		assertEquals(14, activity.lockPool.getUnrecycledCount());
		tapAt(38, 18);
		assertEquals("grade D keeps song 2 locked", 12, activity.currentScene);
		assertTrue(shows(activity.lockedLevelMenuScene, "previous song"));
		back();
		assertEquals(5, activity.currentScene);
		back();

		// Grade 3 opens song 1, leaving 13 locks.
		activity.mDbHelper.addTestRating(0, 0, 3);
		tapAt(45, 50);
		assertEquals(13, activity.lockPool.getUnrecycledCount());
		tapAt(38, 18);
		assertEquals(1, activity.currentLevelMenuScene.songId);
		assertSame(activity.currentLevelMenuScene, activity.songListMenuScene.getChildScene());
	}

	@Test
	public void levelScreenLocksModesAndShowsTheTutorialOnlyOnTheFirstVisit() {
		tap(activity.gameMenuScene.playTextButton);
		tapAt(45, 50);
		tapAt(22, 18);
		SongLevelMenuScene level = activity.currentLevelMenuScene;
		// The first visit hangs the tutorial as scene 15 and stores showLevelTutorial false.
		assertTrue(level.getChildScene() instanceof TutorialLevelMenuScene);
		assertEquals(15, activity.currentScene);
		assertFalse(activity.getSharedPreferences(ColourTunesActivity.PLAY_SONG_SETTING, 0).getBoolean("showLevelTutorial", true));
		tapAt(50, 50);
		assertEquals(6, activity.currentScene);
		assertNull(level.getChildScene());

		// With no ratings the mark is " ?" and the time reads ??:??:? against the song's time.
		assertEquals(" ?", activity.testMarkText.getText());
		assertTrue(shows(level, "??:??:?/00:04:0"));
		assertEquals(0, activity.starPool.getUnrecycledCount());
		assertEquals(0, activity.songLevelDiamondPool.getUnrecycledCount());
		// The row at (40, 57) takes no tap; its lock icon at (63, 57) opens the notice that Learn
		// comes first.
		tapAt(40, 57);
		assertEquals("the locked Test row takes no tap", 6, activity.currentScene);
		tapAt(63, 57);
		assertEquals(12, activity.currentScene);
		assertTrue(shows(activity.lockedLevelMenuScene, "\"Learn\" mode"));
		back();
		tapAt(63, 82);
		assertTrue(shows(activity.lockedLevelMenuScene, "\"Test Yourself\" \n mode"));
		back();
		assertEquals(6, activity.currentScene);

		// After a rebuild, the stored setting skips the tutorial.
		restartGame();
		tap(activity.gameMenuScene.playTextButton);
		tapAt(45, 50);
		tapAt(22, 18);
		assertEquals(6, activity.currentScene);
		assertFalse(activity.currentLevelMenuScene.hasChildScene());
	}

	@Test
	public void goldenClefShowsOnceWhenACompletedTestReachesFortyFiveDiamonds() {
		// Songs 1 to 14 give 42 diamonds, song 0's Learn and Time Trial make 44, and its Test pass
		// is the 45th.
		for (int song = 1; song < 15; song++) {
			activity.mDbHelper.addLearnRating(0, song, 3);
			activity.mDbHelper.addTestRating(0, song, 1);
			activity.mDbHelper.addTimeRating(0, song, 1, 100);
		}
		activity.mDbHelper.addLearnRating(0, 0, 3);
		activity.mDbHelper.addTimeRating(0, 0, 1, 100);
		openLevelScreen(0);
		tapAt(40, 57);
		tapAt(50, 50);
		frames(5);
		// Song 0's eight parts, played in Test without error.
		for (int key : new int[] { 7, 2, 1, 2, 4, 2, 6, 7 })
			tapKey(key);
		assertEquals(14, activity.currentScene);
		assertSame(activity.goldenClefMenuScene, topScene());
		tapAt(49, 81);
		assertEquals("a tap beside the close button reaches nothing beneath", 14, activity.currentScene);
		assertSame(activity.goldenClefMenuScene, topScene());
		// goldenClefDialog_0 records the showing; BACK then leaves the clef for the success
		// screen, scene 11.
		assertTrue(activity.getSharedPreferences(ColourTunesActivity.PLAY_SONG_SETTING, 0).getBoolean("goldenClefDialog_0", false));
		back();
		assertEquals(11, activity.currentScene);

		// A second completion finds the flag set and shows no clef, and a rebuild reads it into
		// goldenClefDialogs.
		activity.gameModeCompleted();
		assertEquals("shown once", 11, activity.currentScene);
		assertFalse(topScene() instanceof GoldenClefMenuScene);
		restartGame();
		assertTrue(activity.goldenClefDialogs[0]);
	}

	@Test
	public void backMovesBackOneScreen() {
		// BACK toggles the main menu and free play; from the exit, About and category screens it
		// returns to the main menu.
		back();
		assertEquals(0, activity.currentScene);
		assertFalse(activity.scene.hasChildScene());
		back();
		assertEquals(1, activity.currentScene);
		assertSame(activity.gameMenuScene, topScene());
		tap(activity.gameMenuScene.exitTextButton);
		back();
		assertEquals(1, activity.currentScene);
		assertSame(activity.gameMenuScene, topScene());
		tap(activity.gameMenuScene.aboutTextButton);
		back();
		assertEquals(1, activity.currentScene);
		assertSame(activity.gameMenuScene, topScene());

		tap(activity.gameMenuScene.playTextButton);
		back();
		assertEquals(1, activity.currentScene);
		assertSame(activity.gameMenuScene, topScene());
		tap(activity.gameMenuScene.playTextButton);
		tapAt(45, 50);
		back();
		assertEquals(4, activity.currentScene);
		assertSame(activity.songCategoryMenuScene, topScene());
		// The tutorial and the locked notice each close to the level screen, and the level screen
		// goes back to the song list.
		tapAt(45, 50);
		tapAt(22, 18);
		back();
		assertEquals("the tutorial closes to its level screen", 6, activity.currentScene);
		assertSame(activity.currentLevelMenuScene, topScene());
		tapAt(63, 57);
		back();
		assertEquals(6, activity.currentScene);
		assertSame(activity.currentLevelMenuScene, topScene());
		back();
		assertEquals(5, activity.currentScene);
		assertSame(activity.songListMenuScene, topScene());

		tapAt(22, 18);
		// (40, 32) starts Learn; BACK from the prompt reaches song 0's level screen with its
		// title.
		tapAt(40, 32);
		assertEquals(7, activity.currentScene);
		back();
		assertEquals("the start prompt returns to the level screen", 6, activity.currentScene);
		assertSame(activity.currentLevelMenuScene, topScene());
		assertEquals(0, activity.currentLevelMenuScene.songId);
		assertTrue("it keeps the song's title", shows(activity.currentLevelMenuScene, "1- Tutorial"));
	}

	private static boolean shows(Scene scene, String text) {
		// Only Text entities on the top layer are searched, for a contained string.
		Layer layer = scene.getTopLayer();
		for (int i = 0; i < layer.getEntityCount(); i++)
			if (layer.getEntity(i) instanceof Text && ((Text) layer.getEntity(i)).getText().contains(text))
				return true;
		return false;
	}
}
