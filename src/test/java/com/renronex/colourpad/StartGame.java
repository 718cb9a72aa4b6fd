/*
 * Drives ColourTunesActivity from one JUnit test. It builds the activity under Robolectric, moves
 * the main looper's clock on so the engine's frame loop runs, and then replays the play property's
 * moves in order. Each move goes to the activity's key handler, the engine's touch listener, the
 * looper clock or a freshly built activity. Each move is followed by another step of frames and a
 * print of the scene chain. controller and activity are shared fields that a restart replaces
 * together, and logsShown carries the log position from one print to the next.
 */
package com.renronex.colourpad;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import dalvik.system.CloseGuard;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Locale;

import org.anddev.andengine.entity.layer.Layer;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game the way Android does (Robolectric plays the host), runs the engine's frames and
 * prints what the screen holds. -Dplay="BACK 400,240 MENU 10,10>300,10 5s RESTART" plays steps: BACK,
 * MENU, a tap at camera x,y, a drag x,y>x,y, a wait of some seconds, or a restart of the game on the
 * same data; -Dstep=seconds of frames after each step (default 1).
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

	/**
	 * Replaced on RESTART, so a restart's pause, stop and destroy always reach the activity that
	 * is running at that point.
	 */
	private ActivityController<ColourTunesActivity> controller;
	private ColourTunesActivity activity;
	/**
	 * Index into ShadowLog's list of every log since the test began, so each print shows only the
	 * Flurry and OpenFeint lines added after the previous print.
	 */
	private int logsShown;

	@Test
	public void start() {
		// The scenes keep their rating cursors open; the host's leak reports would drown the screen.
		CloseGuard.setEnabled(false);
		// A device's clock reads the date; the song players wait from 0 before their first key.
		SystemClock.setCurrentTimeMillis(GameTestBase.DEVICE_DATE);
		// setup() takes the activity through create, start and resume, so the engine can already
		// post its frames on the main looper.
		controller = Robolectric.buildActivity(ColourTunesActivity.class).setup();
		activity = controller.get();
		// Read once and used after every move; for example -Dstep=0.5 gives 500 ms of looper time
		// each time.
		double step = Double.parseDouble(System.getProperty("step", "1"));
		frames(step);
		print("start");
		// An empty property splits to a single empty token, which the next check skips, so only
		// the start screen is printed.
		for (String move : System.getProperty("play", "").trim().split("\\s+")) {
			if (move.isEmpty())
				continue;
			if (move.equals("BACK") || move.equals("MENU")) {
				// Only the key-down is sent; the activity never sees a key-up.
				int code = move.equals("BACK") ? KeyEvent.KEYCODE_BACK : KeyEvent.KEYCODE_MENU;
				activity.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
			} else if (move.matches("[0-9.]+s")) {
				frames(Double.parseDouble(move.replace("s", "")));
			} else if (move.equals("RESTART")) {
				// The old activity is torn down before the new one is built, and print() then
				// reads the new activity.
				controller.pause().stop().destroy();
				controller = Robolectric.buildActivity(ColourTunesActivity.class).setup();
				activity = controller.get();
			} else {
				// Any other token is read as points, so a misspelt word throws
				// NumberFormatException. Only the first and last points are used; the middle ones
				// of a>b>c are ignored.
				String[] points = move.split(">");
				float[] from = point(points[0]), to = point(points[points.length - 1]);
				touch(MotionEvent.ACTION_DOWN, from[0], from[1]);
				// A tap such as 400,240 has one point and sends only DOWN and UP. The drag
				// 10,10>300,10 also sends ten MOVEs at tenths of the way: i=1 gives
				// x=10+290*1/10=39, and i=10 reaches 300.
				for (int i = 1; points.length > 1 && i <= 10; i++)
					touch(MotionEvent.ACTION_MOVE, from[0] + (to[0] - from[0]) * i / 10, from[1] + (to[1] - from[1]) * i / 10);
				touch(MotionEvent.ACTION_UP, to[0], to[1]);
			}
			// Runs after a wait too, so 5s with the default step advances 6 seconds before the
			// print.
			frames(step);
			print(move);
		}
	}

	/**
	 * Expects x,y; text without a comma throws ArrayIndexOutOfBoundsException.
	 */
	private float[] point(String text) {
		String[] xy = text.split(",");
		return new float[] { Float.parseFloat(xy[0]), Float.parseFloat(xy[1]) };
	}

	private void touch(int action, float x, float y) {
		// Down time, event time and meta state are all 0; the engine reads only the position and
		// the masked action.
		MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
		// The engine's onTouch ignores its view argument, so null is passed.
		activity.getEngine().onTouch(null, event);
		// The TouchEvent holds copies of x, y and the action, so the event can go back to the pool
		// here.
		event.recycle();
	}

	private void frames(double seconds) {
		// idleFor moves the paused looper's clock and runs every task that falls due. With 20 ms
		// frames, one second runs about 50 frames.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** The activity's name for a sprite's texture region, as in mStarTextureRegion, or its size. */
	private String imageName(Sprite sprite) {
		// Compares by identity each field's value with the sprite's region; the first match names
		// it. A sprite whose region has no field falls back to its size.
		for (Field field : ColourTunesActivity.class.getDeclaredFields())
			try {
				field.setAccessible(true);
				if (field.get(activity) == sprite.getTextureRegion())
					return field.getName().replace("TextureRegion", "");
			} catch (IllegalAccessException e) {
				// setAccessible(true) should rule this out, so it is rethrown unchecked rather
				// than declared.
				throw new IllegalStateException(e);
			}
		return sprite.getWidth() + "x" + sprite.getHeight();
	}

	private void print(String move) {
		System.out.println("=== after " + move + ": currentScene " + activity.currentScene);
		// Walks the root scene, then each child scene in turn, so the last block printed is the
		// scene on top.
		for (Scene scene = activity.getEngine().getScene(); scene != null; scene = scene.getChildScene()) {
			// Strips the package, for example a.b.MenuScene gives MenuScene.
			System.out.println("[" + scene.getClass().getName().replaceAll(".*\\.", "") + "]");
			for (int l = 0; l < scene.getLayerCount(); l++) {
				Layer layer = scene.getLayer(l);
				for (int i = 0; i < layer.getEntityCount(); i++) {
					Shape shape = layer.getEntity(i);
					// Touch areas are skipped here because the loop below prints them with their
					// sizes, hidden ones included.
					if (!shape.isVisible() || scene.getTouchAreas().contains(shape))
						continue;
					if (shape instanceof Text)
						System.out.println("  text \"" + ((Text) shape).getText().replaceAll("\\s+", " ").trim() + "\"");
					else if (shape instanceof Sprite)
						System.out.println(String.format(Locale.ROOT, "  image %s %.0f,%.0f", imageName((Sprite) shape), shape.getX(), shape.getY()));
				}
			}
			// Only areas that are shapes have a position and size to print; other areas are left
			// out.
			for (Scene.ITouchArea area : scene.getTouchAreas())
				if (area instanceof Shape) {
					Shape shape = (Shape) area;
					System.out.println(String.format(Locale.ROOT, "  touch %s %.0f,%.0f %.0fx%.0f%s%s", shape.getClass().getName().replaceAll(".*\\.", ""),
							shape.getX(), shape.getY(), shape.getWidth(), shape.getHeight(), shape.isVisible() ? "" : " (hidden)",
							shape instanceof AnimatedSprite ? " tile " + ((AnimatedSprite) shape).getCurrentTileIndex() : ""));
				}
		}
		if (activity.findViewById(R.id.adView).getVisibility() == View.VISIBLE)
			System.out.println("ad view shown");
		if (activity.mMusic.isPlaying())
			System.out.println("music playing");
		if (activity.isFinishing())
			System.out.println("activity finished");
		// getNextStartedActivity removes each intent it returns, so every started activity is
		// printed once, after the move that started it. An inner intent, such as a chooser's
		// target, is printed beside it.
		for (Intent started = shadowOf(activity).getNextStartedActivity(); started != null; started = shadowOf(activity).getNextStartedActivity())
			System.out.println("started " + started + (started.hasExtra(Intent.EXTRA_INTENT) ? " " + started.getParcelableExtra(Intent.EXTRA_INTENT) : ""));
		List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
		// Matches the tags that the analytics and leaderboard classes log under.
		for (; logsShown < logs.size(); logsShown++)
			if (logs.get(logsShown).tag.matches("Flurry|OpenFeint"))
				System.out.println(logs.get(logsShown).tag + ": " + logs.get(logsShown).msg);
	}
}
