// Stand-in for AndEngine's Shape: position, visibility and shape modifiers; a touch area over its unscaled bounds; no rendering, so scale, rotation, colour and alpha are not kept.
package org.anddev.andengine.entity.shape;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.modifier.ShapeModifier;
import org.anddev.andengine.input.touch.TouchEvent;

public abstract class Shape implements Scene.ITouchArea {
	protected float mX;
	protected float mY;

	private boolean mVisible = true;
	private boolean mIgnoreUpdate = false;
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
	}

	public void setRotation(final float pRotation) {
	}

	public void setAlpha(final float pAlpha) {
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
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

	/**
	 * Empty in this stub; in AndEngine this flag decides whether the shape moves by its own
	 * velocity and acceleration on each update.
	 */
	public void setUpdatePhysics(final boolean pUpdatePhysics) {
	}

	public void addShapeModifier(final ShapeModifier pShapeModifier) {
		this.mShapeModifiers.add(pShapeModifier);
	}

	public void clearShapeModifiers() {
		this.mShapeModifiers.clear();
	}

	/**
	 * AndEngine's reset also puts the shape back at its initial position; this stub leaves the
	 * position as it is.
	 */
	public void reset() {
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
