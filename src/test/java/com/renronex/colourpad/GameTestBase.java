package com.renronex.colourpad;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import dalvik.system.CloseGuard;

import com.openfeint.api.resource.Achievement;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Set;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.Shape;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game as Android does and plays it as a user: taps through the engine's touch
 * dispatch, BACK and MENU through the activity, frames by idling the main Looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {

	static final long DEVICE_DATE = 1300000000000L;

	protected ActivityController<ColourTunesActivity> controller;
	protected ColourTunesActivity activity;

	@Before
	public void forgetUnlocks() throws Exception {
		// The OpenFeint stand-in keeps unlocks for the whole run, as its service keeps a player's.
		Field unlocked = Achievement.class.getDeclaredField("sUnlocked");
		unlocked.setAccessible(true);
		((Set<?>) unlocked.get(null)).clear();
		// A device's clock reads the date; the song players wait from 0 before their first key.
		SystemClock.setCurrentTimeMillis(DEVICE_DATE);
		startGame();
	}

	protected void startGame() {
		CloseGuard.setEnabled(false);
		ShadowLog.clear();
		controller = Robolectric.buildActivity(ColourTunesActivity.class).setup();
		activity = controller.get();
		frames(0.1);
	}

	protected void restartGame() {
		controller.pause().stop().destroy();
		startGame();
	}

	protected void frames(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	protected void touch(int action, float x, float y) {
		MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
		activity.getEngine().onTouch(null, event);
		event.recycle();
	}

	/** A tap at a point given in percent of the camera, as the scenes place their items. */
	protected void tapAt(float percentX, float percentY) {
		tap(activity.relativeWidth(percentX), activity.relativeHeight(percentY));
	}

	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(0.05);
	}

	protected void tap(Shape shape) {
		tap(shape.getX() + shape.getWidth() / 2, shape.getY() + shape.getHeight() / 2);
	}

	protected void tapKey(int position) {
		tap(activity.keySpritesList.get(position));
	}

	protected void press(int keyCode) {
		activity.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		frames(0.05);
	}

	protected void back() {
		press(KeyEvent.KEYCODE_BACK);
	}

	/** The deepest open child scene. */
	protected Scene topScene() {
		Scene scene = activity.getEngine().getScene();
		while (scene.hasChildScene())
			scene = scene.getChildScene();
		return scene;
	}

	protected boolean logged(String tag, String text) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			if (item.msg.contains(text))
				return true;
		return false;
	}

	/** Play, the first category, the song with this id: its level screen, tutorial closed. */
	protected void openLevelScreen(int songId) {
		tap(activity.gameMenuScene.playTextButton);
		tapAt(45, 50);
		tapAt(16 * (songId % 5 + 1) + 6, 8 + 30 * (songId / 5) + 10);
		if (activity.currentLevelMenuScene.hasChildScene())
			tapAt(50, 50);
	}
}
