/*
 * Sprite for one song entry in a song list. Releasing it after a press on it sets the activity's
 * currentScene to 6 and builds a SongLevelMenuScene that receives this item, so the new scene can
 * read its songId and title. songId comes from the position argument of the five-argument
 * constructor or later from setSongId. The four-argument constructor registers no touch area until
 * setScene is called. setSongTitle writes the title both here and on the activity, so the last
 * item to set one decides currentSongTitle.
 */
package com.talderix.colortunes.menu;

import android.content.Context;
import android.os.Vibrator;

import com.renronex.colourpad.ColourTunesActivity;
import com.talderix.colortunes.scenes.SongLevelMenuScene;
import com.talderix.colortunes.sprites.MenuNote;
import com.talderix.colortunes.utils.Format;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class SongListLevelItem extends Sprite {
	
	public ColourTunesActivity activity;
	public int songId;
	public String songTitle;
	public ColourTunesActivity mContext;
	public SongLevelMenuScene songLevelScene;

	int lastKeyCollision;
	boolean mGrabbed;		
	Vibrator vibrator;
	
	public SongListLevelItem(float pX, float pY,
			TextureRegion textureRegion,
			ColourTunesActivity context,
			Scene scene,
			int position) {
		super(pX, pY, textureRegion);	
		
		activity = context;		
		// The position in the list doubles as the song id.
		songId = position;
		mContext = context;
		vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);	
		
		scene.registerTouchArea(this);
    }

	public SongListLevelItem(float pX, float pY,
			TextureRegion textureRegion, ColourTunesActivity context) {
		
			super(pX, pY, textureRegion);	
			
			activity = context;		
			mContext = context;
			vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);	
	
	    }	
    
    // Scene isn't known until a menu is created    
	public void setScene(Scene scene) {
        scene.registerTouchArea(this);  
	}
    
    // This allows us to set the song Id for this class
    public void setSongId(int pSongId) {
    	// Needed for items made with the four-argument constructor, where songId otherwise stays
    	// 0.
    	songId = pSongId;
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

    @Override
    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

               switch(pSceneTouchEvent.getAction()) {
                        
                case TouchEvent.ACTION_DOWN:

                        setScale(1.1f);  
                		
                		vibrator.vibrate(50);			
                			
                		mGrabbed = true;
                		
                		// SOUNDS - KEY SOUNDS
                		if (mContext.playKeySounds) {			
                			// The same random key-sound pick as the other menu items:
                			// randomInt(18) plus 12, so a draw of 3 plays entry 15.
                			mContext.keySoundsArray.get(Format.randomInt(18) + 12).play();			
                		}                		
                        break;
                        
                case TouchEvent.ACTION_UP:
                        // Only a release that follows a press on this item opens the level scene.
                        if (mGrabbed) {
                                mGrabbed = false;
                                
                        		setScale(1f);          		          		
                                // Set first, so a tutorial opened over the level scene keeps its own number.
                                mContext.currentScene = 6;
                                showLevelScene();                                
                        }
                        break;
                }
                // Returns true for every action, including moves, which the switch leaves alone
                // because it has no default case.
                return true;
     }// end onAreaTouched
   
     public void createNote(float pTouchAreaLocalX, float pTouchAreaLocalY) {  
    	 
    	 // Create note for visual feedback to user
    	 MenuNote note = MenuNote.create(this, pTouchAreaLocalX, pTouchAreaLocalY, mContext);
    	 note.add(this);
     }
     
     // show level scene
    	public void showLevelScene() {    		
          
    		// Load level scene
    		mContext.currentLevelMenuScene = new SongLevelMenuScene(mContext.mCamera, mContext.mMenuTexture, mContext, mContext.scene, this);
    		// Each tap builds a fresh SongLevelMenuScene and stores it on the activity, replacing
    		// any earlier one; the activity's main scene and this item are handed to it.
    		mContext.currentLevelMenuScene.createScene();		        
    		mContext.currentLevelMenuScene.loadMenuScene();
    	}
    	
    	public void setSongTitle(String title) {
    		mContext.currentSongTitle = title;
    		songTitle = title;
    	}
    	 
    	public String getSongTitle() {
    		return songTitle;
    	} 
}
