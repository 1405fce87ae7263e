/*
 * Junk-mail action that trusts the sender by passing its code to the inherited
 * AbstractJunkAction.performAction(int), which does the actual work.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

/**
 * Action for trusting the sender of a message.
 */
public class ActionTrustSender extends AbstractJunkAction {
    public ActionTrustSender(ActionList actionList) {
        super(actionList, ActionKey.TRUST_SENDER, StringResources.TRUST_SENDER_D);
    }

    @Override
    protected void performAction(ActionEvent e) {
        // 1: trust sender
        super.performAction(1);
    }

}
