/*
 * Shared base for the four checklist reordering actions. Each subclass supplies only a direction
 * through getMove. Both running the action and checking whether it is enabled look up the current
 * item's index in the item list. They then pass that index to the list method for the chosen
 * direction, so the action and its enabled state always refer to the same list operation.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.ActionList;
import com.novell.gw.jclient.api.interfaces.IItem;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.awt.event.ActionEvent;

import javax.swing.Icon;

/**
 * Action to move a TaskList item up or down in a ThreadSet
 */
public abstract class ActionMoveCheckListItem extends AbstractGWItemAction
{
    /**
     * These are the four reorder directions. Each one maps to one move method and one can-move
     * method on IItemList.
     */
    protected enum Move {BOTTOM, TOP, UP, DOWN}

    /**
     * The description and tooltip are passed in separately, so a subclass may reuse its label as
     * the tooltip.
     */
    protected ActionMoveCheckListItem(ActionList actionList, ActionKey key, String name, Icon icon, String description, String tooltip)
    {
        super(actionList, key, name, icon);
        setToolTipText(tooltip);
        setDescription(description);
    }

    protected abstract Move getMove();

    @Override
    protected void performAction(ActionEvent actionEvent)
    {
        // Only the item returned by getItem is moved, identified by its native object.
        moveCheckListItem(getMove(), getItemList(), getItem().getNativeItem());
    }

    @Override
    protected boolean checkEnableOnSelect()
    {
        // Short-circuiting means the index lookup runs only once a list and at least one item are
        // present.
        return hasItemList() && hasItems() && canMoveCheckListItem(getMove(), getItemList(), getItem());
    }

    private static void moveCheckListItem(Move move, IItemList iItemList, IItem item)
    {
        // The list resolves the item to a position, and that position is all the list's move
        // methods receive.
        int selectedItem = iItemList.indexOf(item);
        switch (move)
        {
            case TOP:
                iItemList.checklistMoveToTop(selectedItem);
                break;
            case UP:
                iItemList.checklistMoveUp(selectedItem);
                break;
            case DOWN:
                iItemList.checklistMoveDown(selectedItem);
                break;
            case BOTTOM:
                iItemList.checklistMoveToBottom(selectedItem);
                break;
        }
    }

    /**
     * This is public and static, so the can-move check can be asked for any list and item without
     * an action instance.
     */
    public static boolean canMoveCheckListItem(Move move, IItemList iItemList, AbstractItem item)
    {
        int selectedItem = iItemList.indexOf(item.getNativeItem());
        switch (move)
        {
            case TOP:
                return iItemList.canChecklistMoveToTop(selectedItem);
            case UP:
                return iItemList.canChecklistMoveUp(selectedItem);
            case DOWN:
                return iItemList.canChecklistMoveDown(selectedItem);
            case BOTTOM:
                return iItemList.canChecklistMoveToBottom(selectedItem);
        }
        // Every current constant returns inside the switch, but Java still needs a return after a
        // switch on an enum.
        return false;
    }
}
