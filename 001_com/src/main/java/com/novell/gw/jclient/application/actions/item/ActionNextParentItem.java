/*
 * Moves the selection back to the nearest earlier item that is shallower in the thread than the
 * starting item. GWCommandManager steps back one item at a time. If no such item exists, the
 * selection is left unchanged.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.awt.event.ActionEvent;

public class ActionNextParentItem extends AbstractThreadNavigationAction {

    public ActionNextParentItem(ActionList actionList) {
        super(actionList, ActionKey.NEXT_PARENT_ITEM, StringResources.NEXT_PARENT_ITEM);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        AbstractItem startI = this.getItem();
        int startThreadDepth = getItemList().getThreadDepth(startI.getNativeItem());
        AbstractItem currentItem = startI;
        do {
            currentItem = GWCommandManager.getInstance(this.getUserGuid()).getPrevItem(this.getItemList(), currentItem);
        } while (currentItem != null && (this.getItemList().getThreadDepth(currentItem.getNativeItem()) > (startThreadDepth - 1)));
        if (currentItem != null) {
            updateSelection(currentItem);
        }
    }

}
