/*
 * A text title that registers itself as a touch area of its scene and grows slightly while
 * pressed.
 */
package com.talderix.colortunes.menu;

import com.renronex.colourpad.ColourTunesActivity;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;

public class GameMenuTextTitle extends Text {
	public Scene scene;
	public boolean mGrabbed;
	public ColourTunesActivity mContext;

	public GameMenuTextTitle(float pX, float pY, Font pFont, String pText,Scene scene) {
			super(pX, pY, pFont, pText);
			this.scene=scene;
			scene.registerTouchArea(this);
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
		switch(pSceneTouchEvent.getAction())
		{
			case TouchEvent.ACTION_DOWN:
				// Grows by 3% as press feedback.
				this.setScale(1.03f);
				mGrabbed=true;
				break;
			case TouchEvent.ACTION_UP:
				// Only a release that follows a press on this title restores scale 1.0; a stray
				// release changes nothing.
				if (mGrabbed==true){
					 mGrabbed=false;
					 this.setScale(1.0f);
				}
				break;
		}
		// Returns true without calling the parent, so every touch on the title is consumed.
		return true;
	}
}
