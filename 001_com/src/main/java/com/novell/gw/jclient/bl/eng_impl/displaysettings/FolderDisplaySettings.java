/*
 * Holds an editable copy of one folder's display settings and keeps it tied to a
 * DisplaySettingsImpl. readNativeSettings loads every field from that native object. Most setters
 * change only the fields. writeToNativeSettings pushes the fields back. setColumnInfos is the
 * exception and writes columns and sort to the native object at once. Constructors are
 * package-private, so instances come from DisplaySettingsManager, which calls readNativeSettings
 * on every tracked instance whose id matches one that was just written. The copy constructor first
 * reads the shared native object and then overlays the source instance's field values.
 */
package com.novell.gw.jclient.bl.eng_impl.displaysettings;

import com.novell.gw.jclient.api.impl.DisplaySettingsImpl;
import com.novell.gw.jclient.api.interfaces.IPanelDisplaySettings;
import com.novell.gw.jclient.application.dialogs.folderproperties.DisplaySettingsMode;
import com.novell.gw.jclient.bl.eng_impl.utils.ColumnInfos;
import com.novell.gw.jclient.bl.om.folders.UserFolder;

import org.apache.log4j.Logger;

/**
 * <p>
 * Encapsulates folder display settings and provides write to DisplaySettingsImpl functionality.
 * </p>
 * <p>
 * You can't create instances of this class directly. You should use {@link DisplaySettingsManager DisplaySettingsManager} instead.
 * </p>
 * 
 */
public class FolderDisplaySettings {

  /**
   * Used for debug traces in writeToNativeSettings and initHomeFolder, and for a warning in
   * getPanelColumnCount.
   */
  private static Logger logger = Logger.getLogger(FolderDisplaySettings.class);
  
  // =========================================================================
  // Private constants
  // =========================================================================

  private static final int MIN_PANEL_WIDTH = 20;
  /**
   * initHomeFolder applies these sizes to any Home folder panel whose width or height is exactly
   * zero; other sizes are left as they are.
   */
  private static final int MIN_PANEL_HEIGHT = 20;
  

  // =========================================================================
  // Private members
  // =========================================================================

  private DisplaySettingsImpl nativeDisplaySettings;
  /**
   * Built from the native settings; its native column list and sorted column are written back both
   * by setColumnInfos and by writeToNativeSettings.
   */
  private ColumnInfos columnInfos;
  /**
   * Only setDefault and readSettings change this flag; readNativeSettings and
   * writeToNativeSettings never touch it, and doEquals ignores it.
   */
  private boolean isDefault;

  // =========================================================================
  // Protected members
  // =========================================================================

  protected int id;

  /**
   * id is set only by readNativeSettings, and readSettings does not copy it, so an instance always
   * carries the id of the native object it last read; DisplaySettingsManager matches instances on
   * this value.
   */
  protected int boxType;
  protected int contactType;
  protected String description;
  protected int itemType;
  protected String name;
  /**
   * readNativeSettings turns a native value of 9 into 1; isMultiPanelViewMode tests this field for
   * 8.
   */
  protected int viewMode;
  protected int calendarWeekColumnCount;
  
  /**
   * Read from and written to the native object and compared in doEquals, but it has no accessor
   * here and readSettings does not copy it, so it keeps whatever readNativeSettings last loaded.
   */
  protected boolean mainMenuVisible;
  // when true - hide non-checklist items
  protected boolean hideNonChecklist;
  // show folder tree panel
  protected boolean folderTreeVisible;
  // when true show folder tree settings are applied for this folder
  protected boolean folderTreeApplyPerFolder;
  // show quick viewer panel
  protected boolean quickViewerVisible;
  // when true quick viewer settings are applied for this folder
  protected boolean quickViewerApplyPerFolder;
  // when true show Summary view, show Columns view otherwise
  protected boolean summaryView;
  // show/hide group headers in Summary view
  protected boolean groupLabelVisible;
  /**
   * Exposed through isMessagePreview and setMessagePreview rather than accessors named after the
   * field.
   */
  protected boolean msgPreview;

  protected boolean showCalendarToolBar;
  protected boolean showCalendarMonthPicker;

  /**
   * Both filter ranges are read from the native object, copied by readSettings, written back at
   * the end of writeToNativeSettings and compared in doEquals.
   */
  protected int filterDaysForward;
  protected int filterDaysBackward;

  public boolean isShowCalendarToolBar() {
    return showCalendarToolBar;
  }

  public void setShowCalendarToolBar(boolean showCalendarToolBar) {
    this.showCalendarToolBar = showCalendarToolBar;
  }

  public boolean isShowCalendarMonthPicker() {
    return showCalendarMonthPicker;
  }

  public void setShowCalendarMonthPicker(boolean showCalendarMonthPicker) {
    this.showCalendarMonthPicker = showCalendarMonthPicker;
  }

  /**
   * <p>
   * The current mode of dialog
   * </p>
   * 
   */
  private DisplaySettingsMode settingsMode = DisplaySettingsMode.FOLDER;

  // =========================================================================
  // Constructors
  // =========================================================================

  /**
   * Constructor
   */
  FolderDisplaySettings(DisplaySettingsImpl nativeDisplaySettings) {
    // Passing through the one-argument setter means every field is loaded from the native object
    // at once, so a null argument throws a NullPointerException inside readNativeSettings.
    setNativeDisplaySettings(nativeDisplaySettings);
  }

  FolderDisplaySettings(FolderDisplaySettings folderDisplaySettings) {
    // The new instance shares the source's native object rather than getting its own, and it
    // starts with that object's stored values.
    this(folderDisplaySettings.nativeDisplaySettings);
    // Overlays the source's field values, which may hold unsaved edits, on top of the values just
    // read from the native object.
    readSettings(folderDisplaySettings, false);
  }
  
  // =========================================================================
  // Public methods
  // =========================================================================

  public DisplaySettingsImpl getNativeDisplaySettings() {
    return nativeDisplaySettings;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setNativeDisplaySettings(DisplaySettingsImpl nativeDisplaySettings) {
    setNativeDisplaySettings(nativeDisplaySettings, true);
  }
  
  /**
   * With readNative false the target object is swapped while the current field values, including
   * edits, are kept, so a later writeToNativeSettings pushes them to the new target.
   */
  public void setNativeDisplaySettings(DisplaySettingsImpl nativeDisplaySettings, boolean readNative) {
    this.nativeDisplaySettings = nativeDisplaySettings;
    if (readNative) {
      readNativeSettings();
    }
  }
  
  /**
   * With setNative true this instance is re-pointed at the source's native object and reloads from
   * it first; the setters below then overwrite most fields, so the reload mainly decides id and
   * mainMenuVisible.
   */
  public void readSettings(FolderDisplaySettings folderDisplaySettings, boolean setNative) {
    if (setNative) {
      setNativeDisplaySettings(folderDisplaySettings.getNativeDisplaySettings(), true);
    }
    
    setBoxType(folderDisplaySettings.getBoxType());
    // The new ColumnInfos is built from the source's native object, not copied from the source's
    // columnInfos, and setColumnInfos writes it to this instance's native object straight away.
    setColumnInfos(new ColumnInfos(folderDisplaySettings.getNativeDisplaySettings()));
    // Reapplies the source's sorted column and sort order, since the freshly built ColumnInfos
    // reflects what is stored natively and not the source's current sort.
    getColumnInfos().setSortColumn(folderDisplaySettings.getColumnInfos().getSorted(), folderDisplaySettings.getColumnInfos().getSorted().getSortOrder());
    // setColumnsView and setSummaryView both write summaryView; the later setSummaryView call
    // decides the final value.
    setColumnsView(folderDisplaySettings.isColumnsView());
    setContactType(folderDisplaySettings.getContactType());
    setDefault(folderDisplaySettings.isDefault());
    setDescription(folderDisplaySettings.getDescription());
    setMessagePreview(folderDisplaySettings.isMessagePreview());
    setGroupLabelVisible(folderDisplaySettings.isGroupLabelVisible());
    setHideNonChecklist(folderDisplaySettings.isHideNonChecklist());
    setItemType(folderDisplaySettings.getItemType());
    setName(folderDisplaySettings.getName());
    setQuickViewerApplyPerFolder(folderDisplaySettings.isQuickViewerApplyPerFolder());
    setQuickViewerVisible(folderDisplaySettings.isQuickViewerVisible());
    setFolderTreeApplyPerFolder(folderDisplaySettings.isFolderTreeApplyPerFolder());
    setFolderTreeVisible(folderDisplaySettings.isFolderTreeVisible());
    setSummaryView(folderDisplaySettings.isSummaryView());
    setViewMode(folderDisplaySettings.getViewMode());
    setShowCalendarMonthPicker(folderDisplaySettings.isShowCalendarMonthPicker());
    setShowCalendarToolBar(folderDisplaySettings.isShowCalendarToolBar());
    setCalendarWeekColumnCount(folderDisplaySettings.getCalendarWeekColumnCount());
    setFilterDaysBackward(folderDisplaySettings.getFilterDaysBackward());
    setFilterDaysForward(folderDisplaySettings.getFilterDaysForward());

  }
  
  /**
   * Reads GW displays settings.
   */
  void readNativeSettings() {
    // The id is refreshed on every read, so re-pointing at another native object also changes
    // which instances the manager treats as the same.
    id = nativeDisplaySettings.getId();

    boxType = nativeDisplaySettings.getBoxType();
    contactType = nativeDisplaySettings.getContactType();
    description = nativeDisplaySettings.getDescription();
    itemType = nativeDisplaySettings.getItemType();
    name = nativeDisplaySettings.getName();
    viewMode = nativeDisplaySettings.getViewMode();
    // Reading can change the native object: a stored view mode of 9 is replaced by 1 both in the
    // field and in the native settings.
    if (viewMode == 9) {
      viewMode = 1;
      nativeDisplaySettings.setViewMode(viewMode); // view mode 9 is replaced and written back
    }

    //
    // Read list of columns
    //

    columnInfos = new ColumnInfos(nativeDisplaySettings);

    mainMenuVisible = nativeDisplaySettings.isMainMenuVisible();
    hideNonChecklist = nativeDisplaySettings.isHideNonChecklist();
    quickViewerVisible = nativeDisplaySettings.isQuickViewerVisible();
    quickViewerApplyPerFolder = nativeDisplaySettings.isQuickViewerApplyPerFolder();
    folderTreeVisible = nativeDisplaySettings.isFolderTreeVisible();
    // The native getter here is getFolderTreeApplyPerFolder, not an is-prefixed name like the
    // quick viewer flag.
    folderTreeApplyPerFolder = nativeDisplaySettings.getFolderTreeApplyPerFolder();

    summaryView = nativeDisplaySettings.isSummaryView();
    groupLabelVisible = nativeDisplaySettings.showGroupHeaders();
    msgPreview = nativeDisplaySettings.getMsgPreview();

    this.showCalendarMonthPicker = nativeDisplaySettings.showCalSmallMonths();
    this.showCalendarToolBar = nativeDisplaySettings.showCalToolbar();
    this.calendarWeekColumnCount = nativeDisplaySettings.getCalWeekColumnCount();

    this.filterDaysBackward = nativeDisplaySettings.getFilterDaysBackward();
    this.filterDaysForward = nativeDisplaySettings.getFilterDaysForward();
  }

  /**
   * Writes property values of this FolderDisplaySettings into its underlying GW object.
   */
  void writeToNativeSettings() {
    // Fields are written in a fixed order, with columns and sort set together through one call so
    // the sorted column is applied along with its column list.
    nativeDisplaySettings.setBoxType(boxType);
    nativeDisplaySettings.setColumnAndSortInfo(columnInfos.getNativeColumnInfos(), columnInfos.getNativeSortedColumnInfo());
    nativeDisplaySettings.setContactType(contactType);
    nativeDisplaySettings.setDescription(description);
    nativeDisplaySettings.setItemType(itemType);
    nativeDisplaySettings.setName(name);
    
    // The panel count is logged before and after setViewMode, so any change in panel count that
    // comes with the mode switch shows up in the debug log.
    logger.debug(
        "panels before the mode change " 
            + nativeDisplaySettings.getPanelCount());
    logger.debug(
        "mode change " 
            + nativeDisplaySettings.getViewMode() + " > " + viewMode);

    nativeDisplaySettings.setViewMode(viewMode);

    logger.debug(
        "panels after the mode change " 
            + nativeDisplaySettings.getPanelCount());

    nativeDisplaySettings.setHideNonChecklist(hideNonChecklist);
    nativeDisplaySettings.setMainMenuVisible(mainMenuVisible);

    // Before the write, logs each UI value next to the current native value for the five display
    // flags that follow.
    logger.debug("FolderDisplaySettings::writeNativeSettings\nCurrent values");
    logger.debug("msgPreview: ui=" + msgPreview + " -> native=" + nativeDisplaySettings.getMsgPreview());
    logger.debug("groupLabelVisible: ui=" + groupLabelVisible + " -> native=" + nativeDisplaySettings.showGroupHeaders());
    logger.debug("summaryView: ui=" + summaryView + " -> native=" + nativeDisplaySettings.isSummaryView());
    logger.debug("quickViewerApplyPerFolder: ui=" + quickViewerApplyPerFolder + " -> native=" + nativeDisplaySettings.isQuickViewerApplyPerFolder());
    logger.debug("quickViewerVisible: ui=" + quickViewerVisible + " -> native=" + nativeDisplaySettings.isQuickViewerVisible());
    
    // Message preview, summary view, group headers and both panel per-folder flags are written
    // only after the view mode and the checklist and menu flags.
    nativeDisplaySettings.setMsgPreview(msgPreview);
    nativeDisplaySettings.setSummaryView(summaryView);
    nativeDisplaySettings.setShowGroupHeaders(groupLabelVisible);
    nativeDisplaySettings.setQuickViewerApplyPerFolder(quickViewerApplyPerFolder);
    nativeDisplaySettings.setQuickViewerVisible(quickViewerVisible);
    nativeDisplaySettings.setFolderTreeApplyPerFolder(folderTreeApplyPerFolder);
    nativeDisplaySettings.setFolderTreeVisible(folderTreeVisible);
    
    // Calendar toolbar, small month pickers and week column count have native setter names that
    // differ from the field names.
    nativeDisplaySettings.setShowCalToolbar(this.showCalendarToolBar);
    nativeDisplaySettings.setShowCalSmallMonths(this.showCalendarMonthPicker);
    nativeDisplaySettings.setCalWeekColumnCount(this.calendarWeekColumnCount);
    
    // After the write, logs each UI value again with a true or false showing whether the native
    // getter now returns the same value.
    logger.debug("After setting to native:");
    logger.debug("msgPreview: ui=" + msgPreview + " == native=" + nativeDisplaySettings.getMsgPreview() + ": " + (msgPreview == nativeDisplaySettings.getMsgPreview()));
    logger.debug("groupLabelVisible: ui=" + groupLabelVisible + " == native=" + nativeDisplaySettings.showGroupHeaders() + ": " + (groupLabelVisible == nativeDisplaySettings.showGroupHeaders()));
    logger.debug("summaryView: ui=" + summaryView + " == native=" + nativeDisplaySettings.isSummaryView() + ": " + (summaryView == nativeDisplaySettings.isSummaryView()));
    logger.debug("quickViewerApplyPerFolder: ui=" + quickViewerApplyPerFolder + " == native=" + nativeDisplaySettings.isQuickViewerApplyPerFolder() + ": " + (quickViewerApplyPerFolder == nativeDisplaySettings.isQuickViewerApplyPerFolder()));
    logger.debug("quickViewerVisible: ui=" + quickViewerVisible + " == native=" + nativeDisplaySettings.isQuickViewerVisible() + ": " + (quickViewerVisible == nativeDisplaySettings.isQuickViewerVisible()));

    // The filter day ranges are the last values written.
    nativeDisplaySettings.setFilterDaysBackward(this.filterDaysBackward);
    nativeDisplaySettings.setFilterDaysForward(this.filterDaysForward);
    
  }

  public int getId() {
    return id;
  }

  public int getBoxType() {
    return boxType;
  }

  public void setBoxType(int boxType) {
    this.boxType = boxType;
  }

  public ColumnInfos getColumnInfos() {
    return columnInfos;
  }

  /**
   * Unlike the other setters, this one writes columns and sort to the native object immediately,
   * so a null argument throws a NullPointerException there.
   */
  public void setColumnInfos(ColumnInfos columnInfos) {
    this.columnInfos = columnInfos;
    nativeDisplaySettings.setColumnAndSortInfo(this.columnInfos.getNativeColumnInfos(), this.columnInfos.getNativeSortedColumnInfo());
  }

  public int getContactType() {
    return contactType;
  }

  public void setContactType(int contactType) {
    this.contactType = contactType;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public int getItemType() {
    return itemType;
  }

  public void setItemType(int itemType) {
    this.itemType = itemType;
  }

  public String getName() {
    return name;
  }

  public int getViewMode() {
    return viewMode;
  }

  public void setViewMode(int viewMode) {
    this.viewMode = viewMode;
  }
  
  /**
   * True only when viewMode equals 8.
   */
  public boolean isMultiPanelViewMode() {
    return viewMode == 8;
  }
  
  public boolean isQuickViewerApplyPerFolder() {
    return quickViewerApplyPerFolder;
  }

  public void setQuickViewerApplyPerFolder(boolean quickViewerApplyPerFolder) {
    this.quickViewerApplyPerFolder = quickViewerApplyPerFolder;
  }

  public void setQuickViewerVisible(boolean quickViewerVisible) {
    this.quickViewerVisible = quickViewerVisible;
  }

  public boolean isFolderTreeVisible() {
    return folderTreeVisible;
  }

  public void setFolderTreeVisible(boolean folderTreeVisible) {
    this.folderTreeVisible = folderTreeVisible;
  }

  public boolean isFolderTreeApplyPerFolder() {
    return folderTreeApplyPerFolder;
  }

  public void setFolderTreeApplyPerFolder(boolean folderTreeApplyPerFolder) {
    this.folderTreeApplyPerFolder = folderTreeApplyPerFolder;
  }

  public void setHideNonChecklist(boolean hideNonChecklist) {
    this.hideNonChecklist = hideNonChecklist;
  }

  public boolean isQuickViewerVisible() {
    return quickViewerVisible;
  }

  public boolean isHideNonChecklist() {
    return hideNonChecklist;
  }

  public boolean isDefault() {
    return isDefault;
  }

  public void setDefault(boolean isDefault) {
    this.isDefault = isDefault;
  }

  @Override
  public boolean equals(Object obj) {
    // Identity short-circuits; otherwise the other object must be a FolderDisplaySettings and pass
    // the field-by-field comparison in doEquals.
    return ((this == obj) 
        || ((obj instanceof FolderDisplaySettings) && doEquals((FolderDisplaySettings) obj)));
  }

  public boolean isGroupLabelVisible() {
    return groupLabelVisible;
  }

  public void setGroupLabelVisible(boolean groupLabelVisible) {
    this.groupLabelVisible = groupLabelVisible;
  }

  public boolean isSummaryView() {
    return summaryView;
  }

  public void setSummaryView(boolean summaryView) {
    this.summaryView = summaryView;
  }

  /**
   * Columns view has no field of its own; it is always the negation of summaryView.
   */
  public boolean isColumnsView() {
    return !summaryView;
  }

  /**
   * For example, setColumnsView(false) sets summaryView to true.
   */
  public void setColumnsView(boolean columnsView) {
    summaryView = !columnsView;
  }

  public void setColumnsView() {
    setColumnsView(true);
  }

  /**
   * The no-argument form always switches to summary view.
   */
  public void setSummaryView() {
    summaryView = true;
  }

  public boolean isMessagePreview() {
    return msgPreview;
  }

  public void setMessagePreview(boolean msgPreview) {
    this.msgPreview = msgPreview;
  }

  /**
   * @return a number of days in the forward direction of the calendar box filter
   */
  public int getFilterDaysForward() {
    return this.filterDaysForward;
  }

  /**
   * Sets the filter forward date range for this calendar
   *
   * @param days
   *          the number of days forward
   */
  public void setFilterDaysForward(int days) {
    this.filterDaysForward = days;
  }

  /**
   * @return a number of days in the backward direction of the calendar box filter
   */
  public int getFilterDaysBackward() {
    return this.filterDaysBackward;
  }

  /**
   * Sets the filter backward date range for this calendar
   *
   * @param days
   *          the number of days backward
   */
  public void setFilterDaysBackward(int days) {
    this.filterDaysBackward = days;
  }

  private boolean doEquals(FolderDisplaySettings obj) {
    // A null name makes the result false even when both names are null, so only identity makes
    // such an instance equal. id, every display flag, the column infos and the calendar and filter
    // values must all match; isDefault and settingsMode are not compared.
    return ((name != null) 
        && name.equals(obj.name) 
        && (id == obj.id) 
        && (boxType == obj.boxType)
        && (contactType == obj.contactType) 
        && (itemType == obj.itemType) 
        && (viewMode == obj.viewMode)
        && (quickViewerApplyPerFolder == obj.quickViewerApplyPerFolder)
        && (quickViewerVisible == obj.quickViewerVisible) 
        && (folderTreeApplyPerFolder == obj.folderTreeApplyPerFolder)
        && (folderTreeVisible == obj.folderTreeVisible)
        && (hideNonChecklist == obj.hideNonChecklist)
        && (groupLabelVisible == obj.groupLabelVisible)
        && (mainMenuVisible == obj.mainMenuVisible)
        && (summaryView == obj.summaryView)
        && (msgPreview == obj.msgPreview) 
        && description.equals(obj.description) 
        && columnInfos.equals(obj.columnInfos)
        && (showCalendarMonthPicker == obj.isShowCalendarMonthPicker())
        && (showCalendarToolBar == obj.isShowCalendarToolBar())
        && (calendarWeekColumnCount == obj.getCalendarWeekColumnCount())
        && (filterDaysForward == obj.getFilterDaysForward())
        && (filterDaysBackward == obj.getFilterDaysBackward())
    );
  }

  /**
   * @return the calendarWeekColumnCount
   */
  public int getCalendarWeekColumnCount() {
    return this.calendarWeekColumnCount;
  }

  /**
   * @param calendarWeekColumnCount
   *          the calendarWeekColumnCount to set
   */
  public void setCalendarWeekColumnCount(int calendarWeekColumnCount) {
    this.calendarWeekColumnCount = calendarWeekColumnCount;
  }

  /**
   * Returns name of this object.
   */
  @Override
  public String toString() {
    // Returns name as it stands, which can be null.
    return name;
  }

  /**
   * <p>
   * Gets the current mode of this dialog
   * </p>
   * 
   * @return the current dialog mode of this dialog
   */
  public DisplaySettingsMode getSettingsMode() {
    return settingsMode;
  }

  /**
   * <p>
   * Sets the current mode of this dialog
   * </p>
   * 
   * @param mode
   *          the current mode of this dialog
   */
  public void setSettingsMode(DisplaySettingsMode mode) {
    // This mode starts as FOLDER, is kept only in this object and is never read from or written to
    // the native settings.
    this.settingsMode = mode;
  }

  /**
   * <p>
   * Returns the number of columns for the folder in the table.
   * </p>
   * 
   * @return the number of columns
   */
  public int getPanelColumnCount() {
    // The number of columns is the highest panel column number
    // of all panels plus one
    int col = 0;
    // The count comes from the native panels, not from columnInfos. For example, panels with
    // column numbers 0, 2 and 1 need 1, 3 and 2 columns, so 3 is returned.
    int numPanels = nativeDisplaySettings.getPanelCount();
    for (int i = 0; i < numPanels; i++) {
      int require = nativeDisplaySettings.getPanelSettings(i).getPanelColumnNum() + 1;
      if (require > col) {
        col = require;
      }
    }
    // Zero is returned, with a warning, when there are no panels.
    if (col == 0) {
      logger.warn("column count is 0");
    }
    return col;
  }

  /**
   * <p>
   * Initializes the default native display settings of the GroupWise Home folder.
   * </p>
   * 
   * @param userFolder
   *          the GroupWise user folder to initialize
   */
  public void initHomeFolder(UserFolder userFolder) {
    logger.debug("initing Home folder...");
    // Initialization runs on the native object currently held, before this instance is switched to
    // the user folder's own display settings.
    nativeDisplaySettings.initHomeFolder();
    // Re-points at the folder's native settings and reloads every field from them, so unsaved
    // edits to this instance are discarded.
    setNativeDisplaySettings((DisplaySettingsImpl) userFolder.getNativeFolder().getDisplaySettings());
    // Panels with a zero width or height get the minimum size.
    //
    int panels = nativeDisplaySettings.getPanelCount();
    for (int i = 0; i < panels; i++) {
      // finish the home settings initialization
      IPanelDisplaySettings panel = nativeDisplaySettings.getPanelSettings(i);
      // Only an exact zero width or height is replaced; any other value, including negative ones,
      // is kept.
      if (panel.getPanelWidth() == 0) {
        panel.setPanelWidth(MIN_PANEL_WIDTH);
      }
      if (panel.getPanelHeight() == 0) {
        panel.setPanelHeight(MIN_PANEL_HEIGHT);
      }
    }
    logger.debug("... Home folder inited ");
  }

} // class FolderDisplaySettings
