/*
 * Builds a calendar panel's context menu: a new-item submenu from GWCalendarUtils, the alternate
 * time zone action, and, for all-day panels, a separator and the autosize action. actionMap is
 * handed to the submenu builder. Every action in it is then given this popup's date and set to
 * calendar-view mode, both at construction and on each setDate.
 */
package com.novell.gw.jclient.application.controls.gwcalendar;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.actions.ActionNewCalendarItem;
import com.novell.gw.jclient.application.controls.gwcomponent.GWPopupMenu;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JMenu;

import org.apache.log4j.Logger;

public class GWCalendarPopup extends GWPopupMenu {
    
    private static Logger logger = Logger.getLogger(GWCalendarPopup.class);
    
	/**
	 * The constructors always overwrite this; the value "AllDayEvent" adds the extra menu entries.
	 */
	private String itemType="Appointment";
	private Date date;
	private MVCController controller;
	private HashMap actionMap=new HashMap();

	public GWCalendarPopup(String itemType, MVCController controller) {
		// With no date given, the current time is used.
		this(itemType,new Date(),controller);
	}

	/*
	 Used to create a PopupMenu on a calendar panel.
		@param itemType the type of the new Calendar item to create based on the panel where this menu was click
		@param date to be set on the new item to creted
	*/
	public GWCalendarPopup(String itemType,Date date, MVCController controller) {
		this.itemType=itemType;
		this.date=date;
		this.controller=controller;
		// actionMap starts empty and is filled only through buildUI, so initActionsMap must run
		// after it or no action would receive the date.
		buildUI();
		initActionsMap();
	}

	private void initActionsMap(){
		int count=getComponentCount();
		for(int i=0;i<count;i++){
			Iterator itMapaValues=actionMap.values().iterator();
			while(itMapaValues.hasNext()){
				// Each map value is cast to ActionNewCalendarItem; a value of any other type would
				// throw here.
				ActionNewCalendarItem action=(ActionNewCalendarItem)itMapaValues.next();
				action.setSelectedDate(this.date);
				action.setCalendarView(true);
			}
		}
	}

    private void buildUI(){
        JMenu itemMenu = GWCalendarUtils.buildNewCalendarItemMenu(controller,itemType,actionMap);
        if (itemMenu!=null)
            add(itemMenu);
        
        add(controller.getActionList().getAction(ActionKey.ALTERNATE_TIME_ZONE).getMenuItem());
                
        if (itemType.equals("AllDayEvent")){
            this.addSeparator();
            add(controller.getActionList().getAction(ActionKey.AUTOSIZE_ALL_DAY_EVENT_ACTIONS).getMenuItem());
        }
    }

    public void setDate(Date date) {
		this.date = date;
		initActionsMap();
	}


	public HashMap getActionsMap() {
		return actionMap;
	}
}
