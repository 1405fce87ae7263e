package com.novell.gw.jclient.api.interfaces;

import com.novell.gw.engine.Item;
import com.novell.gw.jclient.api.APIInternal;

/**
 * Wraps a native engine Item; call dispose when finished with it.
 */
public interface IItem {

	/**
	 * Gets the item internal representation
	 * 
	 * @return The native item.
	 */
	@APIInternal
	 Item getNativeItem();
    
	 /**
	  * Disposes this item.
	  */
	 void dispose();
	 
	 int getId();
	 
}
