/*
 * Panel edit dialog whose save only writes the display options through the base class, with no
 * checks or notifications of its own.
 */
package com.novell.gw.jclient.application.dialogs.folderproperties;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.api.interfaces.IPanelDisplaySettings;

import javax.swing.JDialog;
import javax.swing.JFrame;

public class EditPanelDialog extends AbstractEditPanelDialog
{
  public EditPanelDialog(JDialog owner, final MVCController parentController,
                         final IPanelDisplaySettings displaySettings)
  {
    super(owner, parentController, displaySettings);
  }

  public EditPanelDialog(JFrame owner, final MVCController parentController,
                         final IPanelDisplaySettings displaySettings)
  {
    super(owner, parentController, displaySettings);
  }

  @Override
  protected void saveChanges()
  {
    // Nothing beyond the base class's write is done here.
    writeDisplayOptions();
  }
}
