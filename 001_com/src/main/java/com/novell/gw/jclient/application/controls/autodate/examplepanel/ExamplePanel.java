/*
 * Lays out a range panel above a row holding a months panel and a day-selection panel, and reads
 * their combined settings to pick dates. getSelectedDates first requires at least one selected
 * month, then records from the range panel either an occurrence count or a start and end date in
 * fields, and finally dispatches on the day-selection mode. reset forwards to each child panel in
 * turn.
 */
package com.novell.gw.jclient.application.controls.autodate.examplepanel;

import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JPanel;

import org.apache.log4j.Logger;

public class ExamplePanel extends OrientablePanel
{
    private static Logger logger= Logger.getLogger(ExamplePanel.class);

    private RangePanel rangePanel;
    private MonthsPanel monthsPanel;
    private SelectDaysPanel selectDaysPanel;
    private int [] months;
    /**
     * Created once as today and overwritten with the range panel's start and end dates only in
     * date-range mode, so in occurrence mode they keep earlier values.
     */
    private GregorianCalendar gcStart;
    private GregorianCalendar gcEnd;
    /**
     * Set on every getSelectedDates call: the count from the range panel, or -1 when a date range
     * is used.
     */
    private int occurrencies;
    private ArrayList buffer;

    public ExamplePanel()
    {
        super( new BorderLayout() );

        gcStart = GWCalendarUtils.getToday();
        gcEnd   = GWCalendarUtils.getToday();
        buffer  = new ArrayList();

        buildUI();
    }

    private void buildUI()
    {
        rangePanel = new RangePanel();
        add(rangePanel, BorderLayout.NORTH);

        JPanel centerPanel = new JPanel(new FlowLayout());
        monthsPanel = new MonthsPanel();
        centerPanel.add(monthsPanel);

        selectDaysPanel = new SelectDaysPanel();
        centerPanel.add(selectDaysPanel);
        add(centerPanel, BorderLayout.CENTER);
    }

    public void reset()
    {
        rangePanel.reset();
        monthsPanel.reset();
        selectDaysPanel.reset();
    }

    public Date [] getSelectedDates()
    {
        months = monthsPanel.getSelectedMonths();
        // A null and an empty month selection are both treated as nothing chosen, so the caller
        // gets null rather than an empty array.
        if (months == null || months.length == 0)
        {
            logger.debug("no months selected");
            return null;
        }

        if (rangePanel.isOccurrencies())
        {
            occurrencies = rangePanel.getOccurrencies();
        }
        else
        {
            occurrencies = -1;
            gcStart.setTime(rangePanel.getStartDate());
            gcEnd.setTime(rangePanel.getEndDate());
        }

        if (selectDaysPanel.isDaysOfWeek())
        {
            return getDatesFromDaysOfWeek();
        }
        else if (selectDaysPanel.isPeriodic())
        {
            return getDatesFromPeriodic();
        }
        else
        {
            // With neither day mode chosen the result is an empty array, unlike the null returned
            // when no months are chosen.
            return new Date [0];
        }
    }

    private Date[] getDatesFromPeriodic()
    {
        // The list is a field shared across calls, so it is emptied first.
        buffer.clear();
        selectDaysPanel.getPeriodic();
        if (occurrencies > 0)
        {
            
        }
        return null;
    }

    private Date[] getDatesFromDaysOfWeek()
    {
        buffer.clear();
        if (occurrencies > 0)
        {
            
        }
        return null;
    }



}
