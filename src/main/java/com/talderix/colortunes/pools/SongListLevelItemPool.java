/*
 * Supplies song-list level items, reusing recycled ones before building new ones from the shared
 * texture region. getSpriteFromPool positions an item, records its song id and attaches it to a
 * Scene. Single recycling hides an item and freezes its updates. Bulk recycling also strips its
 * shape modifiers.
 */
package com.talderix.colortunes.pools;

import com.renronex.colourpad.ColourTunesActivity;
import com.talderix.colortunes.menu.SongListLevelItem;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class SongListLevelItemPool extends ShapePool<SongListLevelItem>{
	private ColourTunesActivity mContext;
	private TextureRegion mTextureRegion;

	public SongListLevelItemPool(ColourTunesActivity pContext, TextureRegion pTextureRegion)
	{	
		super(pContext);	
		mContext = pContext;
		mTextureRegion = pTextureRegion;
	}
	
	@Override
	protected SongListLevelItem onAllocatePoolItem() 
	{
		return new SongListLevelItem(0, 0, mTextureRegion, mContext);
	}
	
	protected void onHandleRecycleItem(final SongListLevelItem pItem) 
	{
		pItem.setIgnoreUpdate(true);
		pItem.setVisible(false);
	}
	
	protected void onHandleObtainItem(final SongListLevelItem pItem) 
	{
		pItem.reset();
	}
	
	public SongListLevelItem getSpriteFromPool(float pX, float pY, Scene pScene, int songId)
	{
		// get the sprite from the pool
		SongListLevelItem item;
		item = obtainPoolItem();
		item.setPosition(pX,  pY);
		// Set after obtainPoolItem has run reset(), so each reused item carries the id from the
		// latest request.
		item.setSongId(songId);
		item.setScene(pScene);
	
		// return the sprite
		return item;
	}
	
	public void sendSpriteToPool(SongListLevelItem item)
	{
		recyclePoolItem(item);
	}
	
	protected void onHandleRecycleAllItems() 
	{
		if(!this.unrecycledItems.empty()) {
			for(SongListLevelItem pItem: this.unrecycledItems) {
				pItem.setIgnoreUpdate(true);
				pItem.setVisible(false);
				// Only the bulk path removes modifiers; an item recycled on its own keeps any
				// modifiers it had.
				pItem.clearShapeModifiers();
			}
		}		
	}	
}
