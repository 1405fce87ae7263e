/*
 * Controller for FolderPropertiesDialog that adds nothing to the generic dialog controller beyond
 * binding the dialog and parent controller.
 */
package com.novell.gw.jclient.application.dialogs.folderproperties;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.basicdialogs.ApplicationDialogController;

public class FolderPropertiesDialogController extends ApplicationDialogController<FolderPropertiesDialog>
{
  public FolderPropertiesDialogController(FolderPropertiesDialog dialog, MVCController parentController)
  {
    super(dialog, parentController);
  }
}
