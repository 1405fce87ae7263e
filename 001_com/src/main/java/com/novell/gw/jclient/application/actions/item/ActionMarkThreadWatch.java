package com.novell.gw.jclient.application.actions.item;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

/**
 * Marks an item (thread) to be watched or removes a previously set watching.
 *
 */
public class ActionMarkThreadWatch extends AbstractMultipleItemsAction
{
    public ActionMarkThreadWatch(ActionList actionList)
    {
        super(actionList, ActionKey.MARK_THREAD_WATCH, StringResources.WATCH);

        // Checkable, so the checked state set in checkEnableOnSelect shows whether the thread is
        // watched.
        setType(AppAction.ActionType.CHECKABLE);
    }

    /**
     * Marks an item (thread) to be watched or removes a previously set watching.
     *
     * @param actionEvent
     */
    public void actionPerformed(ActionEvent actionEvent)
    {
        // Whether this sets or clears watching is decided by the item list.
        getItemList().markThreadWatch();
    }

    @Override
    protected boolean checkEnableOnSelect()
    {
        // Without an item list the action is disabled and the checked state is left unchanged.
        if (hasItemList())
        {
            IItemList itemList = getItemList();
            // The checked state is refreshed on every check, even when the action ends up
            // disabled.
            setSelected(itemList.isThreadWatched());
            if (itemList.canMarkThreadWatch())
            {
                return true;
            }
        }

        return false;
    }

}
