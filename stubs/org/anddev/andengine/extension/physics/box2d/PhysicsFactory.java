// Stand-in for AndEngine's Box2D extension PhysicsFactory: fixture values and box bodies matching a shape.
package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.anddev.andengine.entity.shape.Shape;

public class PhysicsFactory {
	public static FixtureDef createFixtureDef(final float pDensity, final float pElasticity, final float pFriction) {
		final FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = pDensity;
		fixtureDef.restitution = pElasticity;
		fixtureDef.friction = pFriction;
		return fixtureDef;
	}

	/** The body is centred on the shape's centre and sized as the shape, in metres. */
	public static Body createBoxBody(final PhysicsWorld pPhysicsWorld, final Shape pShape, final BodyDef.BodyType pBodyType, final FixtureDef pFixtureDef) {
		final float ratio = PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
		final float width = pShape.getWidth();
		final float height = pShape.getHeight();
		final Body body = new Body(pBodyType, (pShape.getX() + width / 2) / ratio, (pShape.getY() + height / 2) / ratio, width / ratio, height / ratio, pFixtureDef.density);
		pPhysicsWorld.addBody(body);
		return body;
	}
}
