/*
 * Toolbar action that moves the selected tasklist item down one place by choosing the DOWN
 * direction of the shared checklist move base.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

/**
 * Action to move a TaskList item down
 */
public class ActionMoveCheckListItemDown extends ActionMoveCheckListItem
{
    public ActionMoveCheckListItemDown(ActionList actionList)
    {
        // The move-down label doubles as the tooltip, and the description is a separate string.
        super(
                actionList,
                ActionKey.MOVE_CHECKLIST_ITEMS_DOWN,
                StringResources.MOVE_DOWN_IN_TASKLIST,
                ImageResources.ACT_MOVE_CHLIST_ITEM_DOWN,
                StringResources.DESCRIPTION_MOVE_TASKLIST_ITEMS_DOWN,
                StringResources.MOVE_DOWN_IN_TASKLIST);
    }

    @Override
    protected Move getMove()
    {
        // This value routes the base to checklistMoveDown and canChecklistMoveDown.
        return Move.DOWN;
    }

    @Override
    public boolean showWithText()
    {
        // Returning false keeps the action icon-only where the caller checks showWithText.
        return false;
    }
}
