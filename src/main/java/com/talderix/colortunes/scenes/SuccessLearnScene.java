/*
 * Builds and shows the overlay that follows a finished Learn-mode run. It shows a star rating and
 * diamond derived from the run's error count, the song title, a share icon and three navigation
 * buttons. createScene pulls shared sprites and texts from the ColourTunesActivity, creates the
 * title and buttons, and adds them all to the top layer. loadMenuScene then attaches the scene as
 * a child, sizes everything relative to the screen and fades the paper in. Button handlers write
 * mContext.currentScene and rebuild the menu scenes they return to, while the share icon receives
 * this scene, the share text and the score.
 */
package com.talderix.colortunes.scenes;

import android.content.Intent;

import com.renronex.colourpad.ColourTunesActivity;
import com.renronex.colourpad.LearnSongPlayer;
import com.talderix.colortunes.menu.MenuImageItem;
import com.talderix.colortunes.menu.SuccessShareMenuImageItem;
import com.talderix.colortunes.utils.Flurry;

import java.util.ArrayList;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.entity.shape.modifier.AlphaModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.Texture;

public class SuccessLearnScene extends MenuScene implements ColourTunesMenuScene
{
	// ===========================================================
	// Fields
	// ===========================================================

	// MenuScene object variables
	ColourTunesActivity mContext;
	Texture texture;
	Scene scene;	
	/**
	 * Set to this instance by the constructor; passed as the owning scene to the three buttons and
	 * to the share icon.
	 */
	public SuccessLearnScene parentScene;
	
 	// Menu Item Sprites & buttons
 	public MenuImageItem replayButtonSprite;
    public MenuImageItem currentLevelButtonSprite;
    public MenuImageItem levelsButtonSprite;
    public SuccessShareMenuImageItem sharedIconSprite;
    
    /**
     * generateMenuItems appends three sprites per call: lit ones from mContext.starPool first,
     * then shadow ones from starShadowPool.
     */
    private ArrayList<Sprite> starsArrayList;
    private RectangularShape blackOverlaySprite;
    private Sprite linedPaperSprite;
    private Sprite diamondSprite;
    private Text songTitleText;
    private Text scoreText;
    private Text successMessageText;
    
    /**
     * Stars shown: 3 minus the error count, raised to 1 when it falls below 2; the replay handler
     * reports it to Flurry.
     */
    public int learnScore;
    

	// ===========================================================
	// Constructors
	// ===========================================================
    
    public SuccessLearnScene(Camera pCamera, Texture texture, ColourTunesActivity context, Scene scene) throws IllegalArgumentException 
	{
    	super(pCamera);
		this.texture = texture;
		this.mContext = context;
		this.scene = scene;
		this.parentScene = this;
		
		// Created here so generateMenuItems can append to it; addObjectsToMenu and loadMenuScene
		// iterate it.
		starsArrayList = new ArrayList<Sprite>();
		
		this.loadTextures();
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================
	
	public void loadTextures()
	{
	}
	
	@Override
	public void createScene()
	{
		// Generate Menu Item components
		this.generateMenuItems();
		
		// Add objects to front layer of menu
		this.addObjectsToMenu();
		
		// Disable menu background pane
		this.setBackgroundEnabled(false);
		
		// Set context to listen for buttons
		this.setOnMenuItemClickListener(mContext);
	}

	@Override
	public void generateMenuItems()
	{
		// Overlay, paper and header message are shared objects held by mContext, not created by
		// this scene.
		this.blackOverlaySprite = mContext.overlaySprite;
		this.linedPaperSprite = mContext.successPaper;
		this.successMessageText = mContext.learnSuccessHeaderMessage;
		
		// Create Song Title Text
    	float xCoord = 24;
    	float yCoord = 25;
    	// Titles of 17 or more characters keep the left x of 24 and move up to y 20; shorter ones
    	// stay at y 25 and are shifted right.
    	if (mContext.currentSongTitle.length() >= 17) 
    	{
    		xCoord = 24;
    		yCoord = 20;
    	}
    	else
    	{
    		// The subtraction and halving are integer arithmetic before the float multiply: a
    		// 10-character title gives (14-10)/2 = 2, so xCoord = 24 + 2*3.5 = 31; 15 characters
    		// gives 0 and 16 gives -1, placing the text at 24 and 20.5.
    		float centringFactor = (14 - mContext.currentSongTitle.length()) / 2;
    		xCoord = 24 + (centringFactor * 3.5f);
    	}
    	songTitleText = new Text(mContext.relativeWidth(xCoord),
				mContext.relativeHeight(yCoord),
				mContext.mExitItemFont,
				mContext.currentSongTitle);	
    	
    	// Fetch score text
    	this.scoreText = mContext.scoreText;
    		
    	// Show/hide stars depending on the score, and share text depending on if we got less than three stars
    	String starLabel = "stars";
    	// Maps errors to stars: 0 errors gives 3, 1 gives 2, and 2 or more are clamped to 1 with
    	// the singular label.
    	Integer learnScore = 3 - mContext.learnSong.numberOfErrors;
    	if (learnScore < 2)
    	{
    		learnScore = 1;
    		starLabel = "star";
    	}
    	this.learnScore = learnScore;
    	
		// Any newline in the title is stripped from the share message, which embeds the clamped
		// score and the matching singular or plural word.
		String shareText = ("I've just learned how to play the song " + mContext.currentSongTitle + " in Color Tunes. My score was " +  learnScore + " " + starLabel + ". #colortunes #android").replace("\n", "");

    	// The share icon is one shared object on mContext; its text, owning scene, score and mode
    	// 1 are overwritten each time this screen is built.
    	sharedIconSprite = mContext.shareIconSprite;
		sharedIconSprite.setShareText(shareText);
		sharedIconSprite.setScene(parentScene);
		sharedIconSprite.setLearnScore(learnScore);
		sharedIconSprite.gameMode = 1;
		
    	// Recomputes the same clamped score, used here as a countdown for the star loop.
    	Integer tmpLearnScore = 3 - mContext.learnSong.numberOfErrors;
    	if (tmpLearnScore < 2)
    	{
    		tmpLearnScore = 1;
    	}
    	// Stars sit at x 35, 46 and 57 percent, y 48; the first tmpLearnScore slots get lit stars,
    	// so a score of 2 yields lit, lit, shadow.
    	for (int i=0; i<3; i++)
    	{
    		float xPos = mContext.relativeWidth(35 + (i*11));
    		float yPos = mContext.relativeHeight(48);
    		
    		Sprite starSprite;
    		if (tmpLearnScore > 0)
    		{
    			starSprite = mContext.starPool.getSpriteFromPool(xPos, yPos);
    			tmpLearnScore--;
    		}
    		else
    		{
    			starSprite = mContext.starShadowPool.getSpriteFromPool(xPos, yPos);
    		}
    		starsArrayList.add(starSprite);
    	}
		
    	// Show/hide diamond depending on number of errors
		if (mContext.learnSong.numberOfErrors == 0)
		{
    		this.diamondSprite = mContext.successDiamondSprite;
		}
		else
		{
    		this.diamondSprite = mContext.successDiamondShadowSprite;
		}
		
		// Replay Button
		this.replayButtonSprite = new MenuImageItem(mContext.relativeWidth(23), mContext.relativeHeight(71), mContext.replayButtonTextureRegion, mContext, parentScene)
    	{
    		@Override
    		public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY)
    		{	
    			switch (pSceneTouchEvent.getAction())
    			{
    	    		// Acts only when the finger lifts; every action, ACTION_UP included, is still
    	    		// passed to the base onAreaTouched.
    	    		case TouchEvent.ACTION_UP:
    	    			// Stop Song
    	    			mContext.learnSong.stopSong();
    	    			
    	    			// Reset step tracker text
    	    			mContext.learnSongStepTracker.setText("Step 1/" + Integer.toString(mContext.currentSong.length) + "  ");
    	    			mContext.learnSongStepTracker.setVisible(true);
    	    			
    	    			// This logs before learnSong is replaced, so the error count is the
    	    			// finished run's. Its score comes from the stored learnScore field.
    	    			Flurry.logLearnModeReplaySong(mContext.currentSongId, mContext.currentCategory, SuccessLearnScene.this.learnScore, mContext.learnSong.numberOfErrors);
    	    			// Restart song
    	    			mContext.learnSong = new LearnSongPlayer(mContext);
    				
    	    			// Switch to Learn Mode and start the song
    	    			mContext.currentScene = 7;
    	    			mContext.gameStartMenuScene.loadMenuScene();
    	    			break;
    	    		default:
    	    			break;
    	    	}
    			return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
    		}
    	};
    	
    	// Next Level Button
    	this.currentLevelButtonSprite = new MenuImageItem(mContext.relativeWidth(43), mContext.relativeHeight(71), mContext.nextLevelTextureRegion, mContext, parentScene)
    	{
    		@Override
    		public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY)
    		{	
    			switch (pSceneTouchEvent.getAction())
    			{
    	    		case TouchEvent.ACTION_UP:
    	    			// Actions to show next list
    	    			String thisSongTitle = mContext.currentSongTitle;
    	    			// The title is read into a local before openCurrentLevelsList rebuilds the
    	    			// category and song list scenes; the level list for that title is then
    	    			// created and loaded after them.
    	    			openCurrentLevelsList();

    	    			// Load Song Levels List
    	    			mContext.currentLevelMenuScene = new SongLevelMenuScene(mContext.mCamera, mContext.mMenuTexture, mContext, mContext.scene, thisSongTitle);
    	    			mContext.currentLevelMenuScene.createScene();
    	    			mContext.currentLevelMenuScene.loadMenuScene();

    	    			// Update current Menu
    	    			mContext.currentScene = 6; 
    	    			// Background music resumes only if it is stopped and the
    	    			// playBackgroundMusic setting is on.
    	    			if (!mContext.mMusic.isPlaying()  && mContext.playBackgroundMusic)
    	    	 			 mContext.mMusic.play();  		
    	    			break;
    	    		default:
    	    			break;
    	    	}
    			return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
    		}
    	};
    	
    	// List Screen Button
    	this.levelsButtonSprite = new MenuImageItem(mContext.relativeWidth(63), mContext.relativeHeight(71), mContext.levelsButtonTextureRegion, mContext, parentScene)
    	{
    		@Override
    		public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY)
    		{	
    			switch (pSceneTouchEvent.getAction())
    			{
    	    		case TouchEvent.ACTION_UP:
    	    			// Actions to show main success list
    	    			openCurrentLevelsList();
        	    			
    	    			// Update current Menu
    	    			mContext.currentScene = 5; 
    	    			if (!mContext.mMusic.isPlaying()  && mContext.playBackgroundMusic)
    	    	 			 mContext.mMusic.play();  
    	    			break;
    	    		default:
    	    			break;
    	    	}
    			return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
    		}
    	};
	}

	/**
	 * Entities are drawn in the order added, so the overlay goes first, the paper over it and the
	 * buttons last; every field here is assigned by generateMenuItems, so createScene calls this
	 * after it.
	 */
	@Override
	public void addObjectsToMenu() 
	{
		getTopLayer().addEntity(blackOverlaySprite);
		getTopLayer().addEntity(linedPaperSprite);
		getTopLayer().addEntity(successMessageText);
		getTopLayer().addEntity(songTitleText);
		getTopLayer().addEntity(scoreText);
		getTopLayer().addEntity(sharedIconSprite);
		for (Sprite star : starsArrayList)
		{
			getTopLayer().addEntity(star);
		}
		getTopLayer().addEntity(diamondSprite);
		getTopLayer().addEntity(replayButtonSprite);
		getTopLayer().addEntity(currentLevelButtonSprite);
		getTopLayer().addEntity(levelsButtonSprite);
	}

	/**
	 * Must run after createScene, because it sizes fields that generateMenuItems assigns. If the
	 * main scene already has a child, this scene is attached under gameStartMenuScene instead; the
	 * last argument makes touch handling modal.
	 */
	@Override
	public void loadMenuScene() 
	{
		// Set child layer
		if (mContext.scene.hasChildScene())
		{
			mContext.gameStartMenuScene.setChildScene(this, false, false, true);
		}
		else 
		{
			mContext.scene.setChildScene(this, false, false, true);
		}
		
		// The overlay is 130 percent of each screen dimension so it covers the whole view.
		blackOverlaySprite.setWidth(mContext.relativeWidth(130));
		blackOverlaySprite.setHeight(mContext.relativeHeight(130));
		linedPaperSprite.setHeight(mContext.relativeHeight(85));
		linedPaperSprite.setWidth(mContext.relativeWidth(75));
		
		// Heights use relativeWidth, so the icon, diamond, stars and buttons stay square whatever
		// the screen ratio.
		sharedIconSprite.setWidth(mContext.relativeWidth(14));
		sharedIconSprite.setHeight(mContext.relativeWidth(14));
		
		diamondSprite.setWidth(mContext.relativeWidth(10));
		diamondSprite.setHeight(mContext.relativeWidth(10));
		for (Sprite star : starsArrayList)
		{
			star.setWidth(mContext.relativeWidth(10));
			star.setHeight(mContext.relativeWidth(10));
		}
		
		replayButtonSprite.setWidth(mContext.relativeWidth(12));
		replayButtonSprite.setHeight(mContext.relativeWidth(12));
		currentLevelButtonSprite.setWidth(mContext.relativeWidth(12));
		currentLevelButtonSprite.setHeight(mContext.relativeWidth(12));
		levelsButtonSprite.setWidth(mContext.relativeWidth(12));
		levelsButtonSprite.setHeight(mContext.relativeWidth(12));	
		
		// Fades the paper from transparent to opaque over 0.4 seconds each time the scene loads.
		linedPaperSprite.addShapeModifier(new AlphaModifier(0.4f, 0.0f, 1.0f));
	}
	
	// ===========================================================
	// Custom Button Methods
	// ===========================================================
	
	public void openCurrentLevelsList()
	{
		// Rebuilds the menus in order: reloads the game menu, then creates and loads a new
		// category scene and a new song list scene, each replacing the instance stored on
		// mContext.
		mContext.gameMenuScene.loadMenuScene();
		
			// Load Category List
			mContext.songCategoryMenuScene = new SongCategoryMenuScene(mContext.mCamera, mContext.mMenuTexture, mContext, mContext.scene);
			mContext.songCategoryMenuScene.createScene();
			mContext.songCategoryMenuScene.loadMenuScene();
			
				// Load Song Packs List
				mContext.songListMenuScene = new SongListMenuScene(mContext.mCamera, mContext.mMenuTexture, mContext, mContext.scene);
				mContext.songListMenuScene.createScene();
				mContext.songListMenuScene.loadMenuScene();
	}
	
    /**
     * Opens the Android share chooser with a plain-text ACTION_SEND intent, using videoText as the
     * subject and shareMessage as the body.
     */
    public void share(String videoText, String shareMessage)
	{
		Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		intent.setType("text/plain");

		intent.putExtra(android.content.Intent.EXTRA_SUBJECT, videoText);
		intent.putExtra(android.content.Intent.EXTRA_TEXT, shareMessage);

		mContext.startActivity(Intent.createChooser(intent, "Tell everyone about your score in Colour Tunes via"));
	}

	@Override
	public void back()
	{
		super.back();
		try
		{
			finalize();
		}
		catch (Throwable e) 
		{
			e.printStackTrace();
		}

	}
}
