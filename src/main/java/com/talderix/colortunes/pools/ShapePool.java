/*
 * Generic object pool that keeps handed-out items on one stack and recycled items on another,
 * waiting for reuse. obtainPoolItem pops an available item or has the subclass allocate one.
 * recyclePoolItem moves one item back, and recycleAllUnrecycledItems moves every tracked item back
 * at once. Subclasses hook into obtaining, single recycling and bulk recycling.
 */
package com.talderix.colortunes.pools;

import com.renronex.colourpad.ColourTunesActivity;

import java.util.Stack;

import org.anddev.andengine.util.Debug;

public abstract class ShapePool<T> {
	private ColourTunesActivity mContext;
	protected Stack<T> unrecycledItems;
	protected Stack<T> availableItems;
	
	public ShapePool(ColourTunesActivity pContext) {
		this.availableItems = new Stack<T>();
		this.unrecycledItems = new Stack<T>();
		mContext = pContext;
	}
	
	public synchronized T obtainPoolItem() {
		T pItem;
		
		if(!availableItems.empty()) {
			// Stacks are last-in first-out, so the most recently recycled item is reused first.
			pItem = availableItems.pop();
			this.onHandleObtainItem(pItem);
			unrecycledItems.push(pItem);
		} else {
			pItem = this.onHandleAllocatePoolItem();
			// track the new item so recycleAllUnrecycledItems picks it up
			unrecycledItems.push(pItem);
		}
		
		this.onHandleObtainItem(pItem);
		
		return pItem;
	}
	
	protected void onHandleObtainItem(T pItem) {}
	
	protected T onHandleAllocatePoolItem() {
		return this.onAllocatePoolItem();
	}

	protected abstract T onAllocatePoolItem();
	
	public int getUnrecycledCount() {
		return this.unrecycledItems.size();
	}
	
	public int getAvailableItemsCount() {
		return this.availableItems.size();
	}
	
	public void recyclePoolItem(T pItem) {
		if(pItem == null) {
			throw new IllegalArgumentException("Cannot recycle null item!");
		}
		
		this.onHandleRecycleItem(pItem);
		
		this.unrecycledItems.remove(pItem);
		this.availableItems.push(pItem);
		
		if (this.getUnrecycledCount() < 0)
		{
			Debug.e("More items recycled than obtained!");
		}
	}
	
	public void recycleAllUnrecycledItems() {
		// Bulk recycling does not call onHandleRecycleItem for each item, so subclasses hide items
		// in this hook. It runs before the clear below, while unrecycledItems still holds them.
		this.onHandleRecycleAllItems();
		
		if(!this.unrecycledItems.empty()) {
			for(T pItem: this.unrecycledItems) {
				availableItems.add(pItem);
			}
		}
		
		//call clear command
		this.unrecycledItems.clear();
	}
	
	protected void onHandleRecycleItem(T pItem) {}
	
	protected void onHandleRecycleAllItems() {}	
}
