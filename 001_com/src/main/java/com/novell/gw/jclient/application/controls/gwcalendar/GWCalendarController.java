/*
 * Connects a GWCalendar view to application events. initListeners registers one listener per
 * command, all at the frame's Level, and each listener forwards its event to one view method.
 * Event data is cast to the type each method needs, such as TimeInterval, Calendar or
 * PostedItemInformation. Item selection bypasses events: itemSelected calls the view directly.
 */
package com.novell.gw.jclient.application.controls.gwcalendar;

import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.api.interfaces.IItem;
import com.novell.gw.jclient.application.actions.componentrelated.ActionCalendar;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.frames.calendar.FrameCalendar;
import com.novell.gw.jclient.bl.om.items.TimeInterval;

import java.util.Calendar;

import javax.swing.SwingUtilities;

public class GWCalendarController extends MVCController<GWCalendar> {
	public GWCalendarController(GWCalendar view, MVCController parentController) {
		super(view, parentController, ActionCalendar.class);
	}
	
	/**
	 * All seven descriptors share the Level from getFrameLevel, so every listener is bound to that
	 * same level.
	 */
	protected void initListeners() {
		Level listIenLevel = getFrameLevel();
		// Event ids: items refresh, quick create posted item, calendar time zone changed,
		// folders settings changed, workstation time zone changed, selected date changed, rebuild
		addListenerDescriptor(new AppEventListenerDescriptor(listIenLevel, Commands.CALENDAR_ITEMS_REFRESH, new CALENDAR_ITEMS_REFRESH_listener()));
        addListenerDescriptor(new AppEventListenerDescriptor(listIenLevel, Commands.QUICK_CREATE_POSTED_CALENDAR_ITEM, new QUICK_CREATE_POSTED_CALENDAR_ITEM_listener()));
        addListenerDescriptor(new AppEventListenerDescriptor(listIenLevel, Commands.CALENDAR_TIME_ZONE_CHANGED, new CALENDAR_TIME_ZONE_CHANGED_listener()));
        addListenerDescriptor(new AppEventListenerDescriptor(listIenLevel, Commands.FOLDER_SETTINGS_CHANGED, new FOLDERS_SETTINGS_CHANGED_listener()));
        addListenerDescriptor(new AppEventListenerDescriptor(listIenLevel, Commands.WORKSTATION_TIME_ZONE_CHANGED, new WORKSTATION_TIME_ZONE_CHANGED_listener()));
        addListenerDescriptor(new AppEventListenerDescriptor(listIenLevel, Commands.SELECTED_DATE_CHANGED, new SELECTED_DATE_CHANGED_listener()));
        addListenerDescriptor(new AppEventListenerDescriptor(listIenLevel, Commands.CALENDAR_REBUILD, new CALENDAR_REBUILD_listener()));
	}

    private class CALENDAR_ITEMS_REFRESH_listener extends AppEventListener {
        public void handle(AppEvent ev) {
            // The data must be a TimeInterval or null; any other type throws ClassCastException
            // here.
            getMVCView().notifyRefresh((TimeInterval)ev.getData());
        }
    }
    
    private class QUICK_CREATE_POSTED_CALENDAR_ITEM_listener extends AppEventListener {
        public void handle(AppEvent ev) {
            // A posted item is added only when the data has the right type, the view is visible,
            // and the source is a controller for which isChildOf(this) holds. Posts from other
            // controllers are therefore ignored.
            if (ev.getData() instanceof TypingWindow.PostedItemInformation) {
                if (!getMVCView().isVisible()) return;
                if (ev.getSource() instanceof MVCController) {
                    if (((MVCController)ev.getSource()).isChildOf(GWCalendarController.this)) {
                        TypingWindow.PostedItemInformation itemInfo = (TypingWindow.PostedItemInformation)ev.getData();
                        getMVCView().postNewPostedCalendarItem(itemInfo.getType(), itemInfo.getCurrentTime(), itemInfo.getSubject());
                    }
                }
            }
        }
    }
    
    private class CALENDAR_TIME_ZONE_CHANGED_listener extends AppEventListener {
        public void handle(AppEvent ev) {
            getMVCView().rebuildHoursPanels();
        }
    }
    
    private class FOLDERS_SETTINGS_CHANGED_listener extends AppEventListener {
        public void handle(AppEvent ev) {
            GWCalendar calendar = getMVCView();
            // No refresh happens inside a FrameCalendar window. With any other window, or no
            // window at all (getWindowAncestor returns null), the calendar refreshes.
            if (SwingUtilities.getWindowAncestor(calendar) instanceof FrameCalendar) return;
            calendar.refresh();
        }
    }
    
    private class SELECTED_DATE_CHANGED_listener extends AppEventListener {
        public void handle(AppEvent ev) {
            // Clones the posted Calendar so the view holds its own copy, and later changes by the
            // sender don't move the view's day.
            getMVCView().setCurrentDay((Calendar)((Calendar)ev.getData()).clone());
        }
    }

    private class WORKSTATION_TIME_ZONE_CHANGED_listener extends AppEventListener {
        public void handle(AppEvent ev) {
            // Unlike the items-refresh listener, no interval is passed here.
            getMVCView().notifyRefresh(null);
        }
    }
    
    private class CALENDAR_REBUILD_listener extends AppEventListener {
        public void handle(AppEvent ev) {
            getMVCView().refreshUIOptins();
        }
    }

    /**
     * Sends the selection change straight to the view, not through an AppEvent.
     */
    public void itemSelected(IItem item) {
        getMVCView().processItemSelectionChangedEvent(item);
    }
	
} // end GWCalendarController
