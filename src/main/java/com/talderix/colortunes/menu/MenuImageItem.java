package com.talderix.colortunes.menu;

import android.content.Context;
import android.os.Vibrator;

import com.renronex.colourpad.ColourTunesActivity;
import com.talderix.colortunes.utils.Format;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Base sprite for menu image buttons. A press scales it up, vibrates and may play a key sound. A
 * release restores the scale.
 */
public class MenuImageItem extends AnimatedSprite {
		
	ColourTunesActivity activity;
	public ColourTunesActivity mContext;

	int lastKeyCollision;
	boolean mGrabbed;		
	Vibrator vibrator;	

	/**
	 * This constructor registers the touch area now. The other one needs setScene before it
	 * receives touches.
	 */
	public MenuImageItem(float pX, float pY,
			TiledTextureRegion pTextureRegion,
			ColourTunesActivity context,
			Scene scene) {
		super(pX, pY, pTextureRegion);      	
    	
		mContext = context;		
		activity = context;
		vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);			
		
		scene.registerTouchArea(this);     
    }

    public MenuImageItem(float pX, float pY,
            TiledTextureRegion pTextureRegion, ColourTunesActivity context) {

            super(pX, pY, pTextureRegion);      	
    	
            mContext = context;		
            activity = context;
            vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);			

    }	
    
    // Scene isn't known until a menu is created    
    public void setScene(Scene scene) {
    	// The scene is registered with but not stored. Calling this twice registers twice.
    	scene.registerTouchArea(this);  
    }
	
    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
    	// The sprite counts as off screen only once it is entirely outside the camera. With width
    	// 64, x = -70 gives -6 < 0 and it is removed, while x = -60 gives 4 and it is kept.
    	try {
    		// REMOVE LESS THAN 0
    	    if(mX + mWidth  < 0) remove();
    			    // REMOVE GREATER THAN CAMERA WIDTH
    	    else if(mX > ColourTunesActivity.cameraWidth) remove();
    		    
    			// REMOVE LESS THAN 0
    	    if(mY + mHeight < 0) remove();
    			    // REMOVE GREATER THAN CAMERA HEIGHT
    	    else if(mY > ColourTunesActivity.cameraHeight) remove();

    	}catch (NullPointerException e){
    		// A NullPointerException here is printed and swallowed so that super.onManagedUpdate
    		// still runs.
    		e.printStackTrace();
    	}
    	super.onManagedUpdate(pSecondsElapsed);       
    }

    
    /**
    * This is called when the object is touched.
    * @param pSceneTouchEvent a touch event.
    * @param pTouchAreaLocalX x position of object that is touched.
    * @param pTouchAreaLocalY y position of object that is touched.
    * @return true
    */
    @Override
    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

        switch(pSceneTouchEvent.getAction()) {
        
        case TouchEvent.ACTION_DOWN:
        	setScale(1.1f);  
        	
        	vibrator.vibrate(50);
        			
    		// SOUNDS - KEY SOUNDS
    		if (mContext.playKeySounds) {			
    			// Index is randomInt(18) plus 12. keySoundsArray needs that many entries.
    			mContext.keySoundsArray.get(Format.randomInt(18) + 12).play();			
    		}      	
        	mGrabbed = true;
        	break;
                        
        case TouchEvent.ACTION_UP:
        	if (mGrabbed) {
        		mGrabbed = false;        		
        		setScale(1f);
        	}
        	break;
        default:
        	break;
        }
        // Every action is consumed.
        return true;
	}// end of onAreaTouched method  
     
    /**
     * Removes this item from the physics world and the scene.
     */
    private void remove(){
    	
    	PhysicsConnector physicsConnector = this.activity.mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(this);
    	// The connector is unregistered before its body is destroyed, so the connector never
    	// updates from a destroyed body.
    	this.activity.mPhysicsWorld.unregisterPhysicsConnector(physicsConnector);
    	this.activity.mPhysicsWorld.destroyBody(physicsConnector.getBody());
    	this.activity.scene.unregisterTouchArea(this);
    	// The entity is queued in toRemoved, not detached here.
    	this.activity.toRemoved.add(this);
    } 
}
