/*
 * Clears every queued notification on demand and then asks the notification list view to refresh.
 * Enablement follows the notification count: the action starts disabled, and a frame-level
 * listener turns it on whenever the broadcast count is above zero.
 */
package com.novell.gw.jclient.application.notify.actions;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.GlobalCommand;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWNotify;

import java.awt.event.ActionEvent;

/**
 * Clears all notification items.
 */
public class ActionClearAllNotifications extends AppAction {
    public ActionClearAllNotifications(ActionList actionList) {
        super(actionList, ActionKey.CLEAR_ALL_NOTIFICATIONS, StringResources.CLEAR_ALL, false);

        // Starts disabled until the first NUMBER_OF_NOTIFICATIONS_CHANGED event reports a count.
        setEnabled(false);
    }

    @Override
    protected void registerListeners() {
        Level commonFrame = getController().getFrameLevel();
        addListenerDescriptor(new AppEventListenerDescriptor(commonFrame, Commands.NUMBER_OF_NOTIFICATIONS_CHANGED,
            new NUMBER_OF_NOTIFICATIONS_CHANGED_Listener()));
    }

    @Override
    protected void performAction(ActionEvent e) {
        // clear notification items
        GWNotify.getInstance().clearAllNotificationItems();

        // command to notification list view to refresh
        GlobalCommand refreshNotificationItemListCommand = new GlobalCommand(Commands.CHECK_NOTIFICATIONS);
        // Sent after the clear call returns, so the refresh follows the removal.
        getActionList().processCommand(refreshNotificationItemListCommand);
    }

    /**
     * Listener for NUMBER_OF_NOTIFICATIONS_CHANGED event
     */
    private class NUMBER_OF_NOTIFICATIONS_CHANGED_Listener extends AppEventListener {
        public void handle(AppEvent event) {
            Integer numberOfNotifications = (Integer) event.getData();
            // A count of 0 disables the action and 1 or more enables it; unboxing requires the
            // event data to be a non-null Integer.
            setEnabled(numberOfNotifications > 0);
        }
    }

}
