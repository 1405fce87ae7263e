package com.novell.gw.jclient.application.controls.gwcalendar.weekly.weeklyview;

import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.syreren.utils.Day;
import com.syreren.utils.Interval;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.api.enums.CalendarViewType;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.api.interfaces.IViewDisplaySettings;
import com.novell.gw.jclient.application.commands.AttributeKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.GWSplitPane;
import com.novell.gw.jclient.application.controls.IItemListComponentDataModel;
import com.novell.gw.jclient.application.controls.gwcalendar.ActiveTypesToggle;
import com.novell.gw.jclient.application.controls.gwcalendar.AllDayEventsBoxesPanel;
import com.novell.gw.jclient.application.controls.gwcalendar.CalendarScrollPane;
import com.novell.gw.jclient.application.controls.gwcalendar.CalendarView;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarController;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.GradientBorder;
import com.novell.gw.jclient.application.controls.gwcalendar.TypesToggle;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.ActiveHourLabelsPanel;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.AppointmentsPanel;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.ColorConstants;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.HourLabelsPanel;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.CalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.yearlycalendar.YearlyCalendar;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.application.options.DividerPositionListener;
import com.novell.gw.jclient.application.options.OptionsDefaults;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;
import com.novell.gw.jclient.bl.om.items.ReminderNote;
import com.novell.gw.jclient.bl.om.items.TaskItem;
import com.novell.gw.jclient.bl.om.items.TimeInterval;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.LayoutManager;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.Calendar;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

import org.apache.log4j.Logger;

/**
 * View of calendar for a week or a few days.
 * <p/>
 * <P>
 * <strong>PLEASE NOTE</strong> that {@link #requestFocus() }is implemented in non
 * standard way. The behaviour is the same like explained in {@link  CalendarView#requestFocus()}.
 * </p>
 */
public class WeeklyView extends CalendarView {

    //
    //	Fields
    //
    private static Logger logger = Logger.getLogger(WeeklyView.class);

    /**
     * Above this many all-day events the panel height stops at 190 pixels.
     */
    private static final int DEFAULT_VISIBLE_ADE_ITEMS = 10;

    private static final int DEFAULT_DAYS_COUNT = 5;

    // Button states sent with the size changed command:
    private static int BTN_PLUS_DISABLED = 0;
    private static int BTN_PLUS_ENABLED = 1;
    private static int BTN_MINUS_DISABLED = 2;
    private static int BTN_MINUS_ENABLED = 3;

    /**
     * Minimum pixel width of a day column. The header width divided by this caps the column count.
     */
    public static final int WIDTH_OF_COLUMN = 35;

    // splitters
    private boolean isVertSplitVisible;
    private JSplitPane spltAppointments;
    private JSplitPane spltTaskNotes;

    // panels for notes and tasks
    private CalendarBoxesPanel tasksBoxesPanel;

    private CalendarBoxesPanel notesBoxesPanel;

    private AllDayEventsBoxesPanel allDayEventsBoxesPanel;

    private JPanel allAppointmentsPanel;

    private JPanel weeklyViewPanel;

    private JScrollPane scrollAppointments;
    private JComponent compNotes;
    private JComponent compTasks;

    private DayHeaderPanel dayLabels;

    private AppointmentsPanel appointmentsPanel;

    /**
     * Panel which is focused and used as a focus owner. Updating of the datas is based on this focused
     * panel.
     */
    private JPanel focusedPanel = null;

    /**
     * Selected calendar item.
     */
    private AbstractItem itemSel;

    /**
     * Stored value for count of ADE items
     */
    private int itemsCount = 0;

    private JSplitPane spltAllDayEvents;

    private JComponent allDayEventsPanel;

    // Interval of days visible on a screen. The current date may lie outside of it.
    private Interval<Day> visibleInterval = null;

    private TimeAndAppointmentsPanel timeAndAppointmentsPanel;

    private JPanel pnlHours;

    //
    //	Methods
    //

    /**
     * Constructor.
     *
     * @param currentDate        Current date,from which data will be displayed.
     * @param typesToggle        Reference to ActiveTypeToggle component.
     * @param controller         MVCController for handling operations in view.
     * @param showYearlyCalendar Whether the yearly calendar is shown.
     * @param data               IItemListComponentDataModel interface, which delivery data to view.
     */
    public WeeklyView(Calendar currentDate, TypesToggle typesToggle, MVCController controller, boolean showYearlyCalendar, IItemListComponentDataModel data) {
        super(currentDate, typesToggle, controller, showYearlyCalendar, data);
        // buildUI must precede prepareRefresh, which reads dayLabels and visibleInterval.
        buildUI();
        prepareRefresh(false);
        // First load of all-day events. itemsCount was still 0 during buildUI, so a non-autosize
        // splitter starts at 60.
        refreshAllDayEvents(getItemList(), null);
    }

    protected MVCController createController(MVCController parentController) {
        return new WeeklyViewController(this, parentController);
    }

    /**
     * Return true if all day events panel can be resized to fit them to content.
     *
     * @return True if ADE panel is resizeable, false otherwise.
     */
    public boolean isAutosizeAllowed() {
        // True when the option was never stored.
        return ApplicationOptions.getInstance().getBoolean("AUTOSIZE_ALLOWED", true);
    }

    /**
     * The number of days the week shows: the view settings' column count, or without view settings
     * the application option.
     */
    private int getConfiguredDaysCount() {
        int daysShown;
        IViewDisplaySettings viewSettings = calendarItemListData.getViewDisplaySettings();
        // View settings, when present, take precedence over the application option.
        if (viewSettings == null) {
            // use options
            daysShown = ApplicationOptions.getInstance().getInteger("CALENDAR_WEEKLY_DAYS_SHOW", OptionsDefaults.CALENDAR_WEEKLY_DAYS_SHOW);
            if (daysShown < 1) daysShown = DEFAULT_DAYS_COUNT;
        } else {
            // use view settings
            daysShown = viewSettings.getCalWeekColumnCount();
        }
        return daysShown;
    }

    /**
     * Build UI for this component. For more details see super class method.
     */
    protected void buildUI() {
        setLayout(new BorderLayout());
        this.setOpaque(false);
        this.setFocusable(false);

        createVisibleInterval(getConfiguredDaysCount());

        compNotes = buildNotesPanel();
        compTasks = buildTasksPanel();
        spltTaskNotes = new GWSplitPane(JSplitPane.VERTICAL_SPLIT, compNotes, compTasks);
        spltTaskNotes.setOneTouchExpandable(false);
        spltTaskNotes.setResizeWeight(0.5d);
        spltTaskNotes.setBorder(BorderFactory.createEmptyBorder());
        spltTaskNotes
                .addPropertyChangeListener(new DividerPositionListener(
                        "CALENDAR_WEEKLY_TASKNOTES_SPLITPOS" + optionFrameName, spltTaskNotes));

        buildAppointmentsPanel();
        spltAppointments = new GWSplitPane(JSplitPane.VERTICAL_SPLIT, allAppointmentsPanel, spltTaskNotes);
        spltAppointments.setOneTouchExpandable(false);
        spltAppointments.setResizeWeight(0.5d);
        spltAppointments.setBorder(BorderFactory.createEmptyBorder());
        spltAppointments
                .addPropertyChangeListener(new DividerPositionListener(
                        "CALENDAR_WEEKLY_APPOINTMENTS_SPLITPOS" + optionFrameName, spltAppointments));

        // On rebuild the existing yearly calendar is reused, because removeAll leaves the field
        // set. It is only added back.
        if (yearlyCalendarComponent == null) {
            buildYearlyCalendarComponent();
        }

        add(yearlyCalendarComponent, BorderLayout.BEFORE_LINE_BEGINS);
        yearlyCalendarComponent.setVisible(showYearlyCalendar);

        weeklyViewPanel = new OrientablePanel(new BorderLayout());
        weeklyViewPanel.setBorder(LineBorder.createGrayLineBorder());

        weeklyViewPanel.add(buildDaysLabelPanel(), BorderLayout.NORTH);
        weeklyViewPanel.add(spltAppointments, BorderLayout.CENTER);

        add(weeklyViewPanel, BorderLayout.CENTER);

        // Scrolls to the working hours once at build time, before the splitters get their stored
        // positions.
        appointmentsPanel.scrollRectToVisible(appointmentsPanel.getWorkTimeRectangle());

        adjustView();
        setSelectedTime();
    }

    /**
     * Overrided method from super-class. Yearly calendar is defined with defined border, which is used
     * in this view.
     */
    protected void buildYearlyCalendarComponent() {
        yearlyCalendarComponent = new YearlyCalendar(currentDate, false, getController(), getItemList());
        yearlyCalendarComponent.setBorder(BorderFactory.createCompoundBorder(
                new EmptyBorder(2, 2, 2, 2), new GradientBorder(10, 10, 10, 10)));
        // The extra 24 pixels widen the yearly calendar beyond its own preferred width.
        // refreshUIOptions adds the same amount, so the two must match.
        Dimension d = new Dimension(yearlyCalendarComponent.getPrefferedWidth() + 24, (int) yearlyCalendarComponent.getPreferredSize()
                .getHeight());
        yearlyCalendarComponent.setPreferredSize(d);

        // add to super
        super.buildYearlyCalendarComponent();
    }

    @Override
    public void refreshUIOptions() {
        super.refreshUIOptions();
        //Add width to the preferred width as the yearlycalendar add it to the preferred width.
        yearlyCalendarComponent.refreshUIOptions();
        dayLabels.setHighlightDays(highlightWeekends);
        yearlyCalendarComponent.setPreferredSize(new Dimension(yearlyCalendarComponent.getPrefferedWidth() + 24, (int) yearlyCalendarComponent
                .getPreferredSize().getHeight()));
        appointmentsPanel.refreshUIOptions();
    }

    /**
     * Build appointments panel with time labels. The time labels are positioned at left side of appointments panel.
     */
    private void buildAppointmentsPanel() {
        Calendar today = GWCalendarUtils.getToday();
        // The panel is given the view's current date, not the real today.
        today.setTime(getCurrentDate());
        appointmentsPanel = new AppointmentsPanel(getDaysCount(), getController(), today);
        appointmentsPanel.setBorder(BorderFactory.createEmptyBorder());
        ActiveHourLabelsPanel timePanel = new ActiveHourLabelsPanel(BorderFactory.createMatteBorder(1, 1,
                1, 0, ColorConstants.HEADER_BORDER_COLOR), getController());
        timePanel.setBorder(BorderFactory.createEmptyBorder());
        pnlHours = new JPanel(new BorderLayout());
        pnlHours.add(timePanel, BorderLayout.AFTER_LINE_ENDS);
        // With the alternate time zone shown, a second hour column goes on the leading side of the
        // first.
        if (ActiveTypesToggle.getInstance() != null && ActiveTypesToggle.getInstance().isShowAlternateTimeZone()) {
            ActiveHourLabelsPanel timePanel1 = new ActiveHourLabelsPanel(BorderFactory.createMatteBorder(1, 1,
                    1, 0, ColorConstants.HEADER_BORDER_COLOR), getController(), true);
            timePanel1.setBorder(BorderFactory.createEmptyBorder());
            pnlHours.add(timePanel1, BorderLayout.BEFORE_LINE_BEGINS);
        }
        timeAndAppointmentsPanel = new TimeAndAppointmentsPanel(new BorderLayout());
        timeAndAppointmentsPanel.setBorder(BorderFactory.createEmptyBorder());
        timeAndAppointmentsPanel.removeAll();
        timeAndAppointmentsPanel.add(pnlHours, BorderLayout.BEFORE_LINE_BEGINS);

        timeAndAppointmentsPanel.add(appointmentsPanel, BorderLayout.CENTER);
        // Set Enable/Disable mode for Appointment panel.
        appointmentsPanel.setEnabled(checkAppointmentAccess());

        // The header padding in buildDaysLabelPanel assumes this scrollbar is always present.
        scrollAppointments = new CalendarScrollPane(timeAndAppointmentsPanel,
                ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        scrollAppointments.setBorder(BorderFactory.createEmptyBorder());

        allAppointmentsPanel = new OrientablePanel(new BorderLayout());
        allAppointmentsPanel.setBorder(BorderFactory.createEmptyBorder());

        allDayEventsPanel = buildAllDayEventsPanel();

        // add All Day Events panel and appointments panel
        buildADEPanel();

    }

    /**
     * Adds appropriate panels into all appointments panel. If autosizing is allowed all day panel
     * grows. Otherwise, it grows only up to some defined height and there is slider which could be used
     * to change the heights of both (ADE and appointments) panels.
     */
    private void buildADEPanel() {
            if (isAutosizeAllowed()) {
                allAppointmentsPanel.add(allDayEventsPanel, BorderLayout.NORTH);
                allAppointmentsPanel.add(scrollAppointments, BorderLayout.CENTER);
            } else {

                spltAllDayEvents = new GWSplitPane(JSplitPane.VERTICAL_SPLIT, allDayEventsPanel,
                        scrollAppointments);
                spltAllDayEvents.setOneTouchExpandable(false);

                // Uses itemsCount from the last refreshAllDayEvents and the same pixel table as
                // there.
                if (itemsCount >= 0 && itemsCount < 4) {
                    spltAllDayEvents.setDividerLocation(60);
                } else if (itemsCount >= 4 && itemsCount <= DEFAULT_VISIBLE_ADE_ITEMS) {
                    spltAllDayEvents.setDividerLocation(itemsCount * 20);
                } else {
                    spltAllDayEvents.setDividerLocation(190);
                }

                spltAllDayEvents.setBorder(BorderFactory.createEmptyBorder());
                spltAllDayEvents.addPropertyChangeListener(new DividerPositionListener(
                        "CALENDAR_WEEKLY_ALLDAYEVENTS_SPLITPOS" + optionFrameName, spltAllDayEvents));
                allAppointmentsPanel.add(spltAllDayEvents, BorderLayout.CENTER);
            }

    }

    /**
     * Builds the notes boxes panel with a caption on the left side.
     *
     * @return JComponent containing note panel (in scrollpane).
     */
    private JComponent buildNotesPanel() {
        notesBoxesPanel = new CalendarBoxesPanel(getController(),
                "Note", getDaysCount(), true);
        notesBoxesPanel.setBorder(BorderFactory.createEmptyBorder());

        // Set Enable/Disable mode for Notes panel.
        notesBoxesPanel.setEnabled(checkNoteAccess());

        return CalendarUtils.createLeftCaptionAndScrollPane(notesBoxesPanel, ImageResources.ITM_NOTE_LARGE, controller,
                "Note", false);
    }

    /**
     * Builds the tasks boxes panel with a caption on the left side.
     *
     * @return JComponent containing tasks panel (in scrollpane).
     */
    private JComponent buildTasksPanel() {
        tasksBoxesPanel = new CalendarBoxesPanel(getController(),
                "Task", getDaysCount(), true);
        tasksBoxesPanel.setBorder(BorderFactory.createEmptyBorder());

        // Set Enable/Disable mode for Task panel.
        tasksBoxesPanel.setEnabled(checkTaskAccess());

        return CalendarUtils.createLeftCaptionAndScrollPane(tasksBoxesPanel, ImageResources.ITM_TASK_LARGE, controller,
                "Task", false);
    }

    /**
     * Builds the all day events boxes panel with a caption on the left side.
     *
     * @return JComponent containing ADE panel (in scrollpane).
     */
    private JComponent buildAllDayEventsPanel() {
        allDayEventsBoxesPanel = new AllDayEventsBoxesPanel(getController(), getDaysCount(), true);
        allDayEventsBoxesPanel.setBorder(BorderFactory.createEmptyBorder());

        // Set Enable/Disable mode for Appointment panel.
        allDayEventsBoxesPanel.setEnabled(checkAppointmentAccess());

        JComponent res = CalendarUtils.createLeftCaptionAndScrollPane(allDayEventsBoxesPanel,
                                                                      ImageResources.ITM_ALL_DAY_EVENT_LARGE,
                                                                      BorderFactory.createMatteBorder(1, 0, 0, 0,
                                                                                                      ColorConstants.HEADER_BORDER_COLOR),
                                                                      controller, "AllDayEvent",
                                                                      true);
        res.setBorder(BorderFactory.createMatteBorder(0, 0, 2, 0, res.getBackground()));
        // Need to set prerferredSize (not min nor max) of ADE PANEL and cant use scrollpanes preferred size as it adds size for scrollbars
        res.setPreferredSize(new Dimension(0, 60));
        return res;
    }

    // get days count
    private int getDaysCount() {
        // Both end days count, so Monday..Friday gives 5 columns. The header and every box panel
        // are sized from this value, so it must change in step with their addLabel/addBox and
        // removeLabel/removeBox calls.
        return visibleInterval.getEnd().getDifference(visibleInterval.getStart()) + 1;
    }

    // decrease days count
    private void decreaseDaysCount() {
        updateVisibleInterval(null, getDaysCount() - 1);
    }

    // increase days count
    private void increaseDaysCount() {
        updateVisibleInterval(null, getDaysCount() + 1);
    }

    /**
     * Store days count to options.
     */
    public void storeDaysCount() {
        ApplicationOptions.getInstance().put("CALENDAR_WEEKLY_DAYS_SHOW", getDaysCount());
    }

    /**
     * Build panel with labels (day - date) for each column. Dimensions are counted to be able to
     * display each column appointments at the same place as dates labels for this date.
     *
     * @return Panel with dates labels for each column.
     */
    private JPanel buildDaysLabelPanel() {
        // Fill days labels.
        dayLabels = new DayHeaderPanel(getDaysCount(), highlightWeekends);
        dayLabels.setBorder(BorderFactory.createEmptyBorder());

        final JPanel weeklyViewHeader = new OrientablePanel(new BorderLayout());
        weeklyViewHeader.setBorder(BorderFactory.createEmptyBorder());
        weeklyViewHeader.add(dayLabels, BorderLayout.CENTER);

        // Create the empty label with border
        final OrientableLabel emptyLabel = new OrientableLabel(" ");
        emptyLabel.setBorder(BorderFactory.createEmptyBorder());

        // Border should be the same as it is in WeeklyViewBox
        int rightOffset = HourLabelsPanel.getPanelWidth();

        // Must follow the same condition as the second hour column in buildAppointmentsPanel, or
        // the labels drift by one column width.
        if (ActiveTypesToggle.getInstance() != null && ActiveTypesToggle.getInstance().isShowAlternateTimeZone()) {
            rightOffset += HourLabelsPanel.getPanelWidth();
        }

        // Prefer the scrollbar width of the look and feel; fall back to the preferred width of a scrollbar.
        Object value = UIManager.get("ScrollBar.width");
        int scrollBarWidth;
        if (value != null && value instanceof Integer) {
            scrollBarWidth = ((Integer) value).intValue();
        } else {
            JScrollBar dummyScrollBar = new JScrollBar();
            scrollBarWidth = dummyScrollBar.getPreferredSize().width;
        }

        // In right-to-left orientation the hour labels and the scrollbar change sides, so the
        // paddings swap.
        if (!UIUtils.getComponentOrientation().isLeftToRight()) {
            weeklyViewHeader.setBorder(BorderFactory.createEmptyBorder(0, scrollBarWidth, 0, rightOffset));
        } else {
            weeklyViewHeader.setBorder(BorderFactory.createEmptyBorder(0, rightOffset, 0, scrollBarWidth));
        }

        // Add resize listener to weekly view and redraw displayed events on
        // resize.
        dayLabels.addComponentListener(new ResizeListener());

        return weeklyViewHeader;
    }

    /**
     * @see CalendarView#getViewType()
     */
    protected CalendarViewType getViewType() {
        return CalendarViewType.WEEKLY;
    }

    /**
     * Prepare view for refresh. Sets current date into day labels in the DayHeaderPanel.
     *
     * @see CalendarView#prepareRefresh()
     */
    protected void prepareRefresh(boolean calSettingsChanged) {
        logger.debug("prepareRefresh entered");

        // just from saved layout or parent options dialog was closed
        // There could be different calendar view settings for the two previous windows
        // adjust this one is having right settings
        if (calSettingsChanged) {
            // get data for calendar
            IViewDisplaySettings viewSettings = getDisplaySettings();
            if (viewSettings != null) {
                int targetCount = viewSettings.getCalWeekColumnCount();
                if (getDaysCount() != targetCount) {
                    // depending on previous count increment or decrement
                    int step;

                    // maximum columns we have space for
                    int maxColumns = dayLabels.getWidth() / WIDTH_OF_COLUMN;

                    // Steps one column at a time towards the saved count, because each
                    // changeDaysCount call adds or removes exactly one box in every panel.
                    while (targetCount != getDaysCount()) {
                        step = (targetCount > getDaysCount()) ? 1 : -1;
                        // Growth stops once the header is full. For example, a width of 200 allows
                        // 200 / 35 = 5 columns, so a saved count of 7 ends at 5. At width 0 (not
                        // laid out yet) maxColumns is 0 and nothing is added, although
                        // changeDaysCount by itself skips its width check at 0.
                        if ((getDaysCount() > (maxColumns - 1)) && (step > 0)) break;
                        changeDaysCount(step);
                    }
                }
            }
        }

        if (showYearlyCalendar) {
            calendarAdjusting = true;
            yearlyCalendarComponent.setCurrentDate(currentDate);
            if (calSettingsChanged && yearlyCalendarComponent != null) {
                yearlyCalendarComponent.setDirty();
                yearlyCalendarComponent.validateBusyDays(getItemList());
            }
            calendarAdjusting = false;
        }

        if (isNeedRefresh()) {
            refreshStartDay();
        }

        // Must follow refreshStartDay, since the titles begin at the interval's possibly moved
        // first day.
        dayLabels.setTitles(GWCalendarUtils.convertDayToCalendar(visibleInterval.getStart()).getTime(),
                            getCurrentDate());

        logger.debug("prepareRefresh exited");
    }

    /**
     * Updates the visible interval when it does not contain the current date. If the current date lies
     * just before or just after the interval, the interval is shifted by one day; otherwise a new
     * interval is created.
     */
    private void refreshStartDay() {
        assert (visibleInterval != null);

        logger.debug("refreshStartDay entered...");
        logger.debug("this.visibleInterval: " + visibleInterval);
        logger.debug("this.currentDate: " + currentDate);

        int update = 0;

        // it the visible interval does not contain current date ...
        if (!visibleInterval.contains(currentDate)) {
            if (currentDate.compareTo(visibleInterval.getStart()) < 0) {
                // move backward if the current date is the day before the start
                Calendar c = GWCalendarUtils.convertDayToCalendar(currentDate);
                c.add(Calendar.DAY_OF_YEAR, 1);
                if (visibleInterval.getStart().equals(new Day(c))) {
                    logger.debug("move 1 day backward");
                    updateVisibleInterval(-1, null);
                    update = 1;
                }
            } else if (currentDate.compareTo(visibleInterval.getEnd()) > 0) {
                // move forward if the current date is the day after the end
                Calendar c = GWCalendarUtils.convertDayToCalendar(currentDate);
                c.add(Calendar.DAY_OF_YEAR, -1);
                if (visibleInterval.getEnd().equals(new Day(c))) {
                    logger.debug("move 1 day forward");
                    updateVisibleInterval(1, null);
                    update = 1;
                }
            }
            // If update is still 0 the interval could not be shifted; create a new one
            if (update == 0) {
                // A date two or more days outside, such as a jump of a week, realigns the interval
                // to the current date's week while keeping the column count.
                createVisibleInterval(null);
            }
        }

        logger.debug("this.visibleInterval: " + visibleInterval);
        logger.debug("... refreshStartDay exited");
    }

    /**
     * Creates new visible intervals with desired duration. It starts at the first day of the week of
     * the current date and moves forward until the interval contains current date.
     *
     * @param duration duration of the new interval; if null use current duration
     */
    private void createVisibleInterval(Integer duration) {
        logger.debug("creating, duration: " + duration);

        if (duration == null) {
            duration = getDaysCount();
            logger.debug("using current duration: " + duration);
        }

        Calendar currentDateCal = GWCalendarUtils.convertDayToCalendar(currentDate);
        Calendar firstDay = GWCalendarUtils.getDateForDayOfWeek(currentDateCal, 1);

        // Starts at the day GWCalendarUtils returns for day-of-week 1 in the current date's week
        // and spans duration days, so duration must be at least 1.
        visibleInterval = new Interval<Day>(new Day(firstDay), new Day(firstDay).addDays(duration - 1));

        // Shifts one day at a time until the current date is inside. Example: duration 3, week
        // starting on day S and current date S+5; S..S+2 becomes S+3..S+5 after three shifts, with
        // the current date in the last column.
        while (!visibleInterval.contains(currentDate)) {
            logger.debug("move 1 day forward");
            updateVisibleInterval(1, null);
        }

        logger.debug("this.visibleInterval: " + visibleInterval);
    }

    /**
     * Update the visible interval.
     *
     * @param shift    number of days to shift the start date of the interval; if null don't change it;
     * @param duration duration of the new interval; if null use current duration
     */
    private void updateVisibleInterval(Integer shift, Integer duration) {
        logger.debug("shift: " + shift);
        logger.debug("duration: " + duration);
        logger.debug("this.visibleInterval: " + visibleInterval);

        // Cloned so that shifting the new start leaves the current interval untouched.
        // getDaysCount below must still read the old interval.
        Day newStart = visibleInterval.getStart().makeClone();

        if (shift != null) {
            newStart.addDays(shift);
        }

        if (duration == null) {
            // Read before visibleInterval is replaced, so an omitted duration keeps the old column
            // count.
            duration = (new Integer(getDaysCount()));
            logger.debug("using default duration: " + duration);
        }

        // The end is built from a clone because addDays changes the Day it is called on (the shift
        // above relies on that). Without the clone the start itself would also move by duration -
        // 1 days. Example: start Monday with duration 5 gives Monday..Friday.
        visibleInterval = new Interval<Day>(newStart, newStart.makeClone().addDays(duration - 1));

        logger.debug("this.visibleInterval: " + visibleInterval);
    }

    /**
     * Refresh tasks panel. Loads the tasks of the visible interval into the tasks boxes panel and keeps
     * the selected task selected.
     */
    protected void refreshTasks(IItemList itemList, TimeInterval timeInterval) {
        AbstractItem item = null;

        if (itemSel instanceof TaskItem) {
            item = itemSel;
        }
        // With no selection the parent calendar controller is told so. This happens only in the
        // tasks refresh.
        if (itemSel == null) {
            GWCalendarController cpc = ControlsUtils.getParentGWCalendarController(getController());
            assert (cpc != null);
            cpc.itemSelected(null);
        }

        tasksBoxesPanel.setItemSel(item);
        tasksBoxesPanel.loadItemsForDate(GWCalendarUtils.convertDayToCalendar(visibleInterval.getStart()), itemList,
                                         timeInterval);
    }

    /**
     * Refresh notes panel. Loads the notes of the visible interval into the notes boxes panel and keeps
     * the selected note selected.
     */
    protected void refreshNotes(IItemList itemList, TimeInterval timeInterval) {
        AbstractItem item = null;
        if (itemSel instanceof ReminderNote) {
            item = itemSel;
        }
        notesBoxesPanel.setItemSel(item);
        notesBoxesPanel.loadItemsForDate(GWCalendarUtils.convertDayToCalendar(visibleInterval.getStart()), itemList,
                                         timeInterval);
    }

    /**
     * For more information see superclass method.
     *
     * @param itemList     items to display
     * @param timeInterval time interval of the fetched items
     */
    protected void refreshAppointments(IItemList itemList, TimeInterval timeInterval) {
        AbstractItem item = null;
        // The selection is kept only in the panel that had focus, so an appointment selected among
        // all-day events is not also marked in the time grid, and the reverse. With focusedPanel
        // null, equals is false and nothing is selected.
        if (appointmentsPanel.equals(focusedPanel)) {
            if (itemSel instanceof AppointmentItem) {
                item = itemSel;
            }
        }
        appointmentsPanel.setItemSel(item);
        appointmentsPanel.loadItemsForDate(GWCalendarUtils.convertDayToCalendar(visibleInterval.getStart()), itemList,
                                           timeInterval);

    }

    /**
     * For more information see superclass method. Loads the all-day events of the visible interval and
     * adjusts the height of the all-day events panel to their count.
     *
     * @param itemList     items to display
     * @param timeInterval time interval of the fetched items
     */
    protected void refreshAllDayEvents(IItemList itemList, TimeInterval timeInterval) {
        AbstractItem item = null;
        if (allDayEventsBoxesPanel.equals(focusedPanel)) {
            if (itemSel instanceof AppointmentItem) {
                item = itemSel;
            }
        }

        allDayEventsBoxesPanel.setItemSel(item);
        allDayEventsBoxesPanel.loadItemsForDate(GWCalendarUtils.convertDayToCalendar(visibleInterval.getStart()),
                itemList);

        // adjust the height if split panel
        itemsCount = allDayEventsBoxesPanel.getMaxCountOfElements();
        int size;
        // Pixel heights by the highest count of all-day events in any column. 0 to 3 events give
        // 60, 4 to 10 give 20 each (6 give 120), and more than 10 give 190. buildADEPanel uses the
        // same table for its divider, so keep the two in step.
        if (itemsCount >= 0 && itemsCount < 4) {
            size = 60;
        } else if (itemsCount >= 4 && itemsCount <= DEFAULT_VISIBLE_ADE_ITEMS) {
            size = 20 * itemsCount;
        } else {
            size = 190;
        }
        // Only the height matters. In autosize mode the panel sits in BorderLayout.NORTH, which
        // stretches it to full width and uses its preferred height.
        allDayEventsPanel.setPreferredSize(new Dimension(0, size));

    }

    protected void setDirty() {

        if (showYearlyCalendar) {
            yearlyCalendarComponent.setDirty();
        }
    }

    /**
     * Returns end of the displayed week.
     *
     * @return last day to display
     */
    private Calendar getEndDay() {
        // The last millisecond of the last visible day, such as Friday 23:59:59.999, usable as an
        // inclusive end bound.
        Calendar endDate = GWCalendarUtils.convertDayToCalendar(visibleInterval.getEnd());

        endDate.set(Calendar.HOUR_OF_DAY, 23);
        endDate.set(Calendar.MINUTE, 59);
        endDate.set(Calendar.SECOND, 59);
        endDate.set(Calendar.MILLISECOND, 999);

        return endDate;
    }

    /**
     * Implementation. Hide splitters etc.
     */
    private void adjustView() {
        if (!typesToggle.isShowAppointments()) {
            spltAppointments.remove(allAppointmentsPanel);
        }
        if (!typesToggle.isShowNotes()) {
            spltTaskNotes.remove(compNotes);
        }
        if (!typesToggle.isShowTasks()) {
            spltTaskNotes.remove(compTasks);
        }
        if (!typesToggle.isShowNotes() && !typesToggle.isShowTasks()) {
            spltAppointments.remove(spltTaskNotes);
            isVertSplitVisible = false;
        } else {
            isVertSplitVisible = true;
        }
        adjustSplitters();
    }

    /**
     * This method set splitter position.
     */
    private void adjustSplitters() {
        int loc = ApplicationOptions.getInstance().getInteger(
                "CALENDAR_WEEKLY_APPOINTMENTS_SPLITPOS" + optionFrameName, OptionsDefaults.CALENDAR_WEEKLY_APPOINTMENTS_SPLITPOS);
        // -1 is used when no position has been stored.
        spltAppointments.setDividerLocation(loc);// set pos. for multi-day pane

        loc = ApplicationOptions.getInstance().getInteger(
                "CALENDAR_WEEKLY_TASKNOTES_SPLITPOS" + optionFrameName, OptionsDefaults.CALENDAR_WEEKLY_TASKNOTES_SPLITPOS);
        spltTaskNotes.setDividerLocation(loc);// set pos. for one-day pane

        // this object may not be displayed at this time, so the tree is validated explicitly
        validate();
    }

    /**
     * Shows or hides the tasks panel according to the types toggle.
     *
     */
    protected void adjustTasks() {
        if (typesToggle.isShowTasks()) {
            if (!isVertSplitVisible) {
                // With the appointments removed the top slot is empty, so the tasks/notes splitter
                // takes it.
                spltAppointments.add(spltTaskNotes);
                isVertSplitVisible = true;
            }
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
     * Shows or hides the notes panel according to the types toggle.
     *
     */
    protected void adjustNotes() {
        if (typesToggle.isShowNotes()) {
            if (!isVertSplitVisible) {
                spltAppointments.add(spltTaskNotes);
                isVertSplitVisible = true;
            }

            if (typesToggle.isShowTasks()) {
                // Tasks are added again after the notes so that the notes stay the first component.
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
     * Shows or hides the appointments panel according to the types toggle.
     */
    protected void adjustAppointments() {
        if (typesToggle.isShowAppointments()) {
            // JSplitPane.add without constraints fills the first empty slot, top before bottom, so
            // re-adding puts the appointments on top when that slot is free.
            spltAppointments.add(allAppointmentsPanel);
            if (!typesToggle.isShowTasks() && !typesToggle.isShowNotes()) {
                spltAppointments.remove(spltTaskNotes);
                isVertSplitVisible = false;
            }
        } else {
            spltAppointments.remove(allAppointmentsPanel);
        }
        adjustSplitters();
    }

    /**
     * Returns simple focused panel.
     *
     * @return Last focused panel
     */
    public JPanel getFocusedPanel() {
        return focusedPanel;
    }

    /**
     * Sets focused panel.
     * <p/>
     * This method is called when focus is in some day box (the same like <code>setItemSel()</code>
     * method).
     *
     * @param focusedPanel Panel which got the focus
     */
    public void setFocusedPanel(JPanel focusedPanel) {
        this.focusedPanel = focusedPanel;
    }

    /**
     * Sets the selected calendar item.
     */
    public void setItemSel(AbstractItem itemSel) {
        this.itemSel = itemSel;
    }

    /**
     * Increase/decrease count of visible days. This method is called when change event is received from
     * plus/minus button on the bottom of weekly view. In particular, minus button click decrease count
     * of visible columns, plus button adds another column on the right side of the weekly view.
     *
     * @param comboChoice Decision which button was clicked
     */
    private void changeDaysCount(int comboChoice) {

        if (comboChoice == +1) {
            // A width of 0 means the header is not laid out yet, so growth is not limited then.
            // Otherwise the plus button is disabled once the columns fill the header; for example,
            // width 240 holds 6 columns of 35 pixels.
            if ((dayLabels.getWidth() > 0) && (getDaysCount() >= (dayLabels.getWidth() / WIDTH_OF_COLUMN))) {
                // send message to control panel that +button should be disabled
                Command command1 = new Command(Commands.ENABLE_PLUS_MINUS_BTN, Integer.valueOf(
                        BTN_PLUS_DISABLED));
                command1.setAttribute(AttributeKey.CALENDAR, ControlsUtils.getParentGWCalendarController(getController()));
                // and pot it into the parent controller of all calendar
                getController().processCommand(command1);
            } else {
                // inc count of visible columns
                fillWithDataAndIncreaseDaysCount();
            }
        } else if (comboChoice == -1) {
            // decrease count of columns (if it is not already 1)
            if (getDaysCount() > 1) {
                // The interval shrinks first, keeping its start, so the boxes removed below are
                // the last column.
                decreaseDaysCount();

                dayLabels.removeLabel();
                appointmentsPanel.removeBox();
                tasksBoxesPanel.removeBox();
                notesBoxesPanel.removeBox();
                allDayEventsBoxesPanel.removeBox(calendarItemListData.getItemList());

                // send message to control panel that "+" button should be enabled
                Command command1 = new Command(Commands.ENABLE_PLUS_MINUS_BTN, Integer.valueOf(
                        BTN_PLUS_ENABLED));
                command1.setAttribute(AttributeKey.CALENDAR, ControlsUtils.getParentGWCalendarController(getController()));
                // and pot it into the parent controller of all calendar
                getController().processCommand(command1);

                // only one column left
                if (getDaysCount() == 1) {
                    // send message to control panel that "-" button should be disabled
                    Command command2 = new Command(Commands.ENABLE_PLUS_MINUS_BTN, Integer.valueOf(
                            BTN_MINUS_DISABLED));
                    command2.setAttribute(AttributeKey.CALENDAR, ControlsUtils.getParentGWCalendarController(getController()));
                    // and pot it into the parent controller of all calendar
                    getController().processCommand(command2);
                }
            } else // only disable "-" button
            {
                // send message to control panel that minus button should be disabled
                Command command2 = new Command(Commands.ENABLE_PLUS_MINUS_BTN, Integer.valueOf(
                        BTN_MINUS_DISABLED));
                command2.setAttribute(AttributeKey.CALENDAR, ControlsUtils.getParentGWCalendarController(getController()));
                // and pot it into the parent controller of all calendar
                getController().processCommand(command2);
            }
        }

        // don't need to update the start date of the interval, but the end date has changed
        Calendar endDate = getEndDay();
        // Rebuilt from getEndDay, which reads the interval already changed above, so the day range
        // stays the same.
        visibleInterval = new Interval<Day>(visibleInterval.getStart().makeClone(), new Day(endDate));

        // if after the increase/decrease the visible range does not contain current date
        // we have to go to the date
        if (!visibleInterval.contains(currentDate)) {
            Calendar cal = GWCalendarUtils.convertDayToCalendar(currentDate);
            endDate.set(Calendar.HOUR_OF_DAY, cal.get(Calendar.HOUR_OF_DAY));
            endDate.set(Calendar.MINUTE, cal.get(Calendar.MINUTE));
            Command dayChange = new Command(Commands.SELECTED_DATE_CHANGED, endDate);
            getController().processCommand(dayChange);
        }
        validate();
        repaint();
    }

    /**
     * Adds a new column at the end of the view and loads its data.
     *
     */
    private void fillWithDataAndIncreaseDaysCount() {
        // The label is added and retitled before the interval grows. The titles only need the
        // start day, which does not change here.
        dayLabels.addLabel();
        dayLabels.setTitles(GWCalendarUtils.convertDayToCalendar(visibleInterval.getStart()).getTime(),
                getCurrentDate());

        /**
         * If new panels will be add, item list will be needed. This is prevent for multivalued exceptions.
         * Main idea is: Get itemlist from calendar data model and pass it to new added boxes.
         */
        IItemList itemList = getItemList();
        appointmentsPanel.addBox(itemList);

        // Must run after appointmentsPanel.addBox and before the three panels below. Those load
        // through getEndDay, which must already return the new last day.
        increaseDaysCount();

        tasksBoxesPanel.addBoxAndLoadData(getEndDay(), itemList, GWCalendarUtils.getTasks(getItemList(),
                                                                                          new Day(getEndDay())));

        notesBoxesPanel.addBoxAndLoadData(getEndDay(), itemList, GWCalendarUtils.getNotes(getItemList(),
                                                                                          new Day(getEndDay())));

        allDayEventsBoxesPanel.addBoxAndLoadData(getEndDay(), GWCalendarUtils.getAllDayEvents(getItemList(),
                getEndDay().getTime()), getItemList());

        // check to disable & enable the +button
        if (getDaysCount() == (dayLabels.getWidth() / WIDTH_OF_COLUMN)) {
            // send message to control panel that +button should be disabled
            Command command1 = new Command(Commands.ENABLE_PLUS_MINUS_BTN, Integer.valueOf(
                    BTN_PLUS_DISABLED));
            command1.setAttribute(AttributeKey.CALENDAR, ControlsUtils.getParentGWCalendarController(getController()));
            // and pot it into the parent controller of all calendar
            getController().processCommand(command1);
        }
        // send message to control panel that -button should be enabled
        Command command2 = new Command(Commands.ENABLE_PLUS_MINUS_BTN, Integer.valueOf(BTN_MINUS_ENABLED));
        command2.setAttribute(AttributeKey.CALENDAR, ControlsUtils.getParentGWCalendarController(getController()));
        // and pot it into the parent controller of all calendar
        getController().processCommand(command2);
    }

    public void setMVCModel(Object model) {
        super.setMVCModel(model);
        // An Integer model carries the button step, +1 or -1. The resulting count is copied to the
        // view settings so a later prepareRefresh(true) keeps it.
        if (model instanceof Integer) {
            changeDaysCount(((Integer) model).intValue());
            // adjust view settings
            if (getDisplaySettings() != null) {
                getDisplaySettings().setCalWeekColumnCount(getDaysCount());
            }

        }
    }

    /**
     * @see CalendarView#setMonthPickerVisibled(boolean)
     */
    public void setMonthPickerVisibled(boolean isVisibled) {
        // Store visibility of Yearly calendar.
        this.showYearlyCalendar = isVisibled;
        yearlyCalendarComponent.setVisible(isVisibled);
    }

    /**
     * Moves the clock in the appointments panel to the current time.
     */
    protected void adjustClock() {
        // The clock is only moved while appointments are shown.
        if (typesToggle.isShowAppointments()) {
            appointmentsPanel.adjustClock();
            timeAndAppointmentsPanel.adjustClock();
        }
    }

    /**
     * If current date is in the visible interval, then does not change columns, only label of today is
     * changed. In other way, if current date is out of range the set refresh flag and refresh all
     * columns on one way.
     */
    protected void adjustCurrentDay() {
        assert (visibleInterval != null);

        // Inside the interval only the titles change. Outside it the refresh flag is set, so
        // refreshStartDay moves or rebuilds the interval.
        if (visibleInterval.contains(currentDate)) {
            dayLabels.setTitles(GWCalendarUtils.convertDayToCalendar(visibleInterval.getStart()).getTime(),
                                getCurrentDate());
            needRefresh(false);
        } else {
            needRefresh(true);
            refresh(false);
        }

        if (canRefresh()) {
            if (showYearlyCalendar) {

                calendarAdjusting = true;
                yearlyCalendarComponent.setCurrentDate(currentDate);
                calendarAdjusting = false;
            }
        }
    }

    /**
     * Sets the focus into the last focused panel, or into the appointments panel if there is none.
     */
    public void requestFocus() {
        // Falls back to the appointments panel before any panel had focus.
        if (focusedPanel != null) {
            focusedPanel.requestFocus();
        } else {
            appointmentsPanel.requestFocus();
        }
    }

    public void folderChanged() {
        if (showYearlyCalendar) {
            yearlyCalendarComponent.setItemList(calendarItemListData.getItemList());
        }

        // Subscribed calendars turn off keyboard inline creation in all four panels.
        boolean allowInlineItemCreate = !calendarItemListData.getAbstractFolder().getNativeFolder().isCalendarSubscribe();

        appointmentsPanel.setAllowInlineItemCreateUsingKeyboard(allowInlineItemCreate);
        tasksBoxesPanel.setAllowInlineItemCreateUsingKeyboard(allowInlineItemCreate);
        notesBoxesPanel.setAllowInlineItemCreateUsingKeyboard(allowInlineItemCreate);
        allDayEventsBoxesPanel.setAllowInlineItemCreateUsingKeyboard(allowInlineItemCreate);

    }

    public void rebuild() {
        this.removeAll();
        buildUI();
        // Must run before the item refreshes, because they load from the interval's start day.
        prepareRefresh(false);
        refreshAllDayEvents(getItemList(), null);
        refreshAppointments(getItemList(), null);
        refreshTasks(getItemList(), null);
        refreshNotes(getItemList(), null);
        adjustCurrentDay();
    }

    public String getName() {
        return "CalendarView-nWeekly";
    }

    /**
     * Keeps the column count within what the header width holds: 35 pixels per column, never below
     * one, and when growing never above the configured count.
     */
    private class ResizeListener extends ComponentAdapter {

        /**
         * Event is fired when weekly view panel is resized. If new width of panel will be added, the new
         * columns will be added, otherwise the last columns will be removed.
         *
         */
        private void doIt() {
            // maximum columns we have space for
            int fits = dayLabels.getWidth() / WIDTH_OF_COLUMN;

            // Skipped while the header has no width, so a view that is not shown yet keeps its
            // columns.
            if (dayLabels.getWidth() > 0) {
                // decrease number of columns
                while ((fits < getDaysCount())) {
                    // At least one column always stays, even with less than 35 pixels available.
                    if (getDaysCount() <= 1) {
                        // send message to control panel that -button should be disabled
                        Command command2 = new Command(Commands.ENABLE_PLUS_MINUS_BTN, Integer.valueOf(
                                BTN_MINUS_DISABLED));
                        command2.setAttribute(AttributeKey.CALENDAR, ControlsUtils.getParentGWCalendarController(getController
                                ()));
                        // and pot it into the parent controller of all calendar
                        getController().processCommand(command2);
                        break;
                    }
                    decreaseDaysCount();

                    dayLabels.removeLabel();
                    appointmentsPanel.removeBox();
                    tasksBoxesPanel.removeBox();
                    notesBoxesPanel.removeBox();
                    allDayEventsBoxesPanel.removeBox(calendarItemListData.getItemList());

                    // send message to control panel that +button should be enabled
                    Command command1 = new Command(Commands.ENABLE_PLUS_MINUS_BTN, Integer.valueOf(
                            BTN_PLUS_ENABLED));
                    command1.setAttribute(AttributeKey.CALENDAR, ControlsUtils.getParentGWCalendarController(getController
                            ()));
                    // and pot it into the parent controller of all calendar
                    getController().processCommand(command1);

                    // only one column left
                    if (getDaysCount() == 1) {
                        // send message to control panel that -button should be disabled
                        Command command2 = new Command(Commands.ENABLE_PLUS_MINUS_BTN, Integer.valueOf(
                                BTN_MINUS_DISABLED));
                        command2.setAttribute(AttributeKey.CALENDAR, ControlsUtils.getParentGWCalendarController(getController
                                ()));
                        // and pot it into the parent controller of all calendar
                        getController().processCommand(command2);
                    }
                }

                // Grows only up to the configured count. For example, a count of 7 at width 300 (8
                // fit) gives 7 columns, with the plus button still enabled. The count is the one
                // buildUI starts with.
                int configuredCount = getConfiguredDaysCount();
                while ((getDaysCount() < fits) && (getDaysCount() < configuredCount)) {
                    fillWithDataAndIncreaseDaysCount();
                }

                if (getDaysCount() < fits) {
                    // send message to control panel that '+' button should NOT be disabled
                    Command command1 = new Command(Commands.ENABLE_PLUS_MINUS_BTN, Integer.valueOf(
                            BTN_PLUS_ENABLED));
                    command1.setAttribute(AttributeKey.CALENDAR, ControlsUtils.getParentGWCalendarController(getController()));
                    // and pot it into the parent controller of all calendar
                    getController().processCommand(command1);
                } else // getDaysCount() >= fits
                {
                    // send message to control panel that '+' button should be disabled
                    Command command1 = new Command(Commands.ENABLE_PLUS_MINUS_BTN, Integer.valueOf(
                            BTN_PLUS_DISABLED));
                    command1.setAttribute(AttributeKey.CALENDAR, ControlsUtils.getParentGWCalendarController(getController()));
                    // and pot it into the parent controller of all calendar
                    getController().processCommand(command1);
                }
                if (getDaysCount() < 2) {
                    // send message to control panel that '-' button should be disabled
                    Command command2 = new Command(Commands.ENABLE_PLUS_MINUS_BTN, Integer.valueOf(
                            BTN_MINUS_DISABLED));
                    command2.setAttribute(AttributeKey.CALENDAR, ControlsUtils.getParentGWCalendarController(getController()));
                    // and pot it into the parent controller of all calendar
                    getController().processCommand(command2);
                }
            }
        }

        /**
         * Resize of weekly panel.
         *
         * @param e Parameter of resizing( unused).
         */
        public void componentResized(ComponentEvent e) {
            doIt();
        }
    }

    /**
     * Holds the hour columns and the appointment grid, and paints the current-time clock over
     * them.
     */
    private class TimeAndAppointmentsPanel extends OrientablePanel {
        private int clockPosition;

        /**
         * @param layout layout manager of the panel
         */
        private TimeAndAppointmentsPanel(LayoutManager layout) {
            super(layout);
        }

        /**
         * Paint the clock at the actual position.
         *
         * @param g Graphics reference.
         */
        public void paint(Graphics g) {
            Graphics gr = UIUtils.enableAntialiasing(g);

            // Painted first so the clock is drawn over the child components.
            super.paint(gr);
            // The clock is centred on the right edge of the hours column and vertically on
            // clockPosition. While the image size is unknown, getWidth and getHeight return -1,
            // and -1 / 2 is 0, so no offset is applied.
            int xmin = pnlHours.getWidth() - ImageResources.CLOCK_SMALL.getImage().getWidth(this) / 2;
            int ymin = clockPosition - ImageResources.CLOCK_SMALL.getImage().getHeight(this) / 2;

            if (ymin > 0)
                gr.drawImage(ImageResources.CLOCK_SMALL.getImage(), xmin, ymin, null);
        }

        /**
         * Set new position of clock after current time. Actual position is obtained from
         * <code>GWCalendarUtils #getClockPosition()</code> method.
         */
        public void adjustClock() {
            clockPosition = GWCalendarUtils.getClockPosition();
            repaint();
        }
    }
}
