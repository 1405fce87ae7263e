/*
 * Address table for the address selector dialog, which remembers which contacts were moved to the
 * recipients list and draws their text cells disabled. setMVCModel is the entry point: besides
 * setting the model, it treats a recipient or a list as moved entries. For those it clears the
 * selection, sends ADDRESS_BOOK_NO_ITEM_SELECTED and adds each contact's id to movedEntries. One
 * shared SelectorCellRenderer reads that set for every cell. The table's controller ignores
 * address book refreshes, and its key and mouse handlers move focus, delete contacts or open the
 * selector's entry menu.
 */
package com.novell.gw.jclient.application.controls.addressbook.table;

import com.syreren.ActionList;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.api.interfaces.ab.IAddressable;
import com.novell.gw.jclient.api.interfaces.ab.IContact;
import com.novell.gw.jclient.api.interfaces.ab.IRecipient;
import com.novell.gw.jclient.application.CategoriesContactsEntryRenderer;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.menus.AddressSelectorEntryPopupMenu;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellRenderer;

////////////////////////////////////////////////////////////////////////////////
// AddressSelectorEntriesTable
////////////////////////////////////////////////////////////////////////////////
@SuppressWarnings({ "unchecked", "rawtypes" })
public class AddressSelectorEntriesTable extends AbstractAddressBookTable {   

   // Contact ids are kept as strings made by String.valueOf, so the renderer compares the same
   // form. This file only ever adds ids to the set.
   private Set<String> movedEntries = new HashSet<String>();
   private SelectorCellRenderer selectorCellRenderer;
   
   // =========================================================================
   
   /**
    * @param parent
    * @param searchField
    */
   public AddressSelectorEntriesTable( MVCController parent, JTextField searchField ) { 
      
      super( parent, searchField );

      // The renderer is created before init and before any model is set, because setMVCModel
      // clears its cache.
      selectorCellRenderer = new SelectorCellRenderer();
      
      movedEntries.clear();
      
      init();

      addKeyListener(new DeleteContactListener());
      
   }
   
   
   
   @Override
   protected AbstractAddressBookTableController createController( MVCController parent ) {
      // Supplies the controller subclass whose refresh hook does nothing.
      return new AddressSelectorEntriesTableController( this, parent );
   }
   
   // =========================================================================
   
   void init() {
       
      addMouseListener( new ASMouseListener() );

      tfSearch.addKeyListener( new KeyAdapter() {
         @Override
         public void keyPressed( KeyEvent e ) {
            
            // Up and Down in the search field move focus to the table, while other keys stay in
            // the field.
            if ( ( e.getKeyCode() == KeyEvent.VK_DOWN ) || ( e.getKeyCode() == KeyEvent.VK_UP ) ) {
               requestFocus();
            }
         }
      } );

   }
   
   @Override
   public void setMVCModel( Object model ) {

      // The superclass sets the model first. The renderer's cache is then cleared on every model
      // change, whether or not entries were moved.
      super.setMVCModel( model );
      
      selectorCellRenderer.clearCache();      
      
      // A single recipient (individual addition to the table) is handled as a list of one.
      if ( model instanceof IRecipient || model instanceof List ) {
          
         // The selection is cleared and ADDRESS_BOOK_NO_ITEM_SELECTED is processed through the
         // controller, so listeners learn that nothing is selected now.
         clearSelection();
         
         Command command = new Command( Commands.ADDRESS_BOOK_NO_ITEM_SELECTED );
         getController().processCommand( command );
         
         // remember the moved contacts so the renderer shows them disabled
         List movedList = model instanceof IRecipient ? Collections.singletonList( model ) : (List) model;
         Iterator movedEntriesIterator = movedList.iterator();
         
         while (movedEntriesIterator.hasNext()) {
            
            Object crtEntry = movedEntriesIterator.next();
            
            // Elements that are not recipients are skipped silently. For example, a list holding a
            // recipient for contact 42 and a plain string adds only "42".
            if ( !( crtEntry instanceof IRecipient ) ) {
               continue;
            }

            IRecipient recipient = (IRecipient) crtEntry;
            IAddressable addressable = recipient.getAddressable();
            
            // Recipients whose addressable is not a contact have no contact id and are skipped.
            if ( !( addressable instanceof IContact ) ) {
               continue;
            }
            
            String entryID = String.valueOf(((IContact) addressable).getId());
            
            movedEntries.add( entryID );
            
         }
         
      }
      
   }

   @Override
   protected void performDefaultAction() {
      getController().getActionList().performAction(ActionKey.MOVE_TO_RECIPIENTS_LIST);
   }
   
   @Override
   public TableCellRenderer getCellRenderer( int row, int column ) {
      // Every cell, including the icon column, uses the same renderer instance.
      return selectorCellRenderer;
   }

   public Set<String> getMovedEntries() {
      // Returns the set itself, so changes made by callers affect how cells are rendered.
      return movedEntries;
   }
   
   @Override
   public void refreshAddressBook( AbstractAddressBook abstractAddressBook ) {
      super.refreshAddressBook(abstractAddressBook);
      selectorCellRenderer.clearCache();
   }
   
   class ASMouseListener extends MouseAdapter {
      public void mousePressed( java.awt.event.MouseEvent e )  { doPopup( e ); }
      public void mouseReleased( java.awt.event.MouseEvent e ) { doPopup( e ); }

      private void doPopup( java.awt.event.MouseEvent e ) {
         if ( e.isPopupTrigger() ) {
            int row = rowAtPoint(e.getPoint());
            if (row != -1) {
               // A multi-row selection is kept; otherwise the clicked row becomes the selection.
               if(getSelectedRowCount() <= 1) {
                  setRowSelectionInterval(row, row);
               }
               ActionList actionList = getController().getActionList();
               IContact entry = (IContact)abstractAddressBookTableModel.getItemList().getItemAt(row);
               // Unlike AddressBookTable, this menu gets no directory, only the action list and
               // the contact.
               new AddressSelectorEntryPopupMenu(actionList, entry).show( e.getComponent(), e.getX(), e.getY() );
            }
         }
      }

   } // end ASMouseListener
   
   private class SelectorCellRenderer extends CategoriesContactsEntryRenderer {

      @Override
      public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column ) {
         IContact contact = (IContact)abstractAddressBookTableModel.getItemList().getItemAt(row);

         // Text cells of moved contacts render disabled, while the icon column stays enabled. The
         // enabled state is set on every call because Swing reuses one renderer component for all
         // cells.
         if ((!movedEntries.contains(String.valueOf(contact.getId())))|| value instanceof ImageIcon) 
         {
            setEnabled(true);
         }
         else
         {
            setEnabled(false);
         }
         return super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column);
      }

   } // end SelectorCellRenderer
   
   private class DeleteContactListener extends KeyAdapter {

      @Override
      public void keyPressed( KeyEvent e ) {
         int key = e.getKeyCode();
         // The delete key is read from the general options on each press, so a changed setting
         // takes effect without rebuilding the table.
         if (key == OptionManager.getInstance().getGeneralOptions().getItemDeleteKey()) {
            controller.getActionList().performAction(ActionKey.DELETE_CONTACT);
         }
      }
   }
   
} // end AddressSelectorEntriesTable
