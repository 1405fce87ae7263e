/*
 * Always-enabled action that shows an information dialog saying the selection is not eligible for
 * junk-mail handling. The message depends on a flag that callers set through setMultipleItems
 * before performing the action.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class ActionItemNotEligible extends AbstractGWItemAction {

    /**
     * Defaults to false, so the single-item message is shown until a caller sets it.
     */
    private boolean isMultipleItems;

    public ActionItemNotEligible(ActionList actionList) {
        super(actionList, ActionKey.ITEM_NOT_ELIGIBLE, 
            StringResources.THIS_ITEM_IS_NOT_ELIGIBLE_D);
    }

    protected boolean checkEnableOnSelect() {
        return true;
    }

    public void setMultipleItems(boolean isMultipleItems) {
        this.isMultipleItems = isMultipleItems;
    }

    protected void performAction(ActionEvent evt) {

        // The multiple-items text is used when the flag is true, otherwise the single-item text.
        String message = isMultipleItems?
            StringResources.ONLY_INTERNET_MAIL_SENT:
            StringResources.THIS_EMAIL_IS_INTERNAL_MAIL;

        JOptionPane.showMessageDialog(actionList.getOwnerComponent(), 
            message, StringResources.NOT_ELIGIBLE_FOR_JUNK_MAIL_HANDLING, 
            JOptionPane.INFORMATION_MESSAGE);
    }
}
