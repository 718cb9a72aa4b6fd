/*
 * Hands out GameNote sprites for play, reusing recycled notes before ShapePool builds new ones
 * from the shared texture region. A recycled note stays hidden and frozen until getSpriteFromPool
 * places it, binds a Key and wakes it.
 */
package com.talderix.colortunes.pools;

import com.renronex.colourpad.ColourTunesActivity;
import com.talderix.colortunes.sprites.GameNote;
import com.talderix.colortunes.sprites.Key;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class GameNotePool extends ShapePool<GameNote>{
	private ColourTunesActivity mContext;
	private TiledTextureRegion mTextureRegion;

	public GameNotePool(ColourTunesActivity pContext, TiledTextureRegion pTextureRegion)
	{	
		super(pContext);	
		mContext = pContext;
		mTextureRegion = pTextureRegion;
	}
	
	@Override
	protected GameNote onAllocatePoolItem() 
	{
		return new GameNote(0, 0, mTextureRegion, mContext);
	}
	
	protected void onHandleRecycleItem(final GameNote pItem) 
	{
		pItem.setIgnoreUpdate(true);
		pItem.setVisible(false);
	}
	
	protected void onHandleObtainItem(final GameNote pItem) 
	{
		pItem.reset();
	}
	
	public GameNote getSpriteFromPool(float pX, float pY, Key key)
	{
		// get the sprite from the pool
		GameNote note;
		note = obtainPoolItem();
		
		// place the sprite at pX, pY
		note.setPosition(pX, pY);
		// Position and key are applied after obtainPoolItem has already run reset() on the note.
		note.setKey(key);
		
		// Undoes onHandleRecycleItem, which hid the note and stopped its updates.
		note.setVisible(true);
		note.setIgnoreUpdate(false);	
		
		// return the sprite
		return note;
	}
	
	public void sendSpriteToPool(GameNote note)
	{
		recyclePoolItem(note);
	}
}
