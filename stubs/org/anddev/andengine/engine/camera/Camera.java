// Stand-in for AndEngine's Camera: nothing renders, so it keeps nothing.
package org.anddev.andengine.engine.camera;

public class Camera {
	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
	}
}
