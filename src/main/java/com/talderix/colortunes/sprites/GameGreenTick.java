/*
 * Green tick sprite launched from a key as a spinning, growing physics body that can be dragged,
 * and freed once it fully leaves the screen. A caller builds it with create and then calls add
 * with the same key. That call sizes it, gives it a box body with a starting velocity and
 * registers it with the physics world and the scene. Each frame the managed update checks the
 * camera bounds and, when the tick is outside, remove unregisters the connector, destroys the
 * body, drops the touch area and queues the sprite in the activity's shared removal list.
 */
package com.talderix.colortunes.sprites;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.renronex.colourpad.ColourTunesActivity;

import org.anddev.andengine.entity.shape.modifier.ScaleModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class GameGreenTick extends AnimatedSprite {
	Key key;
	int lastKeyCollision;
	/**
	 * Holds the last value returned by getNoteDirection.
	 */
	int tickDirection;
	ColourTunesActivity activity;
	
	public GameGreenTick(final float pX, final float pY, final TiledTextureRegion pTextureRegion, final ColourTunesActivity activity) {
		super(pX, pY, pTextureRegion);
		this.activity = activity;
	}
	
	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		//remove once it leaves the screen on any side
		try {
			// An exception from these checks is printed rather than thrown, so the engine update
			// still runs this frame.
			if(this.mX + this.mWidth < 0){
				remove();
			}else if(this.mX > ColourTunesActivity.cameraWidth){
				remove();
			}
			if(this.mY + this.mHeight < 0){
				remove();
			}else if(this.mY > ColourTunesActivity.cameraHeight){
				remove();
			}
		} catch(NullPointerException e) {
			e.printStackTrace();
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
	
	 @Override
	    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	            this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2, pSceneTouchEvent.getY() - this.getHeight() / 2);
	            return true;
	    }
	 
	 /**
	  * Must run only after add, because it needs the connector that add registered for this shape.
	  */
	 private void remove(){
		final PhysicsConnector physicsConnector = activity.mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(this);

		 activity.mPhysicsWorld.unregisterPhysicsConnector(physicsConnector);
		 activity.mPhysicsWorld.destroyBody(physicsConnector.getBody());

		 activity.scene.unregisterTouchArea(this);
		 activity.toRemoved.add(this);
	 }
	 
	 /**
	  * Places the tick at the key's position and uses the green tick texture held by the key's
	  * activity.
	  */
	 public static GameGreenTick create(Key key) {
			return new GameGreenTick(key.pX, key.pY, key.activity.greenTickTextureRegion, key.activity);
	 }

	 public void add(Key key){
		// Both sides take the key height, so the tick starts square.
		this.setWidth(key.keyHeight);
		this.setHeight(key.keyHeight);
		
		// Grows from normal size to 1.1 times the current level over 2 seconds. At level 3 that is
		// 3.3 times the starting size.
		this.addShapeModifier(new ScaleModifier(2,1,1*key.activity.learnSong.currentLevel *1.1f));

		final FixtureDef objectFixtureDef = PhysicsFactory.createFixtureDef(1f, 0.5f, 0.5f);
		final Body body;
		body = PhysicsFactory.createBoxBody(activity.mPhysicsWorld, this, BodyDef.BodyType.DynamicBody, objectFixtureDef);
		// Horizontal speed is 6 times the direction and vertical speed is -4.5. A key at position
		// 0 sends the tick at (6, -4.5), position 3 at (-6, -4.5), and position 1 straight up at
		// (0, -4.5).
		body.setLinearVelocity(activity.mTempVector.set(1.5f*getNoteDirection(key.position)*4,-4.5f));
		body.applyAngularImpulse(3f);
		
		// The connector copies the body's position and rotation onto the sprite. Turning off the
		// sprite's own physics update leaves the movement to the connector alone.
		activity.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this, body, true, true, false, false));
		this.setUpdatePhysics(false);

		activity.scene.registerTouchArea(this);
		activity.scene.getTopLayer().addEntity(this);
	 }
	 
		//sends ticks in different horizontal directions depending on the key position
		public int getNoteDirection(int position) {
			// Positions 0, 4 and 8 give 1, positions 3, 7 and 11 give -1, and every other position
			// gives 0. The value is also stored in tickDirection.
			tickDirection = 0;
			if (position ==0 || position ==4 || position ==8){
				tickDirection = 1; 
			} else if (position ==3 || position ==7 || position ==11){
				tickDirection = -1;
			}
			return tickDirection;
		}
	 
}
