/*
 * Shows one year as twelve month calendars in a three-by-four grid under a year spinner, and keeps
 * the picked days across years. Each calendar reports picks through selectionChanged into one
 * shared map. A spinner change or a setSelectedDates call then reloads all twelve calendars from
 * that map through validateCalendars.
 */
package com.novell.gw.jclient.application.controls.autodate;

import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Calendar;
import java.util.HashMap;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

/**
 * Panel with twelve month calendars (AutoDateCalendar all of them) and year spin buttons on top.
 */
public class SetDateCalendarPanel extends JComponent implements AutoDateChangeListener
{
  private static Logger logger = Logger
    .getLogger(SetDateCalendarPanel.class);

  private static final int CALENDARS_COUNT = 12;
  /**
   * Keyed by the string form of each day, so two Calendars for the same day share one entry and
   * the later one replaces the earlier.
   */
  private HashMap selected = new HashMap();
  private AutoDateCalendar[] calendars = new AutoDateCalendar[CALENDARS_COUNT];
  private Calendar startDate = GWCalendarUtils.getToday();
  private SpinYearButtons spinButtons;
  /**
   * Set while setSelectedDates moves the spinner, so the spinner's change event does not reload
   * the grid a second time.
   */
  private boolean isYearAdjusting;

  public SetDateCalendarPanel()
  {
    super();
    setDoubleBuffered(true);
    setLayout(new BorderLayout());
    buildUI();
  }

  private void buildUI()
  {
    JPanel centerPane = new OrientablePanel(new GridLayout(3, 4, 10, 10));

    for (int i = 0; i < calendars.length; i++)
    {
      calendars[i] = new AutoDateCalendar();
      calendars[i].addAutoDateChangeListener(this);
      centerPane.add(calendars[i]);
    }

    JPanel pnlCenter = new JPanel();
    pnlCenter.add(centerPane);
    add(pnlCenter, BorderLayout.CENTER);

    JPanel pnlButtons = new JPanel(); // orientable panel isn't needed - this is done with orientabled spin buttons automatically
    spinButtons = new SpinYearButtons();
    spinButtons.addPropertyChangeListener(SpinYearButtons.DATA_CHANGED, new DateChangeListener());
    pnlButtons.add(spinButtons);
    add(pnlButtons, BorderLayout.NORTH);
  }

  /**
   * {@inheritDoc}
   */
  public void selectionChanged(AutoDateChangeEvent event)
  {
    Calendar cal = event.getDate();
    String key = GWCalendarUtils.calendarToString(cal);
    if (event.wasAdded())
      selected.put(key, cal);
    else
    {
      selected.remove(key);
    }
  }

  private void validateCalendars()
  {
    // Starting from January, each pass gives one calendar its month and every picked day, then
    // steps forward a month. A start in March yields January to December of that year and leaves
    // startDate in January of the next year.
    startDate.set(Calendar.MONTH, Calendar.JANUARY);
    Calendar[] dates = getSelectedDates();
    for (int i = 0; i < calendars.length; i++)
    {
      calendars[i].setCurrDay(startDate);
      calendars[i].clearMultiselectDates();
      calendars[i].addMultiselectDates(dates);
      calendars[i].refreshView();

      startDate.add(Calendar.MONTH, 1);
    }
  }

  public void setSelectedDates(Calendar[] dates)
  {
    selected.clear();
    for (int i = 0; i < dates.length; i++)
    {
      Calendar cal = dates[i];
      // The grid opens on the year of the last date in the array.
      startDate.setTime(cal.getTime());
      String key = GWCalendarUtils.calendarToString(cal);
      selected.put(key, cal);
    }

    if (dates.length == 0)
    {
      startDate.setTime(GWCalendarUtils.getToday().getTime());
    }

    isYearAdjusting = true;
    goToYear(startDate.get(Calendar.YEAR));
    isYearAdjusting = false;
    validateCalendars();
  }

  public Calendar[] getSelectedDates()
  {
    Calendar[] dates = new Calendar[selected.size()];
    // The order follows the HashMap, not the dates.
    return (Calendar[]) selected.values().toArray(dates);
  }

  public void reset()
    {
    selected.clear();
    // The spinner's event is not suppressed here, so the listener reloads the grid with the empty
    // selection. The null old value makes the event fire even when the year is unchanged.
    goToYear(GWCalendarUtils.getToday().get(Calendar.YEAR));
  }

  private void goToYear(int year)
  {
    spinButtons.setYear(year);
  }


  private class DateChangeListener implements PropertyChangeListener
  {
    public void propertyChange(PropertyChangeEvent event)
    {
      if (!isYearAdjusting)
      {
        // Copies only the time, which keeps startDate separate from the calendar that the spinner
        // goes on changing.
        startDate.setTime(((Calendar)event.getNewValue()).getTime());
        validateCalendars();
      }
    }
  }
}
