/*
 * Writes ratings through the activity's RatingsDbAdapter and reads them back one column at a time.
 * The tests check which value each add keeps, how diamonds are counted per category, and that the
 * category and level screens show the stored values, including after the activity is rebuilt.
 */
package com.renronex.colourpad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.anddev.andengine.entity.layer.Layer;
import org.anddev.andengine.entity.text.Text;
import org.junit.Test;

/** The ratings database keeps the better value, counts diamonds and outlives the game. */
public class RatingsDbAdapterTest extends GameTestBase {

	@Test
	public void addsKeepTheBetterValue() {
		RatingsDbAdapter db = activity.mDbHelper;
		// Learn keeps the higher star count: 2 outlasts a 1 and gives way to a 3.
		db.addLearnRating(0, 2, 2);
		db.addLearnRating(0, 2, 1);
		assertEquals(2, value(0, 2, "learn_score"));
		db.addLearnRating(0, 2, 3);
		assertEquals(3, value(0, 2, "learn_score"));

		// Test keeps the lower nonzero grade: 4 outlasts 0 and 5, then gives way to 2.
		db.addTestRating(0, 2, 4);
		db.addTestRating(0, 2, 0);
		db.addTestRating(0, 2, 5);
		assertEquals(4, value(0, 2, "test_score"));
		db.addTestRating(0, 2, 2);
		assertEquals(2, value(0, 2, "test_score"));
		db.addTestRating(0, 3, 0);
		db.addTestRating(0, 3, 6);
		assertEquals("a stored 0 is no test yet", 6, value(0, 3, "test_score"));

		// Time keeps the lower nonzero time, and a time_score of 1 outlasts later 0s.
		db.addTimeRating(0, 2, 0, 500);
		db.addTimeRating(0, 2, 1, 600);
		assertEquals(1, value(0, 2, "time_score"));
		assertEquals(500, value(0, 2, "time_value"));
		db.addTimeRating(0, 2, 0, 400);
		db.addTimeRating(0, 2, 0, 0);
		assertEquals("the diamond once earned stays", 1, value(0, 2, "time_score"));
		assertEquals(400, value(0, 2, "time_value"));
		assertEquals("the other scores stay", 3, value(0, 2, "learn_score"));
		Cursor all = db.fetchAllSongs();
		// Only songs 2 and 3 were written, so there are two rows.
		assertEquals(2, all.getCount());
		all.close();
	}

	@Test
	public void diamondsAreCountedPerCategoryAsTheScenesCountThem() {
		RatingsDbAdapter db = activity.mDbHelper;
		// Three Learn stars, a Test grade of 1 and a time_score of 1 each count one diamond,
		// giving 3 in category 0 and 1 in category 1.
		db.addLearnRating(0, 0, 3);
		db.addLearnRating(0, 1, 2);
		db.addTestRating(0, 0, 1);
		db.addTestRating(0, 1, 2);
		db.addTimeRating(0, 1, 1, 300);
		db.addTimeRating(0, 2, 2, 300);
		db.addLearnRating(1, 0, 3);
		assertEquals(3, db.getNumberOfDiamondsInCategory(0).intValue());
		assertEquals(1, db.getNumberOfDiamondsInCategory(1).intValue());
		assertEquals(0, db.getNumberOfDiamondsInCategory(2).intValue());
		tap(activity.gameMenuScene.playTextButton);
		// Each category shows its count out of 45, three per song for 15 songs.
		assertEquals("3/45", activity.songCategoryMenuScene.diamondCountTextArray.get(0).getText().trim());
		assertEquals("1/45", activity.songCategoryMenuScene.diamondCountTextArray.get(1).getText().trim());
	}

	@Test
	public void levelScreenShowsTheStoredRatingsAfterARestart() {
		activity.mDbHelper.addLearnRating(0, 0, 2);
		activity.mDbHelper.addTestRating(0, 0, 2);
		activity.mDbHelper.addTimeRating(0, 0, 1, 123);
		restartGame();
		openLevelScreen(0);
		assertEquals(6, activity.currentScene);
		// Grade 2 shows as B; two stars, one shadow and one diamond come from the stored Learn and
		// time scores.
		assertEquals("B", activity.testMarkText.getText());
		assertEquals(2, activity.starPool.getUnrecycledCount());
		assertEquals(1, activity.starShadowPool.getUnrecycledCount());
		assertEquals(1, activity.songLevelDiamondPool.getUnrecycledCount());
		assertEquals(123, activity.timeTrialCurrentHighscore);
		Layer layer = activity.currentLevelMenuScene.getTopLayer();
		boolean time = false;
		// 123 deciseconds show as 00:12:3 against the song's time of 00:04:0.
		for (int i = 0; i < layer.getEntityCount(); i++)
			time |= layer.getEntity(i) instanceof Text && ((Text) layer.getEntity(i)).getText().equals("00:12:3/00:04:0");
		assertTrue(time);
		assertFalse(activity.currentLevelMenuScene.getTouchAreas().contains(activity.levelTestLock));
		// (40, 82) starts Time Trial, which a stored Test pass opens.
		tapAt(40, 82);
		assertEquals("Time Trial opens after a pass", 7, activity.currentScene);
		assertEquals(3, activity.currentGameMode);
	}

	private long value(int cid, int sid, String column) {
		Cursor cursor = activity.mDbHelper.fetchSongByCategoryIdSongId(cid, sid);
		long value = cursor.getLong(cursor.getColumnIndex(column));
		cursor.close();
		return value;
	}
}
