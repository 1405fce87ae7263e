/*
 * Shows a day view in the center of a CalendarPanel, beside a left column of stacked month
 * calendars that mark busy days. The number of month calendars is the panel height divided by
 * calendarHeight, and a resize that changes that number rebuilds the column later on the event
 * thread. setSelectedDay fits the month window around gcSelectedDay and gives the calendars
 * consecutive months starting at gcStartDay. It reloads busy-day marks only where a calendar's
 * month changed or where isBoldDatesInitiated was cleared. While the panel is not showing that
 * work is skipped, and the hierarchy listener repeats it once the panel appears.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.daily;

import com.syreren.mvc.Command;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.calendarpanel.CalendarPanel;
import com.novell.gw.jclient.application.controls.gwcalendar.daily.dailyview.DailyView;
import com.novell.gw.jclient.application.controls.gwcalendar.dailycalendar.DailyCalendar;
import com.novell.gw.jclient.application.controls.gwcalendar.dailycalendar.MultiselectedDailyCalendar;

import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class DailyPanel extends CalendarPanel
{
    private static org.apache.log4j.Logger logger = org.apache.log4j.Logger.getLogger(
        com.novell.gw.jclient.application.controls.gwcalendar.daily.DailyPanel.class);
    private DailyPanelController dailyPanelNewController;
    private static int preffferedWidth = 170;
    //center calendar components
    private Box calendarBox;
    private DailyView dailyView;
    //model variables
    private GregorianCalendar gcSelectedDay = GWCalendarUtils.getToday();
    private GregorianCalendar gcStartDay = GWCalendarUtils.getToday();
    private int calendarStrutHeight = 20;
    /**
     * Fixed at construction: each calendar takes its own height plus the strut placed under it.
     */
    private int calendarHeight = calendarStrutHeight + DailyCalendar.getCalendarSize().height;
    private int calendarCount = 0;
    /**
     * Holds the MultiselectedDailyCalendar instances currently in calendarBox, in top-to-bottom
     * order.
     */
    private ArrayList calendars = new ArrayList();
    /**
     * Cleared whenever every calendar must reload its busy days; set after a full pass of
     * setSelectedDay.
     */
    private boolean isBoldDatesInitiated = false;

    /**
     * The controller is installed before the left column and day view are built, so their
     * controllers can be chained to it.
     */
    public DailyPanel(Date currDate)
    {
        super(currDate);

        dailyPanelNewController = new DailyPanelController(this);
        setController(dailyPanelNewController);
        addLeftPanel(buildLeftPanel());
        dailyView = new DailyView(gcSelectedDay.getTime());
        dailyView.getController().setParenController(this.getController());
        addCenterPanel(dailyView);
        addComponentListener(new DailyPanelAdapter(this));
        addHierarchyListener(new VisibilityChangeListener());
    }

    private JPanel buildLeftPanel()
    {
        JPanel leftPanel = new JPanel();
        leftPanel.setMinimumSize(new Dimension(preffferedWidth, 0));
        leftPanel.setPreferredSize(new Dimension(preffferedWidth, 0));
        calendarBox = javax.swing.Box.createVerticalBox();
        leftPanel.add(calendarBox);
        return leftPanel;
    }

    /**
     * Rebuilds the column for the current calendarCount, each calendar followed by a strut, then
     * forces a busy-day reload for all of them.
     */
    synchronized final void updateCalendarBox()
    {
        clearCalendarBox();
        for (int i = 0; i < calendarCount; i++) {
            MultiselectedDailyCalendar currCalendar = new MultiselectedDailyCalendar();
            currCalendar.getController().setParenController(this.getController());
            calendarBox.add(currCalendar);
            calendars.add(currCalendar);
            calendarBox.add(javax.swing.Box.createVerticalStrut(calendarStrutHeight));
        }
        isBoldDatesInitiated = false;
        setSelectedDay();
        calendarBox.validate();
    }

    /**
     * Detaches the old calendars' controllers from this panel's controller before forgetting them,
     * so only the calendars on screen stay linked.
     */
    private void clearCalendarBox()
    {
        calendarBox.removeAll();
        //remove child controllers
        for (int i = 0; i < calendars.size(); i++) {
            getController().removeChildController((DailyCalendar) calendars.get(i));
        }
        calendars.clear();
    }

    public synchronized void setSelectedDay()
    {
        // Nothing is computed while hidden; VisibilityChangeListener calls this again once the
        // panel is showing.
        if (!isShowing()) {
            isBoldDatesInitiated = false;
            return;
    }

        updateStartDay();
        // Cloned so that stepping through months leaves gcStartDay unchanged.
        GregorianCalendar gcCurrentStartMonth = (GregorianCalendar) gcStartDay.clone();
        for (int i = 0; i < calendars.size(); i++) {
            boolean disp = false;
            MultiselectedDailyCalendar currCalendar = (MultiselectedDailyCalendar) calendars.get(i);
            currCalendar.setSelectedDay(gcSelectedDay);
            // Checked before setCurrDay moves the calendar, so disp tells whether this calendar
            // now shows a different month and needs new busy days.
            if (currCalendar.getCurrentDate().get(GregorianCalendar.MONTH) != gcCurrentStartMonth.
                get(GregorianCalendar.MONTH) ||
                currCalendar.getCurrentDate().get(GregorianCalendar.YEAR) !=
                gcCurrentStartMonth.get(GregorianCalendar.YEAR)) {
                disp = true;
            }
            currCalendar.setCurrDay(gcCurrentStartMonth);
            // avoid redrawing
            if (disp || !isBoldDatesInitiated) {
                setCalendarItemsDates(currCalendar);
                currCalendar.refreshView();
            }
            // With gcStartDay in November and three calendars, they receive November, December,
            // then January of the next year.
            gcCurrentStartMonth.add(GregorianCalendar.MONTH, 1);
        }
        isBoldDatesInitiated = true;

    }

    /**
     * Fills a 31-entry array in which index i stands for day i + 1 of the calendar's month and
     * stays null unless that day is busy.
     */
    private void setCalendarItemsDates(MultiselectedDailyCalendar currCalendar)
    {
        Date dates[] = new Date[31];
        GregorianCalendar currDay = GWCalendarUtils.getToday();
        currDay.setTime(currCalendar.getCurrentDate().getTime());
        currDay.set(GregorianCalendar.DAY_OF_MONTH, 1);
        currDay.set(GregorianCalendar.HOUR_OF_DAY, 00);
        currDay.set(GregorianCalendar.MINUTE, 00);
        // bit n of itemData marks day n + 1 of the month as busy
        int itemData = GWCalendarUtils.getMonthBusyDays(currDay);
        // Tests bits 0 to 30 in turn; for itemData 5 (binary 101), days 1 and 3 are marked.
        int checkValue = 1;
        for (int i = 0; i < dates.length; i++) {
            if ((itemData & checkValue) != 0) {
                dates[i] = new Date(currDay.getTimeInMillis());
            }
            currDay.add(GregorianCalendar.DAY_OF_MONTH, 1);
            checkValue = checkValue << 1;
        }
        // Cleared first so that marks from a month shown earlier do not remain.
        currCalendar.clearMultiselectDates();
        currCalendar.addMultiselectDates(dates);
    }

    /**
     * Moves gcStartDay only when gcSelectedDay falls outside the calendarCount months starting at
     * gcStartDay's month.
     */
    private void updateStartDay()
    {
        // With no calendars there is no window to fit.
        if (calendarCount == 0) {
            return;
        }
        GregorianCalendar gcCeckValue = (GregorianCalendar)gcStartDay.clone();
        gcCeckValue.set(GregorianCalendar.DAY_OF_MONTH, 1);
        gcCeckValue.set(GregorianCalendar.HOUR_OF_DAY, 00);
        gcCeckValue.set(GregorianCalendar.MINUTE, 00);
        gcCeckValue.set(GregorianCalendar.SECOND, 1);

        // A selected day before the window becomes the start itself, so the first calendar shows
        // its month.
        if (gcSelectedDay.before(gcCeckValue)) {
            gcStartDay.setTime(gcSelectedDay.getTime());
            return;
        }

        // Moves the check point to the last second of the window's final month, 23:59:59 on its
        // last day.
        gcCeckValue.add(GregorianCalendar.MONTH, calendarCount);
        gcCeckValue.add(GregorianCalendar.SECOND, -2);

        if (gcSelectedDay.after(gcCeckValue)) {
            // Day 1 is set before year and month so that a day such as 31 cannot roll into the
            // next month; with three calendars, a start in March and July selected, the window
            // becomes May to July.
            gcStartDay.set(GregorianCalendar.DAY_OF_MONTH, 1);
            gcStartDay.set(GregorianCalendar.YEAR, gcSelectedDay.get(GregorianCalendar.YEAR));
            gcStartDay.set(GregorianCalendar.MONTH, gcSelectedDay.get(GregorianCalendar.MONTH));
            gcStartDay.add(GregorianCalendar.MONTH, (1 - calendarCount));
        }
    }

    /**
     * A Command, as DailyPanelController passes for id 216, carries no date and only forces every
     * calendar to reload busy days.
     */
    public void setMVCModel(Object newModel)
    {
        if (newModel instanceof Date) {
            gcSelectedDay.setTime((Date) newModel);
            setSelectedDay();

        }
        else if (newModel instanceof Command) {
            isBoldDatesInitiated = false;
            setSelectedDay();
        }
    }


    private class VisibilityChangeListener implements HierarchyListener
    {
        public void hierarchyChanged(HierarchyEvent e)
        {
            if ((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) == 0) {
                return;
            }
            if (DailyPanel.this.isShowing()) {
                setSelectedDay();
            }
        }
    }

    static class DailyPanelAdapter extends ComponentAdapter
    {
        final DailyPanel panel;

        DailyPanelAdapter(DailyPanel panel)
        {
            super();
            this.panel = panel;
        }

        public void componentResized(ComponentEvent e)
        {
            // Integer division drops any partial slot; a height of 700 with a calendarHeight of
            // 200 gives 3 calendars.
            int currCount = panel.getHeight() / panel.calendarHeight;
            if (panel.calendarCount == currCount) {
                return;
            }
            panel.calendarCount = currCount;
            // calendarCount is updated at once so that later resize events compare against it,
            // while the rebuild runs after the current event finishes.
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    panel.updateCalendarBox();
                }
            });
        }
    }
}
