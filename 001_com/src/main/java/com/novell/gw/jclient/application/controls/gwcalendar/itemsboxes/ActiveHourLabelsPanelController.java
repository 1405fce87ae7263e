/*
 * Controller for ActiveHourLabelsPanel that turns frame-level events into view updates. A
 * selected-date-changed event hands the event's date to the view's setMVCModel. A calendar-rebuild
 * event asks the view to rebuild its hour labels.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes;

import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.commands.AttributeKey;
import com.novell.gw.jclient.application.commands.Commands;

import java.util.Calendar;
import java.util.Date;

public class ActiveHourLabelsPanelController extends MVCController<ActiveHourLabelsPanel> {

	public ActiveHourLabelsPanelController(ActiveHourLabelsPanel view,
			MVCController parent) {
		super(view, parent);
	}

	@Override
	protected void initListeners() {
		 // Both listener descriptors are bound to the frame level read here.
		 Level l = getFrameLevel();
		 AppEventListener lsnr = null;
		 AppEventListenerDescriptor dscr =null;
		 
		 // 70: selected date changed
		 lsnr = new SELECTED_DATE_CHANGED_listener();		 
		 dscr = new AppEventListenerDescriptor(l, Commands.SELECTED_DATE_CHANGED, lsnr);		
		 addListenerDescriptor(dscr);

		 // 85: rebuild hours panel
		 lsnr = new REBUILD_HOURS_PANEL_listener ();
		 dscr = new AppEventListenerDescriptor(l, Commands.CALENDAR_REBUILD, lsnr);		
		 addListenerDescriptor(dscr);
		 
	}
	
	
	private class REBUILD_HOURS_PANEL_listener extends AppEventListener {

		@Override
		public void handle(AppEvent evt) {
			// Rebuilds the hour labels; the selected-hour marking is not reapplied here.
			getMVCView().reBuild();
		}		
	}
	
	
	/***********************************************************************
	 * handler that listens on commands that a new date was selected.
	 **********************************************************************/
	private class SELECTED_DATE_CHANGED_listener extends AppEventListener {

		@Override
		public void handle(AppEvent evt) {
			Object argObject = null;
			 MVCController controller = null;
			 Date selDate = null;
			 
			// A CALENDAR attribute is treated as the controller that raised the event, and the
			// date is applied only when that controller is a child of this one. Without the
			// attribute the date is always applied. In both cases the event data must be a
			// Calendar, or the cast fails.
			argObject = evt.getAttribute(AttributeKey.CALENDAR);
			 
			if (argObject != null)
			{
				controller = (MVCController)argObject;
				if  (isChildOf(controller))
					getMVCView().setMVCModel(((Calendar)evt.getData()).getTime());
			}
			else
			{
				selDate =((Calendar)evt.getData()).getTime();
				getMVCView().setMVCModel(selDate);
			}
		}

		
	}
	//////////////////////////////////////END OF Listeners handling//////////////////////////////////

}
