/*
 * Junk-mail action that hands the selection to the base class's numeric performAction overload
 * with a fixed mode value.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

public class ActionJunkSender extends AbstractJunkAction {

    public ActionJunkSender(ActionList actionList) {
        // Labelled with its own resource string; the junk handling itself is inherited from
        // AbstractJunkAction.
        super(actionList, ActionKey.JUNK_SENDER, 
            StringResources.JUNK_SENDER_D);
    }

    protected void performAction(ActionEvent evt) {
        // 3: junk by sender
        super.performAction(3);
    }
}
