/*
 * Starts downloading selected attachments that are not downloaded yet. The action is enabled on
 * selection only when the base check passes and at least one selected attachment is
 * NOT_DOWNLOADED. Performing it starts a retrieve on each such attachment and leaves the rest
 * alone.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.novell.gw.jclient.api.enums.AttachmentDownloadState;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.GWAttachment;

import java.awt.event.ActionEvent;

public class ActionAttachmentRetrieve extends AbstractAttachmentAction {

    public ActionAttachmentRetrieve(ActionList actionList) {
        super(actionList, ActionKey.RETRIEVE_ATTACHMENTS, StringResources.RETRIEVE_D);
    }

    @Override
    public boolean checkEnabledOnSelect() {
        return super.checkEnabledOnSelect() && hasNotDownloadedAttachments();
    }

    /**
     * Stops and returns true at the first NOT_DOWNLOADED attachment. An empty model array gives
     * false.
     */
    public boolean hasNotDownloadedAttachments() {
        GWAttachment[] attachments = getMVCModel();
        for (GWAttachment attachment : attachments) {
            if (attachment.getDownloadState() == AttachmentDownloadState.NOT_DOWNLOADED)
                return true;
        }
        return false;
    }

    @Override
    protected void performAction(ActionEvent e) {
        GWAttachment[] attachments = getMVCModel();
        for (GWAttachment attachment : attachments) {
            // Attachments in any other download state are skipped, so no retrieve is started for
            // them.
            if (attachment.getDownloadState() == AttachmentDownloadState.NOT_DOWNLOADED)
                attachment.getNativeAttachment().checkDownloadStateAndStartRetrieve();
        }
    }
}
