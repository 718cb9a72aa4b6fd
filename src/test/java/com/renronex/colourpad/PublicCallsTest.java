/*
 * Calls the Songs lookups and Format helpers directly, switching activity.currentCategory between
 * groups of checks because the lookups follow it. It also checks that SceneManager.loadMain puts
 * the activity's own game scene, with its pads, on the engine.
 */
package com.renronex.colourpad;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.talderix.colortunes.sprites.Key;
import com.talderix.colortunes.utils.Format;

import org.anddev.andengine.entity.scene.Scene;
import org.junit.Test;

/** The Songs look-ups, the Format helpers and SceneManager.loadMain(). */
public class PublicCallsTest extends GameTestBase {

	@Test
	public void songLookUpsFollowTheCurrentCategoryAndFallBackToTheFirstEntry() {
		// In category 0, index 15, past the list, gives the first entry, the tutorial.
		assertSame(Songs.apprenticeCategory[3], Songs.getSong(3));
		assertSame(Songs.tutorial, Songs.getSong(15));
		assertEquals(Long.valueOf(50), Songs.getSongTime(4));
		assertEquals(Integer.valueOf(450), Songs.getSongTempo(4));
		assertEquals("733047", Songs.getSongLeaderboardId(3));
		assertEquals("Hot Cross Buns", Songs.getCategorySongListArray()[1]);

		// Category 1 uses its own arrays; indexes 15 and 20, past its 15 songs, still give values.
		activity.currentCategory = 1;
		assertSame(Songs.twinkleTwinkleLittleStar, Songs.getSong(3));
		assertEquals(Long.valueOf(120), Songs.getSongTime(13));
		assertEquals(Long.valueOf(60), Songs.getSongTime(20));
		assertEquals(Integer.valueOf(250), Songs.getSongTempo(13));
		assertEquals(Integer.valueOf(350), Songs.getSongTempo(15));
		assertEquals("733067", Songs.getSongLeaderboardId(14));
		assertEquals("732947", Songs.getSongLeaderboardId(15));
		String[] amateur = Songs.getCategorySongListArray();
		assertEquals(15, amateur.length);
		assertEquals("Twinkle Twinkle Little Star", amateur[3]);

		// Category 2 must answer with the apprentice songs and list.
		activity.currentCategory = 2;
		assertSame(Songs.apprenticeCategory[5], Songs.getSong(5));
		assertEquals(Long.valueOf(40), Songs.getSongTime(5));
		assertEquals(Integer.valueOf(400), Songs.getSongTempo(5));
		assertEquals("782196", Songs.getSongLeaderboardId(5));
		assertArrayEquals(activity.getResources().getStringArray(R.array.apprentice_song_list), Songs.getCategorySongListArray());
	}

	@Test
	public void formatHelpers() {
		// Deciseconds format as minutes, seconds and tenths: 1234 is 123.4 s, so 02:03:4.
		assertEquals("02:03:4", Format.formatDeciseconds(1234));
		assertEquals("10:00:0", Format.formatDeciseconds(6000));

		int[] columns = { 0, 1, 2, 3, 0, 1, 2, 3, 0, 1, 2, 3 };
		// Keys form a four-column grid: position 6 is column 2, row 1, giving (400, 160).
		for (int position = 0; position < 12; position++) {
			assertEquals(columns[position] * 200, Format.calculateKeyPx(position, 200));
			assertEquals(position / 4 * 160, Format.calculateKeyPy(position, 160));
		}
		// A position past 11 gives 0 for both.
		assertEquals(0, Format.calculateKeyPx(12, 200));
		assertEquals(0, Format.calculateKeyPy(12, 160));

		String[] messages = { "Hello", "Sixteen chars ok", "" };
		// The messages are padded in place and the same array comes back.
		assertSame(messages, Format.processStatusMessages(messages));
		assertEquals("        Hello", messages[0]);
		assertEquals("Sixteen chars ok", messages[1]);
		assertEquals(10, messages[2].length());
	}

	@Test
	public void loadMainPutsTheActivitysMainSceneOnTheEngine() {
		Scene first = activity.getEngine().getScene();
		// loadMain swaps the engine's scene for activity.scene, whose touch areas hold the 12
		// pads.
		new SceneManager(activity).loadMain();
		Scene main = activity.getEngine().getScene();
		assertSame(activity.scene, main);
		assertNotSame(first, main);
		int pads = 0;
		for (Scene.ITouchArea area : main.getTouchAreas())
			if (area instanceof Key)
				pads++;
		assertEquals(12, pads);
	}
}
