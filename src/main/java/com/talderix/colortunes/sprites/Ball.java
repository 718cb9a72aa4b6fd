/*
 * Sprite that joins the activity's shared removal list when its far edge passes the right or
 * bottom edge of the camera, and that follows a touch. The activity owns the list and clears it.
 * This class only adds to the list, checking once per frame in the managed update before the
 * engine's own update runs.
 */
package com.talderix.colortunes.sprites;

import com.renronex.colourpad.ColourTunesActivity;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Ball  extends AnimatedSprite {
	int lastKeyCollision;
	ColourTunesActivity activity;
	
	public Ball(final float pX, final float pY, final TiledTextureRegion pTextureRegion, final ColourTunesActivity activity) {
		super(pX, pY, pTextureRegion);
		this.activity = activity;
	}
	
	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		// Only a non-negative position is tested against the far edge. With a camera width of 480,
		// a ball at mX 450 and 32 wide reaches 482 and is added again on every frame it stays
		// there.
		if(!(mX < 0)) {
			if(mX + this.getWidth() > ColourTunesActivity.cameraWidth){
				activity.toRemoved.add(this);
			}
		}
		if(!(mY < 0)) {
			if(mY + this.getHeight() > ColourTunesActivity.cameraHeight){
				activity.toRemoved.add(this);
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
	
	 @Override
	    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	            // Centres the ball on the touch point. Returning true tells the scene the touch
	            // was handled.
	            this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2, pSceneTouchEvent.getY() - this.getHeight() / 2);
	            return true;
	    }	
}
