// Stand-in for AndEngine's Box2D extension PhysicsWorld: steps its bodies under gravity each frame and moves connected shapes; no collisions.
package org.anddev.andengine.extension.physics.box2d;

import java.util.ArrayList;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.anddev.andengine.engine.handler.IUpdateHandler;

public class PhysicsWorld implements IUpdateHandler {
	private final Vector2 mGravity;
	private final ArrayList<Body> mBodies = new ArrayList<Body>();
	private final PhysicsConnectorManager mPhysicsConnectorManager = new PhysicsConnectorManager();

	/**
	 * pAllowSleep is ignored here, unlike AndEngine, which hands it to the Box2D world so that
	 * bodies at rest can sleep.
	 */
	public PhysicsWorld(final Vector2 pGravity, final boolean pAllowSleep) {
		this.mGravity = new Vector2(pGravity.x, pGravity.y);
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		for(final Body body : new ArrayList<Body>(this.mBodies)) {
			body.step(pSecondsElapsed, this.mGravity);
		}
		for(final PhysicsConnector physicsConnector : new ArrayList<PhysicsConnector>(this.mPhysicsConnectorManager.mPhysicsConnectors)) {
			physicsConnector.updateShape();
		}
	}

	@Override
	public void reset() {
	}

	public PhysicsConnectorManager getPhysicsConnectorManager() {
		return this.mPhysicsConnectorManager;
	}

	public void registerPhysicsConnector(final PhysicsConnector pPhysicsConnector) {
		this.mPhysicsConnectorManager.mPhysicsConnectors.add(pPhysicsConnector);
	}

	public void unregisterPhysicsConnector(final PhysicsConnector pPhysicsConnector) {
		this.mPhysicsConnectorManager.mPhysicsConnectors.remove(pPhysicsConnector);
	}

	public void destroyBody(final Body pBody) {
		this.mBodies.remove(pBody);
	}

	/** Used by PhysicsFactory for the bodies it creates. */
	void addBody(final Body pBody) {
		this.mBodies.add(pBody);
	}
}
