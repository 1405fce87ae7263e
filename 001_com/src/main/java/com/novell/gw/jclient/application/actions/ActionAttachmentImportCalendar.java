/*
 * Imports a calendar from the first selected attachment by opening the import dialog with that
 * attachment's file path already chosen. An attachment whose ID is "0" uses the original file name
 * of its native attachment. Any other attachment is first saved locally through GWEngineUtils and
 * marked read-only, and that local path is used. If saving throws GWCommandException, it is logged
 * and no dialog appears.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.syreren.ApplicationFrame;
import com.novell.gw.jclient.application.dialogs.calendars.ImportCalendarDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.GWEngineUtils;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.items.GWAttachment;

import java.awt.event.ActionEvent;
import java.io.File;

import org.apache.log4j.Logger;

public class ActionAttachmentImportCalendar extends AbstractAttachmentAction {

    private static Logger logger = Logger.getLogger(ActionAttachmentImportCalendar.class);   
    
    public ActionAttachmentImportCalendar(ActionList actionList) {
        super(actionList, ActionKey.ATTACHMENT_IMPORT_CALENDAR, StringResources.IMPORT_CALENDAR_D);
    }

    @Override
    protected void performAction(ActionEvent e) {
        
        try {
            // Only the first element of the model array is used; other selected attachments are
            // ignored.
            GWAttachment attachment = mvcModel[0];
            String pathToFile = "";
            
            // getID must not return null here, because equals is called on it.
            if (attachment.getID().equals("0")) {
                pathToFile = attachment.getNativeAttachment().getOriginalFileName();                
            } else {
                GWEngineUtils.saveAttachment(attachment, false);
                // The saved copy is made read-only before its path is handed to the import dialog.
                new File(attachment.getLocalFilePath()).setReadOnly();

                pathToFile = attachment.getLocalFilePath();
            }
            
            ApplicationFrame mvcView = (ApplicationFrame) this.getActionList().getMVCView();
            ImportCalendarDialog dlg = new ImportCalendarDialog(mvcView);
            // The path is set before setVisible, so the dialog opens with the file already chosen.
            dlg.setChoosenFile(pathToFile);
            dlg.setVisible(true);
            
        } catch (GWCommandException ex) {
           logger.error(ex, ex);
        } 
    }
}
