package com.novell.gw.jclient.application.actions;

import com.syreren.AppActionModel;
import com.syreren.DlgActionList;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

import org.apache.log4j.Logger;

/**
 * Sends the address book records of the MVC model to the recipients list as 'to' recipients.
 */
public class ActionMoveToRecipientsListTo extends ActionMoveToRecipientsList
{
   private static Logger logger = Logger.getLogger(ActionMoveToRecipientsListTo.class);

   /**
    * @param list
    */
   public ActionMoveToRecipientsListTo(DlgActionList list)
   {
      super(list, ActionKey.MOVE_TO_RECIPIENTS_LIST_TO, StringResources.TO);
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
      // Always type 1, the same as the base class default, regardless of any Integer model.
      sendRecipients(1);
   }

   public void setMVCModel(Object model)
   {
      super.setMVCModel(model);
   }

}
