/*
 * Touchable title text that registers itself on the scene passed at construction. A press enlarges
 * it slightly, vibrates, spawns a MenuNote at the touch point, counts the touch toward an
 * achievement and may play a random key sound. A release restores the scale only if the press
 * landed on this title.
 */
package com.talderix.colortunes.menu;

import android.content.Context;
import android.os.Vibrator;

import com.renronex.colourpad.ColourTunesActivity;
import com.talderix.colortunes.sprites.MenuNote;
import com.talderix.colortunes.utils.Achievements;
import com.talderix.colortunes.utils.Format;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;

// Main Menu Text Title class
public class MainMenuTextTitle extends Text {

	
	public boolean mGrabbed;
	public ColourTunesActivity mContext;
	public Vibrator vibrator;
	public Scene scene;

	public MainMenuTextTitle(float pX, float pY, Font pFont, String pText, Scene currentScene, ColourTunesActivity context) {
		super(pX, pY, pFont, pText);
		scene = currentScene;
		mContext = context;
		vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
		currentScene.registerTouchArea(this);  // register touch area
	}

    @Override
    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

    	switch(pSceneTouchEvent.getAction()) {
        
    	// On initial touch/action down
    	case TouchEvent.ACTION_DOWN:    		
    		setScale(1.03f);                       
    		vibrator.vibrate(50);			
    		// Create the note sprite to animate
    		createNote(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
    		mGrabbed = true;
    		// check achievements
    		achievements();
    		
    		// SOUNDS - PLAY KEY SOUNDS
      		if (mContext.playKeySounds){
      			// The index is randomInt(18) plus 12, so a draw of 5 plays keySoundsArray entry
      			// 17.
      			mContext.keySoundsArray.get(Format.randomInt(18) + 12).play();    			
      		}
      		break; 
    	
    	// On releasing touch
    	case TouchEvent.ACTION_UP:
    		if (mGrabbed) {
    			mGrabbed = false;
    			setScale(1f);
    		}
    		break;		
    		
    		default:
    			break;
    	}// end switch
    	// Every action is reported as handled, including the ones this switch ignores.
    	return true;
    }// end onAreaTouched  


     /**
      * Called with the event's scene coordinates, not the area-local ones.
      */
     public void createNote(float pTouchAreaLocalX, float pTouchAreaLocalY) {       	
       	// Create note for visual feedback to user
   	    MenuNote note = MenuNote.create(this, pTouchAreaLocalX, pTouchAreaLocalY, mContext);
   	    note.add(this);
    }
     
 	/**
 	* Checks for achievements and updates if necessary.
 	*/
 	public void achievements() {
 		
 		// The counter lives on the activity, so touches on any title add up. The achievement fires
 		// only on the touch that brings the count to exactly 50, not on later ones.
 		mContext.colorTunesMadnessTouches++;
 		if (mContext.colorTunesMadnessTouches == 50) {
 			Achievements.colorTunesMadness(mContext);
 		}		 	
 	}	 
}
