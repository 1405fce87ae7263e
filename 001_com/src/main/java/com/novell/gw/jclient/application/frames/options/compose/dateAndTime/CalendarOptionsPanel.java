/*
 * Builds the calendar page of an options dialog as a Swing panel and moves values between its
 * controls and the current user's DataStoreSettings. The constructor runs build(), which first
 * creates the controls and attaches their listeners in init() and then arranges them in three
 * titled sub-panels in buildUI(). fireOptionsChanged copies each stored setting into its control
 * and disables the control when the setting is locked. collectValues writes the controls back,
 * turning each hours/minutes spinner pair into one total of minutes. Both methods get the settings
 * through GWCommandManager for the user guid from EngineCommandManager.
 */
package com.novell.gw.jclient.application.frames.options.compose.dateAndTime;

import com.syreren.mvc.MVCController;
import com.novell.gw.engine.DataStoreSettings;
import com.novell.gw.jclient.api.enums.AppointmentAcceptLevel;
import com.novell.gw.jclient.application.controls.filechoser.OptionChangesListener;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextArea;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicCheckBox;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicLabel;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicRadioButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableCheckBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableComboBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableSpinner;
import com.novell.gw.jclient.application.frames.options.compose.AbstractOptionPanel;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.options.AbstractCloneObject;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import org.apache.log4j.Logger;

/**
 * This class represents the view for Calendar options in the Options dialogue in the GroupWise
 * client. It shows the Calendar Display Options, the Appointment Options and the Accept Options,
 * which include the default alarms.
 * 
 */
public class CalendarOptionsPanel extends AbstractOptionPanel
{
    Logger logger = Logger.getLogger(CalendarOptionsPanel.class);

    /**
     * cbAppintments and cbAllDayEvents each decide whether their pair of alarm spinners is
     * enabled; the other boxes map one-to-one onto a stored setting.
     */
    private JCheckBox cbShowWeekNumber, cbIncludeMyselfOnNewApp, cbAppintments, cbAllDayEvents, cbHighlightWeekends, cbOnAcceptContinueToDisplayItem;

    private JRadioButton rbDuration, rbEndDateAndTime;

    /**
     * Each duration is shown as an hours spinner plus a minutes spinner; collectValues joins each
     * pair as hours * 60 + minutes.
     */
    private JSpinner spnAppHours, spnAppMinutes, spnAlarmHours, spnAlarmMinutes, spnAlarmAppointmentsHours, spnAlarmAppointmentsMinutes;

    private TimePickerPanel pnlTimePicker;

    private JComboBox cmbFirstDayOfWeek;

    /**
     * Holds AppointmentAcceptLevel constants; collectValues stores the numeric getValue() of the
     * chosen one, not the constant itself.
     */
    private OrientableComboBox cmbAcceptLevel;

    public CalendarOptionsPanel(OptionChangesListener changesListener, MVCController controller)
    {
        super(changesListener, controller);
        isPrepared = true;
        // Building here means every control field is set before fireOptionsChanged or
        // collectValues can use it; both methods dereference the fields without null checks.
        build();
    }

    @Override
    public void collectValues()
    {

        // Looked up on each call through the same path fireOptionsChanged uses, so both methods
        // work on one settings object for the current user.
        DataStoreSettings dataStoreSettings = GWCommandManager.getInstance(EngineCommandManager.getUserGuid()).getDataStoreSettings();
        
        dataStoreSettings.setMonthCalendarShowWeekNumber(cbShowWeekNumber.isSelected());
        dataStoreSettings.setAppointmentIncludeSelf(cbIncludeMyselfOnNewApp.isSelected());
		// Event mode is 0 for duration and 1 for end date and time; fireOptionsChanged selects
		// rbDuration only when it reads 0.
		dataStoreSettings.setAppointmentEventMode(rbDuration.isSelected() ? 0 : 1);
		// Stored in minutes: 1 hour and 30 minutes gives 1 * 60 + 30 = 90.
		dataStoreSettings.setAppointmentDefaultLength(((Integer) spnAppHours.getValue())* 60 + ((Integer) spnAppMinutes.getValue()));
        
		dataStoreSettings.setAppointmentAlarmSet(cbAppintments.isSelected());
		// The alarm length is saved even when its checkbox is cleared, so it is kept for the next
		// time the alarm is turned on.
		dataStoreSettings.setAppointmentAlarmMinutes(((Integer) spnAlarmAppointmentsHours.getValue())*60 + ((Integer) spnAlarmAppointmentsMinutes.getValue()));
		dataStoreSettings.setAllDayEventAlarmSet(cbAllDayEvents.isSelected());
		dataStoreSettings.setAllDayEventAlarmMinutes(((Integer) spnAlarmHours.getValue()) * 60 + ((Integer) spnAlarmMinutes.getValue()));
        
		dataStoreSettings.setCalendarWorkDayStartTime(pnlTimePicker.getStartTime());
		dataStoreSettings.setCalendarWorkDayEndTime(pnlTimePicker.getEndTime());
		// The first day is stored as the combo index, so its meaning depends on the order of
		// GWCalendarUtils.dayNames.
		dataStoreSettings.setMonthCalendarFirstDay(cmbFirstDayOfWeek.getSelectedIndex());
		dataStoreSettings.setMyAllDayEventAcceptLevel(((AppointmentAcceptLevel) cmbAcceptLevel.getSelectedItem()).getValue());
		// Highlighting is stored as an int flag, 1 when checked and 0 otherwise;
		// fireOptionsChanged treats only 1 as checked.
		dataStoreSettings.setMonthCalendarHighlightDays(cbHighlightWeekends.isSelected() ? 1 : 0);
		dataStoreSettings.setLeaveItemInInboxOnAccept(cbOnAcceptContinueToDisplayItem.isSelected());
				
    }

    @Override
    public void fireOptionsChanged()
    {
        // Each setting offers getValue() for its stored value and isLocked(); a locked setting
        // leaves its control disabled so it can't be changed here.
        DataStoreSettings dataStoreSettings = GWCommandManager.getInstance(
        		EngineCommandManager.getUserGuid()).getDataStoreSettings();

cbShowWeekNumber.setEnabled(!dataStoreSettings.getMonthCalendarShowWeekNumber().isLocked());
cbShowWeekNumber.setSelected(((Boolean) dataStoreSettings.getMonthCalendarShowWeekNumber().getValue()));

cbIncludeMyselfOnNewApp.setEnabled(!dataStoreSettings.getAppointmentIncludeSelf().isLocked());
cbIncludeMyselfOnNewApp.setSelected(((Boolean) dataStoreSettings.getAppointmentIncludeSelf().getValue()));

rbEndDateAndTime.setEnabled(!dataStoreSettings.getAppointmentEventMode().isLocked());
// rbEndDateAndTime is selected first because it shares a ButtonGroup with rbDuration, and
// setSelected(false) on rbDuration would not select the other button. Choosing it first means one
// button is always left selected, and a value of 0 then moves the selection to rbDuration.
rbEndDateAndTime.setSelected(true);

rbDuration.setEnabled(!dataStoreSettings.getAppointmentEventMode().isLocked());
rbDuration.setSelected(((Integer) dataStoreSettings.getAppointmentEventMode().getValue()) == 0);

int value = ((Integer) dataStoreSettings.getAppointmentDefaultLength().getValue());

// Splits the stored minutes with integer division: 150 gives 2 hours and 150 - 120 = 30 minutes.
int hours = value / 60;
spnAppHours.setEnabled(!dataStoreSettings.getAppointmentDefaultLength().isLocked());
spnAppHours.getModel().setValue(hours);

spnAppMinutes.getModel().setValue(value - hours * 60);
spnAppMinutes.setEnabled(!dataStoreSettings.getAppointmentDefaultLength().isLocked());

// The checkbox is set before enabled is computed because enabled reads its selection. Setting it
// also fires the listener from init, which enables the spinners by selection alone; the setEnabled
// calls below then apply the lock as well.
cbAppintments.setSelected(((Boolean) dataStoreSettings.getAppointmentAlarmSet().getValue()));
cbAppintments.setEnabled(!dataStoreSettings.getAppointmentAlarmSet().isLocked());

value = ((Integer) dataStoreSettings.getAppointmentAlarmMinutes().getValue());

hours = value / 60;

// The spinners are editable only when the setting is unlocked and the alarm is switched on.
boolean enabled = !dataStoreSettings.getAppointmentAlarmMinutes().isLocked()
	&& cbAppintments.isSelected();

spnAlarmAppointmentsHours.setEnabled(enabled);
spnAlarmAppointmentsHours.getModel().setValue(hours);

spnAlarmAppointmentsMinutes.setEnabled(enabled);
spnAlarmAppointmentsMinutes.getModel().setValue(value - hours * 60);

cbAllDayEvents.setSelected(((Boolean) dataStoreSettings.getAllDayEventAlarmSet().getValue()));
cbAllDayEvents.setEnabled(!dataStoreSettings.getAllDayEventAlarmSet().isLocked());

// Same split as above: 1440 minutes gives 24 hours and 0 minutes.
value = ((Integer) dataStoreSettings.getAllDayEventAlarmMinutes().getValue());
hours = value / 60;

spnAlarmHours.getModel().setValue(hours);

// As for appointment alarms, the checkbox is set earlier so its selection is current when this is
// worked out.
enabled = !dataStoreSettings.getAllDayEventAlarmMinutes().isLocked()
	&& cbAllDayEvents.isSelected();
spnAlarmHours.setEnabled(enabled);

spnAlarmMinutes.getModel().setValue(value - hours * 60);
spnAlarmMinutes.setEnabled(enabled);

pnlTimePicker.setStartTime(((Integer) dataStoreSettings.getCalendarWorkDayStartTime().getValue()));
// The picker's enabled state comes only from the lock on the start time.
pnlTimePicker.setEnabled(!dataStoreSettings.getCalendarWorkDayStartTime().isLocked());

pnlTimePicker.setEndTime(((Integer) dataStoreSettings.getCalendarWorkDayEndTime().getValue()));

// The stored int is used directly as the combo index, the reverse of collectValues.
cmbFirstDayOfWeek.setSelectedIndex(((Integer) dataStoreSettings.getMonthCalendarFirstDay().getValue()));
cmbFirstDayOfWeek.setEnabled(!dataStoreSettings.getMonthCalendarFirstDay().isLocked());

value = ((Integer) dataStoreSettings.getMyAllDayEventAcceptLevel().getValue());
// The stored number is turned back into its constant so the combo can match it among the five
// items added in init; the combo's enabled state is not changed here.
cmbAcceptLevel.setSelectedItem(AppointmentAcceptLevel.getEnumForOptions(value));

// Any value other than exactly 1 leaves the box cleared.
if (((Integer) dataStoreSettings.getMonthCalendarHighlightDays().getValue()) == 1)
{
    cbHighlightWeekends.setSelected(true);
}
else
{
    cbHighlightWeekends.setSelected(false);
}

cbHighlightWeekends.setEnabled(!dataStoreSettings.getMonthCalendarHighlightDays().isLocked());

cbOnAcceptContinueToDisplayItem.setEnabled(
		!dataStoreSettings.getLeaveItemInInboxOnAccept().isLocked());
cbOnAcceptContinueToDisplayItem.setSelected((Boolean) dataStoreSettings.getLeaveItemInInboxOnAccept()
	.getValue());
    }

    /**
     * Creates every control and wires change reporting: check boxes, radio buttons and combos use
     * the inherited itemListener, while spinners use a CustomItemChangeListener around
     * changesListener.
     */
    private void init()
    {
        cbShowWeekNumber = new JMnemonicCheckBox(StringResources.SHOW_WEEK_NUMBER);
        cbShowWeekNumber.addItemListener(itemListener);
        cbIncludeMyselfOnNewApp = new JMnemonicCheckBox(StringResources.INCLUDE_MYSELF_ON_NEW_APPOINTMENTS);
        cbIncludeMyselfOnNewApp.addItemListener(itemListener);
        cbHighlightWeekends = new JMnemonicCheckBox(StringResources.HIGHLIGHT_WEEKENDS);
        cbHighlightWeekends.addItemListener(itemListener);

        rbDuration = new JMnemonicRadioButton(StringResources.DURATION);
        rbDuration.addItemListener(itemListener);
        rbEndDateAndTime = new JMnemonicRadioButton(StringResources.END_DATE_AND_TIME);
        rbEndDateAndTime.addItemListener(itemListener);

        // Appointment length hours run from 0 to 120; every minutes spinner runs from 0 to 59, and
        // both alarm-hours spinners run from 0 to 255.
        spnAppHours = new OrientableSpinner(new SpinnerNumberModel(0, 0, 120, 1));
        spnAppHours.addChangeListener(new CustomItemChangeListener(changesListener));

        spnAppMinutes = new OrientableSpinner(new SpinnerNumberModel(0, 0, 59, 1));
        spnAppMinutes.addChangeListener(new CustomItemChangeListener(changesListener));

        pnlTimePicker = new TimePickerPanel(changesListener, controller);

        spnAlarmHours = new OrientableSpinner(new SpinnerNumberModel(0, 0, 255, 1));
        spnAlarmHours.addChangeListener(new CustomItemChangeListener(changesListener));

        spnAlarmMinutes = new OrientableSpinner(new SpinnerNumberModel(0, 0, 59, 1));
        spnAlarmMinutes.addChangeListener(new CustomItemChangeListener(changesListener));

        // Unlike the other spinners, this one starts at 1 hour rather than 0.
        spnAlarmAppointmentsHours = new OrientableSpinner(new SpinnerNumberModel(1, 0, 255, 1));
        spnAlarmAppointmentsHours.addChangeListener(new CustomItemChangeListener(changesListener));

        spnAlarmAppointmentsMinutes = new OrientableSpinner(new SpinnerNumberModel(0, 0, 59, 1));
        spnAlarmAppointmentsMinutes.addChangeListener(new CustomItemChangeListener(changesListener));

        cbAppintments = new OrientableCheckBox(StringResources.APPOINTMENTS);
        // This listener keeps the two appointment alarm spinners enabled exactly when the box is
        // checked.
        cbAppintments.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent e)
            {
                boolean state = cbAppintments.isSelected();
                spnAlarmAppointmentsHours.setEnabled(state);
                spnAlarmAppointmentsMinutes.setEnabled(state);
            }
        });
        // Selecting the box here, after the enabling listener is attached and before itemListener
        // is, syncs the spinners without reporting the change as a user edit.
        cbAppintments.setSelected(true);
        cbAppintments.addItemListener(itemListener);

        cbAllDayEvents = new OrientableCheckBox(StringResources.ALL_DAY_EVENTS);
        // Same pattern as the appointment alarm: this listener ties the all-day alarm spinners to
        // the box.
        cbAllDayEvents.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent e)
            {
                boolean state = cbAllDayEvents.isSelected();
                spnAlarmHours.setEnabled(state);
                spnAlarmMinutes.setEnabled(state);
            }
        });
        cbAllDayEvents.setSelected(true);
        cbAllDayEvents.addItemListener(itemListener);

        cmbFirstDayOfWeek = new OrientableComboBox(GWCalendarUtils.dayNames);
        cmbFirstDayOfWeek.addItemListener(itemListener);
        
        // The five accept levels appear in this order; itemListener is attached to this combo
        // later, in createAcceptOptions.
        cmbAcceptLevel = new OrientableComboBox(new AppointmentAcceptLevel[] { AppointmentAcceptLevel.FREE,
                AppointmentAcceptLevel.TENTATIVE, AppointmentAcceptLevel.BUSY, AppointmentAcceptLevel.OUT_OF_OFFICE,
                AppointmentAcceptLevel.USE_SEND_VALUE });
        cbOnAcceptContinueToDisplayItem = new OrientableCheckBox();
        cbOnAcceptContinueToDisplayItem.addItemListener(itemListener);

        // Grouping makes the two radio buttons exclusive, which the preselection in
        // fireOptionsChanged depends on.
        ButtonGroup grp = new ButtonGroup();
        grp.add(rbDuration);
        grp.add(rbEndDateAndTime);
    }

    /**
     * Column 0 holds the display options above the appointment options, and column 1 holds the
     * accept options spanning both rows.
     */
    private void buildUI()
    {
        setLayout(new GridBagLayout());
        setBorder(new EmptyBorder(10, 10, 10, 10));

        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.weightx = 1;
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        c.fill = GridBagConstraints.HORIZONTAL;
        add(createMonthDisplayOption(), c);
        c.gridy++;
        // Giving the appointment panel weighty 1 lets it take the extra height of the column.
        c.weighty = 1;
        add(createAppointmentOptions(), c);
        c.gridx++;
        c.gridy = 0;
        c.gridheight = 2;
        c.weighty = 0;
        // This changes the shared Insets object of c, which is safe because GridBagLayout copies
        // the constraints when a component is added, so earlier components keep their margins.
        c.insets.left = 5;
        add(createAcceptOptions(), c);
        c.gridy++;
        c.gridx = 0;
        c.gridwidth = 2;
        c.weighty = 1;
        add(new JPanel(), c);
    }

    @Override
    protected void build()
    {
        init();
        buildUI();

    }

    /**
     * Does nothing; this panel reads and writes its values through DataStoreSettings in
     * fireOptionsChanged and collectValues instead.
     */
    @Override
    public void setOptions(AbstractCloneObject object) throws IllegalArgumentException
    {

    }

    /**
     * Pairs the text-less cbOnAcceptContinueToDisplayItem with a read-only, transparent text area
     * holding its label; the area gets weightx 1 and horizontal fill so it takes the rest of the
     * row.
     */
    private JPanel createLabel()
    {
        JPanel pnl = new OrientablePanel(new GridBagLayout());

        GridBagConstraints c = new GridBagConstraints();

        c.gridx = 0;
        c.gridy = 0;

        c.anchor = GridBagConstraints.LINE_START;

        pnl.add(cbOnAcceptContinueToDisplayItem, c);

        JTextArea area = new GWTextArea();
        area.setEditable(false);
        area.setOpaque(false);
        area.setText(StringResources.ON_ACCEPT_CONTINUE_TO_DISPLAY_THE_ITEM_IN_MAILBOX);
        c.gridx++;
        c.insets = new Insets(5, 0, 5, 0);
        c.weightx = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        pnl.add(area, c);
        return pnl;
    }

    /**
     * This method creates the Month display Options
     */
    private JPanel createMonthDisplayOption()
    {
        JPanel panel = new OrientablePanel(new GridBagLayout());
        panel.setBorder(new TitledBorder(StringResources.CALENDAR_DISPLAY_OPTIONS));
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;

        c.anchor = GridBagConstraints.LINE_START;
        c.insets = new Insets(10, 10, 0, 0);
        panel.add(new OrientableLabel(StringResources.FIRST_DAY_OF_WEEK_C), c);

        c.gridx++;
        // Changes the Insets created just above in place; the label already added keeps its own
        // copy.
        c.insets.right = 10;
        c.weightx = 1;

        panel.add(cmbFirstDayOfWeek, c);

        c.gridx = 0;
        c.gridy++;
        c.gridwidth = 2;
        panel.add(cbHighlightWeekends, c);
        c.gridy++;
        // A new Insets gives only this last row a bottom margin of 10.
        c.insets = new Insets(0, 10, 10, 10);
        panel.add(cbShowWeekNumber, c);
        return panel;
    }

    /**
     * This method creates the Appointment options.
     */
    private JPanel createAppointmentOptions()
    {
        JPanel panel = new OrientablePanel(new GridBagLayout());

        panel.setBorder(new TitledBorder(StringResources.APPOINTMENT_OPTIONS));
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        // Spanning three columns lets the upper rows sit over the label column and the two spinner
        // columns used in rows 5 and 6.
        c.gridwidth = 3;
        c.weightx = 1;
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        c.insets = new Insets(10, 10, 0, 10);
        panel.add(cbIncludeMyselfOnNewApp, c);
        c.gridy = 1;
        panel.add(new OrientableLabel(StringResources.DISPLAY_APPOINTMENT_LENGTH_USING_C), c);
        c.gridy = 2;
        c.weightx = 0;
        c.insets.top = 0;
        panel.add(rbDuration, c);
        c.gridy = 3;
        panel.add(rbEndDateAndTime, c);
        c.gridy = 4;
        c.anchor = GridBagConstraints.LINE_START;
        c.insets.top = 10;
        panel.add(new OrientableLabel(StringResources.DEFAULT_APPOINTMENT_LENGTH_C), c);

        c.gridx = 0;
        c.gridy = 5;
        c.weightx = 1;
        c.gridwidth = 1;
        // The empty label in column 0 takes weightx 1, so the hours and minutes columns are pushed
        // to the trailing edge.
        panel.add(new OrientableLabel(), c);
        c.gridx = 1;
        c.weightx = 0;
        c.insets = new Insets(5, 10, 0, 10);
        c.anchor = GridBagConstraints.LINE_START;
        // Each mnemonic label is tied to its spinner, so its mnemonic reaches the spinner.
        panel.add(new JMnemonicLabel(StringResources.HOURS_C, spnAppHours), c);
        c.gridx = 2;
        panel.add(new JMnemonicLabel(StringResources.MINUTES_C, spnAppMinutes), c);
        c.gridx = 1;
        c.gridy = 6;
        c.insets.top = 10;
        c.insets.bottom = 10;
        panel.add(spnAppHours, c);
        c.gridx = 2;
        panel.add(spnAppMinutes, c);
        return panel;
    }

    private JPanel createAcceptOptions()
    {
        JPanel panel = new OrientablePanel(new GridBagLayout());
        panel.setBorder(new TitledBorder(StringResources.ACCEPT_OPTIONS));

        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 3;
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        c.insets = new Insets(10, 10, 0, 0);

        panel.add(new OrientableLabel(StringResources.ON_ACCEPT_SET_A_DEFAULT_ALARM_FOR_C), c);

        // Row 1 is left for the Hours and Minutes headings in columns 1 and 2, so the appointment
        // row goes in row 2 and the all-day row in row 3.
        c.gridy = 2;
        c.gridheight = 1;
        c.insets.top = 5;
        c.gridwidth = 1;
        c.anchor = GridBagConstraints.LINE_START;
        panel.add(cbAppintments, c);
        c.gridy = 3;
        c.insets.bottom = 5;
        panel.add(cbAllDayEvents, c);

        c.gridy = 1;
        c.gridx = 1;
        c.gridwidth = 1;
        // The headings are tied to the all-day spinners, which sit in the same columns as the
        // appointment spinners in row 2.
        panel.add(new JMnemonicLabel(StringResources.HOURS_C, spnAlarmHours), c);

        c.gridx = 2;
        panel.add(new JMnemonicLabel(StringResources.MINUTES_C, spnAlarmMinutes), c);

        c.gridy = 2;
        c.gridx = 1;
        c.insets.top = 5;
        panel.add(spnAlarmAppointmentsHours, c);
        c.gridx = 2;
        panel.add(spnAlarmAppointmentsMinutes, c);

        c.gridx = 1;
        c.gridy = 3;
        c.insets.bottom = 5;

        panel.add(spnAlarmHours, c);

        c.gridx = 2;
        // weightx 1 on the last column takes the spare width, so the checkbox and spinner columns
        // stay at their preferred sizes.
        c.weightx = 1;
        panel.add(spnAlarmMinutes, c);

        c.gridx = 0;
        c.gridy = 4;
        c.weighty = 1;
        c.gridwidth = 3;
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        c.insets.bottom = 10;
        c.fill = GridBagConstraints.HORIZONTAL;
        // The display-item checkbox and its wrapped text span all three columns below the alarm
        // rows.
        panel.add(createLabel(), c);
        c.gridy = 5;
        c.insets.bottom = 0;
        c.fill = GridBagConstraints.NONE;
        panel.add(new OrientableLabel(StringResources.ACCEPT_ALL_DAY_EVENTS_I_SEND_TO_MYSELF_AS_C), c);
        c.gridy = 6;

        // Attached only here, after the combo was filled in init, so its initial selection is not
        // reported as a change.
        cmbAcceptLevel.addItemListener(itemListener);
        panel.add(cmbAcceptLevel, c);

        return panel;
    }

}
