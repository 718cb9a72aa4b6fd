/*
 * Builds and runs the song category menu: three category images, their titles, diamond tallies,
 * golden clefs and lock overlays, drawn over a lined paper background and scrolled sideways by
 * dragging. Entities are created once and cached on the activity, so later instances reuse them
 * and only rebind them to this scene and its scroll list. The constructor reads per-category
 * diamond counts from the song database. createScene then runs generateMenuItems before
 * addObjectsToMenu so the lists exist, and loadMenuScene re-reads counts, attaches the scene and
 * sizes everything. Every shape that should scroll is gathered into categoryMenuImageItems, which
 * the touch handler shifts as one.
 */
package com.talderix.colortunes.scenes;

import android.database.Cursor;

import com.renronex.colourpad.ColourTunesActivity;
import com.talderix.colortunes.menu.CategoryMenuImageItem;
import com.talderix.colortunes.menu.LockedLevelMenuImageItem;
import com.talderix.colortunes.menu.SongListLevelItem;
import com.openfeint.api.R;

import java.util.ArrayList;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.shape.modifier.AlphaModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class SongCategoryMenuScene extends MenuScene implements ColourTunesMenuScene {

	
	/**
	 * generateMenuItems declares a local array of the same name loaded from resources, which hides
	 * this field there.
	 */
	public static String[] categoryTitles = { "Apprentice" }; 
	
	private TextureRegion mLinedPaperTextureRegion;
	private RectangularShape blackOverlaySprite;
	private TextureRegion blackOverlayTextureRegion;
	private int itemMoved;
    private Sprite linedPaper;
	
	public CategoryMenuImageItem apprenticeImageItem;
	public CategoryMenuImageItem amateurImageItem;
	public CategoryMenuImageItem rockstarImageItem;
	public CategoryMenuImageItem yesImageItem4;
	
 
	Texture texture;
	
	ColourTunesActivity mContext;
	Scene scene;
	private Text moreLevelsText;
	
	/**
	 * Last drag X sample; null means no drag is in progress, which ACTION_MOVE treats as a fresh
	 * start.
	 */
	private Float scrollPositionX;
	private Float scrollPositionY;
	
	/**
	 * Every shape that moves together when the menu scrolls; the touch handler adds the drag delta
	 * to each entry's X.
	 */
	public ArrayList<Shape> categoryMenuImageItems;
	public ArrayList<ChangeableText> diamondCountTextArray;
	/**
	 * Both arrays are indexed by the category id from the "cid" column and filled by
	 * getRatingValues.
	 */
	public Integer[] numberOfDiamondsPerCategory;
	public Integer[] categoryLevelPassedItems;
	public ArrayList<Text> songCategoryTextArrayList;
	public ArrayList<Sprite> diamondSprites;
	public ArrayList<Sprite> clefSprites;
	public ArrayList<LockedLevelMenuImageItem> categoryLockArrayList;
	public SongListLevelItem songListLevelItem;
	public int songId;
	
	public SongCategoryMenuScene(final Camera pCamera, Texture texture, ColourTunesActivity context, Scene pScene) throws IllegalArgumentException{
		super(pCamera);
		this.texture = texture;
		this.mContext = context;
		this.scene = pScene;
		
		loadTextures();
		itemGrabbed = false;
		categoryMenuImageItems = new ArrayList<Shape>();
		diamondCountTextArray = new ArrayList<ChangeableText>();
		// Entries start as null; getRatingValues sets them to zero only when the song cursor is
		// non-null, and generateMenuItems later reads index 0.
		numberOfDiamondsPerCategory = new Integer[3];
		categoryLevelPassedItems = new Integer[3];
		songCategoryTextArrayList = new ArrayList<Text>();
		diamondSprites = new ArrayList<Sprite>();
		clefSprites = new ArrayList<Sprite>();
		categoryLockArrayList = new ArrayList<LockedLevelMenuImageItem>();
		
		getRatingValues();
	}
	
	public void loadTextures() {
		mLinedPaperTextureRegion = mContext.listPaperTextureRegion;
		blackOverlayTextureRegion = mContext.blackOverlayTextureRegion;
	}
	
	@Override
	public void createScene() {
		// generateMenuItems fills the lists that addObjectsToMenu iterates, so it has to run
		// first.
		generateMenuItems();
		addObjectsToMenu();
		
		this.setBackgroundEnabled(false);
		this.setOnMenuItemClickListener(mContext);
		this.setOnSceneTouchListener(this);
		
	}

	@Override
	public void generateMenuItems() {
		this.blackOverlaySprite = mContext.overlaySprite;
		linedPaper = mContext.categoryPaper;
		
		// The first build creates the item and caches it on the activity; later builds reuse it,
		// add it to this scroll list, register its touch area and point it at this scene.
		if(mContext.categoryImage == null){
			this.apprenticeImageItem = new CategoryMenuImageItem(mContext.relativeWidth(30.0f), mContext.relativeHeight(25.0f), mContext.categoryApprenticeTextureRegion, mContext, this, this.categoryMenuImageItems, 0);
			mContext.categoryImage = apprenticeImageItem;
		}
		else{
			this.apprenticeImageItem = mContext.categoryImage;
			this.categoryMenuImageItems.add(apprenticeImageItem);
			this.registerTouchArea(apprenticeImageItem);
			apprenticeImageItem.categoryMenuImageItems = categoryMenuImageItems;
			apprenticeImageItem.scene = this;
		}
		
		if(mContext.categoryImageItem2 == null){
			this.amateurImageItem = new CategoryMenuImageItem(mContext.relativeWidth(85.0f), mContext.relativeHeight(25.0f), mContext.categoryAmateurTextureRegion, mContext, this, this.categoryMenuImageItems, 1);
			mContext.categoryImageItem2 = amateurImageItem;
		}
		else{
			this.amateurImageItem = mContext.categoryImageItem2;
			this.categoryMenuImageItems.add(amateurImageItem);
			this.registerTouchArea(amateurImageItem);
			amateurImageItem.categoryMenuImageItems = categoryMenuImageItems;
			amateurImageItem.scene = this;
		}
		
		// CODE THAT LOCKS AND UNLOCKS CATEGORIES
		
		if(numberOfDiamondsPerCategory[0] < 25){
			unregisterTouchArea(amateurImageItem);

			LockedLevelMenuImageItem levelItem = mContext.categoryLock1;
			levelItem.setScene(this);
			categoryLockArrayList.add(levelItem);
			this.categoryMenuImageItems.add(levelItem);
		}
		if(mContext.categoryImageItem3 == null){
			this.rockstarImageItem = new CategoryMenuImageItem(mContext.relativeWidth(140.0f), mContext.relativeHeight(25.0f), mContext.categoryRockstarTextureRegion, mContext, this, this.categoryMenuImageItems, 2);
			mContext.categoryImageItem3 = rockstarImageItem;
		}
		else{
			this.rockstarImageItem = mContext.categoryImageItem3;
			this.categoryMenuImageItems.add(rockstarImageItem);
			rockstarImageItem.categoryMenuImageItems = categoryMenuImageItems;
			rockstarImageItem.scene = this;
		}
		// Rockstar is left untouchable here whatever the counts are.
		unregisterTouchArea(rockstarImageItem);
		
		// Fewer than three cached titles means they have not been built; each resource string gets
		// a Text at X 25, 82, 139 percent for i = 0, 1, 2.
		if(mContext.songCategoryTitles.size() < 3){
		
			String[] categoryTitles = mContext.getResources().getStringArray(R.array.category_titles);
			int i = 0;
			for (String title : categoryTitles){
				
				Text songCategoryText = new Text(mContext.relativeWidth(25 + (i * 57)), mContext.relativeHeight(75.0f), this.mContext.mMenuItemFont3, title);
				this.categoryMenuImageItems.add(songCategoryText);
				
				this.songCategoryTextArrayList.add(songCategoryText);
				this.mContext.songCategoryTitles = (songCategoryTextArrayList);
				i++;
			}
		}
		else{
			this.songCategoryTextArrayList = mContext.songCategoryTitles;
	
			for(Text text: songCategoryTextArrayList){
				this.categoryMenuImageItems.add(text);
			}
		}
		

		
		
		// Diamond counts, diamond sprites and any clefs are appended to the scroll list after the
		// titles.
		createDiamondCountTexts();
		
		moreLevelsText = mContext.moreLevelsText;
		this.categoryMenuImageItems.add(moreLevelsText);
	}
	
	@Override
	public void addObjectsToMenu() {
		
		// Entities draw in the order they are added, so the overlay sits at the back and the locks
		// and moreLevelsText sit on top of the category images.
		getTopLayer().addEntity(blackOverlaySprite);
		getTopLayer().addEntity(linedPaper);
		
		for(Sprite clef: clefSprites){
			getTopLayer().addEntity(clef);
		}
		
		getTopLayer().addEntity(apprenticeImageItem);
		getTopLayer().addEntity(amateurImageItem);
		getTopLayer().addEntity(rockstarImageItem);

		for(Text categoryTitle: songCategoryTextArrayList){
			getTopLayer().addEntity(categoryTitle);
		}	
		
		for(ChangeableText text: diamondCountTextArray){
			getTopLayer().addEntity(text);
	
		}
		
		for(Sprite sprite: diamondSprites){
			getTopLayer().addEntity(sprite);
		}
		
		for(LockedLevelMenuImageItem lock: categoryLockArrayList){
			getTopLayer().addEntity(lock);
		}
		
		getTopLayer().addEntity(moreLevelsText);
		
	}

	@Override
	public void loadMenuScene() {

		// Retrieves the song category scores from SQL database
		getRatingValues();
		
		if (mContext.scene.hasChildScene()) {
			mContext.gameMenuScene.setChildScene(this, false, true, true);
		} else {
			mContext.gameMenuScene.setChildScene(this, false, true, true);
		}

		
		// Sizes are reapplied as screen percentages each time the menu is shown.
		linedPaper.setHeight(mContext.relativeHeight(95f));
		linedPaper.setWidth(mContext.relativeWidth(95f));
		blackOverlaySprite.setWidth(mContext.relativeWidth(130f));
		blackOverlaySprite.setHeight(mContext.relativeHeight(130f));
		
		for(Sprite clef: clefSprites){
			clef.setWidth(mContext.relativeWidth(6f));
			clef.setHeight(mContext.relativeHeight(19f));
		}
		
		apprenticeImageItem.setWidth(mContext.relativeWidth(30f));
		apprenticeImageItem.setHeight(mContext.relativeHeight(50f));
		amateurImageItem.setWidth(mContext.relativeWidth(30f));
		amateurImageItem.setHeight(mContext.relativeHeight(50f));
		rockstarImageItem.setWidth(mContext.relativeWidth(30f));
		rockstarImageItem.setHeight(mContext.relativeHeight(50f));
		
		for(Sprite sprite: diamondSprites){
			sprite.setWidth(mContext.relativeWidth(6f));
			sprite.setHeight(mContext.relativeHeight(8.0f));
		}
		
		for(LockedLevelMenuImageItem lock: categoryLockArrayList){
			lock.setWidth(mContext.relativeWidth(15f));
			lock.setHeight(mContext.relativeHeight(35f));
		}

		// The paper fades from transparent to opaque over 0.4 seconds.
		linedPaper.addShapeModifier(new AlphaModifier(0.4f, 0.0f, 1.0f));
		this.moreLevelsText.setRotation(-35);
		
	}


	
	private boolean itemGrabbed;
	
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {

		// Every branch returns false.
		switch(pSceneTouchEvent.getAction()) {
	    case TouchEvent.ACTION_DOWN:

	    	scrollPositionX = pSceneTouchEvent.getX();
	    	scrollPositionY = pSceneTouchEvent.getY();
	    	
			break;
	    case TouchEvent.ACTION_UP:
	    	
	    	scrollPositionX = null;
	    	
			break;
	    case TouchEvent.ACTION_MOVE:
	    	
	    	// A move with no preceding down seeds the position, so its first delta is zero.
	    	if (null == scrollPositionX) {
	    		scrollPositionX = pSceneTouchEvent.getX();
	    		scrollPositionY = pSceneTouchEvent.getY();
	    	}

	    	// The delta is taken from the previous sample and the sample is then updated, so each
	    	// move shifts only by its increment.
	    	float scrollAmountX = pSceneTouchEvent.getX() - scrollPositionX;
	    	scrollPositionX = pSceneTouchEvent.getX();

	    	// Stop scrolling past the first or last category
	    	if (apprenticeImageItem.getX() > mContext.relativeWidth(35.0f) && apprenticeImageItem.getX() + scrollAmountX > apprenticeImageItem.getX()||
					rockstarImageItem.getX() < mContext.relativeWidth(35.0f) && rockstarImageItem.getX() + scrollAmountX < rockstarImageItem.getX())

				return false;
	    	
	    	
	    	// Reached only when the boundary check passes: with apprentice at relativeWidth(36), a
	    	// +5 drag is refused, while a -5 drag moves every shape 5 left with Y unchanged.
	    	for(Shape shape: categoryMenuImageItems){
	    		shape.setPosition(shape.getX() + scrollAmountX, shape.getY());
	    	}

	    	
			break;
			
	    default:
	        return false;
	    }
		
		return false;
		
	}

	
	public void getRatingValues(){

		// The cursor holds every song row; each row adds to the totals of its own category.
		Cursor songCursor = mContext.mDbHelper.fetchAllSongs();
		if(songCursor != null){
			
			// Counters are reset before accumulating, so calling this again from loadMenuScene
			// does not double the totals.
			for(int i = 0; i < numberOfDiamondsPerCategory.length; i++){
				numberOfDiamondsPerCategory[i] = 0;
				categoryLevelPassedItems[i] = 0;
			}
			
				
				// The do-while reads the current row before advancing, so the cursor from
				// fetchAllSongs must already sit on its first row.
				if(songCursor.getCount() > 0){
					
					do{
						
					Integer diamondsEarned = 0;
					Integer levelPassed = 0;
					
					// cid is used directly as the array index, so it must be 0, 1 or 2.
					Integer category = songCursor.getInt(songCursor.getColumnIndex("cid"));
					Integer learnScoreValue = songCursor.getInt(songCursor.getColumnIndex("learn_score"));
					
					// A song earns up to three diamonds; for example learn 3, test 2, time 1 gives
					// two diamonds (learn and time) and counts as passed because test is in 1..3.
					if(learnScoreValue > 2){
						diamondsEarned++;
						
					}
					
					Integer testScoreValue = songCursor.getInt(songCursor.getColumnIndex("test_score"));
					
					if(testScoreValue == 1){
						diamondsEarned++;
					}
					
					if(testScoreValue >= 1 && testScoreValue <= 3){
						levelPassed++;
					}
					
					Integer timeScoreValue = songCursor.getInt(songCursor.getColumnIndex("time_score"));
					
					if(timeScoreValue == 1){
						diamondsEarned++;
					}
					
					// Unboxed Integer addition; the arrays must already hold zeros, not nulls.
					numberOfDiamondsPerCategory[category] += diamondsEarned;
					categoryLevelPassedItems[category] += levelPassed;
	
					}while(songCursor.moveToNext());
				
				}
				// The cursor is closed only on the non-null path, after all rows are read.
				songCursor.close();
			}
		}
	
	public void createDiamondCountTexts(){
		// For category i, the count text goes at X 38 + 55i percent, the diamond at 31 + 55i and
		// the clef at 41 + 55i; i = 1 gives 93, 86 and 96.
		for(int i = 0; i < numberOfDiamondsPerCategory.length; i++){	
			
			// An empty cache means the first build, so a new text is made; otherwise the cached
			// text at index i is reused with its count updated.
			if(mContext.songCategoryDiamondValues.size() == 0){
			ChangeableText diamondCountText = new ChangeableText(mContext.relativeWidth( 38 + i * 55), mContext.relativeHeight(85.0f), mContext.mMenuItemFont3, Integer.toString(numberOfDiamondsPerCategory[i]) + "/45 ");
			this.diamondCountTextArray.add(diamondCountText);
			categoryMenuImageItems.add(diamondCountText);
			}else{
				ChangeableText diamondCountText = mContext.songCategoryDiamondValues.get(i);
				diamondCountText.setText(Integer.toString(numberOfDiamondsPerCategory[i]) + "/45");
				this.diamondCountTextArray.add(diamondCountText);
				categoryMenuImageItems.add(diamondCountText);
			}
			
			
			// The diamond comes from the activity's pool and is handed back by recyclePoolItems
			// when the menu closes.
			Sprite diamond1 = mContext.categoryDiamondPool.getSpriteFromPool(mContext.relativeWidth( 31 + i * 55), mContext.relativeHeight(87.0f));

			
			// A golden clef appears only when the category has all 45 diamonds.
			if(numberOfDiamondsPerCategory[i] == 45){
				Sprite clef = new Sprite(mContext.relativeWidth( 41 + i * 55), mContext.relativeHeight(4.0f), mContext.goldenClefTextureRegion);
				clefSprites.add(clef);
				categoryMenuImageItems.add(clef);
			}
			
			diamondSprites.add(diamond1);
			categoryMenuImageItems.add(diamond1);
			
		}
		
		// The activity caches these texts so the next instance can reuse them by index.
		mContext.songCategoryDiamondValues = diamondCountTextArray;

	}
	
	@Override
	public void back(){
		
		super.back();
		// Returns every diamond sprite taken in createDiamondCountTexts to the pool, so the next
		// build draws fresh ones.
		recyclePoolItems();
		 try {
			// Any Throwable from finalize is printed and not passed on.
			this.finalize();
		} catch (Throwable e) {
			e.printStackTrace();
		}

	}
	
	public void recyclePoolItems(){
		// Acts on the whole shared pool, not just this scene's sprites.
		mContext.categoryDiamondPool.recycleAllUnrecycledItems();
	}
}
