/*
 * Sends the selected addressables to the recipients list as a MOVE_ENTRY_TO_RECIPIENTS_LIST
 * command, each wrapped as a recipient of one copy type. The type used by performAction comes from
 * copyType, which starts at the default and is replaced when a RecipientCopyType is set as the
 * model; subclasses call sendRecipients with a fixed type instead. Enabling depends only on
 * hasAddressables(), and directory changes or removals from the recipients list clear the
 * selection and disable the action.
 */
package com.novell.gw.jclient.application.actions.contact;

import com.syreren.ActionList;
import com.syreren.DlgActionList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.Command;
import com.novell.gw.jclient.api.enums.RecipientCopyType;
import com.novell.gw.jclient.api.impl.ab.APIAbWrapperManager;
import com.novell.gw.jclient.api.interfaces.ab.IAddressable;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.addressbook.AbstractAddressSelectorDialog;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActionMoveToRecipientsList extends AbstractContactAction
{
  /**
   * Copy type for performAction(); only setMVCModel() changes it.
   */
  private RecipientCopyType copyType = RecipientCopyType.getDefault();
  
  public ActionMoveToRecipientsList(DlgActionList actionList)
  {
    super(actionList, ActionKey.MOVE_TO_RECIPIENTS_LIST, StringResources.MOVE);
  }

  // used for inclusion into different actions
  public ActionMoveToRecipientsList(ActionList actionList, ActionKey actionKey, String shortDescription)
  {
    super(actionList, actionKey, shortDescription);
  }
  
  
  protected boolean checkEnableOnSelect()
  {
    return hasAddressables();
  }
  
  
  /**
   * Does nothing when no addressables are selected; otherwise all recipients go out in one
   * command.
   */
  protected void sendRecipients(RecipientCopyType type)
  {
    if (hasAddressables())
    {
      List retval = new ArrayList();
      
      Iterator<IAddressable> iter = getAddressables().iterator();
      while(iter.hasNext())
      {
        IAddressable ab = iter.next();
        // Every addressable gets the same type, e.g. three selected entries with Cc produce three
        // Cc recipients.
        retval.add(APIAbWrapperManager.createRecipient(ab, type));
      }
      
      Command c = new Command(Commands.MOVE_ENTRY_TO_RECIPIENTS_LIST, retval);
      this.getController().processCommand(c);
    }
  }
  
  @Override
  protected void performAction(ActionEvent ev)
  {
    sendRecipients(copyType);
  }

  
  @Override
  protected void registerListeners()
  {
    super.registerListeners();
    Level parentLevel = this.getController().getFrameLevel();
    
    // One listener instance handles both commands, since each invalidates the current selection.
    DIRECTORY_SELECTED_Listener directory_selected_listener = new DIRECTORY_SELECTED_Listener();
    addListenerDescriptor(new AppEventListenerDescriptor(parentLevel, Commands.DIRECTORY_SELECTED, directory_selected_listener)); 
    addListenerDescriptor(new AppEventListenerDescriptor(parentLevel, Commands.REMOVE_ENTRY_FROM_RECIPIENTS_LIST, directory_selected_listener));    
  }

  
  private class DIRECTORY_SELECTED_Listener extends AppEventListener
  {
    @Override
    public void handle(AppEvent ev)
    {
      if (!(getActionList().getMVCView() instanceof AbstractAddressSelectorDialog) 
          || getActionList().getMVCView() == AbstractAddressSelectorDialog.getLastInstance())
      {
        setMVCModel(null);
        setEnabled(false);
      }
    }
  }

  @Override
  public void setMVCModel(Object data)
  {
    // A RecipientCopyType is remembered here and also passed to super below, where it replaces the
    // model; being no contacts info, hasAddressables() then reports false and the action is
    // disabled until the next selection.
    if (data instanceof RecipientCopyType)
    {
      copyType = (RecipientCopyType)data;
    }
    
    super.setMVCModel(data);
  }

  
}
