/*
 * Toolbar action that moves the selected tasklist item up one place by choosing the UP direction
 * of the shared checklist move base.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

/**
 * Action to move a TaskList item up
 */
public class ActionMoveCheckListItemUp extends ActionMoveCheckListItem
{
    public ActionMoveCheckListItemUp(ActionList actionList)
    {
        // The move-up label doubles as the tooltip, and the description is a separate string.
        super(
                actionList,
                ActionKey.MOVE_CHECKLIST_ITEMS_UP,
                StringResources.MOVE_UP_IN_TASKLIST,
                ImageResources.ACT_MOVE_CHLIST_ITEM_UP,
                StringResources.DESCRIPTION_MOVE_TASKLIST_ITEMS_UP,
                StringResources.MOVE_UP_IN_TASKLIST);
    }

    @Override
    protected Move getMove()
    {
        // This value routes the base to checklistMoveUp and canChecklistMoveUp.
        return Move.UP;
    }

    @Override
    public boolean showWithText()
    {
        // Returning false keeps the action icon-only where the caller checks showWithText.
        return false;
    }
}
