/*
 * Pairs a display name with an integer ID; equality and hash use only the ID, so names may differ
 * between equal instances.
 */
package com.novell.gw.jclient.bl.eng_impl.utils;

public class ViewType {
	private String name;
	private int ID;

	public ViewType(String name,  int ID) {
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
		return object instanceof ViewType 
			   && this.ID == ((ViewType)object).ID;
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
