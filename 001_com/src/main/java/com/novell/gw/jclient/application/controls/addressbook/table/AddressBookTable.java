/*
 * Address book table used outside the selector. Pressing Enter in the search field moves focus to
 * the table, a popup trigger on a row opens a context menu for that contact, and the default
 * action views the contact's details. Column margins are removed and a selection listener is
 * attached.
 */
package com.novell.gw.jclient.application.controls.addressbook.table;

import com.syreren.ActionList;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.api.interfaces.ab.IContact;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.controls.menus.AddressBookTablePopupMenu;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.table.TableColumnModel;

/**
 * AddressBookTable is common table
 */

public class AddressBookTable extends AbstractAddressBookTable {

   public AddressBookTable( MVCController parent, JTextField searchField ) {

      super(parent, searchField);

      // The search field is shared with the superclass, and only Enter is intercepted, so other
      // keys reach the field normally.
      tfSearch.addKeyListener( new KeyAdapter() {
         @Override
         public void keyPressed( KeyEvent e ) {
            if ( e.getKeyCode() == KeyEvent.VK_ENTER )
               requestFocus();
         }
      } );

      addMouseListener( new ABMouseListener() );

      // remove space between column headers
      TableColumnModel tcm = getColumnModel();
      tcm.setColumnMargin( 0 );

      getSelectionModel().addListSelectionListener( new ABSelectionListener() );
      
   }

   @Override
   public String getName() {
      return "AddressBookTable";
   }

   @Override
   protected void performDefaultAction() {
      getController().getActionList().performAction(ActionKey.VIEW_CONTACT_DETAILS);
   }

   private class ABMouseListener extends MouseAdapter {
      /**
       * Popup triggers are checked on both press and release because platforms differ in which of
       * the two events reports them.
       */
      public void mousePressed( MouseEvent e )  { doPopup( e ); }
      public void mouseReleased( MouseEvent e ) { doPopup( e ); }

      private void doPopup( MouseEvent e ) {
         if ( e.isPopupTrigger() ) {
            int row = rowAtPoint(e.getPoint());
            if (row != -1) {
               // A multi-row selection is kept so the menu acts on it. With zero or one selected
               // row, the clicked row becomes the selection.
               if(getSelectedRowCount() <= 1) {
                  setRowSelectionInterval(row, row);
               }
               ActionList actionList = getController().getActionList();
               IContact contact = (IContact)abstractAddressBookTableModel.getItemList().getItemAt(row);
               // A new menu is built on every trigger from the contact at the clicked row and the
               // superclass's selectedDirectory.
               popup = new AddressBookTablePopupMenu(actionList, contact, selectedDirectory);
               popup.show( e.getComponent(), e.getX(), e.getY() );
            }
         }
      }

      private JPopupMenu popup;

   } // end ABMouseListener
}
