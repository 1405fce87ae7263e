package com.novell.gw.jclient.application.controls.gwcalendar.daily.dailyview;

import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.api.enums.CalendarViewType;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.GWSplitPane;
import com.novell.gw.jclient.application.controls.IItemListComponentDataModel;
import com.novell.gw.jclient.application.controls.gwcalendar.ActiveTypesToggle;
import com.novell.gw.jclient.application.controls.gwcalendar.AllDayEventsBoxesPanel;
import com.novell.gw.jclient.application.controls.gwcalendar.CalendarRefreshEvent;
import com.novell.gw.jclient.application.controls.gwcalendar.CalendarScrollPane;
import com.novell.gw.jclient.application.controls.gwcalendar.CalendarStateEvent;
import com.novell.gw.jclient.application.controls.gwcalendar.CalendarView;
import com.novell.gw.jclient.application.controls.gwcalendar.DatePanel;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarController;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.GradientBorder;
import com.novell.gw.jclient.application.controls.gwcalendar.LabelFocusListener;
import com.novell.gw.jclient.application.controls.gwcalendar.NavigateCreateItem;
import com.novell.gw.jclient.application.controls.gwcalendar.NavigationCreateItemKeyboardListener;
import com.novell.gw.jclient.application.controls.gwcalendar.TypesToggle;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.ActiveHourLabelsPanel;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.AppointmentPanel;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.ColorConstants;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.CalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.weekly.weeklyview.CalendarBoxesPanel;
import com.novell.gw.jclient.application.controls.gwcalendar.yearlycalendar.YearlyCalendar;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.skinnable.SkinnablePanel;
import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.application.options.DividerPositionListener;
import com.novell.gw.jclient.application.options.OptionsDefaults;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;
import com.novell.gw.jclient.bl.om.items.ReminderNote;
import com.novell.gw.jclient.bl.om.items.TaskItem;
import com.novell.gw.jclient.bl.om.items.TimeInterval;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.border.EmptyBorder;

/**
 * GroupWise Calendar view
 */
public class DailyView extends CalendarView implements NavigateCreateItem {
    
    private JSplitPane spltTaskNotes;
    
    private JSplitPane spltAppointments;
    
    private JSplitPane spltAllDayEvents;
    
    private AppointmentPanel pnlAppointment;
    
    private AppointmentsClockPanel appointmentClockPanel;
    
    private JComponent compNotes;
    
    private JComponent compTasks;
    
    private JComponent compAllDayEvents;
    
    private CalendarBoxesPanel tasksBoxesPanel;
    
    private CalendarBoxesPanel notesBoxesPanel;
    
    private AllDayEventsBoxesPanel allDayEventsBoxesPanel;
    
    private boolean isVertSplitVisible;
    
    private JComponent compAppointments;
    
    private ArrayList<Integer> workDays;  // 1 - 7; 1 is Sunday; 7 is Saturday
    
    /**
     * Null means no box panel has focus. requestFocus then falls back to the appointment clock
     * panel.
     */
    private JPanel focusedPanel = null;
    
    private AbstractItem itemSel; // the item selected (used in persisting
                                  // selection through refresh)
    
    /**
     * a panel used to show the current date
     */
    private DatePanel datePanel;
    
    // additional variables for handle all day appointments
    // needed to calculate preferred height for Panel with Events 'All day/Multi Day'
    // only if user doesn't be able to resize panel
    
    private int itemsCount = 0;
    
    private JPanel pnlMonthPicker;
    
    private TimeInterval refreshedInterval = new TimeInterval(-1L, -1L);
    
    private boolean isInlineItemCreateUsingKeyboardAllowed;
    
    /**
     * DailyView Constructor required by the super class
     *
     * @param mainController
     * @param typesToggle
     */
    public DailyView(Calendar c, TypesToggle typesToggle, MVCController mainController, boolean isSettingTime,
            IItemListComponentDataModel calendarItemListData) {
        super(c, typesToggle, mainController, isSettingTime, calendarItemListData);
        buildUI();
        // forse change to fit object visible
        super.change(new CalendarStateEvent(true, CalendarViewType.DAILY));
        setSelectedTime();
    }
    
    /**
     * Creates the controller of the daily view
     */
    @Override
    protected MVCController createController(final MVCController mainController) {
        return new DailyViewController(this, mainController);
    }
    
    /**
     * Autosizing is allowed for task, appointment and Note views by default. If
     * user doesn't allow autosizing it should be overridden via
     * ApplicationOptions (see in ApplicationOptions option
     * AUTOSIZE_ALLOWED).
     *
     * @return true if autosizing allowed for component, otherwise false
     */
    public boolean isAutosizeAllowed() {
        // The option defaults to true when it has never been set.
        return ApplicationOptions.getInstance().getBoolean(
                "AUTOSIZE_ALLOWED", true);
    }
    
    /**
     */
    @Override
    protected void buildUI() {
        // Must run before buildAppointmentsPanel, since the appointment panel's workday shading
        // reads workDays.
        setWorkDay(); // the work day used in the appointments panel
        
        // this view uses a border layout
        setLayout(new BorderLayout());
        setOpaque(false);
        setFocusable(false);
        
        // create our notes, tasks and all day panels
        buildNotesPanel();
        buildTasksPanel();
        buildAllDayPanel();
        
        // create the appointments panel
        buildAppointmentsPanel();
        
        // split the notes and tasks
        spltTaskNotes = new GWSplitPane(JSplitPane.VERTICAL_SPLIT, compNotes, compTasks);
        spltTaskNotes.setOneTouchExpandable(false);
        spltTaskNotes.setOpaque(false);
        spltTaskNotes.setResizeWeight(.5);
        spltTaskNotes.setBorder(BorderFactory.createEmptyBorder());
        spltTaskNotes.addPropertyChangeListener(new DividerPositionListener("CALENDAR_DAILY_TASKNOTES_SPLITPOS"
                + optionFrameName, spltTaskNotes));
        
        // split the tasks/notes pair from the appointment panel
        createAppointmentsSplit();
        
        // Must run before the month picker panel below adds yearlyCalendarComponent.
        buildYearlyCalendarComponent();
        
        // initialize the month picker component
        datePanel = new DatePanel(GWCalendarUtils.convertDayToCalendar(currentDate));
        
        // add the appointments back to the main panel
        add(spltAppointments, BorderLayout.CENTER);
        
        // the panel holding the date and the days panel labels.
        final JPanel panel = new SkinnablePanel(new BorderLayout());
        panel.setBorder(BorderFactory.createEmptyBorder(0, 5, 5, 5));
        panel.add(datePanel, BorderLayout.PAGE_START);
        panel.add(yearlyCalendarComponent, BorderLayout.CENTER);
        
        datePanel.setOpaque(false);
        pnlMonthPicker = panel;
        add(pnlMonthPicker, BorderLayout.LINE_START);
        pnlMonthPicker.setVisible(showYearlyCalendar);
        
        // check the orientation of the panels
        updateComponentOpaque(0);
        
        // scroll the day panel to the work time
        final Rectangle workTimeRectangle = AppointmentPanel.getWorkTimeRectangle();
        // Opens the day scrolled to working hours rather than midnight.
        appointmentClockPanel.scrollRectToVisible(workTimeRectangle);
        
        // Runs last so hidden sections are removed only after every split exists, and then the
        // stored divider positions are applied.
        adjustView();
    }
    
    /**
     * adds the yearly pane to the view
     */
    @Override
    protected void buildYearlyCalendarComponent() {
        
        // build the actual calendar component
        yearlyCalendarComponent = new YearlyCalendar(currentDate, false, getController(), getItemList());
        yearlyCalendarComponent.setBorder(BorderFactory.createCompoundBorder(new EmptyBorder(2, 2, 2, 2),
                new GradientBorder(10, 10, 10, 10)));
        // The extra 24 pixels cover the compound border: 2 + 2 from the EmptyBorder plus 10 + 10
        // from the GradientBorder.
        final Dimension dimension = new Dimension(yearlyCalendarComponent.getPrefferedWidth() + 24, (int) yearlyCalendarComponent
                .getPreferredSize().getHeight());
        yearlyCalendarComponent.setPreferredSize(dimension);
        super.buildYearlyCalendarComponent();
    }
    
    public void setMonthPickerVisibled(final boolean selected) {
        // The flag is stored as well, so showYearlyCalendar matches what is shown.
        showYearlyCalendar = selected;
        pnlMonthPicker.setVisible(selected);
    }
    
    /**
     * Decodes the work-day bit mask into DAY_OF_WEEK numbers (1 is Sunday, 7 is Saturday), testing
     * the highest bit first. For example, 62 (binary 0111110) yields [6, 5, 4, 3, 2], Monday to
     * Friday. The list is built in descending order, and callers only use contains().
     */
    private void setWorkDay() {
        // the work days are stored as a bit mask, Saturday (64) down to Sunday (1)
        final int workDay = ((Integer) GWCommandManager.getInstance(EngineCommandManager.getUserGuid())
                .getDataStoreSettings().getCalendarWorkDays().getValue()).intValue();
        int calcMajor = 64;
        int currentDay = 7;
        this.workDays = new ArrayList<Integer>();
        int calcWorkDay = workDay;
        while (currentDay > 0) {
            int quotient = calcWorkDay / calcMajor;
            // A quotient of 1 means this day's bit is set. Subtracting the bit's value leaves only
            // the lower bits for the next, halved divisor.
            if (quotient == 1) {
                calcWorkDay -= calcMajor;
                workDays.add(Integer.valueOf(currentDay));
            }
            calcMajor /= 2;
            --currentDay;
        }
    }
    
    /**
     * creates a new Apoointment split and puts it in the view
     */
    private void createAppointmentsSplit() {
        // split the appointments panel from the notes and tasks panels
        spltAppointments = new GWSplitPane(JSplitPane.HORIZONTAL_SPLIT, compAppointments, spltTaskNotes);
        spltAppointments.setOneTouchExpandable(false);
        spltAppointments.setOpaque(false);
        spltAppointments.setResizeWeight(.5);
        spltAppointments.setBorder(BorderFactory.createEmptyBorder());
        spltAppointments.addPropertyChangeListener(new DividerPositionListener(
                "CALENDAR_DAILY_APPOINTMENTS_SPLITPOS" + optionFrameName, spltAppointments));
    }
    
    /**
     * build the UI components needed for the Appointments panel
     */
    private void buildAppointmentsPanel() {
        // create the header for the appointments panel
        compAppointments = new OrientablePanel(new BorderLayout());
        compAppointments.setOpaque(false);
        // A zero minimum size lets the split divider move right up to the edge.
        compAppointments.setMinimumSize(new Dimension(0, 0));
        compAppointments.setBorder(null);
        compAppointments.setBorder(BorderFactory.createEmptyBorder());
        final JLabel lblAppointments = new HeaderLabel(' ' + StringResources.APPOINTMENTS_C);
        lblAppointments.setBorder(BorderFactory.createEmptyBorder());
        compAppointments.add(lblAppointments, BorderLayout.NORTH);
        lblAppointments.setOpaque(false);
        
        appointmentClockPanel = new AppointmentsClockPanel();
        appointmentClockPanel.setBorder(BorderFactory.createEmptyBorder());
        appointmentClockPanel.addFocusListener(new LabelFocusListener(lblAppointments));
        appointmentClockPanel.setEnabled(checkAppointmentAccess());
        final JScrollPane myScrollPane = new CalendarScrollPane(appointmentClockPanel);
        myScrollPane.setBorder(BorderFactory.createEmptyBorder());
        myScrollPane.setOpaque(false);
        myScrollPane.getViewport().setOpaque(false);
        
        final JPanel pnlADE = new OrientablePanel(new BorderLayout());
        pnlADE.setBorder(BorderFactory.createEmptyBorder());
        
        buildADEPanel(pnlADE, myScrollPane);
        
        compAppointments.add(pnlADE, BorderLayout.CENTER);
        
    }
    
    private void buildADEPanel(JPanel pnlADE, JScrollPane myScrollPane) {
        // depending on option
        if (isAutosizeAllowed()) {
            // autosize
            pnlADE.add(compAllDayEvents, BorderLayout.NORTH);
            pnlADE.add(myScrollPane, BorderLayout.CENTER);
        } else {
            // allow a split
            spltAllDayEvents = new GWSplitPane(JSplitPane.VERTICAL_SPLIT, compAllDayEvents, myScrollPane);
            spltAllDayEvents.setOneTouchExpandable(false);
            spltAllDayEvents.setOpaque(false);
            spltAllDayEvents.setBorder(BorderFactory.createEmptyBorder());
            
            // The first divider position depends on itemsCount from the last refreshAllDayEvents.
            // It is 0 on the first build, so the divider starts at 60. For example, 5 items give
            // 100, and more than 10 items (or a negative count) give 190.
            if ((itemsCount >= 0) && (itemsCount < 4)) {
                spltAllDayEvents.setDividerLocation(60);
            } else if ((itemsCount >= 4) && (itemsCount <= 10)) {
                spltAllDayEvents.setDividerLocation(20 * itemsCount);
            } else {
                spltAllDayEvents.setDividerLocation(190);
            }
            
            spltAllDayEvents.addPropertyChangeListener(new DividerPositionListener(
                    "CALENDAR_DAILY_ALLDAYEVENTS_SPLITPOS" + optionFrameName, spltAllDayEvents));
            pnlADE.add(spltAllDayEvents, BorderLayout.CENTER);
        }
    }
    
    /**
     * builds the Views Notes Calendar Panel
     */
    private void buildNotesPanel() {
        compNotes = new OrientablePanel(new BorderLayout());
        compNotes.setOpaque(false);
        compNotes.setMinimumSize(new Dimension(0, 0));
        compNotes.setBorder(BorderFactory.createEmptyBorder());
        // add header to notes panel
        final JLabel lblRemindenNotes = new HeaderLabel(' ' + StringResources.REMINDER_NOTES_C);
        lblRemindenNotes.setBorder(BorderFactory.createEmptyBorder(0, 0, 1, 0));
        compNotes.add(lblRemindenNotes, BorderLayout.NORTH);
        lblRemindenNotes.setOpaque(false);
        // add the note calendar
        notesBoxesPanel = new CalendarBoxesPanel(getController(), "Note", 1, false);
        notesBoxesPanel.setBorder(BorderFactory.createEmptyBorder());
        notesBoxesPanel.addFocusListener(new LabelFocusListener(lblRemindenNotes));
        notesBoxesPanel.setEnabled(checkNoteAccess());
        
        final JScrollPane scrollNotesPane = new CalendarScrollPane(notesBoxesPanel);
        scrollNotesPane.setBorder(BorderFactory.createEmptyBorder());
        scrollNotesPane.setOpaque(false);
        scrollNotesPane.getViewport().setOpaque(false);
        
        // add the notes pane to the view
        compNotes.add(scrollNotesPane, BorderLayout.CENTER);
    }
    
    /**
     * builds the Views Tasks Calendar Panel
     */
    private void buildTasksPanel() {
        compTasks = new OrientablePanel(new BorderLayout());
        compTasks.setOpaque(false);
        compTasks.setMinimumSize(new Dimension(0, 0));
        compTasks.setBorder(BorderFactory.createEmptyBorder());
        // add header to tasks panels
        final JLabel lblTask = new HeaderLabel(' ' + StringResources.TASKS_C);
        lblTask.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, ColorConstants.HEADER_BORDER_COLOR));
        compTasks.add(lblTask, BorderLayout.NORTH);
        lblTask.setOpaque(false);
        // add the task calendar
        tasksBoxesPanel = new CalendarBoxesPanel(getController(), "Task", 1, false);
        tasksBoxesPanel.setBorder(BorderFactory.createEmptyBorder());
        tasksBoxesPanel.addFocusListener(new LabelFocusListener(lblTask));
        tasksBoxesPanel.setEnabled(checkTaskAccess());
        // scroll the calendar through a scroll panel
        final JScrollPane jsp = new CalendarScrollPane(tasksBoxesPanel);
        jsp.setBorder(BorderFactory.createEmptyBorder());
        jsp.setOpaque(false);
        jsp.getViewport().setOpaque(false);
        // add the tasks pane to the view
        compTasks.add(jsp, BorderLayout.CENTER);
    }
    
    /**
     * builds the Views All Day Panel
     */
    private void buildAllDayPanel() {
        // create the multi-day and all-day event calendar
        // the AllDayEventsBoxes understand the difference
        allDayEventsBoxesPanel = new AllDayEventsBoxesPanel(getController(), 1, false);
        allDayEventsBoxesPanel.setBorder(BorderFactory.createEmptyBorder());
        allDayEventsBoxesPanel.setEnabled(checkAppointmentAccess());
        
        compAllDayEvents = CalendarUtils.createLeftCaptionAndScrollPane(allDayEventsBoxesPanel,
                ImageResources.ITM_ALL_DAY_EVENT_LARGE, BorderFactory.createMatteBorder(0, 1, 0, 1,
                        ColorConstants.HEADER_BORDER_COLOR), controller, "AllDayEvent", true);
        
        compAllDayEvents.setBorder(BorderFactory.createMatteBorder(1, 0, 1, 0, ColorConstants.HEADER_BORDER_COLOR));
        // Initial height matches the 0 to 3 item case in refreshAllDayEvents. Width 0 is ignored
        // because the BorderLayout north slot stretches the panel across.
        compAllDayEvents.setPreferredSize(new Dimension(0, 60));
    }
    
    /**
     * @return CalendarViewType
     */
    @Override
    protected CalendarViewType getViewType() {
        return CalendarViewType.DAILY;
    }
    
    /**
     * Prepare refresh for this particular view.
     */
    @Override
    protected void prepareRefresh(final boolean isMonthPickerRefreshEnabled) {
        // Records the whole viewed day, so adjustCurrentDay can skip a reload when the new date
        // falls in the same day.
        refreshedInterval = GWCalendarUtils.getDayTimeInterval(GWCalendarUtils.convertDayToCalendar(currentDate)
                .getTime());
        calendarAdjusting = true;
        yearlyCalendarComponent.setCurrentDate(currentDate);
        if (isMonthPickerRefreshEnabled) {
            if (yearlyCalendarComponent != null) {
                yearlyCalendarComponent.setDirty();
                yearlyCalendarComponent.validateBusyDays(getItemList());
            }
        }
        calendarAdjusting = false;
    }
    
    /**
     * Tasks are accommodated for day, work week, and week view types.
     * 
     * @param itemList
     */
    @Override
    protected void refreshTasks(final IItemList itemList, final TimeInterval timeInterval) {
        AbstractItem abstractItem = null;
        if (itemSel instanceof TaskItem) {
            abstractItem = itemSel;
        }
        tasksBoxesPanel.setItemSel(abstractItem);
        tasksBoxesPanel.loadItemsForDate(GWCalendarUtils.convertDayToCalendar(currentDate), itemList, timeInterval);
    }
    
    /**
     * Notes are accommodated for day, work week, and week view types.
     * 
     * @param itemList
     */
    @Override
    protected void refreshNotes(final IItemList itemList, final TimeInterval timeInterval) {
        AbstractItem abstractItem = null;
        if (itemSel instanceof ReminderNote) {
            abstractItem = itemSel;
        }
        
        // With nothing selected, the parent calendar controller is told that the selection is now
        // empty.
        if (itemSel == null) {
            GWCalendarController calCont = ControlsUtils
                    .getParentGWCalendarController(getController());
            assert calCont != null;
            calCont.itemSelected(null);
        }
        
        notesBoxesPanel.setItemSel(abstractItem);
        notesBoxesPanel.loadItemsForDate(GWCalendarUtils.convertDayToCalendar(currentDate), itemList, timeInterval);
    }
    
    /**
     * Appointments are accommodated for day, work week, and week view types.
     * 
     * @param itemList
     */
    @Override
    protected void refreshAppointments(final IItemList itemList, final TimeInterval timeInterval) {
        // A null interval, as passed by rebuild, always reloads. Otherwise the panel reloads only
        // if the changed interval covers the viewed day.
        if (timeInterval == null || timeInterval.contains(GWCalendarUtils.convertDayToCalendar(currentDate))) {
            AbstractItem abstractItem = null;
            if (itemSel instanceof AppointmentItem) {
                abstractItem = itemSel;
            }
            
            pnlAppointment.setItemSel(abstractItem);
            pnlAppointment.loadItemsForDate(GWCalendarUtils.convertDayToCalendar(currentDate), itemList);
            
            // now put in the workday
            pnlAppointment.setWorkDay(workDays.contains(Integer
                    .valueOf(GWCalendarUtils.convertDayToCalendar(currentDate).get(Calendar.DAY_OF_WEEK))));
        }
    }
    
    /**
     * All day and Multi day events are accommodated for day, work week, and
     * week view types.
     * 
     * @param itemList
     */
    @Override
    protected void refreshAllDayEvents(final IItemList itemList, final TimeInterval timeInterval) {
        AbstractItem abstractItem = null;
        // The selection is passed only when this panel had focus. The appointments panel also
        // accepts AppointmentItem, so without this check the same item would be marked in both
        // panels.
        if (allDayEventsBoxesPanel.equals(focusedPanel) && itemSel instanceof AppointmentItem) {
            abstractItem = itemSel;
        }
        allDayEventsBoxesPanel.setItemSel(abstractItem);
        allDayEventsBoxesPanel.loadItemsForDate(GWCalendarUtils.convertDayToCalendar(currentDate), itemList);
        
        itemsCount = allDayEventsBoxesPanel.getCountOfItemsForCurrentDate(
                GWCalendarUtils.convertDayToCalendar(currentDate), itemList);
        
        int height;
        // The preferred height follows the all-day item count. 0 to 3 items give 60, 4 to 10 give
        // 20 per item (7 items give 140), and anything else gives 190. The count is kept in
        // itemsCount so a later rebuild sizes the split divider the same way.
        if ((itemsCount >= 0) && (itemsCount < 4)) {
            height = 4 * 15;
        } else if ((itemsCount >= 4) && (itemsCount <= 10)) {
            height = itemsCount * 20;
        } else {
            height = 190;
        }
        
        compAllDayEvents.setPreferredSize(new Dimension(0, height));
    }
    
    /**
     * Set the Calendar Views flag indicating the MonthPicker needs to be
     * refreshed.
     *
     */
    @Override
    protected void setDirty() {
        yearlyCalendarComponent.setDirty();
    }
    
    public JPanel getFocusedPanel() {
        return focusedPanel;
    }
    
    public void setFocusedPanel(JPanel pnl) {
        focusedPanel = pnl;
    }
    
    public void setItemSel(final AbstractItem item) {
        itemSel = item;
    }
    
    public void folderChanged() {
        yearlyCalendarComponent.setItemList(calendarItemListData.getItemList());
        // Subscribed calendar folders turn off keyboard inline creation in this view and in the
        // task, note and all-day panels.
        final boolean allowInlineItemCreateUsingKeyboard = !calendarItemListData.getAbstractFolder()
                .getNativeFolder().isCalendarSubscribe();
        setAllowInlineItemCreateUsingKeyboard(allowInlineItemCreateUsingKeyboard);
        tasksBoxesPanel.setAllowInlineItemCreateUsingKeyboard(allowInlineItemCreateUsingKeyboard);
        notesBoxesPanel.setAllowInlineItemCreateUsingKeyboard(allowInlineItemCreateUsingKeyboard);
        allDayEventsBoxesPanel.setAllowInlineItemCreateUsingKeyboard(allowInlineItemCreateUsingKeyboard);
    }
    
    public HashMap getAppointmentHashMap() {
        return pnlAppointment.getAppointmentHashMap(getItemList());
    }
    
    public int getAppointmentsColumns() {
        return pnlAppointment.getAppointmentsColumns();
    }
    
    /**
     * Adjust the view when sections are added or dropped from the view. The
     * sections accounted for are Tasks, Notes and Appointments.
     *
     */
    private void adjustView() {
        
        // check to see if the appointments section exists
        if (!typesToggle.isShowAppointments()) {
            spltAppointments.remove(compAppointments);
        }
        
        // check to see if the notes section exists
        if (!typesToggle.isShowNotes()) {
            spltTaskNotes.remove(compNotes);
        }
        
        // check to see if the tasks section exists
        if (!typesToggle.isShowTasks()) {
            spltTaskNotes.remove(compTasks);
        }
        
        // if both notes and tasks are not visible then drop the divider
        if (!typesToggle.isShowNotes() && !typesToggle.isShowTasks()) {
            // isVertSplitVisible tracks whether spltTaskNotes is inside spltAppointments.
            // adjustTasks and adjustNotes rely on it to avoid adding the split twice.
            spltAppointments.remove(spltTaskNotes);
            isVertSplitVisible = false;
        } else {
            isVertSplitVisible = true;
        }
        
        adjustSplitters();
        
    }
    
    /**
     * Adjust the splitters in the view for the Appointments, Notes, and Tasks
     * regions.
     *
     */
    private void adjustSplitters() {
        
        // These keys match the ones DividerPositionListener uses. The optionFrameName suffix keeps
        // positions separate per frame, and -1 is used when no position is stored.
        final int appointmentsSplitPos = ApplicationOptions.getInstance().getInteger(
                "CALENDAR_DAILY_APPOINTMENTS_SPLITPOS" + optionFrameName, OptionsDefaults.CALENDAR_DAILY_APPOINTMENTS_SPLITPOS);
        spltAppointments.setDividerLocation(appointmentsSplitPos);
        
        final int taskNotesSplitPos = ApplicationOptions.getInstance().getInteger(
                "CALENDAR_DAILY_TASKNOTES_SPLITPOS" + optionFrameName, OptionsDefaults.CALENDAR_DAILY_TASKNOTES_SPLITPOS);
        spltTaskNotes.setDividerLocation(taskNotesSplitPos);
        
        // The splits changed contents, so the component tree must be laid out again.
        validate();
    }
    
    /**
     * handle the ToggleTypes Tasks button.
     *
     */
    @Override
    protected void adjustTasks() {
        
        if (typesToggle.isShowTasks()) {
            if (!isVertSplitVisible) {
                final boolean leftToRight = UIUtils.getComponentOrientation().isLeftToRight();
                // The task/notes split goes on the trailing side: right in left-to-right layouts,
                // left in right-to-left ones.
                spltAppointments.add(spltTaskNotes, leftToRight ? JSplitPane.RIGHT : JSplitPane.LEFT);
                isVertSplitVisible = true;
            }
            // This fills whichever slot is empty, so tasks take the top slot when notes are
            // hidden.
            spltTaskNotes.add(compTasks);
        } else {
            spltTaskNotes.remove(compTasks);
            if (!typesToggle.isShowNotes()) {
                spltAppointments.remove(spltTaskNotes);
                isVertSplitVisible = false;
            }
        }
        
        adjustSplitters();
    }
    
    /**
     * handle the ToggleTypes Notes button.
     *
     */
    @Override
    protected void adjustNotes() {
        
        if (typesToggle.isShowNotes()) {
            if (!isVertSplitVisible) {
                final boolean leftToRight = UIUtils.getComponentOrientation().isLeftToRight();
                spltAppointments.add(spltTaskNotes, leftToRight ? JSplitPane.RIGHT : JSplitPane.LEFT);
                isVertSplitVisible = true;
            }
            
            // remove the tasks component from the separator, so it can be
            // reordered w/ Notes
            if (typesToggle.isShowTasks()) {
                // JSplitPane.add without a constraint fills the first empty slot. Tasks are
                // removed and re-added after notes so that notes stay in the top slot.
                spltTaskNotes.remove(compTasks);
                spltTaskNotes.add(compNotes);
                spltTaskNotes.add(compTasks);
            } else {
                spltTaskNotes.add(compNotes);
            }
        } else {
            spltTaskNotes.remove(compNotes);
            if (!typesToggle.isShowTasks()) {
                spltAppointments.remove(spltTaskNotes);
                isVertSplitVisible = false;
            }
        }
        
        adjustSplitters();
    }
    
    /**
     * Refresh UI options in Calendar View after changes in Options dialog.
     */
    @Override
    public void refreshUIOptions() {
        super.refreshUIOptions();
        setWorkDay(); // the work day used in the appointments panel
        yearlyCalendarComponent.refreshUIOptions();
        pnlAppointment.refreshUIOptions();
        pnlAppointment.setWorkDay(workDays.contains(Integer.valueOf(GWCalendarUtils.convertDayToCalendar(currentDate)
                .get(Calendar.DAY_OF_WEEK))));
        // Same width rule as buildYearlyCalendarComponent: 24 pixels for the borders around the
        // calendar.
        yearlyCalendarComponent.setPreferredSize(new Dimension(yearlyCalendarComponent.getPrefferedWidth() + 24,
                (int) yearlyCalendarComponent.getPreferredSize().getHeight()));
    }
    
    @Override
    public void refresh(final CalendarRefreshEvent event) {
        super.refresh(event);
    }
    
    @Override
    protected void adjustAppointments() {
        // check to see if the appointments section exists
        if (typesToggle.isShowAppointments()) {
            final boolean leftToRight = UIUtils.getComponentOrientation().isLeftToRight();
            // Appointments go on the leading side, mirroring where adjustTasks and adjustNotes
            // place the task/notes split.
            spltAppointments.add(compAppointments, leftToRight ? JSplitPane.LEFT : JSplitPane.RIGHT);
            // if both notes and tasks are not visible then drop the divider
            if (!typesToggle.isShowTasks() && !typesToggle.isShowNotes()) {
                spltAppointments.remove(spltTaskNotes);
                isVertSplitVisible = false;
            }
        } else {
            spltAppointments.remove(compAppointments);
        }
        adjustSplitters();
    }
    
    @Override
    protected void adjustClock() {
        if (typesToggle.isShowAppointments()) {
            int pos = -1;
            // The clock is shown only when the viewed day is today. Otherwise -1 tells both panels
            // to hide it.
            if (GWCalendarUtils.isSameDate(GWCalendarUtils.convertDayToCalendar(currentDate),
                    GWCalendarUtils.getToday())) {
                pos = GWCalendarUtils.getClockPosition();
            }
            
            pnlAppointment.adjustClock(pos);
            appointmentClockPanel.adjustClock(pos);
        }
    }
    
    @Override
    public void setMVCModel(final Object objectModel) {
        super.setMVCModel(objectModel);
        if (objectModel instanceof Date) {
            final Calendar c = Calendar.getInstance();
            c.setTime((Date) objectModel);
            datePanel.setCalendar(c);
        }
    }
    
    /**
     * When the current day changes the views view types of Day, Work Week, and
     * Week will each adjust the the view accordingly.
     *
     */
    @Override
    protected void adjustCurrentDay() {
        // The date stayed inside the day already loaded, so only the UI is marked for refresh. Any
        // other date reloads the view and the month picker.
        if (refreshedInterval.contains(GWCalendarUtils.convertDayToCalendar(currentDate).getTime())) {
            // do nothing just refresh the UI
            needRefresh(false);
        } else {
            // reset the MonthPicker
            needRefresh(true);
            // refresh the view since the interval has changed
            refresh(false);
        }
    }
    
    @Override
    public void requestFocus() {
        // With no panel recorded as focused, focus goes to the appointment clock panel.
        if (focusedPanel != null) {
            focusedPanel.requestFocus();
        } else {
            appointmentClockPanel.requestFocus();
        }
    }
    
    /**
     * Navigate by the specified day field by the specified amount.
     *
     * @param field
     * @param amount
     */
    private void navigate(final int field, final int amount) {
        pnlAppointment.navigate(field, amount);
    }
    
    @Override
    public void navigateUP() {
        // Up and down move the selection by 30 minutes; left and right move it by one day.
        navigate(Calendar.MINUTE, -30);
    }
    
    @Override
    public void navigateDOWN() {
        navigate(Calendar.MINUTE, 30);
    }
    
    @Override
    public void navigateRIGHT() {
        navigate(Calendar.DAY_OF_MONTH, 1);
    }
    
    @Override
    public void navigateLEFT() {
        navigate(Calendar.DAY_OF_MONTH, -1);
    }
    
    @Override
    public void createItem() {
        pnlAppointment.createItem();
    }
    
    @Override
    public void quickCreateItem(final char key) {
        pnlAppointment.handleQuickCreateItem(key);
    }
    
    @Override
    public void setAllowInlineItemCreateUsingKeyboard(final boolean allowInlineItemCreateUsingKeyboard) {
        isInlineItemCreateUsingKeyboardAllowed = allowInlineItemCreateUsingKeyboard;
    }
    
    @Override
    public boolean isInlineItemCreateUsingKeyboardAllowed() {
        return isInlineItemCreateUsingKeyboardAllowed;
    }
    
    /**
     * removes the appointment, rebuilds all the components related to the view,
     * and then readds them. As well as validates the appointment items in view
     */
    public void rebuild() {
        // Read the date before buildAppointmentsPanel replaces pnlAppointment with a new instance.
        // It is sent back to the controller at the end, so the new panel shows the same day.
        final Calendar c = pnlAppointment.getCurrentDate();
        remove(spltAppointments);
        buildAllDayPanel();
        buildAppointmentsPanel();
        // The new split puts the existing spltTaskNotes back, even if it had been removed.
        // adjustView below must run again to drop hidden sections.
        createAppointmentsSplit();
        add(spltAppointments, BorderLayout.CENTER);
        // After the old split is removed and the new one added, the month picker is component 0
        // and the split is component 1. This must run before adjustView, while every section is
        // still present, because the casts below expect both split sides to be filled.
        updateComponentOpaque(1);
        // reload the items of the view
        refreshAppointments(getItemList(), null);
        refreshAllDayEvents(getItemList(), null);
        refreshTasks(getItemList(), null);
        refreshNotes(getItemList(), null);
        adjustView();
        validate();
        // send command to change the date.
        getController().processCommand(new Command(Commands.SELECTED_DATE_CHANGED, c));
    }
    
    /**
     * updates the opaque rendering based on the current orientation
     * 
     * @param gwPos
     *            position of the split pane
     */
    private void updateComponentOpaque(int gwPos) {
        // Nothing to update when the container has no component at the requested index.
        if (getComponents().length <= gwPos) {
            return;
        }
        GWSplitPane pnlSplitPaneGW = (GWSplitPane) getComponent(gwPos);
        
        GWSplitPane pnlSplitPaneAppointments = null;
        // In left-to-right orientation the task/notes split is expected on the right and the
        // appointments panel on the left; otherwise they are swapped. Component 0 of each section
        // panel is its header label, the first component added.
        if (getComponentOrientation().isLeftToRight()) {
            pnlSplitPaneAppointments = (GWSplitPane) pnlSplitPaneGW.getRightComponent();
            ((JComponent) ((JPanel) pnlSplitPaneGW.getLeftComponent()).getComponent(0)).setOpaque(false);
            if (pnlSplitPaneAppointments.getLeftComponent() != null) {
                ((JComponent) ((JPanel) pnlSplitPaneAppointments.getLeftComponent()).getComponent(0)).setOpaque(false);
            }
            if (pnlSplitPaneAppointments.getRightComponent() != null) {
                ((JComponent) ((JPanel) pnlSplitPaneAppointments.getRightComponent()).getComponent(0)).setOpaque(false);
            }
        } else { // RTL
            pnlSplitPaneAppointments = (GWSplitPane) pnlSplitPaneGW.getLeftComponent();
            ((JComponent) ((JPanel) pnlSplitPaneGW.getRightComponent()).getComponent(0)).setOpaque(false);
            if (pnlSplitPaneAppointments.getLeftComponent() != null) {
                ((JComponent) ((JPanel) pnlSplitPaneAppointments.getLeftComponent()).getComponent(0)).setOpaque(false);
            }
            if (pnlSplitPaneAppointments.getRightComponent() != null) {
                ((JComponent) ((JPanel) pnlSplitPaneAppointments.getRightComponent()).getComponent(0)).setOpaque(false);
            }
        }
        
    }
    
    /**
     * panel for Clock appointment items
     * including Appointments' Panel
     */
    private class AppointmentsClockPanel extends OrientablePanel {
        private JPanel hours;
        
        private JPanel alternateHours;
        
        private int clockPosition = -1;
        
        public AppointmentsClockPanel() {
            super(new BorderLayout());
            buildUI();
        }
        
        /**
         * builds the items in the appointment panel
         */
        private void buildUI() {
            // Each new clock panel replaces the outer pnlAppointment, so a rebuild always drives
            // the newest appointment panel.
            pnlAppointment = new AppointmentPanel(DailyView.this.getController(), this);
            setFocusable(true);
            addKeyListener(new NavigationCreateItemKeyboardListener(DailyView.this));
            
            final JPanel orientablePanel = new JPanel(new BorderLayout());
            
            hours = new ActiveHourLabelsPanel(BorderFactory.createLineBorder(ColorConstants.HEADER_BORDER_COLOR, 1),
                    DailyView.this.getController());
            
            // if we've default alternate time selected for display then add the
            // object
            if ((ActiveTypesToggle.getInstance() != null) && ActiveTypesToggle.getInstance().isShowAlternateTimeZone()) {
                alternateHours = new ActiveHourLabelsPanel(BorderFactory.createLineBorder(
                        ColorConstants.HEADER_BORDER_COLOR, 1), DailyView.this.getController(), true);
                orientablePanel.add(alternateHours, BorderLayout.LINE_START);
            }
            
            orientablePanel.add(hours, BorderLayout.LINE_END);
            
            final JPanel pnlTmp = new OrientablePanel(new BorderLayout());
            pnlTmp.setBorder(BorderFactory.createEmptyBorder());
            pnlTmp.add(orientablePanel, BorderLayout.LINE_START);
            
            // add the appointments Panels
            pnlTmp.add(pnlAppointment, BorderLayout.CENTER);
            add(pnlTmp, BorderLayout.PAGE_START);
        }
        
        public void adjustClock(final int clockPos) {
            clockPosition = clockPos;
            repaint();
        }
        
        @Override
        public void paint(Graphics g) {
            g = UIUtils.enableAntialiasing(g);
            super.paint(g);
            // A negative position, used for any day other than today, hides the clock icon.
            if (clockPosition >= 0) {
                // Centers the clock icon horizontally on the right edge of the hours column and
                // vertically on clockPosition. For example, hours width 50, a 16x16 icon and
                // position 300 give dx 42 and dy 292. The alternate hours column sits before it,
                // so its width is added.
                int dx = hours.getWidth() - ImageResources.CLOCK_SMALL.getImage().getWidth(this) / 2;
                int dy = clockPosition - ImageResources.CLOCK_SMALL.getImage().getHeight(this) / 2;
                if (alternateHours != null) {
                    dx += alternateHours.getWidth();
                }
                g.drawImage(ImageResources.CLOCK_SMALL.getImage(), dx, dy, null);
            }
        }
    }
    
    public static class HeaderLabel extends OrientableLabel {
        public HeaderLabel(final String s) {
            super(s);
            setOpaque(false);
            setPreferredSize(HEADER_LABEL_SIZE);
            // A zero minimum size keeps the header from stopping a split pane's divider.
            setMinimumSize(new Dimension(0, 0));
        }
    }
    
    @Override
    public String getName() {
        return "CalendarView-Daily";
    }
    
}
