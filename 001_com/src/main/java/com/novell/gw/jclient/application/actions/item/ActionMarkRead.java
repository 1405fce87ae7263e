/*
 * Marks the selected item or items as read, using a single-item or bulk engine call depending on
 * the action's selection model. After every run, including the case where nothing is selected, it
 * asks the controller to refresh the navigation bar. Whether the action is enabled is worked out
 * from the selection. An attached item list decides for the whole selection. Without a list, every
 * loaded item must report that it can be marked read.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.ApplicationFrameActionList;
import com.syreren.mvc.Command;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.GWEngineUtils;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.MessageUtils;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

/**
 * Action to mark an item read
 */
public class ActionMarkRead extends AbstractMultipleItemsAction
{
    private static Logger logger = Logger.getLogger(ActionMarkRead.class);

    /**
     * Constructor.
     *
     * @param actionList containing the MarkReadAction
     */
    public ActionMarkRead(ApplicationFrameActionList actionList)
    {

        // Registers the action under its key, with its label and icon. The tooltip is set
        // separately from the description string.
        super(actionList, ActionKey.MARK_READ, StringResources.ACTION_MARK_READ, ImageResources.ACT_MARKREAD);
        setToolTipText(StringResources.DESCRIPTION_MARK_READ);

    }

    /**
     * Performs the ActionMarkRead.
     *
     * @param actionEvent
     */
    protected void performAction(ActionEvent actionEvent)
    {
        AbstractItem actionItem = null;
        // In the single-item model only the current item is marked, passed as its native engine
        // object together with the item list.
        if (isSingleItemModel())
        {
            actionItem = getItem();
            // invoke 'markItemRead' on GWEngineUtils
            GWEngineUtils.markItemRead(getItemList(), actionItem.getNativeItem());
        }
        else
            if (isMultipleItemsModel())
            {
                // The busy cursor is switched on just around the bulk call, which works on the
                // whole item list.
                MessageUtils.showBusyCursor(true);
                GWEngineUtils.markItemsRead(getItemList());
                MessageUtils.showBusyCursor(false);
            }
            else
            {
                // Reached when neither model applies: a warning dialog owned by the action list's
                // component tells the user nothing is selected.
                JOptionPane.showMessageDialog(getActionList().getOwnerComponent(),
                        StringResources.NO_ITEM_IS_SELECTED,
                        StringResources.GROUPWISE_CLIENT,
                        JOptionPane.WARNING_MESSAGE);
            }

        // This runs after all three branches, so the navigation bar is refreshed even when only
        // the warning was shown.
        getController().processCommand(new Command(Commands.REFRESH_NAVBAR, Boolean.TRUE));
    }

    /**
     * Checks if enable the Mark Read Action
     *
     * @return true if the selected items can be marked read.
     */
    protected boolean checkEnableOnSelect()
    {
        // The item list takes precedence: when one is present its answer is final, and the loaded
        // items are not checked.
        if (hasItemList())
        {
            return getItemList().canMarkSelectedItemsRead();
        }

        if (hasItems())
        {
            // All or nothing: with three items where the second refuses, the loop returns false at
            // the second and never looks at the third.
            for (AbstractItem item : getItems())
            {
                if (!item.getNativeItem().canMarkRead())
                {
                    return false;
                }
            }
            return true;
        }

        // No list and no items means nothing can be marked, so the action is disabled.
        return false;
    }

    protected boolean hookItemListListner()
    {
        // Answers true to the base class's query.
        return true;
    }
}
