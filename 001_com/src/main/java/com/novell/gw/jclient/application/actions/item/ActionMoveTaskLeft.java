/*
 * Icon-only action that shifts the current checklist item left. It asks the item list to do so at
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

public class ActionMoveTaskLeft extends AbstractGWItemAction
{
    public ActionMoveTaskLeft(ActionList actionList)
    {
        super(
                actionList,
                ActionKey.MOVE_TASK_LEFT,
                StringResources.MOVE_LEFT,
                ImageResources.ACT_MOVE_CHLIST_ITEM_LEFT);
        // The tooltip and the longer description use different strings.
        setToolTipText(StringResources.REMOVE_AS_SUBITEM);
        setDescription(StringResources.MAKE_THE_SELECTED_ITEM_NOT_A_SUBITEM_OF);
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
        // The item's position is looked up fresh at click time, so it reflects any reordering
        // since the last enable check.
        isl.checklistMoveLeft(isl.indexOf(getItem().getNativeItem()));
    }

    @Override
    protected boolean checkEnableOnSelect()
    {
        if (hasItemList())
        {
            IItemList isl = getItemList();
            // The index is computed for the current item before the list is asked whether it can
            // move left.
            int index = isl.indexOf(getItem().getNativeItem());

            // The action needs both a non-empty selection and the list's permission for that
            // index.
            return hasItems() && isl.canChecklistMoveLeft(index);
        }

        // Without an item list there is nothing to shift, so the action stays disabled.
        return false;
    }

}
