/*
 * Delete action for sent items. Single and multiple selections both delegate to inherited helpers
 * with the same argument, 1.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

/**
 * Delete action for sent items.
 */
public class ActionDeleteSentItem extends AbstractSentItemAction {

    public ActionDeleteSentItem(ActionList actionList) {
        // Passes a tooltip description as a fifth argument, which the base class takes in its
        // constructor.
        super(actionList, ActionKey.DELETE_SENT_ITEM, StringResources.DELETE_SENT_ITEM,
            ImageResources.ACT_DELETE_SENT_ITEM, StringResources.DESCRIPTION_DELETE_SENT_ITM);
    }

    protected void processItem() {
        deleteItem(1);
    }

    protected void processItems() {
        deleteItems(1);
    }
}
