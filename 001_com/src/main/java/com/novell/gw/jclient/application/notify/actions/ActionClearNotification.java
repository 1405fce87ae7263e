/*
 * Clears the notification items cached by the base class's selection listener one by one, then
 * broadcasts CHECK_NOTIFICATIONS so the list view refreshes. The inherited listener enables the
 * action only while the selection is non-empty.
 */
package com.novell.gw.jclient.application.notify.actions;

import com.syreren.ActionList;
import com.syreren.mvc.GlobalCommand;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWNotify;
import com.novell.gw.jclient.bl.om.items.NotificationItem;

import java.awt.event.ActionEvent;

/**
 * Delete selected items - visual removing from frame.
 */
public class ActionClearNotification extends AbstractNotificationItemAction {
    public ActionClearNotification(ActionList actionList) {
        super(actionList, ActionKey.CLEAR_NOTIFICATION, StringResources.CLEAR, false);

        // Disabled until a NOTIFICATIONS_SELECTED event supplies at least one item.
        setEnabled(false);
    }

    @Override
    protected void performAction(ActionEvent e) {
        // An empty cache is treated as a caller error rather than a no-op.
        if (selectedItemList.isEmpty()) {
            throw new IllegalStateException("No item is selected");
        }

        // clear selected notification items
        for (NotificationItem notifyItem : selectedItemList) {
            // Unlike deletion, every selected item is cleared without a canDeleteItem check.
            GWNotify.getInstance().clearNotificationItem(notifyItem);
        }

        // command to notification list view to refresh
        GlobalCommand refreshNotificationItemListCommand = new GlobalCommand(Commands.CHECK_NOTIFICATIONS);
        getActionList().processCommand(refreshNotificationItemListCommand);
    }

}
