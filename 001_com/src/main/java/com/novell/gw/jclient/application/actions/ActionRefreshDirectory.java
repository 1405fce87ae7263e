/*
 * Menu action, bound to F5 without modifiers, that refreshes the address book set as its model.
 * When performed, it sends a refresh command for that book through the controller and then
 * broadcasts a global item-count-changed command for the same book. Any RuntimeException from
 * these steps is logged and then shown through the error dialog, wrapped in a GWCommandException.
 * It offers a menu item but no toolbar component.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.mvc.Command;
import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.mvc.GlobalCommand;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import org.apache.log4j.Logger;

/**
 * Action for refreshing an address book
 */
public class ActionRefreshDirectory extends AppAction {
    private static Logger logger = Logger.getLogger(ActionRefreshDirectory.class);

    public ActionRefreshDirectory(ActionList appFrameActionList) {
        super(appFrameActionList, ActionKey.REFRESH_ADDRESSBOOK, StringResources.REFRESH_BOOK);
        setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0));

    }

    protected void performAction(ActionEvent e) {
        try {
            // The cast relies on setMVCModel having accepted only address books; a
            // ClassCastException here would also land in the RuntimeException handler.
            AbstractAddressBook addressBook = (AbstractAddressBook) getMVCModel();
            getController().processCommand(new Command(Commands.REFRESH_ADDRESS_BOOK, addressBook));
            // The count-changed notice goes out as a GlobalCommand only after the refresh command
            // returns without throwing.
            GlobalCommand gc = new GlobalCommand(Commands.ITEM_LIST_COUNT_CHANGED, addressBook);
            getController().processCommand(gc);
        }
        catch (RuntimeException ex) {
            logger.error(ex, ex);
            ErrorDialog.processGWException(new GWCommandException(ex));
        }
    }

    /**
     * Objects that are not address books are ignored, so the previous model stays in place.
     */
    public void setMVCModel(Object object) {
        if (object instanceof AbstractAddressBook) {
            super.setMVCModel(object);
        }
    }

    public JMenuItem getMenuItem() {
        return OS.createMenuItem(this);
    }

    public JComponent getToolBarComponent() {
        return null;
    }
}
