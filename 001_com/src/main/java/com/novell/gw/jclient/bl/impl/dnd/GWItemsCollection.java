/*
 * Serializable holder pairing a collection of item IDs with the ID of the folder holding them; the
 * no-argument constructor leaves both null.
 */
package com.novell.gw.jclient.bl.impl.dnd;

import java.io.Serializable;
import java.util.Collection;

public class GWItemsCollection implements Serializable{
	private Collection itemsIDs;
	private String itemsFolderID;
	
	public GWItemsCollection(){	
	}
	
	public GWItemsCollection(Collection itemsIDs, String itemsFolderID ){
        this.itemsIDs=itemsIDs;
        this.itemsFolderID=itemsFolderID;
	}

	public Collection getItemsIDs() {
		return itemsIDs;
	}
	
	public String getItemsFolderID() {
		return itemsFolderID;
	}

	
}
