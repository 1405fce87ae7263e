/*
 * Clears the current item filter. Performing the action resets this action's model and sends a
 * numbered command to the controller. The action is offered only as a menu item.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.mvc.Command;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JMenuItem;

import org.apache.log4j.Logger;

public class ActionClearGWItemFilter extends AppAction {

    private static Logger logger = Logger.getLogger (ActionClearGWItemFilter.class);
    
    public ActionClearGWItemFilter( ActionList actionList ) {
        super( actionList, ActionKey.CLEAR_FILTER,
                                       StringResources.CLEAR_FILTER  );

    }
    
    protected void  performAction( ActionEvent e ) {
        // The model is set to null first, and then the command goes to the controller. The command
        // carries nothing but its numeric code.
        setMVCModel(null);
        Command command = new Command( 930 );
        getController( ).processCommand( command );
    }
    public JMenuItem getMenuItem() {
        return OS.createMenuItem( this );
    }
    public JComponent getToolBarComponent() {
        //  not shown on the toolbar
        return null;
    }
}
