package com.novell.gw.jclient.application.actions.item;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

/**
 * Marks an item (thread) read or unread dependent on the current setting.
 *
 */
public class ActionMarkThreadRead extends AbstractMultipleItemsAction
{
    public ActionMarkThreadRead(ActionList actionList)
    {
        super(actionList, ActionKey.MARK_THREAD_READ, StringResources.READ);

        // Checkable, but checkEnableOnSelect in this class never sets the checked state.
        setType(AppAction.ActionType.CHECKABLE);
    }

    /**
     * Marks an item (thread) read or unread dependent on the current setting.
     *
     * @param actionEvent
     */
    public void actionPerformed(ActionEvent actionEvent)
    {
        // Whether the thread becomes read or unread is decided by the item list.
        getItemList().markThreadRead();
    }

    @Override
    protected boolean checkEnableOnSelect()
    {
        // getItemList() is only called after hasItemList() is true.
        return hasItemList() && getItemList().canMarkThreadRead();
    }

}
