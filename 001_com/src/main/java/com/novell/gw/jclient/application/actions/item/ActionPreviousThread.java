package com.novell.gw.jclient.application.actions.item;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.awt.event.ActionEvent;

public class ActionPreviousThread extends AbstractThreadNavigationAction {

    public ActionPreviousThread(ActionList actionList) {
        super(actionList, ActionKey.PREVIOUS_THREAD, StringResources.PREVIOUS_THREAD);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        AbstractItem startI = this.getItem();

        AbstractItem currentItem = startI;
        int startIndex = this.getItemList().indexOf(startI.getNativeItem());

        // Index 0 has nothing before it, so the selection stays.
        if (startIndex == 0)
            return;

        // Records whether the start item is itself top-level. If it is not, the backward walk
        // first reaches its own thread root, and one more step is needed to leave that thread.
        boolean skipDownSteps = this.getItemList().getThreadDepthAt(startIndex) == 1;

        currentItem = previousRoot(currentItem);
        if (currentItem == null) {
            return;
        }

        // The root found here belongs to the start item's own thread. The selection moves to the
        // root of the thread before it, unless the root is the first item in the list.
        if (!skipDownSteps) {
            if (this.getItemList().indexOf(currentItem.getNativeItem()) == 0) {
                return;
            } else {
                currentItem = previousRoot(currentItem);
                if (currentItem == null) {
                    return;
                }
            }
        }

        updateSelection(currentItem);
    }

    // Walks back from the given item to the nearest earlier item of depth 1. A null result means
    // there is no earlier root, and the selection stays.
    private AbstractItem previousRoot(AbstractItem from) {
        AbstractItem currentItem = from;
        do {
            currentItem = GWCommandManager.getInstance(this.getUserGuid()).getPrevItem(this.getItemList(), currentItem);
            if (currentItem == null) {
                return null;
            }
        } while (this.getItemList().getThreadDepth(currentItem.getNativeItem()) > 1);
        return currentItem;
    }

}
