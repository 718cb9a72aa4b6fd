/*
 * Defines a package-private draggable physics sprite that removes itself once it leaves the
 * camera. The per-frame bounds check calls `remove`. That method looks up the sprite's physics
 * connector, unregisters it, destroys its body, drops the touch area from the activity's scene and
 * queues the sprite on `toRemoved`. Unlike the pooled sprites, it is not returned to any pool.
 */
package com.talderix.colortunes.sprites;

import com.renronex.colourpad.ColourTunesActivity;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

class Note extends AnimatedSprite {

	ColourTunesActivity activity;
	int lastKeyCollision;
	
	public Note(float pX, float pY, TiledTextureRegion pTextureRegion, ColourTunesActivity activity) {
		super(pX, pY, pTextureRegion);
		this.activity = activity;
	}
	
	protected void onManagedUpdate(final float pSecondsElapsed) {
		try {
			// Each test waits until the whole sprite is past that camera edge before removing it.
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
		// Centres the sprite on the finger so dragging does not jump it to a corner.
		this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2,
				pSceneTouchEvent.getY() - this.getHeight() / 2);
		return true;
	}
	
    /**
     * Assumes a connector was registered for this sprite, because the body is reached through it.
     */
    private void remove() {
    	PhysicsConnector physicsConnector = activity.mPhysicsWorld
				.getPhysicsConnectorManager().findPhysicsConnectorByShape(this);
		activity.mPhysicsWorld.unregisterPhysicsConnector(physicsConnector);
		activity.mPhysicsWorld.destroyBody(physicsConnector.getBody());
		activity.scene.unregisterTouchArea(this);
		activity.toRemoved.add(this);
    }
    
}
