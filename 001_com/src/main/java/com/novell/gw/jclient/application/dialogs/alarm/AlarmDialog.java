/*
 * Lets the user set or clear an appointment item's alarm, given as hours and minutes before the
 * item's start plus an optional program path to launch. The constructor validates its arguments,
 * initValues seeds the hours, minutes and program from the item's existing alarm or from the data
 * store's default alarm settings, and buildUI builds the spinners and buttons from those seeds.
 * Set checks that the computed alarm time is not already past before writing it to the item; Clear
 * calls the item's clearAlarm. Both record the outcome in isAlarmSet, which the caller reads after
 * the dialog is disposed.
 */
package com.novell.gw.jclient.application.dialogs.alarm;

import com.syreren.mvc.MVCController;
import com.novell.gw.engine.DataStoreSettings;
import com.novell.gw.jclient.application.controls.basicdialogs.ApplicationDialog;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextField;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableSpinner;
import com.novell.gw.jclient.application.notify.FileChooserUtils;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Date;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

import org.apache.log4j.Logger;

/**
 * This is class implements a dialog displaying which allows a user to set the Appointment alarm.
 */
public class AlarmDialog extends ApplicationDialog<AlarmDialogController>{

    private static Logger logger = Logger.getLogger(AlarmDialog.class);
    private AppointmentItem item;
    private int initialHours;
    private int initialMinutes;
    private String initialProgram;
    /**
     * Upper bound of the hours spinner; minutes stop at 59, so any larger offset is carried in the
     * hours value.
     */
    private static int MAX_HOURS_VALUE = 2400;
    private static int MAX_MINUTES_VALUE = 59;
    private static int MILLISECONDS_IN_A_MINUTE = 60000;
    /**
     * Derived as 60000 * 60 = 3,600,000 milliseconds.
     */
    private static int MILLISECONDS_IN_A_HOUR = MILLISECONDS_IN_A_MINUTE*60;

    private OrientablePanel pnlTime;
    private OrientablePanel pnlProgram = new OrientablePanel();
    private OrientablePanel pnlButtons = new OrientablePanel();
    private JSpinner spnHoursSpinner, spnMinutesSpinner;
    private JTextField tfProgram;
    private JButton btnChooseProgram;
    /**
     * Outcome reported through isAlarmSet(); it starts as the item's current state, so Cancel or
     * closing the window leaves it unchanged.
     */
    private boolean isAlarmSet;

    public AlarmDialog(JFrame parentFrame, MVCController parentController, AppointmentItem item){
        super(parentFrame, parentController);
        if(parentFrame == null)
            throw new IllegalArgumentException("parentFrame is null");
        if (item == null)
            throw new IllegalArgumentException("appointmentItem is null");
        this.item = item;
        // The item must be assigned before initValues runs, and initValues must run before
        // buildUI, because the spinner models are created from the initial values.
        this.isAlarmSet = this.item.isAlarmSet();
        initValues();
        buildUI();
    }

    private void initValues() {
        if (item.isAlarmSet()){
            Date alarmTime = item.getAlarmTime();
            // The alarm offset is in milliseconds; for an alarm 90 minutes before start, diff is
            // 5,400,000, giving 1 hour and (5,400,000 - 3,600,000) / 60000 = 30 minutes, with any
            // leftover seconds dropped.
            long diff = item.getStartDate().getTime() - alarmTime.getTime();
            // calculate hours
            initialHours = (int) (diff/MILLISECONDS_IN_A_HOUR);
            // calculate minutes
            initialMinutes = (int) (diff - (diff/MILLISECONDS_IN_A_HOUR)* MILLISECONDS_IN_A_HOUR)/MILLISECONDS_IN_A_MINUTE;
            initialProgram = item.getLaunchProgram();
        }else {
            // No alarm yet, so the default offset comes from the current user's data store
            // settings, with a separate setting for all-day events.
            DataStoreSettings dataStoreSettings = GWCommandManager.getInstance(EngineCommandManager.getUserGuid()).getDataStoreSettings();
            int defaultAlarmMinutes;
            if (item.isAllDayEvent()){
                defaultAlarmMinutes = (Integer) dataStoreSettings.getAllDayEventAlarmMinutes().getValue();
            }else {
                defaultAlarmMinutes = (Integer) dataStoreSettings.getAppointmentAlarmMinutes().getValue();   
            }            
            // calculate hours
            initialHours = defaultAlarmMinutes/60;
            // calculate minutes
            initialMinutes = defaultAlarmMinutes - (initialHours*60);
            // A new alarm starts with no program to launch.
            initialProgram = "";
        }
        logger.debug("hours: "+initialHours +", minutes: "+initialMinutes);
    }

    private void buildUI(){
        setTitle(StringResources.ALARM);
        buildTimePanel();
        buildProgramPanel();
        buildButtonsPanel();

        // add everything to dialog
        JPanel panelContent = new OrientablePanel(new GridBagLayout());
        // Define GridBagConstraints for top panels to layout them
        GridBagConstraints gridBagConstraints = new GridBagConstraints();

        // default insets, fill, and anchor
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;

        // Add the panels
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1;
        panelContent.add(pnlTime, gridBagConstraints);
        gridBagConstraints.gridy++;
        panelContent.add(pnlProgram, gridBagConstraints);
        // The buttons panel goes in a second column to the right of the time and program rows.
        gridBagConstraints.gridx = 1;

        gridBagConstraints.gridy = 0;
        // A gridheight of 0 is GridBagConstraints.REMAINDER, so the buttons panel spans from row 0
        // through the last row; weightx 0 leaves all extra width to the left column.
        gridBagConstraints.gridheight = 0;
        gridBagConstraints.weightx = 0;
        panelContent.add(pnlButtons, gridBagConstraints);

        setContentPane(panelContent);
    }

    private void buildTimePanel() {
        // SpinnerNumberModel rejects an initial value outside its minimum and maximum, so the
        // hours seed must lie in 0..2400 and the minutes seed in 0..59.
        SpinnerNumberModel modelHours = new SpinnerNumberModel(initialHours, 0, MAX_HOURS_VALUE, 1);
        spnHoursSpinner = new OrientableSpinner(modelHours);
        SpinnerNumberModel modelMinutes = new SpinnerNumberModel(initialMinutes, 0, MAX_MINUTES_VALUE, 1);
        spnMinutesSpinner = new OrientableSpinner(modelMinutes);
        OrientableLabel lblHoursBeofore = new OrientableLabel(StringResources.HOURS_BEFORE_C);
        OrientableLabel lblMinutesBeofore = new OrientableLabel(StringResources.MINUTES_BEFORE_C);

        // add components to panel
        pnlTime = new OrientablePanel(new FlowLayout(FlowLayout.LEADING));
        pnlTime.add(lblHoursBeofore);
        pnlTime.add(spnHoursSpinner);
        pnlTime.add(lblMinutesBeofore);
        pnlTime.add(spnMinutesSpinner);
        
    }

    private void buildProgramPanel() {
        OrientableLabel lblProgram = new OrientableLabel(StringResources.PROGRAM_TO_LAUNCH);
        tfProgram = new GWTextField(initialProgram);
        tfProgram.addFocusListener(new ProgramLostFocusListener());
        btnChooseProgram = new OrientableButton(new ActionChooseProgram());

        // add components to panel
        pnlProgram = new OrientablePanel(new GridBagLayout());

        // Define GridBagConstraints for top panels to layout them
        GridBagConstraints gridBagConstraints = new GridBagConstraints();

        // default insets, fill, and anchor
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;

        // Add the panels
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // The label spans both columns on row 0; on row 1 the text field takes the extra width and
        // the chooser button keeps its own size.
        gridBagConstraints.gridwidth = 2;
        pnlProgram.add(lblProgram, gridBagConstraints);
        gridBagConstraints.gridy++;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.weightx = 1;
        pnlProgram.add(tfProgram, gridBagConstraints);
        gridBagConstraints.gridx = 1;
        gridBagConstraints.weightx = 0;
        pnlProgram.add(btnChooseProgram, gridBagConstraints);
    }

    private void buildButtonsPanel(){
        OrientableButton jbClear = new OrientableButton(new AbstractAction(StringResources.CLEAR){
            @Override
            public boolean isEnabled(){
                // Enablement is asked of the item each time it is queried rather than held as a
                // stored flag.
                return item.canClearAlarm();
            }
            public void actionPerformed(ActionEvent e){
                // The alarm is removed on the item, the result is recorded as not set, and the
                // dialog closes through the OK path.
                item.clearAlarm();
                isAlarmSet = false;
                processOkAction(null);
            }
        });
        OrientableButton jbSet = new OrientableButton(new AbstractAction(StringResources.SET){
            public void actionPerformed(ActionEvent e){
                // setAlarm returns false when the time has passed, and the dialog still closes
                // through the OK path with that result.
                isAlarmSet = setAlarm();
                processOkAction(null);
            }
        });
        pnlButtons = new OrientablePanel();
        // Three rows stacked vertically, in order Set, Clear, Cancel.
        pnlButtons.setLayout(new GridLayout(3, 1, 2, 2));
        pnlButtons.add(jbSet);
        pnlButtons.add(jbClear);
        pnlButtons.add(getBtnCancel());
    }

    private void handleChooseProgram() {
        // 0 is the value of JFileChooser.APPROVE_OPTION, so the field is only filled when the user
        // confirms a file; cancelling leaves the current text.
        if (FileChooserUtils.getProgramFileChooser().showOpenDialog(btnChooseProgram) == 0) {
            File file = FileChooserUtils.getProgramFileChooser().getSelectedFile();
            tfProgram.setText(file.getAbsolutePath());
        }
    }
    
    private boolean setAlarm(){
        boolean isAlarmSet = false;
        // The check runs before anything is written, so the item is unchanged when the chosen time
        // is already past.
        if (hasAlarmTimePassed()){
            JOptionPane.showMessageDialog(this, StringResources.YOU_CANNOT_SET_ALARM_FOR_EXPIRED_TIME, StringResources.SET_ALARM, JOptionPane.INFORMATION_MESSAGE);
        }else{
            // The spinner values are Integers because both models were built from int arguments.
            item.setAlarm((Integer) spnHoursSpinner.getModel().getValue(), (Integer) spnMinutesSpinner.getModel().getValue(), tfProgram.getText());
            isAlarmSet = true;
        }
        return isAlarmSet;
    }

    private class ActionChooseProgram extends AbstractAction {

        public ActionChooseProgram() {
            super(null, ImageResources.OPEN_FILE);
        }

        public void actionPerformed(ActionEvent e) {
            handleChooseProgram();
        }
    }

    private class ProgramLostFocusListener implements FocusListener {
        public void focusGained(FocusEvent e)
        {
        }

        public void focusLost(FocusEvent e)
        {
            handleProgramFileFocusLost();
        }
    }

    private void handleProgramFileFocusLost() {
        // if program name is empty no need to do check
        if (tfProgram.getText().trim().length() == 0) {
            return;
        }
        // A non-null result is the error text; the field is cleared so an invalid path is not kept
        // and later passed to setAlarm.
        String errorMsg = FileChooserUtils.checkProgramFile(tfProgram.getText());
        // if invalid program specified
        if (errorMsg != null) {
            tfProgram.setText("");
            JOptionPane.showMessageDialog(this, errorMsg, StringResources.GROUP_WISE_NOTIFY, JOptionPane.ERROR_MESSAGE);
        }

    }
    
    private boolean hasAlarmTimePassed() {
        Date startDate = item.getStartDate();
        long alarmTime = startDate.getTime();
        // Casting to long before multiplying keeps the product from overflowing int: 2400 hours is
        // 8,640,000,000 ms. With a 10:00 start and 1 h 30 min, the alarm is 08:30, which counts as
        // passed if the current time is 09:00.
        alarmTime -= ((Integer)spnHoursSpinner.getModel().getValue()).intValue()*(long)MILLISECONDS_IN_A_HOUR +
                    ((Integer)spnMinutesSpinner.getModel().getValue()).intValue()*(long)MILLISECONDS_IN_A_MINUTE;
        logger.debug("start date"+startDate+", alarm date: "+new Date(alarmTime));
        if (alarmTime < (System.currentTimeMillis())){
            return true;
        }
        return false;
    }   

    // Get Methods
    public boolean isAlarmSet(){
        // Read by the caller after the dialog closes to learn whether an alarm is now set.
        return isAlarmSet;
    }

    // Listener Methods
    protected void processOkAction(ActionEvent a){
        // Each of the OK, Cancel and close handlers runs the parent's handling first and then
        // disposes the dialog.
        super.processOkAction(a);
        dispose();
    }

    protected void processCancelAction(ActionEvent a){
        super.processCancelAction(a);
        dispose();
    }

    protected void processCloseAction(WindowEvent e){
        super.processCloseAction(e);
        dispose();
    }

    /**
     * Builds the controller paired with this dialog under the given parent controller.
     */
    protected AlarmDialogController createController(MVCController parent){
        return new AlarmDialogController(this, parent);
    }

    public void showMe(){
        // Packing first gives the dialog its final size, so it is centred correctly over the
        // parent.
        pack();
        setLocationRelativeTo(getParent());
        setVisible(true);
    }    
}
