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

public class MenuTextItem extends Text {

	public boolean mGrabbed;
	public ColourTunesActivity mContext;
	Vibrator vibrator;

	public MenuTextItem(float pX, float pY, Font pFont, String pText, ColourTunesActivity context) {
		super(pX, pY, pFont, pText);
		mContext = context;
		vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
		// mContext.gameMenuScene must exist before any MenuTextItem is built.
		mContext.gameMenuScene.registerTouchArea(this);  // register touch area
       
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
    }// end switch
	// Every action is consumed, so touch areas underneath do not receive it.
	return true;
     }// end onAreaTouched
    
    
    // Adds a static physics body and attaches this item to the scene's top layer
    public void addPhysics() {
        // The fixture uses density 1, elasticity 0.5 and friction 0.5 on a static body, so the
        // item does not move when hit.
        final FixtureDef objectFixtureDef = PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f);
    	PhysicsFactory.createBoxBody(mContext.mPhysicsWorld, this, BodyDef.BodyType.StaticBody, objectFixtureDef);
    	this.setUpdatePhysics(false);    	
    	// This registers with mContext.scene as well as gameMenuScene from the constructor. After
    	// addPhysics the item is a touch area of both scenes.
    	mContext.scene.registerTouchArea(this);
    	mContext.scene.getTopLayer().addEntity(this);
  
    }
    
    // Removes physics entity
    public void removePhysics() {
    	 // Only the physics side is undone. The touch area and top-layer entity added by
    	 // addPhysics stay. Failures are printed and swallowed.
    	 try {
         	PhysicsConnector physicsConnector = this.mContext.mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(this); // find physics for this item
 			// Unregister first, then destroy the body.
 			this.mContext.mPhysicsWorld.unregisterPhysicsConnector(physicsConnector); // remove/kill physics for object
 			this.mContext.mPhysicsWorld.destroyBody(physicsConnector.getBody()); // remove/kill physics for object	         
         }catch (Exception e){
         	e.printStackTrace();
         }    	
    }    
}
