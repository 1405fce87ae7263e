package com.novell.gw.jclient.application.notify.actions;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.GlobalCommand;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.orientable.MenuItemFactory;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.options.NotifierOptions;

import java.awt.CheckboxMenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.AbstractButton;
import javax.swing.JMenuItem;

/**
 * This action shows/hides icon of GroupWise Notifier in the system tray.
 */
public class ActionShowInTray extends AbstractGroupWiseMenuNotifyAction implements ItemListener {
    // static fields
    private static boolean trayIconSupported = OS.isTrayIconSupported();

    // class fields
    // cached references, to be able to update their state when tray icon visibility changed
    // internally or externally
    private JMenuItem menuItem;

    /**
     * trayIconSupported is read once, when the class is loaded. Both menu items must stay in sync
     * with the tray icon visibility.
     */
    private CheckboxMenuItem checkboxMenuItem;

    /**
     * Constructor
     *
     * @param actionList ActionList instance
     */
    public ActionShowInTray(ActionList actionList) {
        // On macOS the caption refers to the menu bar. The base constructor has already set
        // enablement from the notification option.
        super(actionList, ActionKey.SHOW_IN_TRAY, OS.isMacOS() ? StringResources.SHOW_IN_MENU_BAR
            : StringResources.SHOW_IN_TRAY, false);
        setType(AppAction.ActionType.CHECKABLE);

        // create and add toggle button for this action
        menuItem = MenuItemFactory.createCkeckBoxMenuItem(this);

        // is show in tray enabled/disabled
        boolean enabled = trayIconSupported && OptionManager.getInstance().getNotifierOptions().isShowInTray();

        // set menuItem checked/unchecked according to config option value
        menuItem.setSelected(enabled);

        // disable/enable this action according to whether the Tray icon is supported by current environment
        setEnabled(trayIconSupported && isEnabled());

        // create instance of CheckboxMenuItem for the framework level MenuBar
        checkboxMenuItem = new CheckboxMenuItem(getName(), enabled);
        // The check state is trayIconSupported AND the showInTray option, so an unsupported tray
        // shows unchecked even when the option is true.
        checkboxMenuItem.addItemListener(this);
    }

    /**
     * Registers listeners needed for this action
     */
    @Override
    protected void registerListeners() {
        // Dropping the super call would lose the notification-enablement listeners, and
        // notifyEnablementChanged would no longer run.
        super.registerListeners();
        Level frame = getController().getFrameLevel();
        // Registered on the same number that doPerformAction sends as a command, so both menu
        // check marks follow any change, whichever control started it.
        addListenerDescriptor(new AppEventListenerDescriptor(frame, Commands.NOTIFY_TRAY_ICON_VISIBILITY_CHANGED,
            new NOTIFY_TRAY_ICON_VISIBILITY_CHANGED_Listener()));
    }

    /**
     * Overriden, enables/disables this action. Its state depends on notification
     * enablement and tray icon support.
     *
     * @param enabled new enablement state of notifications
     */
    @Override
    protected void notifyEnablementChanged(boolean enabled) {
        // Without tray support the action stays disabled whatever the notification state.
        setEnabled(trayIconSupported && enabled);
    }

    /**
     * Shows the tray icon when current toggle button is selected and hides the tray icon otherwise.
     *
     * @param e ActionEvent
     */
    @Override
    protected void performAction(ActionEvent e) {
        boolean show = ((AbstractButton) e.getSource()).isSelected();
        doPerformAction(show);
    }

    /**
     * AWT menu path; the Swing path arrives through performAction.
     */
    public void itemStateChanged(ItemEvent e) {
        boolean selected = (e.getStateChange() == ItemEvent.SELECTED);
        doPerformAction(selected);
    }

    /**
     * The option is stored before the command is sent, so handlers see the new value. The options
     * object is changed in place and then set back on the manager.
     */
    private void doPerformAction(boolean show) {
        // get current notifier options
        NotifierOptions options = OptionManager.getInstance().getNotifierOptions();

        // set new value of showInTray
        options.setShowInTray(show);

        // make sure, our option manager is updated
        OptionManager.getInstance().setNotifierOptions(options);

        // set notify tray icon visible
        GlobalCommand setNotifyTrayIconVisibleCommand = new GlobalCommand(Commands.NOTIFY_TRAY_ICON_VISIBILITY_CHANGED, Boolean.valueOf(
            show));
        getActionList().processCommand(setNotifyTrayIconVisibleCommand);
    }

    public JMenuItem getMenuItem() {
        return menuItem;
    }

    public CheckboxMenuItem getCheckboxMenuItem() {
        return checkboxMenuItem;
    }

    // inner classes
    /**
     * Listener for this event commands updating check status of both menu instances, where
     * this action is displayed
     */
    private class NOTIFY_TRAY_ICON_VISIBILITY_CHANGED_Listener extends AppEventListener {
        public void handle(AppEvent event) {
            // update check status
            boolean checked = (Boolean) event.getData();
            // A null payload throws on unboxing. Both controls are updated so neither shows a
            // stale check mark.
            menuItem.setSelected(checked);
            checkboxMenuItem.setState(checked);
        }
    }

}
