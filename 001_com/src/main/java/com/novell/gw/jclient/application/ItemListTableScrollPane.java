/*
 * Wraps a contacts table or an item list table in a scroll pane and shows a folder-level popup
 * menu when the popup gesture is made on the pane itself rather than on a row. Both constructors
 * pass the view to the parent and then to init, which rejects any other table type and registers
 * the pane as its own mouse listener. Every mouse callback that acts funnels into
 * showItemListFolderPopup, which picks the menu by the table's type.
 */
package com.novell.gw.jclient.application;

import com.novell.gw.jclient.application.controls.ColoredScrollPane;
import com.novell.gw.jclient.application.controls.menus.ItemListFolderPopupMenu;
import com.novell.gw.jclient.application.controls.itemlistview.ItemListView;
import com.novell.gw.jclient.application.controls.standardgwitemtable.ItemListTable;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

public class ItemListTableScrollPane extends ColoredScrollPane implements MouseListener
{
    /**
     * Set once by init and always one of the two accepted table types, which the popup code
     * branches on.
     */
    private JTable table;
    
    public ItemListTableScrollPane(JTable view)
    {
        super(view);
        init(view);
    }
    
    public ItemListTableScrollPane(JTable view, int vsbPolicy, int hsbPolicy)
    {
        super(view, vsbPolicy, hsbPolicy);
        init(view);
    }
    
    private void init(JTable view)
    {
        // Any other JTable fails construction here, after the parent constructor has already run.
        if (! (view instanceof ContactsTable || view instanceof ItemListTable)) {
            throw new IllegalArgumentException();
        }
        
        this.table = view;
        // The listener goes on the scroll pane, not on the table, so it sees gestures over pane
        // area that table rows don't cover.
        addMouseListener(this);
    }
    
    private void showItemListFolderPopup(MouseEvent e)
    {
        if (e.isPopupTrigger())
        {
            if (table instanceof ItemListTable)
            {
                // The menu is built for the item list view holding the table, with no item; without
                // a view no menu is shown.
                ItemListView view = (ItemListView) SwingUtilities.getAncestorOfClass(ItemListView.class, table);
                if (view == null)
                    return;
                ItemListFolderPopupMenu popupMenu = new ItemListFolderPopupMenu(((ItemListTable) table).getController(), view, (AbstractItem) null, null);
                // The menu is placed relative to the nearest scroll pane that encloses the table,
                // using the event's coordinates.
                Component invoker = SwingUtilities.getAncestorOfClass(JScrollPane.class, table);
                
                popupMenu.show(invoker, e.getX(), e.getY());
            }
            else if (table instanceof ContactsTable)
            {
                ContactsTable contactsTable = (ContactsTable) table;
                contactsTable.getContactTablePopupMenu().rebuild(null, null, contactsTable.getCustomDisplaySettings(), contactsTable.getFolder());
                contactsTable.getContactTablePopupMenu().show(e.getComponent(), e.getX(), e.getY());
            }
        }
    }
    
    /**
     * Press, release and click all check for the trigger, since platforms differ in which of these
     * events is the popup trigger.
     */
    public void mouseClicked(MouseEvent e)
    {
        showItemListFolderPopup(e);
    }

    public void mousePressed(MouseEvent e)
    {
        showItemListFolderPopup(e);
    }

    public void mouseReleased(MouseEvent e)
    {
        showItemListFolderPopup(e);
    }

    public void mouseEntered(MouseEvent e)
    {
    }

    public void mouseExited(MouseEvent e)
    {
    }
    
}
