/*
 * Holds the calendar's current view type, optionally mirrored in an IViewDisplaySettings object,
 * and tells registered ViewsToggleChangeListener objects when it changes. Each change fires an
 * event with the old and new view before the stored type is replaced, so a listener that calls
 * getType during the event still sees the old view. When settings are present, setType writes the
 * new view's position in the calendar properties view list back to them. firePropertiesListChanged
 * remaps the saved view when that list is replaced.
 */
package com.novell.gw.jclient.application.controls.gwcalendar;

import com.novell.gw.jclient.api.enums.CalendarViewType;
import com.novell.gw.jclient.api.interfaces.IViewDisplaySettings;
import com.novell.gw.jclient.application.controls.gwcalendar.ToolBarProperties.PropertiesViewList;
import com.novell.gw.jclient.application.controls.gwcalendar.ToolBarProperties.PropertiesViewListItem;

import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 *
 * <p>Title: ViewsToggle.java</p>
 * <p>Description: Based on selection in the Calendar View Area,
 * it triggeres firing of an event which notifies the
 * calendar-part of the window to set itself to the switched
 * view.
 * </p>
 */

public class ViewsToggle
{
	public static final int DAILY = 0;
	public static final int WEEKLY = 1;
	public static final int MONTHLY = 2;
	public static final int YEARLY = 3;


	private static Logger logger = Logger.getLogger(ViewsToggle.class);
	private CalendarViewType type;
	private ArrayList changelisteners = new ArrayList();
	private IViewDisplaySettings displaySettings;


	public ViewsToggle(CalendarViewType type)
	{
		this.type = type;
	}
	
	public ViewsToggle(IViewDisplaySettings displaySettings)
	{
		this.displaySettings = displaySettings;
		load();
	}
	
	/**
	 * Falls back to DAILY when there are no settings or they yield no view, so type is never null
	 * after this constructor.
	 */
	private void load(){
		if(displaySettings != null)
			type = GWCalendarUtils.getViewFromSettings(displaySettings);
		else
			logger.debug("Null displaySettings!!!");
		if(type == null)
			type = CalendarViewType.DAILY;
	}

	/**
	 * Getter of the property <tt>type</tt>
	 * @return Returns the type.
	 * @uml.property  name="type"
	 */
	public CalendarViewType getType()
	{
		return type;
	}
	
	public int getSelectedIndex(){
		// Settings, when present, take precedence over the stored type; the index is the view's
		// getValue.
		if(displaySettings != null )
			return displaySettings.getCalViewType().getValue();
		else
			logger.debug("No display Settings!");
		return getType().getValue();
	}
	
	public void setDisplaySettings(IViewDisplaySettings displaySettings){
		this.displaySettings = displaySettings;
		// The argument must not be null, since its view is read at once.
		CalendarViewType newView =displaySettings.getCalViewType();
		fireToggleChanged(new ViewsToggleEvent(type,newView));
		type = newView;
	}
	
	/**
	 * @param newView
	 */
	public void setType(PropertiesViewListItem  newView)
	{
		CalendarViewType view =  newView.getView();
		fireToggleChanged(new ViewsToggleEvent(type,view));
		type = view;
		if(displaySettings != null){
			// The setting stores the item's index in the calendar properties view list, turned
			// back into an enum; for example, an item at index 1 is saved as
			// CalendarViewType.getEnum(1).
			displaySettings.setCalViewType(CalendarViewType.getEnum(GWCalendarUtils.getCalendarPropertiesViewList().getItemIndex(newView)));
			logger.debug("set view <" +newView+ "> to displaySettings");
		}	
		else
			logger.debug("Null displaySettings!!!");
	}

	public void addChangeListener(ViewsToggleChangeListener vcl)
	{
		changelisteners.add(vcl);
	}
	
	public void removeChangeListener(ViewsToggleChangeListener vcl)
	{
		changelisteners.remove(vcl);
	}
	
	protected void fireToggleChanged(ViewsToggleEvent e)
	{
		// The count is read once, so listeners added while the loop runs are not called in this
		// round.
		int count = changelisteners.size();
		for(int i = 0;i<count;i++)
		{
			ViewsToggleChangeListener t = (ViewsToggleChangeListener)changelisteners.get(i);
			t.changed(e);
		}
	}
	
	public void firePropertiesListChanged(PropertiesViewList newList){
		if(displaySettings == null)
		{
			logger.debug("Null display settings!!!");
			return;
		}
		// Only the settings change here; no listener is notified and the stored type is left as it
		// was.
		CalendarViewType calViewType = displaySettings.getCalViewType();
		if(calViewType != null){
			// The saved value is looked up as an item of the list GWCalendarUtils returns, and
			// that item's index in newList becomes the new value; for example, if the item moves
			// from index 2 to index 0, the setting becomes getEnum(0).
			PropertiesViewListItem vI = GWCalendarUtils.getCalendarPropertiesViewList().getListItem(calViewType.getValue());
			displaySettings.setCalViewType(CalendarViewType.getEnum(newList.getItemIndex(vI)));
		}else
			displaySettings.setCalViewType(CalendarViewType.DAILY);
	}
}
