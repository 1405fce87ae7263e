package com.novell.gw.jclient.application.notify.actions;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.bl.om.items.NotificationItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class from which actions that operate on a notification item are derived.
 * Automatically enables/disables this action (selection listener).
 */
public abstract class AbstractNotificationItemAction extends AppAction {
    // fields
    /**
     * Current selected items cache
     */
    protected List<NotificationItem> selectedItemList = new ArrayList<NotificationItem>();

    /**
     * Constructor
     *
     * @param actionList  ActionList instance
     * @param key         ActionKey associated with this action
     * @param visibleKey  visible key for this action (+mnemonic)
     * @param accelerator accelerator flag passed to the base action
     */
    protected AbstractNotificationItemAction(ActionList actionList, ActionKey key, String visibleKey, boolean accelerator) {
        super(actionList, key, visibleKey, accelerator);
    }

    /**
     * Registers listener for notify items selection changes
     */
    @Override
    protected void registerListeners() {
        // Selection events are received from the frame level. Subclasses read the cached list in
        // performAction.
        Level frame = getController().getFrameLevel();
        addListenerDescriptor(new AppEventListenerDescriptor(frame, Commands.NOTIFICATIONS_SELECTED,
            new NOTIFICATIONS_SELECTED_Listener()));
    }

    /**
     * Handles selection changes for notification items
     *
     * @param itemList newly selected items
     */
    protected void handle_NOTIFICATIONS_SELECTED(List<NotificationItem> itemList) {
        // The items are copied into the cache rather than keeping the event's list. A null
        // itemList throws here.
        selectedItemList.clear();
        for (NotificationItem item : itemList) {
            selectedItemList.add(item);
        }

        // The action is enabled only when at least one item is selected, so an empty selection
        // disables it.
        setEnabled(!selectedItemList.isEmpty());
    }

    // inner classes
    /**
     * Listener for notify items selection changes
     */
    private class NOTIFICATIONS_SELECTED_Listener extends AppEventListener {
        @SuppressWarnings("unchecked")
        @Override
        public void handle(AppEvent event) {
            // Unchecked cast; element types are only checked when items are used.
            handle_NOTIFICATIONS_SELECTED((List<NotificationItem>) event.getData());
        }
    }
}
