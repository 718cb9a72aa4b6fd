// Stand-in for AndEngine's ShapeModifier: moves a shape property linearly over a duration.
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.Shape;

public abstract class ShapeModifier {
	private final float mDuration;
	private float mSecondsElapsed;

	public ShapeModifier(final float pDuration) {
		this.mDuration = pDuration;
	}

	/** Returns true once the duration has passed; the final value is then set. */
	public boolean onUpdate(final float pSecondsElapsed, final Shape pShape) {
		this.mSecondsElapsed += pSecondsElapsed;
		final float percentage = (this.mDuration <= 0) ? 1 : Math.min(this.mSecondsElapsed / this.mDuration, 1);
		this.onSetValues(pShape, percentage);
		return percentage >= 1;
	}

	protected abstract void onSetValues(final Shape pShape, final float pPercentage);

	protected static float interpolate(final float pFrom, final float pTo, final float pPercentage) {
		return (pPercentage >= 1) ? pTo : pFrom + (pTo - pFrom) * pPercentage;
	}
}
