/*
 * Handles commands for rule entry dialogs: a rule selection change makes the command's object the
 * view's model, and any other command is ignored here.
 */
package com.novell.gw.jclient.application.dialogs.rules;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.dialogs.GWDialogController;

import org.apache.log4j.Logger;

public class RuleEntryDialogController extends GWDialogController
{
  private static Logger logger = Logger.getLogger(RuleEntryDialogController.class);


  public RuleEntryDialogController(MVCView mvcView)
  {
    super( mvcView );

  }
  protected void doCommand( Command command )
  {

  	if( command.isEqualsID(Commands.RULE_SELECTION_CHANGED))
  	{
     	getMVCView().setMVCModel( command.getCommandObject());
  	}

  }

}
