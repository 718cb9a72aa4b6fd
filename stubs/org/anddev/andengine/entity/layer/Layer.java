// Stand-in for AndEngine's Layer: an ordered list of shapes that are updated each frame.
package org.anddev.andengine.entity.layer;

import java.util.ArrayList;

import org.anddev.andengine.entity.shape.Shape;

/**
 * Only holds and updates shapes; AndEngine's Layer also draws them.
 */
public class Layer {
	private final ArrayList<Shape> mEntities = new ArrayList<Shape>();

	public void addEntity(final Shape pShape) {
		this.mEntities.add(pShape);
	}

	public boolean removeEntity(final Shape pShape) {
		return this.mEntities.remove(pShape);
	}

	public int getEntityCount() {
		return this.mEntities.size();
	}

	public Shape getEntity(final int pIndex) {
		return this.mEntities.get(pIndex);
	}

	public void onUpdate(final float pSecondsElapsed) {
		for(final Shape shape : new ArrayList<Shape>(this.mEntities)) {
			shape.onUpdate(pSecondsElapsed);
		}
	}
}
