/*
 * Base for API wrappers of a native engine Item; it holds a non-null native item and forwards
 * text, disposal and id to it.
 */
package com.novell.gw.jclient.api.impl;

import com.novell.gw.engine.Item;
import com.novell.gw.jclient.api.interfaces.IItem;

public abstract class ItemImpl	implements IItem
{
	protected Item item;
	
	protected ItemImpl(Item item){
		if(item == null)
			throw new IllegalArgumentException("item is null");
		this.item = item;
	}
	
	public String toString(){
		return item.toString();
	}
	
	public Item getNativeItem(){
		return this.item;
	}
		
	public void dispose(){
		item.dispose();
	}
	
	public int getId(){
		return item.getId();
	}
}
