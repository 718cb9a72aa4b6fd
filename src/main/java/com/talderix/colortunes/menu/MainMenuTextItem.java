/*
 * Main-menu text entry that reuses MenuTextItem's press feedback and its registration on the
 * activity's gameMenuScene, and reports every touch as handled.
 */
package com.talderix.colortunes.menu;

import android.content.Context;
import android.os.Vibrator;

import com.renronex.colourpad.ColourTunesActivity;

import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;

// Main Menu Text Item class
public class MainMenuTextItem extends MenuTextItem {

	
	public boolean mGrabbed;
	Vibrator vibrator = (Vibrator) ColourTunesActivity.mContext.getSystemService(Context.VIBRATOR_SERVICE);

	public MainMenuTextItem(float pX, float pY, Font pFont, String pText, ColourTunesActivity context) {
		super(pX, pY, pFont, pText, context);
	}

    @Override
    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

    	// The superclass call comes first for its scale and vibration, and the switch then returns
    	// true for every action.
    	super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
        switch(pSceneTouchEvent.getAction()) {
                default:
                	return true;
        }
    }
}
