/*
 * Shows a modal dialog that converts a clock time between two chosen time zones, A and B, below a
 * panel with the host zone and the current host time. Each zone owns one slot of the parallel
 * two-element arrays: a Calendar holding an instant, its TimeZone, and its hour, minute and
 * optional AM/PM controls. setTime writes a slot's Calendar into its controls. refreshTime reads
 * the edited slot's controls back into its Calendar, copies that instant into the other Calendar
 * and redraws it, so both panels show one instant. Choosing a new zone only changes how that
 * slot's instant is displayed.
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
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

import org.apache.log4j.Logger;

public class TimeDifference extends BasicDialog {
    static private Logger logger = Logger.getLogger(TimeDifference.class);

    /**
     * Index 0 is zone A and index 1 is zone B, in this array and in every other two-element array
     * of the dialog.
     */
    private JComboBox[] cmbZone = new OrientableComboBox[2];
    private JTextField[] tfHours = new JTextField[2];
    private JTextField[] tfMins = new JTextField[2];
    private TimeZone[] tz = new TimeZone[2];
    /**
     * After setTime each Calendar carries its slot's zone, so the fields refreshTime sets are read
     * as local time in that zone.
     */
    Calendar[] gc = new Calendar[2];
    private JButton btnClose;
    /**
     * The three formats are shared by both slots, so setTime resets their time zone before each
     * use.
     */
    private DateFormat hourFormat;
    /**
     * ampmFormat, cmbAMPM and ampmCmbAdapter stay null in 24-hour mode; every use of them is
     * guarded by is24HourFormat.
     */
    private DateFormat ampmFormat;
    private DateFormat minFormat;
    private JComboBox[] cmbAMPM = new OrientableComboBox[2];
    private AMPMCmbAdapter[] ampmCmbAdapter = new AMPMCmbAdapter[2];    
    /**
     * The order matters: index 0 "AM" and index 1 "PM" match Calendar.AM and Calendar.PM, which
     * refreshTime passes straight to Calendar.AM_PM.
     */
    private Vector<String> AMPM = new Vector<String>();
    
    public TimeDifference() {
        this(null);
    }
    
    /**
     * The order is required: init creates the formats and the AM/PM list that buildUI uses,
     * buildUI creates the fields refreshUI fills, and btnClose exists only after buildUI.
     */
    public TimeDifference(JFrame parent) {
        super(parent, true);
        init();
        buildUI();
        refreshUI();
        setDefaultButton(btnClose);
    }
    
    private void init() {
        gc[0] = GWCalendarUtils.getTodayUTC();
        gc[1] = GWCalendarUtils.getTodayUTC();
        minFormat = new SimpleDateFormat("mm");
        if (DateAndTimeFormattingUtils.is24HourFormat()) {
            hourFormat = new SimpleDateFormat("HH");
        }
        else {
            hourFormat = new SimpleDateFormat("hh");
            // Locale.US keeps the marker as the text "AM" or "PM", which setTime compares against
            // whatever the default locale is.
            ampmFormat = new SimpleDateFormat("aa", Locale.US);
        }
        AMPM.add("AM");
        AMPM.add("PM");
    }
    
    private void buildUI() {
        setTitle(StringResources.TIME_DIFFERENCE);
        getContentPane().setLayout(new GridBagLayout());
        getContentPane().setComponentOrientation(UIUtils.getComponentOrientation());
        
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(10, 10, 10, 10);
        c.anchor = GridBagConstraints.LINE_START;
        c.weightx = 1.0;
        getContentPane().add(buildInfoPanel(), c);

        c.gridy = 1;
        c.anchor = GridBagConstraints.CENTER;
        c.fill = GridBagConstraints.HORIZONTAL;
        getContentPane().add(buildZonePanel(0), c);
        
        c.gridy = 2;
        getContentPane().add(buildZonePanel(1), c);

        btnClose = new JButton(StringResources.CLOSE);
        btnClose.addActionListener(new BtnClose());
        c.gridy = 3;
        // NONE keeps the button at its natural width, centred, while the panels above stretch
        // horizontally.
        c.fill = GridBagConstraints.NONE;
        getContentPane().add(btnClose, c);
        
        pack();
    }

    private static JPanel buildInfoPanel() {
        JPanel pnl = new OrientablePanel(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        Calendar gc = Calendar.getInstance();
        // ZONE_OFFSET is the raw offset in milliseconds, without daylight saving, so dividing by
        // 60000 gives minutes. For example, -330 gives sign " - ", hours 5 and mins 30, shown as
        // "(GMT - 05:30)".
        int offset = gc.get(Calendar.ZONE_OFFSET)/60000;
        String sign = offset < 0 ? " - " : " + ";
    	int hours = Math.abs(offset)/60;
    	int mins = Math.abs(offset)%60;
        // The calendar is reused to hold the current instant. Its default zone supplies the zone
        // ID label, and the host time label formats the instant with the default-zone DateFormat
        // below.
        gc.setTimeInMillis(GWCalendarUtils.getTodayUTC().getTimeInMillis());
        
        JLabel lbl = new OrientableLabel(StringResources.HOST_TIME_ZONE_C);
        c.anchor = GridBagConstraints.LINE_START;
        c.insets = new Insets(10, 10, 0, 10);
        pnl.add(lbl, c);

        // A char plus a String concatenates, so 5 becomes "05"; values of 10 or more are used as
        // they are.
        String strHours =  hours < 10 ? '0' + Integer.toString( hours) : Integer.toString( hours);
        String strMins = mins < 10 ? '0' + Integer.toString(  mins) : Integer.toString( mins);
        
        lbl = new OrientableLabel("(GMT" + sign + strHours + ':' + strMins + "), "
                + gc.getTimeZone().getID());
        c.gridx = 1;
        pnl.add(lbl, c);
        
        lbl = new OrientableLabel(StringResources.HOST_TIME_C);
        c.gridx = 0;
        c.gridy = 1;
        c.insets = new Insets(5, 10, 0, 10);
        pnl.add(lbl, c);
        
        DateFormat dtf = DateFormat.getDateTimeInstance(
                DateFormat.SHORT, DateFormat.SHORT, EngineCommandManager.getLocale());
        
        lbl = new OrientableLabel(dtf.format(gc.getTime()));
        c.gridx = 1;
        pnl.add(lbl, c);
        
        return pnl;
    }
    
    private JPanel buildZonePanel(int index) {
        JPanel pnl = new OrientablePanel(new GridBagLayout());
        String title = StringResources.TIME_ZONE;
        if (index == 0) {
            title += " A";
        }
        else {
            title += " B";
        }
        Border border = BorderFactory.createEtchedBorder(EtchedBorder.RAISED);
        pnl.setBorder(BorderFactory.createTitledBorder(border, title));

        GridBagConstraints c = new GridBagConstraints();
        JLabel lbl = new OrientableLabel(StringResources.SELECT_TIME_ZONE_C + ' ');
        c.insets = new Insets(0, 10, 0, 10);
        c.fill = GridBagConstraints.BOTH;
        c.anchor = GridBagConstraints.LINE_START;
        pnl.add(lbl, c);

        cmbZone[index] = new OrientableComboBox(OptionManager.getInstance()
                .getDateTimeOptions().getTimeZoneOptions().getTimeZoneNames());
        // The listener is added only after the initial selection and the tz slot are set.
        // Otherwise that selection would fire CbmTimeZoneAction, whose refreshUI would reach text
        // fields that are not created yet.
        cmbZone[index].setSelectedItem(new GWTimeZone(TimeZone.getDefault()));
        tz[index] = ((GWTimeZone)cmbZone[index].getSelectedItem()).getTimeZone();
        cmbZone[index].addActionListener(new CbmTimeZoneAction(index));
        c.gridx = 1;
        c.anchor = GridBagConstraints.LINE_END;
        pnl.add(cmbZone[index], c);

        JPanel pnlTime = new OrientablePanel();
        lbl = new OrientableLabel(StringResources.TIME_C + ' ');
        pnlTime.add(lbl);
        
        tfHours[index] = new GWTextField();
        tfHours[index].setDocument(new HourDocument());
        tfHours[index].setColumns(2);        
        // Recalculation is driven by key releases, not document changes, so the setText calls in
        // setTime never trigger refreshTime.
        tfHours[index].addKeyListener(new TfHourKeyAdapter(index));
        pnlTime.add(tfHours[index]);
        
        if (!DateAndTimeFormattingUtils.is24HourFormat()) {
            ampmCmbAdapter[index] = new AMPMCmbAdapter(index);
            cmbAMPM[index] = new OrientableComboBox(AMPM);
            cmbAMPM[index].addActionListener(ampmCmbAdapter[index]);
            pnlTime.add(cmbAMPM[index]);
        }
        
        lbl = new OrientableLabel(StringResources.HOUR_S + ' ');
        pnlTime.add(lbl);        

        tfMins[index] = new GWTextField();
        tfMins[index].setDocument(new MinuteDocument());
        tfMins[index].setColumns(2);
        tfMins[index].addKeyListener(new TfMinKeyAdapter(index));
        pnlTime.add(tfMins[index]);
        
        lbl = new OrientableLabel(StringResources.MIN_S);
        pnlTime.add(lbl);

        c.gridy = 1;
        c.anchor = GridBagConstraints.LINE_END;
        pnl.add(pnlTime, c);
        
        return pnl;
    }

    /**
     * Refresh the UI
     */
    private void refreshUI() {
        // Redraws both panels from their current Calendars without moving either instant.
        setTime(0);
        setTime(1);
    }
    
    /** sets the time on the UI componets
     * 
     * @param index the time to set
     */
    private void setTime(int index) {
        hourFormat.setTimeZone(tz[index]);
        if (!DateAndTimeFormattingUtils.is24HourFormat()) {
            ampmFormat.setTimeZone(tz[index]);
            // Without removing the listener, setSelectedItem would fire refreshTime for this slot
            // while its hour and minute fields still hold the old text, pushing a wrong instant
            // back into the other slot.
            cmbAMPM[index].removeActionListener(ampmCmbAdapter[index]);
            if (ampmFormat.format(gc[index].getTime()).toUpperCase().equals("AM")) {
                cmbAMPM[index].setSelectedItem(AMPM.get(0));
            }
            else {
                cmbAMPM[index].setSelectedItem(AMPM.get(1));
            }
            cmbAMPM[index].addActionListener(ampmCmbAdapter[index]);
        }
        minFormat.setTimeZone(tz[index]);
        // Changing the Calendar's zone keeps its instant but changes how refreshTime's field sets
        // are interpreted.
        gc[index].setTimeZone(tz[index]);
        tfHours[index].setText(hourFormat.format(gc[index].getTime()));
        tfMins[index].setText(minFormat.format(gc[index].getTime()));
    }
    
    /** Applies the entered time of one zone and shows the matching time in the other zone. */
    private void refreshTime(int index) {
        // The Calendars are changed only when both fields pass TimeDocument.isDigit; otherwise
        // nothing is updated.
        if (TimeDocument.isDigit(tfMins[index].getText()) && TimeDocument
                .isDigit(tfHours[index].getText())) {
            if (DateAndTimeFormattingUtils.is24HourFormat()) {
                // In 24-hour mode the typed value goes straight into HOUR_OF_DAY, so "17" means
                // 17:00 in this slot's zone.
                gc[index].set(Calendar.HOUR_OF_DAY, Integer.parseInt(tfHours[index].getText()));
            }
            else {
                // The selected index, 0 or 1, is used directly as Calendar.AM or Calendar.PM.
                gc[index].set(Calendar.AM_PM, cmbAMPM[index].getSelectedIndex());
                // the 12-hour display shows 12 where Calendar.HOUR expects 0
                gc[index].set(Calendar.HOUR, Integer.parseInt(tfHours[index].getText()) % 12);
            }
            // Seconds and the date fields keep their previous values; only the hour, AM/PM and
            // minute are replaced.
            gc[index].set(Calendar.MINUTE, Integer.parseInt(tfMins[index].getText()));
		    
            // Example: A is UTC+1 and shows 10:30, and B is UTC-5. gc[0]'s instant is copied into
            // gc[1], and setTime(1) formats it in B's zone as 04:30.
            int another = index == 0 ? 1 : 0;
            long time = gc[index].getTimeInMillis();
            gc[another].setTimeInMillis(time);
            setTime(another);
        }
    }

    //
    // Listeners
    //
    class CbmTimeZoneAction extends AbstractAction {
        /**
         * Selects which slot of the dialog's arrays this listener updates.
         */
        int index = 0;
        
        public CbmTimeZoneAction(int theIndex) {
            index = theIndex;
        }
        
        public void actionPerformed(ActionEvent e) {
            // Only the zone changes, and the instants stay. The edited panel redisplays its
            // instant in the new zone, while the other panel shows the same time as before.
            tz[index] = ((GWTimeZone)cmbZone[index].getSelectedItem()).getTimeZone();
            refreshUI();
        }
    }
    
    class BtnClose extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
            // Hides the dialog; the same instance can be shown again.
            TimeDifference.this.setVisible(false);
        }        
    }

    class TfHourKeyAdapter extends KeyAdapter {
        int index = 0;
        
        public TfHourKeyAdapter(int theIndex) {
            index = theIndex;
        }
        
        public void keyReleased(KeyEvent e) {
            // Only digit keys recompute, so deleting characters leaves both Calendars unchanged
            // until the next digit is typed.
            if (Character.isDigit(e.getKeyChar())) {
                refreshTime(index);
            }
        }
    }

    class TfMinKeyAdapter extends KeyAdapter {
        int index = 0;
        
        public TfMinKeyAdapter(int theIndex) {
            index = theIndex;
        }
        
        public void keyReleased(KeyEvent e) {
            if (Character.isDigit(e.getKeyChar())) {
                refreshTime(index);
            }
        }
    }
    
    class AMPMCmbAdapter extends AbstractAction {
        int index = 0;
        
        public AMPMCmbAdapter(int index) {
            this.index = index;
        }
        
        @Override
        public void actionPerformed(ActionEvent e) {
            // Fires only for user selections, because setTime detaches this listener while it
            // changes the selection itself.
            refreshTime(index);            
        }        
    }
}
