// Stand-in for AndEngine's Shape: position, scale, rotation, colour, visibility and shape modifiers; a touch area over its unscaled bounds; no rendering.
package org.anddev.andengine.entity.shape;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.modifier.ShapeModifier;
import org.anddev.andengine.input.touch.TouchEvent;

public abstract class Shape implements Scene.ITouchArea {
	protected float mX;
	protected float mY;

	private float mScaleX = 1;
	private float mScaleY = 1;
	private float mRotation = 0;
	private float mAlpha = 1;
	private float mRed = 1;
	private float mGreen = 1;
	private float mBlue = 1;
	private boolean mVisible = true;
	private boolean mIgnoreUpdate = false;
	private boolean mUpdatePhysics = true;
	private final ArrayList<ShapeModifier> mShapeModifiers = new ArrayList<ShapeModifier>();

	public Shape(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public abstract float getWidth();

	public abstract float getHeight();

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}

	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public void setScale(final float pScale) {
		this.mScaleX = pScale;
		this.mScaleY = pScale;
	}

	public void setRotation(final float pRotation) {
		this.mRotation = pRotation;
	}

	public void setAlpha(final float pAlpha) {
		this.mAlpha = pAlpha;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}

	public void setVisible(final boolean pVisible) {
		this.mVisible = pVisible;
	}

	public boolean isVisible() {
		return this.mVisible;
	}

	public void setIgnoreUpdate(final boolean pIgnoreUpdate) {
		this.mIgnoreUpdate = pIgnoreUpdate;
	}

	/** Only kept as a flag. */
	public void setUpdatePhysics(final boolean pUpdatePhysics) {
		this.mUpdatePhysics = pUpdatePhysics;
	}

	public void addShapeModifier(final ShapeModifier pShapeModifier) {
		this.mShapeModifiers.add(pShapeModifier);
	}

	public void clearShapeModifiers() {
		this.mShapeModifiers.clear();
	}

	public void reset() {
		this.setScale(1);
		this.mRotation = 0;
		this.mAlpha = 1;
		this.setColor(1, 1, 1);
		this.mVisible = true;
		this.mIgnoreUpdate = false;
		this.mShapeModifiers.clear();
	}

	public void onUpdate(final float pSecondsElapsed) {
		if(!this.mIgnoreUpdate) {
			this.onManagedUpdate(pSecondsElapsed);
		}
	}

	protected void onManagedUpdate(final float pSecondsElapsed) {
		for(final ShapeModifier shapeModifier : new ArrayList<ShapeModifier>(this.mShapeModifiers)) {
			if(shapeModifier.onUpdate(pSecondsElapsed, this)) {
				this.mShapeModifiers.remove(shapeModifier);
			}
		}
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		return pX >= this.mX && pX <= this.mX + this.getWidth() && pY >= this.mY && pY <= this.mY + this.getHeight();
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}
}
