/*
 * Supplies RedCross sprites, reusing recycled crosses before building new ones from the shared
 * tiled texture region. getSpriteFromPool places a cross and makes it active. sendSpriteToPool
 * hides it and freezes its updates.
 */
package com.talderix.colortunes.pools;

import com.renronex.colourpad.ColourTunesActivity;
import com.talderix.colortunes.sprites.RedCross;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class RedCrossPool extends ShapePool<RedCross>{
	private ColourTunesActivity mContext;
	private TiledTextureRegion mTextureRegion;

	public RedCrossPool(ColourTunesActivity pContext, TiledTextureRegion pTextureRegion)
	{	
		super(pContext);	
		mContext = pContext;
		mTextureRegion = pTextureRegion;
	}
	
	@Override
	protected RedCross onAllocatePoolItem() 
	{
		// Every cross is created at (0, 0); getSpriteFromPool moves it into place.
		return new RedCross(0, 0, mTextureRegion, mContext);
	}
	
	protected void onHandleRecycleItem(final RedCross pItem) 
	{
		pItem.setIgnoreUpdate(true);
		pItem.setVisible(false);
	}
	
	protected void onHandleObtainItem(final RedCross pItem) 
	{
		pItem.reset();
	}
	
	public RedCross getSpriteFromPool(float pX, float pY)
	{
		// get the sprite from the pool
		RedCross cross;
		cross = obtainPoolItem();
		
		// place the sprite at pX, pY
		cross.setPosition(pX, pY);
		
		// Reverses the hiding and update freeze applied when the cross was recycled.
		cross.setVisible(true);
		cross.setIgnoreUpdate(false);	
		
		// return the sprite
		return cross;
	}
	
	public void sendSpriteToPool(RedCross cross)
	{
		recyclePoolItem(cross);
	}
}
