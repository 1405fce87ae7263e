/*
 * Builds the Swing panel for calendar printing settings. It holds page-number and new-page check
 * boxes, a read-only start date with a date-picker button, a day-count field, and a titled group
 * of content check boxes seeded from the shared PrintingOptions. The constructor creates the
 * controller, lays out the components, then moves the week and month start dates off today.
 * setMVCModel switches between day (0), week (1) and month (2) printing, or takes a new start day.
 * The picker action and the day-count listener then keep the start calendars, the date text and
 * daysForPrinting in step through the panel's public fields.
 */
package com.novell.gw.jclient.application.printing.printingcalendar;

import com.syreren.components.DigitDocument;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.datepicker.DatePicker;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.orientable.OrientableCheckBox;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableTextField;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.options.PrintingOptions;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.apache.log4j.Logger;

/**
 * Part of printing Calendar dialog. It contains all check boxes, pickers, etc. Can be controlled
 * externally through {@link CalendarChecksPanelController}.
 *
 * @see CalendarChecksPanelController
 * 
 */

public class CalendarChecksPanel extends OrientablePanel implements MVCView {

    /**
     * Set in the constructor; setController replaces it only with a CalendarChecksPanelController
     * and otherwise keeps the current one.
     */
    private MVCController controller;

    /**
     * Only used to debug-log a day count that Integer.parseInt rejects.
     */
    private static Logger logger = Logger.getLogger(CalendarChecksPanel.class);

    /**
     * Separate start dates for the three printing types, all starting at today; init() later moves
     * the week one to a Sunday and the month one to the 1st.
     */
    public GregorianCalendar gcCurrDay = GWCalendarUtils.getToday() ;
    public GregorianCalendar gcCurrWeek = GWCalendarUtils.getToday();
    public GregorianCalendar gcCurrMonth = GWCalendarUtils.getToday();
    /**
     * Changed only by setMVCModel with an Integer; the picker action and the day-count listener
     * branch on it.
     */
    private int printingType = 0;
    public JCheckBox cbPageNumber;
    /**
     * The day count currently in effect, rewritten by the day-count listener, the picker action
     * and setMVCModel.
     */
    public int daysForPrinting = OptionManager.getInstance().getPrintingOptions().getNumberOfDays();
    /**
     * Remembers the day-mode count so that switching back to type 0 restores it after week or
     * month mode has forced 7 or a month length.
     */
    public int daysForPrintingDefault = OptionManager.getInstance().getPrintingOptions().getNumberOfDays();
    public JTextField tfDaysNumber;
    public JTextField tfStartDate;

    public JCheckBox  cbNewPage;

    private JPanel pnlCheckBoxes;
    public JCheckBox cbAppointments ;
    public JCheckBox  cbAStartTime;
    public JCheckBox  cbAEndTime ;
    public JCheckBox  cbAFrom;

    public JCheckBox cbTasks;
    public JCheckBox  cbTStartDate;
    public JCheckBox  cbTDueDate;
    public JCheckBox  cbTFrom;

    public JCheckBox  cbReminderNotes;
    public JCheckBox  cbRNStartDate;
    public JCheckBox cbRNFrom;

    public CalendarChecksPanel() {
        super();
        controller = new CalendarChecksPanelController(this);
        buildUI();
        init();
    }

    private void buildUI(){
        setLayout(new GridBagLayout());

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.LINE_START;

        PrintingOptions printingOptions =OptionManager.getInstance().getPrintingOptions();
        cbPageNumber = new OrientableCheckBox(StringResources.PRINT_PAGE_NUMBER);

        // Spans the three columns used below (date field, picker button, day count) so the first
        // row can take the full width.
        gbc.gridwidth = 3;
        gbc.weightx = 1;
        gbc.insets = new Insets(7,0,0,0);
        cbPageNumber.setSelected(printingOptions.isPageNumberPrinted());
        add(cbPageNumber, gbc);

        cbNewPage =  new OrientableCheckBox(StringResources.START_DAY_FROM_NEW_PAGE);
        cbNewPage.setSelected(printingOptions.isDayOnNewPage());
        gbc.gridy = 1;
        gbc.gridwidth = 1;
        gbc.weightx = 0;
        gbc.insets = new Insets(7,0,0,0);
        add(cbNewPage, gbc);

        JLabel startingDateLabel = new JLabel(StringResources.STARTING_DATE_C);
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.insets = new Insets(12,0,0,0);
        add(startingDateLabel, gbc);

        JLabel daysNumberLabel = new JLabel(StringResources.NUMBER_OF_DAYS_C);
        gbc.ipadx = 0;
        gbc.gridx = 2;
        gbc.insets = new Insets(12,30,0,0);
        add(daysNumberLabel, gbc);

        tfStartDate = new OrientableTextField();
        // Not editable, so the start date changes only through the picker button or setMVCModel.
        tfStartDate.setEditable(false);
        tfStartDate.setText(GWCalendarUtils.getDateFormat().format(gcCurrDay.getTime()));
        // A zero minimum size lets the field shrink, while fill BOTH below stretches it across its
        // grid cell.
        tfStartDate.setMinimumSize(new Dimension(0,0));
        tfStartDate.setSize(new Dimension(0,0));

        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.insets = new Insets(7,0,0,0);
        add(tfStartDate, gbc);

        JButton btnSelectDay = new JButton(new BtnSelectDayAction(this));
        btnSelectDay.setMinimumSize(new Dimension(30,20));
        btnSelectDay.setPreferredSize(new Dimension(30,20));
        gbc.ipadx = 0;
        gbc.insets = new Insets(7,10,0,0);
        gbc.gridx = 1;
        add(btnSelectDay, gbc);

        tfDaysNumber = new OrientableTextField();
        tfDaysNumber.setDocument(new DigitDocument());
        tfDaysNumber.setText(Integer.toString(this.daysForPrinting));
        // The listener is attached after the initial setText, so filling in the starting value
        // does not run parseDoc.
        tfDaysNumber.getDocument().addDocumentListener(new TfDaysNumberListener());
        gbc.gridx = 2;
        gbc.insets = new Insets(7,30,0,60);
        add(tfDaysNumber, gbc);

        // Must run before the border line below, because it is what creates pnlCheckBoxes.
        builCheckBoxes();

        Border etchedBorder = BorderFactory.createEtchedBorder();
        pnlCheckBoxes.setBorder(BorderFactory.createTitledBorder(etchedBorder, StringResources.CONTENT));

        gbc.gridx = 0;
        gbc.gridy = 4;
        gbc.insets =  new Insets(12,0,0,0);
        gbc.gridwidth = 3;
        gbc.weightx = 1;
        // weighty 1 gives the content group all spare vertical space, keeping the rows above at
        // their preferred height.
        gbc.weighty = 1;
        add(pnlCheckBoxes, gbc);

    }


    /**
     * {@inheritDoc}
     */

    public Insets getInsets(){
        // A fixed 5-pixel margin on every side, returned as a new Insets object on each call.
        return new Insets(5,5,5,5);
    }

    /**
     *  inits instance on startup
     */

    private void init() {
        // Uses the Sunday that GWCalendarUtils.getDateForDayOfWeek gives for gcCurrDay as the
        // initial week start.
        gcCurrWeek = (GregorianCalendar) GWCalendarUtils.getDateForDayOfWeek(this.gcCurrDay, Calendar.SUNDAY);
        gcCurrMonth = GWCalendarUtils.getToday();
        // A fresh today calendar pinned to the 1st; for example, 17 March becomes 1 March.
        gcCurrMonth.set(Calendar.DAY_OF_MONTH, 1);

    }

    /**
     * builds all check boxes
     */

    private void builCheckBoxes() {
        // Lays the group out in three columns: appointments in column 0, tasks in column 1 and
        // reminder notes in column 2. Each parent box sits in row 0 with its details in the rows
        // below, indented 15 instead of 5 pixels.
        pnlCheckBoxes = new OrientablePanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.LINE_START;

        Insets mainCheckBoxInsets = new Insets(0,5,0,0);
        Insets subCheckBoxInsets = new Insets(7,15,0,0);
        PrintingOptions printingOptions =OptionManager.getInstance().getPrintingOptions();

        cbAppointments = new OrientableCheckBox(StringResources.APPOINTMENTS);
        // setSelected does not fire an ActionEvent, so this listener runs only on user clicks and
        // not for the value loaded from options.
        cbAppointments.addActionListener(new CbAppointmentsAction(this));
        cbAppointments.setSelected(printingOptions.isAppointmentPrinted());
        gbc.insets = mainCheckBoxInsets;
        pnlCheckBoxes.add(cbAppointments, gbc);

        cbAStartTime = new OrientableCheckBox(StringResources.START_TIME);
        cbAStartTime.setSelected(printingOptions.isAppointmentStartPrinted());
        gbc.insets = subCheckBoxInsets;
        gbc.gridy = 1;
        pnlCheckBoxes.add(cbAStartTime, gbc);

        cbAEndTime = new OrientableCheckBox(StringResources.END_TIME);
        cbAEndTime.setSelected(printingOptions.isAppointmentEndPrinted());
        gbc.gridy = 2;
        pnlCheckBoxes.add(cbAEndTime, gbc);

        cbAFrom = new OrientableCheckBox(StringResources.FROM);
        cbAFrom.setSelected(printingOptions.isAppointmentFromPrinted());
        gbc.gridy = 3;
        pnlCheckBoxes.add(cbAFrom, gbc);


        cbTasks =  new OrientableCheckBox(StringResources.TASKS);
        cbTasks.addActionListener(new CbTasksAction(this));
        cbTasks.setSelected(printingOptions.isTaskPrinted());
        // Starts the tasks column; gridy goes back to 0 because the appointment rows left it at 3.
        gbc.gridx =1;
        gbc.gridy = 0;
        gbc.insets = mainCheckBoxInsets;
        pnlCheckBoxes.add(cbTasks, gbc);

        cbTStartDate =  new OrientableCheckBox(StringResources.START_DATE);
        cbTStartDate.setSelected(printingOptions.isTaskStartPrinted());
        gbc.insets = subCheckBoxInsets;
        gbc.gridy = 1;
        pnlCheckBoxes.add(cbTStartDate, gbc);

        cbTDueDate = new OrientableCheckBox(StringResources.DUE_DATE);
        cbTDueDate.setSelected(printingOptions.isTaskDuePrinted());
        gbc.insets = subCheckBoxInsets;
        gbc.gridy = 2;
        pnlCheckBoxes.add(cbTDueDate, gbc);

        cbTFrom =  new OrientableCheckBox(StringResources.FROM) ;
        cbTFrom.setSelected(printingOptions.isTaskFromPrinted());
        gbc.insets = subCheckBoxInsets;
        gbc.gridy = 3;
        pnlCheckBoxes.add(cbTFrom, gbc);


        cbReminderNotes =  new OrientableCheckBox(StringResources.REMINDER_NOTES);
        cbReminderNotes.addActionListener(new CbNotesAction(this));
        cbReminderNotes.setSelected(printingOptions.isNotePrinted());
        // Third column; the notes have only two detail rows, so gridy stops at 2.
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.insets = mainCheckBoxInsets;
        
        pnlCheckBoxes.add(cbReminderNotes, gbc);

        cbRNStartDate = new OrientableCheckBox(StringResources.START_DATE);
        cbRNStartDate.setSelected(printingOptions.isNoteStartPrinted());
        gbc.insets = subCheckBoxInsets;
        gbc.gridy = 1;
        pnlCheckBoxes.add(cbRNStartDate, gbc);

        cbRNFrom = new OrientableCheckBox(StringResources.FROM);
        cbRNFrom.setSelected(printingOptions.isNoteFromPrinted());
        gbc.insets = subCheckBoxInsets;
        gbc.gridy = 2;
        pnlCheckBoxes.add(cbRNFrom, gbc);
    }

    /**
     * Static action that holds the panel explicitly; it sets the enabled state of the start-date
     * and from check boxes for notes to the notes box's selected state.
     */
    static class CbNotesAction extends AbstractAction {

        private final CalendarChecksPanel panel;

        CbNotesAction(CalendarChecksPanel panel) {
            this.panel = panel;
        }

        public void actionPerformed(ActionEvent actionEvent) {
            if(panel.cbReminderNotes.isSelected()){
                panel.cbRNStartDate.setEnabled(true);
                panel.cbRNFrom.setEnabled(true);
            }else{
                panel.cbRNStartDate.setEnabled(false);
                panel.cbRNFrom.setEnabled(false);
            }
        }
    }


    /**
     * Static action that makes the three task detail boxes enabled exactly when the tasks box is
     * selected.
     */
    static class CbTasksAction extends AbstractAction {

        private final CalendarChecksPanel panel;

        CbTasksAction(CalendarChecksPanel panel) {
            this.panel = panel;
        }

        public void actionPerformed(ActionEvent actionEvent) {
            if(panel.cbTasks.isSelected()){
                panel.cbTStartDate.setEnabled(true);
                panel.cbTDueDate.setEnabled(true);
                panel.cbTFrom.setEnabled(true);
            }else{
                panel.cbTStartDate.setEnabled(false);
                panel.cbTDueDate.setEnabled(false);
                panel.cbTFrom.setEnabled(false);
            }
        }
    }

    /**
     * Static action that makes the three appointment detail boxes enabled exactly when the
     * appointments box is selected.
     */
    static class CbAppointmentsAction extends AbstractAction {

        private final CalendarChecksPanel panel;

        CbAppointmentsAction(CalendarChecksPanel panel) {
            this.panel = panel;
        }

        public void actionPerformed(ActionEvent actionEvent) {
            if(panel.cbAppointments.isSelected()){
                panel.cbAStartTime.setEnabled(true);
                panel.cbAEndTime.setEnabled(true);
                panel.cbAFrom.setEnabled(true);
            }else{
                panel.cbAStartTime.setEnabled(false);
                panel.cbAEndTime.setEnabled(false);
                panel.cbAFrom.setEnabled(false);
            }
        }
    }

    static class BtnSelectDayAction extends AbstractAction {


        private final CalendarChecksPanel panel;

        public BtnSelectDayAction(CalendarChecksPanel panel){
            // A null name and an icon give an icon-only button.
            super(null, ImageResources.ACT_DATEPICKER);
            this.panel = panel;
        }


        /**
         * {@inheritDoc}
         */
        public void actionPerformed(ActionEvent actionEvent) {
            // The picker result is read as soon as show() returns, through
            // isActionCompleteSuccessfully and getDate.
            DatePicker dp = new DatePicker(true);
            UIUtils.centerWindowOnScreen(dp);
            // printing type: 0 = day, 1 = week, 2 = month
            if(panel.printingType == 0){
                // Day mode changes gcCurrDay and the text only on a successful pick, so cancelling
                // leaves both unchanged.
                dp.setDate(panel.gcCurrDay.getTime());
                dp.show();
                if(dp.isActionCompleteSuccessfully()){
                    panel.gcCurrDay.setTime(dp.getDate());
                    panel.tfStartDate.setText(GWCalendarUtils.getDateFormat().format(panel.gcCurrDay.getTime()));
                }
            }else if(panel.printingType == 1){
                dp.setDate(panel.gcCurrWeek.getTime());
                dp.show();
                if(dp.isActionCompleteSuccessfully()){
                    panel.gcCurrWeek.setTime(dp.getDate());
                }
                // Runs even after a cancel, re-aligning the week to a Sunday and refreshing the
                // text. The day-count field already shows 7, because printingType becomes 1 only
                // through setMVCModel, which writes "7".
                panel.gcCurrWeek = (GregorianCalendar) GWCalendarUtils.getDateForDayOfWeek(panel.gcCurrWeek, Calendar.SUNDAY);
                panel.daysForPrinting = 7;
                panel.tfStartDate.setText(GWCalendarUtils.getDateFormat().format(panel.gcCurrWeek.getTime()));

            }else if (panel.printingType == 2) {
                dp.setDate(panel.gcCurrMonth.getTime());
                dp.show();
                if (dp.isActionCompleteSuccessfully()) {
                    panel.gcCurrMonth.setTime(dp.getDate());
                }
                // Pins the chosen date to the 1st, so the difference below is simply the last day
                // of the month. For example, 1 Feb 2024 plus one month is 1 Mar, minus one day is
                // 29 Feb, and 29 - 1 + 1 = 29.
                panel.gcCurrMonth.set(Calendar.DAY_OF_MONTH, 1);
                GregorianCalendar gc = (GregorianCalendar) panel.gcCurrMonth.clone();
                gc.add(Calendar.MONTH, 1);
                gc.add(Calendar.DAY_OF_MONTH, -1);
                panel.daysForPrinting = gc.get(Calendar.DAY_OF_MONTH) - (panel.gcCurrMonth.get(Calendar.DAY_OF_MONTH)) + 1;
                // This setText fires TfDaysNumberListener, which parses the same number again; in
                // month mode the listener leaves daysForPrintingDefault untouched.
                panel.tfDaysNumber.setText(Integer.toString(panel.daysForPrinting));
                panel.tfStartDate.setText(GWCalendarUtils.getDateFormat().format(panel.gcCurrMonth.getTime()));
            }
        }
    }

    public int getPrintingType() {
        return printingType;
    }

    /**
     * Any other controller type is ignored without notice.
     */
    public void setController( MVCController controller ) {
        if( controller instanceof CalendarChecksPanelController ) {
            this.controller = (CalendarChecksPanelController) controller;
        }
    }

    public MVCController getController()
    {
        return controller;
    }

    /**
     * Inner (non-static) listener, so it reads and writes the panel's fields directly. Every
     * document change, including programmatic setText calls, ends in parseDoc.
     */
    class TfDaysNumberListener implements DocumentListener {

        public void insertUpdate(DocumentEvent documentEvent) {
             parseDoc();
        }

        public void removeUpdate(DocumentEvent documentEvent) {
           parseDoc();
        }

        public void changedUpdate(DocumentEvent documentEvent) {
            parseDoc();
        }

        private void parseDoc(){
            // setText first removes the old text and then inserts the new, so the empty
            // intermediate state returns here. Clearing the field keeps the last count.
            if(tfDaysNumber.getText().length() == 0) return;
            int val = 0;
            try{
                // A digit string beyond int range, for example 99999999999, throws here. val then
                // stays 0, and daysForPrinting keeps its previous value.
                val = Integer.parseInt(tfDaysNumber.getText());
                daysForPrinting = val;
                // Only day mode records the user's count as the default, so the 7 or month length
                // written in other modes cannot overwrite it.
                if(printingType == 0){
                    daysForPrintingDefault = val;
                }
            }catch(NumberFormatException ex){
                JOptionPane.showMessageDialog(null, StringResources.PLEASE_INSERT_INTEGER_VALUE);
                logger.debug(ex);
            }
            /**
             * we can't print more than 31 days regardless of printing type.
             */
            if(val > 31){
                JOptionPane.showMessageDialog(null, StringResources.YOU_CANT_PRINT_MORE_THAN_31_DAYS);
                // Only daysForPrinting is capped; for example, typing 45 shows the message and
                // stores 31, while the field text is left as typed.
                daysForPrinting = 31;
            }
        }

    }


    /**
     * An Integer sets the printing type (0 = day, 1 = week, 2 = month);
     * a GregorianCalendar sets the start day.
     */
    public void setMVCModel( Object cm ) {
        if( cm instanceof Integer ) {
            // Assigned before any setText below, so the listener fired by those calls already sees
            // the new type when it decides whether to update daysForPrintingDefault.
            printingType = ((Integer)cm).intValue();
            if(printingType == 0){
                this.tfStartDate.setText(GWCalendarUtils.getDateFormat().format(this.gcCurrDay.getTime()));
                // Day mode is the only type where the count can be typed; the other branches
                // disable the field.
                this.tfDaysNumber.setEnabled(true);
                // Restores the remembered day count; the setText that follows re-parses it to the
                // same value.
                this.daysForPrinting = this.daysForPrintingDefault;
                this.tfDaysNumber.setText(Integer.toString(this.daysForPrinting));
            }else if(printingType == 1){
                this.tfDaysNumber.setEnabled(false);
                this.tfStartDate.setText(GWCalendarUtils.getDateFormat().format(this.gcCurrWeek.getTime()));
                this.daysForPrinting = 7;
                this.tfDaysNumber.setText("7");
            }else if(printingType == 2){
                this.tfDaysNumber.setEnabled(false);
                this.tfStartDate.setText(GWCalendarUtils.getDateFormat().format(this.gcCurrMonth.getTime()));
                // Same last-day calculation as the picker action; gcCurrMonth is already on the
                // 1st from init or the picker. For example, 1 April yields 30 - 1 + 1 = 30.
                GregorianCalendar gc = (GregorianCalendar)this.gcCurrMonth.clone();
                gc.add(Calendar.MONTH, 1);
                gc.add(Calendar.DAY_OF_MONTH, -1);
                this.daysForPrinting = gc.get(Calendar.DAY_OF_MONTH) - (this.gcCurrMonth.get(Calendar.DAY_OF_MONTH)) + 1;
                this.tfDaysNumber.setText(Integer.toString(this.daysForPrinting));
                }
        }else if(cm instanceof GregorianCalendar){
            GregorianCalendar gc = (GregorianCalendar)cm;
            // Clones the given calendar so that later changes to the caller's object do not move
            // the start day. printingType is left as it is.
            this.gcCurrDay = (GregorianCalendar)gc.clone();
            this.tfStartDate.setText(GWCalendarUtils.getDateFormat().format(gcCurrDay.getTime()));
            this.daysForPrinting = 1;
            // Resets the count to one day. If the panel is in day mode, the listener this triggers
            // also sets daysForPrintingDefault to 1.
            this.tfDaysNumber.setText("1");

        }
    }

    /**
     * @return null
     */
    public Object getMVCModel() {
        // Panel state is available through its public fields and getPrintingType rather than
        // through a model object.
        return null;
    }
}
// class CalendarChecksPanel
