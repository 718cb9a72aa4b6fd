// Stand-in for AndEngine's ScaleModifier: scales a shape from one value to another.
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.Shape;

public class ScaleModifier extends ShapeModifier {
	private final float mFromScale;
	private final float mToScale;

	public ScaleModifier(final float pDuration, final float pFromScale, final float pToScale) {
		super(pDuration);
		this.mFromScale = pFromScale;
		this.mToScale = pToScale;
	}

	@Override
	protected void onSetValues(final Shape pShape, final float pPercentage) {
		pShape.setScale(ShapeModifier.interpolate(this.mFromScale, this.mToScale, pPercentage));
	}
}
