/*
 * Adapts an IItemList of contacts to a JTable. Column 0 is an icon column, and each further column
 * shows one property whose id comes from the owning table's columnsIDs. The model listens to its
 * current list, and on each contents change it fires a full data change, redraws the sort icon
 * from the list's sort field and direction, and repaints the table. setItemList moves the listener
 * between lists, while updateData also refreshes at once.
 */
package com.novell.gw.jclient.application.controls.addressbook.table;

import com.novell.gw.ab.AddressBookManager;
import com.novell.gw.engine.ItemListEvent;
import com.novell.gw.jclient.api.interfaces.IItem;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.api.interfaces.IItemListListener;
import com.novell.gw.jclient.api.interfaces.ab.IContact;
import com.novell.gw.jclient.application.resources.ImageResources;

import javax.swing.ImageIcon;
import javax.swing.table.AbstractTableModel;

////////////////////////////////////////////////////////////////////////////////
// AddressBookTableModel
////////////////////////////////////////////////////////////////////////////////
/**
 * Table model that specifically links an AddressBookTable (JTable) to an IItemList (contacts list)
 */

public class AddressBookTableModel<M extends AbstractAddressBookTable> extends AbstractTableModel {   

   /**
    * This stays null until a list is set, and while it is null the table shows no rows.
    */
   private IItemList itemList;
   protected M abstractAddressBookTable;
   protected AddressBookTableModel<M>.RefreshItemListListener refreshItemListListener = new RefreshItemListListener();
   
   // =========================================================================
   
   public AddressBookTableModel( M abstractAddressBookTable ) { 
      this.abstractAddressBookTable = abstractAddressBookTable; 
   }
  
   

   // =========================================================================
   
   
   
   @SuppressWarnings("javadoc")
public void setItemList( IItemList itemList ) {
      // Detaching from the old list before attaching to the new one keeps the model listening to
      // at most one list. Passing null simply detaches.
      if (this.itemList != null)
         this.itemList.removeItemListListener(refreshItemListListener);
      this.itemList = itemList;
      if (this.itemList != null)
         this.itemList.addItemListListener(refreshItemListListener);
   }

   @Override
   public int getRowCount() {
      return getItemList() == null ? 0 : getItemList().getSize();
   }

   public IItem getItemAt( int i ) {
      return getItemList().getItemAt( i );
   }

   @Override
   public Object getValueAt( int rowIndex, int columnIndex ) {
      
      // Column 0 yields the same fixed image for every row, and the row's own icon is chosen by
      // the renderer.
      if ( columnIndex == 0 ) {
         return ImageResources.ICON_ATTACHMENT;
      }
      // This is checked only when assertions are enabled; otherwise a non-contact item fails at
      // the cast below.
      assert(getItemAt(rowIndex) instanceof IContact);
      
      String value = null;
      
      IContact abstractAddressBookItem = (IContact) getItemAt( rowIndex );
      // Columns are shifted by one for the icon column. For example, with columnsIDs of length 3
      // the model has 4 columns, and column 2 reads columnsIDs[1].
      value = abstractAddressBookItem.getStringValue( abstractAddressBookTable.columnsIDs[columnIndex - 1] );
      
      // Missing properties are shown as empty text rather than null.
      return value == null ? "" : value;
   }

   @Override
   public int getColumnCount() {
      return abstractAddressBookTable.columnsIDs.length + 1;
   }
   
   @Override
   public String getColumnName( int column ) {
      // The icon column has a blank header.
      if ( column == 0 ) {
         return "";
      }
      return com.novell.gw.ab.AddressBookManager.getPropertyLabel( abstractAddressBookTable.columnsIDs[column - 1] );      
   }

   @Override
   public Class getColumnClass( int column ) {
      if ( column == 0 ) {
         return ImageIcon.class;
      }
      return super.getColumnClass( column );
   }

   private void processItemListChanged() {
      fireTableDataChanged();
      // This needs a current list, because the sort state is read from it.
      abstractAddressBookTable.paintSortIcon( itemList.getSortField(), itemList.isSortAscending() );
      abstractAddressBookTable.repaint();
   }

   // =========================================================================
   // =========================================================================
   // =========================================================================

   private class RefreshItemListListener implements IItemListListener {

      @Override
      public void contentsChanged( ItemListEvent ev ) {
         // Only a contents change triggers a refresh; the other notifications are ignored.
         processItemListChanged();
      }

      @Override
      public void notifyEmptyList( ItemListEvent event ) { }

      @Override
      public void moreResultsAvailable( ItemListEvent event ) { }
      
      @Override
      public void queryResultsDone( ItemListEvent event ) { }
      
   } // end RefreshItemListListener

   // =========================================================================
   // =========================================================================
   // =========================================================================
   
   public int getEntryIndex( IContact entry ) {
      // Returns the list's index for the contact, so a list must be set first.
      return getItemList().indexOf(entry);
   }
   
   public IItemList getItemList() {
      return itemList;
   }
   
   public void updateData( IItemList itemList ) {
      if (itemList == null) {
         // Unlike setItemList, this rejects null, because the refresh below reads from the list.
         throw new IllegalArgumentException("ItemList = null");
      }
      this.setItemList(itemList);
      // Refreshes immediately instead of waiting for the list to report a change.
      processItemListChanged();
   }
   
   /**
    * Dispose this table model
    */
   void dispose() {
      // After this, getRowCount returns 0, and the list no longer refreshes this model.
      setItemList(null);
   }
   
} // end AddressBookTableModel
