/*
 * Displays a contacts folder's entries as a Swing table with two layouts: a list view, and a
 * summary view in which contact rows are twice the base height, group label rows span the whole
 * width at half height, and only the icon column and one content column are shown. setMVCModel is
 * the main entry point: it reads the folder's display settings into columnInfos, maps column names
 * to property IDs in columnsIDs, builds a fresh column model, moves the item list listener to the
 * new list and sorts it, then restores the selection and clears the renderers' caches. Header
 * drags, sorts and structure changes write column and sort info back to the display settings.
 * Mouse handlers share prevSelectedRow to move hover state between rows' cached category labels,
 * and right clicks build popup menus for the row under the pointer. Counts and selection commands
 * reach the controller only while the enclosing panel, if there is one, is selected.
 */
package com.novell.gw.jclient.application;

import com.syreren.ActionList;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.syreren.utils.UIUtils;
import com.novell.gw.ab.AddressBookManager;
import com.novell.gw.jclient.api.interfaces.IViewDisplaySettings;
import com.novell.gw.jclient.api.impl.APIWrapperManager;
import com.novell.gw.jclient.api.interfaces.ICategory;
import com.novell.gw.jclient.api.interfaces.ICategoryList;
import com.novell.gw.jclient.api.interfaces.IItem;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.api.interfaces.ab.IContact;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.addressbook.table.AbstractAddressBookTable;
import com.novell.gw.jclient.application.controls.addressbook.table.AddressBookTableModel;
import com.novell.gw.jclient.application.controls.gwcomponent.GWPopupMenu;
import com.novell.gw.jclient.application.controls.menus.CategorySelectAction;
import com.novell.gw.jclient.application.controls.panelviews.PanelContent;
import com.novell.gw.jclient.application.controls.panelviews.PanelView;
import com.novell.gw.jclient.application.controls.standardgwitemtable.FieldID;
import com.novell.gw.jclient.application.controls.standardgwitemtable.HeaderPopupMenu;
import com.novell.gw.jclient.application.controls.standardgwitemtable.ItemListColumnsModel;
import com.novell.gw.jclient.application.controls.standardgwitemtable.SortHeader;
import com.novell.gw.jclient.application.controls.standardgwitemtable.tablecellrenderers.GroupLabelCellEditor;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.eng_impl.utils.ColumnInfo;
import com.novell.gw.jclient.bl.eng_impl.utils.ColumnInfos;
import com.novell.gw.jclient.bl.eng_impl.utils.SortOrder;
import com.novell.gw.jclient.bl.om.categories.CategoryUtils;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.ContactsFolder;
import com.novell.gw.jclient.bl.om.folders.NormalFolder;
import com.novell.gw.jclient.bl.om.items.ContactItemDescription;
import com.novell.gw.jclient.bl.om.items.MessageUtils;

import java.awt.Cursor;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Iterator;

import javax.swing.JLabel;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

import org.apache.log4j.Logger;

/**
 * Rows have different heights in summary view, so the geometry methods below all walk the per-row
 * heights instead of multiplying a row index by one fixed height.
 */
public class ContactsTable extends AbstractAddressBookTable<ContactsTableModel> implements PanelContent  {

	/**
	 * Column 0 of a group label row takes the full table width and the row's other cells get zero
	 * width, so the label draws once across the row. In summary view with labels shown, y is the
	 * sum of the heights of all earlier rows. For example, a label row of 16 followed by a contact
	 * row of 32 puts row 2 at y = 48.
	 */
	public Rectangle getCellRect(int row, int column, boolean includeSpacing) { 
		
		Rectangle cellRect = super.getCellRect( row, column, includeSpacing );
		final boolean groupLabelsVisible = abstractAddressBookTableModel.isGroupLabelVisible();
		if ( groupLabelsVisible ) {
			if ( abstractAddressBookTableModel.isGroupLabelRow( row ) ) {
				if ( column == 0 ) {
					cellRect.width = getWidth();
				}
				else {
					cellRect.width = 0;
				}
			}
		}

		// The rectangle from super assumes uniform rows, so its y is replaced only in the one
		// layout where rows are uneven.
		if ( isSummaryView() && groupLabelsVisible ) {
			assert abstractAddressBookTableModel.isGroupLabelVisible() && isSummaryView();
			int startY = 0;
			for ( int i = 0; i < row; i++ ) {
				startY += getRowHeight( i );
			}
			cellRect.y = startY;
			return cellRect;
		} else {
			return cellRect;
		}
	}
	
	/**
	 * If JTable holds no per-row heights, super.getRowHeight(row) falls back to getRowHeight(),
	 * which this class doubles in summary view. A label row then halves that back. With a base of
	 * 16, contact rows come out at 32 and label rows at 16.
	 */
	public int getRowHeight( int row ) {
		int answer = super.getRowHeight( row );
		if ( isSummaryView() && abstractAddressBookTableModel.isGroupLabelRow(row) ) {
			answer /= 2; 
		}
		return answer;
	}
	
	/**
	 * Walks the rows adding up their heights and returns the first row whose bottom edge is at or
	 * below point.y, or -1 when the point lies below the last row. Starting y at -1 gives each row
	 * an inclusive pixel range. With rows of 32, y = 0 to 31 is row 0 and y = 32 is row 1.
	 */
	public int rowAtPoint(Point point) {
		
		int y=-1;
		int answer = -1;
		int rowCount = abstractAddressBookTableModel.getRowCount();
		for ( int i = 0; i < rowCount; i++ ) {
			y += getRowHeight(i);
			if ( point.y <= y ) {
				answer = i;
				break;
			}
		}
		return answer;
	}

	/**
	 * This is false while no display settings have been set, so a freshly built table lays out as
	 * a list view.
	 */
	private boolean isSummaryView() {
		return customDisplaySettings != null && customDisplaySettings
				.isSummaryView();
	}
	
	/**
	 * Summary view shows no column header. configureEnclosingScrollPane places whichever header is
	 * current into a surrounding scroll pane, so it has to run after setTableHeader.
	 */
	public void updateHeader() {
		JTableHeader header = new SortHeader(getColumnModel(), this); 

		if ( isSummaryView() ) {
			setTableHeader(null);
		}
		else {
			setTableHeader( header );
		}		
		configureEnclosingScrollPane();
	}
	
	/**
	 * The doubled height is the base for the summary-view per-row heights.
	 */
	public int getRowHeight() {
		if ( isSummaryView() ) {
			return super.getRowHeight() * 2; 
		}
		else {
			return super.getRowHeight();
		}
	}
	
	public ContactsTable( MVCController theParentController ) {
		this( theParentController, /* folder */null );
	}
	
	/**
	 * The table starts with no columns and an empty model; columns and data arrive later through
	 * setMVCModel.
	 */
	public ContactsTable( MVCController theParentController, AbstractFolder folder ) {
		super( theParentController, null );
		setName( "ContactsTable" );

		this.folder = folder;
		controller = new ContactsTableController( this, theParentController );

		popupMenu = new ContactTablePopupMenu( getController().getActionList(), null  ); 

		columnsIDs = new int[]{
		3, 
		9, 
		28, 
		29, 
		31,
		32,
		30};		
		
		columnsIDs = new int[]{ 
		};	
		
		// Fired after columnsIDs is set, so the model rebuilds its structure from the current IDs.
		abstractAddressBookTableModel.fireTableStructureChanged();
				
		cellRenderer = new CategoriesContactsEntryRenderer(); 

		categoryIconRenderer = new CategoryIconRenderer(); 

		summaryRenderer = new SummaryRowRendererContacts(); 

		setUI( new ContactsTableUI() );
		
		// The selection listener, mouse listener and focus listener are registered only once the
		// renderers and popup menu exist, because the handlers use them.
		getSelectionModel().addListSelectionListener( new AbstractAddressBookTable.ABSelectionListener() );
		addMouseListener(new ContactsTableMouseListener());
		
		// customDisplaySettings is still null at this point, so the list-view sort header is
		// installed.
		updateHeader();
		addFocusListener(new CTFocusListener());
	}
	
	private class ContactsTableMouseListener extends MouseAdapter {
		public void mouseExited(MouseEvent e) {
			mouseExit(e);
		}
		/**
		 * Both press and release are checked because platforms differ in which of the two events
		 * is the popup trigger.
		 */
		public void mousePressed(MouseEvent e) {doPopup(e);}
		public void mouseReleased(MouseEvent e) {doPopup(e);}
	}
	
	private class CTFocusListener extends FocusAdapter {
		public void focusGained(final FocusEvent e) {
			// Every time the table gains focus, the controller receives a command with the table
			// itself as its argument.
			getController().processCommand(new Command(2030, ContactsTable.this));
		}
	}
	

	private void doPopup( MouseEvent event ) {

		// Nothing happens for a right click below the last row, because rowAtPoint returns -1
		// there.
		if ( event.isPopupTrigger() ) {
			int index = rowAtPoint( event.getPoint() );
			if ( index != -1 ) {
				
				//
				// A click on the icon column (0) uses the first content column (1) instead.
				//
				int columnIndex = columnAtPoint( event.getPoint() );
				
				ItemsListColumnModelContact columnMode = 
					(ItemsListColumnModelContact) getColumnModel();
				columnMode.getColumnInfos().getColumnInfo( FieldID.E_MAIL_ADDRESS );
				String columnName = getColumnName( columnIndex == 0 ? 1 : columnIndex );
				
	
	
				// The popup is built only when the row's item is a contact; any other item, such
				// as one behind a group label row, gets no menu.
				IItem item = ((AddressBookTableModel)getModel()).getItemList().getItemAt( index );

				if ( item instanceof IContact ) {

					final IContact contact = (IContact)item;
					final ContactItemDescription itemDescription =
						new ContactItemDescription( contact, columnName, columnInfos );
	    			// An existing multi-row selection is kept so that the menu acts on all
	    			// selected rows; otherwise the clicked row becomes the only selection.
	    			if ( getSelectedRowCount() <= 1 ) {
	                    setRowSelectionInterval( index, index );
	    			}

	    			// Only the icon column and the first content column can get the item list for
	    			// the flag menu item. Every other column passes null.
	    			if ( columnAtPoint( event.getPoint() ) < 2 ) { 
	                    // Check to see if they right clicked on the category string or a flag.
	                    boolean leftToRight = UIUtils.getComponentOrientation().isLeftToRight();
	
	                    // Here we need to handle summary mode as well.
	    				if ( isSummaryView() ) {
	    					int subjWidth = summaryRenderer.getSubjectWidth();
	    					double x = event.getPoint().getX();
	    					// In summary view, the click must also fall within the subject width
	    					// measured from the leading edge. For a right-to-left table 500 wide
	    					// with a subject width of 200, only x greater than 300 qualifies.
	    					if ( (leftToRight && subjWidth > x ) || 
	    							(!leftToRight && (getWidth() - subjWidth) < x) )  {
	
	                            popupMenu.rebuild( ((AddressBookTableModel)getModel()).getItemList(), itemDescription, customDisplaySettings, folder );
	    					}
	    					else {
	                            popupMenu.rebuild( /* clear flags menu item */ null, itemDescription, customDisplaySettings, folder );
	    					}
	        			}
	        			else {
	                        popupMenu.rebuild( ((AddressBookTableModel)getModel()).getItemList(), itemDescription, customDisplaySettings, folder );
	        			}
	    			}
	    			else {
		    			popupMenu.rebuild( /* clear flags menu item */ null, itemDescription, customDisplaySettings, folder );
	    			}
	    			popupMenu.show( event.getComponent(), event.getX(), event.getY() );
				}
			}
		}
	}

	public ContactTablePopupMenu getContactTablePopupMenu() {
		return popupMenu;
	}
	
	/**
	 * The cached label for the row under the pointer must accept the press, and its item must be
	 * one of the currently selected contacts. Otherwise the caller gets false.
	 */
	public boolean canShowCategoryPopup( MouseEvent event ) {
		
		final int row = rowAtPoint( event.getPoint() );
		final CategoryIconLabelUserContact answer =
				categoryIconRenderer.getCachedLabelAt( this, row );
		
		if ( answer != null && answer.fireMousePressed( event )  ) {
			final Object o = answer.getItem();
			return ( o != null && o instanceof IContact && 
					getSelectedContacts().contains( o ) );
		}
		else {
			return false;
		}
	}
	

	protected ContactsTableModel createTableModel() {
		return new ContactsTableModel(this);
	}
	
	/**
	 * Left empty so that JTable does not rebuild columns from the model on structure changes;
	 * columns come only from the ItemsListColumnModelContact instances set in this class.
	 */
	@Override
	public void createDefaultColumnsFromModel() {
	}
	
	/**
	 * Every model change, including a full data refresh, also reports the new item count to the
	 * controller.
	 */
	@Override
	public void tableChanged(TableModelEvent e) {
		super.tableChanged( e );
		fireCountChanged();
	}

	/**
	 * Builds a new menu on each call. It first lists the categories the selected contacts already
	 * have, then all other categories of the user, then a separator and the "More..." action.
	 */
	public void showCategoryPopup( MouseEvent event ) {

		GWPopupMenu popupMenu = new GWPopupMenu();
		ActionList actionProcessor = getController().getActionList();

		// Need to keep track of category order as a few of the actions that follow need this information.

		ICategoryList categories;

		// A single selection reads that contact's categories; a multiple selection uses the array
		// form for all selected contacts.
		if ( getSelectedContacts().size() == 1 ) {
			categories = CategoryUtils.getCategories( (IItem)getSelectedContacts().get( 0 ) );
		}
		else {
			categories = CategoryUtils.getCategories( MessageUtils.getItemsAsArray( getSelectedContacts() ) );
		}

		final int numberOfCategories = categories.getCount(); 
		for ( int i = 0; i < numberOfCategories; i++ ) {
			ICategory category = categories.getCategoryAt( i ); 

			// Add the menu item.

			JMenuItem menuItem = new CategorySelectAction( getItemList(), MessageUtils.getItemsAsArray( getSelectedContacts() ),
				category ).getMenuItem();

			// The primary category is inserted at position 0 and the others are appended, so the
			// primary one ends up first. When there is no primary category, each item is inserted
			// at position 0, which puts the menu in reverse order.
			if ( categories.getPrimary() != null && i != categories.findCategoryIndex( categories.getPrimary() ) ) {
				popupMenu.add( menuItem );
			}
			else {
				popupMenu.add( menuItem, 0 );
			}
		}

		// Handle the rest of the categories (those that don't already have
		// the selected contact as a member)

		final String userGuid = ControlsUtils.getUserGuid( controller );
		final int numberCategoriesUsed = CategoryUtils.getCategoryCount( userGuid );
		for ( int i = 0; i < numberCategoriesUsed; i++ ) {
			ICategory category = CategoryUtils.getCategory( i, userGuid );
			// findCategoryIndex returns -1 for a category that is not yet listed, so each category
			// appears once in the menu.
			if ( categories.findCategoryIndex( category ) == -1 ) {
				popupMenu.add( new CategorySelectAction( getItemList(), MessageUtils.getItemsAsArray( getSelectedContacts() ),
						category  ).getMenuItem() );
			}
		}

		// Add the "More..." item.
		popupMenu.addSeparator();
		popupMenu.add( actionProcessor.getAction( "More... (Contacts)" ).getMenuItem() );

		popupMenu.show( this, event.getX(), event.getY() );
	}
	
	/**
	 * Nothing is sent before a controller exists or while a parent panel is present but not
	 * selected.
	 */
	private void fireCountChanged() {
		if ( getController() != null ) {
			if ( parentPanel == null || parentPanel.isPanelSelected() ) {
				getController().processCommand( new Command( Commands.ITEM_LIST_COUNT_CHANGED, Integer.valueOf( getRealItemCount() ) ) );
			}
		}
	}
	
	/**
	 * Handle the user double clicking on an entry.
	 */
	protected void performDefaultAction() {
		ActionList actionProcessor = getController().getActionList();
		actionProcessor.performAction( "Directory Entry Details" );
	}

	/**
	 * Done before addressBookItemList is replaced, so the listener leaves the old list and does
	 * not keep receiving its events.
	 */
	public void removeListeners() {
		if ( addressBookItemList != null ) {
			addressBookItemList.removeItemListListener( gwListDataListener );
		}
	}

	/**
	 * Register all of the necessary listeners.
	 */
	protected void addListeners() {

		// Removing first makes the registration idempotent, so repeated calls never add the
		// listener twice.
		if ( addressBookItemList != null ) {
			addressBookItemList.removeItemListListener( gwListDataListener );
			addressBookItemList.addItemListListener( gwListDataListener );
		}
	}
	
	/**
	 * Row indexes are saved before super.update and restored only where they still fit. If rows 3
	 * and 7 were selected and 5 rows remain, only row 3 is reselected.
	 */
	protected void update() {

		int indexesReselectionOld[] = getSelectedRows();
		super.update();
		
		// Select the proper rows.
		if ( indexesReselectionOld.length > 0 ) {
			int numberOfRows = getRowCount();
			for ( int i = 0; i < indexesReselectionOld.length; i++ ) {
				if ( indexesReselectionOld[i] < numberOfRows ) {
					addRowSelectionInterval( indexesReselectionOld[i], indexesReselectionOld[i] );
				}
			}
		}
		// Cleared last so the renderers rebuild their cached per-row content from the refreshed
		// rows.
		clearCache();
	}
	
	/**
	 * All three renderers keep per-row caches, and these go stale whenever rows are refreshed or
	 * reordered.
	 */
	public void clearCache() { 
		cellRenderer.clearCache();
		categoryIconRenderer.clearCache();
		summaryRenderer.clearCache();
	}
	

	/**
	 * Ignores any model that is not a contacts folder, and also a view-mode-8 folder once a
	 * directory has been selected. The steps run in this order: settings and columns, then the
	 * column model, then the item list and listener swap, then the sort, then the refresh.
	 */
	public void setMVCModel(Object theModel) {

		final boolean retrievingAddressBookModel = ( theModel instanceof ContactsFolder || isPanelAddressBookFolder(theModel) ) 
				&& ( ( selectedDirectory == null && ((AbstractFolder)theModel).getDisplaySettings().getViewMode() == 8 ) 
						|| ((AbstractFolder)theModel).getDisplaySettings().getViewMode() != 8 );

		if ( retrievingAddressBookModel ) {

			ColumnInfo columnToMove = null;

			selectedDirectory = null;
			folder = (AbstractFolder)theModel;

			// The folder's own settings replace the current ones when none are set yet, or when
			// the main frame's folder is not in view mode 8.
			final boolean overrideCustomDisplaySettings = customDisplaySettings == null || 
				( ((GWMainAppFrameActionList)getController().getActionList()).getMVCView().getFolder(). 
						getDisplaySettings().getViewMode() != 8 );

			if ( overrideCustomDisplaySettings )
				customDisplaySettings = ((AbstractFolder)theModel).getDisplaySettings().asViewDisplaySettings();

			customDisplaySettings.getColumnAndSortInfo().getVisibleColumns();

			// Get a local ColumnInfos collection from the display settings.
			ColumnInfos columnInfos = new ColumnInfos(customDisplaySettings);

			// The sorted column is remembered so that it can be marked sorted again and used to
			// sort the new item list further down.
			if ( columnInfos.getSorted().isSorted() ) {
				columnToMove = columnInfos.getSorted();
			}

			this.columnInfos = columnInfos;

			if ( columnToMove != null ) {
				this.columnInfos.setSortColumn( columnToMove, columnToMove.getSortOrder() );
			}

			// In summary view only one column is kept.
			if ( isSummaryView() ) { 
				// Trims from the end until only the first column remains. Four columns lose
				// entries 3, 2 and 1 in turn.
				while ( this.columnInfos.size() > 1 ) {
					this.columnInfos.remove( this.columnInfos.size() - 1 );
				}
			}

			// Must run before the sort below, because the sort looks up columnsIDs by column
			// position.
			initColumnIDs();

			((AddressBookTableModel)getModel()).fireTableStructureChanged();

	        // Create the default table columns.
	        setColumnModel( new ItemsListColumnModelContact(folder, this.columnInfos, getFirstColumnWidth()) );
	        
	        // A contacts folder that has an address book supplies the directory when settings are
	        // present. Every other case falls back to the engine's contacts folder address book.
	        AbstractAddressBook ab = folder instanceof ContactsFolder
	        		? ((ContactsFolder)folder).getAddressBook(EngineCommandManager.getAddressBookManager()) : null;
	        if ( customDisplaySettings != null && ab != null ) {
	        	selectedDirectory = ab;
	        }
			else {
				selectedDirectory = EngineCommandManager.getContactsFolderAddressBook();
			}

	        selectedEntries.clear();

			removeListeners();

			if ( customDisplaySettings != null ) {
				// With custom settings, the item list is requested for those settings. This is the
				// same object the settings were read from above.
				addressBookItemList = ((AbstractFolder)theModel).getItemList(customDisplaySettings);
			}
			else {
				addressBookItemList = ((AbstractFolder)theModel).getItemList();
			}

			abstractAddressBookTableModel.updateData( addressBookItemList );

			// Sorts the new list by the property ID at the remembered column's position, using
			// that column's ascending flag.
			if ( columnToMove != null ) {

				IItemList itemList = abstractAddressBookTableModel.getItemList();
				int count = this.columnInfos.size();
				for ( int i = 0; i < count; ++i ) {

					if ( this.columnInfos.get( i ).equals( columnToMove ) ) {
						itemList.sort( columnsIDs[i], columnToMove.isSortedAscending() );
						break;
					}
				}
			}

			addListeners();

			// update runs after the new list is in the model, so the selection is restored against
			// the new rows.
			update();

			updateHeader();

			// Notify the controller that the display settings were applied.
			controller.processCommand( new Command( Commands.EDITABLE_COMPONENT_SELECTED, this ) );
		}

		return;
	}
	
	/**
	 * A plain folder counts only when it is flagged as a contacts folder.
	 */
	private static boolean isPanelAddressBookFolder(Object theModel) {
		return theModel instanceof NormalFolder && ((AbstractFolder)theModel).isContactsFolder();
	}
	
	/**
	 * Only the full-width cell of a group label row, column 0, is editable; every contact cell is
	 * read-only.
	 */
	public boolean isCellEditable( int row, int column ) {
		
		if ( column == 0 ) {
			if ( abstractAddressBookTableModel.isGroupLabelRow(row) ) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * A single static instance is shared by every ContactsTable and serves both as editor and
	 * renderer for label rows.
	 */
	private static GroupLabelCellEditor groupLabelCellEditor = new GroupLabelCellEditor();
	
	public TableCellEditor getCellEditor(int row, int column) {
		if ( abstractAddressBookTableModel.isGroupLabelRow(row) ) {
			return groupLabelCellEditor;
		}
		else {
			return super.getCellEditor( row, column );
		}
	}
	/**
	 * In the group-label check the label renderer wins over every column. Otherwise column 0
	 * always uses the category icon renderer and the remaining columns depend on the view.
	 */
	public TableCellRenderer getCellRenderer(int row, int column) { 
		
		if ( abstractAddressBookTableModel.isGroupLabelVisible() &&
		     abstractAddressBookTableModel.isGroupLabelRow(row) ) {
			return groupLabelCellEditor;
		}
		else {
			if(column == 0 ) {
				return categoryIconRenderer;
			}

			// if view is summary "summaryRenderer" used else "cellRenderer" are used 
			if ( isSummaryView() ) {
				return summaryRenderer;
			} else {
				return cellRenderer;
			}
		}
	}

	/**
	 * Set the display settings with the given view display settings.
	 * @param ds the instance of DisplaySettings that holds all of the settings.
	 */
	public void setCustomDisplaySettings( IViewDisplaySettings ds ) {
		// The settings are stored as given; the columns are rebuilt from them only on the next
		// setMVCModel or handleColumnsStructureChanged.
		customDisplaySettings = ds;
	}

	/**
	 * Retrieves the custom display settings used by this view.
	 * @return the view display settings of this view.
	 */
	public IViewDisplaySettings getCustomDisplaySettings() {
		return customDisplaySettings;
	}

	/**
	 * Does nothing until an item list is loaded. It rebuilds columnInfos from the current display
	 * settings, writes the result back, and recreates the IDs, column model and header.
	 */
	public void handleColumnsStructureChanged(AbstractFolder theParentObject) {

		if ( abstractAddressBookTableModel == null || abstractAddressBookTableModel.getItemList() == null ) {
			return;
		}

		// find sorted column in existing table
		ColumnInfo colSorted = columnInfos.getSorted();

		// Stays true only when the sorted column matches none of the current entries.
		boolean isColumnSortedNotdelete = true;

		if ( colSorted != null ) {
			int nCount = columnInfos.size();
			for ( int i = 0; i < nCount; ++i ) {
				if ( colSorted.equals( columnInfos.get(i) ) ) {
					isColumnSortedNotdelete = false;
				}
			}
		}

		// Get a local ColumnInfos collection from the display settings.
		columnInfos = new ColumnInfos(customDisplaySettings);

		// clear sort info in new table description
		if ( colSorted != null && isColumnSortedNotdelete ) {
			int nCount = columnInfos.size();
			// Iterates backwards so that removing entry i does not shift the entries still to be
			// checked.
			for ( int i = nCount - 1; i >= 0; --i ) {
				if ( columnInfos.get( i ).isSorted() ) {
					columnInfos.remove(i);
				}
			}
		}

		// Set the new column and sort info in the display settings.
		customDisplaySettings.setColumnAndSortInfo(
				columnInfos.getNativeColumnInfos(), columnInfos.getNativeSortedColumnInfo() );

		// The IDs are recomputed before the new column model is built, because sorting looks them
		// up by the new positions.
		initColumnIDs();

		// Create the default table columns.
		setColumnModel( new ItemsListColumnModelContact(folder, columnInfos, getFirstColumnWidth()  ) );

		updateHeader();
	}


	/**
	 * In summary view, column 1 is made as wide as a sample contact line in the label font, and
	 * every later column gets a preferred width of 0.
	 */
	protected void setDefaultColumnSize() {

		if ( isSummaryView() ) {
			TableColumnModel columnModel = getColumnModel();
			JLabel label = new JLabel();
			Font f = label.getFont();
			FontMetrics fm = getFontMetrics(f);        
			
			int testFullNameStrWidth = fm.stringWidth( "Phone Number : (123) 123-4567 (first.lastname@internet.com)" );
			columnModel.getColumn( 1 ).setPreferredWidth( testFullNameStrWidth );
			int count = columnModel.getColumnCount();
			for ( int i = 2; i < count; ++i ) {
				columnModel.getColumn( i ).setPreferredWidth( 0 );
			}
		}
		else {
			super.setDefaultColumnSize();
		}
	}

	/**
	 * With no item list loaded, only the caches are cleared. Otherwise the list is re-sorted by
	 * the sorted column's property ID, the header sort indicator is refreshed, and one entry is
	 * reselected.
	 */
	public void handleColumnsSortChanged(AbstractFolder theParentObject) {

		if ( abstractAddressBookTableModel == null || abstractAddressBookTableModel.getItemList() == null ) {
			clearCache();
			return;
		}

		ColumnInfo colSorted = columnInfos.getSorted();

		if ( colSorted != null ) {

			int nCount = columnInfos.size();
			IItemList itemList = abstractAddressBookTableModel.getItemList();
			for ( int i = 0; i < nCount; ++i ) { 

				// equals matches the column at the same position as its columnsIDs entry, so i
				// selects that column's property ID.
				if ( columnInfos.get(i).equals(colSorted) ) {
					itemList.sort( columnsIDs[i], colSorted.isSortedAscending() );
					break;
				}
			}
		}
		ItemListColumnsModel columnsModel = (ItemListColumnsModel) getColumnModel();
		columnsModel.setSortHeader();

		// TODO support multiple selected rows
		clearSelection();

		// Only the first entry in selectedEntries is reselected, and only if the re-sorted list
		// still contains it (index 0 or more).
		Iterator it = selectedEntries.iterator();
		if ( it.hasNext() ) {
			IContact entry = (IContact)it.next();
			int indx = abstractAddressBookTableModel.getEntryIndex( entry );
			if ( indx >=0 ) {
				addRowSelectionInterval( indx, indx );
			}
		}
		clearCache();
	}


	/**
	 * Passed as the image column width to every column model this class creates.
	 */
	@Override
	protected int getFirstColumnWidth() {
		return 40;
	}


	public int getColumnCount() {
		// summary view shows at most the icon column and one content column
		if ( isSummaryView() && super.getColumnCount() > 2 ) {
			return 2;
		}

		return  super.getColumnCount();
	}


	/**
	 * Clears hover state on the last hovered row when the pointer leaves the table. If that row
	 * index is beyond the current rows, only the window cursor is reset.
	 */
	public  void mouseExit(MouseEvent e) {
		if(abstractAddressBookTableModel.isGroupLabelRow(prevSelectedRow))
			return;
		
		if ( prevSelectedRow >= getRowCount() ) {
			Window w = ControlsUtils.getWindowForComponent( this );
			if ( w != null ) {
				w.setCursor(null);
			}
			return;
		}


		// Only the icon cell of that row is repainted, since that is where the label draws its
		// hover state.
		CategoryIconLabelUserContact answer = categoryIconRenderer.getCachedLabelAt( this, prevSelectedRow );
		if ( answer != null ) {
			answer.fireMouseExit(); 
			repaint( getCellRect( prevSelectedRow, 0, false ) ); 
		}
	}
	/**
	 * The last row that was hovered and is not a group label row. It can point beyond the current
	 * rows after the table shrinks, which is why each use checks it against getRowCount.
	 */
	private int prevSelectedRow = 0;
	
	/**
	 * The hovered row is found by stepping through each row's own height, as getCellRect does. For
	 * example, with rows of 32 pixels, y = 70 lands in row 2 (70 → 38 →
	 * 6).
	 */
	@Override
	public void tableMouseMove(MouseEvent e) {
		
		// Clears the previous row's hover first, so that a move onto a label row or past the last
		// row leaves no label highlighted.
		if(prevSelectedRow>=0 && prevSelectedRow<getRowCount() && !abstractAddressBookTableModel.isGroupLabelRow(prevSelectedRow)){
			CategoryIconLabelUserContact answer = categoryIconRenderer.getCachedLabelAt( this, prevSelectedRow );
			if ( answer != null ) {
				answer.fireMouseExit(); 
				repaint( getCellRect( prevSelectedRow, 0, false ) ); 
			}
		}
		
		setCursor(Cursor.getDefaultCursor());
		int y = (int) e.getPoint().getY();
		
		// Once the hit row is found, y drops to zero or below, so the y > 0 test ends the loop. A
		// point at y = 0 or above the table matches no row.
		for (int i = 0; y>0 && i < getRowCount(); i++ ) {
			if(y-getRowHeight(i) <= 0){
				if(!abstractAddressBookTableModel.isGroupLabelRow(i)){
					CategoryIconLabelUserContact answer = categoryIconRenderer.getCachedLabelAt( this, i );
					if ( answer == null ) {
						return;
					}
					boolean cursorSet = answer.fireMouseMove( new Point(e.getX(), y) );
	
					// The hand cursor is set only while the label reports a hotspot under the
					// pointer, and the default cursor is restored when it does not.
					if ( cursorSet && getCursor() == Cursor.getDefaultCursor() ) {
						setCursor( new Cursor(Cursor.HAND_CURSOR) );
					}
					if ( ! cursorSet && getCursor() != Cursor.getDefaultCursor() ) {
						setCursor(Cursor.getDefaultCursor());
					}
					repaint( getCellRect( i, 0, false ) ); 
	
					// Sends the exit event only if the pointer has really changed rows. A move
					// within the same row keeps its hover state.
					if(prevSelectedRow < getRowCount() && !abstractAddressBookTableModel.isGroupLabelRow(prevSelectedRow)){
						answer = categoryIconRenderer.getCachedLabelAt( this, prevSelectedRow );
						if ( i != prevSelectedRow &&  answer != null ) {
							answer.fireMouseExit(); 
							repaint( getCellRect( prevSelectedRow, 0, false ) ); 
						}
					}
				// Label rows never become prevSelectedRow, because this assignment sits inside the
				// non-label branch.
				prevSelectedRow = i;
				}
			}
			y -= getRowHeight(i);
		}
	}


	public void columnEndDrag( int theColumnIndex ) {

		// Column 0 is the icon column and has no ColumnInfo, so it is ignored along with
		// out-of-range indexes.
		if ( theColumnIndex < 1 || theColumnIndex > getColumnModel().getColumnCount() - 1 ) {
			return;
		}

		int width =  getColumnModel().getColumn( theColumnIndex ).getWidth();

		// columnInfos is offset by one from the table columns. A drag on column 2 stores the width
		// in entry 1.
		columnInfos.get( theColumnIndex - 1 ).setWidth( width );
		logger.debug( "width: " + width );
		logger.debug( "theColumnIndex: " + theColumnIndex );

		// The width is saved to the folder's settings right away, not to customDisplaySettings.
		folder.getDisplaySettings().asViewDisplaySettings().setColumnAndSortInfo(
				columnInfos.getNativeColumnInfos(), columnInfos.getNativeSortedColumnInfo() );
	}

	public  void columnSort( int column ) {

		// Clicks on the icon column or on no column are ignored.
		if ( column <= 0 ) {
			return;
		}

		column = convertColumnIndexToModel( column );

		// The new sort order follows the item list's current ascending flag. The list itself is
		// not re-sorted here.
		boolean needSort = abstractAddressBookTableModel.getItemList().isSortAscending();

		ColumnInfo col = columnInfos.get( column - 1 );
		if ( needSort ) {
			columnInfos.setSortColumn( col, SortOrder.ASCENDING );
		}
		else {
			columnInfos.setSortColumn( col, SortOrder.DESCENDING );
		}

		folder.getDisplaySettings().asViewDisplaySettings().setColumnAndSortInfo(
				columnInfos.getNativeColumnInfos(), columnInfos.getNativeSortedColumnInfo() );

		setColumnModel(new ItemsListColumnModelContact(folder, columnInfos, getFirstColumnWidth()));

		// Passing false only updates the header indicator; the item list is sorted when the sort
		// change comes back through handleColumnsSortChanged.
		if ( getColumnModel() instanceof ItemListColumnsModel )
			((ItemListColumnsModel)getColumnModel()).sortColumn( column, false ); // don't sort the items here
	}


	public void columnShowPopUpMenu( int theColumnIndex, MouseEvent theEvent ) {

		if ( getColumnModel() instanceof ItemListColumnsModel ) {

			ItemListColumnsModel colModel = (ItemListColumnsModel) getColumnModel();
			// A negative index, meaning no column, is passed on unchanged. Any other index is
			// mapped to its model index.
			theColumnIndex = theColumnIndex < 0 ? theColumnIndex : colModel.getColumnModelIndex( theColumnIndex );
			String userGuid = ControlsUtils.getUserGuid( controller );

			HeaderPopupMenu hpm = HeaderPopupMenu.getInstance();
			hpm.show( getTableHeader(), theEvent.getPoint(), 
					colModel, 
					theColumnIndex, 
					userGuid, controller, getCustomDisplaySettings() == null ? null : getCustomDisplaySettings().getNativeDisplaySettings(), getItemList() );
		}
	}




	private MVCController controller;      // The table's own controller.
	private AbstractFolder folder;               // The contacts folder shown in this table.
	private ColumnInfos columnInfos;             // The GroupWise columns infos for this contact list.
	/**
	 * Stays null until setMVCModel or setCustomDisplaySettings provides it, and while it is null
	 * the table renders as a list view.
	 */
	private IViewDisplaySettings customDisplaySettings;   // The display settings for this contact list.


	/**
	 * Gives column i the first property index j from 0 to 113 whose label equals that column's
	 * name. A name with no match keeps the array default of 0.
	 */
	private void initColumnIDs() {

		columnsIDs = null;
		columnsIDs = new int[columnInfos.size()];
		int nCount = columnInfos.size();
		for ( int i = 0; i < nCount; ++i ) {
			String column = columnInfos.get(i).getName();
			for ( int j = 0; j < 114; ++j ) {
				if ( AddressBookManager.getPropertyLabel(j).equals(column) ) {
					columnsIDs[i] = j;
					break;
				}
			}
		}
	}



	/**
	 * Selection commands from a panel that is not selected are dropped, so only the active panel
	 * drives the controller.
	 */
	protected void fireSelectionCommand( int numberSelected) {

		if (parentPanel == null || parentPanel.isPanelSelected()) {
			super.fireSelectionCommand(numberSelected);
		}
	}

	/**
	 * Returns 0 when the table has no rows or no item list. Otherwise it returns the list's
	 * display item count, not the table's row count.
	 */
	public int getRealItemCount() {

		if ( getRowCount() == 0 ) {
			return  0;
		}

		IItemList itemList = abstractAddressBookTableModel.getItemList();
		return  ( itemList != null ? itemList.getDisplayItemCount() : 0 );
	}

	private CategoriesContactsEntryRenderer cellRenderer; 	
	private CategoryIconRenderer categoryIconRenderer; 	
	private ContactTablePopupMenu popupMenu;
	private SummaryRowRendererContacts summaryRenderer;
	private PanelView parentPanel = null;

	/**
	 * A selected panel hands the focus to its contacts table.
	 */
	public JComponent getComponent() {
		return this;
	}

	/**
	 * Focus is requested only when the table does not already own it, so selecting the panel again
	 * causes no extra focus events.
	 */
	public void parentPanelSelected() {
		if ( !isFocusOwner() ) {
			requestFocusInWindow();
		}
	}

	public PanelView getParentPanel() {
		return parentPanel;
	}

	public void setParentPanel( PanelView parentPanel ) {
		this.parentPanel = parentPanel;
	}

	public IItemList getItemList() throws IllegalStateException {
		return ((AddressBookTableModel)getModel()).getItemList();
	}

	/**
	 * getItemList declares IllegalStateException, and this check does not catch it.
	 */
	public boolean hasItemList() {
		return getItemList() != null;
	}

	public AbstractFolder getFolder() {
		
		// Fall back to the main frame's folder when none has been set.
		if ( folder == null ) {
			// The result is stored in folder, so later calls return it without looking up the
			// window again.
			Window window = SwingUtilities.getWindowAncestor( this );
			if ( window instanceof GWMainAppFrame ) {
				folder = ((GWMainAppFrame)window).getFolder();
			}
		}
		
		return folder;
	}
	
	private static Logger logger = Logger.getLogger( ContactsTable.class );

	/**
	 * Column model for this table; it stops column 0 from being moved.
	 */
	private class ItemsListColumnModelContact extends ItemListColumnsModel {



		public ItemsListColumnModelContact(final AbstractFolder theFolder, 
				final ColumnInfos columnInfos, final int imageColumnWidth ) {
			super( theFolder, columnInfos, imageColumnWidth );
		}

		public ItemsListColumnModelContact(ColumnInfos columnInfos, int imageColumnWidth) {
			super(columnInfos, imageColumnWidth);
		}

		/**
		 * A move is performed only when both the source and target index are past the icon column,
		 * so the icon column stays first. columnsIDs is rebuilt from columnInfos before the move.
		 */
		public void moveColumn(int columnIndex, int newIndex) {
			if ( columnIndex > 0 && newIndex > 0 ) {
				initColumnIDs();
				super.moveColumn(columnIndex, newIndex);
			}
		}
	}
}
