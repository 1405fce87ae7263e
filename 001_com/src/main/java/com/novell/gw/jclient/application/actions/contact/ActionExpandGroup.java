/*
 * Expands one selected group contact into its members and sends them as recipients. It is enabled
 * only when exactly one contact is selected and that contact is an IGroupContact; running it wraps
 * each member as a recipient with that member's own distribution type and posts the list in a
 * single MOVE_ENTRY_TO_RECIPIENTS_LIST command to the controller. Directory changes and removals
 * from the recipients list reset the selection and disable the action.
 */
package com.novell.gw.jclient.application.actions.contact;

import com.syreren.ActionList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.Command;
import com.novell.gw.engine.EngineException;
import com.novell.gw.jclient.api.impl.ab.APIAbWrapperManager;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.api.interfaces.ab.IContact;
import com.novell.gw.jclient.api.interfaces.ab.IGroupContact;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.addressbook.AbstractAddressSelectorDialog;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class ActionExpandGroup extends AbstractContactAction
{
  private static Logger logger = Logger.getLogger(ActionExpandGroup.class);
  
  public ActionExpandGroup(ActionList actionList)
  {
    super(actionList, ActionKey.EXPAND_GROUP, StringResources.EXPAND_GROUP);
  }
  
  @Override
  protected void registerListeners()
  {
    super.registerListeners();
    Level parentLevel = this.getController().getFrameLevel();
    
    // One listener instance handles both commands, since each invalidates the current contact
    // selection.
    DIRECTORY_SELECTED_Listener directory_selected_listener = new DIRECTORY_SELECTED_Listener();
    addListenerDescriptor(new AppEventListenerDescriptor(parentLevel, Commands.DIRECTORY_SELECTED, directory_selected_listener)); 
    addListenerDescriptor(new AppEventListenerDescriptor(parentLevel, Commands.REMOVE_ENTRY_FROM_RECIPIENTS_LIST, directory_selected_listener));    
  }

  
  protected boolean checkEnableOnSelect()
  {
    // Example: one selected group contact gives true; two contacts, or one contact that is not a
    // group, give false.
    return hasContacts() && getContacts().size() == 1 && getContact() instanceof IGroupContact;
  }
  
  private class DIRECTORY_SELECTED_Listener extends AppEventListener
  {
    @Override
    public void handle(AppEvent ev)
    {
      if (!(getActionList().getMVCView() instanceof AbstractAddressSelectorDialog) 
          || getActionList().getMVCView() == AbstractAddressSelectorDialog.getLastInstance())
      {
        // Clears the model and disables explicitly, so the action stays off until a new selection
        // arrives.
        setMVCModel(null);
        setEnabled(false);
      }
    }
  }


  @Override
  protected void performAction(ActionEvent ev)
  {
    try
    {
      List retval = new ArrayList();
      IItemList items = ((IGroupContact)getContact()).getMembers();
      // Members are read by index from the group's item list and each is cast to IContact, so the
      // list must hold contacts only.
      for (int cnt=0; cnt < items.getSize(); cnt++)
      {
        IContact current = (IContact)items.getItemAt(cnt);
        // Each member keeps its own distribution type rather than one type for the whole group.
        retval.add(APIAbWrapperManager.createRecipient(current, current.getDistributionType()));
      }
      
      Command sendGroupCmd = new Command(Commands.MOVE_ENTRY_TO_RECIPIENTS_LIST, retval);
      this.getController().processCommand(sendGroupCmd);
    }
    catch (EngineException ex)
    {
      // Logged at error level and with the stack trace at debug level; if reading members fails
      // partway, no command is sent.
      logger.error(ex); logger.debug(ex,ex);
    }
  }
  
}
