/*
 * Supplies MenuImageItem entries for an ordinary Scene, reusing recycled items before building new
 * ones from the shared tiled texture region. getSpriteFromPool places an item and gives it its
 * scene. sendSpriteToPool hides the item and stops its updates for later reuse.
 */
package com.talderix.colortunes.pools;

import com.renronex.colourpad.ColourTunesActivity;
import com.talderix.colortunes.menu.MenuImageItem;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class MenuImageItemPool extends ShapePool<MenuImageItem>{
	private ColourTunesActivity mContext;
	private TiledTextureRegion mTextureRegion;

	public MenuImageItemPool(ColourTunesActivity pContext, TiledTextureRegion pTextureRegion)
	{	
		super(pContext);	
		mContext = pContext;
		mTextureRegion = pTextureRegion;
	}
	
	@Override
	protected MenuImageItem onAllocatePoolItem() 
	{
		// Every new item starts at (0, 0) with the same texture region; getSpriteFromPool then
		// moves it.
		return new MenuImageItem(0, 0, mTextureRegion, mContext);
	}
	
	protected void onHandleRecycleItem(final MenuImageItem pItem) 
	{
		pItem.setIgnoreUpdate(true);
		pItem.setVisible(false);
	}
	
	protected void onHandleObtainItem(final MenuImageItem pItem) 
	{
		pItem.reset();
	}
	
	public MenuImageItem getSpriteFromPool(float pX, float pY, Scene pScene)
	{
		// get the sprite from the pool
		MenuImageItem item;
		item = obtainPoolItem();
		item.setPosition(pX,  pY);
		item.setScene(pScene);
	
		// return the sprite
		return item;
	}
	
	public void sendSpriteToPool(MenuImageItem item)
	{
		recyclePoolItem(item);
	}
}
