/*
 * Moves the selection one step forward into the current thread. The current item is expanded in
 * the item list before getNextItem picks the following item, so that its children are already in
 * the list when that step is taken.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

public class ActionNextChildItem extends AbstractThreadNavigationAction {

    public ActionNextChildItem(ActionList actionList) {
        super(actionList, ActionKey.NEXT_CHILD_ITEM, StringResources.NEXT_CHILD_ITEM);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        getItemList().expand(getItem().getNativeItem());
        updateSelection(getNextItem());
    }
}
