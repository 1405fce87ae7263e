package com.novell.gw.jclient.application.actions;

import com.syreren.AppActionModel;
import com.syreren.DlgActionList;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

import org.apache.log4j.Logger;

/**
 * Sends the address book records of the MVC model to the recipients list as cc recipients.
 */
public class ActionMoveToRecipientsListCc extends ActionMoveToRecipientsList
{
   private static Logger logger = Logger.getLogger(ActionMoveToRecipientsListCc.class);

   /**
    * @param list
    */
   public ActionMoveToRecipientsListCc(DlgActionList list)
   {
      super(list, ActionKey.MOVE_TO_RECIPIENTS_LIST_CC, StringResources.CC);
   }

   /**
    * Executes the command associated with this action
    */
   protected void performAction(ActionEvent e)
   {
      // A null model would throw in sendRecipients when the list size is read, so a missing
      // selection does nothing.
      if (getMVCModel() == null)
         return;
      // Always type 2. Any copyType set by an Integer model is ignored here.
      sendRecipients(2);
   }

   public void setMVCModel(Object model)
   {
      super.setMVCModel(model);
   }

}
