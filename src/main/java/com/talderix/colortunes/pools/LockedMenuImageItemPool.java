/*
 * Supplies locked-level menu images, reusing recycled ones before building new ones from the
 * shared tiled texture region. getSpriteFromPool positions an item and attaches it to a MenuScene.
 * sendSpriteToPool hides the item and stops its updates so it can be reused.
 */
package com.talderix.colortunes.pools;

import com.renronex.colourpad.ColourTunesActivity;
import com.talderix.colortunes.menu.LockedLevelMenuImageItem;

import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class LockedMenuImageItemPool extends ShapePool<LockedLevelMenuImageItem>{
	private ColourTunesActivity mContext;
	private TiledTextureRegion mTextureRegion;

	public LockedMenuImageItemPool(ColourTunesActivity pContext, TiledTextureRegion pTextureRegion)
	{	
		super(pContext);	
		mContext = pContext;
		mTextureRegion = pTextureRegion;
	}
	
	@Override
	protected LockedLevelMenuImageItem onAllocatePoolItem() 
	{
		return new LockedLevelMenuImageItem(0, 0, mTextureRegion, mContext);
	}
	
	protected void onHandleRecycleItem(final LockedLevelMenuImageItem pItem) 
	{
		pItem.setIgnoreUpdate(true);
		pItem.setVisible(false);
	}
	
	protected void onHandleObtainItem(final LockedLevelMenuImageItem pItem) 
	{
		// Runs on every item obtainPoolItem returns, whether fresh or reused.
		pItem.reset();
	}
	
	public LockedLevelMenuImageItem getSpriteFromPool(float pX, float pY, MenuScene pScene)
	{
		// get the sprite from the pool
		LockedLevelMenuImageItem item;
		item = obtainPoolItem();
		// Position and scene are set after obtainPoolItem has already run reset() on the item.
		item.setPosition(pX,  pY);
		item.setScene(pScene);
	
		// return the sprite
		return item;
	}
	
	public void sendSpriteToPool(LockedLevelMenuImageItem item)
	{
		recyclePoolItem(item);
	}
}
