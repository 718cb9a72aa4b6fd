/*
 * Drives the main menu the way a player would, starting from the state GameTestBase leaves after
 * setup. Each test taps the menu's own shape fields or percent-of-camera points and lets frames
 * pass. It then checks the activity's currentScene number, the chain of child scenes, the Sound
 * and Flurry log lines, or the intents the activity started. One test rebuilds the activity to
 * check that the toggles are read back.
 */
package com.renronex.colourpad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.talderix.colortunes.sprites.Key;
import com.talderix.colortunes.sprites.MenuNote;

import org.anddev.andengine.entity.text.Text;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** Start, free play, the title, the toggles, share, OpenFeint, About and Exit. */
public class MainMenuTest extends GameTestBase {

	@Test
	public void startOpensMainMenuOverLitPadsAndPlayOpensCategories() {
		// After setup the activity reports scene 1, with the main menu hung directly under its
		// root scene.
		assertEquals(1, activity.currentScene);
		assertSame(activity.gameMenuScene, activity.scene.getChildScene());
		assertTrue(activity.gameMenuScene.getTouchAreas().contains(activity.gameMenuScene.playTextButton));
		assertEquals("Color Tunes", activity.gameMenuScene.menuTitle.getText());
		assertEquals(12, activity.keySpritesList.size());
		Key lastKey = activity.keySpritesList.get(11);
		// Pad 11 is in column 3, row 2, so 3 × 200 and 2 × 160 give (600, 320), the same grid the
		// Format key helpers compute.
		assertEquals(600, lastKey.getX(), 0.1);
		assertEquals(320, lastKey.getY(), 0.1);
		assertEquals("G#", activity.helperKeysTexts.get(11).getText());
		assertTrue(activity.mMusic.isPlaying());
		// Lit tiles are numbered from 12 up, so the loop polls up to 50 frames of 0.1 s, five
		// seconds in all, until any pad shows one.
		boolean lit = false;
		for (int frame = 0; frame < 50 && !lit; frame++) {
			frames(0.1);
			for (Key key : activity.keySpritesList)
				lit |= key.getCurrentTileIndex() >= 12;
		}
		assertTrue("a pad lights up behind the menu", lit);

		tap(activity.gameMenuScene.playTextButton);
		assertEquals(4, activity.currentScene);
		assertSame(activity.songCategoryMenuScene, activity.gameMenuScene.getChildScene());
	}

	@Test
	public void freePlayPadsLightSoundAndUnlockJustPlayinAround() {
		// BACK from the main menu drops every child scene and leaves free play, scene 0.
		back();
		assertEquals(0, activity.currentScene);
		assertFalse(activity.scene.hasChildScene());

		Key key = activity.keySpritesList.get(3);
		// Action 0 is ACTION_DOWN: pad 3 switches to tile 15, its tile 3 plus 12, logs its sound
		// file and adds a note to the top layer.
		touch(0, key.getX() + 10, key.getY() + 10);
		assertEquals(15, key.getCurrentTileIndex());
		assertTrue(logged("Sound", "mfx/c.mid"));
		assertTrue(activity.scene.getTopLayer().getEntity(activity.scene.getTopLayer().getEntityCount() - 1) instanceof MenuNote);
		// Action 1 is ACTION_UP, which puts the pad back on its own tile 3.
		touch(1, key.getX() + 10, key.getY() + 10);
		assertEquals(3, key.getCurrentTileIndex());

		// With the press above, these 48 taps make 49 pad plays and no unlock; pad 0 is the
		// fiftieth, and a frame lets the event be logged.
		for (int i = 1; i < 49; i++)
			tapKey(i % 12);
		assertFalse(logged("Flurry", "Just Playin Around"));
		tapKey(0);
		frames(0.1);
		assertTrue(logged("Flurry", "Just Playin Around"));

		// MENU in free play returns to the main menu; two BACKs then go to free play and back to
		// the menu.
		press(KeyEvent.KEYCODE_MENU);
		assertEquals(1, activity.currentScene);
		assertSame(activity.gameMenuScene, activity.scene.getChildScene());
		back();
		back();
		assertEquals(1, activity.currentScene);
	}

	@Test
	public void titleTapsSendNotesAndUnlockColorTunesMadness() {
		// Counting first lets the check find the note that the first title tap appends at that
		// index.
		int entities = activity.gameMenuScene.getTopLayer().getEntityCount();
		tap(activity.gameMenuScene.menuTitle);
		assertTrue(activity.gameMenuScene.getTopLayer().getEntity(entities) instanceof MenuNote);
		// With the tap above, these make fifty title taps before the unlock is checked.
		for (int i = 1; i < 50; i++)
			tap(activity.gameMenuScene.menuTitle);
		frames(0.1);
		assertTrue(logged("Flurry", "Color Tunes Madness"));
	}

	@Test
	public void togglesTakeEffectAndAreReadBackAtStart() {
		tap(activity.gameMenuScene.musicButton);
		assertFalse(activity.mMusic.isPlaying());
		assertEquals(1, activity.gameMenuScene.musicButton.getCurrentTileIndex());
		tap(activity.gameMenuScene.soundButton);
		assertFalse(activity.playKeySounds);
		// The pause menu is loaded directly so its helper-key and sound buttons can be tapped
		// without starting a song.
		activity.gamePauseMenuScene.loadMenuScene();
		tap(activity.gamePauseMenuScene.helperKeyButton);
		for (Text label : activity.helperKeysTexts)
			assertFalse(label.isVisible());
		// Two taps turn key sounds back on and off again, so they are off before the restart.
		tap(activity.gamePauseMenuScene.soundButton);
		assertTrue(activity.playKeySounds);
		tap(activity.gamePauseMenuScene.soundButton);

		// A rebuilt activity must read every toggle back, so all stay off and a free-play pad logs
		// no sound.
		restartGame();
		assertFalse(activity.playBackgroundMusic);
		assertFalse(activity.mMusic.isPlaying());
		assertFalse(activity.playKeySounds);
		assertFalse(activity.showHelperKeys);
		assertFalse(activity.helperKeysTexts.get(0).isVisible());
		assertEquals(1, activity.gameMenuScene.soundButton.getCurrentTileIndex());
		back();
		ShadowLog.clear();
		tapKey(0);
		assertFalse(logged("Sound", "play"));
	}

	@Test
	public void shareOpensChooserAndLogsTheClick() {
		tap(activity.gameMenuScene.shareMenuImageItem);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("#colortunes"));
		assertTrue(logged("Flurry", "click_share_menu"));
	}

	@Test
	public void openFeintIconOpensTheDashboard() {
		tap(activity.gameMenuScene.openFeintIconImageItem);
		assertTrue(logged("OpenFeint", "dashboard opened"));
	}

	@Test
	public void aboutButtonsStartTheirIntents() {
		tap(activity.gameMenuScene.aboutTextButton);
		assertEquals(3, activity.currentScene);
		assertSame(activity.aboutMenuScene, activity.gameMenuScene.getChildScene());
		// The three points along y 73 each start one intent; the third must be a send intent with
		// a single address.
		tapAt(37, 73);
		assertTrue(shadowOf(activity).getNextStartedActivity().getData().toString().contains("facebook"));
		tapAt(48, 73);
		assertTrue(shadowOf(activity).getNextStartedActivity().getData().toString().contains("twitter"));
		tapAt(60, 73);
		Intent mail = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals(1, mail.getStringArrayExtra(Intent.EXTRA_EMAIL).length);
		back();
		assertEquals(1, activity.currentScene);
		assertNull(activity.gameMenuScene.getChildScene());
	}

	@Test
	public void exitCrossClosesAndTickFinishes() {
		tap(activity.gameMenuScene.exitTextButton);
		assertEquals(2, activity.currentScene);
		assertSame(activity.gameExitMenuScene, activity.gameMenuScene.getChildScene());
		// The point (59, 72) closes the exit dialog without finishing; (40, 73) finishes the
		// activity.
		tapAt(59, 72);
		assertEquals(1, activity.currentScene);
		assertNull(activity.gameMenuScene.getChildScene());
		assertFalse(activity.isFinishing());
		tap(activity.gameMenuScene.exitTextButton);
		tapAt(40, 73);
		assertTrue(activity.isFinishing());
	}
}
