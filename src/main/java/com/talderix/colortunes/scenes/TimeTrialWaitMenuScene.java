/*
 * Shows a countdown overlay before a time-trial run and then starts the run's timer. loadMenuScene
 * attaches it and sets the counter to 4. Each frame, onManagedUpdate ticks once more than 800 ms
 * have passed since the last tick, showing 3, 2, 1 and Go!. On the tick after Go! it detaches
 * itself, sets currentScene to 9, clears the player's startingSong flag, zeroes the full timer and
 * switches timing on. createScene must run first so the message text exists.
 */
package com.talderix.colortunes.scenes;

import com.renronex.colourpad.ColourTunesActivity;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;

public class TimeTrialWaitMenuScene extends MenuScene implements ColourTunesMenuScene{

	private RectangularShape blackOverlaySprite;
	private TextureRegion blackOverlayTextureRegion;
	private ChangeableText waitMessage;
	
	Texture texture;
	ColourTunesActivity mContext;
	Scene scene;
	
	private int counter;
	private long lastSecond;

	public TimeTrialWaitMenuScene(Camera pCamera, Texture texture, final ColourTunesActivity mContext, final Scene scene)
			throws IllegalArgumentException {
		super(pCamera);
		
		this.texture = texture;
		this.mContext = mContext;
		this.scene = scene;
		
		this.loadTextures();

    	// A lastSecond of 0 lets the first update after loading tick at once.
    	this.lastSecond = 0;
		this.counter = 0;
	}
	
	public void loadTextures() {
		
		this.blackOverlayTextureRegion = TextureRegionFactory.createFromAsset(this.texture, mContext, "gfx/black_overlay.png", 800, 50);

	}
	
	public void createScene() {
		this.generateMenuItems();
		this.addObjectsToMenu();
		this.setBackgroundEnabled(false);
		this.setOnMenuItemClickListener(mContext);
		this.setTouchAreaBindingEnabled(true);
		this.setOnAreaTouchListener(this); 
		this.setOnSceneTouchListener(this); 
	}
	
	public void generateMenuItems() {
		
		this.waitMessage = new ChangeableText(mContext.relativeWidth(43),  mContext.relativeHeight(40), mContext.mMenuItemFont, "Go!");
	}
		
	public void addObjectsToMenu() {
		
		this.getTopLayer().addEntity(this.waitMessage);
	}
		
	public void loadMenuScene() {
		mContext.scene.setChildScene(this, false, false, true);
		
		this.counter = 4;
	}
	
	@Override
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
        switch(pSceneTouchEvent.getAction()) {
        case TouchEvent.ACTION_DOWN:
		
            break;
        }
        // Returning false leaves the touch unhandled; ACTION_DOWN does nothing here.
        return false;
	}

	protected void onManagedUpdate(final float pSecondsElapsed) {
		
		if (this.lastSecond + 800 < System.currentTimeMillis()) {
			
        	this.lastSecond = System.currentTimeMillis();

        	if (counter > 0) {
	        	if (this.counter == 1) {
		        	this.waitMessage.setText("Go!");
		        	// Moving lastSecond back 300 ms makes the pause after Go! about 500 ms instead
		        	// of 800.
		        	this.lastSecond -= 300;
	        	} else {
		        	this.waitMessage.setText(Integer.toString(this.counter - 1));
	        	}
        			        	
	        	this.counter -= 1;
        	} else {
        		// Counter at 0: the timer is zeroed before timeTrialStartTimer is set, so timing
        		// starts from nothing.
        		mContext.currentScene = 9;
        		this.back();
        		
        		mContext.timetrialSongPlayer.startingSong = false;
        		mContext.timeTrialFullTimer = 0;
        		
        		mContext.timeTrialStartTimer = true;
        	}
		}
		
		super.onManagedUpdate(pSecondsElapsed);
	}
}
