/*
 * A Swing table that lists the entries of one address book and lets the user select, sort,
 * type-ahead search and drag them. Choosing a book through setMVCModel or refreshAddressBook runs
 * updateItemList, which builds an item list from the book's native contents with the current
 * filter and hands it to the table model; listeners attached to that book later call update() to
 * reload it. Selection and focus changes become Commands sent to the controller. Keystrokes and
 * search-field edits fill searchText and restart a one-shot timer whose TimerAction selects the
 * first matching row and completes the field's text. Subclasses supply performDefaultAction and
 * may override createTableModel, createController and getFirstColumnWidth; dispose detaches
 * listeners and the timer.
 */
package com.novell.gw.jclient.application.controls.addressbook.table;

import com.syreren.event.AppEvent;
import com.syreren.listener.ListenerType;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.ab.AddressBookEvent;
import com.novell.gw.ab.AddressBookEventListener;
import com.novell.gw.ab.AddressBookItemListFilter;
import com.novell.gw.ab.PersonalAddressBook;
import com.novell.gw.engine.ItemListEvent;
import com.novell.gw.engine.ItemListFilter;
import com.novell.gw.engine.TransferItems;
import com.novell.gw.jclient.api.impl.APIWrapperManager;
import com.novell.gw.jclient.api.impl.ab.APIAbWrapperManager;
import com.novell.gw.jclient.api.interfaces.IItem;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.api.interfaces.IItemListListener;
import com.novell.gw.jclient.api.interfaces.ab.IAddressBookItemList;
import com.novell.gw.jclient.api.interfaces.ab.IAddressable;
import com.novell.gw.jclient.api.interfaces.ab.IContact;
import com.novell.gw.jclient.api.interfaces.ab.IRecipient;
import com.novell.gw.jclient.application.CategoriesContactsEntryRenderer;
import com.novell.gw.jclient.application.GWMainAppFrame;
import com.novell.gw.jclient.application.GWTable;
import com.novell.gw.jclient.application.HeaderSortRenderer;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.addressbook.AddressSelectorDialogActionList;
import com.novell.gw.jclient.application.controls.addressbook.list.RecipientsList;
import com.novell.gw.jclient.application.frames.addressbook.FrameAddressBook;
import com.novell.gw.jclient.application.frames.addressbook.FrameAddressBookActionList;
import com.novell.gw.jclient.application.impl.SelectedContactsInfoImpl;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.impl.dnd.GWFlavors;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;
import com.novell.gw.jclient.bl.om.directory.GroupWiseAddressBook;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.ContactsFolder;
import com.novell.gw.jclient.bl.om.items.MessageUtils;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceAdapter;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.DefaultListSelectionModel;
import javax.swing.FocusManager;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.text.BadLocationException;

import org.apache.log4j.Logger;

/**
 * this view is used in both the subcomponent of AddressSelectorDialog and FrameAddressBook is a view that displays a list
 * of addresses corresponding to a AbstractAddressBook resource, it is selectable and a user may select one or more address
 * entries
 * 
 */
@SuppressWarnings("serial")
public abstract class AbstractAddressBookTable<M extends AddressBookTableModel> extends GWTable
        implements MVCView, SortHeaderListener {

    private static Logger logger = Logger.getLogger(AbstractAddressBookTable.class);
    private static final Color DEFAULT_BACKGROUND = Color.white;
    // view controller
    protected MVCController controller;
    // the model for the table
    protected M abstractAddressBookTableModel;
    // a directory
    protected AbstractAddressBook selectedDirectory;
    // the entries at the view need to select
    protected List selectedEntries = new ArrayList();
    /**
     * One header renderer is shared by every non-icon column, so setSorted and setClear change the
     * sort icon for the whole header at once.
     */
    protected HeaderSortRenderer sortRenderer = new HeaderSortRenderer(ControlsUtils.getHeaderRendererSize());

    /**
     * Maps model columns to field ids, shifted by one because model column 0 is the icon column:
     * model column c uses columnsIDs[c - 1], so model column 2 shows field 9.
     */
    public int[] columnsIDs = { 3, 9, 48, 28, 31, 11, 6, 4 };

    private AbstractAddressBookTable<M>.TimerAction timerAction = new TimerAction();

    /**
     * One-shot timer (setRepeats(false) in the constructor) restarted on every keystroke, so the
     * search runs only after typing has paused for 400 ms.
     */
    private Timer timer = new Timer(400, timerAction);

    /**
     * Typed search prefix shared by the key listener, the document listener and TimerAction; it is
     * rebuilt from the search field when there is one, or appended to key by key when there is
     * not.
     */
    StringBuffer searchText = new StringBuffer();

    /**
     * Optional search field; when null, keystrokes on the table go straight into searchText
     * instead of into a field.
     */
    public JTextField tfSearch;

    /**
     * Kept in a field so TimerAction can detach it while writing the completed text into the
     * search field.
     */
    private AbstractAddressBookTable<M>.MyDocumentListener documentListener = new MyDocumentListener();

    /**
     * Read elsewhere through casts to AddressBookItemListFilter, so any filter stored here must be
     * of that type.
     */
    private ItemListFilter filter;

    private CategoriesContactsEntryRenderer cellRenderer = new CategoriesContactsEntryRenderer();
    /**
     * Field id that TimerAction reads from the matched contact to complete the search text;
     * columnSort sets it to the last successfully sorted field.
     */
    private int searchField = 3;
    /**
     * Direction for field 3 kept apart from the item list, because columnSort on that field
     * toggles this flag instead of reading the list's current direction.
     */
    private boolean sortAscendingDisplayName = true; // separate sort order for the display name column
    protected IItemListListener gwListDataListener;
    private AddressBookEventListener addressBookEventListener;

    /**
     * List shown for books that are not GroupWiseAddressBook; systemItemList plays that role for
     * GroupWiseAddressBook and is cached and reused until a reload is forced.
     */
    protected IItemList addressBookItemList;
    private IItemList systemItemList;
    /**
     * Set by filterTable for a GroupWiseAddressBook; the next setMVCModel with such a book passes
     * it to updateItemList as needReload and then resets it.
     */
    private boolean needRefreshSystemItemList = false;

    /**
     * Contact type last used to build systemItemList; when updateItemList computes a different one
     * it forces the list to be fetched again.
     */
    private int lastSABContactTypeFilter = 0;

    /**
     * Id and item of the contact remembered by refreshAddressBook; update() uses the id to select
     * that contact again after a reload (-1 when none).
     */
    private int selectedContactId;

    private IItem selectedContact;

    private RecipientsList recipientsList;

    /**
     * The model is created before setModel and before the column loop, and createController runs
     * here, so subclass overrides of these hooks run before the subclass's own field initializers.
     */
    public AbstractAddressBookTable(MVCController controller, JTextField tfSearch) {
        abstractAddressBookTableModel = createTableModel();
        setBackground(DEFAULT_BACKGROUND);

        this.controller = createController(controller);
        setShowGrid(false);
        setModel(abstractAddressBookTableModel);
        this.tfSearch = tfSearch;

        // Set renderers for some of the columns
        TableModel model = getModel();
        TableColumnModel columnModel = getColumnModel();
        int columnCount = columnModel.getColumnCount();
        // Icon columns keep their default header, so only data columns show a sort icon.
        for (int i = 0; i < columnCount; i++) {
            if (!(model.getColumnClass(i) == Icon.class)) {
                columnModel.getColumn(i).setHeaderRenderer(sortRenderer);
            }
        }

        ListSelectionModel m = getSelectionModel();
        m.addListSelectionListener(new SelectionListener());
        m.setValueIsAdjusting(true);

        setDefaultColumnSize();
        // Registers this table as the SortHeaderListener of the new header, which drives
        // columnSort and the other column callbacks.
        this.setTableHeader(new SortHeader(columnModel, this));

        // Enter and a double click both run the subclass's performDefaultAction.
        addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    performDefaultAction();
                }
            }
        });

        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                if (OS.isDoubleClick(evt)) {
                    performDefaultAction();
                }
            }
        });

        ControlsUtils.getListenerManager(this.controller).addListener(this, new ABFocusListener(),
                ListenerType.FOCUS_LISTENER);
        DragSource defaultDragSource = DragSource.getDefaultDragSource();
        // Drags of copy or move start through DGListener, which packages the selected contact
        // rows.
        defaultDragSource.createDefaultDragGestureRecognizer(this, DnDConstants.ACTION_COPY_OR_MOVE, new DGListener());

        DropTarget et = new DropTarget(this, DnDConstants.ACTION_COPY_OR_MOVE, new ETDTListener());
        setDropTarget(et);
        timer.setRepeats(false);

        if (this.tfSearch != null) {
            // Clears both the field and searchText only when no component holds permanent focus
            // any more, so moving focus to the table itself keeps the typed prefix.
            this.tfSearch.addFocusListener(new FocusAdapter() {
                @Override
                public void focusLost(FocusEvent e) {
                    if (FocusManager.getCurrentManager().getPermanentFocusOwner() == null) {
                        if (AbstractAddressBookTable.this.tfSearch != null) {
                            AbstractAddressBookTable.this.tfSearch.setText("");
                        }
                        AbstractAddressBookTable.this.searchText.delete(0, AbstractAddressBookTable.this.searchText.length());
                    }
                }
            });
            this.tfSearch.getDocument().addDocumentListener(documentListener);
        }
        addKeyListener(new SearchKeyListener());

        // The contact type set here depends on the controller; updateItemList later swaps 7 and 15
        // depending on the book's type.
        filter = new AddressBookItemListFilter(false);

        if (getController() instanceof AddressSelectorEntriesTableController) {
            ((AddressBookItemListFilter) filter).setContactType(7);
        }
        else {
            ((AddressBookItemListFilter) filter).setContactType(15);
        }
        setComponentOrientation(UIUtils.getComponentOrientation());
        setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        // Gaining focus with rows but no selection selects row 0 so keyboard use has a starting
        // point.
        addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent e) {
                if (AbstractAddressBookTable.this.getRowCount() > 0 && AbstractAddressBookTable.this.getSelectedRow() == -1) {
                    AbstractAddressBookTable.this.setRowSelectionInterval(0, 0);
                }
            }
        });

        // All four item-list events reload the table through update(), so results arriving in
        // several batches are shown as they come.
        gwListDataListener = new IItemListListener() {
            public void contentsChanged(ItemListEvent e) {
                updateSystemAddressBook();
            }

            public void moreResultsAvailable(ItemListEvent e) {
                updateSystemAddressBook();
            }

            public void queryResultsDone(ItemListEvent e) {
                updateSystemAddressBook();
            }

            public void notifyEmptyList(ItemListEvent event) {
                updateSystemAddressBook();
            }
        };

        // Only entry changes reload the table; book-level changes are ignored.
        addressBookEventListener = new AddressBookEventListener() {
            public void bookChanged(AddressBookEvent evt) {
            }

            public void entryChanged(AddressBookEvent e) {
                update();
            }
        };
    }

    /**
     * Hook called from the constructor; subclasses return their own controller type, and
     * setController rejects any controller that is not an AbstractAddressBookTableController.
     */
    protected AbstractAddressBookTableController createController(MVCController controller) {
        return new AbstractAddressBookTableController(this, controller);
    }

    public void setRecipientsList(RecipientsList recipientsList) {
        this.recipientsList = recipientsList;
    }

  /**
   * Unchecked cast: a subclass that binds M to a subtype of AddressBookTableModel must override
   * this method, or later uses of the model as M fail.
   */
  protected M createTableModel() {
    return (M) new AddressBookTableModel(this);
  }

  /**
   * Listeners come off before the fields are cleared, because removeListeners still needs
   * selectedDirectory and systemItemList; after this the timer is null until SearchKeyListener
   * creates a new one.
   */
  public void dispose() {
        removeListeners();
        if (tfSearch != null) {
            tfSearch.getDocument().removeDocumentListener(documentListener);
            tfSearch = null;
        }
        documentListener = null;
        if (timer != null) {
            timer.stop();
            timer.removeActionListener(timerAction);
            timer = null;
        }
        timerAction = null;
        abstractAddressBookTableModel.dispose();
        addressBookItemList = null;
        systemItemList = null;
    }

    @Override
    public void setBounds(int x, int y, int width, int height) {
        // A change in y with non-empty old bounds counts as a vertical move, such as a viewport
        // scroll; for a GroupWiseAddressBook the system list is told before the move takes effect.
        Rectangle rect = getBounds();
        boolean moved = false;
        if (!rect.isEmpty() && rect.y != y) {
            moved = true;
        }

        if (selectedDirectory instanceof GroupWiseAddressBook && moved) {
            ((IAddressBookItemList) systemItemList).sabPreScrollAction();
        }

        super.setBounds(x, y, width, height);
    }

    /**
     * Each listener is removed before it is added, so calling this again never registers it twice;
     * for any book other than GroupWiseAddressBook the native book is cast to PersonalAddressBook.
     */
    protected void addListeners() {
        if (selectedDirectory instanceof GroupWiseAddressBook) {
            if (systemItemList == null) {
                systemItemList = APIWrapperManager.getItemList(selectedDirectory.getNativeAddressBook().getContents());
            }
            systemItemList.removeItemListListener(gwListDataListener);
            systemItemList.addItemListListener(gwListDataListener);
        }
        else {
            ((PersonalAddressBook) selectedDirectory.getNativeAddressBook())
                    .removeAddressBookEventListener(addressBookEventListener);
            ((PersonalAddressBook) selectedDirectory.getNativeAddressBook()).addAddressBookEventListener(addressBookEventListener);
        }
    }

    /**
     * Detaches from whichever book is current in selectedDirectory, so it must run before that
     * field is replaced, as updateItemList does.
     */
    public void removeListeners() {
        if (selectedDirectory instanceof GroupWiseAddressBook) {
            if (systemItemList != null) {
                systemItemList.removeItemListListener(gwListDataListener);
            }
        }
        else if (selectedDirectory != null) {
            ((PersonalAddressBook) selectedDirectory.getNativeAddressBook())
                    .removeAddressBookEventListener(addressBookEventListener);
        }
    }

    private void updateSystemAddressBook() {
        update();
    }

    /**
     * Pushes the list that matches the book's type back into the model, clears the selection, then
     * selects the remembered contact by id; getContactPosByContactId gives row 0 when that id is
     * gone.
     */
    protected void update() {
        if (selectedDirectory instanceof GroupWiseAddressBook) {
            if (systemItemList == null) {
                systemItemList = APIWrapperManager.getItemList(selectedDirectory.getNativeAddressBook().getContents());
            }
            abstractAddressBookTableModel.updateData(systemItemList);
        }
        else {
            abstractAddressBookTableModel.updateData(addressBookItemList);
        }
        this.clearSelection();
        if(selectedContact != null) {
          selectModifiedContact(selectedContactId);
        }
    }

    /**
     * Only a FrameAddressBook window has a status bar here; other windows are left alone.
     */
    private void setStatusBarText(boolean searchFailed) {
        Window window = SwingUtilities.getWindowAncestor(this);
        if (window instanceof FrameAddressBook) {
            ((FrameAddressBook) window)
                    .setStatusText(searchFailed ? StringResources.SEARCH_FAILED_WAITING_FOR_USER_INPUT
                            : StringResources.WAITING_FOR_USER_INPUT);
        }
    }

    /**
     * Returns the model column index, one past the array position because of the icon column: id 9
     * sits at position 1 and gives 2; an unknown id gives -1.
     */
    private int getColumnIndexById(int columnId) {
        int index = 0;
        for (int i = 0, l = columnsIDs.length; i < l; i++) {
            if (columnsIDs[i] == columnId) {
                index = i + 1;
                return index;
            }
        }
        return -1;
    }

    /**
     * One renderer serves every cell; setMVCModel and refreshAddressBook clear its cache when the
     * contents change.
     */
    @Override
    public TableCellRenderer getCellRenderer(int row, int column) {
        return cellRenderer;
    }

    /**
     * The direction flips when the clicked field is already the list's sort field and is ascending
     * otherwise. For a GroupWiseAddressBook only field 3 or one of the book's indexed fields can
     * be sorted: a new list is fetched in that order, and any other field leaves the table, icon
     * and searchField as they were. Other books sort their list in place.
     */
    public void columnSort(int column) {
        // Header clicks give a view index; the model index is needed because the user may have
        // reordered columns.
        column = convertColumnIndexToModel(column);
        // Column zero holds the icon and is not sortable
        if (column == 0) {
            return;
        }
        int sortFieldId = columnsIDs[column - 1];
        boolean isFolderSorted = true;
        IItemList itemList = selectedDirectory instanceof GroupWiseAddressBook ? systemItemList : abstractAddressBookTableModel
                .getItemList();
        boolean isAscending = true;
        if (sortFieldId == itemList.getSortField()) {
            isAscending = !itemList.isSortAscending();
        }

        if (selectedDirectory instanceof GroupWiseAddressBook) {
            int sortIndexFieldsIDs[] = selectedDirectory.getNativeAddressBook().getIndexedFields();
            isFolderSorted = (sortFieldId == 3);
            for (int i = 0; i < sortIndexFieldsIDs.length && !isFolderSorted; i++) {
                isFolderSorted = (sortIndexFieldsIDs[i] == sortFieldId);
            }

            if (isFolderSorted) {
                if (sortFieldId == 3) {
                    // the display name column toggles its own sort order
                    if (sortFieldId == searchField) {
                        sortAscendingDisplayName = !sortAscendingDisplayName;
                        isAscending = sortAscendingDisplayName;
                    }
                }

                systemItemList = APIWrapperManager.getItemList(selectedDirectory.getNativeAddressBook().getContents(sortFieldId,
                        isAscending));
                abstractAddressBookTableModel.updateData(systemItemList);
            }
        }
        else {
            itemList.sort(sortFieldId, isAscending);
        }
        // After a successful sort the previously selected entries are selected again at their new
        // positions.
        if (isFolderSorted) {
            searchField = sortFieldId;
            paintSortIcon(sortFieldId, isAscending);
            clearSelection();
            selectItems();
        }
    }

    // no op to implement SortHeaderListener
    public void columnShowPopUpMenu(int column, MouseEvent e) {
    }

    public void columnEndDrag(int column) {
    }

    public void columnBeginDrag(int column) {
    }

    /**
     * Takes a field id, finds its model column and converts that to a view index for the renderer;
     * when the id is not shown or no list is loaded, the sort icon is cleared.
     */
    void paintSortIcon(int columnId, boolean isAscending) {
        int columnIndex = -1;

        if (abstractAddressBookTableModel != null && abstractAddressBookTableModel.getItemList() != null) {
            columnIndex = getColumnIndexById(columnId);
        }

        if (columnIndex != -1) {
            sortRenderer.setSorted(convertColumnIndexToView(columnIndex), isAscending);
        }
        else {
            sortRenderer.setClear();
        }
        repaint();
    }

    public AbstractAddressBook getSelectedDirectory() {
        return selectedDirectory;
    }

    /**
     * Stores the filter and applies it at once; setFilter only stores it for the next reload.
     */
    public void filterTable(ItemListFilter itemListFilter) {
        filter = itemListFilter;
        filterTable();
    }

    public void setFilter(ItemListFilter itemListFilter) {
        filter = itemListFilter;
    }

    /**
     * A GroupWiseAddressBook gets a fresh filtered list and remembers its contact type; in the
     * address selector a personal book gets a fresh filtered list; in the address book frame the
     * current list is filtered in place. Any other case leaves the table unchanged.
     */
    public void filterTable() {
        if (selectedDirectory instanceof GroupWiseAddressBook) {
            systemItemList = APIWrapperManager.getItemList(selectedDirectory.getNativeAddressBook().getContents(filter));
            needRefreshSystemItemList = !"".equals(filter.generateDescription());
            this.lastSABContactTypeFilter = ((AddressBookItemListFilter) filter).getContactType();
            abstractAddressBookTableModel.updateData(systemItemList);
        } else {
        	if (getController().getActionList() instanceof AddressSelectorDialogActionList) {
        		addressBookItemList = APIWrapperManager.getItemList(selectedDirectory.getNativeAddressBook().getContents(filter));
        		abstractAddressBookTableModel.updateData(addressBookItemList);
        	} else {
        		if (abstractAddressBookTableModel.getItemList() != null && getController().getActionList() instanceof FrameAddressBookActionList) {
        			IItemList itemList = abstractAddressBookTableModel.getItemList();
        			itemList.setFilter(filter);
        			abstractAddressBookTableModel.updateData(itemList);
        			abstractAddressBookTableModel.fireTableDataChanged();
        		}
        	}
        }
    }
    
    protected abstract void performDefaultAction();

    /**
     * Only rows holding an IContact become recipients; row numbers are used directly as item-list
     * positions.
     */
    protected List<IRecipient> getSelectedRecipients() {
        List<IRecipient> out = new ArrayList();
        int rowsNumber = getSelectedRowCount();
        if (rowsNumber > 0) {
            IItemList itemList = abstractAddressBookTableModel.getItemList();
            int[] selected = getSelectedRows();
            for (int i = 0, l = selected.length; i < l; i++) {
                if (itemList.getItemAt(selected[i]) instanceof IContact) {
                    out.add(APIAbWrapperManager.createRecipient((IContact) itemList.getItemAt(selected[i])));
                }
            }
        }
        return out;
    }

    protected int getFirstColumnWidth() {
        return 20;
    }

    /**
     * Column 0 gets a fixed, non-resizable width; other columns get a preferred width from the
     * pixel width of a sample string in a default JLabel font, and ids not listed keep their
     * default width.
     */
    protected void setDefaultColumnSize() {
        // Set a default size
        TableColumnModel columnModel = getColumnModel();
        int columnCount = columnModel.getColumnCount();
        JLabel l = new JLabel();
        FontMetrics fm = getFontMetrics(l.getFont());
        for (int i = 0; i < columnCount; i++) {
            TableColumn tableColumn = columnModel.getColumn(i);
            if (i == 0) {
                tableColumn.setPreferredWidth(getFirstColumnWidth());
                tableColumn.setMaxWidth(getFirstColumnWidth());
                tableColumn.setMinWidth(getFirstColumnWidth());
                tableColumn.setResizable(false);
                continue;
            }
            // Data column i uses columnsIDs[i - 1], so the model may have at most
            // columnsIDs.length + 1 columns.
            switch (columnsIDs[i - 1]) {
            case 4:
                tableColumn.setPreferredWidth(fm.stringWidth("Firstname"));
                break;
            case 6:
                tableColumn.setPreferredWidth(fm.stringWidth("Lastname"));
                break;
            case 9:
                tableColumn.setPreferredWidth(fm.stringWidth("first.lastname@internet.com"));
                break;
            case 3:
                tableColumn.setPreferredWidth(fm.stringWidth("Firstname Lastname"));
                break;
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
            case 32:
                tableColumn.setPreferredWidth(fm.stringWidth("(123) 456-7890"));
                break;
            case 11:
                tableColumn.setPreferredWidth(fm.stringWidth("Username"));
            }
        }
    }

    public void setController(MVCController controller) {
        if (controller instanceof AbstractAddressBookTableController) {
            this.controller = controller;
        }
        else {
            throw new IllegalArgumentException("Incorect passed controller type");
        }
    }

    public MVCController getController() {
        return controller;
    }

    /**
     * Adds to the entries already remembered rather than replacing them, so repeated calls build
     * up a multi-row selection; an entry missing from the list throws instead.
     */
    public void setSelectedEntry(IContact entry) throws ContactNotFoundException {
        if (abstractAddressBookTableModel.getItemList().indexOf(entry) == -1) {
            throw new ContactNotFoundException(entry);
        }
        else {
            selectedEntries.add(entry);
            selectItems();
        }
    }

    /**
     * Returns the item at the selected row, or null if no row is selected or there is no item list.
     */
    public IItem getSelectedEntry() {
        // getSelectedRow gives the first selected row, so with several rows selected only the
        // topmost is returned.
        int selected = getSelectedRow();
        if (selected == -1) {
            return null;
        }
        else {
            IItemList itemList = abstractAddressBookTableModel.getItemList();
            if(itemList == null) {
              return null;
            }
            return itemList.getItemAt(selected);
        }
    }


    /**
     * Returns the contacts among the selected rows.
     */
  public List<IAddressable> getSelectedContacts() {
    // Fills a local list that shadows the selectedEntries field; rows come back in ascending order
    // and non-contact rows are skipped.
    int[] selectedRowsNumbers = getSelectedRows();
    List<IAddressable> selectedEntries = new ArrayList<IAddressable>(selectedRowsNumbers.length);
    int contactRowsNumber = selectedRowsNumbers.length;
    IItemList itemList = abstractAddressBookTableModel.getItemList();
    if (itemList == null) {
      return selectedEntries;
    }
    for (int i = 0; i < contactRowsNumber; i++) {
      IItem tempItem = itemList.getItemAt(selectedRowsNumbers[i]);
      if (tempItem instanceof IContact) {
        selectedEntries.add((IAddressable) tempItem);
      }
    }
    return selectedEntries;
  }

    /**
     * Only an AbstractAddressBook changes the displayed contents.
     */
    public void setMVCModel(Object val) {
        // clear renderers cache
        cellRenderer.clearCache();
        // The selection is cleared even when the same book is passed again, but the list is
        // reloaded only for a different book.
        if (val instanceof AbstractAddressBook) {
            this.clearSelection();
            if (val.equals(selectedDirectory)) {
                return;
            }
            selectedEntries.clear();
            if (val instanceof GroupWiseAddressBook) {
                updateItemList((AbstractAddressBook) val, needRefreshSystemItemList);
                needRefreshSystemItemList = false;
            }
            else {
                updateItemList((AbstractAddressBook) val, false);
            }
            // notify that the model has been changed
            Command modelChangedCommand = new Command(Commands.EDITABLE_COMPONENT_SELECTED, this);
            controller.processCommand(modelChangedCommand);
        }
    }

    /**
     * Listeners come off the old book before selectedDirectory changes and go onto the new one at
     * the end. For the address selector the filter is rebuilt and its contact type swapped: a
     * personal book (7) moving to a GroupWiseAddressBook becomes 15, which differs from the
     * initial lastSABContactTypeFilter of 0 and so forces a reload; moving back turns 15 into 7.
     */
    protected void updateItemList(AbstractAddressBook book, boolean needReload) {
        removeListeners();
        selectedDirectory = book;

        int contactTypeFilter = ((AddressBookItemListFilter) filter).getContactType();
        if (selectedDirectory instanceof GroupWiseAddressBook) {
            if (getController() instanceof AddressSelectorEntriesTableController) {
                filter = new AddressBookItemListFilter(true);
                if (contactTypeFilter == 7) {
                    contactTypeFilter = 15;
                }
                ((AddressBookItemListFilter) filter).setContactType(contactTypeFilter);
                // SAB Contact Type Filtering
                if (lastSABContactTypeFilter != contactTypeFilter) {
                    needReload = true;
                    lastSABContactTypeFilter = contactTypeFilter;
                }
            }
            // The cached system list is reused unless there is none yet or a reload was requested.
            if (systemItemList == null || needReload) {
                systemItemList = APIWrapperManager.getItemList(selectedDirectory.getNativeAddressBook().getContents(filter));
            }
            abstractAddressBookTableModel.updateData(systemItemList);
        }
        else {
            if (getController() instanceof AddressSelectorEntriesTableController) {
                filter = new AddressBookItemListFilter(false);
                ((AddressBookItemListFilter) filter)
                        .setContactType(contactTypeFilter == 15 ? 7
                                : contactTypeFilter);
                addressBookItemList = APIWrapperManager.getItemList(selectedDirectory.getNativeAddressBook().getContents(filter));
            }
            else{
                addressBookItemList = APIWrapperManager.getItemList(selectedDirectory.getNativeAddressBook().getContents());
            }
            abstractAddressBookTableModel.updateData(addressBookItemList);
        }
        addListeners();
    }

    /**
     * Adds selections without clearing, so callers clear first when needed; entries no longer in
     * the list (index below 0) are skipped.
     */
    private void selectItems() {
        for (Iterator i = selectedEntries.iterator(); i.hasNext();) {
            IContact entry = (IContact) i.next();
            int idx = abstractAddressBookTableModel.getEntryIndex(entry);
            if (idx >= 0) {
                addRowSelectionInterval(idx, idx);
            }
        }
    }

    public void scrollToVisible(int pos) {
        scrollToVisible(pos, 0);
    }

    /**
     * The cell rectangle is shifted into viewport coordinates before scrolling: a cell at y=400
     * with the view at y=300 becomes y=100.
     */
    public void scrollToVisible(int pos, int col) {
        if (getParent() instanceof JViewport) {
            JViewport v = (JViewport) getParent();
            Rectangle rect = getCellRect(pos, col, true);
            Point pt = v.getViewPosition();
            rect.setLocation(rect.x - pt.x, rect.y - pt.y);
            v.scrollRectToVisible(rect);
        }
    }

    public Object getMVCModel() {
        return null;
    }

    /**
     * The selected contact is remembered only when a row is selected, otherwise the earlier one is
     * kept; the reload is forced, and the same row position is selected afterwards, moved up if
     * the list became shorter.
     */
    public void refreshAddressBook(final AbstractAddressBook addressBook) {
        if (abstractAddressBookTableModel == null || abstractAddressBookTableModel.getItemList() == null) {
            return;
        }

        int row = getSelectedRow();
        if (row != -1) {
          selectedContact = getSelectedEntry();
        }
        selectedContactId = selectedContact != null ? selectedContact.getId() : -1;
        if (recipientsList != null && selectedContact instanceof IContact) {
          recipientsList.updateList((IContact) selectedContact);
        }
        updateItemList(addressBook, true);

        selectNearestRow(row);
        cellRenderer.clearCache();
    }

    /**
     * An empty selection or one without contacts reports no item; otherwise the contacts become
     * selectedEntries and the list's selection before the command is sent.
     */
    private class SelectionListener implements ListSelectionListener {
        public void valueChanged(ListSelectionEvent e) {
            Command command = null;
            DefaultListSelectionModel lsm = (DefaultListSelectionModel) e.getSource();
            if (lsm.isSelectionEmpty()) {
                command = new Command(Commands.ADDRESS_BOOK_NO_ITEM_SELECTED); // empty
            }
            else {
                List selectedContacts = getSelectedContacts();
                if (selectedContacts == null || selectedContacts.size() == 0) {
                    command = new Command(Commands.ADDRESS_BOOK_NO_ITEM_SELECTED); // empty
                }
                else {
                    IItemList itemList = abstractAddressBookTableModel.getItemList();

                    selectedEntries.clear();
                    selectedEntries.addAll(selectedContacts);
                    itemList.setSelection(MessageUtils.getItemsAsArray(selectedContacts));
                    SelectedContactsInfoImpl selectedContactInfo = new SelectedContactsInfoImpl(itemList, selectedContacts);
                    command = new Command(Commands.ADDRESS_BOOK_ITEMS_SELECTED, selectedContactInfo);
                }
            }
            getController().processCommand(command);
        }
    }

    /**
     * Keeps only rows holding an IContact: selected rows [0, 2, 5] where row 2 is not a contact
     * give [0, 5].
     */
    private int[] getSelectedIndices() {
        List indices = new ArrayList();
        for (int i : getSelectedRows()) {
            Object item = abstractAddressBookTableModel.getItemAt(i);
            if (item instanceof IContact) {
                indices.add(Integer.valueOf(i));
            }
        }
        int[] ret = new int[indices.size()];
        for (int i = 0; i < ret.length; i++) {
            ret[i] = (Integer) indices.get(i);
        }
        return ret;
    }

    /**
     * construct the item to be dropped
     */
    private class DGListener implements DragGestureListener {
        /**
         * Middle-button gestures are ignored; copy or move drags package the contact rows as
         * TransferItems and start with a no-drop cursor.
         */
        public void dragGestureRecognized(DragGestureEvent e) {
            if (e.getTriggerEvent() instanceof MouseEvent && ((MouseEvent) e.getTriggerEvent()).getButton() == MouseEvent.BUTTON2) {
                // no drag with the middle button
                return;
            }
            int dragAction = e.getDragAction();
            if ((dragAction & DnDConstants.ACTION_COPY_OR_MOVE) > 0) {
                TransferItems transferItems = abstractAddressBookTableModel.getItemList().getTransferItems(
                        getSelectedIndices());
                e.startDrag(DragSource.DefaultMoveNoDrop, new TransferableData(transferItems), new DSListener());
            }
        }
    }

    /**
     * Listener for Drag & Drop
     */
    private static class DSListener extends DragSourceAdapter {
        private int userAction;

        public void dragOver(DragSourceDragEvent e) {
            userAction = e.getUserAction();
            if (userAction == DnDConstants.ACTION_COPY) {
                e.getDragSourceContext().setCursor(DragSource.DefaultCopyDrop);
            }
            else if (userAction == DnDConstants.ACTION_MOVE) {
                e.getDragSourceContext().setCursor(DragSource.DefaultMoveDrop);
            }
        }

        public void dropActionChanged(DragSourceDragEvent e) {
            userAction = e.getUserAction();
        }

        public void dragExit(DragSourceEvent e) {
            if (userAction == DnDConstants.ACTION_COPY) {
                e.getDragSourceContext().setCursor(DragSource.DefaultCopyNoDrop);
            }
            else if (userAction == DnDConstants.ACTION_MOVE) {
                e.getDragSourceContext().setCursor(DragSource.DefaultMoveNoDrop);
            }

        }
    }

    /**
     * The user guid and transfer items are captured when the drag starts, but the display name and
     * contact array are read from the selection when the data is requested.
     */
    private class TransferableData implements Transferable {
        private String userGuid;
        TransferItems transferItems;
        private DataFlavor dataFlavors[] = { GWFlavors.contactsFlavor, GWFlavors.userGuidFlavor,
                GWFlavors.transferItemsFlavor, DataFlavor.stringFlavor };

        private TransferableData(TransferItems transferItems) {
            userGuid = ControlsUtils.getUserGuid(controller);
            this.transferItems = transferItems;
        }

        public DataFlavor[] getTransferDataFlavors() {
            return dataFlavors;
        }

        public boolean isDataFlavorSupported(DataFlavor flavor) {
            return Arrays.asList(dataFlavors).contains(flavor);
        }

        public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
            // No flavor yields data unless the selected row holds a contact.
            if (!(getSelectedEntry() instanceof IContact)) {
                return null;
            }
            if (flavor.equals(DataFlavor.stringFlavor)) {
                return ((IContact) getSelectedEntry()).getDisplayName();
            }
            else if (flavor.equals(GWFlavors.userGuidFlavor)) {
                return userGuid;
            }
            else if (flavor.equals(GWFlavors.transferItemsFlavor)) {
                return transferItems;
            }
            else {
                // This branch serves contactsFlavor, returning the selected contacts as an
                // IContact array.
                List selectedEntries = getSelectedContacts();
                return SelectedContactsInfoImpl.getContacts(selectedEntries).toArray(new IContact[selectedEntries.size()]);
            }
        }
    }

    public DropTargetListener createDropTargetListener() {
        return new ETDTListener();
    }

    /**
     * selects a selected row accordingly by orig. row number
     * @param row
     */
    protected void selectNearestRow(int row) {
        int newRow, rowsNumb = getRowCount();
        if (row >= rowsNumb) {
            newRow = rowsNumb - 1;
        }
        else {
            newRow = row;
        }
        if (newRow != -1) {
            setRowSelectionInterval(newRow, newRow);
        }
    }

  /**
   * Linear scan over the whole list; returns 0 when no contact has the id, so callers fall back to
   * the first row.
   */
  public int getContactPosByContactId(int contactId) {
    int contactPos = 0;
    IItemList itemList = abstractAddressBookTableModel.getItemList();
    IItem item = null;
    for (int i = 0; i < itemList.getSize(); i++) {
      item = itemList.getItemAt(i);
      if (item instanceof IContact && item.getId() == contactId) {
        contactPos = i;
        break;
      }
    }
    return contactPos;
  }

    /**
     * An id of -1 selects row 0, and an empty table selects nothing.
     */
    protected void selectModifiedContact(int contactId) {
      int rowNumber = 0;
      if(contactId != -1) {
        rowNumber = getContactPosByContactId(contactId);
      }
      if (getRowCount() > 0) {
        setRowSelectionInterval(rowNumber, rowNumber);
      }
    }

    /**
     * Takes the contacts of the removed recipients out of the moved entries of the selector table
     */
    public void handle_REMOVE_ENTRY_FROM_RECIPIENTS_LIST(AppEvent _ev) {
        List rec = (List) _ev.getData();
        IAddressable entry = null;
        int len = rec.size();
        if (getController().getMVCView() instanceof AddressSelectorEntriesTable) {
            AddressSelectorEntriesTable selEntriesTable = (AddressSelectorEntriesTable) getController().getMVCView();
            Set movedEntries = selEntriesTable.getMovedEntries();
            for (int i = 0; i < len; i++) {
                entry = ((IRecipient) rec.get(i)).getAddressable();
                if (entry instanceof IContact) {
                    movedEntries.remove(String.valueOf(((IContact) entry).getId()));
                    repaint();
                }
            }
        }
    }

    /**
     * Ignored while the folder tree is being edited; the controller's view must be a
     * GWMainAppFrame. Non-contacts folders dispose this table.
     */
    public void handle_FOLDER_SELECTED(AbstractFolder folder) {
        if (((GWMainAppFrame) this.controller.getActionList().getMVCView()).getFoldersTree().isEditing()) {
            return;
        }
        if (folder instanceof ContactsFolder) {
            setMVCModel(folder);
        }
        else {
            dispose();
        }
    }

    /**
     * Reports the number of selected entries as an Integer payload.
     */
    protected void fireSelectionCommand(int num) {
        Integer nInteger = Integer.valueOf(num);
        Command selIt = new Command(Commands.SELECTED_COUNT_CHANGED, nInteger);
        getController().processCommand(selIt);
    }

    /**
     * Only drags carrying recipientsFlavor are accepted; dropping IRecipient[] runs the
     * REMOVE_ENTRY_FROM_RECIPIENTS_LIST action, if one is registered, without passing it the
     * dropped data.
     */
    private class ETDTListener extends DropTargetAdapter {

        public void dragOver(DropTargetDragEvent e) {
            if (!e.isDataFlavorSupported(GWFlavors.recipientsFlavor)) {
                e.rejectDrag();
            }
        }

        public void drop(DropTargetDropEvent e) {
            try {
                Object transferData = e.getTransferable().getTransferData(GWFlavors.recipientsFlavor);
                if (transferData instanceof IRecipient[]) {
                    if (controller.getActionList().getAction(ActionKey.REMOVE_ENTRY_FROM_RECIPIENTS_LIST) != null){
                        controller.getActionList().performAction(ActionKey.REMOVE_ENTRY_FROM_RECIPIENTS_LIST);
                    }
                }
                else {
                    e.rejectDrop();
                }
            }
            catch (UnsupportedFlavorException ex) {
                logger.error(ex);
                logger.debug(ex, ex);
            }
            catch (IOException ex) {
                logger.error(ex);
                logger.debug(ex, ex);
            }
        }
    }

    /**
     * Finds the first item matching the typed prefix, updates the status text, selects and scrolls
     * to it, and completes the text when that contact's searchField value starts with the prefix,
     * ignoring case. Typing "smi" that matches "Smith" sets the field to "Smith" with "th"
     * selected, so the next keystroke overwrites the suggested tail.
     */
    private class TimerAction implements ActionListener {
        public void actionPerformed(ActionEvent event) {
            IItemList itemList = abstractAddressBookTableModel.getItemList();
            if (itemList == null || itemList.getSize() <= 0) {
                return;
            }

            int item = itemList.indexOf(searchText.toString(), 0);
            setStatusBarText(item == -1);
            if (item > itemList.getSize() - 1) {
                item = itemList.getSize() - 1;
            }
            if (item >= 0 && itemList.getSize() > 0) {
                // The found item is cast to IContact, so matches are expected to be contacts.
                IContact contact = (IContact) itemList.getItemAt(item);
                String text = searchText.toString(); // to display in GWTextField
                String searchContactDisplayName = contact.getStringValue(searchField);
                int start = searchText.length(); // length of user typed input
                int end = searchContactDisplayName.length();
                setRowSelectionInterval(item, item);
                scrollToVisible(item);
                scrollToVisible(item);

                if (end >= start && text.equalsIgnoreCase(searchContactDisplayName.substring(0, start))) {

                    if (tfSearch != null) {
                        // The listener is detached while the completed text is written, so setText
                        // does not start another search.
                        tfSearch.getDocument().removeDocumentListener(documentListener);
                        tfSearch.requestFocus();
                        tfSearch.setText(searchContactDisplayName);
                        tfSearch.select(start, end);
                        tfSearch.getDocument().addDocumentListener(documentListener);
                    }
                    else {
                        // Without a search field the prefix is cleared, so later keys begin a new
                        // search.
                        searchText.delete(0, start);
                    }
                }
            }
        }
    }

    private class MyDocumentListener implements DocumentListener {
        public void changedUpdate(DocumentEvent ev) {
        }

        /**
         * searchText becomes the field's text up to the end of the insertion, dropping anything
         * after it: inserting "o" at offset 3 of "Smi" gives "Smio".
         */
        public void insertUpdate(DocumentEvent ev) {
            searchText.replace(0, searchText.length(), tfSearch.getText().substring(0, ev.getOffset() + ev.getLength()));
            if (searchText.length() > 0) {
                timer.restart();
            }
            else {
                timer.stop();
            }
        }

        /**
         * A removal whose offset and length equal the field's current selection is taken as
         * overwriting the selected completion, so the timer stops and the following insert
         * restarts it.
         */
        public void removeUpdate(DocumentEvent ev) {
            searchText.replace(0, searchText.length(), tfSearch.getText().substring(0, ev.getOffset()));
            boolean internalReplace = (tfSearch.getSelectionEnd() - tfSearch.getSelectionStart() == ev.getLength())
                    && (tfSearch.getSelectionStart() == ev.getOffset());
            if (searchText.length() > 0 && !internalReplace) {
                timer.restart();
            }
            else {
                timer.stop();
            }
        }
    }

    /**
     * Only letters and digits without Alt start a search. Without a search field the key is
     * appended here, and the timer is recreated if dispose removed it.
     */
    private class SearchKeyListener extends KeyAdapter {

        @Override
        public void keyPressed(KeyEvent ev) {
            // If it is alphanum start a search
            if (Character.isLetterOrDigit(ev.getKeyChar()) && !ev.isAltDown()) {
                if (tfSearch == null) {
                    searchText.append(ev.getKeyChar());
                    // start the timer
                    if (timer == null) {
                        timerAction = new TimerAction();
                        timer = new Timer(400, timerAction);
                        timer.setRepeats(false);
                    }
                    // Only Ctrl+A with no other modifier is exempt from restarting the timer.
                    if (ev.getKeyChar() == 'a' && ev.getModifiers() == InputEvent.CTRL_MASK) {
                        // Control-A is Select All; don't interrupt with a search
                    }
                    else {
                        timer.restart();
                    }
                }
                else {
                    try {
                        // With a search field, the key goes to the end of its document, and the
                        // document listener then updates searchText and restarts the timer.
                        tfSearch.getDocument().insertString(tfSearch.getText().length(), String.valueOf(ev.getKeyChar()), null);
                    }
                    catch (BadLocationException e) {
                        logger.error(e);
                        logger.debug(e, e);
                    }
                }
            }
        }
    }

    /**
     * Reports the number of selected recipients first, then sends them only when there is at least
     * one.
     */
    public class ABSelectionListener implements ListSelectionListener {
        public void valueChanged(ListSelectionEvent e) {
            // Identify the selected entries
            List recipientList = getSelectedRecipients();
            int selSize = recipientList.size();
            // num of selected entries
            fireSelectionCommand(selSize);
            // execute the command
            if (selSize > 0) {
                Command compose = new Command(Commands.CONTACT_ITEM_SELECTED, recipientList);
                getController().processCommand(compose);
            }
        }
    }

    /**
     * Announces this table as the editable component, then repeats SelectionListener's reporting
     * so the controller sees the current selection whenever focus returns.
     */
    private class ABFocusListener extends FocusAdapter {

        public void focusGained(FocusEvent e) {
            // Focus is gain initialize model
            controller.processCommand(new Command(Commands.EDITABLE_COMPONENT_SELECTED, AbstractAddressBookTable.this));

            Command command = null;
            // Identify the selected entries
            List selectedContacts = getSelectedContacts();
            if (selectedContacts.size() > 0) {
                IItemList itemList = abstractAddressBookTableModel.getItemList();
                selectedEntries.clear();
                selectedEntries.addAll(selectedContacts);
                itemList.setSelection(MessageUtils.getItemsAsArray(selectedContacts));
                SelectedContactsInfoImpl selectedContactInfo = new SelectedContactsInfoImpl(itemList, selectedContacts);
                command = new Command(Commands.ADDRESS_BOOK_ITEMS_SELECTED, selectedContactInfo);
            }
            else {
                command = new Command(Commands.ADDRESS_BOOK_NO_ITEM_SELECTED); // empty
            }
            controller.processCommand(command);
        }
    }
}
