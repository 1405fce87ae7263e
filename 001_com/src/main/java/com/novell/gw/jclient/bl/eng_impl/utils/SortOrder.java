/*
 * Two fixed instances, ascending with ID 16 and descending with ID 17; the IDs are the sort option
 * values written to native columns, and toString shows the StringResources name.
 */
package com.novell.gw.jclient.bl.eng_impl.utils;

import com.novell.gw.jclient.application.resources.StringResources;

import java.io.Serializable;

public class SortOrder implements Serializable {

	public final static SortOrder ASCENDING = new SortOrder(StringResources.ASCENDING, 16);
	public final static SortOrder DESCENDING = new SortOrder(StringResources.DESCENDING, 17);
	
	private int ID;
	private String name;

	private SortOrder (String name, int ID) {
		this.name = name;
		this.ID = ID; 
	}
	
	
	public String getName() {
		return name;
	}

	public int getID() {
		return ID;
	}

	@Override
	public boolean equals(Object object) {
		// Equality uses the ID only, so a deserialized copy still equals its constant.
		return object instanceof SortOrder 
				&& this.ID == ((SortOrder)object).ID;
	}

	@Override
	public int hashCode() {
		return ID;
	}

	@Override
	public String toString() {
		return name;
	}

}
