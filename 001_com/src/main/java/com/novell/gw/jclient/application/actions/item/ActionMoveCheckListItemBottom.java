/*
 * Toolbar action that moves the selected tasklist item to the bottom by choosing the BOTTOM
 * direction of the shared checklist move base.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

/**
 * Action to move a TaskList item to the bottom
 */
public class ActionMoveCheckListItemBottom extends ActionMoveCheckListItem
{
    public ActionMoveCheckListItemBottom(ActionList actionList)
    {
        // The bottom-move label doubles as the tooltip, and the description is a separate string.
        super(
                actionList,
                ActionKey.MOVE_CHECKLIST_ITEMS_BOTTOM,
                StringResources.MOVE_TO_BOTTOM_OF_TASKLIST,
                ImageResources.ACT_MOVE_CHLIST_ITEM_BOTTOM,
                StringResources.DESCRIPTION_MOVE_TASKLIST_ITEMS_BOTTOM,
                StringResources.MOVE_TO_BOTTOM_OF_TASKLIST);
    }

    @Override
    protected Move getMove()
    {
        // This value makes the base call checklistMoveToBottom and canChecklistMoveToBottom.
        return Move.BOTTOM;
    }

    @Override
    public boolean showWithText()
    {
        // Returning false keeps the action icon-only where the caller checks showWithText.
        return false;
    }
}
