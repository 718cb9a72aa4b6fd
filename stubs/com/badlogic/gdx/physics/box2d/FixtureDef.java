// Stand-in for Box2D's FixtureDef: material values of a body.
package com.badlogic.gdx.physics.box2d;

public class FixtureDef {
	public float density;
	public float restitution;
	public float friction;
}
