/*
 * Saves the first selected attachment to a file the user picks. The last save directory is cached
 * in lastSelectedFile and also stored in ApplicationOptions under LAST_ATTACHMENT_SAVING_PATH, so
 * a new action instance starts from it too. getLastSelectedFile loads that value lazily, and
 * setLastSelectedFile updates both places. On macOS a native chooser is used with no overwrite
 * question. Elsewhere a Swing save chooser is used, and an existing file is overwritten only after
 * an explicit Yes.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.syreren.ApplicationFrame;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.filechoser.GWFileChooser;
import com.novell.gw.jclient.application.controls.filechoser.GWMacFileChooser;
import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.application.options.OptionsDefaults;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.GWAttachment;
import com.novell.gw.jclient.bl.om.items.MessageUtils;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class ActionAttachmentSave extends AbstractAttachmentAction {

    /**
     * Cached save location, null until it is first read from the options or set by a save.
     */
    private File lastSelectedFile = null;
    
    public ActionAttachmentSave(ActionList actionList) {
        super(actionList, ActionKey.ATTACHMENT_SAVE, StringResources.SAVE_AS_D);
    }

    /**
     * The stored path, or the default when none is stored, is read only on the first call. Later
     * calls return the cached File even if the option changes.
     */
    private File getLastSelectedFile() {
        if (lastSelectedFile == null) {
            lastSelectedFile = new File(ApplicationOptions.getInstance()
                    .getString("LAST_ATTACHMENT_SAVING_PATH", 
                            OptionsDefaults.LAST_ATTACHMENT_SAVING_PATH));
        }
        return lastSelectedFile;
    }

    /**
     * A directory is stored as given and a file as its parent, so the option holds a folder path.
     * For example, /home/u/doc.pdf stores /home/u. A target file that does not exist yet is not a
     * directory, so its parent is stored too.
     */
    private void setLastSelectedFile(File lastSelectedFile) {
        this.lastSelectedFile = lastSelectedFile;
        if (lastSelectedFile.isDirectory()) {
            ApplicationOptions.getInstance().put("LAST_ATTACHMENT_SAVING_PATH", this.lastSelectedFile.getPath());
        } else {
           ApplicationOptions.getInstance().put("LAST_ATTACHMENT_SAVING_PATH", this.lastSelectedFile.getParent());
        }
    }

    @Override
    protected void performAction(ActionEvent e) {
        // Only the first attachment of the model is saved.
        GWAttachment att = getMVCModel()[0];

        if (OS.isMacOS()) {
            GWMacFileChooser gwFileChooser = new GWMacFileChooser((ApplicationFrame) this.getActionList().getMVCView(), 
                                                             StringResources.SAVE_ATTACHMENT, 
                                                             getLastSelectedFile(),
                                                             new File(att.getFileName()), 
                                                             1);

            UIUtils.centerWindow(gwFileChooser, (ApplicationFrame) this.getActionList().getMVCView());
            gwFileChooser.setVisible(true);

            String file = gwFileChooser.getFile();
            if (null != file) {
                String dir = gwFileChooser.getDirectory();
                // Directory and name are joined with no separator added. The full file is
                // remembered, so the option receives its parent directory.
                setLastSelectedFile(new File(dir + file));
                // getLastSelectedFile returns the field set just above, so the save goes to the
                // file the user chose.
                MessageUtils.saveAttachment(att, getLastSelectedFile().getPath());
            }
        } else {
            GWFileChooser fileChooser = new GWFileChooser((ApplicationFrame) this.getActionList().getMVCView(), 
               StringResources.SAVE_ATTACHMENT, 
               getLastSelectedFile(), 
               new File(att.getFileName()),
               JFileChooser.FILES_ONLY, 
               JFileChooser.SAVE_DIALOG, 
               false);
            fileChooser.setVisible(true);

            String[] fileNames = fileChooser.getResult();
            // A null result saves nothing.
            if (fileNames != null) {
                // Only the first returned name is used.
                String fileName = fileNames[0];
                File saveFile = new File(fileName);
                if (saveFile.exists()) {
                    int res = JOptionPane.showConfirmDialog(this.getActionList().getOwnerComponent(), 
                            StringResources.formatString(StringResources.FILE_ALREADY_EXISTS_OVERWRITE_Q, saveFile.getPath()), 
                            StringResources.SAVE_ATTACHMENT_D, 
                            JOptionPane.YES_NO_OPTION, 
                            JOptionPane.WARNING_MESSAGE);
                    // Only an explicit Yes lets the save go ahead. Closing the question dialog
                    // returns CLOSED_OPTION, and the save is skipped.
                    if (res != JOptionPane.YES_OPTION)
                        return; // nothing to do
                }

                // The location is remembered only after the overwrite question is passed or
                // skipped, so a declined overwrite keeps the old path.
                setLastSelectedFile(saveFile.getParentFile());
                MessageUtils.saveAttachment(att, fileName);
            }
        }
    }
}
