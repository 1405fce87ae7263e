/*
 * Swing panel that edits the calendar printing settings held in a PrintingOptions object. It runs
 * in two modes: inside the options dialog, or embedded in the printing dialog, where the second
 * constructor sets the printing flag and builds a starting-date selector. build assembles three
 * stacked sub-panels of check boxes and a day-count spinner, seeded from the OptionManager's
 * printing options. A single ChangeDetectorListener is shared by every check box and the spinner;
 * it marks the panel changed and notifies the changes listener only while enabled, and it is
 * switched off during programmatic updates. collectValues, saveOptions and fireOptionsChanged copy
 * state between the widgets and the options. setMVCModel and DateChangeListener keep the day, week
 * and month calendars and the starting day in step with the chosen printing type.
 */
package com.novell.gw.jclient.application.frames.options.compose.printing;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.filechoser.OptionChangesListener;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.DateChangeEvent;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.DateValueChangeListener;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.SingleDateSelector;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableCheckBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.dialogs.fontchooser.FontChooserDialog;
import com.novell.gw.jclient.application.frames.options.compose.AbstractOptionPanel;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.plaf.PLAFChanger;
import com.novell.gw.jclient.application.printing.printingcalendar.CalendarPrintManager;
import com.novell.gw.jclient.application.printing.printingcalendar.PrintingCalendarPanelController;
import com.novell.gw.jclient.application.printing.printingcalendar.printforms.CalendarForm;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.options.AbstractCloneObject;
import com.novell.gw.jclient.bl.om.options.PrintingOptions;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Calendar;
import java.util.Date;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.apache.log4j.Logger;

public class PrintingCalendarPanel extends AbstractOptionPanel implements MVCView {
    /**
     * Used only to log a debug message when a new font is chosen.
     */
    private static Logger logger = Logger.getLogger(PrintingCalendarPanel.class);
    
    /**
     * True only when the printing-dialog constructor is used; it gates the date selector, the
     * options-dialog border, the early return in collectValues and saveOptions.
     */
    private boolean printing = false;
    /**
     * Set by any enabled change notification or font choice and cleared by saveOptions; in
     * printing mode collectValues does nothing while it is false.
     */
    private boolean changed = false;
    
    /**
     * These three panels are stacked top to bottom by build in this order.
     */
    private JPanel pnlTop;
    private JPanel pnlContent;
    private JPanel pnlDisplay;
    
    /**
     * saveOptions does not persist this check box, but collectValues and fireOptionsChanged do.
     */
    public JCheckBox cbStartDayFromNewPage;
    /**
     * Created only in printing mode, so it stays null for the options-dialog constructor.
     */
    private SingleDateSelector dsStartingDate;
    
    private DateValueChangeListener dateListener;
    
    private JSpinner spinnerDaysCount ;
    
    private JCheckBox cbAllDayEvents;
    
    private JCheckBox cbAppointment;
    private JCheckBox cbAppointmentStart;
    private JCheckBox cbAppointmentEnd;
    private JCheckBox cbAppointmentFrom;
    private JCheckBox cbAppointmentPlace;
    private JCheckBox cbAppointmentMessage;
    
    private JCheckBox cbTask;
    private JCheckBox cbTaskStart;
    private JCheckBox cbTaskDue;
    private JCheckBox cbTaskFrom;
    private JCheckBox cbTaskPriority;
    private JCheckBox cbTaskCompletionDate;
    private JCheckBox cbTaskMessage;
    
    private JCheckBox cbNote;
    private JCheckBox cbNoteStart;
    private JCheckBox cbNoteFrom;
    private JCheckBox cbNoteMessage;
    
    /**
     * Current content font; build falls back to getDefaultFont when the options hold none, and
     * collectValues and saveOptions write it back.
     */
    private Font font;
    
    /**
     * setMVCModel swaps its text between days, weeks and months to match the printing type; the
     * spinner range does not change.
     */
    private OrientableLabel lbDaysCount = null;

    /**
     * Display group, laid out in one row by buildDisplayPanel.
     */
    private OrientableCheckBox cbWeekendDays;
    private OrientableCheckBox cbPrivateCalendarItems;
    private OrientableCheckBox cbCompletedTasks;
    
    // change detectors: implement interfaces to reuse the same instances
    private ChangeDetectorListener changeDetectorListener = new ChangeDetectorListener(false);
    
    /**
     * Target of collectValues and source for fireOptionsChanged; it is set only through
     * setOptions, whereas the build methods read their initial values from OptionManager.
     */
    private PrintingOptions printingOptions;
    
    // 0 = day, 1 = week, 2 = month
    private int printingType = 0;
    
    /**
     * After initDates the day, week and month fields refer to one shared Calendar object, so
     * setTime on one moves the others until a field is reassigned; startingDay is a separate copy.
     */
    private Calendar gcCurrDay, gcCurrWeek, gcCurrMonth, startingDay;  
    
    private int daysForPrinting;    // number of days to be printed
    /**
     * setMVCModel copies this back into daysForPrinting on every type switch, so the spinner value
     * carries over between day, week and month.
     */
    private int daysForDailyPrinting = 1;   // last value chosen in the spinner
    
    /**
     * Creates a new instance for option panel.
     */
    public PrintingCalendarPanel(OptionChangesListener changesListener, MVCController parent) {
        // Leaves the printing flag false, so build gives the panel a titled border and no
        // starting-date selector.
        super(changesListener, parent);
        setName(StringResources.CALENDAR);
    }
    
    /**
     * Creates a new instance which is embedded in the printing dialog
     */
    public PrintingCalendarPanel(MVCController parent) {
        // A fresh OptionChangesListener is passed because no outside listener exists in the
        // printing dialog; the controller is set before build so it exists when the widgets are
        // wired.
        super(new OptionChangesListener(), parent);
        setController(new PrintingCalendarPanelController(this, parent));
        printing = true;
        // Must run before build: buildTopPanel asserts gcCurrDay is set and hands it to the date
        // selector.
        initDates(GWCalendarUtils.getToday());
        daysForPrinting = OptionManager.getInstance().getPrintingOptions().getNumberOfDays();
        setOptions(OptionManager.getInstance().getPrintingOptions());
        build();
    }
    
    /**
     * Builds pnlTop as a vertical stack: the new-page check box, then a row holding the
     * starting-date column (printing mode only), glue, the count column and trailing glue.
     */
    private void buildTopPanel() {
        cbStartDayFromNewPage = new ChangeReportingCheckBox(StringResources.START_DAY_FROM_NEW_PAGE);

        OrientableLabel lbStartingDate = null;
        if (printing) {
            assert gcCurrDay != null : "this.gcCurrDay not initialized";
            
            lbStartingDate = new OrientableLabel(StringResources.STARTING_DATE_C);

            dsStartingDate = new SingleDateSelector();
            dsStartingDate.setIcon(ImageResources.ICON_ACT_VIEW_CALENDAR);
            dsStartingDate.setDate(gcCurrDay);
            dateListener = new DateChangeListener();
            dsStartingDate.addDateChangeListener(dateListener);
            
        }
        
        lbDaysCount = new OrientableLabel(StringResources.NUMBER_OF_DAYS_C);
        // Value 1, minimum 1, maximum 31, step 1; the same bounds apply whether the label reads
        // days, weeks or months.
        spinnerDaysCount = new JSpinner(new SpinnerNumberModel(1, 1, 31, 1));
        spinnerDaysCount.setBorder(BorderFactory.createLineBorder(Color.darkGray));
        spinnerDaysCount.setComponentOrientation(UIUtils.getComponentOrientation());
        // The first listener marks the panel changed only while enabled. The second fires on every
        // value change, including programmatic setValue calls in setMVCModel, and records the
        // value in both counters so it survives a type switch.
        spinnerDaysCount.addChangeListener(changeDetectorListener);        // add listeners
        spinnerDaysCount.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                daysForPrinting = ((Integer)spinnerDaysCount.getValue()).intValue();
                daysForDailyPrinting = ((Integer)spinnerDaysCount.getValue()).intValue();
            }
        });
        
        // build right panel with lbDaysCount and spinnerDaysCount
        JPanel pnlRight = new OrientablePanel();
        JPanel pnlRight2 = new OrientablePanel();
        pnlRight2.setLayout(new BoxLayout(pnlRight2, BoxLayout.PAGE_AXIS));
        lbDaysCount.setAlignmentX(JComponent.LEFT_ALIGNMENT);
        spinnerDaysCount.setAlignmentX(JComponent.LEFT_ALIGNMENT);
        pnlRight2.add(lbDaysCount);
        pnlRight2.add(spinnerDaysCount);
        pnlRight2.add(Box.createVerticalGlue());
        pnlRight.setLayout(new BoxLayout(pnlRight, BoxLayout.LINE_AXIS));
        if (printing) {
            JPanel pnlLeft2 = new OrientablePanel();
            pnlLeft2.setLayout(new BoxLayout(pnlLeft2, BoxLayout.PAGE_AXIS));
            // lbStartingDate is non-null here because the same printing flag guarded its creation
            // above.
            lbStartingDate.setAlignmentX(JComponent.LEFT_ALIGNMENT);
            pnlLeft2.add(lbStartingDate);
            pnlLeft2.add(dsStartingDate);
            pnlRight.add(pnlLeft2);
            pnlRight.add(Box.createHorizontalGlue());
        }          
        pnlRight.add(pnlRight2);
        pnlRight.add(Box.createHorizontalGlue());
        
        // build top-most panel with rest of components
        pnlTop = new OrientablePanel();
        pnlTop.setLayout(new BoxLayout(pnlTop, BoxLayout.PAGE_AXIS));
        cbStartDayFromNewPage.setAlignmentX(JComponent.LEFT_ALIGNMENT);
        pnlRight.setAlignmentX(JComponent.LEFT_ALIGNMENT);
        pnlTop.add(cbStartDayFromNewPage);
        pnlTop.add(pnlRight);
    }
    
    /**
     * Each group has a master check box whose PrimaryCheckBoxListener enables or disables the
     * group's detail boxes; initial states come from the OptionManager's options.
     */
    private void buildContentPanel() {
        PrintingOptions printingOptions = OptionManager.getInstance().getPrintingOptions();
        
        cbAllDayEvents = new ChangeReportingCheckBox(StringResources.ALL_DAY_EVENTS, printingOptions.isAllDayEventPrinted());
        
        cbAppointment = new ChangeReportingCheckBox();
        UIUtils.setText(cbAppointment, StringResources.APPOINTMENTS);
        // The master is selected before its PrimaryCheckBoxListener is attached, so this call does
        // not reach that listener; the listener's constructor applies the initial state instead.
        // The change detector is still disabled, so it is not counted as an edit.
        cbAppointment.setSelected(printingOptions.isAppointmentPrinted());
        cbAppointmentStart = new ChangeReportingCheckBox(StringResources.START_TIME, printingOptions.isAppointmentStartPrinted());
        cbAppointmentEnd = new ChangeReportingCheckBox(StringResources.END_TIME, printingOptions.isAppointmentEndPrinted());
        cbAppointmentFrom = new ChangeReportingCheckBox(StringResources.FROM, printingOptions.isAppointmentFromPrinted());
        cbAppointmentPlace = new ChangeReportingCheckBox(StringResources.PLACE, printingOptions.isAppointmentPlacePrinted());
        cbAppointmentMessage = new ChangeReportingCheckBox(StringResources.MESSAGE, printingOptions.isAppointmentMessagePrinted());
        cbAppointment.addItemListener(
                new PrimaryCheckBoxListener(
                        new Component[] {
                                cbAppointmentEnd, cbAppointmentFrom, cbAppointmentMessage, 
                                cbAppointmentPlace, cbAppointmentStart},
                        cbAppointment.isSelected()));
        
        cbTask = new ChangeReportingCheckBox();
        UIUtils.setText(cbTask, StringResources.TASKS);
        cbTask.setSelected(printingOptions.isTaskPrinted());
        cbTaskPriority = new ChangeReportingCheckBox(StringResources.PRIORITY, printingOptions.isTaskPriorityPrinted());
        cbTaskStart = new ChangeReportingCheckBox(StringResources.START_DATE, printingOptions.isTaskStartPrinted());
        cbTaskDue = new ChangeReportingCheckBox(StringResources.DUE_DATE, printingOptions.isTaskDuePrinted());
        cbTaskCompletionDate = new ChangeReportingCheckBox(StringResources.COMPLETION_DATE, printingOptions.isTaskCompletionDatePrinted());
        cbTaskFrom = new ChangeReportingCheckBox(StringResources.FROM, printingOptions.isTaskFromPrinted());
        cbTaskMessage = new ChangeReportingCheckBox(StringResources.MESSAGE, printingOptions.isTaskMessagePrinted());
        cbTask.addItemListener(
                new PrimaryCheckBoxListener(
                        new Component[] {
                                cbTaskPriority, cbTaskStart, cbTaskDue, cbTaskCompletionDate,
                                cbTaskFrom, cbTaskMessage},
                        cbTask.isSelected()));
        
        cbNote = new ChangeReportingCheckBox();
        UIUtils.setText(cbNote, StringResources.NOTES);
        cbNote.setSelected(printingOptions.isNotePrinted());
        cbNoteStart = new ChangeReportingCheckBox(StringResources.START_DATE, printingOptions.isNoteStartPrinted());
        cbNoteFrom = new ChangeReportingCheckBox(StringResources.FROM, printingOptions.isNoteFromPrinted());
        cbNoteMessage = new ChangeReportingCheckBox(StringResources.MESSAGE, printingOptions.isNoteMessagePrinted());
        cbNote.addItemListener(
                new PrimaryCheckBoxListener(
                        new Component[] {cbNoteFrom, cbNoteMessage, cbNoteStart},
                        cbNote.isSelected()));
        
        JButton btnChooseFont = new OrientableButton(new ActionChooseFont());
        btnChooseFont.setText(StringResources.FONT_D);
        
        pnlContent = new OrientablePanel();
        pnlContent.setBorder(BorderFactory.createTitledBorder(StringResources.CONTENT));
        
        // Four columns: all-day events (0), appointments (1), tasks (2) and notes (3). Each group
        // header sits at row 0 with no indent, and its items follow one per row, indented 15
        // pixels.
        pnlContent.setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.LINE_START;
        // Every cell uses the same weight, so extra width is shared equally among the four
        // columns.
        gbc.weightx = 0.25;
        
        // headers' insets
        final Insets hInsets = new Insets(0, 0, 0, 0);
        // items' insets
        final Insets iInsets = new Insets(0, 15, 0, 0);
        
        gbc.gridx = 0; gbc.gridy = 0;
        gbc.insets = hInsets;
        pnlContent.add(cbAllDayEvents, gbc);
        
        gbc.gridx = 1; gbc.gridy = 0;
        // headers
        gbc.insets = hInsets;
        pnlContent.add(cbAppointment, gbc);  gbc.gridy++;  
        // items
        gbc.insets = iInsets;
        pnlContent.add(cbAppointmentStart, gbc);  gbc.gridy++;
        pnlContent.add(cbAppointmentEnd, gbc);    gbc.gridy++;
        pnlContent.add(cbAppointmentPlace, gbc);  gbc.gridy++;
        pnlContent.add(cbAppointmentFrom, gbc);   gbc.gridy++;
        pnlContent.add(cbAppointmentMessage, gbc);
        
        gbc.gridx = 2; gbc.gridy = 0;
        // headers
        gbc.insets = hInsets;
        pnlContent.add(cbTask, gbc);                gbc.gridy++;
        // items
        gbc.insets = iInsets;
        pnlContent.add(cbTaskPriority, gbc);        gbc.gridy++;
        pnlContent.add(cbTaskStart, gbc);           gbc.gridy++;
        pnlContent.add(cbTaskDue, gbc);             gbc.gridy++;
        pnlContent.add(cbTaskCompletionDate, gbc);  gbc.gridy++;
        pnlContent.add(cbTaskFrom, gbc);            gbc.gridy++;
        pnlContent.add(cbTaskMessage, gbc);
        
        gbc.gridx = 3; gbc.gridy = 0;
        // headers
        gbc.insets = hInsets;
        pnlContent.add(cbNote, gbc);                gbc.gridy++;
        // items
        gbc.insets = iInsets;
        pnlContent.add(cbNoteFrom, gbc);            gbc.gridy++;
        pnlContent.add(cbNoteStart, gbc);           gbc.gridy++;
        pnlContent.add(cbNoteMessage, gbc);
        
        // After the three note items gridy is 3, so this moves it to 4; the font button lands in
        // column 3, row 4, spans the remaining rows and is anchored to the bottom.
        gbc.gridy++;    // switch to new line 
        gbc.gridheight = GridBagConstraints.REMAINDER;
        gbc.anchor = GridBagConstraints.PAGE_END;
        pnlContent.add(btnChooseFont, gbc);
    }
    
    /**
     * Three display check boxes in a 1x3 grid, so each gets an equal cell.
     */
    private void buildDisplayPanel() {
        PrintingOptions printingOptions = OptionManager.getInstance().getPrintingOptions();
        
        cbWeekendDays = new ChangeReportingCheckBox(StringResources.WEEKEND_DAYS, printingOptions.isWeekendDaysPrinted());
        cbPrivateCalendarItems = new ChangeReportingCheckBox(StringResources.PRIVATE_CALENDAR_ITEMS, printingOptions.isPrivateCalendarItemsPrinted());
        cbCompletedTasks = new ChangeReportingCheckBox(StringResources.COMPLETED_TASKS, printingOptions.isCompletedTasksPrinted());
        
        pnlDisplay = new OrientablePanel();
        pnlDisplay.setBorder(BorderFactory.createTitledBorder(StringResources.DISPLAY));
        pnlDisplay.setLayout(new GridLayout(1, 3));
        pnlDisplay.add(cbWeekendDays);
        pnlDisplay.add(cbPrivateCalendarItems);
        pnlDisplay.add(cbCompletedTasks);
    }
    
    protected void build() {
        // A border is added only in the options dialog; under Nimbus the default titled border is
        // kept, otherwise an etched one is used.
        if (!printing) {
            if (OS.isNimbusLAF()) {
                setBorder(BorderFactory.createTitledBorder(StringResources.CALENDAR_PRINTING));
            } else {
                setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
                                                           StringResources.CALENDAR_PRINTING));
            }
        }
        buildTopPanel();
        buildContentPanel();
        buildDisplayPanel();
        
        // Enabled only after every widget exists and has its initial selection, so those setup
        // calls are never counted as user edits.
        changeDetectorListener.setEnabled(true);
        
        // Get pnlContent's border insets and use them as padding
        // of buildTopPanel for consistent appearance
        Insets contentBorderInsets = pnlContent.getBorder().getBorderInsets(pnlContent);
        // Both top and bottom padding use the content border's bottom inset, and the sides follow
        // its left and right insets.
        pnlTop.setBorder(BorderFactory.createEmptyBorder(
                contentBorderInsets.bottom,   // top
                contentBorderInsets.left,     // left
                contentBorderInsets.bottom,   // bottom
                contentBorderInsets.right));  // right
        
        // One column of three rows, each filling the width; only the display row has weighty 1, so
        // it absorbs any extra height.
        setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1;
        
        gbc.gridx = 0; gbc.gridy = 0;
        add(pnlTop, gbc);
        
        gbc.gridy++;
        add(pnlContent, gbc);
        
        gbc.gridy++; gbc.weighty = 1;
        add(pnlDisplay, gbc);
        
        // init font
        Font font = OptionManager.getInstance().getPrintingOptions().getCalendarContentFont();
        // Guarantees a non-null font after build, which ActionChooseFont asserts before opening
        // the chooser.
        this.font = (font != null) ? font : getDefaultFont();
    }
    
    /**
     * Copies the values of the option components into the printing options.
     */
    public void collectValues() {
        // in printing mode the values are collected only after a change
        if (printing && !changed) {
            return;
        }
        
        // Writes into the object given to setOptions, not into the OptionManager's copy;
        // setOptions must have been called first or this throws on the null field.
        printingOptions.setDayOnNewPage(cbStartDayFromNewPage.isSelected());
        printingOptions.setNumberOfDays((Integer) spinnerDaysCount.getValue());
        
        printingOptions.setAllDayEventPrinted(cbAllDayEvents.isSelected());

        printingOptions.setAppointmentPrinted(cbAppointment.isSelected());
        printingOptions.setAppointmentStartPrinted(cbAppointmentStart.isSelected());
        printingOptions.setAppointmentEndPrinted(cbAppointmentEnd.isSelected());
        printingOptions.setAppointmentFromPrinted(cbAppointmentFrom.isSelected());
        printingOptions.setAppointmentPlacePrinted(cbAppointmentPlace.isSelected());
        printingOptions.setAppointmentMessagePrinted(cbAppointmentMessage.isSelected());

        printingOptions.setTaskPrinted(cbTask.isSelected());
        printingOptions.setTaskStartPrinted(cbTaskStart.isSelected());
        printingOptions.setTaskDuePrinted(cbTaskDue.isSelected());
        printingOptions.setTaskFromPrinted(cbTaskFrom.isSelected());
        printingOptions.setTaskPriorityPrinted(cbTaskPriority.isSelected());
        printingOptions.setTaskCompletionDatePrinted(cbTaskCompletionDate.isSelected());
        printingOptions.setTaskMessagePrinted(cbTaskMessage.isSelected());

        printingOptions.setNotePrinted(cbNote.isSelected());
        printingOptions.setNoteStartPrinted(cbNoteStart.isSelected());
        printingOptions.setNoteFromPrinted(cbNoteFrom.isSelected());
        printingOptions.setNoteMessagePrinted(cbNoteMessage.isSelected());
        
        printingOptions.setCalendarContentFont(font);
        
        printingOptions.setWeekendDaysPrinted(cbWeekendDays.isSelected());
        printingOptions.setPrivateCalendarItemsPrinted(cbPrivateCalendarItems.isSelected());
        printingOptions.setCompletedTasksPrinted(cbCompletedTasks.isSelected());
    }

    /**
     * This method disables change detectors, sets the options
     * into option components and reenables change detectors.
     */
    public void fireOptionsChanged() {
        // Disabled first so the setSelected and setValue calls below do not mark the panel
        // changed. Master check boxes still notify their PrimaryCheckBoxListener, because that
        // listener has no enable flag, so detail boxes follow the new states.
        changeDetectorListener.setEnabled(false);
        
        // Tells the listener that the current values count as saved before the widgets are
        // refreshed.
        changesListener.setValueSaved();
        
        cbStartDayFromNewPage.setSelected(printingOptions.isDayOnNewPage());
        spinnerDaysCount.setValue(printingOptions.getNumberOfDays());
        
        cbAllDayEvents.setSelected(printingOptions.isAllDayEventPrinted());
        
        cbAppointment.setSelected(printingOptions.isAppointmentPrinted());
        cbAppointmentStart.setSelected(printingOptions.isAppointmentStartPrinted());
        cbAppointmentEnd.setSelected(printingOptions.isAppointmentEndPrinted());
        cbAppointmentFrom.setSelected(printingOptions.isAppointmentFromPrinted());
        cbAppointmentPlace.setSelected(printingOptions.isAppointmentPlacePrinted());
        cbAppointmentMessage.setSelected(printingOptions.isAppointmentMessagePrinted());
        
        cbTask.setSelected(printingOptions.isTaskPrinted());
        cbTaskStart.setSelected(printingOptions.isTaskStartPrinted());
        cbTaskDue.setSelected(printingOptions.isTaskDuePrinted());
        cbTaskFrom.setSelected(printingOptions.isTaskFromPrinted());
        cbTaskPriority.setSelected(printingOptions.isTaskPriorityPrinted());
        cbTaskCompletionDate.setSelected(printingOptions.isTaskCompletionDatePrinted());
        cbTaskMessage.setSelected(printingOptions.isTaskMessagePrinted());
        
        cbNote.setSelected(printingOptions.isNotePrinted());
        cbNoteStart.setSelected(printingOptions.isNoteStartPrinted());
        cbNoteFrom.setSelected(printingOptions.isNoteFromPrinted());
        cbNoteMessage.setSelected(printingOptions.isNoteMessagePrinted());
        
        this.font = printingOptions.getCalendarContentFont();
        
        cbWeekendDays.setSelected(printingOptions.isWeekendDaysPrinted());
        cbPrivateCalendarItems.setSelected(printingOptions.isPrivateCalendarItemsPrinted());
        cbCompletedTasks.setSelected(printingOptions.isCompletedTasksPrinted());
        
        changeDetectorListener.setEnabled(true);
    }

    /**
     * Allowed only in printing mode; in the options dialog collectValues is the path used instead.
     */
    public void saveOptions() {
        if (!printing) {
            throw new IllegalStateException("not in printing mode");
        }
        
        // Check box states go to the OptionManager's current options object, which is then set
        // back on the manager. Unlike collectValues, this leaves the new-page flag and the day
        // count untouched.
        PrintingOptions printingOptions = 
            OptionManager.getInstance().getPrintingOptions();
        
        printingOptions.setAllDayEventPrinted(cbAllDayEvents.isSelected());
        printingOptions.setAppointmentPrinted(cbAppointment.isSelected());
        printingOptions.setAppointmentEndPrinted(cbAppointmentEnd.isSelected());
        printingOptions.setAppointmentFromPrinted(cbAppointmentFrom.isSelected());
        printingOptions.setAppointmentMessagePrinted(cbAppointmentMessage.isSelected());
        printingOptions.setAppointmentPlacePrinted(cbAppointmentPlace.isSelected());
        printingOptions.setAppointmentStartPrinted(cbAppointmentStart.isSelected());
        printingOptions.setTaskPrinted(cbTask.isSelected());
        printingOptions.setTaskCompletionDatePrinted(cbTaskCompletionDate.isSelected());
        printingOptions.setTaskDuePrinted(cbTaskDue.isSelected());
        printingOptions.setTaskFromPrinted(cbTaskFrom.isSelected());
        printingOptions.setTaskMessagePrinted(cbTaskMessage.isSelected());
        printingOptions.setTaskStartPrinted(cbTaskStart.isSelected());
        printingOptions.setTaskPriorityPrinted(cbTaskPriority.isSelected());
        printingOptions.setNotePrinted(cbNote.isSelected());
        printingOptions.setNoteFromPrinted(cbNoteFrom.isSelected());
        printingOptions.setNoteMessagePrinted(cbNoteMessage.isSelected());
        printingOptions.setNoteStartPrinted(cbNoteStart.isSelected());
        printingOptions.setWeekendDaysPrinted(cbWeekendDays.isSelected());
        printingOptions.setPrivateCalendarItemsPrinted(cbPrivateCalendarItems.isSelected());
        printingOptions.setCompletedTasksPrinted(cbCompletedTasks.isSelected());
        // The font goes to the object from setOptions rather than to the local options fetched
        // above.
        this.printingOptions.setCalendarContentFont(font);
        
        OptionManager.getInstance().setPrintingOptions(printingOptions);
        
        // Clearing changed makes the next collectValues in printing mode a no-op until another
        // edit occurs.
        changeDetectorListener.setEnabled(true);
        changed = false;
    } 
    
    public void setOptions(AbstractCloneObject options) throws IllegalArgumentException {
        // A null argument fails the instanceof test, so it also gets IllegalArgumentException.
        if (options instanceof PrintingOptions) {
            this.printingOptions = (PrintingOptions) options;
        } else {
            throw new IllegalArgumentException();            
        }        
    }
    
    public MVCController getController() {
        return controller;
    }

    public Object getMVCModel() {
        return null;
    }

    public void setController(MVCController controller) {
        this.controller = controller;
    }

    /**
     * Sets model to the view.
     * @param value a printing type (0 day, 1 week, 2 month) as <code>Integer</code> or a <code>Calendar</code> object
     */
    public void setMVCModel(Object value) {
        // Disabled so the spinner and date changes made here are not reported as user edits; an
        // argument that is neither Integer nor Calendar, including null, changes nothing.
        changeDetectorListener.setEnabled(false); 
		if (value instanceof Integer) {
            printingType = ((Integer) value).intValue();
            // Restores the last spinner count; for example, choosing 3 in day mode and then
            // switching to week shows 3 weeks.
            daysForPrinting = daysForDailyPrinting;
            spinnerDaysCount.setValue(new Integer(daysForPrinting));
            // The type decides which shared calendar the selector shows and which unit the count
            // label names.
            if (printingType == 0) {
                dsStartingDate.setDate(gcCurrDay);
                lbDaysCount.setText(StringResources.NUMBER_OF_DAYS_C);
            } else if (printingType == 1) {
                dsStartingDate.setDate(gcCurrWeek);
                lbDaysCount.setText(StringResources.NUMBER_OF_WEEKS_C);
            } else if (printingType == 2) {
                dsStartingDate.setDate(gcCurrMonth);
                lbDaysCount.setText(StringResources.NUMBER_OF_MONTHS_C);
                Calendar lastDay = (Calendar)gcCurrMonth.clone();
                lastDay.add(Calendar.MONTH, 1);
                lastDay.add(Calendar.DATE, -1);
                // Month mode also pushes the month's calendar to every print form as its starting
                // day.
                updateCalendarFormStartingDay(gcCurrMonth);
            }
		}
		else if (value instanceof Calendar) {
            // Cloned so later setTime calls on the panel's calendars do not alter the caller's
            // object; afterwards day, week and month all start at that date.
            initDates((Calendar)((Calendar)value).clone());
            daysForPrinting = 1;
            // Resets the count to 1, and the spinner's second listener then sets
            // daysForDailyPrinting to 1 as well.
            spinnerDaysCount.setValue(new Integer(1));
        }
        changeDetectorListener.setEnabled(true);
    }
    
    public int getPrintingType() {
        return printingType;
    }
    
    /**
     * startingDay copies only the time, so it is independent. The other three fields keep the
     * passed object itself, so a setTime through any one of them is seen by the others.
     */
    private void initDates(Calendar calendar) {
        startingDay = Calendar.getInstance();
        startingDay.setTime(calendar.getTime());
        gcCurrDay = calendar;
        gcCurrWeek = calendar;
        gcCurrMonth = calendar;        
    } 
    
    public boolean isStartDayFromNewPage() {
        return cbStartDayFromNewPage.isSelected();
    }

    public Calendar getCurrentDay() {
        return gcCurrDay;
    }
    
    public Calendar getCurrentWeek() {
        return gcCurrWeek;
    }
    
    public Calendar getCurrentMonth() {
        return gcCurrMonth;
    }
    
    public Calendar getStartingDay() {
        // Returns a clone so callers cannot move the panel's starting day, although setStartingDay
        // stores the given object as is.
        return (Calendar) startingDay.clone();
    }
    
    public void setStartingDay(Calendar day) {
        startingDay = day;         
    }
    
    public int getDaysForPrinting() {
        return daysForPrinting;
    }
 
    /**
     * These read the live widget states rather than the options, so they reflect edits that have
     * not yet been collected or saved.
     */
    public boolean hasAllDayEvents() {
        return cbAllDayEvents.isSelected();
    }
    
    public boolean hasAppointments() {
        return cbAppointment.isSelected();
    }
    
    public boolean hasAppointmentsStart() {
        return cbAppointmentStart.isSelected();
    }
    
    public boolean hasAppointmentsEnd() {
        return cbAppointmentEnd.isSelected();
    }
    
    public boolean hasAppointmentsFrom() {
        return cbAppointmentFrom.isSelected();
    }
    
    public boolean hasAppointmentsPlace() {
        return cbAppointmentPlace.isSelected();
    }
    
    public boolean hasAppointmentsMessage() {
        return cbAppointmentMessage.isSelected();
    }
    
    public boolean hasTasks() {
        return cbTask.isSelected();
    }
    
    public boolean hasTasksStart() {
        return cbTaskStart.isSelected();
    }
    
    public boolean hasTasksDue() {
        return cbTaskDue.isSelected();
    }
    
    public boolean hasTasksFrom() {
        return cbTaskFrom.isSelected();
    }
    
    public boolean hasTasksPriority() {
        return cbTaskPriority.isSelected();
    }
    
    public boolean hasTasksCompletionDate() {
        return cbTaskCompletionDate.isSelected();
    }
    
    public boolean hasTasksMessage() {
        return cbTaskMessage.isSelected();
    }
    
    public boolean hasNotes() {
        return cbNote.isSelected();
    }
    
    public boolean hasNotesStart() {
        return cbNoteStart.isSelected();
    }
    
    public boolean hasNotesFrom() {
        return cbNoteFrom.isSelected();
    }
    
    public boolean hasNotesMessage() {
        return cbNoteMessage.isSelected();
    }
    
    public boolean hasWeekendDays() {
        return cbWeekendDays.isSelected();
    }
    
    public boolean hasPrivateCalendarItems() {
        return cbPrivateCalendarItems.isSelected();
    }
    
    public boolean hasCompletedTasks() {
        return cbCompletedTasks.isSelected();
    }
    
    /**
     * Acts only when the direct Swing parent is a CalendarPrintManager. Every form it lists must
     * be a CalendarForm, and each receives the same Calendar instance.
     */
    public void updateCalendarFormStartingDay(Calendar currentDay) {
        if(getParent() instanceof CalendarPrintManager) {
            CalendarPrintManager pm = (CalendarPrintManager)getParent();
            for(int i=0; i<pm.getLstPrintingFormsSize(); i++)
                ((CalendarForm)pm.getLstPrintingFormsItem(i)).setStartingDay(currentDay);
        }
    }
    
    /**
     * Opens a modal font chooser and, if a different font is picked, stores it and marks the panel
     * changed.
     */
    private class ActionChooseFont extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
            final PrintingCalendarPanel panel = PrintingCalendarPanel.this;
            
            assert panel.font != null : "font is null";
            
            // The owner is cast to Dialog, so this requires the panel's window to be a dialog.
            Window owner = ControlsUtils.getWindowForComponent(panel);
            
            FontChooserDialog dialog = new FontChooserDialog((Dialog) owner);
            // Because the dialog is modal, setVisible blocks until it closes, and only then is the
            // chosen font read.
            dialog.setModal(true);
            UIUtils.centerWindow(dialog, owner);
            dialog.setFont(panel.font);
            dialog.pack();
            dialog.setVisible(true);
            
            Font newFont = dialog.getChoosenFont();
            // A cancelled choice (null) or the same font changes nothing.
            if(newFont != null && !newFont.equals(panel.font)) {
                logger.debug("updating font to: " + newFont);
                panel.font = newFont;
                // Here font already equals newFont, since the line above updated the field, so the
                // new font reaches the options at once; the change is reported even while the
                // detector is disabled.
                printingOptions.setCalendarContentFont(font);
                changesListener.setValueChanged();
                changed = true;
            }
        }           
    }
    
   
    /**
     * This class notifies the parent about any change, but only while it is enabled.
     * The same instance is registered with all option components.
     */
    private class ChangeDetectorListener implements ItemListener, ChangeListener {
        private boolean enabled = false;
        
        public ChangeDetectorListener(boolean enabled) {
            this.enabled = enabled;
        }

        /**
         * While disabled, events are dropped entirely; they are not queued for later.
         */
        private void processChange() {
            if (enabled) {
                changesListener.setValueChanged();
                changed = true;
            }
        }
        
        public void stateChanged(ChangeEvent e) {
            processChange();
        }

        public void itemStateChanged(ItemEvent e) {
            processChange();
        }
        
        public boolean isEnabled() {
            return enabled;
        }
        
        /**
         * Despite the parameter name, true turns notifications on and false turns them off.
         */
        public void setEnabled(boolean lock) {
            this.enabled = lock;
        }
    }
    
    /**
     * This class calls changeDetectorListener when its item state changes
     */
    private class ChangeReportingCheckBox extends OrientableCheckBox {
        public ChangeReportingCheckBox() {
            assert changeDetectorListener != null : 
                "changeDetectorItemListener not initialized";
            addItemListener(changeDetectorListener);
        }
        
        public ChangeReportingCheckBox(Action a) {
            super(a);
            assert changeDetectorListener != null : 
                "changeDetectorItemListener not initialized";
            addItemListener(changeDetectorListener);
        }
        
        public ChangeReportingCheckBox(String text) {
            super(text);
            assert changeDetectorListener != null : 
                "changeDetectorItemListener not initialized";
            addItemListener(changeDetectorListener);
        }

        /**
         * The listener is attached before setSelected, so the initial selection reaches the
         * detector, which ignores it because it is disabled during build.
         */
        public ChangeReportingCheckBox(String text, boolean selected) {
            super(text);
            assert changeDetectorListener != null : 
                "changeDetectorItemListener not initialized";
            addItemListener(changeDetectorListener);
            setSelected(selected);
        }
        
    }

    /**
     * A listener which enables or disables the depending
     * components when item state changes.
     */
    private class PrimaryCheckBoxListener implements ItemListener {
        private Component[] dependantComponents;
        
        public PrimaryCheckBoxListener(Component[] components) {
            this.dependantComponents = components;
            // With no initial state given, the dependants start disabled.
            updateDependantComponents(false);
        }
        
        public PrimaryCheckBoxListener(Component[] components, boolean initialState) {
            this.dependantComponents = components;
            // Applied at construction because the master was selected before this listener was
            // attached, so no event would bring the dependants in line.
            updateDependantComponents(initialState);
        }

        public void itemStateChanged(ItemEvent e) {  
            // ItemEvent only reports SELECTED or DESELECTED, so any other value disables the
            // dependants.
            boolean state = e.getStateChange() == ItemEvent.SELECTED;
            updateDependantComponents(state);            
        }

        private void updateDependantComponents(boolean state) {
            for (Component component : dependantComponents) {
                component.setEnabled(state);
            }
        }
    }
    
    /**
     * Reacts to dates picked in the starting-date selector. It never calls the change detector,
     * because the date is not part of the saved options.
     */
    private class DateChangeListener implements DateValueChangeListener {
        
        public void valueChanged(DateChangeEvent e) {
            Calendar gcChoosedDate = e.getDate();
            
            Date selectedDate = gcChoosedDate.getTime();
            
            PrintingCalendarPanel current = PrintingCalendarPanel.this;
            // The count is read and written back unchanged in each branch, so switching the date
            // keeps the current count.
            int daysForPrinting = current.getDaysForPrinting();
            if (printingType == 0) {
                // gcCurrDay may still share its object with the week and month fields, so this can
                // move them too.
                current.gcCurrDay.setTime(selectedDate);
                current.daysForPrinting = daysForPrinting;
                updateCalendarFormStartingDay(current.gcCurrDay);
            } else if (printingType == 1) {
                current.gcCurrWeek.setTime(selectedDate);
                // The selected date is first set on gcCurrWeek, which may share the day and month
                // object, and then the field is replaced by the result of getDateForDayOfWeek with
                // argument 1.
                current.gcCurrWeek = GWCalendarUtils.getDateForDayOfWeek(current.gcCurrWeek, 1);
                current.daysForPrinting = daysForPrinting;
            } else if (printingType == 2) 	{
                current.gcCurrMonth.setTime(selectedDate);
                current.daysForPrinting = daysForPrinting;
                // Setting the same value again produces no change event, so this normally leaves
                // both day counters as they are.
                current.spinnerDaysCount.setValue(new Integer(current.daysForPrinting));
                updateCalendarFormStartingDay(current.gcCurrMonth);
            }
            
            // startingDay always receives the raw selected date, even in week mode, where
            // gcCurrWeek is replaced by getDateForDayOfWeek's result.
            current.startingDay.setTime(selectedDate);
        } 
    }

    
    /**
     * Plain 12-point font in the family that PLAFChanger names; used by build when the options
     * hold no content font.
     */
    public static Font getDefaultFont() {
        return new Font(PLAFChanger.getFontName(), Font.PLAIN, 12);
    }

}
