/*
 * Shows the results overlay after a time-trial run and acts on its outcome. generateMenuItems
 * reads the finished run from the activity (the timer in deciseconds, the player's diamond flag
 * and the stored best time). It updates that best time, submits and logs the result, then builds
 * the texts and three buttons. addObjectsToMenu stacks them and loadMenuScene attaches and sizes
 * the overlay, so createScene must run before loadMenuScene. Each button, on release, stops the
 * time-trial timer and moves on by rebuilding other menu scenes and setting mContext.currentScene.
 */
package com.talderix.colortunes.scenes;

import com.renronex.colourpad.ColourTunesActivity;
import com.renronex.colourpad.Songs;
import com.renronex.colourpad.TimeTrialSongPlayer;
import com.talderix.colortunes.menu.MenuImageItem;
import com.talderix.colortunes.menu.SuccessShareMenuImageItem;
import com.talderix.colortunes.utils.Flurry;
import com.talderix.colortunes.utils.Format;
import com.talderix.colortunes.utils.OpenFeint;
import com.openfeint.api.R;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.entity.shape.modifier.AlphaModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.Texture;

public class SuccessTimeTrialScene extends MenuScene implements ColourTunesMenuScene{
	
	private RectangularShape blackOverlaySprite;
	private Sprite linedPaperSprite;
	private Sprite diamondSprite;
	private Text successMessageText;
	private Text songTitleText;
	private Text scoreText;
	private Text scoreValueText;
	private Text currentHighScore;
	private MenuImageItem currentLevelButtonSprite;
	private MenuImageItem replayButtonSprite;
	private SuccessShareMenuImageItem sharedIconSprite;
	private MenuImageItem levelsButtonSprite;
	

	Texture texture;
	ColourTunesActivity mContext;
	Scene scene;
	public SuccessTimeTrialScene parentScene;
	String testScoreText;
	String timeScoreValueString;
	
	public SuccessTimeTrialScene(Camera pCamera, Texture texture, final ColourTunesActivity mContext, final Scene scene)
			throws IllegalArgumentException {
		super(pCamera);
		
		this.texture = texture;
		this.mContext = mContext;
		this.scene = scene;
		this.parentScene = this;
		
		this.loadTextures();
	}
	
	public void loadTextures() {
	}
	
	/**
	 * generateMenuItems has to come first: addObjectsToMenu adds the fields it assigns, which are
	 * still null before it runs.
	 */
	public void createScene() {
		this.generateMenuItems();
		this.addObjectsToMenu();
		this.setBackgroundEnabled(false);
		this.setOnMenuItemClickListener(mContext);
	}
	
	public void generateMenuItems() {
		
		// These two, like scoreText, the share icon and the diamond sprites, are the activity's
		// own instances rather than objects built here, so changes made to them here apply
		// wherever the activity uses them.
		this.blackOverlaySprite = mContext.overlaySprite;
		this.linedPaperSprite = mContext.successPaper;
		
		// The run time and the song limit are both passed to Format.formatDeciseconds. A lower
		// time counts as a better score.
		this.timeScoreValueString = Format.formatDeciseconds(mContext.timeTrialFullTimer);
		
		ColourTunesActivity.mContext.getResources().getStringArray(R.array.test_scores);
		int numberOfErrors = mContext.timetrialSongPlayer.numberOfErrors;
		
		Font headerFont;
		String headerString;
		
		// A diamond value of 1 is the passing path, with the green header, a leaderboard
		// submission and successDiamondSprite; any other value gives the red retry header, the
		// shadow diamond and no submission.
		if (mContext.timetrialSongPlayer.timeTrialDiamond == 1) {
			headerFont = mContext.itemFont5Green;
			
			// A stored best of 0 means no earlier time, and lower is better: with a best of 452
			// and a run of 431 this branch runs and the best becomes 431, while a run of 452 or
			// 460 takes the else branch and leaves it.
			if (mContext.timeTrialCurrentHighscore != 0 && 
					mContext.timeTrialFullTimer < mContext.timeTrialCurrentHighscore) {
				headerString = "Well done! New high score.";					
				mContext.timeTrialCurrentHighscore = mContext.timeTrialFullTimer;
				
				OpenFeint.sendLeaderboardScore(mContext, Songs.getSongLeaderboardId(mContext.currentSongId), mContext.timeTrialFullTimer, timeScoreValueString);
				
				// The last argument is 1 here and 0 in the else branch, separating a pass that set
				// a new best from a plain pass.
				Flurry.logTimeTrialModeSuccess(mContext.currentSongId, mContext.currentCategory, mContext.timeTrialFullTimer, numberOfErrors, 1, 1);
				
			} else {
				headerString = "   Congrats! You've passed";
				
				// The first pass of a song seeds the best time with this run, so it is shown as
				// the highest score below.
				if (mContext.timeTrialCurrentHighscore == 0) {
					mContext.timeTrialCurrentHighscore = mContext.timeTrialFullTimer;
				}
				
				OpenFeint.sendLeaderboardScore(mContext, Songs.getSongLeaderboardId(mContext.currentSongId), mContext.timeTrialFullTimer, timeScoreValueString);
				
				Flurry.logTimeTrialModeSuccess(mContext.currentSongId, mContext.currentCategory, mContext.timeTrialFullTimer, numberOfErrors, 1, 0);
			}
		} else {
			headerString = "              Try again!";
			headerFont = mContext.itemFont5Red;
			
			// A failed run uses the five-argument overload and leaves the stored best untouched.
			Flurry.logTimeTrialModeSuccess(mContext.currentSongId, mContext.currentCategory, mContext.timeTrialFullTimer, numberOfErrors, 0);
		}
		
		
		this.successMessageText = new Text(mContext.relativeWidth(16),  mContext.relativeHeight(10), headerFont, headerString);
		
		float songTitleX;
		float songTitleY;
		// Titles under 17 characters are shifted right by (14 - length) / 2 in integer division,
		// times 3.5. An 8-character title gives 3 * 3.5 = 10.5, so x is 34.5; 15 gives -1 / 2 = 0,
		// so x stays 24; 16 gives -1, so x is 20.5. Longer titles start at 24 and sit at 20
		// instead of 25.
		if (mContext.currentSongTitle.length() < 17) {
			
			float numberOfSpaces = ((14 - mContext.currentSongTitle.length()) / 2) * 3.5f;
			
			songTitleX = 24 + numberOfSpaces;
			songTitleY = 25;
		} else {
			songTitleX = 24;
			songTitleY = 20;
		}
		
		
		this.songTitleText = new Text(mContext.relativeWidth(songTitleX), mContext.relativeHeight(songTitleY), mContext.mExitItemFont, mContext.currentSongTitle);
		
		this.scoreText = mContext.scoreText;
		
		// The score line reads run time over the song's limit from Songs.getSongTime, both
		// formatted the same way.
		String timeLimitValueString = Format.formatDeciseconds(Songs.getSongTime(mContext.currentSongId));
		
		this.scoreValueText = new Text(mContext.relativeWidth(32),  mContext.relativeHeight(49), mContext.mExitItemFont, timeScoreValueString + "/" + timeLimitValueString);
		

		String highestScore;
		
		// After the branch above this is 0 only when a run failed before any best was stored; the
		// run's own time is then shown as the highest score.
		if (mContext.timeTrialCurrentHighscore != 0) {
			highestScore = Format.formatDeciseconds(mContext.timeTrialCurrentHighscore);
		} else {
			highestScore = Format.formatDeciseconds(mContext.timeTrialFullTimer);
		}
		
		this.currentHighScore = new Text(mContext.relativeWidth(32),  mContext.relativeHeight(60), mContext.waitItemFont, "Highest score: " + highestScore);
		

		
		String timeInSeconds = this.formatShareTime(mContext.timeTrialFullTimer); 
		String shareText = "I've just played the song " + mContext.currentSongTitle +" in Color Tunes. My time was " + timeInSeconds + " seconds. #colortunes #android";
		// Only the song title can bring line breaks into the message, since every other part is
		// literal text or digits.
		shareText = shareText.replace("\n", "");
		
		// The same share icon instance is reconfigured each time this overlay is built: its text,
		// scene and gameMode 3, and on a pass the high-score flag.
		sharedIconSprite = mContext.shareIconSprite;
		sharedIconSprite.setShareText(shareText);
		sharedIconSprite.setScene(this);
		sharedIconSprite.gameMode = 3;
		
		if (mContext.timetrialSongPlayer.timeTrialDiamond == 1) {
			this.sharedIconSprite.setTimeTrialHighScore(1);
		}
		
		if (mContext.timetrialSongPlayer.timeTrialDiamond == 1) {
			this.diamondSprite = mContext.successDiamondSprite;
		} else {
			this.diamondSprite = mContext.successDiamondShadowSprite;
		}
		
		// Replay: on release it logs the replay, stops the timer and the song, clears the timer
		// text, swaps in a fresh TimeTrialSongPlayer, sets currentScene to 7 and reloads the game
		// start menu. Every touch action still reaches the base handler.
		this.replayButtonSprite = new MenuImageItem(mContext.relativeWidth(23),  mContext.relativeHeight(71), mContext.replayButtonTextureRegion, mContext, this) {
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		        switch(pSceneTouchEvent.getAction()) {
		        case TouchEvent.ACTION_UP:
		        	Flurry.logTimeTrialModeReplaySong(mContext.currentSongId, mContext.currentCategory, mContext.timeTrialFullTimer, mContext.timetrialSongPlayer.numberOfErrors);
		        	
		        	mContext.timeTrialStartTimer = false;
			        mContext.timetrialSongPlayer.stopSong();
		        	
		        	mContext.timeTrialTimerText.setText("00:00:0");
		        					
	    			// The finished run's player is dropped from the activity; later reads of
	    			// numberOfErrors and timeTrialDiamond go to the new instance.
	    			mContext.timetrialSongPlayer = new TimeTrialSongPlayer(mContext);
	    			
				mContext.currentScene = 7;
				
				mContext.gameStartMenuScene.loadMenuScene();
				
				break;
		        }
		        
		        return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};
		
		
		// Same song: removes the timer text from the main scene, rebuilds the category and song
		// lists, then stacks a new SongLevelMenuScene for this song's title on top and sets
		// currentScene to 6.
		this.currentLevelButtonSprite = new MenuImageItem(mContext.relativeWidth(43),  mContext.relativeHeight(71), mContext.nextLevelTextureRegion, mContext, this) {
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		        switch(pSceneTouchEvent.getAction()) {
		        case TouchEvent.ACTION_UP:
		        	mContext.timeTrialStartTimer = false;
		        	
		        	mContext.scene.getTopLayer().removeEntity(mContext.timeTrialTimerText);
		        	
		        	String thisSongTitle = mContext.currentSongTitle;
		        	
		        	openCurrentLevelsList();
		        	
					mContext.currentLevelMenuScene = new SongLevelMenuScene(mContext.mCamera, mContext.mMenuTexture, mContext, mContext.scene, thisSongTitle);
					mContext.currentLevelMenuScene.createScene();
					mContext.currentLevelMenuScene.loadMenuScene();
					mContext.currentScene = 6;
					
					if (!mContext.mMusic.isPlaying() && mContext.playBackgroundMusic) {
						mContext.mMusic.play();
					}
				break;
		        }
		        
		        return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};
		
		// Levels: the same teardown as the button above, but it stops at the rebuilt song list and
		// sets currentScene to 5.
		this.levelsButtonSprite = new MenuImageItem(mContext.relativeWidth(63),  mContext.relativeHeight(71), mContext.levelsButtonTextureRegion, mContext, this) {
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		        switch(pSceneTouchEvent.getAction()) {
		        case TouchEvent.ACTION_UP:
		        	mContext.timeTrialStartTimer = false;
		        	
		        	mContext.scene.getTopLayer().removeEntity(mContext.timeTrialTimerText);
		        	
					openCurrentLevelsList();
					
					mContext.currentScene = 5;
					
					if (!mContext.mMusic.isPlaying() && mContext.playBackgroundMusic) {
						mContext.mMusic.play();
					}
				break;
		        }
		        
		        return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};
	}
			
	/**
	 * Entities are drawn in the order added, so the overlay is at the back and the buttons are on
	 * top.
	 */
	public void addObjectsToMenu() {
		
		this.getTopLayer().addEntity(blackOverlaySprite);
		this.getTopLayer().addEntity(linedPaperSprite);
		this.getTopLayer().addEntity(successMessageText);
		this.getTopLayer().addEntity(songTitleText);
		this.getTopLayer().addEntity(scoreText);
		this.getTopLayer().addEntity(sharedIconSprite);
		this.getTopLayer().addEntity(scoreValueText);
		this.getTopLayer().addEntity(diamondSprite);
		this.getTopLayer().addEntity(currentHighScore);
		this.getTopLayer().addEntity(replayButtonSprite);
		this.getTopLayer().addEntity(currentLevelButtonSprite);
		this.getTopLayer().addEntity(levelsButtonSprite);

	}
		
	public void loadMenuScene() {
		
		// When the main scene already has a child, this overlay is nested under gameStartMenuScene
		// instead of replacing that child. The flags make only touch modal, so scenes underneath
		// keep drawing and updating but get no touches.
		if (mContext.scene.hasChildScene()) {
			mContext.gameStartMenuScene.setChildScene(this, false, false, true);
		} else {
			mContext.scene.setChildScene(this, false, false, true);
		}
		

		this.blackOverlaySprite.setWidth(mContext.relativeWidth(130));
		this.blackOverlaySprite.setHeight(mContext.relativeHeight(130));

		this.linedPaperSprite.setHeight(mContext.relativeHeight(85));
		this.linedPaperSprite.setWidth(mContext.relativeWidth(75));
		
		// Heights use relativeWidth too, so the icon, diamond and buttons stay square whatever the
		// screen shape.
		this.sharedIconSprite.setWidth(mContext.relativeWidth(14));
		this.sharedIconSprite.setHeight(mContext.relativeWidth(14));
		
		this.diamondSprite.setWidth(mContext.relativeWidth(10));
		this.diamondSprite.setHeight(mContext.relativeWidth(10));
		
		this.replayButtonSprite.setWidth(mContext.relativeWidth(12));
		this.replayButtonSprite.setHeight(mContext.relativeWidth(12));

		this.currentLevelButtonSprite.setWidth(mContext.relativeWidth(12));
		this.currentLevelButtonSprite.setHeight(mContext.relativeWidth(12));

		this.levelsButtonSprite.setWidth(mContext.relativeWidth(12));
		this.levelsButtonSprite.setHeight(mContext.relativeWidth(12));
		
		this.linedPaperSprite.addShapeModifier(new AlphaModifier(0.4f, 0f, 1f));
		
		if (mContext.testSongPlayer.numberOfErrors >= 6) {
			
		}
	}
	
	/**
	 * Loads the game menu, then builds and loads fresh category and song list scenes, storing each
	 * new instance in the activity in place of the old one.
	 */
	public void openCurrentLevelsList() {
		mContext.gameMenuScene.loadMenuScene();
		
		mContext.songCategoryMenuScene = new SongCategoryMenuScene(mContext.mCamera, mContext.mMenuTexture, mContext, mContext.scene);
		mContext.songCategoryMenuScene.createScene();
		mContext.songCategoryMenuScene.loadMenuScene();
		
		mContext.songListMenuScene = new SongListMenuScene(mContext.mCamera, mContext.mMenuTexture, mContext, mContext.scene);
		mContext.songListMenuScene.createScene();
		mContext.songListMenuScene.loadMenuScene();
	}
	
	/**
	 * Splits deciseconds into whole seconds and the remainder digit: 1234 gives 123 and 4, so
	 * "123.4"; 0 gives "0.0".
	 */
	public String formatShareTime(long timeTrialDeciseconds) {
		long seconds, rest; 
		String secondsString, decisecondsString;
		
		seconds = timeTrialDeciseconds / 10;
		rest = timeTrialDeciseconds - (seconds * 10);

		secondsString = Long.toString(seconds);
		decisecondsString = Long.toString(rest);
		
		return secondsString + "." + decisecondsString;
	}
	
	public void back() {
		super.back();
		
    	try {
    	    this.finalize();
    	} catch (Throwable e) {
    	    e.printStackTrace();
    	}
	}
}
