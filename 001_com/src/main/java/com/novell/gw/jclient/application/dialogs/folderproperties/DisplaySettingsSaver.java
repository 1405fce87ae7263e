/*
 * Buffers edits to a folder's display settings so they can be changed and read back without
 * touching the stored settings until they are committed. Each editable property has a nullable
 * field, a setter that only fills it, a getter that prefers it over the wrapped folder, view or
 * panel settings, and a private save method that copies it to a target when it is non-null.
 * saveChangedSettings runs those save methods in a fixed order: folder-level values, then the
 * panel matrix, then view-level values and, if the target's view settings are panel settings,
 * panel-level values. Methods without a pending field forward straight to the wrapped objects and
 * take effect at once.
 */
package com.novell.gw.jclient.application.dialogs.folderproperties;

import com.novell.gw.ab.AddressBookItemListFilter;
import com.novell.gw.ab.PersonalAddressBook;
import com.novell.gw.engine.DisplaySettings;
import com.novell.gw.engine.ItemListFilter;
import com.novell.gw.jclient.api.enums.CalendarViewType;
import com.novell.gw.jclient.api.interfaces.IColumnAndSortInfo;
import com.novell.gw.jclient.api.interfaces.IColumnFieldInfo;
import com.novell.gw.jclient.api.interfaces.IDataStore;
import com.novell.gw.jclient.api.interfaces.IFolderDisplaySettings;
import com.novell.gw.jclient.api.interfaces.IPanelDisplaySettings;
import com.novell.gw.jclient.api.interfaces.IViewDisplaySettings;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.application.controls.panelviews.PanelsManager;

import org.apache.log4j.Logger;

/** All work is forwarded to the actual instance except for setter and getter methods.
 * Setter methods store their values in separate variables.
 * Getter methods check if a value has been set or it should be retrieved from the actual instance.
 * Once everything is done, saveChangedSettings should be called to persist changed attributes.
 */
public class DisplaySettingsSaver implements IFolderDisplaySettings, IPanelDisplaySettings {
	/**
	 * Used only to record, at debug level, that some save step reported failure.
	 */
	private static final Logger logger = Logger.getLogger(DisplaySettingsSaver.class);

	/**
	 * The wrapped settings. Folder-level getters fall back to it, the forwarding methods act on
	 * it, and the no-argument saveChangedSettings writes back to it.
	 */
	private IFolderDisplaySettings folderDisplaySettings;
	/**
	 * View of the wrapped settings taken once in the constructor; view-level getters such as name,
	 * columns and calendar options fall back to it.
	 */
	private IViewDisplaySettings viewDisplaySettings;
	/**
	 * Same object as viewDisplaySettings cast to the panel interface, or null when it does not
	 * implement it; panel getters without a pending value and the panel forwarding methods read
	 * from it.
	 */
	private IPanelDisplaySettings panelDisplaySettings;
	/**
	 * Pending replacement for the whole panel layout, or null when the layout is unchanged.
	 * getPanelCount and getPanelSettings flatten it outer array first, inner array second.
	 */
	private IPanelDisplaySettings[][] panelDisplaySettingsMatrix;

	/**
	 * Each field from here down holds a pending value. Null means not set, so the getter falls
	 * back to the wrapped settings and the save method leaves the target untouched; boxed types
	 * are used to have that null state.
	 */
	private Integer boxType;
	private Integer contactType;
	private String description;
	private Boolean hideNonChecklist;
	private Boolean quickViewerApplyPerFolder;
	private Boolean quickViewerVisible;
	private Boolean mainMenuVisible;
	private Boolean folderTreeVisible;
	private Boolean folderTreeSimple;
	private Boolean folderTreeApplyPerFolder;
	private String name;
	private Boolean summaryView;
	private Boolean messagePreview;
	private IColumnFieldInfo[] visibleColumns;
	private IColumnFieldInfo sortField;
	private Integer filterDaysBackward;
	private Integer filterDaysForward;
	private Boolean hideCompletedAfterADay;
	private Boolean hideCompleted;
	private Boolean showCalToolbar;
	private Boolean showCalSmallMonths;
	private Boolean showGroupHeaders;
	private Integer calWeekColumnCount;
	private CalendarViewType calViewType;
	private Integer itemType;
	private Integer viewMode;
	private Integer panelColumnNum;
	private ItemListFilter panelFilter;
	private IFolder panelFolder;
	private Integer panelHeight;
	private Integer panelIndex;
	private String panelName;
	private Integer panelRefreshInterval;
	private String panelWebPage;
	private Integer panelWidth;
	private Integer panelVScrollPos;
	private Integer panelOrigHeight;
	private Boolean panelCollapsed;
	private Integer panelHScrollPos;
	private Integer panelCalView;
	private Integer panelColumnCount;

	/**
	 * Reads the view settings once. panelDisplaySettings stays null unless they implement
	 * IPanelDisplaySettings, so panel getters with no pending value assume the wrapped view is
	 * panel settings.
	 */
	public DisplaySettingsSaver(IFolderDisplaySettings fds) {
		this.folderDisplaySettings = fds;
		viewDisplaySettings = fds.asViewDisplaySettings();
		if (viewDisplaySettings instanceof IPanelDisplaySettings) {
			panelDisplaySettings = (IPanelDisplaySettings) viewDisplaySettings;
		}
	}

	/**
	 * Forwarded immediately rather than buffered, so the deletion reaches the wrapped settings at
	 * once, independent of saveChangedSettings.
	 */
	public boolean deleteAllPanelSettings() {
		return folderDisplaySettings.deleteAllPanelSettings();
	}

	public boolean deletePanelSettings(IPanelDisplaySettings ds) {
		return folderDisplaySettings.deletePanelSettings(ds);
	}

	public void initHomeFolder() {
		folderDisplaySettings.initHomeFolder();
	}

	/**
	 * Example: after setBoxType(3) this returns 3 whatever the wrapped settings hold; before any
	 * set it returns the wrapped value.
	 */
	public int getBoxType() {
		if (boxType != null)
			return boxType;

		return folderDisplaySettings.getBoxType();
	}

	/**
	 * Always returns true because nothing is written yet; the wrapped setter's result surfaces
	 * only through saveBoxType during saveChangedSettings.
	 */
	public boolean setBoxType(int boxType) {
		this.boxType = Integer.valueOf(boxType);
		return true;
	}
	
	/**
	 * Returns true when nothing was set, so an unchanged value never counts as a failure in
	 * saveChangedSettings.
	 */
	private boolean saveBoxType(IFolderDisplaySettings fds) {
		if (boxType == null)
			return true;
		
		return fds.setBoxType(boxType.intValue());
	}

	public int getContactType() {
		if (contactType != null)
			return contactType;

		return folderDisplaySettings.getContactType();
	}

	public boolean setContactType(int contactType) {
		this.contactType = Integer.valueOf(contactType);
		return true;
	}
	
	private boolean saveContactType(IFolderDisplaySettings fds) {
		if (contactType == null)
			return true;
		
		return fds.setContactType(contactType.intValue());
	}

	public String getDescription() {
		if (description != null)
			return description;

		return folderDisplaySettings.getDescription();
	}

	/**
	 * A null argument clears the pending value, so getDescription reverts to the wrapped
	 * description and saveDescription writes nothing.
	 */
	public boolean setDescription(String description) {
		this.description = description;
		return true;
	}
	
	private boolean saveDescription(IFolderDisplaySettings fds) {
		if (description == null)
			return true;
		
		return fds.setDescription(description);
	}

	/**
	 * Unlike the folder-level getters above, this falls back to the view settings, and its pending
	 * value is saved through the target's view settings.
	 */
	public boolean isHideNonChecklist() {
		if (hideNonChecklist != null)
			return hideNonChecklist.booleanValue();

		return viewDisplaySettings.isHideNonChecklist();
	}

	public void setHideNonChecklist(boolean hideNonChecklist) {
		this.hideNonChecklist = Boolean.valueOf(hideNonChecklist);
	}
	
	/**
	 * The target setter returns nothing here, so this step cannot change the success flag in
	 * saveChangedSettings.
	 */
	private void saveHideNonChecklist(IViewDisplaySettings vds) {
		if (hideNonChecklist == null)
			return;
		
		vds.setHideNonChecklist(hideNonChecklist.booleanValue());
	}

	/**
	 * Acts on the wrapped settings at once; it does not reorder a pending panel matrix.
	 */
	public void reorderPanels(int originalPanelIndex, int destinationPanelIndex) {
		folderDisplaySettings.reorderPanels(originalPanelIndex, destinationPanelIndex);
	}

	public void resetPanelSettings() {
		folderDisplaySettings.resetPanelSettings();
	}

	public boolean isQuickViewerApplyPerFolder() {
		if (quickViewerApplyPerFolder != null)
			return quickViewerApplyPerFolder.booleanValue();

		return folderDisplaySettings.isQuickViewerApplyPerFolder();
	}

	public void setQuickViewerApplyPerFolder(boolean quickViewerApplyPerFolder) {
		this.quickViewerApplyPerFolder = Boolean.valueOf(quickViewerApplyPerFolder);
	}
	
	private void saveQuickViewerApplyPerFolder(IFolderDisplaySettings fds) {
		if (quickViewerApplyPerFolder == null)
			return;
		
		fds.setQuickViewerApplyPerFolder(quickViewerApplyPerFolder.booleanValue());
	}

	public boolean isQuickViewerVisible() {
		if (quickViewerVisible != null)
			return quickViewerVisible.booleanValue();

		return folderDisplaySettings.isQuickViewerVisible();
	}

	public void setQuickViewerVisible(boolean quickViewerVisible) {
		this.quickViewerVisible = Boolean.valueOf(quickViewerVisible);
	}
	
	private void saveQuickViewerVisible(IFolderDisplaySettings fds) {
		if (quickViewerVisible == null)
			return;
		
		fds.setQuickViewerVisible(quickViewerVisible.booleanValue());
	}

	/**
	 * Forwards at once. Pending values reach the wrapped object only through saveChangedSettings,
	 * so this call writes none of them unless that ran first.
	 */
	public boolean writeDisplaySettings(IFolder folder) {
		return folderDisplaySettings.writeDisplaySettings(folder);
	}

	public boolean isMainMenuVisible() {
		if (mainMenuVisible != null)
			return mainMenuVisible.booleanValue();

		return folderDisplaySettings.isMainMenuVisible();
	}

	public boolean setMainMenuVisible(boolean mainMenuVisible) {
		this.mainMenuVisible = Boolean.valueOf(mainMenuVisible);
		
		return true;
	}
	
	private boolean saveMainMenuVisible(IFolderDisplaySettings fds) {
		if (mainMenuVisible == null)
			return true;
		
		return fds.setMainMenuVisible(mainMenuVisible.booleanValue());
	}

	public boolean isFolderTreeVisible() {
		if (folderTreeVisible != null)
			return folderTreeVisible.booleanValue();

		return folderDisplaySettings.isFolderTreeVisible();
	}

	public void setFolderTreeVisible(boolean folderTreeVisible) {
		this.folderTreeVisible = Boolean.valueOf(folderTreeVisible);
	}
	
	private void saveFolderTreeVisible(IFolderDisplaySettings fds) {
		if (folderTreeVisible == null)
			return;
		
		fds.setFolderTreeVisible(folderTreeVisible.booleanValue());
	}

	public boolean getFolderTreeSimple() {
		if (folderTreeSimple != null)
			return folderTreeSimple.booleanValue();

		return folderDisplaySettings.getFolderTreeSimple();
	}

	public void setFolderTreeSimple(boolean folderTreeSimple) {
		this.folderTreeSimple = Boolean.valueOf(folderTreeSimple);
	}
	
	private void saveFolderTreeSimple(IFolderDisplaySettings fds) {
		if (folderTreeSimple == null)
			return;
		
		fds.setFolderTreeSimple(folderTreeSimple.booleanValue());
	}

	public boolean getFolderTreeApplyPerFolder() {
		if (folderTreeApplyPerFolder != null)
			return folderTreeApplyPerFolder.booleanValue();

		return folderDisplaySettings.getFolderTreeApplyPerFolder();
	}

	public void setFolderTreeApplyPerFolder(boolean folderTreeApplyPerFolder) {
		this.folderTreeApplyPerFolder = Boolean.valueOf(folderTreeApplyPerFolder);
	}
	
	private void saveFolderTreeApplyPerFolder(IFolderDisplaySettings fds) {
		if (folderTreeApplyPerFolder == null)
			return;
		
		fds.setFolderTreeApplyPerFolder(folderTreeApplyPerFolder.booleanValue());
	}

	/**
	 * Returns the saver itself rather than the wrapped view, so code asking for view settings
	 * keeps reading and writing the pending values.
	 */
	public IViewDisplaySettings asViewDisplaySettings() {
		return this;
	}

	public String getName() {
		if (name != null)
			return name;

		return viewDisplaySettings.getName();
	}

	/**
	 * As with description, a null name clears the pending value and the wrapped name is used and
	 * kept.
	 */
	public boolean setName(String name) {
		this.name = name;
		
		return true;
	}
	
	private boolean saveName(IViewDisplaySettings vds) {
		if (name == null)
			return true;
		
		return vds.setName(name);
	}

	public boolean isSummaryView() {
		if (summaryView != null)
			return summaryView.booleanValue();

		return viewDisplaySettings.isSummaryView();
	}

	public void setSummaryView(boolean summaryView) {
		this.summaryView = Boolean.valueOf(summaryView);
	}
	
	private void saveSummaryView(IViewDisplaySettings vds) {
		if (summaryView == null)
			return;
		
		vds.setSummaryView(summaryView.booleanValue());
	}

	public boolean getMsgPreview() {
		if (messagePreview != null)
			return messagePreview.booleanValue();

		return viewDisplaySettings.getMsgPreview();
	}

	public void setMsgPreview(boolean messagePreview) {
		this.messagePreview = Boolean.valueOf(messagePreview);
	}
	
	/**
	 * Skips the write both when unset and when the target already holds the same value; pending
	 * true on a target whose getMsgPreview is true makes no setMsgPreview call.
	 */
	private void saveMessagePreview(IViewDisplaySettings vds) {
		if (messagePreview == null || messagePreview.equals(vds.getMsgPreview()))
			return;
		
		vds.setMsgPreview(messagePreview.booleanValue());
	}

	/**
	 * With neither part set the wrapped info is returned. Otherwise the returned object reads the
	 * pending fields directly, so a part that was not set comes back null instead of from the
	 * wrapped settings, later setColumnAndSortInfo calls show through it, and
	 * getNativeColumnAndSortInfo always returns null.
	 */
	public IColumnAndSortInfo getColumnAndSortInfo() {
		if (visibleColumns == null && sortField == null) {
			return viewDisplaySettings.getColumnAndSortInfo();
		}
		
		return new IColumnAndSortInfo() {
			public DisplaySettings.ColumnAndSortInfo getNativeColumnAndSortInfo() {
				return null;
			}

			public IColumnFieldInfo[] getVisibleColumns() {
				return visibleColumns;
			}

			public IColumnFieldInfo getSortField() {
				return sortField;
			}	
		};
	}

	/**
	 * Both parts are replaced together; passing null for both makes getColumnAndSortInfo fall back
	 * to the wrapped settings again.
	 */
	public boolean setColumnAndSortInfo(IColumnFieldInfo[] visibleColumns, IColumnFieldInfo sortField) {
		this.visibleColumns = visibleColumns;
		this.sortField = sortField;
		
		return true;
	}
	
	/**
	 * Only visibleColumns decides whether anything is written: with it null the pair is skipped
	 * even if sortField was given, and otherwise sortField is passed as stored, possibly null.
	 */
	private boolean saveColumnAndSortInfo(IViewDisplaySettings vds) {
		if (visibleColumns == null)
			return true;
		
		return vds.setColumnAndSortInfo(visibleColumns, sortField);
	}

	public int getFilterDaysBackward() {
		if (filterDaysBackward != null)
			return filterDaysBackward.intValue();

		return viewDisplaySettings.getFilterDaysBackward();
	}

	public void setFilterDaysBackward(int filterDaysBackward) {
		this.filterDaysBackward = Integer.valueOf(filterDaysBackward);
	}
	
	private void saveFilterDaysBackward(IViewDisplaySettings vds) {
		if (filterDaysBackward == null)
			return;
		
		vds.setFilterDaysBackward(filterDaysBackward.intValue());
	}

	public int getFilterDaysForward() {
		if (filterDaysForward != null)
			return filterDaysForward.intValue();

		return viewDisplaySettings.getFilterDaysForward();
	}

	public void setFilterDaysForward(int filterDaysForward) {
		this.filterDaysForward = Integer.valueOf(filterDaysForward);
	}
	
	private void saveFilterDaysForward(IViewDisplaySettings vds) {
		if (filterDaysForward == null)
			return;
		
		vds.setFilterDaysForward(filterDaysForward.intValue());
	}

	public boolean getHideCompletedAfterADay() {
		if (hideCompletedAfterADay != null)
			return hideCompletedAfterADay.booleanValue();

		return viewDisplaySettings.getHideCompletedAfterADay();
	}

	public void setHideCompletedAfterADay(boolean hideCompletedAfterADay) {
		this.hideCompletedAfterADay = Boolean.valueOf(hideCompletedAfterADay);
	}
	
	private void saveHideCompletedAfterADay(IViewDisplaySettings vds) {
		if (hideCompletedAfterADay == null)
			return;
		
		vds.setHideCompletedAfterADay(hideCompletedAfterADay.booleanValue());
	}

	public boolean getHideCompleted() {
		if (hideCompleted != null)
			return hideCompleted.booleanValue();

		return viewDisplaySettings.getHideCompleted();
	}

	public void setHideCompleted(boolean hideCompleted) {
		this.hideCompleted = Boolean.valueOf(hideCompleted);
	}
	
	private void saveHideCompleted(IViewDisplaySettings vds) {
		if (hideCompleted == null)
			return;
		
		vds.setHideCompleted(hideCompleted.booleanValue());
	}

	public boolean showCalToolbar() {
		if (showCalToolbar != null)
			return showCalToolbar.booleanValue();

		return viewDisplaySettings.showCalToolbar();
	}

	public void setShowCalToolbar(boolean showCalToolbar) {
		this.showCalToolbar = Boolean.valueOf(showCalToolbar);
	}
	
	private void saveShowCalToolbar(IViewDisplaySettings vds) {
		if (showCalToolbar == null)
			return;
		
		vds.setShowCalToolbar(showCalToolbar.booleanValue());
	}

	public boolean showCalSmallMonths() {
		if (showCalSmallMonths != null)
			return showCalSmallMonths.booleanValue();

		return viewDisplaySettings.showCalSmallMonths();
	}

	public void setShowCalSmallMonths(boolean showCalSmallMonths) {
		this.showCalSmallMonths = Boolean.valueOf(showCalSmallMonths);
	}
	
	private void saveShowCalSmallMonths(IViewDisplaySettings vds) {
		if (showCalSmallMonths == null)
			return;
		
		vds.setShowCalSmallMonths(showCalSmallMonths.booleanValue());
	}

	public boolean showGroupHeaders() {
		if (showGroupHeaders != null)
			return showGroupHeaders.booleanValue();

		return viewDisplaySettings.showGroupHeaders();
	}

	public void setShowGroupHeaders(boolean showGroupHeaders) {
		this.showGroupHeaders = Boolean.valueOf(showGroupHeaders);
	}
	
	private void saveShowGroupHeaders(IViewDisplaySettings vds) {
		if (showGroupHeaders == null)
			return;
		
		vds.setShowGroupHeaders(showGroupHeaders.booleanValue());
	}

	/**
	 * No pending field; always answered by the wrapped view settings.
	 */
	public boolean isPanelSettings()  {
		return viewDisplaySettings.isPanelSettings();
	}

	public void setCalWeekColumnCount(int calWeekColumnCount) {
		this.calWeekColumnCount = Integer.valueOf(calWeekColumnCount);
	}

	/**
	 * Example: after setCalWeekColumnCount(5) this returns 5; before any set it asks the view
	 * settings.
	 */
	public int getCalWeekColumnCount() {
		if (calWeekColumnCount != null)
			return calWeekColumnCount.intValue();

		return viewDisplaySettings.getCalWeekColumnCount();
	}
	
	private void saveCalWeekColumnCount(IViewDisplaySettings vds) {
		if (calWeekColumnCount == null)
			return;
		
		vds.setCalWeekColumnCount(calWeekColumnCount.intValue());
	}

	public void setCalViewType(CalendarViewType calViewType) {
		this.calViewType = calViewType;
	}

	public CalendarViewType getCalViewType() {
		if (calViewType != null)
			return calViewType;

		return viewDisplaySettings.getCalViewType();
	}
	
	private void saveCalViewType(IViewDisplaySettings vds) {
		if (calViewType == null)
			return;
		
		vds.setCalViewType(calViewType);
	}

	public int getItemType() {
		if (itemType != null)
			return itemType.intValue();

		return viewDisplaySettings.getItemType();
	}

	public boolean setItemType(int itemType) {
		this.itemType = Integer.valueOf(itemType);
		
		return true;
	}
	
	private boolean saveItemType(IViewDisplaySettings vds) {
		if (itemType == null)
			return true;
		
		return vds.setItemType(itemType.intValue());
	}

	/**
	 * This and the next three calls forward to the wrapped settings and are not buffered; toString
	 * does the same so logged output shows the wrapped settings.
	 */
	public boolean deleteSettings() {
		return folderDisplaySettings.deleteSettings();
	}

	public int getId() {
		return folderDisplaySettings.getId();
	}

	public void dispose() {
		folderDisplaySettings.dispose();
	}

	public DisplaySettings getNativeDisplaySettings() {
		return folderDisplaySettings.getNativeDisplaySettings();
	}
	
	public String toString() {
		return folderDisplaySettings.toString();
	}
	
	/**
	 * Falls back to the folder settings, and its pending value is saved at the folder stage
	 * through saveViewMode.
	 */
	public int getViewMode() {
		if (viewMode != null)
			return viewMode.intValue();

		return folderDisplaySettings.getViewMode();
	}
	
	public boolean setViewMode(int viewMode) {
		this.viewMode = Integer.valueOf(viewMode);
		
		return true;
	}
	
	private boolean saveViewMode(IFolderDisplaySettings fds) {
		if (viewMode == null)
			return true;
		
		return fds.setViewMode(viewMode.intValue());
	}
	
	/**
	 * The panel operations from here to setPanelAddressBook forward to panelDisplaySettings and
	 * act at once.
	 */
	public boolean createPanelDisplaySettingsRec(IFolderDisplaySettings propertyFolder) {
		return panelDisplaySettings.createPanelDisplaySettingsRec(propertyFolder);
	}

	public boolean createTemplateDisplaySettingsRec() {
		return panelDisplaySettings.createTemplateDisplaySettingsRec();
	}

	public void createPanelTemplateDisplaySettings() {
		panelDisplaySettings.createPanelTemplateDisplaySettings();
	}

	public IFolder getPanelAddressBookFolder() {
		return panelDisplaySettings.getPanelAddressBookFolder();
	}

	public void setPanelAddressBook(PersonalAddressBook panelAddressBook) {
		panelDisplaySettings.setPanelAddressBook(panelAddressBook);
	}

	public int getPanelColumnNum() {
		if (panelColumnNum != null)
			return panelColumnNum.intValue();

		return panelDisplaySettings.getPanelColumnNum();
	}

	public void setPanelColumnNum(int panelColumnNum) {
		this.panelColumnNum = Integer.valueOf(panelColumnNum);
	}
	
	private void savePanelColumnNum(IPanelDisplaySettings pds) {
		if (panelColumnNum == null)
			return;
		
		pds.setPanelColumnNum(panelColumnNum.intValue());
	}

	/**
	 * A pending filter replaces the wrapped one entirely; a null argument to the setter clears it
	 * and the wrapped filter is used again.
	 */
	public ItemListFilter getPanelFilter() {
		if (panelFilter != null)
			return panelFilter;

		return panelDisplaySettings.getPanelFilter();
	}

	public boolean setPanelFilter(ItemListFilter panelFilter) {
		this.panelFilter = panelFilter;
		
		return true;
	}
	
	/**
	 * The target's result is not read, so this step cannot change the success flag.
	 */
	private void savePanelFilter(IPanelDisplaySettings pds) {
		if (panelFilter == null)
			return;
		
		pds.setPanelFilter(panelFilter);
	}

	/**
	 * A pending folder is returned regardless of dataStore, which is only passed on when falling
	 * back to the panel settings.
	 */
	public IFolder getPanelFolder(IDataStore dataStore) {
		if (panelFolder != null)
			return panelFolder;

		return panelDisplaySettings.getPanelFolder(dataStore);
	}

	public boolean setPanelFolder(IFolder panelFolder) {
		this.panelFolder = panelFolder;
		
		return true;
	}
	
	/**
	 * One of the panel steps that feeds the success flag, unlike height or width.
	 */
	private boolean savePanelFolder(IPanelDisplaySettings pds) {
		if (panelFolder == null)
			return true;
		
		return pds.setPanelFolder(panelFolder);
	}

	public int getPanelHeight() {
		if (panelHeight != null)
			return panelHeight.intValue();

		return panelDisplaySettings.getPanelHeight();
	}

	public void setPanelHeight(int panelHeight) {
		this.panelHeight = Integer.valueOf(panelHeight);
	}
	
	private void savePanelHeight(IPanelDisplaySettings pds) {
		if (panelHeight == null)
			return;
		
		pds.setPanelHeight(panelHeight.intValue());
	}

	public int getPanelIndex() {
		if (panelIndex != null)
			return panelIndex.intValue();

		return panelDisplaySettings.getPanelIndex();
	}

	public void setPanelIndex(int panelIndex) {
		this.panelIndex = Integer.valueOf(panelIndex);
	}
	
	private void savePanelIndex(IPanelDisplaySettings pds) {
		if (panelIndex == null)
			return;
		
		pds.setPanelIndex(panelIndex.intValue());
	}

	public String getPanelName() {
		if (panelName != null)
			return panelName;

		return panelDisplaySettings.getPanelName();
	}

	public boolean setPanelName(String panelName) {
		this.panelName = panelName;
		
		return true;
	}
	
	private boolean savePanelName(IPanelDisplaySettings pds) {
		if (panelName == null)
			return true;
		
		return pds.setPanelName(panelName);
	}

	public int getPanelRefreshInterval() {
		if (panelRefreshInterval != null)
			return panelRefreshInterval.intValue();

		return panelDisplaySettings.getPanelRefreshInterval();
	}

	public void setPanelRefreshInterval(int panelRefreshInterval) {
		this.panelRefreshInterval = Integer.valueOf(panelRefreshInterval);
	}
	
	private void savePanelRefreshInterval(IPanelDisplaySettings pds) {
		if (panelRefreshInterval == null)
			return;
		
		pds.setPanelRefreshInterval(panelRefreshInterval.intValue());
	}

	public String getPanelWebPage() {
		if (panelWebPage != null)
			return panelWebPage;

		return panelDisplaySettings.getPanelWebPage();
	}

	public boolean setPanelWebPage(String panelWebPage) {
		this.panelWebPage = panelWebPage;
		
		return true;
	}
	
	private boolean savePanelWebPage(IPanelDisplaySettings pds) {
		if (panelWebPage == null)
			return true;
		
		return pds.setPanelWebPage(panelWebPage);
	}

	public int getPanelWidth() {
		if (panelWidth != null)
			return panelWidth.intValue();

		return panelDisplaySettings.getPanelWidth();
	}

	public void setPanelWidth(int panelWidth) {
		this.panelWidth = Integer.valueOf(panelWidth);
	}
	
	private void savePanelWidth(IPanelDisplaySettings pds) {
		if (panelWidth == null)
			return;
		
		pds.setPanelWidth(panelWidth.intValue());
	}

	/**
	 * Forwards to the panel settings, while writeDisplaySettings(IFolder) forwards to the folder
	 * settings; neither writes pending values.
	 */
	public boolean writeDisplaySettings() {
		return panelDisplaySettings.writeDisplaySettings();
	}

	public int getPanelVScrollPos() {
		if (panelVScrollPos != null)
			return panelVScrollPos.intValue();

		return panelDisplaySettings.getPanelVScrollPos();
	}

	public void setPanelVScrollPos(int panelVScrollPos) {
		this.panelVScrollPos = Integer.valueOf(panelVScrollPos);
	}
	
	private void savePanelVScrollPos(IPanelDisplaySettings pds) {
		if (panelVScrollPos == null)
			return;
		
		pds.setPanelVScrollPos(panelVScrollPos.intValue());
	}

	public int getPanelOrigHeight() {
		if (panelOrigHeight != null)
			return panelOrigHeight.intValue();

		return panelDisplaySettings.getPanelOrigHeight();
	}

	public void setPanelOrigHeight(int panelOrigHeight) {
		this.panelOrigHeight = Integer.valueOf(panelOrigHeight);
	}
	
	private void savePanelOrigHeight(IPanelDisplaySettings pds) {
		if (panelOrigHeight == null)
			return;
		
		pds.setPanelOrigHeight(panelOrigHeight.intValue());
	}

	public boolean isPanelCollapsed() {
		if (panelCollapsed != null)
			return panelCollapsed.booleanValue();

		return panelDisplaySettings.isPanelCollapsed();
	}

	/**
	 * The setter name differs from the field; savePanelCollapsed calls the same-named setter on
	 * the target.
	 */
	public void setPanelIsCollapsed(boolean panelIsCollapsed) {
		this.panelCollapsed = Boolean.valueOf(panelIsCollapsed);
	}
	
	private void savePanelCollapsed(IPanelDisplaySettings pds) {
		if (panelCollapsed == null)
			return;
		
		pds.setPanelIsCollapsed(panelCollapsed.booleanValue());
	}

	public int getPanelHScrollPos() {
		if (panelHScrollPos != null)
			return panelHScrollPos.intValue();

		return panelDisplaySettings.getPanelHScrollPos();
	}

	public void setPanelHScrollPos(int panelHScrollPos) {
		this.panelHScrollPos = Integer.valueOf(panelHScrollPos);
	}
	
	private void savePanelHScrollPos(IPanelDisplaySettings pds) {
		if (panelHScrollPos == null)
			return;
		
		pds.setPanelHScrollPos(panelHScrollPos.intValue());
	}

	public int getPanelCalView() {
		if (panelCalView != null)
			return panelCalView.intValue();

		return panelDisplaySettings.getPanelCalView();
	}

	public void setPanelCalView(int panelCalView) {
		this.panelCalView = Integer.valueOf(panelCalView);
	}
	
	private void savePanelCalView(IPanelDisplaySettings pds) {
		if (panelCalView == null)
			return;
		
		pds.setPanelCalView(panelCalView.intValue());
	}

	/**
	 * Splitbar and address-book filter have no pending field and are always read from the panel
	 * settings.
	 */
	public String getPanelCalSplitbar() {
		return panelDisplaySettings.getPanelCalSplitbar();
	}

	public AddressBookItemListFilter getPanelABFilter() {
		return panelDisplaySettings.getPanelABFilter();
	}
	
	/**
	 * Falls back to the folder settings, not the panel settings, and its pending value is saved at
	 * the folder stage by savePanelColumn.
	 */
	public int getPanelColumnCount() {
		if (panelColumnCount != null)
			return panelColumnCount.intValue();
		
		return folderDisplaySettings.getPanelColumnCount();
	}

	public boolean setPanelColumnCount(int columnCount) {
		this.panelColumnCount = Integer.valueOf(columnCount);
		return true;
	}
	
	private boolean savePanelColumn(IFolderDisplaySettings fds) {
		if (panelColumnCount == null)
			return true;
		
		return fds.setPanelColumnCount(panelColumnCount.intValue());
	}
	
	/**
	 * Returns only the pending matrix, null when none was set, and never falls back to the wrapped
	 * settings.
	 */
	public IPanelDisplaySettings[][] getPanelDisplaySettingsMatrix() {
		return panelDisplaySettingsMatrix;
	}

	/**
	 * Hands the whole matrix to the PanelsManager obtained for the target fds; without a matrix
	 * the target's panels are left as they are.
	 */
	private void savePanelDisplaySettings(IFolderDisplaySettings fds) {
		if (panelDisplaySettingsMatrix == null)
			return;
		
		// If matrix is set, then act as if all panels changed
		PanelsManager.getInstance(fds).setPanels(panelDisplaySettingsMatrix);
	}
	
	/**
	 * Stores the array as given, so changes the caller makes to it later are seen by the count,
	 * lookup and save.
	 */
	public void setPanelDisplaySettingsMatrix(IPanelDisplaySettings[][] newValue) {
		this.panelDisplaySettingsMatrix = newValue;
	}
	
	/**
	 * Example: a matrix of {{a, b}, {c}} gives 2 + 1 = 3; without a matrix the wrapped count is
	 * used.
	 */
	public int getPanelCount() {
		if (panelDisplaySettingsMatrix != null) {
			int count = 0;
			
			for (IPanelDisplaySettings[] column : panelDisplaySettingsMatrix) {
				count += column.length;
			}
			
			return count;
		} else {
			return folderDisplaySettings.getPanelCount();
		}
	}
	
	/**
	 * Positions run across the flattened matrix, outer array first, so with {{a, b}, {c}} pos 2
	 * returns c; pos equal to or above the count throws IllegalArgumentException.
	 */
	public IPanelDisplaySettings getPanelSettings(int pos) {
		if (pos >= getPanelCount())
			throw new IllegalArgumentException();
		
		if (panelDisplaySettingsMatrix != null) {
			int index = 0;
			
			for (IPanelDisplaySettings[] column : panelDisplaySettingsMatrix) {
				for (IPanelDisplaySettings ds : column) {
					if (index == pos)
						return ds;
					
					index++;
				}
			}
	
			// Reached with a matrix only for a negative pos, because every index from zero up to
			// count minus one is returned inside the loop; the wrapped settings then handle it.
			return folderDisplaySettings.getPanelSettings(pos);
		} else {
			return folderDisplaySettings.getPanelSettings(pos);
		}
	}
	
	/**
	 * Writes the pending values back into the settings that were wrapped at construction.
	 */
	public boolean saveChangedSettings() {
		return saveChangedSettings(folderDisplaySettings);
	}
	
	/**
	 * fds need not be the wrapped settings: pending values go to whichever target is passed, while
	 * getters still fall back to the wrapped ones.
	 */
	public boolean saveChangedSettings(IFolderDisplaySettings fds) {
		// Only the boolean save steps feed success. Because of &&, once one returns false the
		// later boolean steps are not called at all while void steps still run; if saveDescription
		// fails, saveMainMenuVisible, saveViewMode, saveName and the other boolean steps are
		// skipped, yet folder-tree and quick-viewer values are written.
		boolean success = true;
		
		success = success && saveBoxType(fds);
		success = success && saveContactType(fds);
		success = success && saveDescription(fds);
		
		saveFolderTreeApplyPerFolder(fds);
		saveFolderTreeSimple(fds);
		saveFolderTreeVisible(fds);
		
		success = success && saveMainMenuVisible(fds);
		success = success && savePanelColumn(fds);
		
		saveQuickViewerApplyPerFolder(fds);
		saveQuickViewerVisible(fds);

		success = success && saveViewMode(fds);
		
		// This runs even when an earlier save failed.
		savePanelDisplaySettings(fds);

		// The panel fields below are written only when the view settings of fds also implement
		// IPanelDisplaySettings.
		IViewDisplaySettings vds = fds.asViewDisplaySettings();
		
		// View-level values go to the target's own view settings, not to this saver's
		// viewDisplaySettings.
		success = success && saveName(vds);

		saveSummaryView(vds);
		saveMessagePreview(vds);
		success = success && saveColumnAndSortInfo(vds);
		saveFilterDaysBackward(vds);
		saveFilterDaysForward(vds);
		saveHideCompleted(vds);
		saveShowCalToolbar(vds);
		saveShowCalSmallMonths(vds);
		saveShowGroupHeaders(vds);
		saveCalWeekColumnCount(vds);
		saveCalViewType(vds);
		
		// Another success-gated step; it is skipped if any earlier boolean step failed.
		success = success && saveItemType(vds);	
		
		saveHideCompletedAfterADay(vds);
		saveHideNonChecklist(vds);
		
		// Panel settings
		if (vds instanceof IPanelDisplaySettings) {
			IPanelDisplaySettings pds = (IPanelDisplaySettings) vds;
			
			// Panel values are written to the same object as the view values, cast to the panel
			// interface.
			savePanelColumnNum(pds);
			savePanelFilter(pds);
			
			success = success && savePanelFolder(pds);
			
			savePanelHeight(pds);
			savePanelWidth(pds);
			
			success = success && savePanelName(pds);

			savePanelIndex(pds);
			savePanelRefreshInterval(pds);

			success = success && savePanelWebPage(pds);
			
			savePanelVScrollPos(pds);
			savePanelOrigHeight(pds);
			savePanelHScrollPos(pds);
			savePanelCollapsed(pds);
			savePanelCalView(pds);
		}
		
		// Failure is only logged at debug level; which step failed is not recorded, and the caller
		// sees just false.
		if (!success) {
			logger.debug("NOT ALL SETTINGS WERE SAVED");
		}
		
		return success;
	}
	
	/**
	 * Exposes the wrapped settings, which hold none of the pending values until
	 * saveChangedSettings has run.
	 */
	public IFolderDisplaySettings getFolderDisplaySettings() {
		return folderDisplaySettings;
	}
}
