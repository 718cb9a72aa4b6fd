// Stand-in for Box2D's BodyDef: only the body types.
package com.badlogic.gdx.physics.box2d;

public class BodyDef {
	public enum BodyType {
		StaticBody, DynamicBody
	}
}
