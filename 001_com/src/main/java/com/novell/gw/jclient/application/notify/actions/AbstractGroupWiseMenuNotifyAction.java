package com.novell.gw.jclient.application.notify.actions;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.options.OptionManager;

/**
 * Abstract action class, from which GroupWise menu actions are derived.
 */
public class AbstractGroupWiseMenuNotifyAction extends AppAction {
    // fields
    /**
     * This action is displayed in ActionList, and can get enabled or disabled.
     * At the same time, notification in GroupWise can be enabled or disabled.
     * Sometimes these two states are contradictory. However actions should be
     * enabled or disabled according to first state. This is a flag, which prevents
     * enabling the action, when notification is external AND it's really disabled.
     */
    private boolean canEnableAction = true;

    /**
     * Current enablement state of notifications
     */
    private boolean notifyEnabled = false;

    /**
     * The constructor sets enablement and notifyEnabled from the stored notifier option.
     * If a canEnableAction event comes before the first enablement event,
     * processEnablementChange therefore passes the stored state on.
     */
    public AbstractGroupWiseMenuNotifyAction(ActionList actionList, ActionKey key, String name, boolean accelerator) {
        super(actionList, key, name, accelerator);

        // enable/disable this action according to option manager
        notifyEnabled = OptionManager.getInstance().getNotifierOptions().isNotificationEnabled();
        setEnabled(notifyEnabled);
    }

    /**
     * Registers listeners for notification enablement changes in the frame level.
     */
    @Override
    protected void registerListeners() {
        // Both listeners are attached to the frame level. Subclasses that override
        // registerListeners must call super to keep them, as ActionShowInTray does.
        Level frame = getController().getFrameLevel();
        addListenerDescriptor(new AppEventListenerDescriptor(frame, Commands.NOTIFICATION_ENABLEMENT_CHANGED,
            new NOTIFICATION_ENABLEMENT_CHANGED_Listener()));
        addListenerDescriptor(new AppEventListenerDescriptor(frame, Commands.ENABLE_NOTIFY_ACTIONS,
            new ENABLE_NOTIFY_ACTIONS_Listener()));
    }

    /**
     * Checks current state of notifications and delegates to notifyEnablementChanged() method.
     * Concerns about enablement of action also.
     */
    private void processEnablementChange() {
        // action may be enabled only when notifications are enabled and enablement
        // action flag is set to true
        //
        if (canEnableAction) {
            // canEnableAction acts as a veto. When it is false, the action is disabled and
            // notifyEnablementChanged is not called, so subclass overrides do not run.
            notifyEnablementChanged(notifyEnabled);
        } else {
            setEnabled(false);
        }
    }

    /**
     * Called always, when notifications are enabled/disabled (internally or externally config option was changed)
     *
     * @param enabled new enablement state of notifications
     */
    protected void notifyEnablementChanged(boolean enabled) {
        // Hook for subclasses. By default the action's enablement mirrors the notification state.
        setEnabled(enabled);
    }

    // inner classes
    /**
     * Listener for notifications enablement changes (enables/disables current action)
     */
    private class NOTIFICATION_ENABLEMENT_CHANGED_Listener extends AppEventListener {
        public void handle(AppEvent event) {
            // The value is cached so that a later canEnableAction change can reapply it. A null
            // payload throws on unboxing.
            notifyEnabled = (Boolean) event.getData();
            processEnablementChange();
        }
    }

    /**
     * Listener for action enablers
     */
    private class ENABLE_NOTIFY_ACTIONS_Listener extends AppEventListener {
        public void handle(AppEvent event) {
            canEnableAction = (Boolean) event.getData();
            processEnablementChange();
        }
    }

}
