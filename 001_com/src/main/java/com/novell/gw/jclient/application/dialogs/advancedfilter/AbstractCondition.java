package com.novell.gw.jclient.application.dialogs.advancedfilter;

import javax.swing.ImageIcon;

import org.apache.log4j.Logger;

/**
 * The ancestor of all conditions eg logical, date, text etc
 *
 */
abstract class AbstractCondition {
	private static final Logger logger = Logger.getLogger(AbstractCondition.class);
	protected String name;	
	// This is what is displayed in popup
	protected String popupName;
	
	protected String displayName;	
	// the icon always displayed on the button
	protected ImageIcon icon;
	
	/**
	 * Only name is set here; subclasses fill popupName, displayName and icon, which the popup, the
	 * info text and the button read.
	 */
	protected AbstractCondition( String name ) {
		this.name = name;
		
	}
	
	public ImageIcon getImageIcon() {
		return icon;
	}

	/**
	 * This is what is displayed in popup
	 */
	public String toString() {
		return popupName;
	}
	
	public String getDisplayName() {
	    return displayName;
	}
}
