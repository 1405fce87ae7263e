/*
 * Modal dialog that shows the configured host zone and current time, then two zone panels, A and
 * B, each with a zone combo, hour and minute fields, and an AM/PM combo in 12-hour mode. Both
 * panels share one instant. Editing a field or AM/PM in one panel writes the value into that
 * panel's calendar, copies its millisecond time into the other calendar, and redraws the other
 * panel in its own zone. Changing a zone redraws both panels from their unchanged calendars. The
 * constructor order is required: init makes calendars and formatters, buildUI makes widgets and
 * zones, and refreshUI fills them.
 */
package com.novell.gw.jclient.application.dialogs.timedifference;

import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.BasicDialog;
import com.novell.gw.jclient.application.controls.gwcalendar.DateAndTimeFormattingUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextField;
import com.novell.gw.jclient.application.controls.orientable.OrientableComboBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.options.GWTimeZone;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

import org.apache.log4j.Logger;

public class TimeDifferenceDialog extends BasicDialog {
    private static Logger logger = Logger.getLogger(TimeDifferenceDialog.class);

    /**
     * Index 0 is panel A and index 1 is panel B; the same convention holds for every per-panel
     * array below.
     */
    private JComboBox[] cmbZone = new OrientableComboBox[2];
    private JTextField[] tfHours = new JTextField[2];
    private JTextField[] tfMins = new JTextField[2];
    /**
     * Zone of each panel; CbmTimeZoneAction keeps it in step with the selected combo item.
     */
    private TimeZone[] tz = new TimeZone[2];
    /**
     * Calendars of the two panels; after any edit both hold the same instant, each set to its own
     * panel's zone.
     */
    Calendar gc[] = new Calendar[2];
    private JButton btnClose;
    private DateFormat hourFormat;
    /**
     * Created only in 12-hour mode; setTime uses it only then, so it stays null in 24-hour mode.
     */
    private DateFormat ampmFormat;
    private DateFormat minFormat;

    /**
     * Entries exist only in 12-hour mode, like the adapters below.
     */
    private JComboBox cmbAMPM[] = new OrientableComboBox[2];
    /**
     * Kept so setTime can detach and reattach each panel's listener around programmatic selection
     * changes.
     */
    private AMPMCmbAdapter ampmCmbAdapter[] = new AMPMCmbAdapter[2];
    /**
     * Index 0 "AM" and 1 "PM" match Calendar.AM and Calendar.PM, which refreshTime relies on by
     * passing the selected index straight to Calendar.AM_PM.
     */
    private Vector<String> AMPM = new Vector<String>();

    public TimeDifferenceDialog() {
        this(null);
    }

    public TimeDifferenceDialog(JFrame frame) {
        super(frame, true);
        // setTime in refreshUI needs the formatters from init and the fields and zones from
        // buildUI, so this order must hold.
        init();
        buildUI();
        refreshUI();
        setDefaultButton(btnClose);
    }

    private void init() {
        // Both calendars start at the same instant, so the two panels agree before any edit.
        gc[0] = GWCalendarUtils.getTodayUTC();
        gc[1] = GWCalendarUtils.getTodayUTC();
        minFormat = new SimpleDateFormat("mm");
        if (DateAndTimeFormattingUtils.is24HourFormat())
            hourFormat = new SimpleDateFormat("HH");
        else {
            hourFormat = new SimpleDateFormat("hh");
            // The English locale makes the marker "AM" or "PM", matching the string compare in
            // setTime whatever the UI locale.
            ampmFormat = new SimpleDateFormat("aa", Locale.ENGLISH);
        }
        AMPM.add("AM");
        AMPM.add("PM");
    }

    private void buildUI() {
        setTitle(StringResources.TIME_DIFFERENCE);

        getContentPane().setLayout(new GridBagLayout());
        getContentPane().setComponentOrientation(UIUtils.getComponentOrientation());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(10, 10, 10, 10);

        // Build the general info panel
        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.weightx = 1.0;
        getContentPane().add(buildInfoPanel(), gbc);

        // Build the panel to select the time zone
        gbc.gridy = 1;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        getContentPane().add(buildZonePanel(0), gbc);

        gbc.gridy = 2;
        getContentPane().add(buildZonePanel(1), gbc);

        // close button
        btnClose = new JButton(StringResources.CLOSE);
        btnClose.addActionListener(new BtnClose());
        gbc.gridy = 3;
        gbc.fill = GridBagConstraints.NONE;
        getContentPane().add(btnClose, gbc);

        pack();
    }

    private JPanel buildInfoPanel() {
        JPanel infoPanel = new OrientablePanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        Calendar cal = GWCalendarUtils.getToday();
        // The host line shows now in the zone set in the options, not the JVM default zone.
        TimeZone tz = OptionManager.getInstance().getDateTimeOptions().getTimeZone();

        // Host zone
        OrientableLabel lblHostZone = new OrientableLabel(StringResources.HOST_TIME_ZONE_C);
        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.insets = new Insets(10, 10, 0, 10);
        infoPanel.add(lblHostZone, gbc);

        OrientableLabel lblHostTimeZone = new OrientableLabel(GWTimeZone.createGwTimeZoneName(tz));
        gbc.gridx = 1;
        infoPanel.add(lblHostTimeZone, gbc);

        // Host Time
        OrientableLabel lblHostTime = new OrientableLabel(StringResources.HOST_TIME_C);
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.insets = new Insets(5, 10, 0, 10);
        infoPanel.add(lblHostTime, gbc);

        DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, EngineCommandManager.getLocale());

        // Without this the formatter would use the default zone and could disagree with the zone
        // name shown above.
        dateFormat.setTimeZone(tz);
        OrientableLabel lblHostTimeValue = new OrientableLabel(dateFormat.format(cal.getTime()));

        gbc.gridx = 1;
        infoPanel.add(lblHostTimeValue, gbc);

        return infoPanel;
    }

    private JPanel buildZonePanel(int index) {
        JPanel zonePanel = new OrientablePanel(new GridBagLayout());
        String title = StringResources.TIME_ZONE;
        String timeZoneTitle = title;
        if (index == 0)
            timeZoneTitle += " A";
        else
            timeZoneTitle += " B";

        zonePanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED), timeZoneTitle));
        GridBagConstraints gbc = new GridBagConstraints();

        OrientableLabel lblSelectZone = new OrientableLabel(StringResources.SELECT_TIME_ZONE_C + ' ');
        gbc.insets = new Insets(0, 10, 0, 10);
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.LINE_START;
        zonePanel.add(lblSelectZone, gbc);

        // The combo lists the option zone names, preselects the configured zone, and tz is read
        // back from the selection, so the selected item must be a GWTimeZone for the cast.
        cmbZone[index] = new OrientableComboBox(OptionManager.getInstance().getDateTimeOptions().getTimeZoneOptions().getTimeZoneNames());
        cmbZone[index].setSelectedItem(new GWTimeZone(OptionManager.getInstance().getDateTimeOptions().getTimeZone()));
        tz[index] = ((GWTimeZone) cmbZone[index].getSelectedItem()).getTimeZone();

        cmbZone[index].addActionListener(new CbmTimeZoneAction(index));
        gbc.gridx = 1;
        gbc.anchor = GridBagConstraints.LINE_END;
        zonePanel.add(cmbZone[index], gbc);

        JPanel timePanel = new OrientablePanel();
        timePanel.add(new OrientableLabel(StringResources.TIME_C + ' '));

        tfHours[index] = new GWTextField();
        // The document blocks out-of-range input as it is typed, and the key listener recomputes
        // the other panel after each digit.
        tfHours[index].setDocument(new HourDocument());
        tfHours[index].setColumns(2);
        tfHours[index].addKeyListener(new TfHourKeyAdapter(index));
        timePanel.add(tfHours[index]);

        // if not 24 hour format
        if (!DateAndTimeFormattingUtils.is24HourFormat()) {
            ampmCmbAdapter[index] = new AMPMCmbAdapter(index);
            cmbAMPM[index] = new OrientableComboBox(AMPM);
            cmbAMPM[index].addActionListener(ampmCmbAdapter[index]);
            timePanel.add(cmbAMPM[index]);
        }

        timePanel.add(new OrientableLabel(StringResources.HOUR_S + ' '));

        tfMins[index] = new GWTextField();
        tfMins[index].setDocument(new MinuteDocument());
        tfMins[index].setColumns(2);
        tfMins[index].addKeyListener(new TfMinKeyAdapter(index));
        timePanel.add(tfMins[index]);

        timePanel.add(new OrientableLabel(StringResources.MIN_S));

        // gridx is still 1 from the combo, so the time row sits under the combo in the right-hand
        // column.
        gbc.gridy = 1;
        gbc.anchor = GridBagConstraints.LINE_END;
        zonePanel.add(timePanel, gbc);

        return zonePanel;
    }

    private void refreshUI() {
        setTime(0);
        setTime(1);
    }

    /**
     * Renders gc[index] into its panel in tz[index], without changing the instant.
     */
    private void setTime(int index) {
        hourFormat.setTimeZone(tz[index]);

        if (!DateAndTimeFormattingUtils.is24HourFormat()) {
            ampmFormat.setTimeZone(tz[index]);
            // Without detaching, setSelectedItem would fire AMPMCmbAdapter, and refreshTime would
            // write this panel back and redraw the other one in the middle of a redraw.
            cmbAMPM[index].removeActionListener(ampmCmbAdapter[index]);
            if (ampmFormat.format(gc[index].getTime()).toUpperCase().equals("AM"))
                cmbAMPM[index].setSelectedItem(AMPM.get(0));
            else
                cmbAMPM[index].setSelectedItem(AMPM.get(1));
            cmbAMPM[index].addActionListener(ampmCmbAdapter[index]);
        }
        minFormat.setTimeZone(tz[index]);
        // Calendar.setTimeZone keeps the instant but makes the later HOUR and MINUTE sets in
        // refreshTime count in this zone; for example, 10:15 typed in a UTC panel A shows as 15:45
        // in a UTC+5:30 panel B.
        gc[index].setTimeZone(tz[index]);
        // The formatted hour (00-23 or 01-12) and minutes (00-59) are two digits, so they pass the
        // TimeDocument insert checks.
        tfHours[index].setText(hourFormat.format(gc[index].getTime()));
        tfMins[index].setText(minFormat.format(gc[index].getTime()));

    }

    private void refreshTime(int index) {
        // Skips a recompute while either field is empty or holds a non-digit, for example while
        // the user retypes it.
        if (!TimeDocument.isDigit(tfMins[index].getText()) || !TimeDocument.isDigit(tfHours[index].getText()))
            return;

        if (DateAndTimeFormattingUtils.is24HourFormat())
            gc[index].set(Calendar.HOUR_OF_DAY, Integer.parseInt(tfHours[index].getText()));
        else {
            // The selected index goes straight in as 0 for AM or 1 for PM; with "12" and PM, HOUR
            // becomes 12 % 12 = 0 and AM_PM 1, which gives 12:xx noon.
            gc[index].set(Calendar.AM_PM, cmbAMPM[index].getSelectedIndex());
            // "12" is shown for hour 0 of the AM/PM half
            gc[index].set(Calendar.HOUR, Integer.parseInt(tfHours[index].getText()) % 12);
        }
        // The other calendar fields, such as the date, stay as they were, so only the time of day
        // changes.
        gc[index].set(Calendar.MINUTE, Integer.parseInt(tfMins[index].getText()));

        // The other panel is always 1 - index.
        int otherIndex = 0;
        if (index == 0)
            otherIndex = 1;
        long time = gc[index].getTimeInMillis();
        // Copying the milliseconds gives both calendars the same instant; setTime then shows it in
        // the other panel's zone, and the edited panel's fields are left as typed.
        gc[otherIndex].setTimeInMillis(time);
        setTime(otherIndex);
    }

    class CbmTimeZoneAction extends AbstractAction {
        int index = 0;

        public CbmTimeZoneAction(int index) {
            this.index = index;
        }

        public void actionPerformed(ActionEvent ae) {
            // Only the zone changes, not the instant, so refreshUI shows both panels' existing
            // instants converted to their current zones.
            tz[index] = ((GWTimeZone) cmbZone[index].getSelectedItem()).getTimeZone();
            refreshUI();
        }
    }

    /*
     * Close Button Action
     */
    class BtnClose extends AbstractAction {
        public void actionPerformed(ActionEvent ae) {
            // The dialog is hidden, not disposed.
            setVisible(false);
        }
    }

    class TfHourKeyAdapter extends KeyAdapter {
        int index = 0;

        public TfHourKeyAdapter(int index) {
            this.index = index;
        }

        public void keyReleased(KeyEvent e) {
            // Only digit keys trigger a recompute, so deleting a character does not update the
            // other panel.
            if (Character.isDigit(e.getKeyChar()))
                refreshTime(index);
        }
    }

    class TfMinKeyAdapter extends KeyAdapter {
        int index = 0;

        public TfMinKeyAdapter(int index) {
            this.index = index;
        }

        public void keyReleased(KeyEvent e) {
            // Same digit-only trigger as the hour field, for the minute field.
            if (Character.isDigit(e.getKeyChar()))
                refreshTime(index);
        }
    }

    class AMPMCmbAdapter extends AbstractAction {
        int index = 0;

        public AMPMCmbAdapter(int index) {
            this.index = index;
        }

        public void actionPerformed(ActionEvent ae) {
            // Reached on user selection; setTime detaches this listener during its own selection
            // changes.
            refreshTime(index);
        }
    }
}
