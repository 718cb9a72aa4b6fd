/*
 * Builds and shows the overlay that follows a finished Test-mode run. The error count picks a
 * grade from a string-array resource, a pass or fail header and a coloured grade square, shown
 * with the song title, a share icon and three navigation buttons. createScene pulls shared sprites
 * and texts from the ColourTunesActivity, creates the header, title and buttons and adds them to
 * the top layer. loadMenuScene then attaches the scene, sizes everything, fades the paper in and
 * tints the grade square. Button handlers change mContext.currentScene and rebuild menus, and the
 * share icon receives this scene, the share text and the grade index.
 */
package com.talderix.colortunes.scenes;

import android.content.Intent;

import com.renronex.colourpad.ColourTunesActivity;
import com.renronex.colourpad.TestSongPlayer;
import com.talderix.colortunes.menu.MenuImageItem;
import com.talderix.colortunes.menu.SuccessShareMenuImageItem;
import com.talderix.colortunes.utils.Flurry;
import com.talderix.colortunes.utils.Format;
import com.openfeint.api.R;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.entity.shape.modifier.AlphaModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.Texture;

public class SuccessTestScene extends MenuScene implements ColourTunesMenuScene
{
	// ===========================================================
	// Fields
	// ===========================================================

	// MenuScene object variables
	ColourTunesActivity mContext;
	Texture texture;
	Scene scene;
	/**
	 * Set to this instance by the constructor; given to the buttons and the share icon as their
	 * owning scene.
	 */
	public SuccessTestScene parentScene;

 	// Menu Item Sprites & buttons
 	private MenuImageItem replayButtonSprite;
    private MenuImageItem currentLevelButtonSprite;
    private MenuImageItem levelsButtonSprite;
    private SuccessShareMenuImageItem sharedIconSprite;

    private RectangularShape blackOverlaySprite;
    private Sprite linedPaperSprite;
    private Sprite diamondSprite;
    private Sprite scoreSquareSprite;
    private Text songTitleText;
    private Text scoreText;
    private ChangeableText scoreValueText;
    private Text successMessageText;
    
    /**
     * Grade shown in the score square: " ?" for zero errors, otherwise an entry of the test_scores
     * array.
     */
    String testScoreText;
    /**
     * Error count clamped to at most 6; reported to Flurry when the player replays.
     */
    private int testScore;

	// ===========================================================
	// Constructors
	// ===========================================================
    
    public SuccessTestScene(Camera pCamera, Texture texture, ColourTunesActivity context, Scene scene) throws IllegalArgumentException 
	{
    	super(pCamera);
		this.texture = texture;
		this.mContext = context;
		this.scene = scene;
		this.parentScene = this;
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
		// Overlay and paper are shared objects held by mContext, not created by this scene.
		this.blackOverlaySprite = mContext.overlaySprite;
		this.linedPaperSprite = mContext.successPaper;
		
		// Show Grade
		String[] testScoreListArray = ColourTunesActivity.mContext.getResources().getStringArray(R.array.test_scores);
		int testScoreIndex = mContext.testSongPlayer.numberOfErrors;
		// Zero errors shows " ?"; 1 to 6 errors pick entries 0 to 5, and higher counts are
		// clamped, so 9 errors gives entry 5.
		if (testScoreIndex == 0)
		{
			testScoreText = " ?";
		}
		else 
		{
			if (testScoreIndex > 6)
			{
				testScoreIndex = 6;
			}
			testScoreText = testScoreListArray[testScoreIndex-1];
		}
		// Holds the clamped count, 0 to 6 for a non-negative error count.
		testScore = testScoreIndex;
		
		// Show Grade text in header of screen
		String headerText;
		Font headerFont;
		// Up to 3 errors passes with green text, the zero-error case included; 4 or more fails in
		// red.
		if (testScoreIndex <= 3)
		{
			headerText = "   Congrats! You've passed"; 
			headerFont = mContext.itemFont5Green;
		}
		else
		{
			headerText = "    Test failed. Try again!"; 
			headerFont = mContext.itemFont5Red;
		}
		successMessageText = new Text(mContext.relativeWidth(16),
				mContext.relativeHeight(10),
				headerFont,
				headerText);
		
    	// Create Song Title Text
    	float xCoord = 24;
    	float yCoord = 25;
    	// Titles of 17 or more characters sit at (24, 20); shorter ones stay at y 25 with x = 24 +
    	// ((14 - length)/2 in integer arithmetic) * 3.5, so 6 characters gives 24 + 4*3.5 = 38.
    	if (mContext.currentSongTitle.length() >= 17) 
    	{
    		xCoord = 24;
    		yCoord = 20;
    	}
    	else
    	{
    		float centringFactor = (14 - mContext.currentSongTitle.length()) / 2;
    		xCoord = 24 + (centringFactor * 3.5f);
    	}
    	songTitleText = new Text(mContext.relativeWidth(xCoord),
				mContext.relativeHeight(yCoord),
				mContext.mExitItemFont,
				mContext.currentSongTitle);	
    	
    	// Fetch score text
    	this.scoreText = mContext.gradeText;
    	
    	// Fetch Score square/text
    	scoreSquareSprite = mContext.scoreSquareSprite;
    	// The grade is written into the shared changeable text, replacing whatever it showed
    	// before.
    	scoreValueText = mContext.successScoreText;
		scoreValueText.setText(testScoreText);
		
		// Share icon
		String resultMessage;
		// Uses the raw error count; clamping only changed counts above 6, so this outcome always
		// matches the header.
		if (mContext.testSongPlayer.numberOfErrors <= 3)
		{
			resultMessage = "passed";
		}
		else
		{
			resultMessage = "failed";
		}
		
		// Any newline in the title is stripped, and the grade text is embedded as shown on screen.
		String shareText = ("I've just " + resultMessage + " the test for the song " + mContext.currentSongTitle + " in Color Tunes. My grade is " + testScoreText + ". #colortunes #android").replace("\n", "");
		// The share icon is shared on mContext; its text, scene, clamped grade index and mode 2
		// overwrite values set by any earlier success screen.
		sharedIconSprite = mContext.shareIconSprite;
		sharedIconSprite.setShareText(shareText);
		sharedIconSprite.setScene(parentScene);
		sharedIconSprite.setTestScore(testScoreIndex);
		sharedIconSprite.gameMode = 2;
		
    	// Show/hide diamond depending on number of errors
		if (mContext.testSongPlayer.numberOfErrors == 1)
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
    	    		// Acts only when the finger lifts; every action is still passed to the base
    	    		// onAreaTouched.
    	    		case TouchEvent.ACTION_UP:
    	    			// Stop Song
    	    			mContext.testSongPlayer.stopSong();
    					// This logs before testSongPlayer is replaced, so the error count is the
    					// finished run's. Its grade comes from the testScore field.
    					Flurry.logTestModeReplaySong(mContext.currentSongId, mContext.currentCategory, SuccessTestScene.this.testScore, mContext.testSongPlayer.numberOfErrors);
    				
    					// Restart testSong
    	    			mContext.testSongPlayer = new TestSongPlayer(mContext);
    									
    					// Switch to Test Mode and start the song / preset grade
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
    	    			// Same music rule, leaving the song list (5) as the current menu.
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
	 * Entities are drawn in the order added, so the grade square goes before its value text and
	 * the buttons come last; all fields come from generateMenuItems.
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
		getTopLayer().addEntity(scoreSquareSprite);
		getTopLayer().addEntity(scoreValueText);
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
		
		// Heights use relativeWidth so the icon, diamond and buttons stay square.
		sharedIconSprite.setWidth(mContext.relativeWidth(14));
		sharedIconSprite.setHeight(mContext.relativeWidth(14));
		
		diamondSprite.setWidth(mContext.relativeWidth(10));
		diamondSprite.setHeight(mContext.relativeWidth(10));
		
		// The grade square takes separate height and width percentages, so unlike the icons it
		// follows the screen ratio.
		scoreSquareSprite.setHeight(mContext.relativeHeight(17));
		scoreSquareSprite.setWidth(mContext.relativeWidth(10));
		
		replayButtonSprite.setWidth(mContext.relativeWidth(12));
		replayButtonSprite.setHeight(mContext.relativeWidth(12));
		currentLevelButtonSprite.setWidth(mContext.relativeWidth(12));
		currentLevelButtonSprite.setHeight(mContext.relativeWidth(12));
		levelsButtonSprite.setWidth(mContext.relativeWidth(12));
		levelsButtonSprite.setHeight(mContext.relativeWidth(12));	
		
		// Fades the paper from transparent to opaque over 0.4 seconds each time the scene loads.
		linedPaperSprite.addShapeModifier(new AlphaModifier(0.4f, 0.0f, 1.0f));
		
		// Set success/fail color
    	int testScoreIndex = mContext.testSongPlayer.numberOfErrors;
    	if (testScoreIndex >= 6)
    	{
    		testScoreIndex = 8;
    	}
    	// Old modifiers are cleared first so reloading the scene does not stack another colour
    	// modifier on the shared square.
    	scoreSquareSprite.clearShapeModifiers();
    	scoreSquareSprite.addShapeModifier(Format.getColorModifier(testScoreIndex));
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

		mContext.startActivity(Intent.createChooser(intent, "Tell everyone about your grade in Colour Tunes via"));
	}
	
	public void achievements()
	{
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
