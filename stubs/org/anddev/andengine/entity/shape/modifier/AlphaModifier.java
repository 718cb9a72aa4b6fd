// Stand-in for AndEngine's AlphaModifier: fades a shape from one alpha to another.
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.Shape;

public class AlphaModifier extends ShapeModifier {
	private final float mFromAlpha;
	private final float mToAlpha;

	public AlphaModifier(final float pDuration, final float pFromAlpha, final float pToAlpha) {
		super(pDuration);
		this.mFromAlpha = pFromAlpha;
		this.mToAlpha = pToAlpha;
	}

	@Override
	protected void onSetValues(final Shape pShape, final float pPercentage) {
		pShape.setAlpha(ShapeModifier.interpolate(this.mFromAlpha, this.mToAlpha, pPercentage));
	}
}
