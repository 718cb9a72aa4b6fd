/*
 * An image button that steps its menu scene back on release and, when that release leaves scene 6,
 * records scene 5 as the current scene.
 */
package com.talderix.colortunes.menu;

import com.renronex.colourpad.ColourTunesActivity;

import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class CloseButtonMenuImageItem extends MenuImageItem{
	private MenuScene scene;

	public CloseButtonMenuImageItem(float pX, float pY,
			TiledTextureRegion pTextureRegion,final ColourTunesActivity context) {
		super(pX, pY, pTextureRegion,context);
	}
	
    @Override
    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
            switch(pSceneTouchEvent.getAction()) {
            
            case TouchEvent.ACTION_UP:
            	// scene is only assigned through setScene, so that must be called before the first
            	// release reaches this button.
            	scene.back();
    			if (mContext.currentScene==6){
    				mContext.currentScene=5;
    			}
                
                break;
            }
            return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
    }
    
    public void setScene(MenuScene pScene){
    	// Also registers this button as a touch area of the given scene, so it only gets touches
    	// there after this call.
    	scene=pScene;
    	scene.registerTouchArea(this);
    }
    
    public MenuScene getScene(){
    	return scene;
    }

	

}
