/*
 * Moves the selected items into the archive through the per-user GWCommandManager. When it is run
 * from an open-item or compose frame and the move succeeds, it closes that frame. The action is
 * checkable, and its selected state mirrors whether the manager is currently in the archive. Every
 * menu item and toolbar button it creates is collected in a ButtonList, so that state can be
 * pushed to all of them. Enablement is off for proxy data stores, always on while in the archive,
 * and otherwise depends on each selected item allowing archiving.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.ApplicationFrameActionList;
import com.syreren.components.ButtonList;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.application.frames.compose.FrameComposeActionList;
import com.novell.gw.jclient.application.frames.open.FrameOpenActionList;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

/**
 * Action to move an item to the archive
 */
public class ActionMoveToArchive extends AbstractMultipleItemsAction
{
    /**
     * This collects every menu item and toolbar button made for this action, so their selected
     * state can be updated together.
     */
    private ButtonList buttons = new ButtonList();

    /**
     * Constructor.
     *
     * @param actionList containing the ActionMoveToArchive
     */
    public ActionMoveToArchive(ActionList actionList)
    {
        super(actionList, ActionKey.MOVE_TO_ARCHIVE, StringResources.MOVE_TO_ARCHIVE, ImageResources.ACT_MOVE_TO_ARCHIVE);
        setType(AppAction.ActionType.CHECKABLE);
        setToolTipText(StringResources.DESCRIPTION_MOVE_TO_ARCHIVE);

        // Seeds the shared selected state from the manager's archive flag. No buttons are
        // registered yet at this point.
        buttons.setSelected(isSelected());
    }

    protected void performAction(final ActionEvent actionEvent)
    {
        if (isSingleItemModel() || isMultipleItemsModel())
        {
            // This list comes from the controller, not from getActionList. Its type tells whether
            // the action runs inside an open-item or compose frame, and that frame is closed only
            // when the move succeeded.
            ActionList actionList = this.getController().getActionList();

            // archive the items through the GWCommandManager
            boolean isMoveComplete = moveToArchive();
            // update archive button
            setEnabled(canBeEnabled());
            // After the move, the enabled state and every registered button's selected state are
            // re-read from the items and the manager.
            buttons.setSelected(GWCommandManager.getInstance(getUserGuid()).isArchive());

            // if items were successfully moved to archive and this Action
            // was called from FrameOpen or FrameCompose then close this frame
            if (isMoveComplete
                    && ((actionList instanceof FrameOpenActionList) || (actionList instanceof FrameComposeActionList)))
            {
                ((ApplicationFrameActionList) actionList).closeFrame();
            }
        }
        else
        {
            // Neither model applies, so the user is warned that nothing is selected and nothing is
            // archived.
            JOptionPane.showMessageDialog(getActionList().getOwnerComponent(),
                    StringResources.NO_ITEM_IS_SELECTED,
                    StringResources.GROUPWISE_CLIENT,
                    JOptionPane.WARNING_MESSAGE);
        }
    }

    private boolean moveToArchive()
    {
        try
        {
            // The manager's boolean result is passed through, and it decides whether the frame is
            // closed.
            return GWCommandManager.getInstance(getUserGuid()).archiveItems(getItems());
        }
        catch (GWCommandException e)
        {
            // report the error
            ErrorDialog.processGWException(e);
            // The error has already been shown, so returning false keeps the frame open.
            return false;
        }
    }

    private boolean canBeEnabled()
    {
        // Single model: the current item decides. Multiple model: all items must allow archiving.
        // Anything else: false.
        if (isSingleItemModel())
        {
            return getItem().canArchive();
        }
        else
            if (isMultipleItemsModel())
            {
                // One item that cannot be archived disables the action for the whole selection.
                for (AbstractItem item : getItems())
                {
                    if (!item.canArchive())
                    {
                        return false;
                    }
                }
                return true;
            }
        return false;
    }

    protected boolean checkEnableOnSelect()
    {
        // This starts disabled and stays disabled for proxy data stores.
        boolean bEnableArchive = false;

        GWCommandManager commandManager = GWCommandManager.getInstance(getUserGuid());

        // if proxy data store then disable it, else enable it.
        if (!commandManager.isProxyDataStore())
        {
            // if archive data store then its set as selected
            if (commandManager.isArchive())
            {
                // Inside the archive the action is enabled whatever the selection is.
                bEnableArchive = true;
            }
            else
                if (commandManager.isOnlineDataStore() || commandManager.isCachingDataStore())
                {
                    // Online and caching stores defer to the per-item check. Any other store type
                    // leaves the action disabled.
                    bEnableArchive = canBeEnabled();
                }
        }

        // Each enable check also resyncs every registered button with the archive flag.
        buttons.setSelected(isSelected());

        return bEnableArchive;
    }

    public JMenuItem getMenuItem()
    {
        // The menu item is made by the OS helper and registered, so it follows the selected state.
        JMenuItem item = OS.createMenuItem(this);
        buttons.add(item);
        return item;
    }

    public JComponent getToolBarComponent()
    {
        // The cast assumes the base returns an AbstractButton. The button is registered so archive
        // state changes reach it.
        AbstractButton button = (AbstractButton) super.getToolBarComponent();
        buttons.add(button);
        return button;

    }

    /**
     * Overwritten to mark it as selected (this recognized by the toolbar)
     * when in the archive data store.
     */
    public boolean isSelected()
    {
        // Selection is derived from the manager rather than stored, so it changes whenever the
        // data store changes.
        return GWCommandManager.getInstance(getUserGuid()).isArchive();
    }

}
