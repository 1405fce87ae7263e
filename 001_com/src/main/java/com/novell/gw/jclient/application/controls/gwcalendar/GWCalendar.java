/*
 * Shows a calendar item list as one of four views (daily, weekly, monthly or yearly) inside a
 * Swing panel, with a toolbar on top. Views are built lazily the first time they are shown, then
 * kept and registered as state listeners, and all but the yearly one also as clock listeners. A
 * views toggle drives adjustView, which swaps the visible view and broadcasts a state event to the
 * toolbar and built views. A background timer ticks once a second on the event thread to refresh
 * views and announce midnight date changes. Item list listening and the timer run only while the
 * calendar is activated.
 */
package com.novell.gw.jclient.application.controls.gwcalendar;

import com.syreren.AppAction;
import com.syreren.listener.ListenerType;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.api.enums.CalendarViewType;
import com.novell.gw.jclient.api.interfaces.IItem;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.api.interfaces.IViewDisplaySettings;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.application.CalendarFolderChangeListener;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.actions.ActionNewCalendarItem;
import com.novell.gw.jclient.application.actions.ActionNewPostedCalendarItem;
import com.novell.gw.jclient.application.actions.send.DefaultSendCallbackImpl;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.IItemListComponentDataModel;
import com.novell.gw.jclient.application.controls.gwcalendar.ToolBarProperties.PropertiesViewListItem;
import com.novell.gw.jclient.application.controls.gwcalendar.calendarpanel.CalendarToolBar;
import com.novell.gw.jclient.application.controls.gwcalendar.daily.dailyview.DailyView;
import com.novell.gw.jclient.application.controls.gwcalendar.monthly.monthlyview.MonthlyView;
import com.novell.gw.jclient.application.controls.gwcalendar.weekly.weeklyview.WeeklyView;
import com.novell.gw.jclient.application.controls.gwcalendar.yearly.YearlyView;
import com.novell.gw.jclient.application.controls.itemlistview.ItemListComponent;
import com.novell.gw.jclient.application.controls.itemlistview.ItemListSelectionListener;
import com.novell.gw.jclient.application.controls.itemlistview.ItemSelectionChangedEvent;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.panelviews.PanelViewController;
import com.novell.gw.jclient.application.controls.skinnable.SkinnablePanel;
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.exceptions.ItemNotCreatedException;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.AbstractCalendarItem;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;
import com.novell.gw.jclient.bl.om.items.ReminderNote;
import com.novell.gw.jclient.bl.om.items.TaskItem;
import com.novell.gw.jclient.bl.om.items.TimeInterval;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * Acts as an MVC view without its own model (data comes from calendarItemListData) and as an item
 * list component that exposes at most one selected item.
 */
public class GWCalendar extends SkinnablePanel implements MVCView<GWCalendarController, Object>, ItemListComponent {

	private static Logger logger = Logger.getLogger(GWCalendar.class);

	private GWCalendarController controller;

	private JPanel pnlGWCalendar;

	private DailyView pnlDaily;
	private WeeklyView pnlWeekly;
	private MonthlyView pnlMonthly;
	private YearlyView pnlYear;

	/**
	 * Read by the toolbar and each view when they are created; setCurrentDay only replaces this
	 * field.
	 */
	private Calendar currentDay;

	private CalendarToolBar toolbar;
	/**
	 * The toggle handed to the toolbar, picked once in init by setTypesToggle from the initial
	 * view.
	 */
	private TypesToggle typesToggle;
	private ViewsToggle viewsToggle;
	/**
	 * Per-view toggles; in init the daily, weekly and monthly ones may be the same object, so a
	 * change through one is seen by all three. For daily-only calendars only the daily one is set.
	 */
	private TypesToggle typesToggleDaily;
	private TypesToggle typesToggleWeekly;
	private TypesToggle typesToggleMonthly;
	private TypesToggle typesToggleYearly;

	/**
	 * Starts true so the constructor registers the item list listener; a later activate(true) then
	 * changes nothing but the clock.
	 */
	private boolean activated = true;

	/**
	 * Tick period of the calendar timer in milliseconds.
	 */
	private static final int CLOCK_PERIOD = 1000;
	/**
	 * When true the views toggle is ignored and the daily view is always shown.
	 */
	private boolean isDailyOnly;
	private CalendarTimer clock;
	private ClockAction clockAction;
	/**
	 * Receives clock ticks; holds the daily, weekly and monthly views once built.
	 */
	private List<ClockListener> clockListeners;

	/**
	 * Receives state and refresh events; holds the toolbar and every view built so far.
	 */
	private List<CalendarStateListener> stateListeners;

	private boolean showViewsToggleButtons = true;

	/**
	 * Shared counter that numbers instances; the number appears only in toString for log output.
	 */
	private static int nextInstanceId = 0;
	private int instanceId;

	private boolean isSimpleNavigation = false;

	// CalendarFolderChangeListener monitors calendar item list for new items,
	// deletions and changes
	private CalendarFolderChangeListener itemListListener;

	/**
	 * Calendar model datas
	 */
	private IItemListComponentDataModel calendarItemListData = null;

	/**
	 * Listeners notified when user selects item in calendar view
	 */
	private List<ItemListSelectionListener> selectionListeners = new ArrayList<ItemListSelectionListener>();

	/**
	 * Selected item in calendar view
	 */
	private IItem selectedItem;

	/**
	 * Same as the main constructor with no properties item, views toggle buttons shown and simple
	 * navigation off.
	 */
	public GWCalendar(Calendar currentDay, boolean isDailyOnly, MVCController controller,
			IItemListComponentDataModel calendarModel) {
		this(currentDay, isDailyOnly, controller, null, calendarModel);
	}

	/**
	 * Shows views toggle buttons and leaves simple navigation off.
	 */
	public GWCalendar(Calendar currentDay, boolean isDailyOnly, MVCController controller, PropertiesViewListItem pvi,
			IItemListComponentDataModel calendarModel) {
		this(currentDay, isDailyOnly, controller, pvi, true, calendarModel, false);
	}

	public GWCalendar(Calendar currentDay, boolean isDailyOnly, MVCController controller, PropertiesViewListItem pvi,
			boolean showViewsToggleButtons, IItemListComponentDataModel calendarItemListData, boolean isSimpleNavigation) {
		// The id is taken before the null check, so a rejected construction still uses up a
		// number.
		this.instanceId = nextInstanceId++;
		if (calendarItemListData == null) {
			throw new IllegalArgumentException("calendarModel is null");
		}
		logger.debug("creating calendar: " + this);

		this.calendarItemListData = calendarItemListData;
		this.isSimpleNavigation = isSimpleNavigation;
		this.showViewsToggleButtons = showViewsToggleButtons;

		// init must run first: it creates pnlGWCalendar and viewsToggle, which adjustView and the
		// code below read.
		init(currentDay, isDailyOnly, controller, pvi);

		// The initial view comes from pvi when given (pushed into the toggle first), otherwise
		// from the toggle's own type; daily-only calendars always start in the daily view.
		if (!this.isDailyOnly) {
			if (pvi != null) {
				this.viewsToggle.setType(pvi);
				adjustView(this.viewsToggle.getType());
			} else {
				adjustView(this.viewsToggle.getType());
			}
		} else {
			adjustView(CalendarViewType.DAILY);
		}

		// Registered here only if activated; activate and setData keep this listener attached to
		// the current item list while active.
		itemListListener = new CalendarFolderChangeListener(this);
		if (this.activated) {
			this.calendarItemListData.getItemList().addItemListListener(itemListListener);
		}
		logger.debug("CalendarFolderChangeListener created");
		ControlsUtils.getListenerManager(getController()).addListener(this, new GWCalendarFocusListener(),
				ListenerType.FOCUS_LISTENER);
	}

	@Override
	public AbstractFolder getAbstractFolder() {
		return calendarItemListData.getAbstractFolder();
	}

	/**
	 * Gets view type selected on toolbar (used by monthly view)<br>
	 * 
	 * @return Selected calendar view type or NULL if none selected
	 */
	public CalendarViewType getToolbarViewType() {
		return (toolbar == null) ? null : toolbar.getViewType();
	}

	/**
	 * True when this calendar's controller sits under a panel view controller; init then shares
	 * one PanelTypesToggle over the display settings.
	 */
	private boolean isOnPanel() {
		boolean ret = false;
		if (getController().isChildOf(PanelViewController.class)) {
			ret = true;
		}
		return ret;
	}

	public CalendarToolBar getCalendarToolBar() {
		return toolbar;
	}

	/**
	 * Reactivates the calendar, then sends the display settings' view type through the views
	 * toggle; ViewsChangeListener, registered on that toggle in init, rebuilds the view from such
	 * events. The toolbar refresh comes last.
	 */
	public void refresh() {
		activate(true);
		viewsToggle.fireToggleChanged(new ViewsToggleEvent(null, calendarItemListData.getViewDisplaySettings()
				.getCalViewType()));
		refreshCalendarToolBar();
	}

	/**
	 * Called when ui options changed
	 */
	public void refreshUIOptins() {
		// Only views built so far are updated; views built later read options at creation.
		if (pnlDaily != null) {
			pnlDaily.refreshUIOptions();
		}
		if (pnlWeekly != null) {
			pnlWeekly.refreshUIOptions();
		}
		if (pnlMonthly != null) {
			pnlMonthly.refreshUIOptions();
		}
		if (pnlYear != null) {
			pnlYear.refreshUIOptions();
		}
		if (toolbar != null) {
			toolbar.refreshUIOptions();
		}
	}

	public void refreshCalendarToolBar() {
		if (toolbar != null) {
			toolbar.refresh();
		}
	}

	/**
	 * Example: switching from MONTHLY to DAILY clears the panel, builds the daily view if it is
	 * missing (adding it to both listener lists) and places it in the center. Because the view is
	 * added before fireStateChanged, a newly built view already receives this state event. An
	 * unlisted type leaves the panel empty.
	 */
	private void adjustView(CalendarViewType newView) {
		pnlGWCalendar.removeAll();
		switch (newView) {
		case DAILY:
			pnlGWCalendar.add(getDailyView(), BorderLayout.CENTER);
			break;
		case WEEKLY:
			pnlGWCalendar.add(getWeeklyView(), BorderLayout.CENTER);
			break;
		case MONTHLY:
			pnlGWCalendar.add(getMonthlyView(), BorderLayout.CENTER);
			break;
		case YEARLY:
			pnlGWCalendar.add(getYearlyView(), BorderLayout.CENTER);
			break;
		default:
			break;
		}

		// validate and repaint are needed after removeAll and add, or the old view stays painted
		// and the new one unlaid out.
		validate();
		repaint();
		fireStateChanged(new CalendarStateEvent(activated, newView));
		// Safe to focus by type here because the matching view was built just above.
		requestFocus(newView);
	}

	/**
	 * Listener attachment and the state event happen only when the state actually flips, so
	 * repeated calls do not register the listener twice. The clock is started or stopped on every
	 * call; CalendarTimer ignores a start while started and a stop while stopped.
	 */
	public void activate(boolean act) {
		logger.debug("activate: " + act + ", calendar: " + this);
		if (act != this.activated) {
			this.activated = act;
			if (this.activated == true) {
				this.calendarItemListData.getItemList().addItemListListener(itemListListener);
			} else {
				this.calendarItemListData.getItemList().removeItemListListener(itemListListener);
			}
			// Daily-only calendars report DAILY whatever the toggle holds.
			CalendarViewType type = !(isDailyOnly) ? viewsToggle.getType() : CalendarViewType.DAILY;
			fireStateChanged(new CalendarStateEvent(this.activated, type));
		}
		if (this.activated) {
			clock.start();
		} else {
			clock.stop();
		}
	}

	public void setActivated(boolean active) {
		activate(active);
	}

	@Override
	public void setController(GWCalendarController controller) {
		this.controller = controller;
	}

	@Override
	public GWCalendarController getController() {
		return controller;
	}

	/**
	 * The model is ignored and getMVCModel returns null; all data is reached through
	 * calendarItemListData.
	 */
	@Override
	public void setMVCModel(Object model) {
	}

	@Override
	public Object getMVCModel() {
		return null;
	}

	/**
	 * Creates new calendar item associated with specified date
	 * 
	 * @param itemContentClass
	 *            New item content class
	 * @param date
	 *            Date associated with new item
	 * @param controller
	 * @param isApp
	 *            True to create a posted item
	 */
	public static void createNewCalendarItem(String itemContentClass, Date date, MVCController controller, boolean isApp) {
		ActionNewCalendarItem actionNewCalendarItem = null;

		if (isApp) {
			ActionNewPostedCalendarItem actionNewPostedCalendarItem = null;
			if (itemContentClass.equals("Appointment")) {
				actionNewPostedCalendarItem = (ActionNewPostedCalendarItem) controller.getActionList().getAction(
						ActionKey.NEW_POSTED_APPOINTMENT);
			} else if (itemContentClass.equals("AllDayEvent")) {
				actionNewPostedCalendarItem = (ActionNewPostedCalendarItem) controller.getActionList().getAction(
						ActionKey.NEW_POSTED_ALL_DAY_EVENT);
			} else if (itemContentClass.equals("Task")) {
				actionNewPostedCalendarItem = (ActionNewPostedCalendarItem) controller.getActionList().getAction(
						ActionKey.NEW_POSTED_TASK);
			} else if (itemContentClass.equals("Note")) {
				actionNewPostedCalendarItem = (ActionNewPostedCalendarItem) controller.getActionList().getAction(
						ActionKey.NEW_POSTED_REMINDERNOTE);
			}
			if (actionNewPostedCalendarItem != null) {
				AbstractFolder folder = (AbstractFolder) actionNewPostedCalendarItem.getMVCModel();
				// A posted action is used only when its folder model is null or the native folder
				// is not calendar-subscribe; otherwise nothing is created.
				if (folder == null || !folder.getNativeFolder().isCalendarSubscribe()) {
					actionNewCalendarItem = actionNewPostedCalendarItem;
				}
			}
		} else {
			if (itemContentClass.equals("Appointment")) {
				actionNewCalendarItem = (ActionNewCalendarItem) controller.getActionList().getAction(
						ActionKey.NEW_APPOINTMENT);
			} else if (itemContentClass.equals("AllDayEvent")) {
				actionNewCalendarItem = (ActionNewCalendarItem) controller.getActionList().getAction(
						ActionKey.NEW_ALL_DAY_EVENT);
			} else if (itemContentClass.equals("Note")) {
				actionNewCalendarItem = (ActionNewCalendarItem) controller.getActionList().getAction(
						ActionKey.NEW_REMINDERNOTE);
			} else if (itemContentClass.equals("Task")) {
				actionNewCalendarItem = (ActionNewCalendarItem) controller.getActionList().getAction(
						ActionKey.NEW_TASK);
			}
		}

		if (actionNewCalendarItem != null) {
			actionNewCalendarItem.setSelectedDate(date);
			((AppAction) actionNewCalendarItem).actionPerformed(null);
		}
	}

	/**
	 * Post calendar item to folder
	 * 
	 * @param itemContentClass
	 *            New item content class
	 * @param selectedDateTime
	 *            Date/time associated with new item
	 * @param itemSubject
	 *            Subject
	 */
	void postNewPostedCalendarItem(String itemContentClass, Calendar selectedDateTime, String itemSubject) {
		final String userGuid = ControlsUtils.getUserGuid(this);
		AbstractCalendarItem calItem = null;
		try {
			final AbstractFolder folder = calendarItemListData.getAbstractFolder();
			Calendar selectedDateTimeEnd;

			if (itemContentClass.equals("Appointment")) {
				calItem = (AppointmentItem) GWCommandManager.getInstance(userGuid).composeNewItem(
						AppointmentItem.class, true, folder);
				// Cloned so that adding the default length moves only the end, not the start.
				selectedDateTimeEnd = (Calendar) selectedDateTime.clone();
				selectedDateTimeEnd.add(Calendar.MINUTE, ((Integer) EngineCommandManager
						.getInstance(EngineCommandManager.getUserGuid()).getCurrentDataStore().getSettings()
						.getAppointmentDefaultLength().getValue()).intValue());
			} else {
				// Cleared before cloning, so the end copy starts from the same cleared time.
				GWCalendarUtils.clearTime(selectedDateTime);

				selectedDateTimeEnd = (Calendar) selectedDateTime.clone();

				if (itemContentClass.equals("AllDayEvent")) {
					calItem = (AppointmentItem) GWCommandManager.getInstance(userGuid).composeNewItem(
							AppointmentItem.class, true, folder);
					((AppointmentItem) calItem).setAllDayEvent(true);
					// An all-day event spans the cleared start plus one day. Tasks and notes keep
					// an end equal to the start. An unknown content class leaves calItem null, and
					// nothing is posted.
					selectedDateTimeEnd.add(Calendar.DATE, 1);
				} else if (itemContentClass.equals("Task")) {
					calItem = (TaskItem) GWCommandManager.getInstance(userGuid).composeNewItem(TaskItem.class, true,
							folder);
				} else if (itemContentClass.equals("Note")) {
					calItem = (ReminderNote) GWCommandManager.getInstance(userGuid).composeNewItem(ReminderNote.class,
							true, folder);
				}
			}
			if (calItem != null) {
				// The start is set as a one-element array of start dates.
				calItem.setStartDates(new Date[] { selectedDateTime.getTime() });
				calItem.setEndDate(selectedDateTimeEnd.getTime());
				calItem.setSubject(itemSubject);
				GWCommandManager.getInstance(userGuid).postItem(calItem, new DefaultSendCallbackImpl(), null);
			}
		} catch (ItemNotCreatedException e) {
		} catch (GWCommandException gwce) {
			// ItemNotCreatedException is caught above with no action, so that case posts nothing
			// and shows nothing; command failures are reported through the error dialog.
			ErrorDialog.processGWException(gwce);
		}
	}

	/**
	 * Builds the controller, panels, timer, views toggle, types toggles and toolbar, in that
	 * order, since the toolbar needs the toggles. Views are not built here; adjustView builds them
	 * on demand.
	 */
	private void init(final Calendar currentDay, final boolean isDailyOnly, final MVCController controller,
			PropertiesViewListItem pvi) {
		this.currentDay = currentDay;

		GWCalendarController calController = new GWCalendarController(this, controller);
		setController(calController);
		stateListeners = new ArrayList<CalendarStateListener>();
		pnlGWCalendar = new OrientablePanel(new BorderLayout());
		pnlGWCalendar.setBorder(BorderFactory.createEmptyBorder(2, 4, 4, 4));
		pnlGWCalendar.setOpaque(false);
		clockListeners = new ArrayList<ClockListener>();

		clockAction = new ClockAction();
		// The timer is created stopped; it runs only after activate, for example through refresh
		// or setActivated(true).
		clock = new CalendarTimer(CLOCK_PERIOD, clockAction);
		this.isDailyOnly = isDailyOnly;

		setPreferredSize(new Dimension(500, 360));
		setLayout(new BorderLayout());
		add(pnlGWCalendar, BorderLayout.CENTER);

		// Without display settings pvi must be non-null, since its view seeds the toggle.
		if (calendarItemListData.getViewDisplaySettings() == null) {
			this.viewsToggle = new ViewsToggle(pvi.getView());
		} else {
			this.viewsToggle = new ViewsToggle(calendarItemListData.getViewDisplaySettings());
		}
		
		this.viewsToggle.addChangeListener(new ViewsChangeListener());
		ApplicationOptions options = ApplicationOptions.getInstance();
		if (this.isDailyOnly) {
			typesToggleDaily = new TypesToggle("CALENDAR_DAILY",
					options.getBoolean("CALENDAR_DAILY.SHOW_APPOINTMENTS"),
					options.getBoolean("CALENDAR_DAILY.SHOW_TASKS"),
					options.getBoolean("CALENDAR_DAILY.SHOW_NOTES"));
			typesToggle = typesToggleDaily;
		} else {
			// Outside a panel, display settings give one shared toggle for the daily, weekly and
			// monthly views; without them each view gets its own toggle read from its own option
			// keys.
			if (isOnPanel() == false) {
				IViewDisplaySettings dispOpt = calendarItemListData.getViewDisplaySettings();
				if (dispOpt != null) {
					ActiveTypesToggle temp = new ActiveTypesToggle("CALENDAR_DAILY",
							GWCalendarUtils.isShowCalendarAppointments(dispOpt),
							GWCalendarUtils.isShowCalendarTasks(dispOpt),
							GWCalendarUtils.isShowCalendarNotes(dispOpt));
					typesToggleDaily = temp;
					typesToggleWeekly = temp;
					typesToggleMonthly = temp;
				} else {
					typesToggleDaily = new ActiveTypesToggle("CALENDAR_DAILY",
							options.getBoolean("CALENDAR_DAILY.SHOW_APPOINTMENTS"),
							options.getBoolean("CALENDAR_DAILY.SHOW_TASKS"),
							options.getBoolean("CALENDAR_DAILY.SHOW_NOTES"));
					typesToggleWeekly = new ActiveTypesToggle("CALENDAR_WEEKLY",
							options.getBoolean("CALENDAR_WEEKLY.SHOW_APPOINTMENTS"),
							options.getBoolean("CALENDAR_WEEKLY.SHOW_TASKS"),
							options.getBoolean("CALENDAR_WEEKLY.SHOW_NOTES"));
					typesToggleMonthly = new ActiveTypesToggle("CALENDAR_MONTHLY",
							options.getBoolean("CALENDAR_MONTHLY.SHOW_APPOINTMENTS"),
							options.getBoolean("CALENDAR_MONTHLY.SHOW_TASKS"),
							options.getBoolean("CALENDAR_MONTHLY.SHOW_NOTES"));
				}
			} else {
				PanelTypesToggle p = new PanelTypesToggle(calendarItemListData.getViewDisplaySettings());
				typesToggleDaily = typesToggleWeekly = typesToggleMonthly = p;
			}

			// The yearly view always starts showing appointments, tasks and notes.
			typesToggleYearly = new ActiveTypesToggle("CALENDAR_YEARLY", true, true, true);

			CalendarViewType view = null;
			if (pvi != null) {
				view = pvi.getView();
			} else {
				view = viewsToggle.getType();
			}
			// Any view other than daily, weekly or monthly selects the yearly toggle.
			setTypesToggle(view);
		}
		// Create Toolbar
		createToolBar();
		// Set visible or not
		if (!isDailyOnly && calendarItemListData.getViewDisplaySettings() != null) {
			// Use display settings if exist
			if (calendarItemListData.getViewDisplaySettings().showCalToolbar()) {
				toolbar.setVisible(true);
			} else {
				toolbar.setVisible(false);
			}
		} else {
			// Daily-only calendars and those without display settings keep the toolbar hidden, but
			// it still exists, since other methods call into it.
			toolbar.setVisible(false);
		}
	}

	/**
	 * Process any changes in Display Settings
	 */
	private void prosessViewDisplaySettingsChanged() {
		IViewDisplaySettings displaySettings = calendarItemListData.getViewDisplaySettings();

		if (pnlDaily != null) {
			pnlDaily.setMonthPickerVisibled(displaySettings.showCalSmallMonths());
		}
		if (pnlWeekly != null) {
			pnlWeekly.setMonthPickerVisibled(displaySettings.showCalSmallMonths());
		}
		if (pnlMonthly != null) {
			pnlMonthly.setMonthPickerVisibled(displaySettings.showCalSmallMonths());
		}
		// passs onto the view toggle
		viewsToggle.setDisplaySettings(displaySettings);
		// Update local types toggles varaibles from Display Settings
		if (getCalendarToolBar().getTypesToggle().isShowAppointments() != GWCalendarUtils
				.isShowCalendarAppointments(displaySettings)) {
			getCalendarToolBar().getTypesToggle().setShowAppointments(
					GWCalendarUtils.isShowCalendarAppointments(displaySettings));
		}
		if (getCalendarToolBar().getTypesToggle().isShowNotes() != GWCalendarUtils
				.isShowCalendarNotes(displaySettings)) {
			getCalendarToolBar().getTypesToggle().setShowNotes(
					GWCalendarUtils.isShowCalendarNotes(displaySettings));
		}
		if (getCalendarToolBar().getTypesToggle().isShowTasks() != GWCalendarUtils
				.isShowCalendarTasks(displaySettings)) {
			getCalendarToolBar().getTypesToggle().setShowTasks(
					GWCalendarUtils.isShowCalendarTasks(displaySettings));
		}
		// Set Toolbar visability options
		setCalendarToolBarVisible(displaySettings.showCalToolbar());
		// Finally pass to toolbar
		toolbar.setDisplaySettings(displaySettings);
		// Relayout after the toolbar may have been shown or hidden.
		this.validate();
	}

	@Override
	public IViewDisplaySettings getViewDisplaySettings() {
		return calendarItemListData.getViewDisplaySettings();
	}

	@Override
	public JComponent getComponent() {
		return this;
	}

	@Override
	public void dispose() {
		activate(false);
		saveOptions();
	}

	@Override
	public IFolder getFolder() {
		AbstractFolder folder = calendarItemListData.getAbstractFolder();
		return (folder == null) ? null : folder.getNativeFolder();
	}

	/**
	 * Creates the toolbar if missing before setting its visibility.
	 */
	private void setCalendarToolBarVisible(boolean newValue) {
		if (toolbar == null) {
			createToolBar();
		}
		toolbar.setVisible(newValue);
	}

	/**
	 * The toolbar is added to the north region and to the state listeners, so it receives view and
	 * activation changes.
	 */
	private void createToolBar() {
		toolbar = new CalendarToolBar(currentDay, typesToggle, viewsToggle, controller, typesToggleDaily,
				typesToggleWeekly, typesToggleMonthly, typesToggleYearly, showViewsToggleButtons, isSimpleNavigation,
				calendarItemListData.getViewDisplaySettings());
		add(toolbar, BorderLayout.NORTH);
		stateListeners.add(toolbar);
	}

	/**
	 * Anything other than daily, weekly or monthly, null included, falls through to the yearly
	 * toggle.
	 */
	private void setTypesToggle(CalendarViewType viewType) {
		if (viewType == CalendarViewType.DAILY) {
			typesToggle = typesToggleDaily;
		} else if (viewType == CalendarViewType.WEEKLY) {
			typesToggle = typesToggleWeekly;
		} else if (viewType == CalendarViewType.MONTHLY) {
			typesToggle = typesToggleMonthly;
		} else {
			typesToggle = typesToggleYearly;
		}
	}

	private boolean isQuickViewerVisible() {
		return GWCommandManager.getInstance(ControlsUtils.getUserGuid(controller)).getAppearanceSettings()
				.isQuickViewerVisible();
	}

	@Override
	public void doLayout() {
		if (isVisible()) {
			super.doLayout();
		}
	}

	@Override
	public void setVisible(boolean newValue) {
		super.setVisible(newValue);
	}

	/**
	 * The daily view shows small months by default when there are no display settings; weekly and
	 * monthly default to hiding them.
	 */
	private DailyView createDailyView() {
		boolean showSmallMonths = true;
		if (calendarItemListData.getViewDisplaySettings() != null) {
			showSmallMonths = calendarItemListData.getViewDisplaySettings().showCalSmallMonths();
		}
		return new DailyView(currentDay, typesToggleDaily, controller, showSmallMonths, calendarItemListData);
	}

	/**
	 * The null check builds the view once, so it is added to each listener list only once.
	 */
	private DailyView getDailyView() {
		if (pnlDaily == null) {
			pnlDaily = createDailyView();
			stateListeners.add(pnlDaily);
			clockListeners.add(pnlDaily);
		}

		return pnlDaily;
	}

	private WeeklyView createWeeklyView() {
		boolean showSmallMonths = false;
		if (calendarItemListData.getViewDisplaySettings() != null) {
			showSmallMonths = calendarItemListData.getViewDisplaySettings().showCalSmallMonths();
		}
		return new WeeklyView(currentDay, typesToggleWeekly, controller, showSmallMonths,
				calendarItemListData);
	}

	public WeeklyView getWeeklyView() {
		if (pnlWeekly == null) {
			pnlWeekly = createWeeklyView();
			stateListeners.add(pnlWeekly);
			clockListeners.add(pnlWeekly);
		}

		return pnlWeekly;
	}

	public void setCurrentDay(Calendar date) {
		this.currentDay = date;
	}

	private MonthlyView createMonthlyView() {
		boolean showSmallMonths = false;
		if (calendarItemListData.getViewDisplaySettings() != null) {
			showSmallMonths = calendarItemListData.getViewDisplaySettings().showCalSmallMonths();
		}
		return new MonthlyView(currentDay, typesToggleMonthly, controller, showSmallMonths,
				calendarItemListData);
	}

	private MonthlyView getMonthlyView() {
		if (pnlMonthly == null) {
			pnlMonthly = createMonthlyView();
			stateListeners.add(pnlMonthly);
			clockListeners.add(pnlMonthly);
		}
		return pnlMonthly;
	}

	private YearlyView createYearlyView() {
		return new YearlyView(currentDay, typesToggleYearly, controller, calendarItemListData);
	}

	/**
	 * The yearly view gets state events but is not a clock listener, so it receives no ticks.
	 */
	private YearlyView getYearlyView() {
		if (pnlYear == null) {
			pnlYear = createYearlyView();
			stateListeners.add(pnlYear);
		}

		return pnlYear;
	}

	/**
	 * notifyRefresh
	 * 
	 * @param refreshInterval
	 *            when null will refresh for visible period only
	 */
	public void notifyRefresh(TimeInterval refreshInterval) {
		CalendarRefreshEvent ev = new CalendarRefreshEvent();
		ev.setRefreshInterval(refreshInterval);
		fireNotifyRefresh(ev);
	}

	private void fireNotifyRefresh(CalendarRefreshEvent ev) {
		// Copying to an array first lets a listener add listeners (for example by building a view)
		// during the loop without a ConcurrentModificationException on the list.
		CalendarStateListener[] listeners = stateListeners.toArray(new CalendarStateListener[stateListeners.size()]);
		for (CalendarStateListener listener : listeners) {
			listener.refresh(ev);
		}
	}

	private void fireStateChanged(CalendarStateEvent ev) {
		CalendarStateListener[] listeners = stateListeners.toArray(new CalendarStateListener[stateListeners.size()]);
		for (CalendarStateListener listener : listeners) {
			listener.change(ev);
		}
	}

	/**
	 * Only views already built are told of the folder change.
	 */
	private void fireFolderChanged() {
		// Loop through all the views
		if (pnlDaily != null) {
			pnlDaily.folderChanged();
		}
		if (pnlWeekly != null) {
			pnlWeekly.folderChanged();
		}
		if (pnlMonthly != null) {
			pnlMonthly.folderChanged();
		}
		if (pnlYear != null) {
			pnlYear.folderChanged();
		}
	}

	private void fireClockTik() {
		for (ClockListener l : clockListeners) {
			l.clockTik();
		}
	}

	/**
	 * Rebuilds only the daily and weekly views, and only those already built.
	 */
	public void rebuildHoursPanels() {
		if (pnlDaily != null) {
			pnlDaily.rebuild();
		}
		if (pnlWeekly != null) {
			pnlWeekly.rebuild();
		}
	}

	/**
	 * Runs on the event thread once per timer tick. The first tick in hour 0 sends
	 * SELECTED_DATE_CHANGED with today's date, and the flag blocks more sends until a tick in hour
	 * 23 clears it. Example: ticks at 23:59:59 clear the flag, 00:00:00 sends, 00:00:01 does not.
	 */
	private class ClockAction extends AbstractAction {
		boolean isDateChanged = false;

		@Override
		public void actionPerformed(ActionEvent evt) {
			// During application exit no date change is sent and no tick reaches the views.
			if (GWClient.isPerformingExit()) {
				logger.debug("calendar: " + GWCalendar.this);
				logger.debug("application is exiting > skipping action");
				return;
			}
			Calendar today = GWCalendarUtils.getToday();

			// change calendar on expiration
			if (today.get(Calendar.HOUR_OF_DAY) == 0 && !isDateChanged) {
				isDateChanged = true;
				Command command = new Command(Commands.SELECTED_DATE_CHANGED, today);
				getController().processCommand(command);
			}

			// re-arm the date change for the next midnight
			if (today.get(Calendar.HOUR_OF_DAY) == 23) {
				isDateChanged = false;
			}
			// fire clock tik to views
			fireClockTik();
		}
	}

	public CalendarViewType getViewsToggleType() {
		return this.viewsToggle.getType();
	}

	private class ViewsChangeListener implements ViewsToggleChangeListener {
		@Override
		public void changed(ViewsToggleEvent ev) {
			CalendarViewType newValue = ev.getNewValue();

			adjustView(newValue);
		}
	}

	/**
	 * Runs a background thread that, while started, queues the listener onto the event dispatch
	 * thread every delay milliseconds. start and stop are guarded by started, and each start makes
	 * a new thread.
	 */
	public static class CalendarTimer {

		/**
		 * Replaced by the constructor's argument.
		 */
		private int delay = 500;

		private ActionListener actionListener = null;

		private Thread thread;

		private boolean started = false;

		/**
		 * Creates a timer that notifies the action listener on the event
		 * dispatch thread every <code>ms</code> milliseconds while started.
		 * 
		 * @param ms
		 *            delay between events in milliseconds
		 * @param actionListener
		 *            the 'action listener', or <code>ActionEvent</code> target
		 */
		public CalendarTimer(int ms, ActionListener actionListener) {
			logger.debug("### Creating new CalendarTimer...");
			delay = ms;
			this.actionListener = actionListener;
		}

		public void start() {
			if (!started) {
				startThread();
				started = true;
			}
		}

		public void stop() {
			if (started) {
				stopThread();
				started = false;
			}
		}

		private void startThread() {
			this.thread = new Thread() {

				@Override
				public void run() {
					CalendarTimer parent = CalendarTimer.this;
					// Interrupting a thread blocked in sleep clears its interrupt flag and throws;
					// the catch sets the flag again so this loop condition ends the thread.
					while (!this.isInterrupted()) {
						if (parent.actionListener != null) {
							// fire action
							SwingUtilities.invokeLater(new Runnable() {
								@Override
								public void run() {
									parent.actionListener.actionPerformed(null);
								}
							});
						}

						try {
							this.sleep(parent.delay);
						} catch (InterruptedException e) {
							if (!this.isInterrupted()) {
								this.interrupt();
							}
						}
					}
				}
			};

			this.thread.start();
		}

		/**
		 * Interrupts the thread and drops it; a later start creates a fresh thread.
		 */
		private void stopThread() {
			this.thread.interrupt();
			this.thread = null;
		}
	}

	/**
	 * Only the weekly view stores anything, its days count, and only if it was built.
	 */
	private void saveOptions() {
		if (pnlWeekly != null) {
			pnlWeekly.storeDaysCount();
		}
	}

	// Changes currently selected item in calendar view
	void processItemSelectionChangedEvent(IItem item) {
		// A null item becomes an event with an empty array; otherwise the array holds that one
		// item. Listeners are copied so one can remove itself during the loop.
		this.selectedItem = item;
		ItemSelectionChangedEvent ev = null;
		if (selectedItem == null) {
			ev = new ItemSelectionChangedEvent(new IItem[0], this);
		} else {
			ev = new ItemSelectionChangedEvent(new IItem[] { item }, this);
		}
		ItemListSelectionListener[] listeners = selectionListeners.toArray(new ItemListSelectionListener[selectionListeners.size()]);
		for (ItemListSelectionListener listener : listeners) {
			listener.itemSelectionChanged(ev);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void addItemListSelectionListener(ItemListSelectionListener l) {
		selectionListeners.add(l);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IItem[] getSelectedItems() {
		// Holds zero items or one.
		IItem[] items = new IItem[0];
		if (selectedItem != null) {
			items = new IItem[] { selectedItem };
		}
		return items;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void removeItemListSelectionListener(ItemListSelectionListener l) {
		selectionListeners.remove(l);
	}

	/**
	 * Call from outside to set calendar's data
	 * 
	 * @param f
	 *            Calendar folder
	 * @param ds
	 *            Display settings
	 * @param l
	 *            Current calendar item list
	 */
	@Override
	public void setData(AbstractFolder f, IViewDisplaySettings ds, IItemList l) {
		// While active, the listener is removed from the old item list before setData, since
		// afterwards getItemList returns the new list, then added to the new one. Inactive
		// calendars stay detached until activate(true).
		if (this.activated) {
			this.calendarItemListData.getItemList().removeItemListListener(itemListListener);
		}
		this.calendarItemListData.setData(f, ds, l);
		if (this.activated) {
			this.calendarItemListData.getItemList().addItemListListener(itemListListener);
		}
		// Notify on refresh
		if (this.activated) {
			notifyRefresh(null);
		}
		prosessViewDisplaySettingsChanged();
		fireFolderChanged();
	}

	/**
	 * GWCalendarFocusListener re-announces the selected item when the
	 * calendar component gains focus
	 */
	private class GWCalendarFocusListener extends FocusAdapter {

		@Override
		public void focusGained(FocusEvent e) {
			logger.debug("GWCalendar gained focus, restoring selected item: " + selectedItem);
			processItemSelectionChangedEvent(selectedItem);
		}
	}

	@Override
	public String toString() {	    
	    StringBuilder buff = new StringBuilder(getClass().getName());
	    buff.append('[');
	    buff.append("instanceId=").append(instanceId);
	    buff.append(']');
	    return buff.toString();
	}
	
	@Override
	public void requestFocus() {
		// Daily-only calendars focus the daily view regardless of the toggle.
		requestFocus(isDailyOnly ? CalendarViewType.DAILY : viewsToggle.getType());
	}

	/**
	 * The view for viewType must already be built; adjustView builds it before calling here.
	 */
	private void requestFocus(CalendarViewType viewType) {
		switch (viewType) {
		case DAILY:
			pnlDaily.requestFocus();
			break;
		case WEEKLY:
			pnlWeekly.requestFocus();
			break;
		case MONTHLY:
			pnlMonthly.requestFocus();
			break;
		case YEARLY:
			pnlYear.requestFocus();
			break;
		default:
			break;
		}
	}

}
