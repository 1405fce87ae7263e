/*
 * Expands the selected item's thread in the item list by passing the item's native object to the
 * list.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

public class ActionExpandThread extends AbstractThreadNavigationAction {

    public ActionExpandThread(ActionList actionList) { 
        super(actionList, ActionKey.EXPAND_THREAD, StringResources.EXPAND_THREAD); 
    } 

    /**
     * Overrides actionPerformed directly, rather than performAction as most other actions here do.
     */
    public void actionPerformed(ActionEvent evt) { 
        getItemList().expand(getItem().getNativeItem());
    }
}
