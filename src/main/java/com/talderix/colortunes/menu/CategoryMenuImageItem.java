package com.talderix.colortunes.menu;

import com.renronex.colourpad.ColourTunesActivity;
import com.talderix.colortunes.scenes.SongCategoryMenuScene;
import com.talderix.colortunes.scenes.SongListMenuScene;

import java.util.ArrayList;

import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.Path;

/**
 * Category tile in a horizontally scrolling row. A short touch opens the category's song list, and
 * a drag scrolls the whole row.
 */
public class CategoryMenuImageItem extends MenuImageItem{
	public ArrayList<Shape> categoryMenuImageItems;
	private boolean itemGrabbed;
	private int itemMoved;
	public Path path;
	public Float scrollPositionX;
	public boolean itemSlide;
	public int categoryId;
	public SongCategoryMenuScene scene;
	


	public CategoryMenuImageItem(float pX, float pY,
			TiledTextureRegion pTextureRegion,final ColourTunesActivity context,SongCategoryMenuScene scene,ArrayList<Shape> categoryMenuImageItems,int categoryId) {
		super(pX, pY, pTextureRegion,context,scene);
		this.categoryMenuImageItems=categoryMenuImageItems;
		// Every tile adds itself to the shared list, so a drag on any one tile moves all of them
		// together.
		this.categoryMenuImageItems.add(this);
		scrollPositionX=null;
		itemSlide=false;
		this.categoryId=categoryId;
		this.scene=scene;
	}
	
    @Override
    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
            switch(pSceneTouchEvent.getAction()) {
            case TouchEvent.ACTION_DOWN:
            	itemGrabbed=true;
            	itemMoved=0;
            	// A new touch forgets the points that earlier touches left on the other tiles.
            	for (Shape categoryItem:this.categoryMenuImageItems){
            		if (categoryItem instanceof CategoryMenuImageItem) ((CategoryMenuImageItem)categoryItem).scrollPositionX=null;
            	}
            	//start position for the scroll
            	scrollPositionX=pSceneTouchEvent.getX();
                    break;
            case TouchEvent.ACTION_MOVE:
            	itemMoved+=1;
            	// A move with no preceding down starts from the current point, so its first step
            	// moves nothing.
            	if(scrollPositionX==null){
            		scrollPositionX=pSceneTouchEvent.getX();
            	}
                    this.itemGrabbed=true;
                    if (true){
                    	// This is the distance since the previous event, not since the touch
                    	// began.
                    	float pDistanceX = (pSceneTouchEvent.getX()-scrollPositionX);
                    	// Dragging right stops once apprenticeImageItem is past the relativeWidth(35)
                    	// mark. Dragging left stops once rockstarImageItem is before it.
                    	scrollPositionX=pSceneTouchEvent.getX();
                    	//do not scroll past the first or last item
                    	if (!(scene.apprenticeImageItem.getX()>mContext.relativeWidth(35)&&(scene.apprenticeImageItem.getX()+pDistanceX)>scene.apprenticeImageItem.getX())&&!(scene.rockstarImageItem.getX()<mContext.relativeWidth(35)&&(scene.rockstarImageItem.getX()+pDistanceX)<scene.rockstarImageItem.getX())){
                    		//move all the category items by the drag distance
		                	for (Shape categoryItem:this.categoryMenuImageItems){
		                		categoryItem.setPosition(categoryItem.getX()+pDistanceX, categoryItem.getY());
		                      
		                    }
                    	}
                    
                    }
                    break;
            case TouchEvent.ACTION_UP:
            	itemGrabbed=false;
                // Fewer than 5 move events counts as a tap. The count resets on press and release.
                if (itemMoved<5){
                	mContext.currentCategory=categoryId;
                	showListScene();
                	mContext.currentScene=5;
                }
                itemMoved=0;
                scrollPositionX=null;
                break;
            }
            return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
    }

    @Override
    protected void onManagedUpdate(final float pSecondsElapsed) {
    }
    
    public void triggerItemSlide(){
    	itemSlide=true;
    }
    
    //call the song list when a category is pressed
    public void showListScene(){
    	mContext.songListMenuScene=new SongListMenuScene(mContext.mCamera, mContext.mMenuTexture, mContext, mContext.scene);
		mContext.songListMenuScene.createScene();
        mContext.songListMenuScene.loadMenuScene();
    }

	

}
