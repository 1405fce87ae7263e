/*
 * Base for caching decorators that wrap another IItem rather than a native item and forward each
 * call to it; subclasses may override the two no-op cache-clearing methods.
 */
package com.novell.gw.jclient.api.impl;

import com.syreren.cache.ICached;
import com.novell.gw.engine.Item;
import com.novell.gw.jclient.api.interfaces.IItem;

public abstract class ItemImpl_Cached	implements IItem, ICached
{
	protected IItem item;
	
	protected ItemImpl_Cached(IItem item){
		if(item == null)
			throw new IllegalArgumentException("item is null");
		this.item = item;
	}
	public void clearCachedValue(Object key){} // noop
	public void clearCachedValues(){} // noop
	
	public String toString(){
		return item.toString();
	}
	
	public Item getNativeItem(){
		return this.item.getNativeItem();
	}
		
	public void dispose(){
		item.dispose();
	}
	
	public int getId(){
		return item.getId();
	}
	
	@Override
	public boolean equals(Object obj)
	{
		if(this == obj) 
			return true;
		if( ! (obj instanceof ItemImpl_Cached))
			return false;
		ItemImpl_Cached objCached = (ItemImpl_Cached)obj;
		
        // Two decorators are equal when their wrapped items are equal, whatever their subclass;
        // hashCode uses the same wrapped item, so the two stay consistent.
        if (item != null ? !item.equals(objCached.item) : objCached.item != null) return false;
		return true;
	}
	
	@Override
	public int hashCode(){
		return item != null ? item.hashCode() : 0;
	}
}
