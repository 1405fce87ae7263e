/*
 * Turns a click on a rule's condition button into a RULES_ROW_SELECTED command that carries the
 * clicked button and passes it to the owning action list for processing.
 */
package com.novell.gw.jclient.application.dialogs.rules;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.mvc.Command;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

import javax.swing.JButton;

class ActionShowConditionPopup extends AppAction
{
 
  public ActionShowConditionPopup(ActionList actionList)
  {
    super(actionList, ActionKey.SHOW_CONDITION_POPUP, StringResources.END, ImageResources.ADV_FILTER_UP_DOWN);
  }
  
  protected void performAction(ActionEvent e) 
  {
    // The event source must be a JButton, or this cast throws ClassCastException before any
    // command is sent.
    JButton btnCondition = (JButton) e.getSource();
    Command command = new Command(Commands.RULES_ROW_SELECTED,btnCondition);
    this.getActionList().processCommand(command);
  }

  
}
