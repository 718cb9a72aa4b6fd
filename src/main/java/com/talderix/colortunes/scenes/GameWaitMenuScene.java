/*
 * Runs the in-play overlay that shows a status line and a double-tap-to-stop hint. Two touch
 * releases close together stop whichever player matches currentGameMode. onManagedUpdate acts as a
 * frame-driven timer, using wall-clock times set by loadMenuScene, the touch handler and
 * hideScene. It clears the tap count after a second, fades the status text after 600 ms, and
 * dismisses the scene 700 ms after hideScene is called.
 */
package com.talderix.colortunes.scenes;

import com.renronex.colourpad.ColourTunesActivity;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.entity.shape.modifier.AlphaModifier;
import org.anddev.andengine.entity.shape.modifier.ScaleModifier;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class GameWaitMenuScene extends MenuScene implements ColourTunesMenuScene{

	ColourTunesActivity mContext;
	Scene scene;
	private RectangularShape blackOverlaySprite;
	private TextureRegion blackOverlayTextureRegion;
	public ChangeableText statusMessage;
	public ChangeableText waitMessage;
	Texture texture;
	/**
	 * Counts taps that fall within the current one-second window: 0 means idle and 1 means one tap
	 * is waiting for its partner.
	 */
	private int doubleTap;
	private long lastSecond;
	public boolean hideStatusMessage;	
	private long statusMessageTime;
	private long hideSceneTime;
	public boolean hideScene;

	public GameWaitMenuScene(final Camera pCamera,Texture backgroundTexture, ColourTunesActivity context, Scene scene) throws IllegalArgumentException{
		super(pCamera);
		texture=backgroundTexture;
		mContext= context;
		this.scene=scene;
		loadTextures();
		doubleTap=0;
		lastSecond=0;
		hideScene=false;
	}

	public void loadTextures() {
	}

	@Override
	public void createScene() {
		generateMenuItems();
		addObjectsToMenu();
		this.setBackgroundEnabled(false);
		this.setOnMenuItemClickListener(mContext);
		setTouchAreaBindingEnabled(true);
		setOnAreaTouchListener(this);
		setOnSceneTouchListener(this);
	}

	@Override
	public void generateMenuItems() {
		
		// The trailing spaces matter: a ChangeableText built this way can hold only as many
		// characters as its initial string, so the padding leaves room for the longer messages set
		// later.
		statusMessage=new ChangeableText (mContext.relativeWidth(30),mContext.relativeHeight(36),mContext.itemFont5,"Follow the steps!               ");
		waitMessage=new ChangeableText (mContext.relativeWidth(25),mContext.relativeHeight(48),mContext.waitItemFont,"double tap screen to stop");
	}

	@Override
	public void addObjectsToMenu() {
		this.getTopLayer().addEntity(statusMessage);
		this.getTopLayer().addEntity(waitMessage);		    
	}

	@Override
	public void loadMenuScene() {
		// Each load resets the tap count, restarts the 600 ms status timer and restores full
		// alpha, so a status faded out earlier reappears.
		mContext.scene.setChildScene(this,false ,false ,true );
		doubleTap=0;
		statusMessageTime=System.currentTimeMillis();
		hideStatusMessage=true;		
		statusMessage.setAlpha(1);
		statusMessage.addShapeModifier(new ScaleModifier	(0.3f,1,1.2f));
		if (mContext.currentGameMode==1)mContext.learnSongStepTracker.setVisible(true);
	}

	@Override
	public boolean onSceneTouchEvent(final Scene pScene,final TouchEvent pSceneTouchEvent) {
		switch(pSceneTouchEvent.getAction())
		{
			case TouchEvent.ACTION_UP:	
			// Example: releases at 0 ms and 400 ms stop the song. With releases at 0 ms and 1200
			// ms, the update loop has already zeroed the count, so the second release only starts
			// a new pair.
			if (doubleTap==1)
			{
				// Mode 1 stops learnSong, mode 2 stops testSongPlayer, and any other mode stops
				// timetrialSongPlayer.
				if (mContext.currentGameMode==1)mContext.learnSong.assesmentStopSong();
				else if (mContext.currentGameMode==2)mContext.testSongPlayer.assesmentStopSong();
				else mContext.timetrialSongPlayer.assesmentStopSong();
				doubleTap=0;
			}
			else 
			{
				doubleTap=doubleTap+1;
				lastSecond=System.currentTimeMillis();
			}
		}
		return false;	
	}
	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		// The reset also moves lastSecond to now, so once a window expires the check does not fire
		// again until another full second passes.
		if (lastSecond+1000<System.currentTimeMillis())
				{
					lastSecond=System.currentTimeMillis();	
					doubleTap=0;
				}
		// Dismissal is deferred so the waitMessage scale pulse started in hideScene can play
		// before back() removes the scene.
		if (hideScene&&hideSceneTime+700<System.currentTimeMillis())
		{
			hideScene=false;	
			this.back();
			if (mContext.currentGameMode==1)mContext.learnSongStepTracker.setVisible(false);
		}
		if (hideStatusMessage&&statusMessageTime+600<System.currentTimeMillis())
		{
			hideStatusMessage=false;
			statusMessage.addShapeModifier(new AlphaModifier	(0.4f, 1, 0));
		}
		// Running super last lets the modifiers added above start updating in this same frame.
		super.onManagedUpdate(pSecondsElapsed);
	}
	
	/**
	 * Only flags the scene and records the time; the actual back() happens in onManagedUpdate
	 * about 700 ms later.
	 */
	public void hideScene(){
		hideScene=true;
		hideSceneTime=System.currentTimeMillis();	
		waitMessage.addShapeModifier(new ScaleModifier	(0.2f,1,1.1f));
	}
}
