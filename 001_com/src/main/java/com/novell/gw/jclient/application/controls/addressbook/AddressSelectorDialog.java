/*
 * Address selector dialog that pairs a user selector table with a recipients list. OK sends the
 * collected recipients to the controller as ADDRESS_BOOK_SEND_RECIPIENTS and then disposes the
 * table and the dialog. getSelectedContacts maps the same list to addressables.
 */
package com.novell.gw.jclient.application.controls.addressbook;

import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.api.interfaces.ab.IAddressable;
import com.novell.gw.jclient.api.interfaces.ab.IRecipient;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.addressbook.list.ContactListRenderrer;
import com.novell.gw.jclient.application.controls.addressbook.list.RecipientsList;
import com.novell.gw.jclient.application.controls.addressbook.table.UserSelectorTable;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

public class AddressSelectorDialog extends AbstractAddressSelectorDialog
{
   private static Logger logger = Logger.getLogger(AddressSelectorDialog.class);
   private final static String NAME = "Address Selector Dialog";
   
   public AddressSelectorDialog(JFrame frame, MVCController controller)
   {
      super(frame, controller);
   }

   public AddressSelectorDialog(JDialog dlg,  MVCController controller)
   {
      super(dlg, controller);      
   }

   /**
    * The list and the table are assigned before super.init() runs. The table is given tfSearch,
    * and the first row is preselected only when the table has rows.
    */
   protected void init()
   {
      listRecipients = new RecipientsList(getController());
      listRecipients.setCellRenderer(new ContactListRenderrer());

      tableAddressList = new UserSelectorTable(getController(), tfSearch);

      super.init();

      if (tableAddressList.getRowCount() > 0)
      {
         tableAddressList.setRowSelectionInterval(0, 0);
      }
      
      buildRightPane();
      this.getContentPane().add(pnlRight, BorderLayout.AFTER_LINE_ENDS);

      // Size saving is keyed by NAME, so every instance shares one stored size.
      this.toggleSizeSaving(NAME);
      this.pack();      
   }

   /**
    * The base OK handling runs first, then the recipients are sent. The table is disposed before
    * the dialog itself.
    */
   protected void processOkAction(ActionEvent event)
   {
      super.processOkAction(event);
      
      Command addAddressesCommand = new Command(Commands.ADDRESS_BOOK_SEND_RECIPIENTS,
                                                listRecipients.getRecipientList());

      getController().processCommand(addAddressesCommand);

      tableAddressList.dispose();
      dispose();
   }

   /**
    * A single button is bound to the controller's MOVE_TO_RECIPIENTS_LIST action, and its label is
    * replaced with the SELECT_ADDRESS text.
    */
   protected JPanel buildToggleButtons()
   {
      JPanel pnlButtons = new OrientablePanel(new BorderLayout());

      JButton btnToRecipients = new JButton(getController().getActionList().getAction(ActionKey.MOVE_TO_RECIPIENTS_LIST));
      btnToRecipients.setText(StringResources.SELECT_ADDRESS);
      pnlButtons.add(btnToRecipients);


      return pnlButtons;
   }


   /**
    * Each recipient is mapped, in list order, to its addressable. An empty recipient list gives an
    * empty list.
    */
   public List<IAddressable> getSelectedContacts()
   {
       int count = listRecipients.getRecipientList().size();
       List<IAddressable> addrList = new ArrayList<IAddressable>();
       
       for(int i = 0; i < count; i++)
       {
           addrList.add(listRecipients.getRecipientList().get(i).getAddressable());
       }
       
       return addrList;
   }
}
