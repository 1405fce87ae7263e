package com.novell.gw.jclient.api.interfaces;

import com.novell.gw.ab.AddressBookItemListFilter;
import com.novell.gw.ab.PersonalAddressBook;
import com.novell.gw.engine.ItemListFilter;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;

/**
 * Settings for one panel of a folder's display, or for a panel template.
 * createPanelDisplaySettingsRec and createTemplateDisplaySettingsRec fail when the view record
 * already has settings for this id, so check their result. Position and size cover index, column
 * number, width, height, original height, vertical and horizontal scroll, collapsed state and
 * calendar view. The folder is set with setPanelFolder(report3Lat) and read back with
 * getPanelFolder, which looks it up in the data store passed as report3Lat. The refresh interval
 * is in minutes. setPanelName, setPanelFilter, setPanelFolder and setPanelWebPage return false
 * when the value was not set. The other setters give no result. Unlike folder settings,
 * writeDisplaySettings here takes no folder.
 */
public interface IPanelDisplaySettings extends IViewDisplaySettings {

	/**
	 * This method will try and create a display settings for the view record
	 * It will fail if the view record already has a display settings for the id.
	 */
	boolean createPanelDisplaySettingsRec(IFolderDisplaySettings parentSettings);
	
	/**
	 * This method will try and create a display settings for the view record
	 * It will fail if the view record already has a display settings for the id.
	 */
	boolean createTemplateDisplaySettingsRec();
    
    /**
     * Creates a panel template for settings.
     */
     void createPanelTemplateDisplaySettings();

	 /**
	  * Get the panel address book
	  */
     IFolder getPanelAddressBookFolder();

	 /**
	  * Set the panel address book
	  */

	void setPanelAddressBook(PersonalAddressBook pab);
	
	/**
	 * Retrieves the panel column number for this panel.
	 * 
	 * @return number of panel columns.
	 */
	int getPanelColumnNum();
	
	/**
	 * Sets the panel column number for this panel.
	 * 
	 * @param colNum a number for the panel column.
	 */
	void setPanelColumnNum(int colNum);
	
    /**
	 * Gets the item list filter on the panel settings.
	 * @return list Item list filter assocaited with the item list filter.
	 */
	ItemListFilter getPanelFilter();

    /**
	 * Sets the filter for this panel.
	 * @param filter Item list filter to set.
	 * @return True if the filter is set.
	 */
	boolean setPanelFilter(ItemListFilter filter);

	/**
	 * Gets the folder of the panel.
	 * @param report3Lat Data store to look the folder up in.
	 * @return The folder of the panel.
	 */
	IFolder getPanelFolder(IDataStore report3Lat);

	/**
	 * Sets the folder for the panel settings.
	 * @param report3Lat Folder to set.
	 */
	boolean setPanelFolder(IFolder report3Lat);

	/**
	 * Retrieves the Panel height for this panel.
	 * 
	 * @return size of the panel.
	 */
	int getPanelHeight();
	
	/**
	 * Sets the panel height for this panel.
	 * 
	 * @param height size of the panel to set to.
	 */
	void setPanelHeight(int height);
	
	/**
	 * Retrieves the index for this panel.
	 * @return index 
	 */
	int getPanelIndex();
	
	/**
	 * Sets the index for this panel.
	 * 
	 * @param index location of the panel.
	 */
	void setPanelIndex(int index);
	
	/**
	 * Retrieves the name for this panel.
	 * @return The panel name.
	 */
	String getPanelName();
	
	/**
	 * Sets the name for this panel.
	 * 
	 * @param name name for the panel to set to.
	 */
	boolean setPanelName(String name);
	
	
    /**
     * Gets the refresh interval of a panel.
     * @return Refresh interval.
     */
    int getPanelRefreshInterval();

    /**
     * Sets the refresh interval of a panel.
     * @param refreshMins Minute interval between refreshes. 
     */
	void setPanelRefreshInterval(int refreshMins);
    /**
     * Gets the web page of a panel.
     * @return Web page Url of the panel.
     */
    String getPanelWebPage();

    /**
     * Sets the web page of a panel.
     * @param webPage URL of the web page.
     * @return True if successfully set.
     */
    boolean setPanelWebPage(String webPage);

	/**
	 * Retrieves the Panel width for this panel.
	 * 
	 * @return Width of the panel.
	 */
	int getPanelWidth();

	/**
	 * Sets the panel width for this panel.
	 * 
	 * @param width a width of the panel to set to.
	 */
	void setPanelWidth(int width);

	/**
	 * Writes the panel settings.
	 * 
	 * @return True if successful.
	 */
	boolean writeDisplaySettings();
    
    /**
     * Sets the vertical scroll position of a panel.
     * @param pos Position of the vertical scroll bar.
     */
	void setPanelVScrollPos(int pos);

    /**
     * Sets the panel original height
     * @param height of the panel to set to.
     */
	void setPanelOrigHeight(int height);
    	
    /**
     * Sets the panel IsCollapsed
     * @param toSet to true or false.
     */
	void setPanelIsCollapsed(boolean toSet);
    	
    /**
     * Sets the panel HScrol Position
     * @param pos of the panel to set to.
     */
	void setPanelHScrollPos(int pos);
      	
    /**
     * Sets the panel CalView
     * @param view of the panel to set to.
     */
	void setPanelCalView(int view);
    
	/**
     * Gets the isCollapsed flag for this panel
     * @return isCollapsed Status. 
     */
	 boolean isPanelCollapsed();
	
	 /**
     * Gets the Panel scroll position for this panel
     * @return Panel scroll position. 
     */
	 int getPanelVScrollPos();
	
	 /**
     * Gets the Panel Original Height for this panel
     * @return panel OrigHeight 
     */
	 int getPanelOrigHeight();
	
	 /**
     * Gets the Panel HScroll Position for this panel
     * @return Panel Hscroll Position. 
     */
	int getPanelHScrollPos();
	
	/**
     * Gets the Panel Calendar View  for this panel
     * @return Panel getPanelCalView. 
     */
	int getPanelCalView();
	
	/**
     * Gets the Calendar Splitbar  for this panel
     * @return Panel getPanelCalSplitbar. 
     */
	String getPanelCalSplitbar();
	
   
   /**
    * gets the address book filter
    * @return The address book item list filter.
    */
	AddressBookItemListFilter getPanelABFilter();
}
