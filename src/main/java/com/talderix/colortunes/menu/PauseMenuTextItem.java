package com.talderix.colortunes.menu;

import android.content.Context;
import android.os.Vibrator;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.renronex.colourpad.ColourTunesActivity;

import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;

public class PauseMenuTextItem extends Text {

	public boolean mGrabbed;
	public ColourTunesActivity mContext;
	Vibrator vibrator;

	public PauseMenuTextItem(float pX, float pY, Font pFont, String pText, ColourTunesActivity context) {
		super(pX, pY, pFont, pText);
		mContext = context;
		vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
		// mContext.gamePauseMenuScene must exist before any PauseMenuTextItem is built.
		mContext.gamePauseMenuScene.registerTouchArea(this);  // register touch area       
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
    }
    
    // Adds a static physics body and attaches this item to the scene's top layer
    public void addPhysics() {
        // The fixture uses density 1, elasticity 0.5 and friction 0.5 on a static body.
        final FixtureDef objectFixtureDef = PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f);
    	PhysicsFactory.createBoxBody(mContext.mPhysicsWorld, this, BodyDef.BodyType.StaticBody, objectFixtureDef);
    	this.setUpdatePhysics(false);    	
    	// This registers with mContext.scene in addition to gamePauseMenuScene, so the item
    	// answers in both.
    	mContext.scene.registerTouchArea(this);
    	mContext.scene.getTopLayer().addEntity(this);
  
    }
    
    // Removes physics entity
    public void removePhysics() {
    	 // This undoes only the body and connector. The touch area and entity from addPhysics
    	 // remain, and failures are printed and swallowed.
    	 try {
         	PhysicsConnector physicsConnector = this.mContext.mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(this); // find physics for this item
 			this.mContext.mPhysicsWorld.unregisterPhysicsConnector(physicsConnector); // remove/kill physics for object
 			this.mContext.mPhysicsWorld.destroyBody(physicsConnector.getBody()); // remove/kill physics for object	         
         }catch (Exception e){
         	e.printStackTrace();
         }    	
    }
}
