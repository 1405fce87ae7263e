/*
 * Controller for the daily view that adds one listener on top of those CalendarViewController
 * registers; that listener rebuilds the view when an autosize event for the all-day pane arrives.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.daily.dailyview;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.gwcalendar.CalendarView;
import com.novell.gw.jclient.application.controls.gwcalendar.CalendarViewController;

import org.apache.log4j.Logger;

/**
 * The daily view's controller.
 *
 */
public class DailyViewController
    extends CalendarViewController
{

  private static Logger logger = Logger.getLogger(DailyViewController.class);

  
  public DailyViewController(CalendarView calendarView, MVCController parentController) {
    super(calendarView, parentController);

  }

  protected void initListeners() {
    // Calling the superclass first keeps the inherited listeners registered alongside the new one.
    super.initListeners();
    // Register Listener
    AppEventListener l1 = new AUTOSIZE_ALL_DAY_EVENTS_PANE_listener();
    // AUTOSIZE_ALL_DAY_EVENTS_PANE
    AppEventListenerDescriptor descriptor1 = new AppEventListenerDescriptor(getFrameLevel(),
        Commands.AUTOSIZE_ALL_DAY_EVENTS_PANE, l1);
    addListenerDescriptor(descriptor1);

  }
  
  
  private class AUTOSIZE_ALL_DAY_EVENTS_PANE_listener extends AppEventListener{
    public void handle(AppEvent e) {
      
      // The event data must be a non-null Boolean. Its value is only logged, and the view is
      // rebuilt whether it is true or false.
      boolean isAllowed = ((Boolean)e.getData()).booleanValue();
      logger.debug("--##  [DailyView] Autosize is allowed: "+isAllowed);
      
      // Assumes the controlled view is a DailyView.
      DailyView dv = (DailyView)getMVCView();
      dv.rebuild();
      
      
    }
  }
  
}
