/*
 * Shows a pause overlay over gameplay and acts on the player's choice. createScene builds the
 * items once, adds them to the top layer and routes clicks to the activity; loadMenuScene then
 * attaches the menu to the current scene, sizes it and animates it in. On ACTION_UP each text
 * button closes the menu with back(), and then stops, restarts or quits the player that matches
 * mContext.currentGameMode (1, 2 or 3) before setting mContext.currentScene. All game state lives
 * on the shared activity; the two toggles also persist to SharedPreferences.
 */
package com.talderix.colortunes.scenes;

import android.content.Context;
import android.content.SharedPreferences;

import com.renronex.colourpad.ColourTunesActivity;
import com.renronex.colourpad.LearnSongPlayer;
import com.renronex.colourpad.TestSongPlayer;
import com.renronex.colourpad.TimeTrialSongPlayer;
import com.talderix.colortunes.menu.MenuImageItem;
import com.talderix.colortunes.menu.PauseMenuTextItem;
import com.talderix.colortunes.menu.ShareMenuImageItem;
import com.talderix.colortunes.utils.Flurry;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.entity.shape.modifier.AlphaModifier;
import org.anddev.andengine.entity.shape.modifier.ScaleModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * Holds no game state of its own; every touch handler reads and writes fields on the activity
 * passed in as mContext.
 */
public class GamePauseMenuScene extends MenuScene implements ColourTunesMenuScene
{
	// ===========================================================
	// Fields
	// ===========================================================
	Texture texture;
	/**
	 * Shared activity that supplies fonts, textures, scenes, players, mode flags and the
	 * relativeWidth/relativeHeight layout helpers.
	 */
	ColourTunesActivity mContext;
	Scene scene;

	private TextureRegion blackOverlayTextureRegion;
	private TextureRegion mLinedPaperTextureRegion;

	/**
	 * Taken from the activity's overlaySprite2 in generateMenuItems rather than created here, so
	 * it is the same instance the activity holds.
	 */
	private RectangularShape blackOverlaySprite;
	private Text waitMessage;
	private Sprite linedPaper;

	public PauseMenuTextItem replaySongTextButton;
	public PauseMenuTextItem levelsListTextButton;
	public PauseMenuTextItem mainMenuTextButton;
	public PauseMenuTextItem resumeTextButton;

	private ShareMenuImageItem test;
	public MenuImageItem soundButton;
	public MenuImageItem helperKeyButton;

	private int doubleTap;
	private boolean firstPress;

	// ===========================================================
	// Constructors
	// ===========================================================
	public GamePauseMenuScene(final Camera pCamera, Texture texture,
			ColourTunesActivity mContext, Scene scene) throws IllegalArgumentException {

		// The camera goes to MenuScene; textures are only fetched from the activity, not loaded
		// here.
		super(pCamera);
		this.texture = texture;
		this.mContext = mContext;
		this.scene = scene;

		// Runs in the constructor so the regions are set before generateMenuItems builds sprites
		// from them.
		loadTextures();
	}

	// ===========================================================
	// Methods
	// ===========================================================

	public void loadTextures()
	{
		// Copies references only, so the activity must have set these regions before this scene is
		// constructed, or the lined paper sprite gets a null region.
		blackOverlayTextureRegion = mContext.blackOverlayTextureRegion;
		mLinedPaperTextureRegion = mContext.mLinedPaperTextureRegion;
	}

	/**
	 * Must run before loadMenuScene, which resizes and animates fields that only generateMenuItems
	 * assigns.
	 */
	public void createScene()
	{
		// Items have to exist before addObjectsToMenu, or addEntity would receive nulls.
		generateMenuItems();
		addObjectsToMenu();
		// With the background off, the paused game stays visible behind the overlay.
		setBackgroundEnabled(false);
		// Clicks also go to the activity as the menu listener, in addition to each item's own
		// onAreaTouched override.
		setOnMenuItemClickListener(mContext);

	}

	public void generateMenuItems()
	{
		blackOverlaySprite = mContext.overlaySprite2;
		// Positions are relative to screen size; the negative height offset starts the paper above
		// the top edge.
		linedPaper = new Sprite(mContext.relativeWidth(10),
				mContext.relativeHeight(-6), mLinedPaperTextureRegion);

		resumeTextButton = new PauseMenuTextItem(mContext.relativeWidth(34),
				mContext.relativeHeight(15), mContext.mMenuItemFont2, "Resume",mContext)
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				// Only ACTION_UP acts, so a press that never lifts does nothing; every action is
				// still passed to super.
				switch (pSceneTouchEvent.getAction())
				{
					case TouchEvent.ACTION_UP:
						// back() detaches this menu from its parent scene before play resumes.
						GamePauseMenuScene.this.back();
						mContext.currentScene = 9;
						break;
					default:
						break;
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};

		replaySongTextButton = new PauseMenuTextItem(
				mContext.relativeWidth(33), mContext.relativeHeight(34),
				mContext.mMenuItemFont2, "Restart",mContext)
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				switch (pSceneTouchEvent.getAction())
				{
					case TouchEvent.ACTION_UP:
						// The menu is closed first, then the current mode's player is torn down
						// and rebuilt.
						GamePauseMenuScene.this.back();

						// Learn Mode
						if (mContext.currentGameMode == 1) {
							// The old player is stopped before its reference is replaced. The
							// tracker resets to "Step 1/N ", where N is currentSong.length; for
							// example, a 12-entry song gives "Step 1/12 ".
							mContext.learnSong.stopSong();
							mContext.learnSongStepTracker.setText("Step 1/" + mContext.currentSong.length + " ");
							mContext.learnSong = new LearnSongPlayer(mContext);
							// Log the number of errors when user restarts.
							Flurry.logLearnModeRestart(mContext.currentSongId,
									mContext.currentCategory,
									mContext.learnSong.numberOfErrors);
						}

						// Test Mode
						if (mContext.currentGameMode == 2)
						{
							// Same stop-then-replace order as learn mode, so the old player cannot
							// keep playing after the new one exists.
							mContext.testSongPlayer.stopSong();
							mContext.testSongPlayer = new TestSongPlayer(mContext);
							// Log the number of errors when user restarts.
							Flurry.logTestModeRestart(mContext.currentSongId,
									mContext.currentCategory,
									mContext.testSongPlayer.numberOfErrors);
						}

						// -----------------------------------------
						// Time trial Mode
						if (mContext.currentGameMode == 3)
						{
							// Logged before anything is reset, so timeTrialFullTimer and the error
							// count still describe the run being abandoned.
							Flurry.logTimeTrialModeRestart(mContext.currentSongId,
									mContext.currentCategory,
									mContext.timeTrialFullTimer,mContext.timetrialSongPlayer.numberOfErrors);
							// The timer flag is cleared before the player stops; the display then
							// resets to "00:00:0" and a fresh player takes over.
							mContext.timeTrialStartTimer = false;
							mContext.timetrialSongPlayer.stopSong();
							mContext.timeTrialTimerText.setText("00:00:0");
							mContext.timetrialSongPlayer = new TimeTrialSongPlayer(mContext);
						}

						// The mode checks are independent ifs; with any other mode value, only
						// this scene switch and the start menu reload happen.
						mContext.currentScene = 7;
						// Shows the start menu again, so the restarted run begins from that
						// screen.
						mContext.gameStartMenuScene.loadMenuScene();

						break;
					default:
						break;
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};

		levelsListTextButton = new PauseMenuTextItem(
				mContext.relativeWidth(36), mContext.relativeHeight(52),
				mContext.mMenuItemFont2, "Levels",mContext)
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				switch (pSceneTouchEvent.getAction())
				{
					case TouchEvent.ACTION_UP:
						GamePauseMenuScene.this.back();
						// The ad is hidden because the player is leaving gameplay for the menus.
						mContext.hideAdmobAd();
						// Learn Mode
						if (mContext.currentGameMode == 1)
						{
							mContext.learnSong.stopSong();
							// Removes the step tracker from the game scene's top layer so it does
							// not stay on screen over the menus.
							mContext.scene.getTopLayer().removeEntity(
									mContext.learnSongStepTracker);

							// Log the number of errors when user quits.
							Flurry.logLearnModeQuit(mContext.currentSongId,
									mContext.currentCategory,
									mContext.learnSong.numberOfErrors,"levels_list");
						}
						// Test Mode
						if (mContext.currentGameMode == 2)
						{
							mContext.testSongPlayer.stopSong();
							// Log the number of errors when user quits.
							Flurry.logTestModeQuit(mContext.currentSongId,
									mContext.currentCategory,
									mContext.testSongPlayer.numberOfErrors,"levels_list");
						}
						
						// Time trial Mode
						if (mContext.currentGameMode == 3)
						{
							mContext.timeTrialStartTimer = false;
							mContext.timetrialSongPlayer.stopSong();
							// The timer text is removed from the game scene just as the step
							// tracker is in learn mode.
							mContext.scene.getTopLayer().removeEntity(
									mContext.timeTrialTimerText);
							// Log the number of errors when user quits.
							Flurry.logTimeTrialModeQuit(mContext.currentSongId,
									mContext.currentCategory,
									mContext.timeTrialFullTimer,mContext.timetrialSongPlayer.numberOfErrors  
									,"levels_list");
						}

						// The game menu loads first, then the category and song list scenes are
						// rebuilt and loaded, the song list being loaded last.
						mContext.gameMenuScene.loadMenuScene();

						// A fresh instance replaces the activity's reference each time this button
						// is used.
						mContext.songCategoryMenuScene = new SongCategoryMenuScene(
								mContext.mCamera, mContext.mMenuTexture,
								mContext, mContext.scene);

						mContext.songCategoryMenuScene.createScene();
						mContext.songCategoryMenuScene.loadMenuScene();

						mContext.songListMenuScene = new SongListMenuScene(
								mContext.mCamera, mContext.mMenuTexture,
								mContext, mContext.scene);

						mContext.songListMenuScene.createScene();
						mContext.songListMenuScene.loadMenuScene();

						// Same value the main menu button uses for its own destination is 1; this
						// path sets 5.
						mContext.currentScene = 5;
						// Music restarts only when it is both stopped and enabled, so it never
						// restarts a track that is already playing.
						if (!mContext.mMusic.isPlaying() && mContext.playBackgroundMusic)
						{
							// if background music is not playing and if it is
							// enabled
							mContext.mMusic.play();
						}
						break;
					default:
						break;
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};

		mainMenuTextButton = new PauseMenuTextItem(mContext.relativeWidth(30),
				mContext.relativeHeight(70), mContext.mMenuItemFont2,
				"Main menu",mContext)
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				switch (pSceneTouchEvent.getAction())
				{
					case TouchEvent.ACTION_UP:
						GamePauseMenuScene.this.back();
						mContext.hideAdmobAd();
						// Learn Mode
						if (mContext.currentGameMode == 1)
						{
							mContext.learnSong.stopSong();
							mContext.scene.getTopLayer().removeEntity(
									mContext.learnSongStepTracker);
							// Log the number of errors when user quits.
							Flurry.logLearnModeQuit(mContext.currentSongId,
									mContext.currentCategory,
									mContext.learnSong.numberOfErrors,"main_menu");
						}
						// Test Mode
						if (mContext.currentGameMode == 2)
						{
							mContext.testSongPlayer.stopSong();
							// Log the number of errors when user quits.
							Flurry.logTestModeQuit(mContext.currentSongId,
									mContext.currentCategory,
									mContext.testSongPlayer.numberOfErrors,"main_menu");
						}
						// Time trial Mode
						if (mContext.currentGameMode == 3)
						{
							mContext.timeTrialStartTimer = false;
							mContext.timetrialSongPlayer.stopSong();
							mContext.scene.getTopLayer().removeEntity(
									mContext.timeTrialTimerText);
							// Log the number of errors when user quits.
							Flurry.logTimeTrialModeQuit(mContext.currentSongId,
									mContext.currentCategory,
									mContext.timeTrialFullTimer,mContext.timetrialSongPlayer.numberOfErrors ,"main_menu");
						}
						
						// Same teardown as the levels button, but only the game menu loads and
						// currentScene becomes 1.
						mContext.gameMenuScene.loadMenuScene();
						mContext.currentScene = 1;
						if (!mContext.mMusic.isPlaying() && mContext.playBackgroundMusic)
						{
							// if background music is not playing and if it is
							// enabled
							mContext.mMusic.play();
						}
						break;
					default:
						break;
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};

		// Tile 0 shows sound on and tile 1 shows sound off; loadMenuScene sets tile 1 when sound
		// is already off.
		soundButton = new MenuImageItem(mContext.relativeWidth(74),
				 mContext.relativeHeight(20),
				mContext.soundOnTextureRegion, mContext, this)
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				switch (pSceneTouchEvent.getAction())
				{
					case TouchEvent.ACTION_UP:
						// Flips the current value. savePlayKeySoundSetting also writes the
						// activity field and the stored preference, so both stay in step.
						if (mContext.playKeySounds)
						{
							soundButton.setCurrentTileIndex(1);
							mContext.playKeySounds = false;

							savePlayKeySoundSetting(false);
							Flurry.logEvent("toggle_sound","off");
						} else
						{
							mContext.playKeySounds = true;
							savePlayKeySoundSetting(true);
							soundButton.setCurrentTileIndex(0);
							Flurry.logEvent("toggle_sound","on");
						}
					// The ACTION_UP case has no break and falls through to default's break, which
					// ends the switch.
					default:
						break;
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};

		helperKeyButton = new MenuImageItem(mContext.relativeWidth(74),
				 mContext.relativeHeight(43),
				 mContext.helperKeysOnTextureRegion, mContext, this)
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				switch (pSceneTouchEvent.getAction())
				{
					case TouchEvent.ACTION_UP:
						// Turning the keys off updates the field, the stored preference and the
						// visibility of every helper key text at once.
						if (mContext.showHelperKeys)
						{
							helperKeyButton.setCurrentTileIndex(1);
							mContext.showHelperKeys = false;
							saveShowHelperKeysSetting(false);
							showHelperKeys(false);
							Flurry.logEvent("toggle_helper_keys","off");
						} else
						{
							mContext.showHelperKeys = true;
							saveShowHelperKeysSetting(true);
							showHelperKeys(true);
							helperKeyButton.setCurrentTileIndex(0);
							Flurry.logEvent("toggle_helper_keys","on");
						}
					default:
						break;
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};
		
		// Stored on the activity rather than on this class, and rebuilt each time
		// generateMenuItems runs.
		mContext.replayStepButton = new MenuImageItem(mContext.relativeWidth(23),
				 mContext.relativeHeight(7),
				 mContext.replayButtonTextureRegion, mContext, this)
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				switch (pSceneTouchEvent.getAction())
				{
					case TouchEvent.ACTION_UP:

						// Only visible in learn mode, so learnSong is expected to exist. The
						// handler replays the step, clears the wait menu's status text, then
						// closes the pause menu.
						mContext.learnSong.replaySong();
						mContext.gameWaitMenuScene.statusMessage.setText("");
						GamePauseMenuScene.this.back();
						mContext.currentScene = 9;
						
						Flurry.logLearnModeReplayStep(mContext.currentSongId,
								mContext.currentCategory);
					default:
						break;
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};

	}

	/**
	 * Entities are drawn in the order they are added: the overlay first, then the paper, then the
	 * buttons on top.
	 */
	public void addObjectsToMenu()
	{
		getTopLayer().addEntity(blackOverlaySprite);
		getTopLayer().addEntity(linedPaper);
		getTopLayer().addEntity(resumeTextButton);
		getTopLayer().addEntity(replaySongTextButton);
		getTopLayer().addEntity(levelsListTextButton);
		getTopLayer().addEntity(mainMenuTextButton);
		getTopLayer().addEntity(soundButton);
		getTopLayer().addEntity(helperKeyButton);
		getTopLayer().addEntity(mContext.replayStepButton);
		
	}

	public void loadMenuScene()
	{

		// The parent depends on what is showing. Under the start or time trial wait menu, this
		// menu nests under that scene with modalDraw on. Under the wait menu, or anything else, it
		// replaces the game scene's child with modalDraw off.
		if (mContext.scene.getChildScene() == mContext.gameStartMenuScene)
		{
			/* Set the scene to display our menu. */
			mContext.gameStartMenuScene.setChildScene(this,
					true/* modalDraw */, true /* modalTouch */,
					true /* onTouchAreaBoundsFromChildEnabled */);
		}else if (mContext.scene.getChildScene() == mContext.gameWaitMenuScene)
		{
			/* Set the scene to display our menu. */
			mContext.scene.setChildScene(this, false/* modalDraw */,
					true /* modalTouch */,
					true /* onTouchAreaBoundsFromChildEnabled */);
		}else if (mContext.scene.getChildScene() == mContext.timeTrialWaitMenuScene)
		{
			/* Set the scene to display our menu. */
			mContext.timeTrialWaitMenuScene.setChildScene(this,
					true/* modalDraw */, true /* modalTouch */,
					true /* onTouchAreaBoundsFromChildEnabled */);
		}else
		{
			/* Set the scene to display our menu. */
			mContext.scene.setChildScene(this, false/* modalDraw */,
					true /* modalTouch */,
					true /* onTouchAreaBoundsFromChildEnabled */);
		}
		
		// At 130% of the screen, the overlay extends past every edge.
		blackOverlaySprite.setWidth(mContext.relativeWidth(130));
		blackOverlaySprite.setHeight(mContext.relativeHeight(130));
		linedPaper.setHeight(mContext.relativeHeight(105));
		linedPaper.setWidth(mContext.relativeWidth(80));

		soundButton.setHeight( mContext.relativeHeight(17));
		soundButton.setWidth(mContext.relativeWidth(11));
		
		helperKeyButton.setHeight( mContext.relativeHeight(17));
		helperKeyButton.setWidth(mContext.relativeWidth(11));

		// The paper fades from alpha 0 to 1 over 0.4 s, and the text buttons scale from half to
		// full size over 0.2 s. These modifiers are added on every call.
		linedPaper.addShapeModifier(new AlphaModifier(0.4f, 0f, 1f));
		resumeTextButton.addShapeModifier(new ScaleModifier(0.2f, 0.5f, 1f));

		replaySongTextButton.addShapeModifier(new ScaleModifier(0.2f, 0.5f, 1f));
		levelsListTextButton.addShapeModifier(new ScaleModifier(0.2f, 0.5f, 1f));
		mainMenuTextButton.addShapeModifier(new ScaleModifier(0.2f, 0.5f, 1f));
		
		mContext.replayStepButton.setHeight(mContext.relativeHeight(15));
		mContext.replayStepButton.setWidth(mContext.relativeWidth(9));	

		// Tile 1 is set only when the option is off; nothing here sets tile 0 when it is on.
		if (!mContext.playKeySounds)
			soundButton.setCurrentTileIndex(1);
		

		if (!mContext.showHelperKeys)
			helperKeyButton.setCurrentTileIndex(1);
		
		// The replay step button is only shown in learn mode
		if (mContext.currentGameMode == 1)
			mContext.replayStepButton.setVisible(true);
		else
			mContext.replayStepButton.setVisible(false);
	}

	/**
	 * Persists the sound toggle under the key "playKeySounds" in the PLAY_SONG_SETTING preferences
	 * and mirrors it on the activity field.
	 */
	public void savePlayKeySoundSetting(boolean value)
	{
		// commit writes synchronously on the calling thread.
		SharedPreferences settings = mContext.getSharedPreferences(
				ColourTunesActivity.PLAY_SONG_SETTING, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();

		mContext.playKeySounds = value;

		editor.putBoolean("playKeySounds", value);
		editor.commit();
	}

	/**
	 * Same pattern as savePlayKeySoundSetting, but for the "showHelperKeys" key and field; commit
	 * writes synchronously on the calling thread.
	 */
	public void saveShowHelperKeysSetting(boolean value)
	{
		SharedPreferences settings = mContext.getSharedPreferences(
				ColourTunesActivity.PLAY_SONG_SETTING, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();

		mContext.showHelperKeys = value;

		editor.putBoolean("showHelperKeys", value);
		editor.commit();
	}
	
	/**
	 * Sets visibility on every Text in helperKeysTexts; an empty collection leaves nothing to
	 * change.
	 */
	public void showHelperKeys(boolean value)
	{
		for(Text text : mContext.helperKeysTexts)
			text.setVisible(value);
	}
}
