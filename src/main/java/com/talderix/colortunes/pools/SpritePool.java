/*
 * Pools plain AndEngine Sprite objects that all share one texture region, reusing recycled sprites
 * before building new ones. getSpriteFromPool only positions a sprite after obtainPoolItem returns
 * it. sendSpriteToPool and recycleAllUnrecycledItems both hide sprites and stop their updates.
 */
package com.talderix.colortunes.pools;

import com.renronex.colourpad.ColourTunesActivity;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class SpritePool extends ShapePool<Sprite>{
	private ColourTunesActivity mContext;
	private TextureRegion mTextureRegion;

	public SpritePool(ColourTunesActivity pContext, TextureRegion pTextureRegion)
	{	
		super(pContext);	
		mContext = pContext;
		mTextureRegion = pTextureRegion;
	}
	
	@Override
	protected Sprite onAllocatePoolItem() 
	{
		// Every sprite is created at (0, 0) with the shared texture region.
		return new Sprite(0, 0, mTextureRegion);
	}
	
	protected void onHandleRecycleItem(final Sprite pItem) 
	{
		pItem.setIgnoreUpdate(true);
		pItem.setVisible(false);
	}
	
	protected void onHandleObtainItem(final Sprite pItem) 
	{
		pItem.reset();
	}
	
	public Sprite getSpriteFromPool(float pX, float pY)
	{
		// get the sprite from the pool
		Sprite sprite;
		sprite = obtainPoolItem();
		sprite.setPosition(pX,  pY);
	
		// return the sprite
		return sprite;
	}
	
	public void sendSpriteToPool(Sprite sprite)
	{
		recyclePoolItem(sprite);
	}
	
	/**
	 * Hides the unrecycled items and stops their updates before they are recycled
	 */
	protected void onHandleRecycleAllItems() 
	{
		if(!this.unrecycledItems.empty()) {
			// Runs before ShapePool clears unrecycledItems, so this loop still reaches every
			// sprite handed out.
			for(Sprite pItem: this.unrecycledItems) {
				pItem.setIgnoreUpdate(true);
				pItem.setVisible(false);
			}
		}		
	}	
}
