package com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes;

import com.novell.gw.jclient.application.controls.gwcalendar.DateAndTimeFormattingUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.plaf.PLAFChanger;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.text.DateFormat;
import java.util.Calendar;

import javax.swing.JComponent;
import javax.swing.border.Border;

public abstract class HourLabelsPanel extends OrientablePanel {

  /**
   * One hour row is four quarter rows high. The width scales with the font size, e.g. font size 12
   * gives 12*5-10 = 50 px.
   */
  private static final Dimension LABEL_DIMENTION = new Dimension(
          PLAFChanger.getFontSize() * 5 -10, AppointmentPanel.QUARTER_LABEL_HEIGHT * 4);

     // hold the border information for later usage
  private Border border;

    //store the value indicating alternate time zone is used
  protected boolean alternateTimeZoneUsed = false;

    //offset in seconds for the current date in the alternate timezone
  protected int secOffset = 0;

    //store the current time. This is used by buildUI() to redraw the panel
  private Calendar currentTime00 = GWCalendarUtils.getTodayWithoutTimeFraction();

    /**
     * This constructor creates the hours without the alternate time zone
     * @param border - border to use 
     */
public HourLabelsPanel(Border border) {
        this(border, false);
    }

    /**
     *
     * @param border
     * @param alternateTimeZoneUsed - the value indicating whether alternate
     *        showInAlternateTimezone should be used to create hours labels
     */
    public HourLabelsPanel(Border border, boolean alternateTimeZoneUsed){

        this.border = border;
        this.alternateTimeZoneUsed = alternateTimeZoneUsed;

        // init() runs inside this constructor, before subclass field initializers. A value
        // assigned in init() to a field with an initializer is overwritten afterwards.
        init();

         // Rows are built right away, so getLabel must work with whatever init() has set up.
         buildUI(currentTime00);
    }

  /**
     * it is used to initialize the instance parameters.
     */
  protected abstract void init();

    /**
     * Creates the label for the given hour
     */
    protected abstract JComponent getLabel(Calendar gcTime,  DateFormat formatTime );

  protected void buildUI() {
    buildUI(currentTime00);
  }

  /**
   * Standard MVC method for building UI
   * @param calendar - value to use as a date. 
   */
  protected void buildUI(Calendar calendar) {

        assert calendar != null : "gc is null";

        // Works on copies, so the caller's calendar is never modified. currentTime00 keeps the
        // date for buildUI().
        Calendar gcTime = (Calendar) calendar.clone();
        currentTime00 = (Calendar)calendar.clone();

        removeAll();

        // GridBagLayout is needed with the alternate zone because the first and last rows can be
        // shorter than an hour; GridLayout forces equal cells.
        setLayout(alternateTimeZoneUsed ? new GridBagLayout() : new GridLayout(0, 1, 0, 0));
      

        setBackground(ColorConstants.TIME_PANEL_COLOR);

        GWCalendarUtils.clearTime(gcTime);

        // forces the calendar fields to be computed before the time zone change
        gcTime.get(Calendar.HOUR_OF_DAY);

        gcTime.setTimeZone(GWCalendarUtils.getTimeZone(alternateTimeZoneUsed));

        DateFormat formatTime = getTimeFormat();

        // if we are using alternate timezone and offset from the start of date is
        // greater than zero then we need to show part of th day in prev. day
        if (alternateTimeZoneUsed && gcTime.get(Calendar.MINUTE) > 0  ) {
            double emptyHourPortion = gcTime.get(Calendar.MINUTE) / 60.0;
            // add the first empty row
            createEmptyLabel(emptyHourPortion);
            // move on to the next hour
            gcTime.add(Calendar.HOUR, 1);
        }

        for (int i = 0; i < 24; i++) {
            // The last row is cut to the remainder of the hour, so the column height matches the
            // default-zone column.
            if (alternateTimeZoneUsed && (i == 23 && gcTime.get(Calendar.MINUTE) > 0) ) {
                double emptyHourPortion = 1 - gcTime.get(Calendar.MINUTE) / 60.0;
                createEmptyLabel(emptyHourPortion);
            } else {
               JComponent comp = getLabel(gcTime, formatTime);

                comp.setPreferredSize(LABEL_DIMENTION);
                comp.setMinimumSize(LABEL_DIMENTION);
                comp.setMaximumSize(LABEL_DIMENTION);
                comp.setBorder(border);

                if (alternateTimeZoneUsed) {
                    GridBagConstraints gridBagConstraints = new GridBagConstraints();
                    gridBagConstraints.gridx = 0;
                    gridBagConstraints.weighty = 1;
                    gridBagConstraints.fill = GridBagConstraints.VERTICAL;
                    add(comp, gridBagConstraints);
                } else {
                    add(comp);
                }
            }
            // Advances after empty rows too, so exactly 24 hour steps are taken.
            gcTime.add(Calendar.HOUR, 1);
        }
    }

    /**
     * Height is a fraction of one hour row, e.g. 0.5 gives two quarter rows. It has no weighty, so
     * it does not stretch like the labelled rows.
     */
    private void createEmptyLabel(double emptyHourPortion) {
        Dimension dimension = new Dimension(PLAFChanger.getFontSize() * 5 -10,
                                            (int)(AppointmentPanel.QUARTER_LABEL_HEIGHT * emptyHourPortion * 4));
        OrientableLabel lb = new OrientableLabel();
        lb.setBackground(getBackground());
        lb.setPreferredSize(dimension);
        lb.setMinimumSize(dimension);
        lb.setMaximumSize(dimension);

        lb.setBorder(border);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;

        add(lb, gridBagConstraints);
    }

    protected DateFormat getTimeFormat() {
        String strTimeFormat = OptionManager.getInstance().getDateTimeOptions().getTimeFormat();
           DateFormat formatTime = DateAndTimeFormattingUtils.getDateFormat(strTimeFormat);
        // Same zone as the rows, so each label's text matches the row it sits in.
        formatTime.setTimeZone(GWCalendarUtils.getTimeZone(alternateTimeZoneUsed));
        return formatTime;
    }

    public static int getPanelWidth(){

        return LABEL_DIMENTION.width;

    }
}
