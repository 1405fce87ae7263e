/*
 * Lays out a panel's all-day event labels as horizontal bars over day columns, stacking bars that
 * share a day into rows. layoutContainer first walks slot 0, which holds events that start before
 * the first shown day, and then each shown day. In each slot it repeatedly takes the longest
 * unplaced event starting there, puts it in the lowest free row, marks the days it spans and sets
 * its bounds. setFirstDate must be called before any layout, and setDays must follow every change
 * in the panel's column count. preferredLayoutSize then derives the height from the rows the
 * placed labels use.
 */
package com.novell.gw.jclient.application.controls.gwcalendar;

import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class AllDayEventsGridLayout extends GridLayout
{
	
	/** The date for which the all-day event list for this box-panel is given */
    private Calendar firstDate;
    
    /**
     * Number of shown days; dayBoxes holds one more slot than this.
     */
    private int days;
    
    /** A list of all-day event lists for every day */
    private ArrayList<ArrayList<ItemCell>> dayBoxes;
    
    /** Padding for each item within the box */
    public static int ITEM_LABEL_HORIZONTAL_INSET = 7;
    public static int ITEM_LABEL_VERTICAL_INSET = 1;

    /** Boolean to check for Orientations */
    private boolean isLTR = UIUtils.getComponentOrientation().isLeftToRight();




    public AllDayEventsGridLayout(int days)
    {
	    // A GridLayout with any number of rows and one column per day; layoutContainer replaces
	    // its placement, so the superclass only supplies the default preferred size.
	    super(0, days);
	    this.days = days;
	}


	/**
	 * Keeps a copy set to midnight, so layoutContainer compares event starts against the start of
	 * the first day.
	 */
	public void setFirstDate(Calendar firstDate)
	{
        this.firstDate = (Calendar) firstDate.clone();
        this.firstDate.set(Calendar.HOUR_OF_DAY, 0);
        this.firstDate.set(Calendar.MINUTE, 0);
        this.firstDate.set(Calendar.SECOND, 0);
        this.firstDate.set(Calendar.MILLISECOND, 0);
	}


	public void setDays(int days)
	{
	    this.days = days;
	}


    /**
     * Slot 0 holds rows for events starting before the first shown day, and slots 1 to days hold
     * the shown days; each slot is a list of row cells.
     */
    private void initDayBoxes()
    {
    	dayBoxes = new ArrayList<ArrayList<ItemCell>>(days + 1);

    	for(int i=0;i<days + 1;i++)
    		dayBoxes.add(new ArrayList());

    }


    public Dimension preferredLayoutSize(Container parent) 
    {
        Dimension size = super.preferredLayoutSize(parent);
        Component[] comps = parent.getComponents();
        
        // Every row is given the first label's height plus 2.
        int preferredLabelHeight = (comps.length > 0) ? 
                (int) comps[0].getSize().getHeight() + 2  : 0;

        // The number of distinct label y positions gives the rows needed,
        // e.g. labels at y=1, y=19 and y=37 need 3 rows.
        Set<Integer> ys = new HashSet<Integer>();
        for ( int i = 0; i < comps.length; i++ )
            ys.add( (int)comps[i].getLocation().getY() );
        
        int maxLabelsCount =  ys.size();
        if (maxLabelsCount > 0)
            size.setSize( 0, maxLabelsCount * preferredLabelHeight);
        else
            size.setSize( 0.0, size.getHeight() );

        return size;
    }


    public void layoutContainer(Container parent)
    {
   	
    	// Nothing is placed until setFirstDate has been called.
    	if (firstDate == null) return;
    	
        synchronized (parent.getTreeLock()) 
        {

            initDayBoxes();

            int itemCount = parent.getComponentCount();
            if (itemCount == 0) return;
            
            // Marks labels that are already placed, so each label is positioned once.
            boolean[] usedItems = new boolean[itemCount];
            
            // Date matched against event starts: it stays on the first day for slots 0 and 1 and
            // advances one day after each later slot, so slot n stands for shown day n - 1.
            Date date = new Date(firstDate.getTime().getTime());
            int dayNumber = 0;
            int dayWidth = parent.getWidth() / days;

            do
            {
            
                ArrayList dayList = dayBoxes.get(dayNumber);
            
                boolean hasMoreElementsToDeploy = true;

                while (hasMoreElementsToDeploy) 
                {
                
                    // We start with the longest item and place it at the top and then we move to next item longest etc.
                    long longest = 0;
                    int tempItemIndex = 0;
                    AllDayAppointmentItemStatusLabel tempItem = null;

                    for (int i = 0; i < itemCount; i++)
                    {

                        if (usedItems[i]) continue;

                    	AllDayAppointmentItemStatusLabel item = (AllDayAppointmentItemStatusLabel) parent.getComponent(i);
                        AppointmentItem apptItem = (AppointmentItem) item.getItem();

                    	// The comparison is strictly greater, so among events of equal length the
                    	// first child wins. Slot 0 takes only events starting before the first
                    	// day; other slots take only events starting on the slot's date.
                    	if (apptItem.getDurationInDays() > longest)
                        {
    						if (dayNumber == 0)
    						{
                				if (!apptItem.getStartDate().before(date))
                    				continue;
    						}
    						else if (!GWCalendarUtils.isSameDate(apptItem.getStartDate(), date))
                				continue;
    	                   	
    						longest = apptItem.getDurationInDays();
    						tempItem = item;
    	                    tempItemIndex = i;

    	                    // A start with a time of day lengthens the span by one day.
    	                    if (GWCalendarUtils.hasTimeFraction(apptItem.getStartGregorianCalendar()))
    	                    	longest++;
                        }
                    }
                    
                    if (tempItem == null)
                    	hasMoreElementsToDeploy = false;
                    else
                    {
                    	// The row is the first unoccupied cell in this slot, e.g. rows 0 and 1
                    	// taken and row 2 free give row 2.
                    	int count = 0;

                    	int daysListSize = dayList.size();
                    	for (int i = 0; i < daysListSize; i++)
                    	{
                    		if (dayList.get(i) == null)
                    			break;
                    		else if (((ItemCell) dayList.get(i)).occupied)
                    			count++;
                    		else
                    			break;
                    	}

            			usedItems[tempItemIndex] = true;
                    	
                    	if (dayNumber == 0)
                    	{
                    		// For an event that started earlier, the days before the first shown
                    		// day are subtracted, e.g. a 4-day event starting 2 days earlier keeps
                    		// 2 days.
                    		Date tempItemDate = new Date(((AppointmentItem) tempItem.getItem()).getStartDate().getTime());
                    		while (tempItemDate.before(firstDate.getTime()))
                    		{
                    			tempItemDate.setDate(tempItemDate.getDate() + 1);
                    			longest--;
                    		}
                    	}
                	
                    	// Marks the row occupied in every slot the bar covers, padding shorter
                    	// lists with free cells so that the row index exists; slot 0 marks itself
                    	// as well as the shown days it covers.
                    	for (int j = 0; j < longest + (dayNumber == 0 ? 1 : 0); j++)
                    	{
                    		if (j + dayNumber >= dayBoxes.size())
                    			break;

                    		ArrayList array = dayBoxes.get(j + dayNumber);
                    	
                    		int currentArraySize = array.size();
                    		for (int k = currentArraySize; k <= count; k++)
                        		array.add(new ItemCell(false));

                    		array.set(count, new ItemCell(true));
                    	}

                    	// Bars placed from slot 0 are flagged as starting before the view.
                    	if (dayNumber == 0)
                    		tempItem.setStartsBeforeView(true);

                		// A bar running past the last column is cut there and flagged, e.g. 7
                		// days, slot 6 and length 4 give 6 + 4 - 1 = 9 > 7, so the length becomes
                		// 7 - 6 + 1 = 2 columns.
                		if (longest + dayNumber - (dayNumber == 0 ? 0 : 1) > days)
                		{
                			tempItem.setEndsAfterView(true);
                			longest = days - dayNumber + (dayNumber == 0 ? 0 : 1);
                		}

                    	// Bars starting in view are inset from their column's left edge, while
                    	// bars from slot 0 start at the panel edge.
                    	int x = (dayNumber == 0 ? 0 : dayNumber - 1) * dayWidth + (dayNumber == 0 ? 0 : ITEM_LABEL_HORIZONTAL_INSET) + 1;
                        // Converts the row to pixels, e.g. row 2 with 18-pixel labels gives y 37.
                        int y = count * tempItem.getPreferredSize().height + ITEM_LABEL_VERTICAL_INSET;
                        // The width spans the bar's columns minus an inset at each end, or only at
                        // the left end when the bar is cut at the view's end; slot 0 bars get one
                        // inset back.
                        int w = (int) longest * dayWidth - (tempItem.isEndsAfterView() ? ITEM_LABEL_HORIZONTAL_INSET : ITEM_LABEL_HORIZONTAL_INSET * 2);
                        w = w + (dayNumber == 0 ? ITEM_LABEL_HORIZONTAL_INSET : 0) - 2;
                        
                        int h = tempItem.getPreferredSize().height - 2 * ITEM_LABEL_VERTICAL_INSET;
                        
                        // Right to left mirrors x, so the bar keeps the same distance from the
                        // right edge.
                        if (isLTR) 
                        	tempItem.setBounds(x, y, w, h);
                        else
                        	tempItem.setBounds((parent.getWidth() - x - w), y, w, h);
                    }
                }
            
                if (dayNumber > 0)
                	date.setDate(date.getDate() + 1);

	            dayNumber++;

            }
            while (dayNumber <= days);

        }
    }
    
    
    /**
     * One row position of a day slot; a cell is occupied once a bar covers it, and free cells only
     * pad the list.
     */
    static class ItemCell
	{
    	
    	public boolean occupied = false;

    	
    	public ItemCell(boolean occupied)
    	{
    	    this.occupied = occupied;
    	}
	}

}
