/*
 * Checkable action that turns group headers on or off for whichever folder was last opened. The
 * frame-level OPEN_FOLDER listener stores the event's folder as the model and sets the checked
 * state from that folder's showGroupHeaders setting. performAction writes the setting back,
 * repopulates the contact table for contact folders, and then runs the shared "Refresh" action.
 * Until a folder has been opened, the model is null and performAction does nothing.
 */
package com.novell.gw.jclient.application.actions.folder;

import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.Command;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.ContactsFolder;

import java.awt.event.ActionEvent;

import javax.swing.JMenuItem;

/**
 * ActionToggleGroupLabel
 * Toggles display of group labels in the folder view.
 * @see ActionSetFolderViewColumns
 * @see ActionSetFolderViewSummary
 */

public class ActionToggleGroupLabel extends AppAction
{
  /**
   * Constructor for ActionToggleGroupLabel.
   */
  public ActionToggleGroupLabel(ActionList theAppActionList)
  {
    // Set the text for the menu item
    super(theAppActionList, ActionKey.TOGGLE_GROUP_LABELS, StringResources.SHOW_GROUP_LABELS);
    setType(ActionType.CHECKABLE);
  }

  protected void performAction(ActionEvent e)
  {
    AbstractFolder folder = (AbstractFolder) getMVCModel();
    if (folder != null)
    {
      // Writes the inverse of the current checked state, so a checked action stores false and an
      // unchecked one stores true.
      folder.getDisplaySettings().asViewDisplaySettings().setShowGroupHeaders(!isSelected());
      if (folder instanceof ContactsFolder)
      {
        // Contact folders need their table rebuilt before the generic "Refresh" action runs.
        Command command = new Command(Commands.REFRESH_CONTACT_TABLE, folder);
        getController().processCommand(command);
      }
      getActionList().performAction("Refresh");
    }
  }

  public JMenuItem getMenuItem()
  {
    // Display this action as a menu item
    JMenuItem mi = OS.createMenuItem(this);
    // A new item is built on each call and starts with the current checked state.
    mi.setSelected(isSelected());
    return mi;
  }

  protected void registerListeners()
  {
    Level level = getController().getFrameLevel();
    addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.OPEN_FOLDER,
        new FOLDER_OPENED_Listener()));
  }

  protected class FOLDER_OPENED_Listener extends AppEventListener
  {
    public void handle(AppEvent theEvent)
    {
      // The event data is later cast to AbstractFolder, so this event must carry a folder.
      ActionToggleGroupLabel.this.setMVCModel(theEvent.getData());
      ActionToggleGroupLabel.this.updateGroupLabel();
    }
  }

  private void updateGroupLabel()
  {
    AbstractFolder folder = (AbstractFolder) getMVCModel();
    // A null model leaves the checked state as it was.
    if (folder != null)
    {
      setSelected(folder.getDisplaySettings().asViewDisplaySettings().showGroupHeaders());
    }
  }

}
