package com.novell.gw.jclient.api.interfaces;

import com.novell.gw.jclient.api.interfaces.folder.IFolder;

/**
 * Display settings for one folder, including its box type, contact type, description, folder tree
 * and menu flags, quick viewer state and an ordered set of panels. Call resetPanelSettings before
 * creating any panel. It resets panel indexes, panel IDs and quick viewer fields, which can
 * otherwise end up duplicated. Panels are addressed by position below getPanelCount. reorderPanels
 * moves the panel at oldIndex to newIndex. deleteAllPanelSettings and deletePanelSettings remove
 * panels. deleteSettings, inherited, removes the whole record. setContactType only applies to a
 * contacts folder. Changes are kept by writeDisplaySettings, which takes the folder the settings
 * belong to. Setters returning boolean report success; the void setters give no result.
 * isFolderTreeVisible and getFolderTreeSimple return the chosen enum while writing and the stored
 * flag while reading.
 */
public interface IFolderDisplaySettings extends IAbstractDisplaySettings {

    /**
	 * Delete all panel settings associated with this record.
	 *
	 * @return whether the deletion succeeded
	 */
	boolean deleteAllPanelSettings();

    /**
	 * Delete this panel settings from this record.
	 *
	 * @param rec Panel settings we minus.
	 * @return whether the deletion succeeded
	 */
	boolean deletePanelSettings(IPanelDisplaySettings rec);

    /**
	 * Initializes a folder display setting to the home folders.
	 */
	void initHomeFolder();
		
	/**
	 * Sets the box type for this folder.
	 *
	 * @param box Type to use.
	 * @return True if successful.
	 */
	boolean setBoxType(int box);

	/**
	 * Gets the box type for this folder.
	 *
	 * @return Box type for this folder.
	 */
	int getBoxType();

	/**
	 * Sets the contacts column for this folder, if this is a contacts folder.
	 *
	 * @param contactType Type to set for this folder.
	 * @return True if successful.
	 */
	boolean setContactType(int contactType);

	/**
	 * Gets the contact type of this folder.
	 *
	 * @return Contact type for this folder.
	 */
	int getContactType();

	/**
	 * Retrieves the user defined description for this folder.
	 *
	 * @return A user defined description for this folder.
	 */
	String getDescription();

    /**
	 * Sets the user defined description for this folder.
	 *
	 * @param description A user defined description for this folder.
	 * @return True if successful.
	 */
	boolean setDescription(String description);

	/**
	 * Retrieves the number of columns for the panels for this folder.
	 *
	 * @return Number of columns for this folder.
	 */
	int getPanelColumnCount();

    /**
	 * Sets the number of columns for a certain type of panel.
	 *
	 * @param count Number of columnns to set.
	 * @return True if successful.
	 */
	boolean setPanelColumnCount(int count);

	/**
	 * Gets the number of panels contained in this folder display settings.
	 *
	 * @return Number of panels in this folder.
	 */
	int getPanelCount();

	/**
	 * This method reposition a panel
	 * @param oldIndex The from position
	 * @param newIndex The to position
	 */
	void reorderPanels(int oldIndex, int newIndex);
	
	/**
	 * This method will reset some of the settings that can cause duplicates 
     * 	Panel indexes Panel IDs and Quickviewer fields
	 * this should be called on the display settings before any panel creation
	 */
	void resetPanelSettings();

    /**
     * Checks if the quick viewer apply per folder is checked.
     * @return True if successful.
     */
	boolean isQuickViewerApplyPerFolder();

    /**
     * Sets the quick viewer apply per folder.
     * @param fSet True to apply per folder.
     */
	void setQuickViewerApplyPerFolder(boolean fSet);
	
	/**
	 * Sets the quick viewer visible status.
	 *
	 * @param state New state to set.
	 */
	void setQuickViewerVisible(boolean state);

	/**
	 * Gets the quick viewer visible status.
	 *
	 * @return Visible state.
	 */
	boolean isQuickViewerVisible();
	
	/**
	 * Gets the panel settings at a position
	 *
	 * @param position Position of the panel.
	 * @return the panel settings object
	 */	
	IPanelDisplaySettings getPanelSettings(int position);	

	/** The same view settings as in IViewDisplaySettings, kept per folder. */
	boolean showGroupHeaders();

	void setShowGroupHeaders(boolean showGroupHeaders);

	boolean isSummaryView();

	void setSummaryView(boolean summaryView);

	boolean getMsgPreview();

	void setMsgPreview(boolean msgPreview);

	/**
	 * Write the settings to disk
	 * 
	 * @param folder Folder the settings belong to.
	 * @return true if succesful
	 */
	boolean writeDisplaySettings(IFolder folder);

    /**
     * Sets the MainMenu visible flag.
     * @param visible True if visible.
     * @return True if successful.
     */
	boolean setMainMenuVisible(boolean visible);

	/**
	 * Sets the FolderTreeVisible flag.
	 * 
	 * @param visible True if visible.
	 */
	void setFolderTreeVisible(boolean visible);

    /**
     * Sets the FolderTreeSimple flag.
     * @param simple True if simple.
     */
	void setFolderTreeSimple(boolean simple);

	/**
	 * Sets the FolderTreeApplyPerFolder flag.
	 *
	 * @param applyPerFolder True if applying per folder.
	 */
	void setFolderTreeApplyPerFolder(boolean applyPerFolder);
	
	/**
	 * Gets the MainMenu visible flag.
	 *
	 * @return True if visible, else False.
	 */
	boolean isMainMenuVisible();
	 

	/**
	 * Gets the FolderTreeVisible flag.
	 * If writing return enum chosen
	 * If reading return FolderTreeVisible flag.
	 *
	 * @return True if visible, else False.
	 */
	boolean isFolderTreeVisible();
	
	/**
	 * Gets the FolderTreeSimple flag.
	 * If writing return enum chosen
	 * If reading return FolderTreeSimple flag.
	 *
	 * @return True if simple, else False.
	 */
	boolean getFolderTreeSimple();
	
	/**
	 * Gets the FolderTreeApplyPerFolder flag.
	 *
	 * @return True if applying per folder, else False.
	 */
	boolean getFolderTreeApplyPerFolder();
    
	/**
	 * Returns a the view settings about this folder
	 * @return The view display settings.
	 */
	IViewDisplaySettings asViewDisplaySettings();

	/**
	 * Gets the name of the folder
	 * @return The folder name.
	 */
	String getName();		
}
