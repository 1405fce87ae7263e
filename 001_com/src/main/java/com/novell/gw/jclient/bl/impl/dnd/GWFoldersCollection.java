/*
 * Serializable holder for a collection of folder IDs; the no-argument constructor leaves the
 * collection null.
 */
package com.novell.gw.jclient.bl.impl.dnd;

import java.io.Serializable;
import java.util.Collection;

public class GWFoldersCollection implements Serializable {
 	public GWFoldersCollection(){	
	}
	
	public GWFoldersCollection(Collection foldersIDs){
		this.foldersIDs=foldersIDs;
	}
	
	Collection foldersIDs;
	public Collection getFoldersIDs() {
		return foldersIDs;
	}
}
