/*
 * Carries one integer toggle identifier, set at construction and never changed afterward.
 */
package com.novell.gw.jclient.application.controls.gwcalendar;

public class TypesToggleEvent {

	private int toggleID;
	
	
	public TypesToggleEvent ( int theToggleID ) {
		toggleID = theToggleID;
	}

	public int getToggleID() {
		return toggleID;
	}

}
