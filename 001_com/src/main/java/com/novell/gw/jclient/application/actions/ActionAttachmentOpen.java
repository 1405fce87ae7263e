/*
 * Opens an attachment with the system's external handler. The action opens only the first selected
 * attachment, and only when hasAttachments reports any. The static openAttachment holds the logic,
 * so it can also be called without an action instance.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.syreren.utils.Utils;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.GWEngineUtils;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.items.GWAttachment;

import java.awt.event.ActionEvent;
import java.io.File;

import org.apache.log4j.Logger;

public class ActionAttachmentOpen extends AbstractAttachmentAction {
    
    private static Logger logger = Logger.getLogger(ActionAttachmentOpen.class);  
    
    public ActionAttachmentOpen(ActionList actionList) {
        super(actionList, ActionKey.ATTACHMENT_OPEN, StringResources.OPEN_ATTACHMENT);
    }

    @Override
    protected void performAction(ActionEvent e) {
        if (hasAttachments()) {
            openAttachment(getMVCModel()[0]);
        }
    }

    /**
     * With ID "0" the original file name is opened directly. Otherwise the attachment is saved
     * locally, made read-only, and that copy is opened. A GWCommandException while saving is
     * logged and nothing opens.
     */
    public static void openAttachment(GWAttachment attachment) {
        try {
            if (attachment.getID().equals("0")) {
              Utils.callExternal(attachment.getNativeAttachment().getOriginalFileName());   
            } else {
              GWEngineUtils.saveAttachment(attachment, false);
              new File(attachment.getLocalFilePath()).setReadOnly();
              Utils.callExternal(attachment.getLocalFilePath());
            }
        } catch (GWCommandException ex) {
           logger.error(ex, ex); 
        } 
    }
}
