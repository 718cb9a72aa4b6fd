// Stand-in for Box2D's Body: a box in metres moved by gravity and its own velocities; no collisions.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

/**
 * Built directly from a type, a box size and a density, and moved by its own step call; in Box2D a
 * World creates bodies from definitions and steps them.
 */
public class Body {
	private final BodyDef.BodyType mType;
	private final Vector2 mPosition;
	private final Vector2 mLinearVelocity = new Vector2();
	private final float mInertia;
	private float mAngle;
	private float mAngularVelocity;

	public Body(final BodyDef.BodyType pType, final float pX, final float pY, final float pWidth, final float pHeight, final float pDensity) {
		this.mType = pType;
		this.mPosition = new Vector2(pX, pY);
		float mass = pDensity * pWidth * pHeight;
		if(mass == 0) {
			mass = 1;
		}
		this.mInertia = mass * (pWidth * pWidth + pHeight * pHeight) / 12;
	}

	public Vector2 getPosition() {
		return this.mPosition;
	}

	public void setLinearVelocity(final Vector2 pLinearVelocity) {
		this.mLinearVelocity.set(pLinearVelocity.x, pLinearVelocity.y);
	}

	public float getAngle() {
		return this.mAngle;
	}

	public void applyAngularImpulse(final float pImpulse) {
		if(this.mType == BodyDef.BodyType.DynamicBody) {
			this.mAngularVelocity += pImpulse / this.mInertia;
		}
	}

	/** Moves a dynamic body on by pSeconds; other bodies stay put. */
	public void step(final float pSeconds, final Vector2 pGravity) {
		if(this.mType != BodyDef.BodyType.DynamicBody) {
			return;
		}
		this.mLinearVelocity.x += pGravity.x * pSeconds;
		this.mLinearVelocity.y += pGravity.y * pSeconds;
		this.mPosition.x += this.mLinearVelocity.x * pSeconds;
		this.mPosition.y += this.mLinearVelocity.y * pSeconds;
		this.mAngle += this.mAngularVelocity * pSeconds;
	}
}
