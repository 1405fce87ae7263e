/*
 * Moves the selection forward to the start of the next thread, meaning the next item of depth 1 or
 * less. If no such item follows, the selection stays where it is.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.awt.event.ActionEvent;

public class ActionNextThread extends AbstractThreadNavigationAction {

    public ActionNextThread(ActionList actionList) {
        super(actionList, ActionKey.NEXT_THREAD, StringResources.NEXT_THREAD);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        AbstractItem currentItem = this.getItem();

        do {
            currentItem = GWCommandManager.getInstance(this.getUserGuid()).getNextItem(this.getItemList(), currentItem);
        } while (currentItem != null && this.getItemList().getThreadDepth(currentItem.getNativeItem()) > 1);

        if (currentItem != null) {
            this.updateSelection(currentItem);
        }
    }
}
