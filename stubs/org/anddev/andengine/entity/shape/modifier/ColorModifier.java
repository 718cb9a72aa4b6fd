// Stand-in for AndEngine's ColorModifier: moves a shape's red, green and blue to new values.
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.Shape;

public class ColorModifier extends ShapeModifier {
	private final float mFromRed;
	private final float mToRed;
	private final float mFromGreen;
	private final float mToGreen;
	private final float mFromBlue;
	private final float mToBlue;

	public ColorModifier(final float pDuration, final float pFromRed, final float pToRed, final float pFromGreen, final float pToGreen, final float pFromBlue, final float pToBlue) {
		super(pDuration);
		this.mFromRed = pFromRed;
		this.mToRed = pToRed;
		this.mFromGreen = pFromGreen;
		this.mToGreen = pToGreen;
		this.mFromBlue = pFromBlue;
		this.mToBlue = pToBlue;
	}

	@Override
	protected void onSetValues(final Shape pShape, final float pPercentage) {
		// Shape.setColor is empty in this stub, so these values are dropped; AndEngine keeps them
		// for drawing.
		pShape.setColor(ShapeModifier.interpolate(this.mFromRed, this.mToRed, pPercentage),
				ShapeModifier.interpolate(this.mFromGreen, this.mToGreen, pPercentage),
				ShapeModifier.interpolate(this.mFromBlue, this.mToBlue, pPercentage));
	}
}
