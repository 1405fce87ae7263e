/*
 * Wraps a native engine DisplaySettings object and exposes it as both folder and panel display
 * settings, forwarding nearly every getter and setter straight to that native object. API types
 * cross the boundary both ways: enums are mapped to and from native integers, folders and panel
 * settings are wrapped or unwrapped through the wrapper managers, and wrapper arguments are
 * reduced to their native objects. The only state kept here is whether the panel shows a contacts
 * folder. setContacts sets it directly, or the first folder passed through getPanelFolder or
 * setPanelFolder sets it; later folders are checked against it, and it decides which column and
 * sort info is requested. Equality rests on the native settings id.
 */
package com.novell.gw.jclient.api.impl;

import com.novell.gw.ab.AddressBookItemListFilter;
import com.novell.gw.ab.PersonalAddressBook;
import com.novell.gw.engine.DisplaySettings;
import com.novell.gw.engine.ItemListFilter;
import com.novell.gw.jclient.api.APIInternal;
import com.novell.gw.jclient.api.enums.CalendarViewType;
import com.novell.gw.jclient.api.impl.folder.APIFolderWrapperManager;
import com.novell.gw.jclient.api.interfaces.IColumnAndSortInfo;
import com.novell.gw.jclient.api.interfaces.IColumnFieldInfo;
import com.novell.gw.jclient.api.interfaces.IDataStore;
import com.novell.gw.jclient.api.interfaces.IFolderDisplaySettings;
import com.novell.gw.jclient.api.interfaces.IPanelDisplaySettings;
import com.novell.gw.jclient.api.interfaces.IViewDisplaySettings;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;

import org.apache.log4j.Logger;

public class DisplaySettingsImpl implements IFolderDisplaySettings, IPanelDisplaySettings
{
    /**
     * Used only by isContacts, to log the case where the contacts flag is still unknown on a panel
     * without a web page.
     */
    private static final Logger logger = Logger.getLogger(DisplaySettingsImpl.class);

    /**
     * The native settings every method forwards to; the constructor makes sure it is never null.
     */
    private DisplaySettings displaySettings;
    int id;

    /**
     * Tri-state contacts flag: null means no folder has been seen yet, otherwise it holds whether
     * the panel's folder is a contacts folder.
     */
    private Boolean contacts;

    /**
     * Only the first call sets the flag; once it holds a value, later calls are ignored, so the
     * first folder seen decides it. Example: setContacts(true) then setContacts(false) leaves
     * true.
     */
    public void setContacts(boolean contacts) {
        if (this.contacts == null) {
            this.contacts = contacts;
        }
    }

    /**
     * Returns the contacts flag, reading unknown as false, after checking that an unknown flag
     * only occurs on web page panels.
     */
    public boolean isContacts() {
        // debug/assert
        try {
            String webPage = getPanelWebPage();
            // Null and empty web pages both count as no web page. With no flag and no web page the
            // exception is thrown and caught at once, so it only reaches the log and the caller
            // still gets a result.
            if (contacts == null && (webPage == null || webPage.equals(""))) {
                throw new IllegalStateException("BUG 439200");
            }
        } catch (IllegalStateException e) {
            logger.error(e, e);
        }

        // Unboxes the flag, so an unknown flag reads as false rather than failing on a null unbox.
        return contacts == null ? false : contacts;
    }

    /**
     * Rejecting null here lets every delegating method use the field without its own null check.
     */
    protected DisplaySettingsImpl(DisplaySettings displaySettings) {
        if (displaySettings == null) 
            throw new IllegalArgumentException("displaySettings is null");
    
        this.displaySettings = displaySettings;
    }
    
    /**
     * Get the corresponding native object.
     * 
     * @return The object
     */
    @APIInternal
    public DisplaySettings getNativeDisplaySettings() {
        return displaySettings;
    }
    
    /**
     * The argument is reduced to its native settings before the call, so it must be non-null.
     */
    public boolean createPanelDisplaySettingsRec(IFolderDisplaySettings should_be_a_sibling_i_think) {
        return displaySettings.createPanelDisplaySettingsRec(should_be_a_sibling_i_think.getNativeDisplaySettings());
    }

    public void createPanelTemplateDisplaySettings() {
        displaySettings.createPanelTemplateDisplaySettings();
    }

    public boolean createTemplateDisplaySettingsRec() {
        return displaySettings.createTemplateDisplaySettingsRec();
    }

    public boolean deleteAllPanelSettings() {
        return displaySettings.deleteAllPanelSettings();
    }

    /**
     * As in createPanelDisplaySettingsRec, the argument is unwrapped to its native settings and
     * must be non-null.
     */
    public boolean deletePanelSettings(IPanelDisplaySettings should_be_a_sibling_i_think_too) {
        return displaySettings.deletePanelSettings(should_be_a_sibling_i_think_too.getNativeDisplaySettings());
    }

    public boolean deleteSettings() {   
        return displaySettings.deleteSettings();
    }

    public void dispose() {
        displaySettings.dispose();
    }

    public int getBoxType() {
        return displaySettings.getBoxType();
    }

    /**
     * Converts the native integer view type to the API enum through CalendarViewType.getEnum.
     */
    public CalendarViewType getCalViewType() {
        return CalendarViewType.getEnum(displaySettings.getCalViewType());
    }

    public int getCalWeekColumnCount() {
        return displaySettings.getCalWeekColumnCount();
    }

    /**
     * Chooses which native column and sort info to request, from the contacts flag and the panel's
     * web page.
     */
    public IColumnAndSortInfo getColumnAndSortInfo() {
        String webPage = getPanelWebPage();
        // A panel with a web page and no flag yet asks for the contacts variant whatever the flag
        // would later be. Example: flag null and web page "x" give getColumnAndSortInfo(true).
        if (contacts == null && webPage != null && !webPage.equals("")) {
            return new ColumnAndSortInfoImpl(displaySettings.getColumnAndSortInfo(true));
        } else {
            // Otherwise the flag decides. A null flag with no web page logs the error in
            // isContacts and requests the non-contacts variant. Example: flag null and web page ""
            // give getColumnAndSortInfo(false).
            return new ColumnAndSortInfoImpl(displaySettings.getColumnAndSortInfo(isContacts()));
        }
    }

    public int getContactType() {
        return displaySettings.getContactType();
    }

    public String getDescription() {
        return displaySettings.getDescription();
    }

    public int getFilterDaysBackward() {
        return displaySettings.getFilterDaysBackward();
    }

    public int getFilterDaysForward() {
        return displaySettings.getFilterDaysForward();
    }

    public boolean getFolderTreeApplyPerFolder() {
        return displaySettings.getFolderTreeApplyPerFolder();
    }

    public boolean getFolderTreeSimple() {
        return displaySettings.getFolderTreeSimple();
    }

    public boolean getHideCompleted() {
        return displaySettings.getHideCompleted();
    }

    public boolean getHideCompletedAfterADay() {
        return displaySettings.getHideCompletedAfterADay();
    }

    public void setHideCompletedAfterADay(boolean hide) {
        displaySettings.setHideCompletedAfterADay(hide);
    }

    public int getId() {
        return displaySettings.getId();
    }

    public int getItemType() {
        return displaySettings.getItemType();
    }

    public boolean getMsgPreview() {
        return displaySettings.getMsgPreview();
    }

    public String getName() {
        return displaySettings.getName();
    }

    public AddressBookItemListFilter getPanelABFilter() {
        return displaySettings.getPanelABFilter();
    }

    /**
     * Wraps the native address book folder as an API folder through APIFolderWrapperManager.
     */
    public IFolder getPanelAddressBookFolder() {
        return APIFolderWrapperManager.getFolder(displaySettings.getPanelAddressBookFolder());
    }

    public String getPanelCalSplitbar() {
        return displaySettings.getPanelCalSplitbar();
    }

    public int getPanelCalView() {
        return displaySettings.getPanelCalView();
    }

    public int getPanelColumnCount() {
        return displaySettings.getPanelColumnCount();
    }

    public int getPanelColumnNum() {
        return displaySettings.getPanelColumnNum();
    }

    public int getPanelCount() {
        return displaySettings.getPanelCount();
    }

    public ItemListFilter getPanelFilter() {
        return displaySettings.getPanelFilter();
    }

    /**
     * Resolves the panel's folder in the given data store and records or checks the contacts flag
     * against it; ds must be non-null because it is unwrapped first.
     */
    public IFolder getPanelFolder(IDataStore ds) {
        IFolder folder = APIFolderWrapperManager.getFolder(displaySettings.getPanelFolder(ds.getNativeDataStore()));
        // A null folder leaves the flag untouched and is returned as is.
        if (folder != null) {
            boolean newContactsFolder = folder.isContactsFolder();
            // The first folder seen fixes the flag for this object.
            if (this.contacts == null) {
                setContacts(newContactsFolder);
            } else if (newContactsFolder != this.contacts) {
                throw new IllegalStateException();
            }
        }
        
        return folder;
    }

    public int getPanelHeight() {
        return displaySettings.getPanelHeight();
    }

    public int getPanelHScrollPos() {
        return displaySettings.getPanelHScrollPos();
    }

    public int getPanelIndex() {
        return displaySettings.getPanelIndex();
    }

    public String getPanelName() {
        return displaySettings.getPanelName();
    }

    public int getPanelOrigHeight() {
        return displaySettings.getPanelOrigHeight();
    }

    public int getPanelRefreshInterval() {
        return displaySettings.getPanelRefreshInterval();
    }

    /**
     * Wraps the native panel settings at position Index through APIWrapperManager, so callers get
     * the panel interface rather than the native object.
     */
    public IPanelDisplaySettings getPanelSettings(int Index) {
        return(APIWrapperManager.getPanelDisplaySettings(displaySettings.getPanelSettings(Index)));
    }


    public int getPanelVScrollPos() {
        return displaySettings.getPanelVScrollPos();
    }

    public String getPanelWebPage() {
        return displaySettings.getPanelWebPage();
    }

    public int getPanelWidth() {
        return displaySettings.getPanelWidth();
    }

    public int getViewMode() {
        return displaySettings.getViewMode();
    }

    public void initHomeFolder() {
        displaySettings.initHomeFolder();
    }

    public boolean isFolderTreeVisible() {
        return displaySettings.isFolderTreeVisible();
    }

    public boolean isHideNonChecklist() {
        return displaySettings.isHideNonChecklist();
    }

    public boolean isMainMenuVisible() {
        return displaySettings.isMainMenuVisible();
    }

    public boolean isPanelCollapsed() {
        return displaySettings.isPanelCollapsed();
    }

    public boolean isPanelSettings() {
        return displaySettings.isPanelSettings();
    }

    public boolean isQuickViewerApplyPerFolder() {
        return displaySettings.isQuickViewerApplyPerFolder();
    }

    public boolean isQuickViewerVisible() {
        return displaySettings.isQuickViewerVisible();
    }

    public boolean isSummaryView() {
        return displaySettings.isSummaryView();
    }

    public void reorderPanels(int from, int to) {
        displaySettings.reorderPanels(from, to);
    }

    public void resetPanelSettings() {
        displaySettings.resetPanelSettings();
    }

    public boolean setBoxType(int val) {
        return displaySettings.setBoxType(val);
    }

    /**
     * A null view type is stored as 0; any other value is stored as its enum integer.
     */
    public void setCalViewType(CalendarViewType value) {
        displaySettings.setCalViewType(value == null ? 0 : value.getValue());
    }

    public void setCalWeekColumnCount(int count) {
        displaySettings.setCalWeekColumnCount(count);
    }

    /**
     * The field array is converted to native column field infos; a null sort field is passed on as
     * null rather than unwrapped.
     */
    public boolean setColumnAndSortInfo(IColumnFieldInfo[] fields, IColumnFieldInfo utilSortField) {
        return displaySettings.setColumnAndSortInfo(APIWrapperManager.getNativeColumnFieldInfoArray(fields), utilSortField == null ? null : utilSortField.getNativeColumnFieldInfo());
    }
    public boolean setContactType(int value) {
        return displaySettings.setContactType(value);
    }

    public boolean setDescription(String value) {
        return displaySettings.setDescription(value);
    }

    public void setFilterDaysBackward(int days) {
        displaySettings.setFilterDaysBackward(days);
    }

    public void setFilterDaysForward(int days) {
        displaySettings.setFilterDaysForward(days);
    }

    public void setFolderTreeApplyPerFolder(boolean on) {
        displaySettings.setFolderTreeApplyPerFolder(on);
    }

    public void setFolderTreeSimple(boolean on) {
        displaySettings.setFolderTreeSimple(on);
    }

    public void setFolderTreeVisible(boolean value) {
        displaySettings.setFolderTreeVisible(value);
    }

    public void setHideCompleted(boolean value) {
        displaySettings.setHideCompleted(value);
    }

    public void setHideNonChecklist(boolean value) {
        displaySettings.setHideNonChecklist(value);
    }

    public boolean setItemType(int value) {
        return displaySettings.setItemType(value);
    }

    public boolean setMainMenuVisible(boolean value) {
        return displaySettings.setMainMenuVisible(value);
    }

    public void setMsgPreview(boolean value) {
        displaySettings.setMsgPreview(value);
    }

    public boolean setName(String value) {
        return displaySettings.setName( value);
    }

    public void setPanelAddressBook(PersonalAddressBook value) {
        displaySettings.setPanelAddressBook(value);
    }

    public void setPanelCalView(int value) {
        displaySettings.setPanelCalView(value);
    }

    public boolean setPanelColumnCount(int value) {
        return displaySettings.setPanelColumnCount(value);
    }

    public void setPanelColumnNum(int value) {
        displaySettings.setPanelColumnNum(value);
    }

    public boolean setPanelFilter(ItemListFilter value) {
        return displaySettings.setPanelFilter(value);
    }

    /**
     * Checks the new folder against the contacts flag before storing it, so a folder of the other
     * kind never reaches the native settings; folder must be non-null.
     */
    public boolean setPanelFolder(IFolder folder) {
        boolean newContactsFolder = folder.isContactsFolder();
        if (this.contacts == null) {
            setContacts(newContactsFolder);
        } else if (newContactsFolder != this.contacts) {
            // Unlike getPanelFolder, a mismatch here throws IllegalArgumentException, and the
            // native setPanelFolder is not called.
            throw new IllegalArgumentException();
        }
        // The flag is set before this native write, so it stays recorded even if the write returns
        // false.
        return displaySettings.setPanelFolder(folder.getNativeFolder());
    }
    public void setPanelHeight(int value) {
        displaySettings.setPanelHeight(value);
    }

    public void setPanelHScrollPos(int value) {
        displaySettings.setPanelHScrollPos(value);
    }

    public void setPanelIndex(int value) {
        displaySettings.setPanelIndex(value);
    }

    public void setPanelIsCollapsed(boolean value) {
        displaySettings.setPanelIsCollapsed(value);
    }

    public boolean setPanelName(String value) {
        return displaySettings.setPanelName(value);
    }

    public void setPanelOrigHeight(int value) {
        displaySettings.setPanelOrigHeight(value);
    }

    public void setPanelRefreshInterval(int value) {
        displaySettings.setPanelRefreshInterval(value);
    }

    public void setPanelVScrollPos(int value) {
        displaySettings.setPanelVScrollPos(value);
    }

    public boolean setPanelWebPage(String value) {
        return displaySettings.setPanelWebPage(value);
    }

    public void setPanelWidth(int value) {
        displaySettings.setPanelWidth(value);
    }

    public void setQuickViewerApplyPerFolder(boolean value) {
        displaySettings.setQuickViewerApplyPerFolder(value);
    }

    public void setQuickViewerVisible(boolean value) {
        displaySettings.setQuickViewerVisible(value);
    }

    public void setShowCalSmallMonths(boolean value) {
        displaySettings.setShowCalSmallMonths(value);
    }

    public void setShowCalToolbar(boolean value) {
        displaySettings.setShowCalToolbar(value);
    }

    public void setShowGroupHeaders(boolean value) {
        displaySettings.setShowGroupHeaders(value);
    }

    public void setSummaryView(boolean value) {
        displaySettings.setSummaryView(value);
    }

    public boolean setViewMode(int value) {
        return displaySettings.setViewMode(value);
    }

    public boolean showCalSmallMonths() {
        return displaySettings.showCalSmallMonths();
    }

    public boolean showCalToolbar() {
        return displaySettings.showCalToolbar();
    }

    public boolean showGroupHeaders() {
        return displaySettings.showGroupHeaders();
    }

    public String toString() {
        return displaySettings.toString();
    }

    public boolean writeDisplaySettings() {
        return displaySettings.writeDisplaySettings();
    }

    /**
     * Unwraps the folder to its native form, so folder must be non-null.
     */
    public boolean writeDisplaySettings(IFolder folder) {
        return displaySettings.writeDisplaySettings(folder.getNativeFolder());
    }

	/**
	 * Returns this object itself, so the view settings share the same native settings and contacts
	 * flag.
	 */
	public IViewDisplaySettings asViewDisplaySettings() {
		return this;
	}
	
	/**
	 * Currently this method will only compare
	 * on their IDs. 
	 */
    @Override
	public boolean equals(Object o) {
        if(this == o) return true;
        // Requires the exact same class, so an instance of a subclass never equals a
        // DisplaySettingsImpl.
        if(o == null || getClass() != o.getClass()) return false;

        DisplaySettingsImpl that = (DisplaySettingsImpl) o;
        // Equality rests on the native id alone: two wrappers around different native objects with
        // the same id are equal.
        return getId() == that.getId();
    }

    @Override
	public int hashCode() {
        // Uses the id as the hash, matching equals so that equal settings land in the same hash
        // bucket.
        return getId();
	}

}
