package com.novell.gw.jclient.application.actions.item;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

/**
 * Marks an item (thread) ignored or removes a previously set ignoring.
 *
 */
public class ActionMarkThreadIgnored extends AbstractMultipleItemsAction
{
    public ActionMarkThreadIgnored(ActionList actionList)
    {
        super(actionList, ActionKey.MARK_THREAD_IGNORE, StringResources.IGNORE);

        // Checkable, so the checked state set in checkEnableOnSelect shows whether the thread is
        // ignored.
        setType(AppAction.ActionType.CHECKABLE);
    }

    /**
     * Marks an item (thread) ignored or removes a previously set ignoring.
     *
     * @param actionEvent
     */
    public void actionPerformed(ActionEvent actionEvent)
    {
        // Whether this sets or clears ignoring is decided by the item list.
        getItemList().markThreadIgnore();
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
            setSelected(itemList.isThreadIgnored());
            if (itemList.canMarkThreadIgnore())
            {
                return true;
            }
        }

        return false;
    }

}
