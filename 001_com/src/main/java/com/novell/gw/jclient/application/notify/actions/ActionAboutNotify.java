/*
 * Menu action that opens a newly created About dialog each time it is performed.
 */
package com.novell.gw.jclient.application.notify.actions;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.dialogs.AboutDialog;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

public class ActionAboutNotify extends AppAction {
    /**
     * Constructor
     *
     * @param actionList ActionList instance
     */
    public ActionAboutNotify(ActionList actionList) {
        // Registered under ActionKey.ABOUT_NOTIFY with the shared ABOUT caption; the false
        // argument is the base action's accelerator flag.
        super(actionList, ActionKey.ABOUT_NOTIFY, StringResources.ABOUT, false);
    }

    /**
     * Method displays the About dialog
     */
    @Override
    protected void performAction(ActionEvent e) {
        new AboutDialog().showMe();
    }

}
