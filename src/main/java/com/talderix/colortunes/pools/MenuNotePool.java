/*
 * Supplies MenuNote sprites, reusing recycled notes before building new ones from the shared tiled
 * texture region. getSpriteFromPool places a note and re-enables drawing and updates.
 * sendSpriteToPool disables both until the note is reused.
 */
package com.talderix.colortunes.pools;

import com.renronex.colourpad.ColourTunesActivity;
import com.talderix.colortunes.sprites.MenuNote;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class MenuNotePool extends ShapePool<MenuNote>{
	private ColourTunesActivity mContext;
	private TiledTextureRegion mTextureRegion;

	public MenuNotePool(ColourTunesActivity pContext, TiledTextureRegion pTextureRegion)
	{	
		super(pContext);	
		mContext = pContext;
		mTextureRegion = pTextureRegion;
	}
	
	@Override
	protected MenuNote onAllocatePoolItem() 
	{
		return new MenuNote(0, 0, mTextureRegion, mContext);
	}
	
	protected void onHandleRecycleItem(final MenuNote pItem) 
	{
		pItem.setIgnoreUpdate(true);
		pItem.setVisible(false);
	}
	
	protected void onHandleObtainItem(final MenuNote pItem) 
	{
		pItem.reset();
	}
	
	public MenuNote getSpriteFromPool(float pX, float pY)
	{
		// get the sprite from the pool
		MenuNote note;
		note = obtainPoolItem();
		
		// place the sprite at pX, pY
		note.setPosition(pX, pY);
		
		// Reverses onHandleRecycleItem, which hid the note and stopped its updates.
		note.setVisible(true);
		note.setIgnoreUpdate(false);	
		
		// return the sprite
		return note;
	}
	
	public void sendSpriteToPool(MenuNote note)
	{
		// The note goes onto the available stack, so the next getSpriteFromPool call may return
		// it.
		recyclePoolItem(note);
	}
}
