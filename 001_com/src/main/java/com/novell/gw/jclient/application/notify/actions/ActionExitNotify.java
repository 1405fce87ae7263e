/*
 * Menu action that shuts the notifier down through GWClient.exitNotify when performed.
 */
package com.novell.gw.jclient.application.notify.actions;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

/**
 * Exits the notifier
 */
public class ActionExitNotify extends AppAction {
    /**
     * Constructor
     *
     * @param actionList ActionList instance
     */
    public ActionExitNotify(ActionList actionList) {
        // The constructor makes no setEnabled call, so enablement is whatever the base action
        // sets.
        super(actionList, ActionKey.EXIT_NOTIFY, StringResources.EXIT, false);
    }

    /**
     * Method exits the notifier
     */
    @Override
    protected void performAction(ActionEvent e) {
        // Unlike the disable path in ActionEnableNotifications, this does not also call
        // GWNotify.setNotificationsEnabled(false).
        GWClient.exitNotify();
    }

}
