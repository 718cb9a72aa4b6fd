/*
 * A text menu entry that opens the about dialog: a press starts a two-second wall-clock timer and
 * may play a random key sound, and any end of the touch loads the about menu scene and logs a
 * Flurry event. onManagedUpdate calls keyHandler each frame to clear the timer flag, and
 * summonRedCross can drop a touchable red cross onto the game menu.
 */
package com.talderix.colortunes.menu;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.renronex.colourpad.ColourTunesActivity;
import com.talderix.colortunes.sprites.RedCross;
import com.talderix.colortunes.utils.Flurry;
import com.talderix.colortunes.utils.Format;

import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;

public class AboutMenuItem extends MenuTextItem{
	
	long timePlayed;
	boolean keyPlaying=false;

	public AboutMenuItem(float pX, float pY, Font pFont, String pText,ColourTunesActivity context) {
		super(pX, pY, pFont, pText,context);
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
		// Up, cancel and outside share one branch, so the about scene opens however the gesture
		// ends, even when the finger slides off the item.
		switch(pSceneTouchEvent.getAction())
		{
			case TouchEvent.ACTION_DOWN:
				activateTimer();
				if (mContext.playKeySounds==true){
				    // play a random key sound
				    mContext.keySoundsArray.get(Format.randomInt(25)).play();
				}
				break;
			case TouchEvent.ACTION_OUTSIDE:
			case TouchEvent.ACTION_CANCEL:
			case TouchEvent.ACTION_UP:
					 mContext.aboutMenuScene.loadMenuScene();
					 mContext.currentScene=3;  //setting as about scene
				
					 Flurry.logEvent("view_about_dialog");
				break;
			}
		super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		// Returns true for every action, after passing the touch to the parent item, so the touch
		// is always consumed here.
		return true;
	}
	
	public void summonRedCross(){
		RedCross cross=new RedCross(mX,mY,this.mContext.mRedCrossTextureRegion,mContext);
		// The cross is a square twice the item's text height, placed at the item's own top-left
		// position.
		cross.setWidth(mHeight*2);
		cross.setHeight(mHeight*2);
		//physics
        final FixtureDef objectFixtureDef= PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f);
        final Body body;
        body=PhysicsFactory.createBoxBody(this.mContext.mPhysicsWorld, cross, BodyDef.BodyType.DynamicBody, objectFixtureDef);
        // The connector ties the sprite to its dynamic box body, but setUpdatePhysics(false) below
        // keeps the cross still until physics updates are switched back on.
        this.mContext.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(cross,body,true,true,false,false));
        //deactivate physics motion of the red cross
        cross.setUpdatePhysics(false);
        //register the cross for touch and add it to the menu
        mContext.gameMenuScene.registerTouchArea(cross);
        mContext.gameMenuScene.getTopLayer().addEntity(cross);
    
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
			
		//ticker
		
		keyHandler(pSecondsElapsed);
	}
	
	public void activateTimer(){
		timePlayed=System.currentTimeMillis();
		keyPlaying=true;
	}
	
	public void keyHandler(float pSecondsElapsed){
		//clear the playing flag once two seconds have passed
		if (keyPlaying){
			// Timed by System.currentTimeMillis rather than pSecondsElapsed, so a press at t=10000
			// ms clears keyPlaying on the first frame after t=12000.
			if (System.currentTimeMillis()>timePlayed+2000){
				keyPlaying=false;
			}
		
		 }
	}

}
