/*
 * Holds the current date for a watch display and talks to its calendar through a
 * DateWatchController. It starts at today. adjustCurrentTime sends SELECTED_DATE_CHANGED tagged
 * with the enclosing calendar controller, and the controller's listener comes back through
 * setCurrentDate to store a copy of the date. The panel has no model: getMVCModel returns null and
 * setMVCModel ignores its argument.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes;

import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.commands.AttributeKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;

import java.util.Calendar;

import org.apache.log4j.Logger;

/** <p>Title: DateWatchPanel</p >
  * <p>Description: a panel to show date on watch/clock panel</p >
  */
 
public class DateWatchPanel extends OrientablePanel implements MVCView {
    private static Logger logger = Logger.getLogger(DateWatchPanel.class);

    private DateWatchController controller;
    private Calendar currentDay;

    //-------------------------------------------------------------------------
    // Initialise
    //-------------------------------------------------------------------------
    public DateWatchPanel(MVCController parentController) {
        super();
        currentDay = GWCalendarUtils.getToday();
        controller = new DateWatchController(this, parentController);
    }

    //-------------------------------------------------------------------------
    // Public Methods
    //-------------------------------------------------------------------------
    public Calendar getCurrentDate() {
        return currentDay;
    }

    /** Changes the selected date of the parent calendar */
    public void adjustCurrentTime( Calendar newTime ){
         Command command = new Command( Commands.SELECTED_DATE_CHANGED, newTime );
         // Tagging the command with the enclosing calendar lets DateWatchController skip date
         // changes tagged with other calendars.
         command.setAttribute( AttributeKey.CALENDAR, ControlsUtils.getParentGWCalendarController(getController()));
         getController().processCommand( command );
    }
        
    //-------------------------------------------------------------------------
    // Internal Methods
    //-------------------------------------------------------------------------
    /** Used by {@link #controller}. Listens to user's date switches */
    public void setCurrentDate(Calendar day) {
        // Stores a clone so that later changes to the caller's Calendar do not move this panel's
        // date; a null day throws.
        currentDay = (Calendar)day.clone();
    }

    //-------------------------------------------------------------------------
    // MVC
    //-------------------------------------------------------------------------
    public MVCController getController() {
        return controller;
    }

    public void setController( MVCController controller ){
        // Accepts only a DateWatchController; any other type throws ClassCastException.
        this.controller = (DateWatchController)controller;
    }

    public Object getMVCModel(){
        return null;
    }

    public void setMVCModel( Object model ){
    }
}
