/*
 * Turns a menu image into a locked-level button that keeps MenuImageItem's press feedback and, on
 * release, opens a LockedLevelMenuScene for this item's gameMode. Opening that scene copies the
 * activity's currentScene into previousScene and sets currentScene to 12, and only then is the
 * Flurry event logged. Only the constructors that take a scene register a touch area and keep the
 * scene; the others wait for setScene.
 */
package com.talderix.colortunes.menu;

import com.renronex.colourpad.ColourTunesActivity;
import com.talderix.colortunes.scenes.LockedLevelMenuScene;
import com.talderix.colortunes.utils.Flurry;

import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class LockedLevelMenuImageItem extends MenuImageItem {
	private boolean itemGrabbed;
	/**
	 * Game mode handed to the locked scene and logged; it is 0 unless a constructor with a
	 * gameMode argument sets it.
	 */
	Integer gameMode;
	MenuScene currentScene;

	public LockedLevelMenuImageItem(float pX, float pY,
			TiledTextureRegion pTextureRegion,
			ColourTunesActivity context,
			MenuScene scene) {
		super(pX, pY, pTextureRegion, context, scene);
		currentScene = scene;
		gameMode = 0;
	}

    public LockedLevelMenuImageItem(float pX, float pY,
            TiledTextureRegion pTextureRegion, ColourTunesActivity context) {
        super(pX, pY, pTextureRegion, context);
        gameMode = 0;
    }	
	
    /**
     * Takes a MenuScene, so it overloads MenuImageItem.setScene(Scene) rather than overriding it;
     * it keeps the scene for showLockedScene and lets the superclass register the touch area.
     */
    public void setScene(MenuScene scene) {
        currentScene = scene;
        super.setScene(scene);
    }
	
    public LockedLevelMenuImageItem(float pX, float pY,
            TiledTextureRegion pTextureRegion, ColourTunesActivity context, MenuScene scene, int gameMode) {
    	
            super(pX, pY, pTextureRegion, context, scene);
            currentScene = scene;
            this.gameMode = gameMode;
    }
    
    public LockedLevelMenuImageItem(float pX, float pY,
            TiledTextureRegion pTextureRegion, ColourTunesActivity context, int gameMode) {
            super(pX, pY, pTextureRegion, context);
            this.gameMode = gameMode;
    }

    @Override
    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

        switch(pSceneTouchEvent.getAction()) {
        
        case TouchEvent.ACTION_DOWN:
        	itemGrabbed = true;
        	break;
                        
        // With gameMode 2 and a tap made from scene 5, the logged value is "2-5".
        case TouchEvent.ACTION_UP:
            // Show locked level scene
            showLockedScene();        		
            // This runs after showLockedScene, so the second part is the scene the tap came
            // from, which it saved in previousScene.
            Flurry.logEvent("click_locked_item", Integer.toString(gameMode) + "-" + Integer.toString(mContext.previousScene)); // log event on flurry
        	break;  
        default:
        	break;
        
        }       
        // Always delegates, so the superclass still scales, vibrates and plays a key sound on
        // press, and restores the scale on release after the scene switch.
        return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
    }
    
    /** This method displays the locked scene menu
    * note: flurry event logged onAreaTouched
    */
   	public void showLockedScene() {
       
   	// Store current scene and show locked level scene
   	    mContext.previousScene = mContext.currentScene;       
        mContext.currentScene = 12;
        // Load new scene
        mContext.lockedLevelMenuScene = new LockedLevelMenuScene(mContext.mCamera, mContext.mMenuTexture, mContext, currentScene, gameMode);
        mContext.lockedLevelMenuScene.createScene();		        
        mContext.lockedLevelMenuScene.loadMenuScene();        
   	}	
}
