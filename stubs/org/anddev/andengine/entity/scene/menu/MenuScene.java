// Stand-in for AndEngine's MenuScene: a one-layer scene; these menus have no menu items.
package org.anddev.andengine.entity.scene.menu;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class MenuScene extends Scene implements Scene.IOnAreaTouchListener, Scene.IOnSceneTouchListener {
	public MenuScene(final Camera pCamera) {
		super(1);
		// A menu answers its own touches; subclasses override the two handlers below.
		this.setOnSceneTouchListener(this);
		this.setOnAreaTouchListener(this);
	}

	/** These menus have no menu items, so nothing is passed to the listener. */
	public void setOnMenuItemClickListener(final IOnMenuItemClickListener pOnMenuItemClickListener) {
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final Scene.ITouchArea pTouchArea, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}

	@Override
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
		return false;
	}

	public static interface IOnMenuItemClickListener {
	}
}
