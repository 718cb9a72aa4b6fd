/*
 * Shows a modal start card before a song, built from sprites that the activity owns and text
 * chosen by the activity's currentGameMode. A touch release then starts the selected mode and
 * dismisses the card. createScene must run before loadMenuScene, because loadMenuScene resizes and
 * animates the fields that generateMenuItems fills. returnToPreviousScreen does the reverse. It
 * removes the mode's HUD entities and rebuilds the category, song list and level menus from
 * scratch, carrying the current song title across.
 */
package com.talderix.colortunes.scenes;

import com.renronex.colourpad.ColourTunesActivity;
import com.renronex.colourpad.Songs;
import com.renronex.colourpad.TestSongPlayer;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.entity.shape.modifier.AlphaModifier;
import org.anddev.andengine.entity.shape.modifier.ScaleModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class GameStartMenuScene extends MenuScene implements ColourTunesMenuScene{

	ColourTunesActivity mContext;
	Scene scene;
	private RectangularShape blackOverlaySprite;
	private TextureRegion blackOverlayTextureRegion;
	private RectangularShape exitPaper;
	private TextureRegion exitPaperTextureRegion;
	private ChangeableText messageText;
	private ChangeableText modeTitle;
	private Sprite gameModeSprite;
	Texture texture;
	String messageString;
	String modeTitleString;

	/**
	 * The two strings get default text that generateMenuItems replaces only when currentGameMode
	 * is 1, 2 or 3.
	 */
	public GameStartMenuScene(final Camera pCamera,Texture backgroundTexture, ColourTunesActivity context, Scene scene) throws IllegalArgumentException{
		super(pCamera);
		texture=backgroundTexture;
		mContext= context;
		this.scene=scene;
		loadTextures();
		
		messageString="aaaaa";
		modeTitleString="aaaaa";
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

		// These are the activity's own sprite instances, not copies; LockedLevelMenuScene reads
		// the same notificationPaper field, so sizes and modifiers applied here land on that one
		// shared object.
		this.blackOverlaySprite = mContext.overlaySprite;
		this.exitPaper = mContext.notificationPaper;
		Font questionFont = mContext.waitItemFont;
		
		// The mode checks are separate ifs, so a mode outside 1 to 3 leaves the default strings
		// and gameModeSprite unset.
		if (mContext.currentGameMode==1)
		{
			messageString="\n     Follow the\n song sequence!\n\n     Tap screen\n         to start!";
			modeTitleString="         Learn";
			gameModeSprite=mContext.startLearnIconSprite;
		}

		if (mContext.currentGameMode==2)
		{
			messageString="\n\n Test your skills\n on this song.\nAim for grade \"A\"\n\n     Tap screen\n         to start!";
			modeTitleString="\n Test yourself";	
			gameModeSprite=mContext.startTestIconSprite;			
		}

		if (mContext.currentGameMode==3)
		{
			messageString="\n\nHow fast can you\nplay this song?\nSubmit your high\n scores!\n     Tap screen\n         to start!";
			modeTitleString="\n    Time Trial";	
			questionFont = mContext.waitItemFont;				
			gameModeSprite=mContext.startTimeIconSprite;
		}
		
		// The ChangeableText objects are built only after the strings are chosen, so each text is
		// sized for the mode message rather than the default text.
		modeTitle = new ChangeableText(mContext.relativeWidth(30), mContext.relativeHeight(22), mContext.itemFont5, modeTitleString);
		messageText = new ChangeableText(mContext.relativeWidth(31), mContext.relativeHeight(29), questionFont, messageString);
	}

	@Override
	public void addObjectsToMenu() {
		// Entities draw in the order they are added: the overlay goes first so the paper, texts
		// and icon render on top of it.
		this.getTopLayer().addEntity(blackOverlaySprite);
		this.getTopLayer().addEntity(exitPaper);
		this.getTopLayer().addEntity(messageText);
		this.getTopLayer().addEntity(modeTitle);
		this.getTopLayer().addEntity(gameModeSprite);

	}

	@Override
	public void loadMenuScene() {
		if (mContext.songListMenuScene.hasChildScene())
		{
			// The last three flags are AndEngine's modal draw, update and touch; only touch is
			// modal, so the scene underneath keeps drawing and updating but stops receiving
			// touches while this card is up.
			mContext.scene.setChildScene(this,false ,false ,true );
		}
		else mContext.scene.setChildScene(this,false ,false ,true );

		// Sizes are reapplied on every load because the shared sprites may have been resized by
		// another scene in the meantime.
		exitPaper.setHeight(mContext.relativeHeight(96f));
		exitPaper.setWidth(mContext.relativeWidth(40f));
		blackOverlaySprite.setWidth(mContext.relativeWidth(130f));
		blackOverlaySprite.setHeight(mContext.relativeHeight(130f));
		gameModeSprite.setHeight(mContext.relativeHeight(15f));
		gameModeSprite.setWidth(mContext.relativeWidth(9f));
		
		// The paper fades from alpha 0 to 1 over 0.4 s while the message grows from half to full
		// scale over 0.2 s.
		exitPaper.addShapeModifier(new AlphaModifier(0.4f, 0, 1));
		messageText.addShapeModifier(new ScaleModifier(0.2f,0.5f,1));
	}


	@Override
	public boolean onSceneTouchEvent(final Scene pScene,final TouchEvent pSceneTouchEvent) {
		// Only ACTION_UP acts, so one tap starts a mode exactly once, on release; false is
		// returned in every case.
		switch(pSceneTouchEvent.getAction())
		{
		case TouchEvent.ACTION_UP:
			mContext.currentScene=8;
			mContext.showAdmobAd();
		if (mContext.currentGameMode==1)
		{
			// Learn mode starts the activity's existing learnSong, resets the shared wait-scene
			// status text and shows the step tracker before dismissing this card.
			mContext.learnSong.startSong();	
			mContext.gameWaitMenuScene.statusMessage.setText("Follow the steps!");
			mContext.learnSong.startingSong = false;
			mContext.learnSongStepTracker.setVisible(true);
			back();
		}
		
		if (mContext.currentGameMode==2)
		{

			mContext.gameWaitMenuScene.statusMessage.setText("");
			// A fresh TestSongPlayer is created on each start, and its keyPeriod is set from the
			// current song's tempo before startSong is called.
			mContext.testSongPlayer= new TestSongPlayer (mContext);
			mContext.testSongPlayer.keyPeriod = Songs.getSongTempo(mContext.currentSongId);
			mContext.testSongPlayer.startSong();
			mContext.testSongPlayer.startingSong = false;
			back();
		}

		if (mContext.currentGameMode==3)
		{
			// back() runs before the time-trial wait scene loads, so this card is detached before
			// the next child scene attaches to the main scene.
			back();
			mContext.timeTrialWaitMenuScene.loadMenuScene();
			// This overwrites the currentScene value of 8 set above, only for mode 3.
			mContext.currentScene=13;
		}
		
		}
		return false;	
	}
	/**
	 * Mode 3 stops the timer flag and removes the timer text, and mode 1 removes the step tracker,
	 * so no gameplay HUD stays on the main scene. The title is read before back() so that the
	 * rebuilt level menu receives it. The category, song list and level menus are each created and
	 * then loaded, in that order.
	 */
	public void returnToPreviousScreen(){
		if (mContext.currentGameMode==3)
		{
			mContext.timeTrialStartTimer=false;
			mContext.scene.getTopLayer().removeEntity(mContext.timeTrialTimerText);
		}
		if (mContext.currentGameMode==1) mContext.scene.getTopLayer().removeEntity(mContext.learnSongStepTracker);
		String thisSongTitle = mContext.currentSongTitle;
		back();
		mContext.gameMenuScene.loadMenuScene();
		mContext.songCategoryMenuScene=new SongCategoryMenuScene(mContext.mCamera, mContext.mMenuTexture, mContext, mContext.scene);
		mContext.songCategoryMenuScene.createScene();
		mContext.songCategoryMenuScene.loadMenuScene();
		mContext.songListMenuScene=new SongListMenuScene(mContext.mCamera, mContext.mMenuTexture, mContext, mContext.scene);
		mContext.songListMenuScene.createScene();
		mContext.songListMenuScene.loadMenuScene();
		mContext.currentLevelMenuScene=new SongLevelMenuScene(mContext.mCamera, mContext.mMenuTexture, mContext, mContext.scene, thisSongTitle);
		mContext.currentLevelMenuScene.createScene();
		mContext.currentLevelMenuScene.loadMenuScene();
		mContext.currentScene=6;	
	}

}
