/*
 * Defines an application action that has no menu item or toolbar component. When performed, it
 * sends the controller a Command built from code 150 and the getTime() value of
 * GWCalendarUtils.getToday().
 */
package com.novell.gw.jclient.application.actions.calendar;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.syreren.mvc.Command;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JMenuItem;

import org.apache.log4j.Logger;

public class ActionGoToToday extends AppAction {
    /**
     * Logger object for logging
     */
    private static Logger logger = Logger.getLogger(ActionGoToToday.class);

    /**
     * @param list
     */
    public ActionGoToToday(ActionList list)
    {
        // Registers under the GO_TO_TODAY key in the given action list, with the ACTION_GO_TODAY
        // label.
        super(list, ActionKey.GO_TO_TODAY, StringResources.ACTION_GO_TODAY);

    }
    
   /**
     * Sends the command that moves the calendar to today's date
     * 
     * @param e - event
     */
    protected void performAction(ActionEvent e)
    {
        getController().processCommand(
                  new Command(150, GWCalendarUtils.getToday().getTime()));
       
    }
    
    /**
     * Returns null instead of building a menu item.
     */
    public JMenuItem getMenuItem() {
        return null;
    }
    
    /**
     * Returns null instead of building a toolbar component.
     */
    public JComponent getToolBarComponent() {
        return null;
    }

  

}
