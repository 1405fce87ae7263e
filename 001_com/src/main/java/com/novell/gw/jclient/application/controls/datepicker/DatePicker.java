/*
 * Shows a date-picking dialog made of a DailyHeaderCalendar, a read-only text field with the
 * chosen date, and OK, Cancel and Today buttons. Each constructor sets the dialog size, creates a
 * DatePickerController bound to this view, registers it, and then builds the UI. The chosen date
 * is held in one mutable Date, dateSelectedDay. setDate, setMVCModel and the Today action
 * overwrite it in place and update the text field. OK marks the dialog as successful, sends that
 * Date through the controller as command 270 and disposes the dialog, while Cancel and Escape only
 * dispose it.
 */
package com.novell.gw.jclient.application.controls.datepicker;

import com.syreren.ApplicationFrame;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.calendarpanel.DailyHeaderCalendar;
import com.novell.gw.jclient.application.controls.orientable.OrientableTextField;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import org.apache.log4j.Logger;

/**
 * Dialog for set Date
 *
 * @see com.novell.gw.jclient.application.dialogs.GWDialog
 */
public class DatePicker extends GWDialog {

    private static Logger logger;
    private DatePickerController datePickerController;


    private Dimension dimDialogSize;
    private DailyHeaderCalendar dailyCalendar;
    private JTextField tfDate;
    private JPanel pnlButtons;
    private JButton btnOK;
    private JButton btnCancel;
    private JButton btnToday;

    /**
     * Created in buildUI from the calendar's today and later changed only through setTime, never
     * replaced, so every caller of getDate gets the same instance and sees later changes to it.
     */
    private Date dateSelectedDay;

    /**
     * Parametrized constructor
     * @param parent gw gwMainframe
     */
    public DatePicker(ApplicationFrame parent) {
        super(parent);

        // Must be set before buildUI, because buildUI passes it to setSize; a null here would
        // reach setSize.
        dimDialogSize = new Dimension(350,240);

        // The controller is created before buildUI because buildUI links the calendar's controller
        // to getController(), which returns this field.
        datePickerController = new DatePickerController(this);
        setController(datePickerController);

        buildUI();
    }//DatePicker

    /**
     *
     * @param parent ApplicationFrame
     * @param modal boolean
     */
    public DatePicker(ApplicationFrame parent, boolean modal) {
        super(parent, modal);

        dimDialogSize = new Dimension(350,240);

        datePickerController = new DatePickerController(this);
        setController(datePickerController);

        buildUI();
    }//DatePicker(ApplicationFrame, boolean)

    /**
     *
     * @param parent GWDialog
     */
    public DatePicker(GWDialog parent) {
        super(parent);

        dimDialogSize = new Dimension(350,240);

        datePickerController = new DatePickerController(this);
        setController(datePickerController);

        buildUI();
    }//DatePicker(GWDialog)

    /**
     *
     * @param modal boolean
     */
    public DatePicker(boolean modal) {
        // This constructor calls the superclass no-argument constructor implicitly, so modality is
        // applied afterwards through setModal.
        dimDialogSize = new Dimension(350,240);

        datePickerController = new DatePickerController(this);
        setController(datePickerController);

        this.setModal(modal);
        buildUI();
    }//DatePicker(boolean)

    /**
     *
     * @param parent GWDialog
     * @param modal boolean
     */
    public DatePicker(GWDialog parent, boolean modal) {
        super(parent,modal);

        dimDialogSize = new Dimension(350,240);

        datePickerController = new DatePickerController(this);
        setController(datePickerController);

        buildUI();
    }//DatePicker(GWDialog, boolean)

    /**
     * Builds a two-column grid: the calendar at (0,0), the date field at (0,1), and the button
     * panel in column 1 spanning both rows.
     */
    private void buildUI() {
        // Dialog settings
        setTitle(StringResources.SET_DATE);
        setSize(dimDialogSize);

        getContentPane().setLayout(new GridBagLayout());
        // Clears any components already in the content pane before the new ones are added.
        getContentPane().removeAll();
        getContentPane().setComponentOrientation(UIUtils.getComponentOrientation());

        // create panel for a calendar
        dailyCalendar = new DailyHeaderCalendar();
        // Connects the calendar's controller to this dialog's DatePickerController through
        // setParenController.
        dailyCalendar.getController().setParenController(getController());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0,10,0,10);
        getContentPane().add(dailyCalendar, gridBagConstraints);

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;

        tfDate = new OrientableTextField();
        tfDate.setEditable(false);
        // The initial selection is the calendar's today, shown in GWCalendarUtils' date format.
        dateSelectedDay = dailyCalendar.getToday().getTime();
        tfDate.setText(GWCalendarUtils.getDateFormat().format(dateSelectedDay));
        // The narrow preferred width is stretched by the HORIZONTAL fill below to the width of the
        // column, which the calendar above sets.
        tfDate.setPreferredSize(new Dimension(20, 25));

        //                                     top  left bot  right
        gridBagConstraints.insets = new Insets(10,  10,  10,  10);
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        getContentPane().add(tfDate, gridBagConstraints);

        // create buttons panel
        buildButtonsPanel();
        // The same constraints object is reused, so each field set earlier carries over unless it
        // is reset here. Fill goes back to NONE and gridheight becomes 2 so the panel spans the
        // calendar row and the field row.
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridx = 1;
        gridBagConstraints.insets = new Insets(0,10,10,10);
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.gridheight = 2;
        getContentPane().add(pnlButtons, gridBagConstraints);

        // Enter in the dialog triggers the OK action.
        getRootPane().setDefaultButton(btnOK);

        // Escape anywhere in the focused window runs the Cancel button's action, which disposes
        // the dialog.
        btnCancel.registerKeyboardAction(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            btnCancel.getAction().actionPerformed(e);
            }
        }, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
         JComponent.WHEN_IN_FOCUSED_WINDOW);
    }//buildUI()

    /**
     * Stacks OK, Cancel and Today in rows 0 to 2. With weightx 1 and HORIZONTAL fill they share
     * one width. The empty label in row 4 has weighty 1, so it takes the spare height and keeps
     * the buttons at the top.
     */
    private void buildButtonsPanel() {
        pnlButtons = new JPanel(new GridBagLayout());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();

        // OK button
        btnOK = new JButton(new BtnOktAction(this));
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        //                                         top  left  bot  right
        gridBagConstraints.insets = new Insets(0,   0,    5,   0);
        pnlButtons.add(btnOK, gridBagConstraints);

        // Cancel button
        btnCancel = new JButton(new BtnCancelAction(this));
        gridBagConstraints.insets = new Insets(5, 0, 5, 0);
        gridBagConstraints.gridy = 1;
        pnlButtons.add(btnCancel, gridBagConstraints);

        // Today button
        btnToday = new JButton(new BtnTodayAction(this));
        gridBagConstraints.gridy = 2;
        pnlButtons.add(btnToday, gridBagConstraints);

        gridBagConstraints.gridy = 4;
        gridBagConstraints.weighty = 1.0;
        pnlButtons.add(new JLabel(), gridBagConstraints);

        getRootPane().setDefaultButton(btnOK);

        // handle ESC key
        btnCancel.registerKeyboardAction(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            btnCancel.getAction().actionPerformed(e);
            }
        }, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
         JComponent.WHEN_IN_FOCUSED_WINDOW);
    }//buildButtonsPanel

    /**
     * Set date in dialog
     * @param dateDate
     */
    public void setDate(Date dateDate)
    {
        // Copies the milliseconds into the existing Date instead of keeping dateDate; a null
        // argument throws here, before anything changes.
        dateSelectedDay.setTime(dateDate.getTime());
        tfDate.setText(GWCalendarUtils.getDateFormat().format(dateSelectedDay));

        // DatePickerController.doCommand handles id 150 by passing the command's Date to
        // setMVCModel.
        Command updateDateSelectedCmd = new Command(150, dateSelectedDay);
        datePickerController.processCommand(updateDateSelectedCmd);

        // One calendar from GWCalendarUtils.getToday is reset to the chosen time and passed as
        // both the selected day and the current day.
        GregorianCalendar greg = GWCalendarUtils.getToday();
        greg.setTime(dateSelectedDay);
        dailyCalendar.setSelectedDay(greg);
        dailyCalendar.setCurrDay(greg);
    }//setDate

    public Date getDate()
    {
        // Returns the live instance, so later selections change the object the caller holds.
        return dateSelectedDay;
    }//getDate

    public void setController(MVCController controller) {
        // Controllers of any other type are ignored and the current controller is kept.
        if(controller instanceof DatePickerController)
            datePickerController = (DatePickerController)controller;
    }//setController

    public MVCController getController()
    {
        return this.datePickerController;
    }//getController

    public void setMVCModel(Object model) {
        // Only a Date model is applied. It is copied into dateSelectedDay and the field is
        // refreshed, but the calendar's selection is left unchanged.
        if(model instanceof Date){
            dateSelectedDay.setTime(((Date)model).getTime());
            tfDate.setText(GWCalendarUtils.getDateFormat().format(dateSelectedDay));
        }
    }//setMVCModel

    public Object getMVCModel() {
        // Always returns null, whatever date is selected.
        return null;
    }//getMVCModel

    static class BtnTodayAction extends AbstractAction {

        private final DatePicker thisDatePicker;

        public BtnTodayAction(DatePicker parentDialog) {
            super(StringResources.TODAY);
            thisDatePicker = parentDialog;
        }//BtnTodayAction

        public void actionPerformed(ActionEvent e) {
            // Today is fetched anew for the date, the selected day and the current day. The field
            // is formatted last, from dateSelectedDay.
            thisDatePicker.dateSelectedDay.setTime(GWCalendarUtils.getToday().getTime().getTime());
            thisDatePicker.dailyCalendar.setSelectedDay(GWCalendarUtils.getToday());
            thisDatePicker.dailyCalendar.setCurrDay(GWCalendarUtils.getToday());
            thisDatePicker.tfDate.setText(GWCalendarUtils.getDateFormat().format(thisDatePicker.dateSelectedDay));
        }//actionPerformed
    }//BtnTodayAction

    static class BtnCancelAction extends AbstractAction {

        private final DatePicker thisParent;

        public BtnCancelAction(DatePicker parent) {
            super(StringResources.CANCEL);
            thisParent = parent;
        }//BtnCancelAction

        public void actionPerformed(ActionEvent e) {
            // Disposes the dialog without setting the success flag, so a Cancel or Escape leaves
            // it as it was.
            GWDialog.disposeDialog(thisParent);
        }//actionPerformed
    }//BtnCancelAction

    static class BtnOktAction extends AbstractAction {

        private final DatePicker thisParent;

        public BtnOktAction(DatePicker parent) {
            super(StringResources.OK);
            thisParent = parent;
        }//BtnOktAction

        public void actionPerformed(ActionEvent e) {
            // Sets the success flag before the dialog is disposed; Cancel never sets it.
            thisParent.setActionCompleteSuccessfully(true);

            // Sends the live selected Date to the controller under id 270, before disposal.
            Command updateDateSelectedCmd = new Command(270, thisParent.dateSelectedDay);
            thisParent.getController().processCommand(updateDateSelectedCmd);

            GWDialog.disposeDialog(thisParent);
        }//actionPerformed
    }//BtnOktAction

    static {
        // Creates the class logger once, when the class is loaded.
        logger = Logger.getLogger(DatePicker.class);
    }//Static initializer
}
