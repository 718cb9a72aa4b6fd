// Stand-in for AndEngine's Scene: layers, update handlers, touch areas and a child scene; dispatches touches and frame updates.
package org.anddev.andengine.entity.scene;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.layer.Layer;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * Keeps layers, update handlers, touch areas and one child scene, and passes frame updates and
 * touches down the chain as AndEngine's Scene does, but it never draws anything.
 */
public class Scene {
	private final Layer[] mLayers;
	private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();

	private Scene mParentScene;
	private Scene mChildScene;
	private boolean mChildSceneModalUpdate;
	private boolean mChildSceneModalTouch;

	private IOnSceneTouchListener mOnSceneTouchListener;
	private IOnAreaTouchListener mOnAreaTouchListener;
	private boolean mTouchAreaBindingEnabled;
	private ITouchArea mBoundTouchArea;

	public Scene(final int pLayerCount) {
		this.mLayers = new Layer[pLayerCount];
		for(int i = 0; i < pLayerCount; i++) {
			this.mLayers[i] = new Layer();
		}
	}

	public int getLayerCount() {
		return this.mLayers.length;
	}

	public Layer getLayer(final int pLayerIndex) {
		return this.mLayers[pLayerIndex];
	}

	public Layer getTopLayer() {
		return this.mLayers[this.mLayers.length - 1];
	}

	public void registerTouchArea(final ITouchArea pTouchArea) {
		this.mTouchAreas.add(pTouchArea);
	}

	public void unregisterTouchArea(final ITouchArea pTouchArea) {
		this.mTouchAreas.remove(pTouchArea);
	}

	public List<ITouchArea> getTouchAreas() {
		return this.mTouchAreas;
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	/**
	 * pModalDraw is ignored because nothing is drawn; in AndEngine it stops the parent scene from
	 * drawing while the child is shown.
	 */
	public void setChildScene(final Scene pChildScene, final boolean pModalDraw, final boolean pModalUpdate, final boolean pModalTouch) {
		if(this.mChildScene != null) {
			this.mChildScene.mParentScene = null;
		}
		this.mChildScene = pChildScene;
		this.mChildSceneModalUpdate = pModalUpdate;
		this.mChildSceneModalTouch = pModalTouch;
		if(pChildScene != null) {
			pChildScene.mParentScene = this;
		}
	}

	public boolean hasChildScene() {
		return this.mChildScene != null;
	}

	public Scene getChildScene() {
		return this.mChildScene;
	}

	public void clearChildScene() {
		if(this.mChildScene != null) {
			this.mChildScene.mParentScene = null;
		}
		this.mChildScene = null;
	}

	public void back() {
		this.clearChildScene();
		final Scene parentScene = this.mParentScene;
		if(parentScene != null && parentScene.mChildScene == this) {
			parentScene.clearChildScene();
		}
		this.mParentScene = null;
	}

	public void setOnSceneTouchListener(final IOnSceneTouchListener pOnSceneTouchListener) {
		this.mOnSceneTouchListener = pOnSceneTouchListener;
	}

	public void setOnAreaTouchListener(final IOnAreaTouchListener pOnAreaTouchListener) {
		this.mOnAreaTouchListener = pOnAreaTouchListener;
	}

	public void setTouchAreaBindingEnabled(final boolean pTouchAreaBindingEnabled) {
		this.mTouchAreaBindingEnabled = pTouchAreaBindingEnabled;
		if(!pTouchAreaBindingEnabled) {
			this.mBoundTouchArea = null;
		}
	}

	/** Nothing is drawn. */
	public void setBackgroundEnabled(final boolean pBackgroundEnabled) {
	}

	public void onUpdate(final float pSecondsElapsed) {
		if(this.mChildScene == null || !this.mChildSceneModalUpdate) {
			for(final IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(this.mUpdateHandlers)) {
				updateHandler.onUpdate(pSecondsElapsed);
			}
			this.onManagedUpdate(pSecondsElapsed);
		}
		final Scene childScene = this.mChildScene;
		if(childScene != null) {
			childScene.onUpdate(pSecondsElapsed);
		}
	}

	protected void onManagedUpdate(final float pSecondsElapsed) {
		for(final Layer layer : this.mLayers) {
			layer.onUpdate(pSecondsElapsed);
		}
	}

	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final Scene childScene = this.mChildScene;
		if(childScene != null) {
			final boolean modalTouch = this.mChildSceneModalTouch;
			if(childScene.onSceneTouchEvent(pSceneTouchEvent) || modalTouch) {
				return true;
			}
		}

		final int action = pSceneTouchEvent.getAction();
		final float x = pSceneTouchEvent.getX();
		final float y = pSceneTouchEvent.getY();

		if(this.mTouchAreaBindingEnabled && this.mBoundTouchArea != null
				&& (action == TouchEvent.ACTION_MOVE || action == TouchEvent.ACTION_UP || action == TouchEvent.ACTION_CANCEL)) {
			final ITouchArea boundTouchArea = this.mBoundTouchArea;
			if(action != TouchEvent.ACTION_MOVE) {
				this.mBoundTouchArea = null;
			}
			return boundTouchArea.onAreaTouched(pSceneTouchEvent, Scene.localX(boundTouchArea, x), Scene.localY(boundTouchArea, y));
		}

		// Areas are asked in the order they were registered, so a screen's own items keep their
		// touches from the notes, ticks and crosses later registered over them.
		for(final ITouchArea touchArea : new ArrayList<ITouchArea>(this.mTouchAreas)) {
			if(!touchArea.contains(x, y)) {
				continue;
			}
			final float localX = Scene.localX(touchArea, x);
			final float localY = Scene.localY(touchArea, y);
			boolean handled = touchArea.onAreaTouched(pSceneTouchEvent, localX, localY);
			if(!handled && this.mOnAreaTouchListener != null) {
				handled = this.mOnAreaTouchListener.onAreaTouched(pSceneTouchEvent, touchArea, localX, localY);
			}
			if(handled) {
				if(this.mTouchAreaBindingEnabled && action == TouchEvent.ACTION_DOWN) {
					this.mBoundTouchArea = touchArea;
				}
				return true;
			}
		}

		if(this.mOnSceneTouchListener != null) {
			return this.mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
		}
		return false;
	}

	private static float localX(final ITouchArea pTouchArea, final float pX) {
		return (pTouchArea instanceof Shape) ? pX - ((Shape) pTouchArea).getX() : pX;
	}

	private static float localY(final ITouchArea pTouchArea, final float pY) {
		return (pTouchArea instanceof Shape) ? pY - ((Shape) pTouchArea).getY() : pY;
	}

	public static interface ITouchArea {
		public boolean contains(final float pX, final float pY);

		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY);
	}

	public static interface IOnSceneTouchListener {
		public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent);
	}

	public static interface IOnAreaTouchListener {
		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final ITouchArea pTouchArea, final float pTouchAreaLocalX, final float pTouchAreaLocalY);
	}
}
