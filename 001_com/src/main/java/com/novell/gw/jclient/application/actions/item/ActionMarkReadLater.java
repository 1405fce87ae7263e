/*
 * Marks the selected item or items as read later, on the same single-item, bulk or warning paths
 * the mark-read action uses. The action is bound to an R keyboard shortcut. After the engine call
 * it broadcasts a global read-later command that carries the mailbox ID, then refreshes the
 * navigation bar. The ID is filled in only on the single-item path, so the other paths broadcast
 * null. Enablement uses the item list's answer when a list exists, otherwise it requires every
 * loaded item to allow read-later.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.ApplicationFrameActionList;
import com.syreren.mvc.Command;
import com.syreren.mvc.GlobalCommand;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.GWEngineUtils;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.MessageUtils;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

/**
 * Action to mark an item read later
 */
public class ActionMarkReadLater extends AbstractMultipleItemsAction
{
    /**
     * Constructor.
     *
     * @param actionList containing the ActionMarkReadLater
     */
    public ActionMarkReadLater(ApplicationFrameActionList actionList)
    {

        // Key, label and icon go to the base action. The accelerator combines VK_R with whatever
        // meta key the OS helper reports for the platform.
        super(actionList, ActionKey.MARK_READ_LATER, StringResources.READ_LATER, ImageResources.ACT_READLATER);
        setToolTipText(StringResources.DESCRIPTION_MARK_READ_LATER);
        setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, OS.getMetaKey()));
    }

    /**
     * Performs the ActionMarkReadLater.
     *
     * @param actionEvent
     */
    protected void performAction(ActionEvent actionEvent)
    {
        // This stays null unless the single-item branch runs, so the broadcast below carries null
        // for bulk marks and for empty selections.
        String mailBoxID = null;
        AbstractItem item = null;

        if (isSingleItemModel())
        {
            item = getItem();
            // The item's ID is taken before the engine call and becomes the payload of the global
            // command.
            mailBoxID = item.getID();
            // invoke 'markReadLater' on GWEngineUtils
            GWEngineUtils.markReadLater(getItemList(), item.getNativeItem());
        }
        else
            if (isMultipleItemsModel())
            {
                // The bulk call receives only the item list, and the busy cursor is shown just
                // around it.
                MessageUtils.showBusyCursor(true);
                GWEngineUtils.markReadLater(getItemList());
                MessageUtils.showBusyCursor(false);
            }
            else
            {
                // Neither model applies, so the user is warned that no item is selected.
                JOptionPane.showMessageDialog(getActionList().getOwnerComponent(),
                        StringResources.NO_ITEM_IS_SELECTED,
                        StringResources.GROUPWISE_CLIENT,
                        JOptionPane.WARNING_MESSAGE);
            }

        // The global command is sent through actionList first, then the navigation bar refresh
        // goes to the controller. Both run whichever branch was taken.
        actionList.processCommand(new GlobalCommand(Commands.GWITEM_MARKED_READ_LATER, mailBoxID));
        getController().processCommand(new Command(Commands.REFRESH_NAVBAR, Boolean.TRUE));
    }

    /**
     * Checks if enable the ActionMarkReadLater
     *
     * @return true if the selected items can be marked read later.
     */
    protected boolean checkEnableOnSelect()
    {
        if (hasItemList())
        {
            // When a list is present its answer decides alone.
            return getItemList().canMarkSelectedItemsReadLater();
        }
        if (hasItems())
        {
            // Any one native item that refuses read-later disables the action for the whole
            // selection.
            for (AbstractItem item : getItems())
            {
                if (!item.getNativeItem().canMarkReadLater())
                {
                    return false;
                }
            }
            return true;
        }

        // No list and no items leaves the action disabled.
        return false;
    }

    /**
     * Needed to hook the item list listener
     */
    protected boolean hookItemListListner()
    {
        // Returns true so the base class hooks the item list listener.
        return true;
    }

}
