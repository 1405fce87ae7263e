package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.DlgActionList;
import com.syreren.mvc.Command;
import com.syreren.utils.OS;
import com.novell.gw.ab.Addressable;
import com.novell.gw.ab.Recipient;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JMenuItem;

import org.apache.log4j.Logger;

/**
 * Sends the address book records of the MVC model to the recipients list.
 */
public class ActionMoveToRecipientsList extends AppAction
{
   private static Logger logger = Logger.getLogger(ActionMoveToRecipientsList.class);

   /**
    * This is the recipient type used by the base performAction, and an Integer model replaces it.
    * The subclasses pass 1, 2 and 4 for to, cc and bc, so the default matches the 'to' type.
    */
   private int copyType = 1;

   /**
    * @param list
    */
   public ActionMoveToRecipientsList(DlgActionList list)
   {
      super(list, ActionKey.MOVE_TO_RECIPIENTS_LIST, StringResources.MOVE);
   }

   /**
    * @param list
    * @param key
    * @param name
    */
   public ActionMoveToRecipientsList(ActionList list, ActionKey key, String name)
   {
      super(list, key, name);
   }

   /**
    * Wraps the address book records as recipients of the given type and sends them to the controller
    * @param type
    */
   protected void sendRecipients(int type)
   {
      // The MVC model must be a List whose entries are Addressable. An empty list still sends the
      // command, with an empty recipient list.
      List abRecords = (List) getMVCModel();
      List recipients = new ArrayList(abRecords.size());
      for (int i = 0; i < abRecords.size(); i++)
         recipients.add(new Recipient((Addressable) abRecords.get(i), type));
      // Command 860 carries the wrapped recipients to the controller of this action.
      Command command = new Command(860, recipients);
      getController().processCommand(command);
   }

   /**
    * Executes the command associated with this action
    */
   protected void performAction(ActionEvent e)
   {
      sendRecipients(copyType);
   }

   /**
    * Overwrites setMVCModel to take the recipient type from an Integer model
    */
   public void setMVCModel(Object model)
   {
      if (model instanceof Integer)
         copyType = ((Integer) model).intValue();
      else
         super.setMVCModel(model);
   }

   public JMenuItem getMenuItem()
   {
      return OS.createMenuItem(this);
   }

   public JComponent getToolBarComponent()
   {
      // This action has no toolbar control and appears only as a menu item.
      return null;
   }

}
