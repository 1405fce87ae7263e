package com.novell.gw.jclient.application.dialogs;

import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

/**
 * A dialog which displays a rename dialog for a GW Folder
 * 
 */
public class RenameFolderDialog extends AbstractRenameFolderDialog {
   // fields
   private AbstractFolder folder;
   private String currentName;

   // constructors
   public RenameFolderDialog(AbstractFolder folder) {
      this.folder = null;

      this.folder = folder;
      this.currentName = this.folder.getName();

      // Called after currentName is set, so both fields are filled with the folder's name.
      buildUI();
   }

   // protected methods
   protected void buildUI() {
      super.buildUI();

      tfCurrentName.setText(currentName);
      tfNewName.setText(currentName);
      tfNewName.selectAll();
   }

   // protected methods
   protected void performOkAction() {
      // Only when rename succeeds does the parent's OK handling run; otherwise the dialog stays as
      // it is.
      if (folder != null && folder.rename(getNewName())) {
         super.performOkAction();
      }
   }
}
