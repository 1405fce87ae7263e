/*
 * Wraps a native display-settings record that is reached only through the int handle held in
 * pGWDisplaySettings, so almost every public method forwards its arguments to a private native
 * method whose first parameter is that handle. Constructors obtain the handle from one of four
 * static native factories, and the int constructor rejects 0, so a failed create or a null store
 * surfaces as a NullPointerException. Handles returned by native calls are turned back into Java
 * wrappers: folders and nested panel settings become null when the handle is 0, while filters and
 * column info are wrapped without a check. Setters change the native record, writeDisplaySettings
 * persists it, and dispose releases the handle once, with finalize calling dispose for objects
 * that were never disposed explicitly.
 */
package com.novell.gw.engine;

import com.novell.gw.ab.AddressBookItemListFilter;
import com.novell.gw.ab.PersonalAddressBook;

/**
 * Class for configuring Display settings
 */
public class DisplaySettings
{
  /**
   * Handle of the native record; nonzero from construction until dispose sets it to 0. Every
   * instance method passes it unchanged as the first argument of its native call, so after dispose
   * those calls receive 0.
   */
  private int pGWDisplaySettings; //pointer to native object
  /**
   * The four static factories each return a new native handle; a 0 result reaches the int
   * constructor and is rejected there.
   */
  private native static int createDisplaySettings1(int GWstore, boolean x);
  private native static int createDisplaySettings2(int GWstore, int sourceDisplaySettings);
  private native static int createContactType(int ds, String name, String description, int contactType, int[] gwvisibleColumns, int gwsortField);
  private native static int createNormalType(int ds, String name, String description, int nPanelType, int[] pVisibleColumns, int pSortField, int itemFlags, int boxType);
  /**
   * Releases the native record behind the given handle; called only from the public dispose, which
   * guards against calling it with 0.
   */
  private native void dispose(int del);
  private native boolean createPanelDSRec(int panelDS, int destDS);
  private native boolean createTemplateDSRec(int templateDS);
  private native boolean deleteAllPanelSettings(int folderPanelSettings);
  private native boolean deletePanelSettings(int folderPanelSettings, int targetDisplaySettings);
  private native boolean deleteSettings(int folderPanelSettings);
  private native void createPanelTemplateDisplaySettings(int folderPanelSettings);
  private native void initHomeFolder(int folderPanelSettings);
  private native int getBoxType(int ds);
  private native boolean setBoxType(int ds, int pItemFlags);
  /**
   * Returns the sort field handle at index 0 followed by the visible column handles, the layout
   * that convertNativeColumnAndSortInfo expects.
   */
  private native int[] getColumnAndSortInfo(int pDS);
  private native int[] getColumnAndSortInfo2(int ds, boolean x);
  private native int getContactType(int folderPanelSettings);
  private native boolean isContactsSubType(int pDisplaySettings);
  private native String getDescription(int pDisplaySettings);
  private native int getId(int pDS);
  private native int getItemType(int pDS);
  private native String getName(int pDisplaySettings);
  private native boolean isMainMenuVisible(int ds);
  private native boolean setMainMenuVisible(int ds, boolean visible);
  private native int getPanelSettings(int pDS, int nIndex);
  private native boolean isHideNonChecklist(int ds);
  private native void setHideNonChecklist(int ds, boolean hideNonChecklist);
  private native boolean isQuickViewerVisible(int pGWDisplaySettings);
  private native void setQuickViewerVisible(int pGWDisplaySettings, boolean visible);
  private native boolean isQuickViewerApplyPerFolder(int pGWDisplaySettings);
  private native void setQuickViewerApplyPerFolder(int pGWDisplaySettings, boolean applyPerFolder);
  private native boolean isSummaryView(int ds);
  private native void setSummaryView(int ds, boolean summaryView);
  private native boolean showGroupHeaders(int ds);
  private native void setShowGroupHeaders(int ds, boolean show);
  private native boolean showCalSmallMonths(int ds);
  private native void setShowCalSmallMonths(int ds, boolean show);
  private native boolean showCalToolbar(int ds);
  private native void setShowCalToolbar(int ds, boolean show);
  private native boolean isPanelCollapsed(int pDS);
  private native void setPanelIsCollapsed(int pDS, boolean panelIsCollapsed);
  private native boolean isFolderTreeVisible(int pDS);
  private native void setFolderTreeVisible(int pDS, boolean visible);
  private native boolean getFolderTreeApplyPerFolder(int pDS);
  private native void setFolderTreeApplyPerFolder(int pDS, boolean applyPerFolder);
  private native boolean getFolderTreeSimple(int pDS);
  private native void setFolderTreeSimple(int pDS, boolean simple);
  private native boolean getMsgPreview(int pDS);
  private native void setMsgPreview(int pDS, boolean msgPreview);
  private native boolean getHideCompleted(int pDS);
  private native void setHideCompleted(int pDS, boolean hideCompleted);
  private native boolean getHideCompletedAfterADay(int pDS);
  private native void setHideCompletedAfterADay(int pDS, boolean hideCompletedAfterADay);
  private native int getViewMode(int ds);
  private native boolean setViewMode(int ds, int viewMode);
  private native boolean setColumnAndSortInfo(int ds, int[] gwvisibleColumns, int gwsortField);
  private native boolean setContactType(int folderPanelSettings, int nContactType);
  private native boolean setCustomSettings(int shareSettings, int dest);
  private native boolean setDescription(int pGWDisplaySettings, String description);
  private native boolean setItemType(int pGWDisplaySettings, int eItemType);
  private native boolean setName(int pGWDisplaySettings, String name);
  private native int getPanelAddressBookFolder(int ds);
  private native void setPanelAddressBook(int ds, int dest);
  private native String getPanelCalSplitbar(int pDS);
  private native int getPanelCalView(int pDS);
  private native void setPanelCalView(int pDS, int eView);
  private native int getCalViewType(int ds);
  private native void setCalViewType(int ds, int view);
  private native int getCalWeekColumnCount(int ds);
  private native void setCalWeekColumnCount(int ds, int weeks);
  private native int getPanelColumnCount(int ds);
  private native boolean setPanelColumnCount(int ds, int columns);
  private native int getPanelColumnNum(int pDS);
  private native void setPanelColumnNum(int pDS, int panelColumn);
  private native int getPanelCount(int pDS);
  private native int getPanelFilter(int ds);
  private native boolean setPanelFilter(int ds, int filter);
  private native int getPanelABFilter(int ds);
  /**
   * Unlike the other panel getters this needs the store handle as well, so the public wrapper
   * requires a DataStore argument.
   */
  private native int getPanelFolder(int pDS, int GWstore);
  private native boolean setPanelFolder(int ds, int Folder);
  private native int getPanelHeight(int pDS);
  private native void setPanelHeight(int pDS, int panelHeight);
  private native int getPanelHScrollPos(int pDS);
  private native void setPanelHScrollPos(int pDS, int panelHScrollPos);
  private native int getPanelIndex(int pDS);
  private native void setPanelIndex(int pDS, int panelIndex);
  private native String getPanelName(int pDS);
  private native boolean setPanelName(int pDS, String panelName);
  private native int getPanelOrigHeight(int pDS);
  private native void setPanelOrigHeight(int pDS, int panelOrigHeight);
  private native int getPanelRefreshInterval(int pDS);
  private native void setPanelRefreshInterval(int pDS, int panelRefreshInterval);
  private native int getPanelVScrollPos(int pDS);
  private native void setPanelVScrollPos(int pDS, int panelVScrollPos);
  private native String getPanelWebPage(int pDS);
  private native boolean setPanelWebPage(int pDS, String panelWebPage);
  private native int getPanelWidth(int pDS);
  private native void setPanelWidth(int pDS, int panelWidth);
  private native boolean isPanelSettings(int pDS);
  private native void reorderPanels(int pDS, int nNewIndex, int nCurIndex);
  private native void resetPanelSettings(int pDS);
  /**
   * Receives 0 as the folder handle when writeDisplaySettings is called without a folder.
   */
  private native boolean writeFolderDisplaySettings(int ds, int pFolder);
  private native int getFilterDaysBackward(int ds);
  private native void setFilterDaysBackward(int ds, int days);
  private native int getFilterDaysForward(int ds);
  private native void setFilterDaysForward(int ds, int days);

  /**
   * Same as the two-argument constructor with the flag set to false.
   */
  public DisplaySettings(DataStore store)
  {
    this(store, false);
  }

  public DisplaySettings(DataStore store, boolean x)
  {
    // store must be non-null because its pointer is read before the native call; a 0 result from
    // the factory throws NullPointerException in the int constructor.
    this(createDisplaySettings1(store.getPointer(), x));
  }

  public DisplaySettings(DataStore store, DisplaySettings sourceDisplaySettings)
  {
    // Both store and sourceDisplaySettings must be non-null, and the source's current handle is
    // passed to the native factory, so a disposed source passes 0.
    this(createDisplaySettings2(store.getPointer(), sourceDisplaySettings.getPointer()));
  }

  public DisplaySettings(DataStore store, String name, String description, int contactType,
			 ColumnFieldInfo[] visibleColumns, ColumnFieldInfo sortField)
  {
    // A null store skips the native call and yields 0, which the int constructor rejects, so it
    // fails the same way as a failed native create. A null visibleColumns array is passed on as
    // null, and a null sortField is passed as handle 0.
    this(store != null ? createContactType(store.getPointer(), name, description, contactType,
					   getColumnPointers(visibleColumns),
					   sortField != null ? sortField.getPointer() : 0) : 0);
  }

  public DisplaySettings(DataStore store, String name, String description, int nPanelType,
			 ColumnFieldInfo[] visibleColumns, ColumnFieldInfo sortField,
			 int itemFlags, int boxType)
  {
    // Same null handling as the contact-type constructor: a null store gives handle 0 and a
    // NullPointerException, a null column array stays null, and a null sort field becomes 0.
    // itemFlags and boxType are passed through unchanged.
    this(store != null ? createNormalType(store.getPointer(), name, description, nPanelType,
					  getColumnPointers(visibleColumns),
					  sortField != null ? sortField.getPointer() : 0,
					  itemFlags, boxType) : 0);
  }

  public DisplaySettings(int pGWDisplaySettings)
  {
    // Rejecting 0 here means every constructed instance starts with a live handle, and all other
    // constructors delegate here.
    if (pGWDisplaySettings == 0)
    {
      throw new NullPointerException();
    }
    this.pGWDisplaySettings = pGWDisplaySettings;
  }

  public boolean createPanelDisplaySettingsRec(DisplaySettings targetDisplaySettings)
  {
    // targetDisplaySettings must be non-null; its handle is passed as the destination of the
    // native panel record.
    int destDS = targetDisplaySettings.getPointer();
    return createPanelDSRec(pGWDisplaySettings, destDS);
  }

  public boolean createTemplateDisplaySettingsRec()
  {
    return createTemplateDSRec(pGWDisplaySettings);
  }

  public boolean deleteAllPanelSettings()
  {
    return deleteAllPanelSettings(pGWDisplaySettings);
  }

  public boolean deletePanelSettings(DisplaySettings targetDisplaySettings)
  {
    // targetDisplaySettings must be non-null; only its handle reaches the native delete.
    int destDS = targetDisplaySettings.getPointer();
    return deletePanelSettings(pGWDisplaySettings, destDS);
  }

  public boolean deleteSettings()
  {
    return deleteSettings(pGWDisplaySettings);
  }

  public void createPanelTemplateDisplaySettings()
  {
    createPanelTemplateDisplaySettings(pGWDisplaySettings);
  }

  public void initHomeFolder()
  {
    initHomeFolder(pGWDisplaySettings);
  }

  /**
   * Maps each column wrapper to its native handle, keeping the order; for example, columns whose
   * handles are 5 and 9 become {5, 9}. A null array gives null, an empty array gives an empty int
   * array, and a null element throws NullPointerException.
   */
  static private int[] getColumnPointers(ColumnFieldInfo[] visibleColumns)
  {
    int[] columnPointers = null;

    if (visibleColumns != null)
    {
      columnPointers = new int[visibleColumns.length];
      for (int i=0; i<visibleColumns.length; i++)
      {
	columnPointers[i] = visibleColumns[i].getPointer();
      }
    }
    return columnPointers;
  }

  /**
   * Raw native handle, used when another wrapper has to pass this record to native code; it reads
   * 0 after dispose.
   */
  public int getPointer()
  {
    return pGWDisplaySettings;
  }

  public int getId()
  {
    return getId(pGWDisplaySettings);
  }

  public int getBoxType()
  {
    return getBoxType(pGWDisplaySettings);
  }

  public boolean setBoxType(int boxType)
  {
    return setBoxType(pGWDisplaySettings, boxType);
  }

  public int getContactType()
  {
    return getContactType(pGWDisplaySettings);
  }
  
  public boolean setContactType(int contactType)
  {
    return setContactType(pGWDisplaySettings, contactType);
  }

  public String getDescription()
  {
    return getDescription(pGWDisplaySettings);
  }
  
  public boolean setDescription(String description)
  {
    return setDescription(pGWDisplaySettings, description);
  }

  public boolean isHideNonChecklist()
  {
    return isHideNonChecklist(pGWDisplaySettings);
  }

  public void setHideNonChecklist(boolean hideNonChecklist)
  {
    setHideNonChecklist(pGWDisplaySettings, hideNonChecklist);
  }

  public int getItemType()
  {
    return getItemType(pGWDisplaySettings);
  }
  
  public boolean setItemType(int itemType)
  {
    return setItemType(pGWDisplaySettings, itemType);
  }

  public String getName()
  {
    return getName(pGWDisplaySettings);
  }

  /**
   * Falls back to an empty string when the native name is null, so toString never returns null.
   */
  public String toString()
  {
    String result = getName();

    return result != null ? result : "";
  }
  
  public boolean setName(String name)
  {
    return setName(pGWDisplaySettings, name);
  }

  /**
   * A 0 handle from native code means no folder and yields null; otherwise DataStore.getFolder
   * turns the handle into a Folder object.
   */
  public com.novell.gw.folder.Folder getPanelAddressBookFolder()
  {
    com.novell.gw.folder.Folder panelAddressBookFolder = null;
    int folderPointer = getPanelAddressBookFolder(pGWDisplaySettings);
    if (folderPointer != 0)
    {
      panelAddressBookFolder = DataStore.getFolder(folderPointer);
    }
    return panelAddressBookFolder;
  }
  
  public void setPanelAddressBook(PersonalAddressBook dest)
  {
    // dest must be non-null because its pointer is read directly.
    setPanelAddressBook(pGWDisplaySettings, dest.getPointer());
  }

  public String getPanelCalSplitbar()
  {
    return getPanelCalSplitbar(pGWDisplaySettings);
  }

  public int getPanelCalView()
  {
    return getPanelCalView(pGWDisplaySettings);
  }

  public void setPanelCalView(int panelCalView)
  {
    setPanelCalView(pGWDisplaySettings, panelCalView);
  }

  public int getCalViewType()
  {
    return getCalViewType(pGWDisplaySettings);
  }

  public void setCalViewType(int calViewType)
  {
    setCalViewType(pGWDisplaySettings, calViewType);
  }

  public int getCalWeekColumnCount()
  {
    return getCalWeekColumnCount(pGWDisplaySettings);
  }
  
  public void setCalWeekColumnCount(int calWeekColumnCount)
  {
    setCalWeekColumnCount(pGWDisplaySettings, calWeekColumnCount);
  }

  public int getPanelColumnCount()
  {
    return getPanelColumnCount(pGWDisplaySettings);
  }

  public boolean setPanelColumnCount(int panelColumnCount)
  {
    return setPanelColumnCount(pGWDisplaySettings, panelColumnCount);
  }

  public int getPanelColumnNum()
  {
    return getPanelColumnNum(pGWDisplaySettings);
  }

  public void setPanelColumnNum(int panelColumn)
  {
    setPanelColumnNum(pGWDisplaySettings, panelColumn);
  }

  public int getPanelCount()
  {
    return getPanelCount(pGWDisplaySettings);
  }

  /**
   * Unlike the folder getters there is no 0 check, so a wrapper is returned even when the native
   * call yields handle 0.
   */
  public ItemListFilter getPanelFilter()
  {
    int filterPtr = getPanelFilter(pGWDisplaySettings);
    return new ItemListFilter(0, filterPtr);
  }

  public boolean setPanelFilter(ItemListFilter pFilter)
  {
    // A null filter is sent as handle 0.
    return setPanelFilter(pGWDisplaySettings, pFilter != null ? pFilter.getPointer() : 0);
  }

  public AddressBookItemListFilter getPanelABFilter()
  {
    // As with getPanelFilter, the returned handle is wrapped without checking for 0.
    int filterPtr = getPanelABFilter(pGWDisplaySettings);
    return new AddressBookItemListFilter(filterPtr);
  }

  public com.novell.gw.folder.Folder getPanelFolder(DataStore store)
  {
    com.novell.gw.folder.Folder panelFolder = null;
    
    // store must be non-null; a 0 result maps to null as in getPanelAddressBookFolder.
    int folderPointer = getPanelFolder(pGWDisplaySettings, store.getPointer());
    if (folderPointer != 0)
    {
      panelFolder = DataStore.getFolder(folderPointer);
    }
    return panelFolder;
  }

  public boolean setPanelFolder(com.novell.gw.folder.Folder Folder)
  {
    // Folder must be non-null, since its pointer is read without a check.
    return setPanelFolder(pGWDisplaySettings, Folder.getPointer());
  }

  public int getPanelHeight()
  {
    return getPanelHeight(pGWDisplaySettings);
  }

  public void setPanelHeight(int panelHeight)
  {
    setPanelHeight(pGWDisplaySettings, panelHeight);
  }

  public int getPanelHScrollPos()
  {
    return getPanelHScrollPos(pGWDisplaySettings);
  }

  public void setPanelHScrollPos(int panelHScrollPos)
  {
    setPanelHScrollPos(pGWDisplaySettings, panelHScrollPos);
  }

  public int getPanelIndex()
  {
    return getPanelIndex(pGWDisplaySettings);
  }

  public void setPanelIndex(int panelIndex)
  {
    setPanelIndex(pGWDisplaySettings, panelIndex);
  }

  public boolean isPanelCollapsed()
  {
    return isPanelCollapsed(pGWDisplaySettings);
  }

  public void setPanelIsCollapsed(boolean panelIsCollapsed)
  {
    setPanelIsCollapsed(pGWDisplaySettings, panelIsCollapsed);
  }

  public String getPanelName()
  {
    return getPanelName(pGWDisplaySettings);
  }

  public boolean setPanelName(String panelName)
  {
    return setPanelName(pGWDisplaySettings, panelName);
  }

  public int getPanelOrigHeight()
  {
    return getPanelOrigHeight(pGWDisplaySettings);
  }

  public void setPanelOrigHeight(int panelOrigHeight)
  {
    setPanelOrigHeight(pGWDisplaySettings, panelOrigHeight);
  }

  public int getPanelRefreshInterval()
  {
    return getPanelRefreshInterval(pGWDisplaySettings);
  }

  public void setPanelRefreshInterval(int panelRefreshInterval)
  {
    setPanelRefreshInterval(pGWDisplaySettings, panelRefreshInterval);
  }

  public int getPanelVScrollPos()
  {
    return getPanelVScrollPos(pGWDisplaySettings);
  }

  public void setPanelVScrollPos(int panelVScrollPos)
  {
    setPanelVScrollPos(pGWDisplaySettings, panelVScrollPos);
  }

  public String getPanelWebPage()
  {
    return getPanelWebPage(pGWDisplaySettings);
  }

  public boolean setPanelWebPage(String panelWebPage)
  {
    return setPanelWebPage(pGWDisplaySettings, panelWebPage);
  }

  public int getPanelWidth()
  {
    return getPanelWidth(pGWDisplaySettings);
  }

  public void setPanelWidth(int panelWidth)
  {
    setPanelWidth(pGWDisplaySettings, panelWidth);
  }

  public boolean isPanelSettings()
  {
    return isPanelSettings(pGWDisplaySettings);
  }

  public void reorderPanels(int nNewIndex, int nCurIndex)
  {
    // The target index is passed before the current index, the reverse of the order callers may
    // expect from a move.
    reorderPanels(pGWDisplaySettings, nNewIndex, nCurIndex);
  }

  public void resetPanelSettings()
  {
    resetPanelSettings(pGWDisplaySettings);
  }

  public boolean isQuickViewerApplyPerFolder()
  {
    return isQuickViewerApplyPerFolder(pGWDisplaySettings);
  }

  public void setQuickViewerApplyPerFolder(boolean applyPerFolder)
  {
    setQuickViewerApplyPerFolder(pGWDisplaySettings, applyPerFolder);
  }

  public boolean isQuickViewerVisible()
  {
    return isQuickViewerVisible(pGWDisplaySettings);
  }

  public void setQuickViewerVisible(boolean visible)
  {
    setQuickViewerVisible(pGWDisplaySettings, visible);
  }

  public boolean isFolderTreeVisible()
  {
    return isFolderTreeVisible(pGWDisplaySettings);
  }

  public void setFolderTreeVisible(boolean visible)
  {
    setFolderTreeVisible(pGWDisplaySettings, visible);
  }

  public boolean isMainMenuVisible()
  {
    return isMainMenuVisible(pGWDisplaySettings);
  }

  public boolean setMainMenuVisible(boolean visible)
  {
    return setMainMenuVisible(pGWDisplaySettings, visible);
  }

  public DisplaySettings getPanelSettings(int nIndex)
  {
    DisplaySettings panelSettings = null;
    // A 0 handle yields null; otherwise a new wrapper is built around the returned handle on every
    // call, so repeated calls for the same index give distinct objects.
    int dsPtr = getPanelSettings(pGWDisplaySettings, nIndex);
    if (dsPtr != 0)
    {
      panelSettings = new DisplaySettings(dsPtr);
    }
    return panelSettings;
  }

  public boolean showGroupHeaders()
  {
    return showGroupHeaders(pGWDisplaySettings);
  }

  public void setShowGroupHeaders(boolean showGroupHeaders)
  {
    setShowGroupHeaders(pGWDisplaySettings, showGroupHeaders);
  }

  public boolean showCalSmallMonths()
  {
    return showCalSmallMonths(pGWDisplaySettings);
  }

  public void setShowCalSmallMonths(boolean showCalSmallMonths)
  {
    setShowCalSmallMonths(pGWDisplaySettings, showCalSmallMonths);
  }

  public boolean showCalToolbar()
  {
    return showCalToolbar(pGWDisplaySettings);
  }

  public void setShowCalToolbar(boolean showCalToolbar)
  {
    setShowCalToolbar(pGWDisplaySettings, showCalToolbar);
  }

  public boolean isSummaryView()
  {
    return isSummaryView(pGWDisplaySettings);
  }

  public void setSummaryView(boolean isSummaryView)
  {
    setSummaryView(pGWDisplaySettings, isSummaryView);
  }

  public boolean getFolderTreeApplyPerFolder()
  {
    return getFolderTreeApplyPerFolder(pGWDisplaySettings);
  }

  public void setFolderTreeApplyPerFolder(boolean folderTreeApplyPerFolder)
  {
    setFolderTreeApplyPerFolder(pGWDisplaySettings, folderTreeApplyPerFolder);
  }

  public boolean getFolderTreeSimple()
  {
    return getFolderTreeSimple(pGWDisplaySettings);
  }

  public void setFolderTreeSimple(boolean folderTreeSimple)
  {
    setFolderTreeSimple(pGWDisplaySettings, folderTreeSimple);
  }

  public boolean getMsgPreview()
  {
    return getMsgPreview(pGWDisplaySettings);
  }

  public void setMsgPreview(boolean MsgPreview)
  {
    setMsgPreview(pGWDisplaySettings, MsgPreview);
  }

  public boolean getHideCompleted()
  {
    return getHideCompleted(pGWDisplaySettings);
  }

  public void setHideCompleted(boolean HideCompleted)
  {
    setHideCompleted(pGWDisplaySettings, HideCompleted);
  }

  public boolean getHideCompletedAfterADay()
  {
    return getHideCompletedAfterADay(pGWDisplaySettings);
  }

  public void setHideCompletedAfterADay(boolean HideCompletedAfterADay)
  {
    setHideCompletedAfterADay(pGWDisplaySettings, HideCompletedAfterADay);
  }

  /**
   * Get the current viewing mode.
   */
  public int getViewMode()
  {
    return getViewMode(pGWDisplaySettings);
  }

  /**
   * Set the viewing mode.
   * @param viewMode
   * @return true - success
   * 	false - failure    
   */
  public boolean setViewMode(int viewMode)
  {
    return setViewMode(pGWDisplaySettings, viewMode);
  }

  public boolean isContactsSubType()
  {
    return isContactsSubType(pGWDisplaySettings);
  }

  /**
   * Non-static inner class, so each instance is bound to the DisplaySettings that produced it; its
   * package-private constructor means only code in this package creates one, in this file through
   * convertNativeColumnAndSortInfo.
   */
  public class ColumnAndSortInfo
  {
    private ColumnFieldInfo[] visibleColumns;
    private ColumnFieldInfo sortField;

    ColumnAndSortInfo(ColumnFieldInfo[] visibleColumns, ColumnFieldInfo sortField)
    {
      this.visibleColumns = visibleColumns;
      this.sortField = sortField;
    }

    public ColumnFieldInfo[] getVisibleColumns()
    {
      return visibleColumns;
    }

    public ColumnFieldInfo getSortField()
    {
      return sortField;
    }
  }

  /**
   * Splits the native array into a sort field at index 0 and visible columns from index 1 on. For
   * example, {7, 3, 4} gives sortField with handle 7 and visibleColumns with handles 3 and 4; {7}
   * gives sortField 7 and an empty column array; null or an empty array gives null for both.
   */
  private ColumnAndSortInfo convertNativeColumnAndSortInfo(int[] nativeColumnAndSortInfo)
  {
    ColumnFieldInfo sortField = null;
    ColumnFieldInfo[] visibleColumns = null;
    if (nativeColumnAndSortInfo != null && nativeColumnAndSortInfo.length > 0)
    {
      sortField = new ColumnFieldInfo(nativeColumnAndSortInfo[0]);
      visibleColumns = new ColumnFieldInfo[nativeColumnAndSortInfo.length - 1];
      // i walks the result array while j walks the source array one place ahead, skipping the sort
      // field at index 0.
      for (int i=0, j=1; i<visibleColumns.length; i++, j++)
      {
	visibleColumns[i] = new ColumnFieldInfo(nativeColumnAndSortInfo[j]);
      }
    }
    return new ColumnAndSortInfo(visibleColumns, sortField);
  }

  public ColumnAndSortInfo getColumnAndSortInfo()
  {
    return convertNativeColumnAndSortInfo(getColumnAndSortInfo(pGWDisplaySettings));
  }

  /**
   * The flag is passed to the native call unchanged; the result is converted the same way as in
   * the no-argument form.
   */
  public ColumnAndSortInfo getColumnAndSortInfo(boolean x)
  {
    return convertNativeColumnAndSortInfo(getColumnAndSortInfo2(pGWDisplaySettings, x));
  }

  public boolean setColumnAndSortInfo(ColumnFieldInfo[] visibleColumns, ColumnFieldInfo sortField)
  {
    // A null column array returns false without any native call; a null sort field is sent as
    // handle 0. Column handles are built with getColumnPointers, so a null element throws
    // NullPointerException.
    return visibleColumns != null ? setColumnAndSortInfo(pGWDisplaySettings, getColumnPointers(visibleColumns),
						  sortField != null ? sortField.getPointer() : 0) : false;
  }

  private boolean setCustomSettings(com.novell.gw.folder.Folder dest)
  {
    // A null destination returns false before any native call.
    if (dest == null)
    {
      return false;
    }
    return setCustomSettings(pGWDisplaySettings, dest.getPointer());
  }

  public boolean writeDisplaySettings()
  {
    // Passing null makes the native write receive folder handle 0.
    return writeDisplaySettings(null);
  }
  
  public boolean writeDisplaySettings(com.novell.gw.folder.Folder pFolder)
  {
    // folderPto stays 0 when no folder is given; otherwise the folder's own handle is passed.
    int folderPto = 0;
    if (pFolder != null)
    {
      folderPto = pFolder.getPointer();
    }
    return writeFolderDisplaySettings(pGWDisplaySettings, folderPto);
  }

  public int getFilterDaysBackward()
  {
    return getFilterDaysBackward(pGWDisplaySettings);
  }
  
  public void setFilterDaysBackward(int daysBackward)
  {
    setFilterDaysBackward(pGWDisplaySettings, daysBackward);
  }
  
  public int getFilterDaysForward()
  {
    return getFilterDaysForward(pGWDisplaySettings);
  }
  
  public void setFilterDaysForward(int daysForward)
  {
    setFilterDaysForward(pGWDisplaySettings, daysForward);
  }

  public void dispose()
  {
    // The 0 check makes dispose safe to call more than once: only the first call releases the
    // native record, and clearing the field afterwards stops finalize from releasing it again.
    if (pGWDisplaySettings != 0)
    {
      dispose(pGWDisplaySettings);
      pGWDisplaySettings = 0;
    }
  }
  
  protected void finalize() throws Throwable
  {
    // Releases the handle if dispose was never called, then lets the superclass finalize run.
    dispose();
    super.finalize();
  }
}
