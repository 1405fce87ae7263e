/*
 * Cell renderer for address book tables that follows the application's component orientation. In
 * cells whose value is an ImageIcon, it shows the row's contact icon with no text.
 */
package com.novell.gw.jclient.application.controls.addressbook.table;

import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.api.interfaces.ab.IContact;
import com.novell.gw.jclient.application.controls.addressbook.ABUtils;
import com.novell.gw.jclient.application.options.OptionManager;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class EntriesTableRenderer extends DefaultTableCellRenderer {
   /**
    * Create a renderer that follows the application's component orientation
    */
   public EntriesTableRenderer() {
      
      super();
      
      setComponentOrientation(UIUtils.getComponentOrientation());
      
   }

   @Override
   public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column ) {

      // Tooltips are cleared only when smart tooltips are disabled; otherwise any existing tooltip
      // text is left as it is.
      if ( !OptionManager.getInstance().getGeneralOptions().isSmartToolTipEnabled() )
         setToolTipText(null);
      
      // The table's model must be an AddressBookTableModel with a list set, and the row index is
      // used directly as the list index.
      IContact contact = (IContact)((AddressBookTableModel)table.getModel()).getItemList().getItemAt(row);

      if ( value instanceof ImageIcon ) {
         setIcon( ABUtils.getIcon(contact) );
      } else {
         setIcon( null );
      }

      // The icon cell's text is replaced by an empty string so the image value itself is not
      // printed.
      return super.getTableCellRendererComponent( table, value instanceof ImageIcon ? "" : value, isSelected, hasFocus, row, column );
   }
}
