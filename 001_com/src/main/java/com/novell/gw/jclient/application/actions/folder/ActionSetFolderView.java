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
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.ContactsFolder;

import java.awt.event.ActionEvent;

import javax.swing.ButtonGroup;
import javax.swing.JMenuItem;

/**
 * Base class for folder view usually summary or columns
 * @see ActionSetFolderViewColumns
 * @see ActionSetFolderViewSummary
 */
public abstract class ActionSetFolderView extends AppAction
{

  /**
   * Constructor
   * @param actionList
   * @param actionKey
   * @param name
   */
  protected ActionSetFolderView(ActionList actionList, ActionKey actionKey, String name)
  {
    super(actionList, actionKey, name);
    // Radio type, so the columns and summary subclasses appear as alternatives.
    setType(ActionType.RADIO);
  }

  /**
   * 
   * @return true is Summary view false otherwise
   */
  public abstract boolean isSummaryView();

  /**
   * @return the menu item for this action
   */
  public JMenuItem getMenuItem()
  {
    return getMenuItem(null);
  }
  
    /**
   * @return the menu item for this action and group it into the specified button group
   */
  public JMenuItem getMenuItem(ButtonGroup bg)
  {
    // The item starts with the action's current selection state. In a ButtonGroup, selecting it
    // deselects the other items in that group.
    JMenuItem mi = OS.createMenuItem(this);
    mi.setSelected(isSelected());
    if (bg != null)
    {
      bg.add(mi);
    }
    return mi;
  }
  

  protected void performAction(ActionEvent e)
  {
    AbstractFolder folder = (AbstractFolder) getMVCModel();
    if (folder != null)
    {
      // isSummaryView() of the concrete subclass decides the value written.
      folder.getDisplaySettings().asViewDisplaySettings().setSummaryView(isSummaryView());
      // repopulate addressbook table to apply it into list of columns
      if(folder instanceof ContactsFolder)
      {
        Command command = new Command(Commands.REFRESH_CONTACT_TABLE, folder);
        getController().processCommand(command);
      }
      
      // Refresh runs for every folder type, after the contacts command where one is sent.
      getActionList().performAction("Refresh");
    }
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
      // Event data is stored as the model unchecked; updateViewType then casts it to
      // AbstractFolder.
      ActionSetFolderView.this.setMVCModel(theEvent.getData());
      ActionSetFolderView.this.updateViewType();
    }
  }

  private void updateViewType()
  {
    AbstractFolder folder = (AbstractFolder) getMVCModel();
    if (folder != null)
    {
      // Selected exactly when the folder's stored view matches this subclass, so for a given
      // folder one of the two subclasses is selected. A null model leaves the state as it is.
      setSelected(folder.getDisplaySettings().asViewDisplaySettings().isSummaryView() == isSummaryView());
    }
  }

}
