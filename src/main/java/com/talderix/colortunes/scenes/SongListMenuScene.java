/*
 * Builds a child menu that lists one category's songs as a grid of level squares. Each square has
 * a number label and three diamond slots, and locked songs also get a lock image. The constructor
 * reads per-song scores from the database into two 15-slot arrays indexed by song id. createScene
 * then generates the items from pools shared on the activity and attaches them to the top layer.
 * loadMenuScene shows and sizes everything, and back returns the pooled sprites.
 */
package com.talderix.colortunes.scenes;

import android.database.Cursor;

import com.renronex.colourpad.ColourTunesActivity;
import com.renronex.colourpad.Songs;
import com.talderix.colortunes.menu.LockedLevelMenuImageItem;
import com.talderix.colortunes.menu.SongListLevelItem;

import java.util.ArrayList;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.entity.shape.modifier.ColorModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class SongListMenuScene extends MenuScene implements ColourTunesMenuScene {

	/* Textures */
	Texture texture;

	private TextureRegion levelSquareTextureRegion;
	private TextureRegion blackOverlayTextureRegion;
	private TextureRegion listPaperTextureRegion;

	/* Sprites */
	private Sprite levelSquare2;
	private RectangularShape listPaper;
	private RectangularShape blackOverlaySprite;
	private Sprite levelSquare;

	ColourTunesActivity mContext;
	Scene scene;
	private Text quitMessage;

	/* Text for level item numbers */
	private ArrayList<Text> songListItemNumbers;

	public int currentCategory;
	private String[] songsListArray;
	/* The arrays that keep track of the song list menu items */
	private Integer[] songListDiamondsArray;
	/**
	 * Holds 1 where the song's test score is between 1 and 3, otherwise 0 or null;
	 * checkIfLevelPassed reads the previous song's slot to decide whether a song is unlocked.
	 */
	private Integer[] songListTestPassedArray;
	/**
	 * One list of exactly three diamond sprites per generated song, in song order.
	 */
	private ArrayList<ArrayList<Sprite>> songListDiamonds;
	private ArrayList<Integer> songListDiamondValues;

	public ArrayList<Sprite> poolDiamondSprites;

	/* Cursor for song list query */
	private Cursor songCursor;

	private ArrayList<SongListLevelItem> songListItems;

	/**
	 * Holds lock images only for locked songs, so its indices do not line up with songListItems.
	 */
	private ArrayList<LockedLevelMenuImageItem> levelLockItems;

	public SongListMenuScene(final Camera pCamera, final Texture texture,
			ColourTunesActivity colourTunesActivity, Scene scene)
			throws IllegalArgumentException {
		super(pCamera);

		this.texture = texture;
		this.mContext = colourTunesActivity;
		this.scene = scene;
		this.loadTextures();

		this.levelLockItems = new ArrayList<LockedLevelMenuImageItem>();
		this.songListItems = new ArrayList<SongListLevelItem>();
		this.songListItemNumbers = new ArrayList<Text>();

		this.songListDiamonds = new ArrayList<ArrayList<Sprite>>();
		songListDiamondValues = new ArrayList<Integer>(15);
		this.songListDiamondsArray = new Integer[15];
		this.songListTestPassedArray = new Integer[15];

		poolDiamondSprites = new ArrayList<Sprite>();
		// Must run after the two Integer arrays above are allocated, because it writes into them
		// by song id; song ids therefore have to lie in 0..14.
		this.getRatingValues();
	}

	public void loadTextures() {
		this.listPaperTextureRegion = mContext.listPaperTextureRegion;
		this.levelSquareTextureRegion = mContext.levelSquareTextureRegion;
		this.blackOverlayTextureRegion = mContext.blackOverlayTextureRegion;
	}

	@Override
	public void createScene() {
		// Items must be generated first, because addObjectsToMenu only attaches what the lists
		// already hold.
		this.generateMenuItems();
		this.addObjectsToMenu();
		/*
		 * This is so that the background isn't reset. By default, the
		 * getBackground() will return a null value, thus when we return to the
		 * MenuScene from a ChildScene, we will get a black background
		 * everytime.
		 */
		this.setBackgroundEnabled(false);
		/* We want all menu items to be touchable. */
		this.setOnMenuItemClickListener(mContext);
		/* We want to enable processing of touchEvents. */
		this.setTouchAreaBindingEnabled(true);

		this.setOnAreaTouchListener(this);
		this.setOnSceneTouchListener(this);
	}

	@Override
	public void generateMenuItems() {
		this.blackOverlaySprite = mContext.overlaySprite2;
		this.listPaper = mContext.songListPaper;

		this.generateLevelMenuItems();
	}

	@Override
	public void addObjectsToMenu() {
		this.getTopLayer().addEntity(blackOverlaySprite);
		this.getTopLayer().addEntity(listPaper);

		this.addLevelItemsToMenu();

	}

	@Override
	public void loadMenuScene() {

		if (mContext.scene.hasChildScene()) {
			mContext.songCategoryMenuScene.setChildScene(this, false, false,
					true);
		} else
			mContext.songCategoryMenuScene.setChildScene(this, false, false,
					true);
		// The overlay gets larger relative units (130) than the list paper (95), so the paper sits
		// inside the darkened area.
		listPaper.setHeight(mContext.relativeHeight(95));
		listPaper.setWidth(mContext.relativeWidth(95));
		blackOverlaySprite.setWidth(mContext.relativeWidth(130));
		blackOverlaySprite.setHeight(mContext.relativeHeight(130));
		this.loadLevelItemScene();
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {

		// Returning false reports scene touches as not handled here; menu items are reached
		// through the area touch binding enabled in createScene.
		return false;
	}

	public void generateLevelMenuItems() {

		/* Generate the song items for the list menu */
		this.songsListArray = Songs.getCategorySongListArray();
		SongListLevelItem levelSquare;

		Text levelSquareNumber;

		int songId = 0;
		int length = songsListArray.length;
		/*
		 * A level is locked unless the test of the previous song has been
		 * passed.
		 */
		// 0 if level locked
		Integer levelPassed;
		// Each pass builds one song's square, number label and diamond row and appends them to
		// parallel lists, so index i in each list belongs to song i.
		while (songId < length) {
			// The lock state comes from the previous song's test result, and song 0 is always
			// unlocked.
			levelPassed = checkIfLevelPassed(songId);

			// For a locked song this also adds a lock image to levelLockItems, and the square is
			// then unregistered as a touch area so it cannot be clicked.
			levelSquare = this.generateLevelItem(songId, levelPassed);
			/* Locked levels can't be touched */
			if (levelPassed == 0)
				this.unregisterTouchArea(levelSquare);

			levelSquare.setSongTitle(songsListArray[songId]);
			levelSquareNumber = this.generateLevelItemNumber(songId);

			/* Generate the diamond sprites arraylist for the level item */
			ArrayList<Sprite> levelDiamondSprites = this
					.generateLevelDiamondSpriteArrayList(songId);

			songListDiamonds.add(levelDiamondSprites);

			songListItems.add(levelSquare);
			songListItemNumbers.add(levelSquareNumber);

			songId++;
		}
	}

	/**
	 * Lock images are added after the squares so they are drawn over them, and diamonds and
	 * numbers likewise sit above the squares.
	 */
	public void addLevelItemsToMenu() {
		for (SongListLevelItem levelSquare : songListItems) {
			this.getTopLayer().addEntity(levelSquare);
		}

		for (Text levelSquareNumber : songListItemNumbers) {
			this.getTopLayer().addEntity(levelSquareNumber);
		}

		for (ArrayList<Sprite> diamonds : songListDiamonds) {
			for (Sprite diamond : diamonds) {
				this.getTopLayer().addEntity(diamond);
			}
		}
		for (LockedLevelMenuImageItem lockImage : levelLockItems) {
			this.getTopLayer().addEntity(lockImage);
		}
	}

	public void loadLevelItemScene() {
		for (SongListLevelItem levelSquare : songListItems) {

			// Maps the song id to one of twelve colours; ids 12 to 14 reuse colours 0 to 2, so
			// song 13 gets colour 1.
			int k = levelSquare.songId;

			if (k > 11) {
				k = k - 12;
			}

			Integer levelPassed = checkIfLevelPassed(levelSquare.songId);

			// Only unlocked squares get the colour animation, and locked ones keep their pooled
			// appearance.
			if (levelPassed == 1) {
				levelSquare.addShapeModifier(getColorModifier(k));
			}

			levelSquare.setWidth(mContext.relativeWidth(12));
			// The height uses relativeWidth as well, so squares stay square on any screen aspect
			// ratio.
			levelSquare.setHeight(mContext.relativeWidth(12));
		}

		for (ArrayList<Sprite> diamonds : songListDiamonds) {
			for (Sprite diamond : diamonds) {
				diamond.setWidth(mContext.relativeWidth(3.4f));
				diamond.setHeight(mContext.relativeWidth(3f));
			}
		}
		for (LockedLevelMenuImageItem lockImage : this.levelLockItems) {
			lockImage.setHeight(mContext.relativeHeight(14));
			lockImage.setWidth(mContext.relativeWidth(7));
		}

	}

	public Text generateLevelItemNumber(int songId) {
		float x;
		Text levelSquareNumber;
		// Once the activity has cached 15 labels, the one at songId is reused; this relies on an
		// earlier build having appended them in song order.
		if (this.mContext.songListNumbers.size() == 15) {
			levelSquareNumber = this.mContext.songListNumbers.get(songId);
		} else {
			int songListCount = 0;
			// Ids 0–4 fill row one, 5–9 row two (offset 30) and 10 and above row three (offset
			// 60). For example, songId 2 gives relativeWidth(3*19 - 2*2.8) = relativeWidth(51.4).
			x = mContext.relativeWidth((songId + 1) * 19 - ((songId) * 2.8f));
			if (((songId) > 4) && ((songId) < 10)) {
				songListCount = 30;
				x = mContext.relativeWidth((songId + 1 - 5) * 19
						- ((songId - 5) * 2.8f));
				if (((songId + 1) == 10)) {
					// Id 9 is placed separately: 16.4*5 gives relativeWidth(82).
					x = mContext.relativeWidth(16.4f * (songId + 1 - 5));
				}
			}

			else if (((songId) > 9) && ((songId) < 13)) {
				songListCount = 60;
				// For example, songId 11 gives relativeWidth(17.8*2 - 1.6*1) = relativeWidth(34).
				x = mContext.relativeWidth(17.8f * (songId + 1 - 10)
						- (1.6f * (songId - 10)));
			} else if (((songId) > 12)) {
				songListCount = 60;
				// For example, songId 13 gives relativeWidth(4*19 - 3.3*3) = relativeWidth(66.1).
				x = mContext.relativeWidth((songId + 1 - 10) * 19
						- (3.3f * (songId - 10)));
			}
			// Labels 1 to 9 (ids 0–8) use mMenuItemFont2 at row offset 12; two-digit labels use
			// mMenuItemFont3 one unit lower.
			if (((songId) < 9))
				levelSquareNumber = new Text(x, mContext.relativeHeight(12
						+ songListCount), mContext.mMenuItemFont2,
						Integer.toString(songId + 1));
			else
				levelSquareNumber = new Text(x, mContext.relativeHeight(13
						+ songListCount), mContext.mMenuItemFont3,
						Integer.toString(songId + 1));

			this.mContext.songListNumbers.add(levelSquareNumber);
		}
		return levelSquareNumber;
	}

	public SongListLevelItem generateLevelItem(int songId, int levelPassed) {
		float x;
		int songListCount = 0;
		// The grid has five columns 16 units apart. For example, songId 7 lands in row two at x =
		// relativeWidth(48) and y = relativeHeight(38).
		x = mContext.relativeWidth(16 * (songId + 1));

		if (((songId) > 4) && ((songId) < 10)) {
			songListCount = 30;
			x = mContext.relativeWidth(16 * (songId + 1 - 5));
		} else if (((songId) > 9)) {
			songListCount = 60;
			x = mContext.relativeWidth(16 * (songId + 1 - 10));
		}

		SongListLevelItem levelSquare = mContext.songListLevelItemPool
				.getSpriteFromPool(x, mContext.relativeHeight(8
						+ songListCount), this, songId);

		/*
		 * If the level is locked, generate a lock picture on top
		 */
		if (levelPassed == 0) {
			// The lock is placed 2.4 width units right of the square's left edge and 3.5 height
			// units below its top.
			LockedLevelMenuImageItem lockedLevelImageItem = mContext.lockPool
					.getSpriteFromPool(
							x + mContext.relativeWidth(2.4f), mContext
									.relativeHeight(11
											+ 0.5f
											+ songListCount), this);
			levelLockItems.add(lockedLevelImageItem);
		}

		return levelSquare;

	}

	public ArrayList<Sprite> generateLevelDiamondSpriteArrayList(int songId) {

		ArrayList<Sprite> diamondArrayList = new ArrayList<Sprite>();

		float x;
		int songListCount = 0;
		x = mContext.relativeWidth(16 * (songId + 1));

		if (((songId) > 4) && ((songId) < 10)) {
			songListCount = 30;
			x = mContext.relativeWidth(16 * (songId + 1 - 5));
		} else if (((songId) > 9)) {
			songListCount = 60;
			x = mContext.relativeWidth(16 * (songId + 1 - 10));
		}

		Integer numberOfDiamonds = null;
		/*
		 * Find how many diamonds need to be placed for this level item
		 */

		numberOfDiamonds = this.songListDiamondsArray[songId];

		// A null slot means the song had no database row, so all three slots get shadows.
		if (numberOfDiamonds == null) {
			numberOfDiamonds = 0;
		}

		// The three slots sit 3.5 units apart starting 1 unit in, 22 height units below the
		// square. With two earned diamonds, slots 0 and 1 come from diamondPool and slot 2 from
		// diamondShadowPool.
		for (int i = 0; i <= 2; i++) {
			float sx = x + mContext.relativeWidth(1 + 3.5f * i);
			float sy = mContext.relativeHeight(30 + songListCount);
			Sprite diamondSprite;
			/*
			 * Until we have run out of earned diamonds, take sprites from the
			 * diamond pool. Afterwards, use the diamond shadow pool.
			 */
			if (numberOfDiamonds > 0) {
				numberOfDiamonds--;
				diamondSprite = mContext.diamondPool
						.getSpriteFromPool(sx, sy);
			} else {
				diamondSprite = mContext.diamondShadowPool.getSpriteFromPool(
						sx, sy);
			}
			diamondArrayList.add(diamondSprite);
		}
		return diamondArrayList;
	}

	public void getRatingValues() {

		// Each row adds one diamond for learn_score above 2, one for test_score equal to 1 and one
		// for time_score equal to 1. For example, learn 3, test 2, time 1 gives 2 diamonds and
		// marks the test passed.
		songCursor = mContext.mDbHelper
				.fetchSongsByCategoryId(mContext.currentCategory);
		// The do-while reads the current row before its first moveToNext, so the cursor must
		// already sit on its first row; an empty cursor skips the loop.
		if (songCursor.getCount() > 0) {
			do {
				int numberOfDiamonds = 0;
				int testPassed = 0;
				Integer songId = songCursor.getInt(songCursor
						.getColumnIndex("sid"));
				Integer learnScoreValue = songCursor.getInt(songCursor
						.getColumnIndex("learn_score"));
				if (learnScoreValue > 2)
					numberOfDiamonds++;
				Integer testScoreValue = songCursor.getInt(songCursor
						.getColumnIndex("test_score"));
				if (testScoreValue == 1)
					numberOfDiamonds++;
				if (testScoreValue <= 3 && testScoreValue > 0) {
					testPassed = 1;
					// unlock this level
				}

				Integer timeScoreValue = songCursor.getInt(songCursor
						.getColumnIndex("time_score"));
				if (timeScoreValue == 1)
					numberOfDiamonds++;
				this.songListDiamondsArray[songId] = numberOfDiamonds;
				this.songListTestPassedArray[songId] = testPassed;

			} while (songCursor.moveToNext());

		}
		songCursor.close();
	}

	@Override
	public void back() {
		super.back();
		// Returns all squares, locks and diamonds to the shared pools so a later
		// generateLevelMenuItems can take them again.
		this.recyclePoolItems();
		try {
			this.finalize();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * The ColorModifier arguments are duration, then from and to values for red, green and blue. k
	 * from 0 to 11 picks a colour, and any other k keeps the default built first.
	 */
	public ColorModifier getColorModifier(int k) {

		ColorModifier colorModifier;
		colorModifier = new ColorModifier(0.5F, 1.0F, 0, 1, 0.7F, 0.0F, 0.0F);
		if ((k) == 0)
			colorModifier = new ColorModifier(3.5F, 1.0F, 0.3F, 1.0F, 0.3F,
					1.0F, 0.9F);
		if ((k) == 1)
			colorModifier = new ColorModifier(3.5F, 1.0F, 0.0F, 1.0F, 0.7F,
					1.0F, 1.0F);
		if ((k) == 2)
			colorModifier = new ColorModifier(3.5F, 1.0F, 0.0F, 1.0F, 1.0F,
					1.0F, 1.0F);
		if ((k) == 3)
			colorModifier = new ColorModifier(0.5F, 1.0F, 0.0F, 1.0F, 1.0F,
					1.0F, 0.4F);
		if ((k) == 4)
			colorModifier = new ColorModifier(0.5F, 1.0F, 0.0F, 1.0F, 0.7F,
					1.0F, 0.0F);
		if ((k) == 5)
			colorModifier = new ColorModifier(0.5F, 1.0F, 1.0F, 1.0F, 1.0F,
					1.0F, 0.0F);
		if ((k) == 6)
			colorModifier = new ColorModifier(0.5F, 1.0F, 1.0F, 1.0F, 0.7F,
					1.0F, 0.0F);
		if ((k) == 7)
			colorModifier = new ColorModifier(0.5F, 1.0F, 1.0F, 1.0F, 0.4F,
					1.0F, 0.0F);
		if ((k) == 8)
			colorModifier = new ColorModifier(0.5F, 1.0F, 0.9F, 1.0F, 0, 1,
					0.0F);
		if ((k) == 9)
			colorModifier = new ColorModifier(0.5F, 1.0F, 1.0F, 1.0F, 0.3F,
					1.0F, 0.9F);
		if ((k) == 10)
			colorModifier = new ColorModifier(0.5F, 1.0F, 0.6F, 1.0F, 0.4F,
					1.0F, 1.0F);
		if ((k) == 11)
			colorModifier = new ColorModifier(0.5F, 1.0F, 0.6F, 1.0F, 0.6F,
					1.0F, 0.8F);
		return colorModifier;
	}

	/**
	 * For example, song 3 is unlocked only when songListTestPassedArray[2] is 1; a null slot
	 * counts as locked.
	 */
	public Integer checkIfLevelPassed(Integer songId) {
		Integer levelPassed = 0;
		if (songId != 0) {
			levelPassed = this.songListTestPassedArray[songId - 1];
			if (levelPassed == null)
				levelPassed = 0;
		} else
			levelPassed = 1;

		return levelPassed;
	}

	/**
	 * Recycles every item currently taken from each of the four activity pools, not only those
	 * this scene added.
	 */
	public void recyclePoolItems() {
		mContext.diamondPool.recycleAllUnrecycledItems();
		mContext.diamondShadowPool.recycleAllUnrecycledItems();
		mContext.songListLevelItemPool.recycleAllUnrecycledItems();
		mContext.lockPool.recycleAllUnrecycledItems();
	}
}
