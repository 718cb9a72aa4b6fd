/*
 * Builds the song-detail menu that opens over the song list: a title, three mode rows (learn,
 * test, time trial), the earned stars and diamonds, the test mark and the best time against the
 * limit. The constructor loads the song's saved scores from the database. createScene then builds
 * every item from those scores and adds them to the top layer, and loadMenuScene attaches the menu
 * to the song list menu, sizes everything and applies tints. Most sprites, the close button and
 * the lock items are shared objects borrowed from the activity or its pools. back() returns all
 * outstanding pool sprites, so they can be reused the next time the menu opens.
 */
package com.talderix.colortunes.scenes;

import android.database.Cursor;

import com.renronex.colourpad.ColourTunesActivity;
import com.renronex.colourpad.LearnSongPlayer;
import com.renronex.colourpad.Songs;
import com.renronex.colourpad.TestSongPlayer;
import com.renronex.colourpad.TimeTrialSongPlayer;
import com.talderix.colortunes.menu.CloseButtonMenuImageItem;
import com.talderix.colortunes.menu.LockedLevelMenuImageItem;
import com.talderix.colortunes.menu.MenuImageItem;
import com.talderix.colortunes.menu.SongListLevelItem;
import com.talderix.colortunes.utils.Flurry;
import com.talderix.colortunes.utils.Format;

import java.util.ArrayList;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.entity.shape.modifier.AlphaModifier;
import org.anddev.andengine.entity.shape.modifier.ColorModifier;
import org.anddev.andengine.entity.shape.modifier.ScaleModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.Texture;

public class SongLevelMenuScene extends MenuScene implements ColourTunesMenuScene{


	/**
	 * Star and shadow sprites taken from the activity's pools, always three after
	 * generateMenuItems, in left-to-right order.
	 */
	public ArrayList<Sprite> starSprites; 
	ColourTunesActivity mContext;
	Scene scene;
	private RectangularShape blackOverlaySprite;

	public int songId;
	MenuImageItem levelRectangleSprite1, levelRectangleSprite2, levelRectangleSprite3, helpButton;
	private CloseButtonMenuImageItem closeButton;

	private Sprite diamondSprite1,diamondSprite2, diamondSprite3, markCircleSprite;
	private Sprite levelLearnIconSprite, levelTestIconSprite, levelTimeIconSprite;
	public ChangeableText testMarkText;
	private Text timeMarkText, songTitle;
	long timeScoreTime;

	/**
	 * Saved scores for this song, set by getRatingValues and 0 when the database has no row;
	 * testScoreValue is later clamped in place for display.
	 */
	public Integer learnScoreValue,  timeScoreValue, testScoreValue;
    private RectangularShape exitPaper;
	public String songTitleString;
	public SongListLevelItem songListLevelItem;
	/**
	 * Stay null unless the matching mode is locked; addObjectsToMenu and loadMenuScene check for
	 * null before using them.
	 */
	LockedLevelMenuImageItem gameModeLock2, gameModeLock3;
	Texture texture;

	/**
	 * songId must be set before getRatingValues, because the database lookup uses it together with
	 * the activity's current category.
	 */
	public SongLevelMenuScene(Camera pCamera, Texture texture, ColourTunesActivity pContext, Scene scene, SongListLevelItem songLevel) throws IllegalArgumentException {
		super(pCamera);

		this.texture = texture;
		this.mContext = pContext;
		this.scene = scene;
		loadTextures();
		this.songId = songLevel.songId;
		this.songListLevelItem = songLevel;
		this.starSprites = new ArrayList<Sprite>();
		getRatingValues();
		this.mContext.currentSongTitle = this.songListLevelItem.getSongTitle();
		this.songTitleString = this.songListLevelItem.getSongTitle();

	}

	/**
	 * Reopens the menu for the activity's current song when only a title is at hand;
	 * songListLevelItem stays null on this path.
	 */
	public SongLevelMenuScene(Camera pCamera, Texture texture, ColourTunesActivity pContext, Scene scene, String title) throws IllegalArgumentException {
		super(pCamera);

		this.texture = texture;
		this.mContext = pContext;
		this.scene = scene;
		loadTextures();
		this.songId = pContext.currentSongId;
		this.starSprites = new ArrayList<Sprite>();
		getRatingValues();
		this.songTitleString = title;
		this.mContext.currentSongTitle = title;

	}

	public void loadTextures(){


	}
	/**
	 * generateMenuItems must run first, because addObjectsToMenu adds the fields it fills; the
	 * activity receives menu item clicks.
	 */
	@Override
	public void createScene() {
		generateMenuItems();
		addObjectsToMenu();
		setBackgroundEnabled(false);
	 	setOnMenuItemClickListener(mContext);
	 }

	@Override
	public void generateMenuItems() {

		this.blackOverlaySprite = mContext.overlaySprite3;

		this.exitPaper = mContext.levelPaper;

		float songTitleLeftPos, songTitleTopPos;
		// Shorter titles get a larger left offset. Length 6 gives (12-6)/2 = 3, times 3.5 = 10.5,
		// so the left edge is 34.5. Length 16 gives -2 × 3.5 = -7, so the left edge is 17.
		// Division is on ints, so odd differences round toward zero.
		if (songTitleString.length()<17 ){
			// shift short titles right to roughly centre them
			int f= (27-15);
			float x = (f-songTitleString.length())/2 ; 
			x= x* 3.5f; 
			songTitleLeftPos = 24 + x; 
			songTitleTopPos = 9;
		}else{
			songTitleLeftPos = 22;
			songTitleTopPos = 4;
		}
		// songId + 1 is added as an int before joining the string, so song 0 shows as "1- "
		// followed by the title.
		songTitle = new Text(mContext.relativeWidth(songTitleLeftPos), mContext.relativeHeight(songTitleTopPos), mContext.mExitItemFont, this.songId +1 +"- "+ this.songTitleString);
		
		
		levelRectangleSprite1 = new MenuImageItem(mContext.relativeWidth(13), mContext.relativeHeight(20), mContext.levelRectangleTextureRegion, mContext, this){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch(pSceneTouchEvent.getAction()) {
				// Starts learn mode. It stores the chosen song, creates a LearnSongPlayer and a
				// "Step 1/N" counter, where N is the song length. It closes the three open menus,
				// marks game mode 1 and scene 7, opens the game start menu, pauses background
				// music, logs the start and loads an ad. The super call runs for every action, not
				// only ACTION_UP.
				case TouchEvent.ACTION_UP:

					mContext.currentSongId = songId;
					mContext.currentSong = Songs.getSong(songId);

					mContext.learnSong = new LearnSongPlayer(mContext);

					mContext.learnSongStepTracker = new ChangeableText(mContext.relativeWidth(71), mContext.relativeHeight(2), mContext.mExitItemFont, "Step 1/" + Integer.toString(mContext.currentSong.length) + "  ");
					mContext.scene.getTopLayer().addEntity(mContext.learnSongStepTracker);

					mContext.playBackgroundKeys = false;
					mContext.currentScene = 7;


					mContext.currentLevelMenuScene.back();
					mContext.songListMenuScene.back();
					mContext.gameMenuScene.back();

					mContext.currentGameMode = 1;


					mContext.gameStartMenuScene = new GameStartMenuScene(mContext.mCamera, mContext.mMenuTexture, mContext, SongLevelMenuScene.this.scene);
					mContext.gameStartMenuScene.createScene();
					mContext.gameStartMenuScene.loadMenuScene();

					if(mContext.mMusic.isPlaying()==true){
						mContext.mMusic.pause();
					}
					
					Flurry.logLearnModeStart(mContext.currentSongId, mContext.currentCategory);
					mContext.loadAdmobAd();
					break;


				}	

				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);

			}};

		levelRectangleSprite2 = new MenuImageItem(mContext.relativeWidth(13), mContext.relativeHeight(45), mContext.levelRectangleTextureRegion, mContext,  this){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch(pSceneTouchEvent.getAction()) {
				// Same sequence as learn mode, but with a TestSongPlayer, no step counter and game
				// mode 2.
				case TouchEvent.ACTION_UP:

					mContext.currentSongId = songId;
					mContext.currentSong = Songs.getSong(songId);
					mContext.testSongPlayer = new TestSongPlayer(mContext);

					mContext.playBackgroundKeys = false;
					mContext.currentScene = 7;


					mContext.currentLevelMenuScene.back();
					mContext.songListMenuScene.back();
					mContext.gameMenuScene.back();

					mContext.currentGameMode = 2;


					mContext.gameStartMenuScene = new GameStartMenuScene(mContext.mCamera, mContext.mMenuTexture, mContext, SongLevelMenuScene.this.scene);
					mContext.gameStartMenuScene.createScene();
					mContext.gameStartMenuScene.loadMenuScene();
					if(mContext.mMusic.isPlaying()==true){
						mContext.mMusic.pause();
					}
					Flurry.logTestModeStart(mContext.currentSongId, mContext.currentCategory);
					mContext.loadAdmobAd();
					break;

				}	

				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);

			}};

			// Test mode stays locked until learn mode has a score above 0. The row is taken out of
			// the touch areas, and the shared lock item is tied to this scene.
			if(this.learnScoreValue==0){
				unregisterTouchArea(levelRectangleSprite2);

				gameModeLock2 = mContext.levelTestLock;
				gameModeLock2.setScene(this);
			}

			levelRectangleSprite3 = new MenuImageItem(mContext.relativeWidth(13), mContext.relativeHeight(70), mContext.levelRectangleTextureRegion, mContext,  this ){
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					switch(pSceneTouchEvent.getAction()) {
					// Same sequence as learn mode, but with a TimeTrialSongPlayer, an "00:00:0"
					// timer text in place of the step counter, and game mode 3.
					case TouchEvent.ACTION_UP:

						mContext.currentSongId = songId;
						mContext.currentSong = Songs.getSong(songId);

						mContext.timetrialSongPlayer  = new TimeTrialSongPlayer(mContext);


						mContext.timeTrialTimerText = new ChangeableText(mContext.relativeWidth(80), mContext.relativeHeight(2), mContext.mExitItemFont, "00:00:0");
						mContext.scene.getTopLayer().addEntity(mContext.timeTrialTimerText);

						mContext.playBackgroundKeys = false;
						mContext.currentScene = 7;

						mContext.currentLevelMenuScene.back();
						mContext.songListMenuScene.back();
						mContext.gameMenuScene.back();

						mContext.currentGameMode = 3;


						mContext.gameStartMenuScene = new GameStartMenuScene(mContext.mCamera, mContext.mMenuTexture, mContext, SongLevelMenuScene.this.scene);
						mContext.gameStartMenuScene.createScene();
						mContext.gameStartMenuScene.loadMenuScene();

						if(mContext.mMusic.isPlaying()==true){
							mContext.mMusic.pause();
						}
						Flurry.logTimeTrialModeStart(mContext.currentSongId, mContext.currentCategory);
						mContext.loadAdmobAd();
						
						break;

					}	

					return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);

				}};

				// Time trial unlocks only for test scores 1 to 3. This check uses the raw score,
				// before the clamp to 6 further down.
				if(this.testScoreValue==0 || this.testScoreValue >3){
					unregisterTouchArea(levelRectangleSprite3);

					gameModeLock3 = mContext.levelTimeTrialLock;
					gameModeLock3.setScene(this);
				}

				levelLearnIconSprite = mContext.levelLearnIconSprite;
				levelTestIconSprite = mContext.levelTestIconSprite;
				levelTimeIconSprite = mContext.levelTimeIconSprite;


				// Always three slots at 32, 44 and 56 percent of the width. The first
				// learnScoreValue slots take full stars and the rest take shadows, so a score of 2
				// gives two stars and one shadow.
				int position=0;
				int starsToCreate = this.learnScoreValue;
				do {

					float rectY = mContext.relativeHeight(26);
					Sprite starItem;
					float rectX = mContext.relativeWidth((position*12)+32);
					if( starsToCreate>0){
						starItem = mContext.starPool.getSpriteFromPool(rectX, rectY);
						starsToCreate--;

					}else{
						starItem = mContext.starShadowPool.getSpriteFromPool(rectX, rectY);

					}
					starSprites.add(starItem);


					position ++;



				} while (position <= 2);
				// Each mode's diamond is lit only on its best result: learn score above 2, test
				// score 1, time score 1. Otherwise a shadow diamond is used.
				if(this.learnScoreValue>2 ){
					diamondSprite1 = mContext.songLevelDiamondPool.getSpriteFromPool(mContext.relativeWidth(75), mContext.relativeHeight(27));
				}else{
					diamondSprite1 = mContext.songLevelDiamondShadowPool.getSpriteFromPool(mContext.relativeWidth(75), mContext.relativeHeight(27));

				}
				if(this.testScoreValue == 1 ){
					diamondSprite2 = mContext.songLevelDiamondPool.getSpriteFromPool(mContext.relativeWidth(75), mContext.relativeHeight(52));

				}else{
					diamondSprite2 = mContext.songLevelDiamondShadowPool.getSpriteFromPool(mContext.relativeWidth(75), mContext.relativeHeight(52));

				}

				if(this.timeScoreValue == 1){
					diamondSprite3 = mContext.songLevelDiamondPool.getSpriteFromPool(mContext.relativeWidth(75), mContext.relativeHeight(77));

				}else{
					diamondSprite3 = mContext.songLevelDiamondShadowPool.getSpriteFromPool(mContext.relativeWidth(75), mContext.relativeHeight(77));

				}

				markCircleSprite = mContext.markCircleSprite;
			

			// Scores 1 to 6 pick testScoreListArray[score-1], and larger scores show entry 5. The
			// field itself is overwritten with 6.
			if(this.testScoreValue==0){
				mContext.testMarkText.setText(" ?");
			}else{
				if(this.testScoreValue >6){
					this.testScoreValue=6;				
				}
				mContext.testMarkText.setText(mContext.testScoreListArray[this.testScoreValue-1]);

			}
			// The shared activity text is reused, so its content changes wherever else it is
			// shown.
			this.testMarkText = mContext.testMarkText;
			
			String timeLimitValueString = Format.formatDeciseconds(Songs.getSongTime(this.songId));			
			String timeScoreValueString ;
			// A time of 0 means no recorded run, shown as "??:??:?" next to the song's time limit.
			if(this.timeScoreTime> 0){
				timeScoreValueString = Format.formatDeciseconds(this.timeScoreTime);

			}else{
				timeScoreValueString = "??:??:?";
			}
			timeMarkText =new Text(mContext.relativeWidth(30), mContext.relativeHeight(80), mContext.mExitItemFont, timeScoreValueString+"/"+ timeLimitValueString );
			// The close button is the activity's single instance, rebound to this scene each time
			// the menu is built.
			closeButton = mContext.closeButtonMenuImageItem;
			closeButton.setScene(this);
		
		
	}

	@Override
	public void addObjectsToMenu() {


			// Entities are drawn in the order added. The overlay and paper sit behind everything,
			// and the lock items come last so they cover their rows.
			getTopLayer().addEntity(this.blackOverlaySprite);
			getTopLayer().addEntity(this.exitPaper);
			getTopLayer().addEntity(this.songTitle);
			
			getTopLayer().addEntity(this.closeButton);
			getTopLayer().addEntity(this.levelRectangleSprite1);
			getTopLayer().addEntity(this.levelRectangleSprite2);
			getTopLayer().addEntity(this.levelRectangleSprite3);
			
			getTopLayer().addEntity(this.levelLearnIconSprite);
			getTopLayer().addEntity(this.levelTestIconSprite);
			getTopLayer().addEntity(this.levelTimeIconSprite);
			for(Sprite star: starSprites){
				getTopLayer().addEntity(star);
			}
			getTopLayer().addEntity( this.diamondSprite1);
			getTopLayer().addEntity( this.diamondSprite2);
			getTopLayer().addEntity( this.diamondSprite3);
			getTopLayer().addEntity( this.markCircleSprite);

			
			
			
			getTopLayer().addEntity(this.timeMarkText);
			getTopLayer().addEntity( this.testMarkText);
			if(gameModeLock2!=null){
				getTopLayer().addEntity(gameModeLock2);
			}
			if(gameModeLock3!=null){
				getTopLayer().addEntity(gameModeLock3);

			}

	}

	
	@Override
	public void loadMenuScene() {


			// Either branch attaches this menu as a child of the song list menu.
			if(mContext.scene.hasChildScene()){
				mContext.songListMenuScene.setChildScene(this, false, false, true );
			}else{
				mContext.songListMenuScene.setChildScene(this, false, false, true );

			}

			exitPaper.setHeight(mContext.relativeHeight(96));	
			exitPaper.setWidth(mContext.relativeWidth(80));

			closeButton.setWidth(mContext.relativeWidth(6));
			// Height uses relativeWidth too, so the button stays square.
			closeButton.setHeight(mContext.relativeWidth(6));
			
			// At 130 percent in each direction, the overlay covers the whole screen behind the
			// paper.
			blackOverlaySprite.setWidth(mContext.relativeWidth(130));
			blackOverlaySprite.setHeight(mContext.relativeHeight(130));

			levelRectangleSprite1.setHeight(mContext.relativeHeight(25));
			levelRectangleSprite1.setWidth(mContext.relativeWidth(75));
			levelRectangleSprite2.setHeight(mContext.relativeHeight(25));
			levelRectangleSprite2.setWidth(mContext.relativeWidth(75));
			levelRectangleSprite3.setHeight(mContext.relativeHeight(25));
			levelRectangleSprite3.setWidth(mContext.relativeWidth(75));
			
			levelLearnIconSprite.setHeight(mContext.relativeHeight(15));
			levelLearnIconSprite.setWidth(mContext.relativeWidth(10));
			levelTestIconSprite.setHeight(mContext.relativeHeight(15));
			levelTestIconSprite.setWidth(mContext.relativeWidth(10));
			levelTimeIconSprite.setHeight(mContext.relativeHeight(15));
			levelTimeIconSprite.setWidth(mContext.relativeWidth(8));
			levelTimeIconSprite.addShapeModifier(new ColorModifier(0.5f, 1, 0.3f, 1, 0.3f, 1, 0.9f ));

			// The paper fades in from transparent over 0.4 seconds, and the title grows from half
			// size over 0.2 seconds.
			exitPaper.addShapeModifier(new AlphaModifier(0.4f, 0f, 1.0f));

			songTitle.addShapeModifier(new ScaleModifier(0.2f, 0.5f, 1.0f));
			
			for(Sprite star: starSprites){

				star.setHeight(mContext.relativeHeight(15));	
				star.setWidth(mContext.relativeWidth(10));
			}
			diamondSprite1.setHeight(mContext.relativeHeight(15));	
			diamondSprite1.setWidth(mContext.relativeWidth(10));
			diamondSprite2.setHeight(mContext.relativeHeight(15));	
			diamondSprite2.setWidth(mContext.relativeWidth(10));
			
			diamondSprite3.setHeight(mContext.relativeHeight(15));	
			diamondSprite3.setWidth(mContext.relativeWidth(10));
			markCircleSprite.setHeight(mContext.relativeHeight(17));	
			markCircleSprite.setWidth(mContext.relativeWidth(10));
			
			
			// The circle's tint comes from the test score, and scores of 6 or more use colour 8.
			// This again overwrites testScoreValue, so it must follow generateMenuItems.
			if(this.testScoreValue!=0){	
				if(this.testScoreValue >= 6){
					this.testScoreValue=8;				
				}
				markCircleSprite.addShapeModifier(Format.getColorModifier(this.testScoreValue));

			}else{
				// The circle is shared, so a tint left over from an earlier song is removed when
				// there is no test score.
				markCircleSprite.clearShapeModifiers();
			}

			levelRectangleSprite1.addShapeModifier(Format.getColorModifier(4));

			// Locked rows get a sized lock icon and no tint; unlocked rows get their mode colour,
			// 1 for test and 9 for time trial.
			if(gameModeLock2 !=null){
				gameModeLock2.setHeight(mContext.relativeHeight(20));
				gameModeLock2.setWidth(mContext.relativeWidth(10));

			}else{
				levelRectangleSprite2.addShapeModifier(Format.getColorModifier(1));

			}	
			if(gameModeLock3 !=null){
				gameModeLock3.setHeight(mContext.relativeHeight(20));
				gameModeLock3.setWidth(mContext.relativeWidth(10));

			}else{
				levelRectangleSprite3.addShapeModifier(Format.getColorModifier(9));

			}
			
		// When the tutorial flag is set, a tutorial menu opens over this one, and the activity
		// records scene 15.
		if(mContext.showLevelTutorial){
				TutorialLevelMenuScene tutorialScene = new TutorialLevelMenuScene(mContext.mCamera, mContext.mMenuTexture, mContext, this);
				tutorialScene.createScene();
				tutorialScene.loadMenuScene();
				mContext.currentScene=15;
			}

	}

	/**
	 * Reads the saved scores for the current category and song. With no row, every score and the
	 * time become 0. The cursor is closed in both cases, and the best time becomes the activity's
	 * time-trial high score, which the time trial can compare against.
	 */
	public void getRatingValues(){
		 Cursor songCursor = mContext.mDbHelper.fetchSongByCategoryIdSongId(this.mContext.currentCategory, this.songId);
			if(songCursor.getCount()> 0){
				learnScoreValue = songCursor.getInt(songCursor.getColumnIndex("learn_score"));	
				testScoreValue = songCursor.getInt(songCursor.getColumnIndex("test_score"));	
				timeScoreValue = songCursor.getInt(songCursor.getColumnIndex("time_score"));	
				timeScoreTime = songCursor.getLong(songCursor.getColumnIndex("time_value"));	

			}else{
				learnScoreValue = 0;	
				testScoreValue = 0;	
				timeScoreTime = 0;
				timeScoreValue = 0;	


			}
			songCursor.close();
			mContext.timeTrialCurrentHighscore = timeScoreTime;
	}


	/**
	 * Pooled sprites are recycled only after the scene is detached, so they are not drawn while
	 * being reused.
	 */
	@Override
	public void back(){
		super.back();
		recyclePoolItems();
		try {
			this.finalize();
		} catch (Throwable e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Every unrecycled item in the four pools is returned, not just those this scene took, so any
	 * other holder of pool sprites loses them too.
	 */
	public void recyclePoolItems(){
		mContext.songLevelDiamondPool.recycleAllUnrecycledItems();
		mContext.songLevelDiamondShadowPool.recycleAllUnrecycledItems();
		mContext.starPool.recycleAllUnrecycledItems();
		mContext.starShadowPool.recycleAllUnrecycledItems();
	}
}
