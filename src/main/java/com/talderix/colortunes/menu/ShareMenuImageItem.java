/*
 * Share icon sprite. A press scales it up and vibrates, and a release on the same icon opens the
 * system share chooser with a fixed message and logs a Flurry click event. It registers its touch
 * area on the activity's gameMenuScene rather than on the scene passed to the constructor.
 */
package com.talderix.colortunes.menu;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

import com.renronex.colourpad.ColourTunesActivity;
import com.talderix.colortunes.utils.Flurry;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class ShareMenuImageItem extends AnimatedSprite {

	int lastKeyCollision;
	boolean mGrabbed;
	public ColourTunesActivity activity;
	public Context mContext;
	Vibrator vibrator;

	public ShareMenuImageItem(float pX, float pY,
			TiledTextureRegion sharedLinksIconsTextureRegion,
			ColourTunesActivity context,
			Scene scene) {
		super(pX, pY, sharedLinksIconsTextureRegion);      	
		activity = context;
		vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);	
		activity.gameMenuScene.registerTouchArea(this);		
    }

	@Override
    protected void onManagedUpdate(float pSecondsElapsed) {
    	try {
    	    if (!(this.mX + this.mWidth < 0)) {
    				if (this.mX > ColourTunesActivity.cameraWidth)
    					;
    	    	} 
    			if (!(this.mY + this.mHeight < 0)) {
    				if (this.mY > ColourTunesActivity.cameraHeight)
    					;
    			}
    	    	
    	}catch (NullPointerException e){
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
    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

        switch(pSceneTouchEvent.getAction()) {
        
        case TouchEvent.ACTION_DOWN:
        	setScale(1.1f);  
        	
        	vibrator.vibrate(50);
            
        	mGrabbed = true;
        	
        	break;
                        
        case TouchEvent.ACTION_UP:
        	// mGrabbed is set only by a press on this icon, so a touch that starts elsewhere and
        	// lifts here shares nothing.
        	if (mGrabbed) {
        		mGrabbed = false;        		
        		setScale(1f);
				// Sharing comes before the event is logged; startActivity only hands the chooser
				// to the system and returns.
				share( "Colour Tunes", "I'm playing Color Tunes and it ROCKS! #colortunes #android");
				Flurry.logEvent("click_share_menu");
        	}
        	break;
        default:
        	break;
        }
	// Every action is reported as handled.
	return true;
     }
     
     // Share links and score on social networks etc
     public void share(String subject, String text) {
            // Builds a plain-text ACTION_SEND intent carrying the subject and text, wrapped in a
            // chooser with a fixed title so the user picks the receiving app.
            final Intent intent = new Intent(Intent.ACTION_SEND);        
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(Intent.EXTRA_TEXT, text);
            activity.startActivity(Intent.createChooser(intent, "Tell everyone about Colour Tunes via"));
     }     
}
