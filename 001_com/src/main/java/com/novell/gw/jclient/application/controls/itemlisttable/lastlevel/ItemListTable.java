/*
 * Shows the items of one folder in a table and adds a controller, popup menus, item opening and
 * focus notifications on top of the inherited table. Double clicks and unmodified Enter go to
 * openItem. Popup clicks go through processPopupEvent, which chooses either the content popup for
 * the selection or the view popup for the cell under the cursor. Selection changes and focus gains
 * build an ItemSelectionChangedEvent of the selected data items and pass it to every registered
 * listener. Focus gain and loss are reported to the controller as commands, and dispose releases
 * the controller's level, so the controller must be set before either runs.
 */
package com.novell.gw.jclient.application.controls.itemlisttable.lastlevel;

import com.syreren.ActionList;
import com.syreren.ApplicationFrameActionList;
import com.syreren.level.LevelManager;
import com.syreren.listener.ListenerType;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.syreren.utils.InstanceCounter;
import com.syreren.utils.OS;
import com.novell.gw.jclient.api.interfaces.IItem;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.api.interfaces.IViewDisplaySettings;
import com.novell.gw.jclient.api.interfaces.ab.IAddressBookItemList;
import com.novell.gw.jclient.api.interfaces.ab.IAddressable;
import com.novell.gw.jclient.api.interfaces.ab.IContact;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.api.interfaces.message.IMessage;
import com.novell.gw.jclient.application.ContactTablePopupMenu;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.actions.folder.ActionRenameFolder;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.addressbook.dialogs.ContactDetailsDialog;
import com.novell.gw.jclient.application.controls.components.SelectAllAble;
import com.novell.gw.jclient.application.controls.gwcomponent.GWMouseAdapter;
import com.novell.gw.jclient.application.controls.itemlisttable.level10.ItemListTable_Level10;
import com.novell.gw.jclient.application.controls.itemlistview.ItemListComponent;
import com.novell.gw.jclient.application.controls.itemlistview.ItemListSelectionListener;
import com.novell.gw.jclient.application.controls.itemlistview.ItemListView;
import com.novell.gw.jclient.application.controls.itemlistview.ItemSelectionChangedEvent;
import com.novell.gw.jclient.application.controls.menus.ItemListFolderPopupMenu;
import com.novell.gw.jclient.application.controls.menus.ItemListMultipleItemsAndSubfoldersPopupMenu;
import com.novell.gw.jclient.application.controls.menus.ItemListMultipleSubfoldersPopupMenu;
import com.novell.gw.jclient.application.controls.menus.ItemListSubfolderPopupMenu;
import com.novell.gw.jclient.application.controls.menus.PopupMenuFactory;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.eng_impl.utils.ColumnInfos;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.categories.CategoryUtils;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.ContactItemDescription;
import com.novell.gw.jclient.bl.om.items.MessageUtils;

import java.awt.Component;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.FocusManager;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.log4j.Logger;

/**
 * Table to display items of a folder. Compared to the super class ItemListTable_Level10 the controller,
 * the popup menus and the focus handling are added
 * 
 */

public class ItemListTable extends ItemListTable_Level10
    implements MVCView<ItemListTableController, Object>, ItemListComponent, SelectAllAble, FocusListener {

    private static final Logger logger = Logger.getLogger(ItemListTable.class);

    /**
     * Printed in the debug messages for dispose and focus gain, so log lines can be matched to one
     * table instance.
     */
    private InstanceCounter instanceCounter = new InstanceCounter(this);

    /**
     * Set by the constructor and used by dispose, openItem and every command sent from this view.
     */
    private ItemListTableController controller;

    /**
     * Listeners for ItemSelectionChangedEvent, called in the order they were added; adding the
     * same listener twice makes it run twice.
     */
    private List<ItemListSelectionListener> selectionListeners = new ArrayList<ItemListSelectionListener>(); 

    public ItemListTable(IFolder iFolder, IViewDisplaySettings iViewDisplaySettings,
            IItemList iItemList, MVCController frameController) {
        super(iFolder, iViewDisplaySettings, iItemList);
        // The mouse listener opens the selection on double click and routes popup triggers to
        // processPopupEvent.
        addMouseListener(new ILTMouseListener()); 
        getSelectionModel().addListSelectionListener(new ILTSelectionListener());              
        // The controller must exist before the next line, because the listener manager is looked
        // up through getController().
        setController(createController(frameController));   
        ControlsUtils.getListenerManager(getController()).addListener(this, this, ListenerType.FOCUS_LISTENER);
    }

    @Override
    protected com.novell.gw.jclient.application.controls.itemlisttable.level01.ItemListTableHeader createDefaultTableHeader() {
        // The header adds its own popup menu for the column under the mouse.
        return new ItemListTableHeader<ItemListTable>(this);
    }

    @Override
    public void keyPressed(KeyEvent e) {
        // Enter opens the selection only if no modifier is held, no earlier handler has consumed
        // the event, and no quick task is being created.
        if ((e.getKeyCode() == KeyEvent.VK_ENTER) && !e.isConsumed() && (e.getModifiers() == 0) && !isCreatingQuickTask()) {
                openItem(); 
        } 
        // The superclass still gets the key, even after Enter has opened items.
        super.keyPressed(e);
    }

    @Override
    public void dispose() {
        super.dispose();
        logger.debug("disposing table " + instanceCounter.toString());
        removeEditor();
        // Releases the level owned by the controller, so a table whose controller was never set
        // would fail here.
        LevelManager.release(controller.getLevel());
    }

    /**
     * selects the first unread item, or the first row if the item list
     * reports no valid index
     * 
     * @param readingDirection
     *            passed on to IItemList#getFirstUnreadItemIndex
     */
    public void selectFirstUnreadItem(boolean readingDirection) {
        logger.debug("selectFirstUnreadItem");

        IItemList itemList = getItemList();
        // An empty list clears any old selection, because there is no row to select.
        if (itemList.getSize() == 0) {
            getSelectionModel().clearSelection();
        } else {
            int index = itemList.getFirstUnreadItemIndex(readingDirection);
            // never select an out of range index
            if ((index < 0) || (index >= itemList.getSize())) {
                // For example, a result of -1, or 10 in a list of size 10, falls back to row 0.
                index = 0;
            }
            getSelectionModel().setSelectionInterval(index, index);
        }
        // Scrolls even when the selection was only cleared.
        scrollToSelection();
    }

    /**
     * selects the first data item (exclude folder)
     * 
     */
    public void selectFirstItem() {
        logger.debug("selectFirstItem");
        IItemList itemList = getItemList();
        if (itemList.getSize() == 0) {
            getSelectionModel().clearSelection();
        } else {
            // Takes the first row that is a data item and not a folder; if there is none, the old
            // selection stays as it is.
            for (int i = 0; i < itemList.getSize(); i++) {
                IItem item = itemList.getItemAt(i);
                if (isDataItem(item) && !(item instanceof IFolder)) {
                    selectItems(item);
                    break;
                }
            }
        }
        scrollToSelection();
    }

    /**
     * creates the controller of this view
     * 
     */
    public ItemListTableController createController(MVCController controller) {
        return new ItemListTableController<ItemListTable>(this, controller);
    }

    public void setController(ItemListTableController controller) {
        this.controller = controller;
    }

    public ItemListTableController getController() {
        return controller;
    }

    /**
     * The table keeps no separate MVC model; its data comes through setData and the inherited item
     * list.
     */
    public void setMVCModel(Object model) {
    }

    public Object getMVCModel() {
        return null;
    }

    /**
     * opens the category popup menu if categories may be set on the selection
     * 
     * @param e
     */
    public void showCategoryPopup(MouseEvent e) {
        // check if we may write - if not just return
        if (!getItemList().canSetCategoriesOnSelection()) {
            // When categories cannot be set, only the superclass behaviour runs and no category
            // menu is shown.
            super.showCategoryPopup(e);
            return;
        }

        JPopupMenu popup = CategoryUtils
                .createEditCategoryPopupMenu(getController(), getItemList(), getSelectedItems(), isContacts());

        Point p = e.getPoint();
        // The event may come from another component, so its point is converted into this table's
        // coordinates before the menu is placed.
        p = SwingUtilities.convertPoint((Component)e.getSource(), p, this);
        popup.show(this, p.x, p.y);
        // The superclass handling runs after the category menu is shown as well.
        super.showCategoryPopup(e);
    }

    public void addItemListSelectionListener(ItemListSelectionListener l) {
        selectionListeners.add(l);
    }

    public void removeItemListSelectionListener(ItemListSelectionListener l) {
        selectionListeners.remove(l);
    }

    public AbstractFolder getAbstractFolder() {
        // The command manager is picked by the user GUID known to the controller, and it maps the
        // table's IFolder to its AbstractFolder.
        GWCommandManager commandManager = EngineCommandManager.getInstance(ControlsUtils.getUserGuid(getController()));
        return commandManager.getGWFolder(getFolder());
    }

    public void setData(AbstractFolder folder, IViewDisplaySettings settings, IItemList itemList) {
        AbstractFolder currentFolder = getAbstractFolder();

        // A new item list is only accepted for the same folder and equal display settings; any
        // other pair is rejected with IllegalArgumentException.
        if (currentFolder.equals(folder) && getViewDisplaySettings().equals(settings)) {
            setData(itemList);
        } else {
            throw new IllegalArgumentException();
        }
    }

    public JComponent getComponent() {
        return this;
    }

    private void processItemSelectionChangedEvent() {

        // Selected rows can lie beyond the current list size, so out-of-range rows are dropped,
        // and so are rows that are not data items.
        int[] selectedRows = getSelectedRows();
        ItemSelectionChangedEvent evt;
        if (selectedRows.length > 0) {
            //filter real data items
            List<IItem> items = new ArrayList<IItem>();
            for (int iRow : selectedRows) {
                if (iRow >= 0 && iRow < getItemList().getSize()) {
                     IItem item = getItemList().getItemAt(iRow);
                     if(isDataItem(item)) {
                         items.add(item);
                     }
                }
            }
            evt = new ItemSelectionChangedEvent(items.toArray(new IItem[items.size()]), this);
        } else {
            // An empty selection still notifies listeners, with an empty array.
            evt = new ItemSelectionChangedEvent(new IItem[0], this);
        }
        // Listeners are copied to an array first, so a listener can add or remove listeners during
        // the callback without breaking the loop.
        ItemListSelectionListener[] a = selectionListeners.toArray(new ItemListSelectionListener[selectionListeners.size()]);
        for (ItemListSelectionListener l : a)
            l.itemSelectionChanged(evt);
    }

    public void processPopupEvent(MouseEvent e) {

        // Outside summary view, the content popup is chosen for every column of an existing row
        // up to its last data column. The empty column after them gets the view popup.
        int column = columnAtPointNotRelatedToRow(e.getPoint());
        // For example, with 6 columns of which 1 is a trailing empty column, lastDataColumn is 4,
        // so a click in column 5 gets the view popup.
        int lastDataColumn = getColumnCount() - getLastEmptyColumnsCount() - 1;
        // A click below the last row gives -1, which always leads to the view popup.
        int rowAtPoint = rowAtPoint(e.getPoint());
        boolean openContentPopup = ((column <= lastDataColumn) && !(rowAtPoint < 0));

        if (isSummaryView()) {
            // In summary view, columns are ignored and only the horizontal half counts; for
            // example, with width 800 and left-to-right orientation, x 400 gives the content popup
            // and x 401 gives the view popup.
            int halfTableWidth = getWidth() / 2;

            openContentPopup = getComponentOrientation().isLeftToRight() ? e.getX() <= halfTableWidth
                    : e.getX() > halfTableWidth;
            openContentPopup = openContentPopup && !(rowAtPoint < 0);
        }
        if (!openContentPopup) {
            showViewPopup(e);
        } else {
            if (rowAtPoint != -1) {
                //select only, if the selection does not contain the row
                //if multiple elements are selected a mouse click opens a context menu
                //and does not deselect all the elements 
                boolean change = true;                
                // A right click on a row that is already selected keeps a multi-selection, so the
                // menu acts on all selected rows; a click on any other row replaces the selection
                // with that row.
                for (int i : getSelectedRows()) {
                    if (i == rowAtPoint) {
                        change = false;
                        break;
                    }
                }
                if (change) {
                    getSelectionModel().setSelectionInterval(rowAtPoint, rowAtPoint);
                }
                showContentPopup(e);
            }
        }

    }

    public void focusGained(FocusEvent arg0) {

        logger.debug("focus gained: " + instanceCounter);

        // notify the harness that the focus is gained
        getController().processCommand(new Command(Commands.EDITABLE_COMPONENT_SELECTED, this));

        List<IItem> selectedItems = new ArrayList<IItem>();
        // Without an item list there is nothing to report, so neither the last selected items nor
        // the listeners are updated.
        if (getModel().hasItemList()) {

            int[] rows = getSelectedRows();

            // Unlike processItemSelectionChangedEvent, rows here are only checked for range and
            // not filtered by isDataItem.
            for (int row : rows) {
                IItemList il = getItemList();
                if (0 <= row && row < il.getSize()) {
                    selectedItems.add(il.getItemAt(row));
                }
            }
            
            IItem[] selectedItemsArray = selectedItems.toArray(new IItem[selectedItems.size()]);
            setLastSelectedItems(selectedItemsArray);
            
            //notify the selection listeners
            processItemSelectionChangedEvent();
        }
    }

    public void focusLost(FocusEvent arg0) {

        // Focus loss is reported only when no component holds permanent focus; a move to another
        // component in the application sends no command.
        if (FocusManager.getCurrentManager().getPermanentFocusOwner() == null) {

            // nothing to notify once the controller is released
            if (getController().isReleased())
                return;

            // notify the harness that the focus is lost
            getController().processCommand(new Command(Commands.EDITABLE_COMPONENT_DESELECTED, this));
        }
    }
    
    /**
     * opens the selected item (used for double click)
     */
    private void openItem() {
        
        IItem[] items = getSelectedItems();
        List<AbstractItem> contentItems = new ArrayList<AbstractItem>();
        List<AbstractFolder> abstractFolders = new ArrayList<AbstractFolder>();
        List<IContact> contacts = new ArrayList<IContact>();
        
        GWCommandManager commandManager = EngineCommandManager.getInstance(ControlsUtils.getUserGuid(getController()));
        // Sorts the selection into folders, message items and contacts; other item types are
        // ignored, and a message that cannot be resolved is logged and skipped.
        for (IItem item : items) {
            
            if (item instanceof IFolder) {
                abstractFolders.add(commandManager.getGWFolder((IFolder)item));
            } else if (item instanceof IMessage) {
                IMessage message = (IMessage)item;
                try {
                    contentItems.add(commandManager.getItem(getItemList(), message));
                } catch (GWCommandException e) {
                    logger.error(e);
                }
            } else if (item instanceof IContact) {
                contacts.add((IContact)item);
            }
        }
        
        boolean onlyFolders = contentItems.isEmpty() && contacts.isEmpty() && !abstractFolders.isEmpty();
        boolean onlyContacts = contentItems.isEmpty() && !contacts.isEmpty() && abstractFolders.isEmpty();
        
        //special case one - open that single folder
        if (onlyFolders && (abstractFolders.size() == 1)) {
            Command openFolderCmd = new Command(Commands.FOLDER_DOUBLE_CLICKED, abstractFolders.get(0));
            controller.processCommand(openFolderCmd);
        //special case two - open that contact in a details dialog
        } else if (onlyContacts) {
            Window ancestor = SwingUtilities.getWindowAncestor(this);
            JDialog detailsDialog = ContactDetailsDialog.createContactDetailsDialog(ancestor, (IAddressable)contacts.get(0),(IAddressBookItemList)getItemList());
            detailsDialog.pack();
            detailsDialog.setLocationRelativeTo(ancestor);
            detailsDialog.setVisible(true);           
        } else  {
            // Mixed selections open only their message items that allow opening. For example, one
            // folder and two messages open the two messages, and the folder is ignored.
            for (AbstractItem item : contentItems) {
                if (item.canOpen()) {
                    MessageUtils.doOpenItem(getItemList(), item, true, ControlsUtils.getUserGuid(getController()));
                }
            }
        }
    }    

    /**
     * shows the content popup menu
     * 
     * @param event
     *            the mouse event that fires the popup
     */
    public void showContentPopup(MouseEvent event) {
        ActionList actionList = getController().getActionList();
        IItem[] items = getSelectedItems();
        
        List<AbstractItem> contentItems = new ArrayList<AbstractItem>();
        List<AbstractFolder> abstractFolders = new ArrayList<AbstractFolder>();
        List<IContact> contacts = new ArrayList<IContact>();
        // Holds folders and message items but not contacts; it decides whether a mixed selection
        // still gets a menu.
        List<Object> allItems = new ArrayList<Object>();
        
        GWCommandManager commandManager = EngineCommandManager.getInstance(ControlsUtils.getUserGuid(getController()));
        for (IItem item : items) {
            
            if (item instanceof IFolder) {
                AbstractFolder abstractFolder = commandManager.getGWFolder((IFolder)item);
                abstractFolders.add(abstractFolder);
                allItems.add(abstractFolder);
            } else if (item instanceof IMessage) {
                IMessage message = (IMessage)item;
                try {
                    AbstractItem abstractItem = commandManager.getItem(getItemList(), message);
                    allItems.add(abstractItem);
                    contentItems.add(abstractItem);
                } catch (GWCommandException e) {
                    logger.error(e);
                }
            } else if (item instanceof IContact) {
                contacts.add((IContact)item);
            }
        }
        
        boolean onlyFolders = contentItems.isEmpty() && contacts.isEmpty() && !abstractFolders.isEmpty();
        boolean onlyItems = !contentItems.isEmpty() && contacts.isEmpty() && abstractFolders.isEmpty();
        boolean onlyContacts = contentItems.isEmpty() && !contacts.isEmpty() && abstractFolders.isEmpty();
        
        JPopupMenu popupMenu = null;
        
        int column = columnAtPoint(event.getPoint());
        // The header value of the clicked column is used as the column id passed to the item and
        // contact menus.
        String columnInGWRowDefID = (String)getColumnModel().getColumn(column).getHeaderValue();
        
        if (onlyItems) {
            // Several message items share one menu, while a single item gets a menu that can
            // depend on the clicked column.
            if (contentItems.size() > 1) {
                //multiple items
                popupMenu = PopupMenuFactory.createMultipleItemsPopupMenu(getAbstractFolder(), 
                        getController().getActionList(), getItemList());
            } else {
                //one content item
                popupMenu = PopupMenuFactory.createGWItemPopupMenu(getController().getActionList(),
                        getAbstractFolder(), getItemList(), contentItems.get(0), columnInGWRowDefID);   
            }
        } else if (onlyFolders) {
            if (abstractFolders.size() > 1) {
                popupMenu = new ItemListMultipleSubfoldersPopupMenu(getAbstractFolder(),
                        (ApplicationFrameActionList)actionList);
                ActionRenameFolder renameAction =
                        (ActionRenameFolder)actionList.getAction(ActionKey.RENAME_FOLDER_LIGHT);
                // Marks the rename action as started from the table and not from the folder tree;
                // both folder menus set this.
                renameAction.setIsClickInTree(false); 
            } else {
                //subfolder
                popupMenu = new ItemListSubfolderPopupMenu(getAbstractFolder(),
                        (ApplicationFrameActionList)actionList, abstractFolders.get(0));
                ActionRenameFolder renameAction =
                    (ActionRenameFolder)actionList.getAction(ActionKey.RENAME_FOLDER_LIGHT);
                renameAction.setIsClickInTree(false); 
            }
        } else if (onlyContacts) {
            // Only the first contact drives the menu content, described through the clicked column
            // and the view's column and sort settings.
            IContact contact = contacts.get(0);
            popupMenu = new ContactTablePopupMenu(actionList, getItemList());
            ColumnInfos columnInfos = new ColumnInfos(getViewDisplaySettings().getColumnAndSortInfo());
            ContactItemDescription itemDescription = new ContactItemDescription(contact, columnInGWRowDefID, columnInfos);
            ((ContactTablePopupMenu)popupMenu).rebuild(getItemList(), itemDescription, getViewDisplaySettings(), getAbstractFolder());
        } else if (allItems.size() > 0) {
            // multiple subfolders, items and/or contacts                 
            if (actionList instanceof ApplicationFrameActionList) {
                popupMenu = new ItemListMultipleItemsAndSubfoldersPopupMenu(getAbstractFolder(),
                        (ApplicationFrameActionList)actionList);
                ActionRenameFolder renameAction =
                    (ActionRenameFolder)actionList.getAction(ActionKey.RENAME_FOLDER_LIGHT);
                renameAction.setIsClickInTree(false);
            }
        } 
        if (popupMenu != null) {
            popupMenu.show(this, event.getX(), event.getY());
        }
    }

    /**
     * Shows the folder popup menu with the item under the mouse cursor
     * 
     * @param event
     *            the mouse event that fires the popup
     */
    public void showViewPopup(MouseEvent event) {
        AbstractItem item = null;
        IContact contact = null;
        int column = columnAtPoint(event.getPoint());
        String columnInGWRowDefID = (String)getColumnModel().getColumn(column).getHeaderValue();
          
        int row = rowAtPoint(event.getPoint());
        // Only a cell inside the table yields an item; a click below the rows leaves both item and
        // contact null.
        if (row >= 0 && row < getRowCount()) {
            Object value = getModel().getValueAt(row, column);
            if (value instanceof IMessage) {
                try {
                    item = EngineCommandManager.getInstance(ControlsUtils.getUserGuid(getController())).getItem(getItemList(),(IMessage)value);
                } catch (GWCommandException e) {
                    logger.error(e);
                }
            } else if (value instanceof IContact) {
                contact = (IContact)value;
            }            
        }
        ItemListView view = (ItemListView)SwingUtilities.getAncestorOfClass(ItemListView.class, this);
        // The menu is only shown when the table sits inside an ItemListView.
        if (view != null) {
            JPopupMenu popupMenu;
            // With no contact, the item form is used, even when the item is null.
            if (contact == null) {
                popupMenu = new ItemListFolderPopupMenu(getController(), view, item, columnInGWRowDefID);
            } else {
                popupMenu = new ItemListFolderPopupMenu(getController(), view, contact, columnInGWRowDefID);
            }
            popupMenu.show(this, event.getX(), event.getY());
        }
    }
    
    private class ILTMouseListener extends GWMouseAdapter {

        /**
         * Open the item on double click
         */
        @Override
        public void mouseClicked(MouseEvent e) {
            super.mouseClicked(e);
            // OS.isDoubleClick decides what counts as a double click, so the rule can differ by
            // platform.
            if (OS.isDoubleClick(e)) {
                openItem();
            }
        }      

        @Override
        public void showPopup(MouseEvent event) {
            // Asks for focus on a popup click so an unfocused table can also run focusGained and
            // its controller notification.
            if (!isFocusOwner()) {
                requestFocus();
            }
            processPopupEvent(event);
        }
    }
    
    private class ILTSelectionListener implements ListSelectionListener {
        public void valueChanged(ListSelectionEvent e) {
            // Listeners are notified only when neither the table nor the event reports an
            // adjusting selection, so the steps of a drag do not each send an event.
            if (!isValueIsAdjusting() && !e.getValueIsAdjusting()) {
                processItemSelectionChangedEvent();
            }
        }
    }
}
