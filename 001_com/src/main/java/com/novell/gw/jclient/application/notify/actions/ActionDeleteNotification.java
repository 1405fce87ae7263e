/*
 * Deletes the selected notification items through GWNotify and then asks the list view to refresh.
 * It overrides the base selection handler: if the selection contains any return status or alarm,
 * the cache is emptied and the action disabled; otherwise the action is enabled only if at least
 * one item reports canDeleteItem.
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
import java.util.List;

/**
 * Delete selected items - virtual delete of item
 */
public class ActionDeleteNotification extends AbstractNotificationItemAction {
    /**
     * Constructor
     *
     * @param actionList ActionList instance
     */
    public ActionDeleteNotification(ActionList actionList) {
        super(actionList, ActionKey.DELETE_NOTIFICATION, StringResources.DELETE, false);

        setEnabled(false);
    }

    @Override
    protected void performAction(ActionEvent e) {
        if (selectedItemList.isEmpty()) {
            throw new IllegalStateException("No item is selected");
        }

        // delete message items from GW
        for (NotificationItem notifyItem : selectedItemList) {
            // The cache can hold undeletable items alongside deletable ones, and those are skipped
            // without notice.
            if (notifyItem.canDeleteItem()) {
                GWNotify.getInstance().deleteNotificationItem(notifyItem);
            }
        }

        // command to notification list view to refresh
        GlobalCommand refreshNotificationItemListCommand = new GlobalCommand(Commands.CHECK_NOTIFICATIONS);
        getActionList().processCommand(refreshNotificationItemListCommand);
    }

    @Override
    protected void handle_NOTIFICATIONS_SELECTED(List<NotificationItem> itemList) {
        selectedItemList.clear();
        boolean specialTypesDetected = false; // return statuses and alarms can't be deleted here
        boolean enabled = false; // enabled when at least one item can be deleted

        for (NotificationItem item : itemList) {
            // Breaking early leaves a partial cache, which the specialTypesDetected check below
            // discards.
            if (item.isReturnStatus() || item.isAlarm()) {
                specialTypesDetected = true;
                break;
            }
            selectedItemList.add(item);
            if (item.canDeleteItem()) {
                enabled = true;
            }
        }

        // Example: for the selection [deletable message, alarm], the loop adds the message, stops
        // at the alarm, and this block then clears the cache and disables the action.
        if (specialTypesDetected) {
            selectedItemList.clear();
            enabled = false;
        }

        // With an empty selection the loop never runs, so the action is disabled.
        setEnabled(enabled);
    }

}
