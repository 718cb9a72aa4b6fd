/*
 * Defines a draggable red cross that `Key.createItemOnTop` takes from the activity's pool and
 * gives a physics body. Each frame it checks whether it has fully left the camera. When it has,
 * `remove` unregisters its physics connector, destroys the body, hands the sprite back to
 * `redCrossPool`, drops its touch area and queues it on `toRemoved`.
 */
package com.talderix.colortunes.sprites;

import com.renronex.colourpad.ColourTunesActivity;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class RedCross extends AnimatedSprite {

	ColourTunesActivity activity; 
	int lastKeyCollision;
	
	public RedCross(float pX, float pY, TiledTextureRegion pTextureRegion, ColourTunesActivity mContext) {
		super(pX, pY, pTextureRegion);
		activity = mContext;
	}
	
	protected void onManagedUpdate(final float pSecondsElapsed) {
		try {
			// A side counts as left only once the far edge is past it, so a partly visible cross
			// survives.
			if(this.mX + this.mWidth < 0) {
				remove();
			} else if (this.mX > ColourTunesActivity.cameraWidth){
				remove();
			}
			if(this.mY + this.mHeight < 0) {
				remove();
			} else if (this.mY > ColourTunesActivity.cameraHeight){
				remove();
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		super.onManagedUpdate(pSecondsElapsed);
	}  	
	
	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		// Re-centres the cross under the touch point while it is dragged.
		this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2,
				pSceneTouchEvent.getY() - this.getHeight() / 2);
		return true;
	}
	
    private void remove() {
    	PhysicsConnector physicsConnector = activity.mPhysicsWorld
				.getPhysicsConnectorManager().findPhysicsConnectorByShape(this);
		activity.mPhysicsWorld.unregisterPhysicsConnector(physicsConnector);
		activity.mPhysicsWorld.destroyBody(physicsConnector.getBody());
    	// Goes back to the same pool `Key.createItemOnTop` draws from, after its body is
    	// destroyed.
    	activity.redCrossPool.sendSpriteToPool(this);
		activity.scene.unregisterTouchArea(this);
		activity.toRemoved.add(this);
    }
    
}
