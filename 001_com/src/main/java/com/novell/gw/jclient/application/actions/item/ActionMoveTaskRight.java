/*
 * Icon-only action that shifts the current checklist item right. It asks the item list to do so at
 * that item's index, and it is enabled only when the list reports the shift is allowed at that
 * same index.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.ActionList;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

public class ActionMoveTaskRight extends AbstractGWItemAction
{
    public ActionMoveTaskRight(ActionList actionList)
    {
        super(
                actionList,
                ActionKey.MOVE_TASK_RIGHT,
                StringResources.MOVE_RIGHT,
                ImageResources.ACT_MOVE_CHLIST_ITEM_RIGHT);
        // The tooltip and the longer description use different strings.
        setToolTipText(StringResources.TURN_INTO_A_SUBITEM);
        setDescription(StringResources.MAKE_THE_SELECTED_ITEM_A_SUBITEM_OF);
    }

    @Override
    public boolean showWithText()
    {
        return false;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent)
    {
        IItemList isl = getItemList();
        // The index is resolved at click time and passed straight to checklistMoveRight.
        isl.checklistMoveRight(isl.indexOf(getItem().getNativeItem()));
    }

    @Override
    protected boolean checkEnableOnSelect()
    {
        if (hasItemList())
        {
            IItemList isl = getItemList();
            // The enable check uses the same index lookup as the action itself, so both agree on
            // which item is meant.
            int index = isl.indexOf(getItem().getNativeItem());

            // The action needs both a non-empty selection and the list's permission to move right
            // at that index.
            return hasItems() && isl.canChecklistMoveRight(index);
        }

        // Without an item list the action stays disabled.
        return false;
    }

}
