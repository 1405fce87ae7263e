/*
 * Checkable action that turns interval send and retrieve on or off in the account settings
 * obtained from EngineCommandManager. The selected state starts from the current setting. Each
 * toolbar button and menu item handed out is added to the inherited buttonList, so later selected
 * and enabled changes are copied to all of them.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.AppAction;
import com.syreren.ApplicationFrameActionList;
import com.novell.gw.account.AccountSettings;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;

import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JMenuItem;

public class ActionAutoSendRetrieve extends AbstractAccountsAction {

    public ActionAutoSendRetrieve(ApplicationFrameActionList actionList) {
        super(actionList, ActionKey.AUTO_SEND_RETRIVE, StringResources.AUTO_SEND_RETRIEVE, ImageResources.ICON_ACT_AUTO_SEND_RETRIVE);
        setToolTipText(StringResources.DESCRIPTION_AUTO_SEND_RETRIEVE);
        setType(AppAction.ActionType.CHECKABLE);
        setSelected(EngineCommandManager.getAccountSettings().isIntervalSyncEnabled());
    }

    @Override
    protected void performAction(ActionEvent e) {
        AccountSettings settings = EngineCommandManager.getAccountSettings();
        // The new value is the inverse of the action's own selected state, not re-read from the
        // settings. For example, a selected action writes false and then unselects.
        boolean enabled = !isSelected();
        settings.setIntervalSyncEnabled(enabled);
        setSelected(enabled);
    }

    @Override
    public JComponent getToolBarComponent() {
        JComponent toolBarComponent = super.getToolBarComponent();
        if (toolBarComponent instanceof AbstractButton) {
            AbstractButton jButton = (AbstractButton) toolBarComponent;
            // Only AbstractButton components are tracked; any other toolbar component will not
            // follow selection or enabling.
            buttonList.add(jButton);
        }
        return toolBarComponent;
    }

    @Override
    public void setSelected(boolean newValue) {
        super.setSelected(newValue);
        // The base state is set first, then every tracked button is set to the same value.
        buttonList.setSelected(newValue);
    }

    @Override
    public void setEnabled(boolean newValue) {
        super.setEnabled(newValue);
        // Enabling is mirrored to the tracked buttons in the same way as selection.
        buttonList.setEnabled(newValue);
    }

    @Override
    public JMenuItem getMenuItem() {
        JMenuItem menuItem = super.getMenuItem();
        // Each call adds the returned item, so calling this more than once puts more entries into
        // the list.
        buttonList.add(menuItem);
        return menuItem;
    }
}
