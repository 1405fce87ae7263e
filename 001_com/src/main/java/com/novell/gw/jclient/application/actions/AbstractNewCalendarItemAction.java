/*
 * Base for actions that create calendar items. It records whether a calendar view is active and
 * which date is selected, so a new item can start on that date. It keeps the superclass listeners
 * and adds one shared NewCalendarItemListener, which is given this action, for selected-date,
 * folder and panel events. applyInitialDates reads the two fields and sets an item's start and end
 * from them and from the default appointment length.
 */
package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.items.AbstractCalendarItem;

import java.util.Date;

import javax.swing.Icon;

public abstract class AbstractNewCalendarItemAction<T extends AbstractCalendarItem> 
										extends AbstractAddressBookAction implements ActionNewCalendarItem
{
	/**
	 * Both fields start as false and null, so applyInitialDates leaves items untouched until both
	 * are set.
	 */
	private boolean calendarView;
	private Date selectedDate;

	/**
	 * Constructor.
	 */
	protected AbstractNewCalendarItemAction(ActionList actionList, 
					ActionKey key, String name, Icon icon)
	{
		super(actionList, key, name, icon);
	}
	
	/**
	 * Constructor.
	 */
	protected AbstractNewCalendarItemAction(ActionList actionList, 
				ActionKey key, String name)
	{
		super(actionList, key, name);
	}

	@Override
	protected void registerListeners()
	{
		// Keeps the address book listeners registered by the superclass.
		super.registerListeners();
		Level level = getController().getFrameLevel();
		NewCalendarItemListener listener = new NewCalendarItemListener(this);
		addListenerDescriptor(
					new AppEventListenerDescriptor(level,
					Commands.SELECTED_DATE_CHANGED, listener));
		addListenerDescriptor(
					new AppEventListenerDescriptor(level,
					Commands.FOLDER_SELECTED,listener));
		addListenerDescriptor(
				new AppEventListenerDescriptor(level,
					Commands.PANEL_SELECTED,listener));
	}
	
	/**
	 * Apply initial start and end dates to an item.
	 */
	protected void applyInitialDates(T item)
	{
	    // The default appointment length from the user's data store settings, read as an Integer
	    // and treated as minutes by the conversion below.
	    int len = ((Integer)EngineCommandManager.getInstance(
	      	    			EngineCommandManager.getUserGuid()).
	      	    		getCurrentDataStore().getSettings().getAppointmentDefaultLength().
	      	    			getValue()).intValue();
	    if ( isCalendarView() && getSelectedDate()!=null ) {
			Date startDate = GWCalendarUtils.roundAppointmentStartDate(getSelectedDate());
			((AbstractCalendarItem) item).setStartDates(
					new Date[]{startDate});
			// The end is the rounded start plus len minutes. For example, len 60 and a 9:00 start
			// give 9:00 plus 3,600,000 ms, which is 10:00. The long cast keeps the multiplication
			// from overflowing int.
			Date date = new Date(startDate.getTime() + ((long)len) * 60 * 1000);
			((AbstractCalendarItem) item).setEndDate(date);
		}
	}

	public boolean isCalendarView()
	{
		return calendarView;
	}
	
	public void setCalendarView(boolean calendarView)
	{
		this.calendarView = calendarView;
	}
	
	public Date getSelectedDate()
	{
		return selectedDate;
	}

	public void setSelectedDate(Date selectedDate)
	{
		this.selectedDate = selectedDate;
	}
}
