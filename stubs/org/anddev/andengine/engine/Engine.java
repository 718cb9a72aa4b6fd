// Stand-in for AndEngine's Engine: a 20 ms frame loop on the main Looper that updates the scene and passes touches to it; no rendering.
package org.anddev.andengine.engine;

import java.util.ArrayList;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Engine implements View.OnTouchListener {
	private static final long FRAME_MILLISECONDS = 20;

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	private Scene mScene;
	private boolean mRunning;
	private long mLastTick;

	private final Runnable mFrame = new Runnable() {
		@Override
		public void run() {
			Engine.this.onFrame();
		}
	};

	public Engine(final Camera pCamera) {
	}

	public Scene getScene() {
		return this.mScene;
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	public void runOnUpdateThread(final Runnable pRunnable) {
		this.mUpdateThreadRunnables.add(pRunnable);
	}

	public void start() {
		if(this.mRunning) {
			return;
		}
		this.mRunning = true;
		this.mLastTick = SystemClock.uptimeMillis();
		this.mHandler.postDelayed(this.mFrame, FRAME_MILLISECONDS);
	}

	public void stop() {
		this.mRunning = false;
		this.mHandler.removeCallbacks(this.mFrame);
	}

	private void onFrame() {
		if(!this.mRunning) {
			return;
		}
		final long now = SystemClock.uptimeMillis();
		final float secondsElapsed = (now - this.mLastTick) / 1000f;
		this.mLastTick = now;

		// Runnables queued while these run wait for the next frame.
		final ArrayList<Runnable> runnables = new ArrayList<Runnable>(this.mUpdateThreadRunnables);
		this.mUpdateThreadRunnables.clear();
		for(final Runnable runnable : runnables) {
			runnable.run();
		}
		if(this.mScene != null) {
			this.mScene.onUpdate(secondsElapsed);
		}

		// A stop() and start() during this frame already posted the next one.
		this.mHandler.removeCallbacks(this.mFrame);
		if(this.mRunning) {
			this.mHandler.postDelayed(this.mFrame, FRAME_MILLISECONDS);
		}
	}

	@Override
	public boolean onTouch(final View pView, final MotionEvent pEvent) {
		// The surface is the camera's size, so view coordinates are camera coordinates.
		final TouchEvent touchEvent = new TouchEvent(pEvent.getX(), pEvent.getY(), pEvent.getActionMasked());
		if(this.mScene != null) {
			this.mScene.onSceneTouchEvent(touchEvent);
		}
		return true;
	}
}
