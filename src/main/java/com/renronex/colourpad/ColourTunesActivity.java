/*
 * Sets up the game's engine, camera, textures, fonts, sounds and a twelve-pad play screen, then
 * drives play each frame and routes the hardware MENU and BACK keys between screens. The engine
 * calls its lifecycle methods in order. onLoadEngine sets the static context and the camera.
 * onLoadResources reads settings, opens the ratings database and loads every region, font and
 * sound. onLoadScene returns the scene field that loadMainScene fills, and onLoadComplete opens
 * the main menu. The integer codes in currentScene and currentGameMode are shared state: onKeyDown
 * reads currentScene, and gameLoop reads both.
 */
package com.renronex.colourpad;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.hardware.SensorManager;
import android.view.KeyEvent;
import android.view.View;

import com.admob.android.ads.AdView;
import com.badlogic.gdx.math.Vector2;
import com.talderix.colortunes.menu.CategoryMenuImageItem;
import com.talderix.colortunes.menu.CloseButtonMenuImageItem;
import com.talderix.colortunes.menu.LockedLevelMenuImageItem;
import com.talderix.colortunes.menu.MenuImageItem;
import com.talderix.colortunes.menu.SuccessShareMenuImageItem;
import com.talderix.colortunes.pools.GameNotePool;
import com.talderix.colortunes.pools.LockedMenuImageItemPool;
import com.talderix.colortunes.pools.MenuNotePool;
import com.talderix.colortunes.pools.RedCrossPool;
import com.talderix.colortunes.pools.SongListLevelItemPool;
import com.talderix.colortunes.pools.SpritePool;
import com.talderix.colortunes.scenes.AboutMenuScene;
import com.talderix.colortunes.scenes.GameExitMenuScene;
import com.talderix.colortunes.scenes.GameMenuScene;
import com.talderix.colortunes.scenes.GamePauseMenuScene;
import com.talderix.colortunes.scenes.GameStartMenuScene;
import com.talderix.colortunes.scenes.GameWaitMenuScene;
import com.talderix.colortunes.scenes.GoldenClefMenuScene;
import com.talderix.colortunes.scenes.LockedLevelMenuScene;
import com.talderix.colortunes.scenes.SongCategoryMenuScene;
import com.talderix.colortunes.scenes.SongLevelMenuScene;
import com.talderix.colortunes.scenes.SongListMenuScene;
import com.talderix.colortunes.scenes.TimeTrialWaitMenuScene;
import com.talderix.colortunes.sprites.GameGreenTick;
import com.talderix.colortunes.sprites.Key;
import com.talderix.colortunes.utils.Format;

import java.util.ArrayList;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * The game: twelve pads under the menus. It loads every shared texture, font, sprite and pool the
 * scenes read, runs the song players each frame and moves between screens on BACK and MENU by
 * currentScene.
 */
public class ColourTunesActivity extends BaseGameActivity implements MenuScene.IOnMenuItemClickListener {

	/**
	 * Name of the private preferences file that onLoadResources reads the sound, helper-key,
	 * tutorial and dialog flags from.
	 */
	public static final String PLAY_SONG_SETTING = "PLAY_SONG_SETTING";
	/**
	 * Static handle to the activity, assigned as the first step of onLoadEngine.
	 */
	public static ColourTunesActivity mContext;
	/**
	 * Camera size in pixels; the pad grid and relativeWidth and relativeHeight are all derived
	 * from these two values.
	 */
	public static int cameraWidth = 800;
	public static int cameraHeight = 480;

	// Engine, scenes and database
	public Camera mCamera;
	/**
	 * One 2048 by 1024 texture that is handed to every menu scene constructor; the regions loaded
	 * here get their own textures instead.
	 */
	public Texture mMenuTexture;
	/**
	 * Main scene holding the pads, assigned in loadMainScene and returned by onLoadScene, so it
	 * must be set before that return.
	 */
	public Scene scene;
	public RatingsDbAdapter mDbHelper;
	/**
	 * Physics world registered as an update handler on the main scene, so it steps once per frame.
	 */
	public PhysicsWorld mPhysicsWorld;
	public Vector2 mTempVector = new Vector2();
	public float mGravityX = 0;
	public float mGravityY = SensorManager.GRAVITY_EARTH;
	public GameMenuScene gameMenuScene;
	public AboutMenuScene aboutMenuScene;
	public GameExitMenuScene gameExitMenuScene;
	public GamePauseMenuScene gamePauseMenuScene;
	public GameWaitMenuScene gameWaitMenuScene;
	public TimeTrialWaitMenuScene timeTrialWaitMenuScene;
	public GameStartMenuScene gameStartMenuScene;
	public SongCategoryMenuScene songCategoryMenuScene;
	public SongListMenuScene songListMenuScene;
	public SongLevelMenuScene currentLevelMenuScene;
	public LockedLevelMenuScene lockedLevelMenuScene;
	public GoldenClefMenuScene goldenClefMenuScene;

	// Settings, song and progress
	public boolean playBackgroundMusic, playKeySounds, showHelperKeys, showLevelTutorial;
	/**
	 * Three flags read from the keys goldenClefDialog_0 to goldenClefDialog_2, each defaulting to
	 * false.
	 */
	public boolean[] goldenClefDialogs = new boolean[3];
	/**
	 * gameLoop sets assessSong every frame to true once the active player has stopped playing;
	 * timeTrialStartTimer decides whether the decisecond counter advances.
	 */
	public boolean playBackgroundKeys, assessSong, timeTrialStartTimer;
	/**
	 * currentScene codes used here: 1 game menu, 2 exit menu, 3 about, 4 categories, 5 song list,
	 * 6 level menu, 10 pause, 11 learn success, 12 locked level, 14 golden clef, 15 the level
	 * menu's child. currentGameMode is 1 learn, 2 test and 3 time trial.
	 */
	public int currentScene, previousScene, currentGameMode, currentCategory, currentSongId;
	public int currentTestSongId = 16;
	public int currentNumberOfGradeAs, diamondCollectorCounter, justPlayingAroundCounter, colorTunesMadnessTouches;
	/**
	 * timeTrialFullTimer counts tenths of a second, adding one for each whole 100 ms that gameLoop
	 * sees pass.
	 */
	public long timeTrialFullTimer, timeTrialCurrentHighscore;
	public Number[][][] currentSong;
	public String currentSongTitle;
	public String[] testScoreListArray;
	public TestSongPlayer testSongPlayer;
	public LearnSongPlayer learnSong;
	public TimeTrialSongPlayer timetrialSongPlayer;

	// Fonts, sounds and music
	public Font mMainMenuTitleFont, mMenuItemFont, mMenuItemFont2, mMenuItemFont3, mExitItemFont, waitItemFont;
	public Font itemFont5, itemFont5Green, itemFont5Red;
	/**
	 * Holds one Sound per entry of Format.colorSoundStrings, in that order.
	 */
	public ArrayList<Sound> keySoundsArray = new ArrayList<Sound>();
	public Music mMusic;

	// Texture regions
	private TiledTextureRegion mKeysTextureRegion, lockTextureRegion;
	private TextureRegion diamondTextureRegion, starTextureRegion, starShadowTextureRegion, markCircleTextureRegion, scoreSquareTextureRegion;
	public TextureRegion mLinedPaperTextureRegion, exitPaperTextureRegion, blackOverlayTextureRegion, listPaperTextureRegion;
	public TextureRegion levelSquareTextureRegion, diamondShadowTextureRegion, goldenClefTextureRegion;
	public TextureRegion levelLearnIconTextureRegion, levelTestIconTextureRegion, levelTimeIconTextureRegion;
	public TiledTextureRegion mNoteTextureRegion, mNote2TextureRegion, mRedCrossTextureRegion, greenTickTextureRegion;
	public TiledTextureRegion closeButtonIconTextureRegion, sharedLinksIconsTextureRegion, openFeintIconTextureRegion;
	public TiledTextureRegion facebookIconTextureRegion, twitterIconTextureRegion, gmailIconTextureRegion;
	public TiledTextureRegion soundOnTextureRegion, musicToggleTextureRegion, helperKeysOnTextureRegion;
	public TiledTextureRegion categoryApprenticeTextureRegion, categoryAmateurTextureRegion, categoryRockstarTextureRegion;
	public TiledTextureRegion levelRectangleTextureRegion, replayButtonTextureRegion, nextLevelTextureRegion, levelsButtonTextureRegion;

	// Pads, shared sprites and texts
	public ArrayList<Key> keySpritesList = new ArrayList<Key>();
	public ArrayList<Text> helperKeysTexts = new ArrayList<Text>();
	/**
	 * Queues of shapes and texts to detach; gameLoop empties both once per frame, so other code
	 * can add to them while entities are being processed.
	 */
	public ArrayList<Shape> toRemoved = new ArrayList<Shape>();
	public ArrayList<Text> toRemovedText = new ArrayList<Text>();
	public ArrayList<Text> songCategoryTitles = new ArrayList<Text>();
	public ArrayList<ChangeableText> songCategoryDiamondValues = new ArrayList<ChangeableText>();
	public ArrayList<Text> songListNumbers = new ArrayList<Text>();
	public Sprite overlaySprite, overlaySprite2, overlaySprite3, overlaySprite4;
	public Sprite notificationPaper, categoryPaper, songListPaper, levelPaper, successPaper;
	public Sprite startLearnIconSprite, startTestIconSprite, startTimeIconSprite;
	public Sprite levelLearnIconSprite, levelTestIconSprite, levelTimeIconSprite;
	public Sprite markCircleSprite, scoreSquareSprite, successDiamondSprite, successDiamondShadowSprite;
	public Text learnSuccessHeaderMessage, scoreText, gradeText, moreLevelsText;
	public ChangeableText successScoreText, testMarkText, learnSongStepTracker, timeTrialTimerText;
	public CategoryMenuImageItem categoryImage, categoryImageItem2, categoryImageItem3;
	public LockedLevelMenuImageItem categoryLock1, levelTestLock, levelTimeTrialLock;
	public CloseButtonMenuImageItem closeButtonMenuImageItem, sceneCloseButtonMenuImageItem;
	public SuccessShareMenuImageItem shareIconSprite;
	public MenuImageItem replayStepButton;
	public GameGreenTick gameGreenTick;

	// Pools
	public MenuNotePool menuNoteAPool, menuNoteBPool;
	public GameNotePool gameNoteAPool, gameNoteBPool;
	public RedCrossPool redCrossPool;
	public LockedMenuImageItemPool lockPool;
	public SongListLevelItemPool songListLevelItemPool;
	public SpritePool diamondPool, diamondShadowPool, categoryDiamondPool, songLevelDiamondPool, songLevelDiamondShadowPool, starPool, starShadowPool;

	/**
	 * Ad view taken from the layout in onSetContentView; the three ad methods below use it.
	 */
	private AdView adView;
	/**
	 * timeTrialTimerTick is the last 100 ms boundary counted, and backgroundKeyTime is the time of
	 * the last random pad flash.
	 */
	private long timeTrialTimerTick, backgroundKeyTime;

	@Override
	public Engine onLoadEngine() {
		// Assigned before the camera and engine are built, so the static handle exists from the
		// very first lifecycle step.
		mContext = this;
		mCamera = new Camera(0, 0, cameraWidth, cameraHeight);
		return new Engine(mCamera);
	}

	@Override
	protected void onSetContentView() {
		// The layout must be set before findViewById, otherwise the ad view lookup finds nothing.
		setContentView(R.layout.admob_view);
		adView = (AdView) findViewById(R.id.adView);
	}

	@Override
	public void onLoadResources() {
		// Each flag defaults to true when it has never been saved.
		SharedPreferences settings = getSharedPreferences(PLAY_SONG_SETTING, MODE_PRIVATE);
		playBackgroundMusic = settings.getBoolean("playBackgroundMusic", true);
		playKeySounds = settings.getBoolean("playKeySounds", true);
		showHelperKeys = settings.getBoolean("showHelperKeys", true);
		showLevelTutorial = settings.getBoolean("showLevelTutorial", true);
		for (int i = 0; i < goldenClefDialogs.length; i++)
			goldenClefDialogs[i] = settings.getBoolean("goldenClefDialog_" + Integer.toString(i), false);
		// open returns the adapter itself, so construction and opening chain; the database file is
		// created on its first open.
		mDbHelper = new RatingsDbAdapter(this).open();
		testScoreListArray = getResources().getStringArray(R.array.test_scores);

		// The menu texture is shared with the scenes, which load their own images into it
		mMenuTexture = new Texture(2048, 1024);
		// Each call loads one image from gfx/ into its own new texture; the keys image is cut into
		// 12 columns by 2 rows, the single images into 1 by 1.
		mKeysTextureRegion = tiled("keys", 12, 2);
		lockTextureRegion = tiled("lock", 1, 1);
		diamondTextureRegion = region("diamond");
		starTextureRegion = region("star");
		starShadowTextureRegion = region("star_shadow");
		markCircleTextureRegion = region("mark_circle");
		scoreSquareTextureRegion = region("score_square");
		mLinedPaperTextureRegion = region("lined_paper");
		exitPaperTextureRegion = region("exit_paper");
		blackOverlayTextureRegion = region("black_overlay");
		listPaperTextureRegion = region("list_paper");
		levelSquareTextureRegion = region("level_square");
		diamondShadowTextureRegion = region("diamond_shadow");
		goldenClefTextureRegion = region("golden_clef");
		levelLearnIconTextureRegion = region("icon_learn");
		levelTestIconTextureRegion = region("icon_test");
		levelTimeIconTextureRegion = region("icon_time");
		mNoteTextureRegion = tiled("note", 1, 1);
		mNote2TextureRegion = tiled("note2", 1, 1);
		mRedCrossTextureRegion = tiled("red_cross", 1, 1);
		greenTickTextureRegion = tiled("green_tick", 1, 1);
		closeButtonIconTextureRegion = tiled("close_button", 1, 1);
		sharedLinksIconsTextureRegion = tiled("share", 1, 1);
		openFeintIconTextureRegion = tiled("openfeint", 1, 1);
		facebookIconTextureRegion = tiled("facebook", 1, 1);
		twitterIconTextureRegion = tiled("twitter", 1, 1);
		gmailIconTextureRegion = tiled("gmail", 1, 1);
		// The toggle images are cut into two columns, so each toggle sprite gets two tiles.
		soundOnTextureRegion = tiled("sound_toggle", 2, 1);
		musicToggleTextureRegion = tiled("music_toggle", 2, 1);
		helperKeysOnTextureRegion = tiled("helper_keys", 2, 1);
		categoryApprenticeTextureRegion = tiled("category_apprentice", 1, 1);
		categoryAmateurTextureRegion = tiled("category_amateur", 1, 1);
		categoryRockstarTextureRegion = tiled("category_rockstar", 1, 1);
		levelRectangleTextureRegion = tiled("level_rectangle", 1, 1);
		replayButtonTextureRegion = tiled("replay_button", 1, 1);
		nextLevelTextureRegion = tiled("next_button", 1, 1);
		levelsButtonTextureRegion = tiled("levels_button", 1, 1);

		// Every font gets its own 512 by 512 texture and the bold default typeface; only the size
		// and colour differ.
		mMainMenuTitleFont = font(48, Color.rgb(20, 60, 160));
		mMenuItemFont = font(48, Color.BLACK);
		mMenuItemFont2 = font(36, Color.BLACK);
		mMenuItemFont3 = font(24, Color.BLACK);
		mExitItemFont = font(28, Color.BLACK);
		waitItemFont = font(22, Color.BLACK);
		itemFont5 = font(28, Color.rgb(20, 60, 160));
		itemFont5Green = font(28, Color.rgb(0, 120, 0));
		itemFont5Red = font(28, Color.rgb(180, 0, 0));

		// Sounds load from the mfx/ assets folder in the same order as the names list.
		for (String sound : Format.colorSoundStrings)
			keySoundsArray.add(SoundFactory.createSoundFromAsset(this, "mfx/" + sound));
		mMusic = MusicFactory.createMusicFromAsset(this, "mfx/music.mid");
		// The music loops, but it is only started in onLoadComplete when playBackgroundMusic is
		// true.
		mMusic.setLooping(true);
	}

	@Override
	public Scene onLoadScene() {
		// SceneManager is given this activity; the value returned is the scene field, which
		// loadMainScene assigns.
		new SceneManager(this).loadMain();
		return scene;
	}

	@Override
	public void onLoadComplete() {
		// The game opens on the main menu with code 1, so the first BACK runs case 1, which
		// switches to free play and stops the background pad flashes.
		gameMenuScene.loadMenuScene();
		currentScene = 1;
		if (playBackgroundMusic)
			mMusic.play();
	}

	/**
	 * Builds the pads, the shared sprites and the menus, and starts on the first apprentice song.
	 */
	public Scene loadMainScene() {
		// The scene has two layers, and the pads and their labels go on layer 0. With touch-area
		// binding on, a touch that starts on a pad keeps going to that pad.
		scene = new Scene(2);
		scene.setTouchAreaBindingEnabled(true);
		// Gravity points straight down at Earth's value, and the false argument turns off body
		// sleeping.
		mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), false);
		scene.registerUpdateHandler(mPhysicsWorld);

		// The pads fill the screen in a 4 x 3 grid, each with its note name on top
		int keyWidth = cameraWidth / 4;
		int keyHeight = cameraHeight / 3;
		String[] helperKeys = getResources().getStringArray(R.array.helper_keys);
		// Positions 0 to 11 each become one touchable pad; helper_keys must hold at least twelve
		// entries, or the lookup throws.
		for (int position = 0; position < 12; position++) {
			Key key = new Key(Format.calculateKeyPx(position, keyWidth), Format.calculateKeyPy(position, keyHeight),
					mKeysTextureRegion, keyWidth, keyHeight, position, this, scene);
			scene.registerTouchArea(key);
			scene.getLayer(0).addEntity(key);
			keySpritesList.add(key);
			// The label sits 10 pixels inside the pad's top-left corner and starts visible only if
			// showHelperKeys is true.
			Text helperKey = new Text(key.pX + 10, key.pY + 10, mMenuItemFont3, helperKeys[position]);
			helperKey.setVisible(showHelperKeys);
			helperKeysTexts.add(helperKey);
			scene.getLayer(0).addEntity(helperKey);
		}

		// Menu and game notes each come in two pools, one built on the note image and one on
		// note2.
		menuNoteAPool = new MenuNotePool(this, mNoteTextureRegion);
		menuNoteBPool = new MenuNotePool(this, mNote2TextureRegion);
		gameNoteAPool = new GameNotePool(this, mNoteTextureRegion);
		gameNoteBPool = new GameNotePool(this, mNote2TextureRegion);
		redCrossPool = new RedCrossPool(this, mRedCrossTextureRegion);
		lockPool = new LockedMenuImageItemPool(this, lockTextureRegion);
		songListLevelItemPool = new SongListLevelItemPool(this, levelSquareTextureRegion);
		diamondPool = new SpritePool(this, diamondTextureRegion);
		diamondShadowPool = new SpritePool(this, diamondShadowTextureRegion);
		// Category and level diamonds use separate pools built on the same diamond region, so
		// sprites taken from one pool never come from another.
		categoryDiamondPool = new SpritePool(this, diamondTextureRegion);
		songLevelDiamondPool = new SpritePool(this, diamondTextureRegion);
		songLevelDiamondShadowPool = new SpritePool(this, diamondShadowTextureRegion);
		starPool = new SpritePool(this, starTextureRegion);
		starShadowPool = new SpritePool(this, starShadowTextureRegion);

		// Each overlay starts at -20 percent of the camera, which is (-160, -96) at 800 by 480.
		overlaySprite = new Sprite(relativeWidth(-20), relativeHeight(-20), blackOverlayTextureRegion);
		overlaySprite2 = new Sprite(relativeWidth(-20), relativeHeight(-20), blackOverlayTextureRegion);
		overlaySprite3 = new Sprite(relativeWidth(-20), relativeHeight(-20), blackOverlayTextureRegion);
		overlaySprite4 = new Sprite(relativeWidth(-20), relativeHeight(-20), blackOverlayTextureRegion);
		// Positions are percentages of the camera; for example relativeWidth(29) = 232 and
		// relativeHeight(2) = 9.6 pixels.
		notificationPaper = new Sprite(relativeWidth(29), relativeHeight(2), exitPaperTextureRegion);
		categoryPaper = new Sprite(relativeWidth(2.5f), relativeHeight(2.5f), listPaperTextureRegion);
		songListPaper = new Sprite(relativeWidth(2.5f), relativeHeight(2.5f), listPaperTextureRegion);
		levelPaper = new Sprite(relativeWidth(10), relativeHeight(2), exitPaperTextureRegion);
		successPaper = new Sprite(relativeWidth(12.5f), relativeHeight(7.5f), mLinedPaperTextureRegion);
		startLearnIconSprite = new Sprite(relativeWidth(44.5f), relativeHeight(8), levelLearnIconTextureRegion);
		startTestIconSprite = new Sprite(relativeWidth(44.5f), relativeHeight(8), levelTestIconTextureRegion);
		startTimeIconSprite = new Sprite(relativeWidth(44.5f), relativeHeight(8), levelTimeIconTextureRegion);
		levelLearnIconSprite = new Sprite(relativeWidth(16), relativeHeight(25), levelLearnIconTextureRegion);
		levelTestIconSprite = new Sprite(relativeWidth(16), relativeHeight(50), levelTestIconTextureRegion);
		levelTimeIconSprite = new Sprite(relativeWidth(16), relativeHeight(75), levelTimeIconTextureRegion);
		markCircleSprite = new Sprite(relativeWidth(32), relativeHeight(49), markCircleTextureRegion);
		scoreSquareSprite = new Sprite(relativeWidth(35), relativeHeight(45), scoreSquareTextureRegion);
		successDiamondSprite = new Sprite(relativeWidth(72), relativeHeight(47), diamondTextureRegion);
		successDiamondShadowSprite = new Sprite(relativeWidth(72), relativeHeight(47), diamondShadowTextureRegion);
		learnSuccessHeaderMessage = new Text(relativeWidth(16), relativeHeight(10), itemFont5Green, "   Well done! Song learned.");
		scoreText = new Text(relativeWidth(17), relativeHeight(50), mExitItemFont, "Score:");
		gradeText = new Text(relativeWidth(17), relativeHeight(50), mExitItemFont, "Grade:");
		// relativeWidth(172) is 1376 pixels, so this text starts outside the 800-pixel-wide
		// camera.
		moreLevelsText = new Text(relativeWidth(172), relativeHeight(45), mMenuItemFont3, "More levels\ncoming soon!");
		// The initial texts set how many characters these can show later
		successScoreText = new ChangeableText(relativeWidth(37.5f), relativeHeight(48), mExitItemFont, "   ");
		testMarkText = new ChangeableText(relativeWidth(34.5f), relativeHeight(52), mExitItemFont, "   ");
		categoryLock1 = new LockedLevelMenuImageItem(relativeWidth(92.5f), relativeHeight(32), lockTextureRegion, this);
		levelTestLock = new LockedLevelMenuImageItem(relativeWidth(58), relativeHeight(47), lockTextureRegion, this, 1);
		levelTimeTrialLock = new LockedLevelMenuImageItem(relativeWidth(58), relativeHeight(72), lockTextureRegion, this, 2);
		closeButtonMenuImageItem = new CloseButtonMenuImageItem(relativeWidth(83), relativeHeight(3), closeButtonIconTextureRegion, this);
		sceneCloseButtonMenuImageItem = new CloseButtonMenuImageItem(relativeWidth(64), relativeHeight(2), closeButtonIconTextureRegion, this);
		shareIconSprite = new SuccessShareMenuImageItem(relativeWidth(72), relativeHeight(22), sharedLinksIconsTextureRegion, this);

		// The players start on the first apprentice song, so a pad can ask for its key at once
		currentSong = Songs.getSong(currentSongId);
		currentSongTitle = getResources().getStringArray(R.array.apprentice_song_list)[currentSongId];
		testSongPlayer = new TestSongPlayer(this);
		learnSong = new LearnSongPlayer(this);
		timetrialSongPlayer = new TimeTrialSongPlayer(this);

		// Items register themselves with these scenes while they are built, so each is assigned first
		gameMenuScene = new GameMenuScene(mCamera, mMenuTexture, this, scene);
		gameMenuScene.createScene();
		aboutMenuScene = new AboutMenuScene(mCamera, mMenuTexture, this, scene);
		aboutMenuScene.createScene();
		gameExitMenuScene = new GameExitMenuScene(mCamera, mMenuTexture, this, scene);
		gameExitMenuScene.createScene();
		gamePauseMenuScene = new GamePauseMenuScene(mCamera, mMenuTexture, this, scene);
		gamePauseMenuScene.createScene();
		gameWaitMenuScene = new GameWaitMenuScene(mCamera, mMenuTexture, this, scene);
		gameWaitMenuScene.createScene();
		timeTrialWaitMenuScene = new TimeTrialWaitMenuScene(mCamera, mMenuTexture, this, scene);
		timeTrialWaitMenuScene.createScene();

		// The handler passes wall-clock milliseconds to gameLoop rather than pSecondsElapsed, so
		// song timing follows real time.
		scene.registerUpdateHandler(new IUpdateHandler() {
			public void onUpdate(float pSecondsElapsed) {
				gameLoop(System.currentTimeMillis());
			}

			public void reset() {
			}
		});
		return scene;
	}

	/**
	 * One frame: plays the current mode's song unless paused, times the time trial in tenths of a
	 * second, detaches what flew off screen and lights pads behind the menus.
	 */
	public void gameLoop(long now) {
		// Code 10 is the pause menu, so no player advances while it is open.
		if (currentScene != 10) {
			// With any other mode, including 0, no player runs and assessSong keeps its last
			// value.
			if (currentGameMode == 1) {
				learnSong.playSongHandler(now);
				assessSong = !learnSong.gSongPlaying;
			} else if (currentGameMode == 2) {
				testSongPlayer.playSongHandler(now);
				assessSong = !testSongPlayer.gSongPlaying;
			} else if (currentGameMode == 3) {
				timetrialSongPlayer.playSongHandler(now);
				assessSong = !timetrialSongPlayer.gSongPlaying;
			}
		}
		// Counts whole 100 ms steps and carries the rest: with the tick at 1000 and now at 1350,
		// it adds 3 and the tick becomes 1300. While the timer is off, the tick follows now, so
		// the stopped time is never counted. timeTrialTimerText must be set before the flag turns
		// true.
		if (timeTrialStartTimer) {
			for (; now - timeTrialTimerTick >= 100; timeTrialTimerTick += 100)
				timeTrialFullTimer++;
			timeTrialTimerText.setText(Format.formatDeciseconds(timeTrialFullTimer));
		} else {
			timeTrialTimerTick = now;
		}
		// A queued shape may sit in any of three parents, so it is removed from each; the song
		// list scene is skipped until it exists.
		for (Shape shape : toRemoved) {
			scene.getTopLayer().removeEntity(shape);
			gameMenuScene.getTopLayer().removeEntity(shape);
			if (songListMenuScene != null)
				songListMenuScene.getTopLayer().removeEntity(shape);
		}
		toRemoved.clear();
		for (Text text : toRemovedText)
			scene.getTopLayer().removeEntity(text);
		toRemovedText.clear();
		// About every 600 ms at most, one randomly chosen pad lights up behind the menus.
		if (playBackgroundKeys && now > backgroundKeyTime + 600) {
			backgroundKeyTime = now;
			keySpritesList.get(Format.randomInt(keySpritesList.size())).remoteLightKey();
		}
	}

	/**
	 * Opens the success screen of the mode just completed.
	 */
	public void gameModeCompleted() {
		// Any mode other than 1 or 2 falls through to the time-trial player.
		if (currentGameMode == 1)
			learnSong.loadSceneAfterLevelCompletion();
		else if (currentGameMode == 2)
			testSongPlayer.loadSceneAfterLevelCompletion();
		else
			timetrialSongPlayer.loadSceneAfterLevelCompletion();
	}

	/**
	 * BACK closes the open screen back to the one that opened it; MENU opens the menu in free play
	 * and the pause menu in play.
	 */
	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
		// MENU is always consumed; it only acts in free play (0) and in the play scenes 7, 8, 9
		// and 13.
		if (pKeyCode == KeyEvent.KEYCODE_MENU) {
			if (currentScene == 0)
				loadGameMenu();
			else if (currentScene == 7 || currentScene == 8 || currentScene == 9 || currentScene == 13)
				loadPauseMenu();
			return true;
		}
		// Keys other than MENU and BACK go to the base activity.
		if (pKeyCode != KeyEvent.KEYCODE_BACK)
			return super.onKeyDown(pKeyCode, pEvent);
		// BACK always returns true, so a code with no case here does nothing.
		switch (currentScene) {
			case 0:
				loadGameMenu();
				break;
			case 1:
				gameMenuScene.back();
				playBackgroundKeys = false;
				currentScene = 0;
				break;
			// The exit and locked-level screens go back to whichever code was stored in
			// previousScene.
			case 2:
				gameExitMenuScene.back();
				currentScene = previousScene;
				break;
			case 3:
				aboutMenuScene.back();
				currentScene = 1;
				break;
			case 4:
				songCategoryMenuScene.back();
				currentScene = 1;
				break;
			case 5:
				songListMenuScene.back();
				currentScene = 4;
				break;
			case 6:
				currentLevelMenuScene.back();
				currentScene = 5;
				break;
			// currentScene is not changed here; returnToPreviousScreen handles the return for 7
			// and 11.
			case 7:
			case 11:
				gameStartMenuScene.returnToPreviousScreen();
				break;
			case 8:
			case 9:
			case 13:
				loadPauseMenu();
				break;
			case 10:
				gamePauseMenuScene.back();
				currentScene = 9;
				break;
			case 12:
				lockedLevelMenuScene.back();
				currentScene = previousScene;
				break;
			case 14:
				goldenClefMenuScene.back();
				currentScene = 11;
				break;
			// Code 15 is a scene opened as a child of the current level menu, and closing it
			// returns to the level menu (6).
			case 15:
				currentLevelMenuScene.getChildScene().back();
				currentScene = 6;
				break;
		}
		return true;
	}

	private void loadGameMenu() {
		gameMenuScene.loadMenuScene();
		currentScene = 1;
	}

	private void loadPauseMenu() {
		gamePauseMenuScene.loadMenuScene();
		currentScene = 10;
	}

	/**
	 * Asks the ad view for a new ad without changing its visibility.
	 */
	public void loadAdmobAd() {
		adView.requestFreshAd();
	}

	public void showAdmobAd() {
		adView.setVisibility(View.VISIBLE);
	}

	public void hideAdmobAd() {
		adView.setVisibility(View.GONE);
	}

	/**
	 * Converts a percentage of the camera width to pixels: relativeWidth(50) = 400 and
	 * relativeWidth(-20) = -160.
	 */
	public float relativeWidth(float percent) {
		return cameraWidth * percent / 100f;
	}

	public float relativeHeight(float percent) {
		return cameraHeight * percent / 100f;
	}

	/**
	 * A 512 by 512 texture is enough for any single image loaded from gfx/ at the origin.
	 */
	private TextureRegion region(String name) {
		return TextureRegionFactory.createFromAsset(new Texture(512, 512), this, "gfx/" + name + ".png", 0, 0);
	}

	/**
	 * Tiled images get a 1024 by 512 texture, wide enough for the 12-column keys strip.
	 */
	private TiledTextureRegion tiled(String name, int columns, int rows) {
		return TextureRegionFactory.createTiledFromAsset(new Texture(1024, 512), this, "gfx/" + name + ".png", 0, 0, columns, rows);
	}

	/**
	 * The true argument turns on antialiasing for the font.
	 */
	private Font font(float size, int color) {
		return new Font(new Texture(512, 512), Typeface.create(Typeface.DEFAULT, Typeface.BOLD), size, true, color);
	}
}
