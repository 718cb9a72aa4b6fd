// Stand-in for AndEngine's Box2D extension PhysicsConstants: pixels per metre.
package org.anddev.andengine.extension.physics.box2d;

public class PhysicsConstants {
	public static final float PIXEL_TO_METER_RATIO_DEFAULT = 32;
}
