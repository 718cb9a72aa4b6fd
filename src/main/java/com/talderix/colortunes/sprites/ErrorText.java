/*
 * Text entity that frees its physics body and touch area once it has fully left the camera on any
 * side, then queues itself in the activity's text removal list. Each frame it checks the bounds
 * first and then runs the engine update. It also follows a touch, centred on the finger.
 */
package com.talderix.colortunes.sprites;

import com.renronex.colourpad.ColourTunesActivity;

import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;

public class ErrorText extends Text {
	int lastKeyCollision;
	ColourTunesActivity mContext;
	
	public ErrorText(final float pX, final float pY, final Font pFont, final String pText,ColourTunesActivity context) {
		super(pX, pY, pFont, pText);
		mContext = context;
	}
	
	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		//remove once it leaves the screen on any side
		try {
			// Leaving is judged by the whole box: off the left or top only once the far edge is
			// below 0, off the right or bottom once the near edge passes the camera size.
			if(mX + mWidth < 0){
				remove();
			}else if(mX > ColourTunesActivity.cameraWidth){
				remove();
			}
			
			if(mY + mHeight < 0){
				remove();
			}else if(mY > ColourTunesActivity.cameraHeight){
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
	  * Order matters: the connector is found through this shape and unregistered before its body
	  * is destroyed. The entity itself is only queued here, so the activity detaches it later.
	  */
	 private void remove(){
		final PhysicsConnector physicsConnector = mContext.mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(this);

		mContext.mPhysicsWorld.unregisterPhysicsConnector(physicsConnector);
		mContext.mPhysicsWorld.destroyBody(physicsConnector.getBody());

		mContext.scene.unregisterTouchArea(this);
		mContext.toRemovedText.add(this);
	 }
	
}
