/*
 * Base panel for calendar views. It holds the current day, selected date, time zone and
 * month-calendar settings read from the data store, and leaves drawing to subclasses through
 * refresh and adjust hooks that do nothing here. Refreshing is lazy: each item type (appointments,
 * notes, tasks) has a dirty flag. refresh redraws a type only if the types toggle shows it, it is
 * dirty, and this view is active with its type matching the active type. Calendar state and
 * refresh events mark every type dirty and then refresh.
 */
package com.novell.gw.jclient.application.controls.gwcalendar;

import com.syreren.mvc.Command;
import com.syreren.mvc.GlobalCommand;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.syreren.utils.Day;
import com.syreren.utils.UIUtils;
import com.novell.gw.engine.DataStoreSettings;
import com.novell.gw.jclient.api.enums.CalendarViewType;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.api.interfaces.IViewDisplaySettings;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.actions.ActionNewPostedAppointment;
import com.novell.gw.jclient.application.actions.ActionNewPostedReminderNote;
import com.novell.gw.jclient.application.actions.ActionNewPostedTask;
import com.novell.gw.jclient.application.commands.AttributeKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.IItemListComponentDataModel;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.DateChangeEvent;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.DateValueChangeListener;
import com.novell.gw.jclient.application.controls.gwcalendar.yearlycalendar.YearlyCalendar;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.skinnable.SkinnablePanel;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.plaf.PLAFChanger;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.MessageUtils;
import com.novell.gw.jclient.bl.om.items.TimeInterval;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import javax.swing.JLabel;

import org.apache.log4j.Logger;

/**
 * Base class for calendar view components.
 * <p/>
 * You need to provide an <code>IItemListComponentDataModel</code> 
 * to the <code>CalendarView</code> constructor. 
 * <code>IItemListComponentDataModel</code> supplies the folder, item list and
 * display settings, while the main component (<code>CalendarView</code>
 * descendant) displays them.</p>
 *
 * @see IItemListComponentDataModel
 */
public abstract class CalendarView extends SkinnablePanel implements MVCView, CalendarStateListener, ClockListener {

  private static Logger logger = Logger.getLogger(CalendarView.class);

  /**
   * Header height is the font size plus 8, e.g. 20 pixels for a 12 point font.
   */
  public static Dimension HEADER_LABEL_SIZE = new Dimension(20, PLAFChanger.getFontSize() + 8);

  protected Day currentDate;

  /**
   * Stores current selected time and date.
   */
  private Calendar selectedDate;

  protected TimeZone currentTimeZone;

  protected TypesToggle typesToggle;

  protected JLabel lblTitle;

  protected MVCController controller;

  /**
   * Stays null until change receives a CalendarStateEvent. Until then canRefresh is false unless
   * getViewType also returns null.
   */
  private CalendarViewType activeCalendarViewType;
  
  private boolean isActive = true;

  /**
   * All three flags start true, so the first allowed refresh loads every type the toggle shows.
   */
  private boolean needRefreshAppointments = true;

  private boolean needRefreshNotes = true;

  private boolean needRefreshTasks = true;

  // remember which item types were already refreshed; saved in backupStates()
  // and restored in restoreStates()
  private boolean refreshedAppointments;

  private boolean refreshedNotes;

  private boolean refreshedTasks;

  // set while a refresh is pending; see needRefresh(boolean)
  private boolean needRefresh;

  protected OrientablePanel titlePanel;

  /**
   * Taken from the frame that owns the controller created in the constructor.
   */
  protected String optionFrameName;

  /**
   * These three settings are read in the constructor and re-read by refreshUIOptions.
   */
  protected boolean showWeekNumber;

  protected boolean highlightWeekends;

  protected int firstDayOfWeek;
	
	protected boolean showYearlyCalendar = true;
	 /** Height of the panel to host 'All Day Items' label  **/
    protected static final int ALL_DAY_ITEMS_PANEL_HEIGHT = 60;
  
  // *** View Components
	
	protected IItemListComponentDataModel calendarItemListData;

	/**
	 * Must be assigned by a subclass before buildYearlyCalendarComponent is called, because that
	 * method registers a listener on it.
	 */
	protected YearlyCalendar yearlyCalendarComponent;
  /**
   * While true, date changes coming from the yearly calendar are ignored, so programmatic
   * adjustments do not send commands back.
   */
  protected boolean calendarAdjusting = false;
  
  /** Constructor for a <code>CalendarView</code>
   *
   * @param calendarItemListData a model for calendar component data; must not be null
   */
  public CalendarView(Calendar cal, TypesToggle typesToggle, MVCController controller, boolean showYearlyCal, IItemListComponentDataModel calendarItemListData) {
  	
    // check arguments
    if (calendarItemListData == null) {
      throw new IllegalArgumentException("calendarItemListData is null");
    }

    this.calendarItemListData = calendarItemListData;

    // Read user settings
    DataStoreSettings ds = GWCommandManager.getInstance(EngineCommandManager.getUserGuid()).getDataStoreSettings();
    // Weekends are highlighted only when the stored value is exactly 1.
    highlightWeekends = ((Integer) ds.getMonthCalendarHighlightDays().getValue()).intValue() == 1;
    showWeekNumber = (Boolean) ds.getMonthCalendarShowWeekNumber().getValue();
    firstDayOfWeek = (Integer) ds.getMonthCalendarFirstDay().getValue();
	  this.showYearlyCalendar = showYearlyCal;

    // cal must not be null. The time zone and day come from it, and selectedDate is its own clone,
    // so later changes to cal do not move the selection.
    this.currentTimeZone = cal.getTimeZone();
    this.currentDate = new Day(cal);
    this.selectedDate = (Calendar) cal.clone();
    this.typesToggle = typesToggle;
    // A toggle change triggers a non-synchronous refresh followed by an adjustment for the toggled
    // type.
    this.typesToggle.addChangeListener(new ChangeListener()); 
    // createController runs inside this constructor, so subclass field initializers have not run
    // yet when it executes. The parent controller passed in is handed to it, and its result
    // becomes this view's controller.
    this.controller = createController(controller);
  
    // Needs this.controller, so it must follow createController.
    this.optionFrameName = ControlsUtils.getFrameForController(this.controller).getOptionFrameName();
    
    // Accepts copy or move drags only so dragOver can react near the leading edge; drops
    // themselves do nothing.
    new DropTarget(this, DnDConstants.ACTION_COPY_OR_MOVE,
				   new CalendarViewDropTargetListener());
  }

  /**
   * Each of the three access checks fetches the action registered under its key from the
   * controller's action list and asks whether the user may create that item type.
   */
  public boolean checkNoteAccess() {
    return ((ActionNewPostedReminderNote) getController().getActionList().getAction(ActionKey.NEW_POSTED_REMINDERNOTE)).checkAccess();
  }

  public boolean checkTaskAccess() {
    return ((ActionNewPostedTask) getController().getActionList().getAction(ActionKey.NEW_POSTED_TASK)).checkAccess();
  }

  public boolean checkAppointmentAccess() {
    return ((ActionNewPostedAppointment) getController().getActionList().getAction(ActionKey.NEW_POSTED_APPOINTMENT)).checkAccess();
  }
  
  public CalendarViewType getActiveViewType() {
     return  activeCalendarViewType;
  }

  protected abstract MVCController createController(MVCController model);

  protected void buildYearlyCalendarComponent() {
    yearlyCalendarComponent.addValueChangeListener(new YearlyCalendarComponentCalendarListener());
  }

  private class YearlyCalendarComponentCalendarListener implements DateValueChangeListener {

    public void valueChanged(final DateChangeEvent event) {
      processYearlyCalendarComponentValueChanged(event);
    }
  }

  /**
   * Replaces the day of selectedDate with the picked day (time of day handling is left to
   * GWCalendarUtils). The command carries the new selectedDate, with the parent calendar
   * controller as the CALENDAR attribute.
   */
  protected void processYearlyCalendarComponentValueChanged(DateChangeEvent event) {
    if (calendarAdjusting) {
      return;
    }
    selectedDate = GWCalendarUtils.applyDayToCalendar(event.getDay(), selectedDate);
    logger.debug("firing SELECTED_DATE_CHANGED: " + DateAndTimeFormattingUtils.calendarToLogString(selectedDate));

    // 70: SELECTED_DATE_CHANGED command
    Command selectDateCmd = new Command(Commands.SELECTED_DATE_CHANGED, selectedDate);
    selectDateCmd.setAttribute(AttributeKey.CALENDAR, ControlsUtils.getParentGWCalendarController(getController()));
    getController().processCommand(selectDateCmd);
  }

  private class ChangeListener implements TypesToggleChangeListener {

    /**
     * Refresh the view and adjust the toggled item type
     */
    public void changed(final TypesToggleEvent event) {
      logger.debug("catch calendarTypeChanged : " + CalendarView.this.getClass().getName());
      // The refresh runs before the type-specific adjustment, so subclasses adjust against freshly
      // loaded items.
      CalendarView.this.refresh(false);
      adjustViews(event);
    }
  }

  private void adjustViews(final TypesToggleEvent event) {
    // toggle ids: 0 appointments, 1 notes, 2 tasks
    switch (event.getToggleID()) {
      case TypesToggle.APPONITMENTS:
        adjustAppointments();
        break;
      case TypesToggle.NOTES:
        adjustNotes();
        break;
      case TypesToggle.TASKS:
        adjustTasks();
        break;
      default:
        break;
    }
    // Repaints the whole panel after the toggled type is adjusted. Unknown toggle IDs still reach
    // this line.
    updateUI();
  }

  public AbstractFolder getFolder() {
    return calendarItemListData.getAbstractFolder();
  }

  public IItemList getItemList() {
    return calendarItemListData.getItemList();
  }

  public IViewDisplaySettings getDisplaySettings() {
    return calendarItemListData.getViewDisplaySettings();
  }

  protected void setSelectedTime() {
    // Starts from the current day and sets the work-day start, stored as minutes since midnight.
    // For example, 510 gives hour 8 (510/60) and minute 30 (510%60). The result is sent as a
    // selected-date command, without changing selectedDate here.
    Calendar calendar = GWCalendarUtils.convertDayToCalendar(currentDate);
    GWCommandManager gwManager = GWCommandManager.getInstance(EngineCommandManager.getUserGuid());
    int min = ((Integer) gwManager.getDataStoreSettings().getCalendarWorkDayStartTime().getValue()).intValue();
    logger.debug("min: " + min);
    calendar.set(Calendar.HOUR_OF_DAY, min/60);
    calendar.set(Calendar.MINUTE, min%60);
    logger.debug("calendar: " + DateAndTimeFormattingUtils.calendarToLogString(calendar));
    Command selectDateCmd = new Command(Commands.SELECTED_DATE_CHANGED, calendar);
    selectDateCmd.setAttribute(AttributeKey.CALENDAR, ControlsUtils.getParentGWCalendarController(getController()));
    getController().processCommand(selectDateCmd);
  }

  protected void buildUI() {
    this.setLayout(new BorderLayout());
    this.setOpaque(false);
    // initTitleLable creates titlePanel and lblTitle, so it must run before they are used on the
    // next lines.
    initTitleLable();
    this.titlePanel.add(lblTitle, BorderLayout.PAGE_START);
    add(titlePanel, BorderLayout.NORTH);
  }

  protected void initTitleLable() {
    titlePanel = new OrientablePanel(new BorderLayout());
    titlePanel.setOpaque(false);
    lblTitle = new OrientableLabel("Header");
    lblTitle.setOpaque(false);
    lblTitle.setPreferredSize(HEADER_LABEL_SIZE);
    lblTitle.setMinimumSize(HEADER_LABEL_SIZE);
  }

  public Object getMVCModel() {
    // This view keeps no model object, so getMVCModel always returns null.
    return null;
  }

  /** Refresh the entire view with the contents of the folder. */
  protected final void refresh(final boolean sync) {
    refresh(sync, null);
  }

  protected void refresh(final boolean sync, final TimeInterval interval) {
    // Refresh steps: set a busy cursor, let the subclass prepare, then reload each shown and dirty
    // type and clear its flag. Appointments and all-day events share one flag. Types that are
    // hidden keep their dirty flag, so they load when shown later.
    if (canRefresh()) {
      MessageUtils.showBusyCursor(true);
      prepareRefresh(sync);
      IItemList itemList = getItemList();
      if (typesToggle.isShowAppointments()) {
        if (needRefreshAppointments) {
          refreshAppointments(itemList, interval);
          refreshAllDayEvents(itemList, interval);
          needRefreshAppointments = false;
        }
      }
      if (typesToggle.isShowNotes()) {
        if (needRefreshNotes) {
          refreshNotes(itemList, interval);
          needRefreshNotes = false;
        }
      }
      if (typesToggle.isShowTasks()) {
        if (needRefreshTasks) {
          refreshTasks(itemList, interval);
          needRefreshTasks = false;
        }        
      }
      //update "today" line
      adjustClock();
      needRefresh = false;
      MessageUtils.showBusyCursor(false);
    } else {
      // When it's not active, no need for expensive refresh now,
      // just mark it as dirty, for refresh later.
      if (interval != null) {
        // While inactive, only refreshes that carry an interval mark the subclass dirty; a refresh
        // with no interval is simply dropped.
        setDirty();
      }
    }
  }

  protected abstract CalendarViewType getViewType();

  /**
   * Hooks that do nothing here; subclasses override them to load items for the given interval,
   * which is null for a full refresh.
   */
  protected void prepareRefresh(final boolean sync) {
  }

  protected void refreshTasks(final IItemList itemList, final TimeInterval interval) {
  }

  protected void refreshNotes(final IItemList itemList, final TimeInterval interval) {
  }

  protected void refreshAppointments(final IItemList itemList, final TimeInterval interval) {
  }

  protected void refreshAllDayEvents(final IItemList itemList, final TimeInterval interval) {
  }

  protected void setDirty() {
  }
  
  protected void adjustTasks() {
  }

  protected void adjustNotes() {
  }
  
  protected void adjustAppointments() {
  }
  
  /**
   * Check whether to refresh views : calendar is active AND active calendar view type is this view's type.
   */
  protected final boolean canRefresh() {
    // Compares view types by identity. The view must be active and showing the same type the
    // calendar has made active.
    return isActive && activeCalendarViewType == getViewType();
  }

  protected boolean isNeedRefresh() {
    // True while any of the three item types still waits for a reload.
    return needRefreshAppointments || needRefreshNotes || needRefreshTasks;
  }

  private void needRefresh() {
    needRefreshAppointments = true;
    needRefreshNotes = true;
    needRefreshTasks = true;
  }

  public void setController(MVCController c) {
    this.controller = c;
  }

  public MVCController getController() {
    return controller;
  }

  /**
   * The time zone from the date and time options replaces currentTimeZone when they differ. After
   * that, the event's view type and active flag are stored, every type is marked dirty, and a
   * synchronous full refresh runs.
   */
  public void change(final CalendarStateEvent event) {
    OptionManager optionManager = OptionManager.getInstance();

    // Check if default timezone for GUI elements has changed;
    // if changed, update timeZone here.
    TimeZone tz = optionManager.getDateTimeOptions().getTimeZone();
    if (!tz.equals(currentTimeZone)) {
      currentTimeZone = tz;
    }

    activeCalendarViewType = event.getViewType();
    isActive = event.isActivated();
    needRefresh();
    refresh(true);
  }

  public void refresh(final CalendarRefreshEvent event) {
    // need refresh any time this event catched.
    needRefresh();
    // Every type is marked dirty before refreshing. An inactive view with an interval is also
    // passed to setDirty.
    refresh(true, event.getRefreshInterval());
  }
  
  protected void needRefresh(boolean needRefreshParam) {
    // Acts only when the pending state changes, so repeated calls with the same value do nothing.
    if (needRefresh != needRefreshParam) {
      needRefresh = needRefreshParam;
      if ( needRefresh) {
        backupStates();
      } else {
        restoreStates();
      }
    }
  }

  private void restoreStates() {
    // Each flag becomes false if its type was clean when backupStates ran, and true otherwise. The
    // remembered marks are then cleared for the next backup.
    needRefreshAppointments = !refreshedAppointments;
    needRefreshTasks =!refreshedTasks;
    needRefreshNotes = !refreshedNotes;
    refreshedAppointments = false;
    refreshedTasks = false;
    refreshedNotes = false;
  }

  private void backupStates() {
    // Marks each clean type dirty and remembers it was clean, so restoreStates can return it to
    // clean. Types already dirty are left unmarked.
    if (!needRefreshAppointments) {
      needRefreshAppointments = true;
      refreshedAppointments = true;
    }
    if (!needRefreshNotes) {
      needRefreshNotes = true;
      refreshedNotes = true;
    }
    if (!needRefreshTasks) {
      needRefreshTasks = true;
      refreshedTasks = true;
    }
  }

  /**
   * Each clock tick updates the today line through the same hook refresh uses.
   */
  public void clockTik() {
    adjustClock();
  }

  protected void adjustClock() {
  }

  public void setMVCModel(Object model) {
    // Any model that is not a Date is ignored. A Date sets both selectedDate (its own copy) and
    // currentDate, then lets the subclass move to that day.
    if (model instanceof Date) {
      Calendar cal = GWCalendarUtils.getToday();
      cal.setTime((Date) model);
      this.selectedDate = (Calendar) cal.clone();
      this.currentDate.setCalendar(cal);
      adjustCurrentDay();
    }
  }

  public Date getCurrentDate() {
    // Rebuilds a Calendar from currentDate on each call and returns its instant as a Date.
    return GWCalendarUtils.convertDayToCalendar(currentDate).getTime();
  }

  /**
   * Update user setting for ui not in synchronize with dataStorageSettings.
   */
  public void refreshUIOptions() {
    // Re-reads the same three settings the constructor reads. Nothing is repainted here.
    GWCommandManager manager = GWCommandManager.getInstance(EngineCommandManager.getUserGuid());
    DataStoreSettings dataStoreSettings = manager.getDataStoreSettings();

    showWeekNumber = (Boolean) dataStoreSettings.getMonthCalendarShowWeekNumber().getValue();
    firstDayOfWeek = (Integer) dataStoreSettings.getMonthCalendarFirstDay().getValue();
    highlightWeekends = ((Integer) dataStoreSettings.getMonthCalendarHighlightDays().getValue()).intValue() == 1;
  }

  protected abstract void adjustCurrentDay();

  // add drag'n'drop support
  private class CalendarViewDropTargetListener extends DropTargetAdapter {
      public void drop(DropTargetDropEvent e) {/*not supported*/}
      public void dragOver(DropTargetDragEvent e) {
          Point p = e.getLocation();
          // The sensitive edge is the leading edge: x below 2 in left-to-right, or above width
          // minus 2 in right-to-left (x above 298 for a 300 wide view). The command is sent on
          // every dragOver event inside that band.
          if (UIUtils.getComponentOrientation().isLeftToRight() && p.getX() < 2 || 
		  !UIUtils.getComponentOrientation().isLeftToRight()  && p.getX() > getWidth() - 2) {
              // 1752: move focus to the left panel
              controller.processCommand(new GlobalCommand(Commands.ITEM_DRAGGED_TO_SENSITIVE_EDGE));
          }
      }
  }

}
