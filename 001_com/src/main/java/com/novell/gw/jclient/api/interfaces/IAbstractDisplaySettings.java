package com.novell.gw.jclient.api.interfaces;

import com.novell.gw.engine.DisplaySettings;
import com.novell.gw.jclient.api.APIInternal;

/**
 * Base for folder display settings, identified by getId. dispose releases this object.
 * deleteSettings is a separate call that removes the stored settings from the database. Both
 * setViewMode and deleteSettings report success as a boolean.
 */
public interface IAbstractDisplaySettings {

	/**
	 * Returns the id of these display settings.
	 * 
	 * @return The settings id.
	 */
	int getId();
	
	/**
	 * Disposes these display settings.
	 */
	void dispose();

	/**
	 * Gets display settings object
	 * 
	 * @return The native display settings.
	 */
	@APIInternal
	DisplaySettings getNativeDisplaySettings();
	
	/**
	 * Returns a string representation of this object.
	 * 
	 * @return String representation of this object.
	 */
	@Override
	String toString();
	
	/**
	 * Returns the current view mode for this folder.
	 * 
	 * @return The current view mode.
	 */	
	int getViewMode();
	
	/**
	 * This method sets the view mode for this folder.
	 * @param view The view mode to set.
	 * @return True if successful.
	 */
	boolean setViewMode(int view);
	
	/**
	 * This method deletes the settings from the database
	 * @return True if the settings were deleted.
	 */
	boolean deleteSettings();
	
}
