/*
 * Panel template edit dialog that adds two steps to its base class. A new name must be unique
 * among the user's template names. After the options are written, PANEL_TEMPLATE_CHANGED is sent
 * with the template's ID.
 */
package com.novell.gw.jclient.application.dialogs.folderproperties;

import com.syreren.mvc.GlobalCommand;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.api.interfaces.IPanelDisplaySettings;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class EditPanelTemplateDialog extends AbstractEditPanelDialog
{
  public EditPanelTemplateDialog(JDialog owner, final MVCController parentController,
                                 final IPanelDisplaySettings displaySettings)
  {
    super(owner, parentController, displaySettings);
  }

  @Override
  protected boolean checkSettings()
  {
    if (!super.checkSettings()) return false;

    // is panel name unique?
    String newPanelName = txtPanelName.getText().trim();
    // Checked only when the trimmed name differs from the current one ignoring case, so a change
    // of case alone skips the lookup.
    if (!newPanelName.equalsIgnoreCase(displaySettings.getPanelName()))
    {
        GWCommandManager cmdManager = GWCommandManager
            .getInstance( ControlsUtils.getUserGuid( getController() ) );
        // A taken name shows an information message and returns false, rejecting the settings.
        if (cmdManager.getPanelTemplateNames().contains(newPanelName))
        {
          JOptionPane.showMessageDialog(
            this
            , StringResources.formatString(
                StringResources.THE_NAME_HAS_BEEN_ALREADY_USED, newPanelName)
              + "\n" + StringResources.PLEASE_ENTER_A_UNIQUE_PANEL_NAME
            , StringResources.NOVELL_GROUPWISE
            , JOptionPane.INFORMATION_MESSAGE);
          return false;
        }
    }

    return true;
  }

  @Override
  protected void saveChanges()
  {
    writeDisplayOptions();

    // Sent after the write, so handlers of the command see the new options; the ID is boxed as the
    // command's argument.
    getController().processCommand(
      new GlobalCommand(
        Commands.PANEL_TEMPLATE_CHANGED,
        Integer.valueOf(displaySettings.getId())));
  }

}
