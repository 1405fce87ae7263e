/*
 * Table of address book entries for the user selector. A double click runs the
 * MOVE_TO_RECIPIENTS_LIST action through the controller's action list. A popup-trigger click on a
 * row selects that row and shows a UserSelectorTablePopupMenu for the contact on it. The handling
 * lives in one mouse listener, which init attaches.
 */
package com.novell.gw.jclient.application.controls.addressbook.table;

import com.syreren.mvc.MVCController;
import com.syreren.utils.OS;
import com.novell.gw.jclient.api.interfaces.ab.IContact;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.controls.menus.UserSelectorTablePopupMenu;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTextField;

public class UserSelectorTable extends AddressSelectorEntriesTable
{
    /**
     * Creates a user selector table 
     * @param controller selector main controller 
     * @param searchTF selector search text field
     */
    public UserSelectorTable(MVCController controller, 
                             JTextField    searchTF)
    {
        super(controller, searchTF);
    }
    
    /**
     * Attaches the listener that gives double-click and popup behaviour; without it the table
     * reacts to neither.
     */
    protected void init()
    {
        addMouseListener(new USMouseListener());
    }
    
    class USMouseListener extends MouseAdapter
    {
        public void mouseClicked(MouseEvent e) 
        {
            if(OS.isDoubleClick(e))
            {
                getController().getActionList().performAction(ActionKey.MOVE_TO_RECIPIENTS_LIST);
            }
        }
        /**
         * The popup check runs on both press and release because Swing platforms differ in which
         * of the two events reports isPopupTrigger.
         */
        public void mousePressed(MouseEvent e)
        {
            doPopup(e);
        }
        
        public void mouseReleased(MouseEvent e)
        {
            doPopup(e);
        }
        
        private void doPopup(MouseEvent rightButtonClick) 
        {
            if(rightButtonClick.isPopupTrigger())
            {
                IContact contactObject = null;
                //check if a right click was made on a row or
                //on the empty space
                int currentRow = rowAtPoint(rightButtonClick.getPoint());
                // rowAtPoint returns -1 for a click on empty space below the rows, and then no
                // menu is shown at all.
                if(currentRow != -1)
                {
                    // The clicked row is selected first so that getSelectedRow below returns that
                    // row rather than an earlier selection.
                    setRowSelectionInterval(currentRow, currentRow);
                    contactObject = (IContact)abstractAddressBookTableModel.getItemList().getItemAt(getSelectedRow());
                	UserSelectorTablePopupMenu aibPopupMenu = new UserSelectorTablePopupMenu(getController().getActionList(), contactObject);
                	aibPopupMenu.show(rightButtonClick.getComponent(), rightButtonClick.getX(), rightButtonClick.getY());
                }            	
            }
        }
    }
}
