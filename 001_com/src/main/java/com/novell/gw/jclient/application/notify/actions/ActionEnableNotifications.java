package com.novell.gw.jclient.application.notify.actions;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.controls.orientable.MenuItemFactory;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWNotify;

import java.awt.CheckboxMenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.AbstractButton;
import javax.swing.JMenuItem;

/**
 * This action enables/disables notification in this client.
 */
public class ActionEnableNotifications extends AbstractGroupWiseMenuNotifyAction implements ItemListener {
    // fields
    // cached references, to be able to update their state when notification is enabled/disabled
    // externally
    private JMenuItem menuItem;

    /**
     * Swing and AWT menu items both represent this action, and both must show the same check
     * state.
     */
    private CheckboxMenuItem checkboxMenuItem;

    /**
     * Constructor
     *
     * @param actionList ActionList instance
     */
    public ActionEnableNotifications(ActionList actionList) {
        super(actionList, ActionKey.ENABLE_NOTIFICATIONS, StringResources.ENABLE_NOTIFICATIONS, false);
        setType(AppAction.ActionType.CHECKABLE);
        // Overrides the option-based enablement from the base constructor, so notifications can
        // always be turned back on.
        setEnabled(true);

        // create and add toggle button for this action
        menuItem = MenuItemFactory.createCkeckBoxMenuItem(this);

        // set menuItem checked/unchecked according to config option value
        boolean enabled = OptionManager.getInstance().getNotifierOptions().isNotificationEnabled();
        menuItem.setSelected(enabled);

        // create instance of CheckboxMenuItem for the framework level MenuBar
        checkboxMenuItem = new CheckboxMenuItem(getName(), enabled);
        // Clicks on the AWT item arrive through itemStateChanged; clicks on the Swing item arrive
        // through performAction.
        checkboxMenuItem.addItemListener(this);
    }

    /**
     * Method enables or disables notification services (internally)
     *
     * @param e ActionEvent instance
     */
    @Override
    protected void performAction(ActionEvent e) {
        // The source must be an AbstractButton, otherwise the cast throws.
        boolean selected = ((AbstractButton) e.getSource()).isSelected();
        doPerformAction(selected);
    }

    public void itemStateChanged(ItemEvent e) {
        boolean selected = (e.getStateChange() == ItemEvent.SELECTED);
        doPerformAction(selected);
    }

    private void doPerformAction(final boolean selected) {
        // When enabling, the flag is set before startNotifier runs on a new thread, so the caller
        // does not wait for startup. When disabling, exitNotify runs before the flag is cleared.
        if (selected) {
            // enable notification in GWNotify
            GWNotify.getInstance().setNotificationsEnabled(true);

            new Thread(new Runnable() {
                public void run() {
                    GWClient appFrame = (GWClient) GWClient.getApplication();
                    GWClient.setNotifyStartedWithClient(true);
                    appFrame.startNotifier(false);
                }
            }).start();

        } else {
            GWClient.exitNotify();
            GWNotify.getInstance().setNotificationsEnabled(false);
        }
    }

    @Override
    protected void notifyEnablementChanged(boolean enabled) {
        // Unlike the base class, this keeps the action enabled whatever the notification state and
        // only updates both check marks. A false canEnableAction still disables it through the
        // base class.
        setEnabled(true);

        // update check state for both control instances
        menuItem.setSelected(enabled);
        checkboxMenuItem.setState(enabled);
    }

    public JMenuItem getMenuItem() {
        return menuItem;
    }

    public CheckboxMenuItem getCheckboxMenuItem() {
        return checkboxMenuItem;
    }

}
