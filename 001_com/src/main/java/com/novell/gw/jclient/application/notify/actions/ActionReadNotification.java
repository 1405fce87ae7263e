/*
 * Opens a single selected notification: performAction reads the cached item through GWNotify and
 * hands the result to MessageUtils.openItem. A frame-level NOTIFICATIONS_SELECTED listener
 * maintains both the cached item and the enablement, so performAction depends on that listener
 * having run first.
 */
package com.novell.gw.jclient.application.notify.actions;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWNotify;
import com.novell.gw.jclient.bl.om.items.MessageUtils;
import com.novell.gw.jclient.bl.om.items.NotificationItem;

import java.awt.event.ActionEvent;
import java.util.List;

/**
 * Open selected item and delete it
 */
public class ActionReadNotification extends AppAction {
    // fields
    private NotificationItem item;

    public ActionReadNotification(ActionList actionList) {
        super(actionList, ActionKey.READ_NOTIFICATION, StringResources.READ, false);

        // Stays disabled until a selection event caches a readable item.
        setEnabled(false);
    }

    /**
     * Registers listener for notify items selection changes
     */
    @Override
    protected void registerListeners() {
        Level frame = getController().getFrameLevel();
        addListenerDescriptor(new AppEventListenerDescriptor(frame, Commands.NOTIFICATIONS_SELECTED,
            new NOTIFICATIONS_SELECTED_Listener()));
    }

    @Override
    protected void performAction(ActionEvent e) {
        // The item is null until a qualifying selection arrives, and it is reset to null by a
        // multi-item or return-status selection.
        if (item == null) {
            throw new IllegalStateException("Single item must be selected");
        }

        // delete message item from notify queue, get it from GW and open it in new frame
        MessageUtils.openItem(GWNotify.getInstance().readNotificationItem(item), actionList);
    }

    /**
     * Listener for notify items selection changes
     */
    private class NOTIFICATIONS_SELECTED_Listener extends AppEventListener {
        @SuppressWarnings("unchecked")
        public void handle(AppEvent event) {
            // The list is raw; each element is cast to NotificationItem individually below.
            List list = ((List) event.getData());

            // this action is available only for single item selection
            if ((list.size() != 1) || ((NotificationItem) (list.get(0))).isReturnStatus()) {
                // Zero or several selected items, or a single return status, clear the cache and
                // disable the action.
                item = null;
                setEnabled(false);
                return;
            }

            // A single unreadable item only disables the action; item keeps whatever value an
            // earlier selection left in it.
            if (((NotificationItem) (list.get(0))).canReadItem()) {
                item = (NotificationItem) (list.get(0));
                setEnabled(true);
            } else {
                setEnabled(false);
            }
        }
    }

}
