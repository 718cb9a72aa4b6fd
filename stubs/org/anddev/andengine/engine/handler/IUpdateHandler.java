// Stand-in for AndEngine's IUpdateHandler: a per-frame callback.
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
	public void onUpdate(final float pSecondsElapsed);

	public void reset();
}
