/*
 * Adapts a folder's item list to a Swing table model, so each row is an item (or group header) and
 * each column is a display field. The constructor reads the display settings to build the column
 * infos and the column model. It then opens the folder's item list, possibly filtered, and
 * attaches a listener to it. Last it checks the list's sort order against the sorted column.
 * During painting, getValueAt turns each cell into a component, a formatted value or a string, and
 * caches image-column components per row. setFilter, sort and updateColumns change the same item
 * list and column state later, and dispose detaches everything.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable;

import com.syreren.ApplicationFrame;
import com.syreren.filter.FiltersFactory;
import com.syreren.mvc.MVCController;
import com.novell.gw.ab.AddressBookItemListFilter;
import com.novell.gw.engine.DisplaySettings;
import com.novell.gw.engine.TransferItems;
import com.novell.gw.jclient.api.impl.APIWrapperManager;
import com.novell.gw.jclient.api.interfaces.IGroupHeader;
import com.novell.gw.jclient.api.interfaces.IItem;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.filter.CustomFilter;
import com.novell.gw.jclient.application.controls.filter.EmptyFilter;
import com.novell.gw.jclient.application.controls.filter.FilterFeedbackDialog;
import com.novell.gw.jclient.application.controls.filter.QuickFilter;
import com.novell.gw.jclient.bl.eng_impl.utils.APIUtils;
import com.novell.gw.jclient.bl.eng_impl.utils.ColumnInfo;
import com.novell.gw.jclient.bl.eng_impl.utils.ColumnInfos;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.filter.Filter;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.TableItem;
import com.novell.gw.jclient.bl.om.items.UnknownTableItem;
import com.novell.gw.jclient.application.controls.filter.AdvancedFilter;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.event.EventListenerList;
import javax.swing.table.AbstractTableModel;

import org.apache.log4j.Logger;

public class ItemListTableModel extends AbstractTableModel implements IGWTableModel<TableItem> {
    
    private static Logger logger = Logger.getLogger(ItemListTableModel.class);
	
    /**
     * View-side column model, built from columnsInfos and the image column width; updateColumns
     * replaces it and fires a structure change.
     */
    protected ItemListColumnsModel columns; 
 	/**
 	 * Column and sort descriptions derived from the active display settings; updateColumnInfos and
 	 * sort both replace this object and push the new one into columns.
 	 */
 	protected ColumnInfos columnsInfos; 
    
    protected AbstractFolder folder;    //the folder object
    protected IItemList itemList;   
    protected TableModelItemListListener itemListListener;
    
    /**
     * Per-row cache of image-column components; it is null after dispose, so every use checks for
     * null first.
     */
    public ItemListTableRendererCache rendererCache = null; 
    
    private Filter filter;
    protected MVCController controller;
    
    private boolean isCustomDisplaySettings = false;
    private DisplaySettings customDisplaySettings;
    private DisplaySettings folderDisplaySettings;
    /**
     * Together with lastRowValue, a one-entry memo for getItemAt, so repeated cell queries for one
     * row load the item once; -1 marks the memo as empty.
     */
    private TableItem lastLoadedItem;
    private int lastRowValue = -1;
    /**
     * Works out which rows are group labels and whether labels show; it receives this model so it
     * can query rows.
     */
    private TableModelGroupLabelDelegate groupLabelDelegate = new TableModelGroupLabelDelegate(this) ;
    
    /**
     * this constructor should be used by inheritor's that don't deal with folders.
     * @param theController
     */
    protected ItemListTableModel(MVCController theController) { 
        // At this point itemList is still null, so setFilter(Filter) only stores the filter.
        // folder, columns and itemList stay null here, and getColumnCount dereferences columns, so
        // a subclass must set them before the table asks for columns.
        setFilter(theController);
        controller = theController;
        logger.debug("creating table model");
	}
    
    /** 
     * Constructor	
     * @param theFolder the folder to retrieve the items from.
     */
    public ItemListTableModel(AbstractFolder theFolder, MVCController theController) {
        this(theFolder, theController, null);
    }
    
    /** 
     * Constructor	
     * @param theFolder the folder to retrieve the items from.
     */
    public ItemListTableModel(AbstractFolder theFolder, MVCController theController, DisplaySettings theDisplaySettings) {
        // Order matters below: the custom settings flag must be set before updateColumnInfos reads
        // getDisplaySettings, the column infos must exist before the column model is built, and
        // the item list must exist before checkSort.
        folder = theFolder;
        controller = theController;
        logger.debug("creating table model for folder: " + theFolder.getName());
        
        if (theDisplaySettings != null) {
            logger.debug("custom diaplay settings: " + theDisplaySettings);
            customDisplaySettings = theDisplaySettings;
            isCustomDisplaySettings = true;
        }
                
        // columns is still null here, so updateColumnInfos only builds columnsInfos and pushes
        // nothing into a column model.
        updateColumnInfos();
        
        columns = new ItemListColumnsModel(folder, columnsInfos, getImageColumnWidth());
        String userGuid = ControlsUtils.getUserGuid(controller);
        itemListListener = new TableModelItemListListener(this, userGuid);
        
        // The filter comes from the controller's action list. An empty filter opens the list
        // unfiltered, and any other filter passes its item list filter to the folder when the list
        // is opened.
        Filter filter = FiltersFactory.getInstance().getFilter(theController.getActionList());
        // Custom display settings are passed to the folder as panel settings; without them the
        // folder's own settings apply.
        if (theDisplaySettings != null) {
            if (filter.isEmpty()) {
                itemList = folder.getItemList(APIWrapperManager.getPanelDisplaySettings(theDisplaySettings));                
            } else {
                itemList = folder.getItemList(filter.getItemListFilter(),
                        APIWrapperManager.getPanelDisplaySettings(theDisplaySettings));
            }            
        } else {
            if (filter.isEmpty()) {
                itemList = folder.getItemList();
            } else {
                itemList = folder.getItemList(filter.getItemListFilter(), null);
            }
        }
        // The listener sees list changes from here until dispose removes it.
        itemList.addItemListListener(itemListListener);

        // The controller's view must be a JTable, because the renderer cache needs it to reach the
        // table UI.
        rendererCache = new ItemListTableRendererCache((JTable)controller.getMVCView());

       	// Runs last because it reads both columnsInfos and the item list's current sort.
       	checkSort();	// note possibility of the out-of-order table in the folder

    }
    
    /**
     * Get the DisplaySettings to use for this TableModel.
     * Any custom DisplaySettings passed to the constructor will be used, otherwise
     * the DisplaySettings for the folder are used.
     * @see #getFolderDisplaySettings()
     * @see AbstractFolder#getDisplaySettings()
     * @return the DisplaySettings for this TableModel
     */
    public final DisplaySettings getDisplaySettings() {
        
        // Custom settings win once given to the constructor; this class never clears the flag.
        if (isCustomDisplaySettings) {
            return customDisplaySettings;
        }
            
        return getFolderDisplaySettings();
    }

    /**
     * Get the folder's display settings, loading them on first use.
     * @return the folder's display settings
     */
    private DisplaySettings getFolderDisplaySettings () {
        // Loaded lazily and kept. With no folder (the protected constructor) this stays null and
        // null is returned.
        if (folderDisplaySettings == null) {
            if (folder != null) {
                folderDisplaySettings = folder.getDisplaySettings().getNativeDisplaySettings();
            }
        }
        
        return folderDisplaySettings;
    }
    
    /**
     * Passes the flag to the item list listener, which decides what to do with list events while
     * inactive.
     */
    void setActivated(boolean activated) {
    	itemListListener.setActivated(activated);
    }
    
    private void setFilter(MVCController theController) {

        // A null controller gets an EmptyFilter so that filter is never null after construction.
        if (theController == null) {
            setFilter(new EmptyFilter());
        } else {                
            setFilter(FiltersFactory.getInstance().getFilter(theController));
        }
    }

	private void updateColumnInfos() {

        // Builds the infos from the column-and-sort info of whichever display settings are active,
        // custom or folder.
        DisplaySettings displaySettings = getDisplaySettings();
		columnsInfos = new ColumnInfos(APIWrapperManager.createColumnAndSortInfo(displaySettings.getColumnAndSortInfo()));

		// Only pushes the new infos into an existing column model; during construction the model
		// is created afterwards from the same infos.
		if (columns != null) {
			columns.setColumnInfos(columnsInfos);
		}
	}

    public ColumnInfos getColumnInfos() {
        return columnsInfos;
    }
    
    
    public int getColumnCount() {
        return columns.getColumnCount();
    }
    
    public ItemListColumnsModel getColumnsModel(){
    	return columns;
    }
	
	/*(non - Javadoc)
	 * @see javax.swing.table.TableModel#getColumnName(int)
	 */
	@Override
	public String getColumnName(int theColumn) {
		// Column 0 is the image column and has no header text; indexes past either the column
		// model or the infos also give an empty name.
		if (theColumn == 0 || theColumn >= getColumnCount() || theColumn >= columnsInfos.size()) {
			return "";
		}
			
        // The view column is mapped to a model index before its info is looked up, so reordered
        // columns keep their own names.
        int modelIndex = columns.getColumnModelIndex(theColumn);
        if (modelIndex > columnsInfos.size()) {
            return "";
        }
			
        return columnsInfos.getColumnInfoAt(modelIndex).getName();
	}
    
    /**
     * Width in pixels of the image column; subclasses may override it, and the constructor and
     * updateColumns read it.
     */
    protected int getImageColumnWidth() {
        return 76;
    }
    
    /**
     * Builds the component shown in column 0. A row that the item list reports as a recurring
     * entry, for an item with a native object, gets the expanded panel; every other row gets the
     * plain panel.
     */
    protected Object getImageColumnValue(TableItem theItem,int rowIndex){
        ImagesColumnPanel columnPanel;
        if ( (this.itemList != null) && (theItem != null) && (theItem.getNativeObject() != null) && this.itemList.isRecurringEntryAt(rowIndex) ) {
            columnPanel = new ImagesExpanedColumnPanel(0, ItemListTableUtils.IMAGES_COLUMN_COUNT, theItem, this.itemList);
        } else {
            columnPanel = new ImagesColumnPanel(0, ItemListTableUtils.IMAGES_COLUMN_COUNT, theItem, this.getItemList());
        }
        
        return columnPanel;
    }
    
    public void putCacheItem(Object theItem,int rowIndex){
        if (rendererCache != null) {
            rendererCache.putItem(theItem,rowIndex);
        }
    }
    
    /**
     * Both overloads reset the getItemAt memo only when a renderer cache exists, which means only
     * before dispose.
     */
    public void clearCache () {
        if (rendererCache != null) {
            rendererCache.clear();
            lastLoadedItem = null;
            lastRowValue = -1;
        }
    }

    /**
     * Clears the cached components for rows start up to, but not including, end (see
     * ItemListTableRendererCache.clear).
     */
    public void clearCache (int start, int end) {
        if (rendererCache != null) {
            rendererCache.clear(start, end);
            lastLoadedItem = null;
            lastRowValue = -1;
        }
    }
	/**
	 * Returns the folder type, or an empty string if there is no folder.
	 */
	public String getType() {
        return folder != null ? folder.getType() : "";
	}
    
    /**
     * Rebuilds both the infos and the column model from the current display settings, then tells
     * the JTable the structure changed so it rebuilds its columns.
     */
    public void updateColumns(){
        updateColumnInfos();
        columns = new ItemListColumnsModel(folder, columnsInfos, getImageColumnWidth());
        fireTableStructureChanged();
    }
	
    /**
     * Decides on construction whether the item list must be resorted to match the sorted column.
     */
    private void checkSort() {

        ColumnInfo sorted = columnsInfos.getSorted();
        // With no sorted column, or in a "CheckList" folder, sort() always runs and resolves the
        // order from the panel display settings.
        if (sorted == null || "CheckList".equals(getType())) {	
            logger.debug("222 - isGroupLabelVisible() :: " + getDisplaySettings().showGroupHeaders() + " == " + isGroupLabelVisible());

            sort();
            return;
        }
            
        int   sortField = sorted.getFieldID();
        boolean ascending   = APIUtils.isSortAscending( sorted.getSortOrder().getID() );
        // If the list is already sorted on the same field and direction, nothing is done;
        // otherwise sort() re-reads the infos and sorts.
        if ( itemList.getSortField() == sortField && itemList.isSortAscending() == ascending) {
            return;  // folder already sorted in the right order
        }
        logger.debug("111 - isGroupLabelVisible() :: " + getDisplaySettings().showGroupHeaders() + " == " + isGroupLabelVisible());
        sort();

    }

	
	
	/*(non - Javadoc)
	 * @see javax.swing.table.TableModel#getRowCount()
	 */
	public int getRowCount() {
		// Row count comes straight from the item list and drops to 0 once dispose has nulled the
		// list.
		if (itemList != null) {
			return itemList.getSize();
		}	else {
			return 0;
		}
	}
	
    /**
     * Get the row or column position of the passed item.
     * 
     * @param  theItem
     * @return the row or column for the passed object
     */
    public int getIndex(TableItem theItem) {

        // Returns -1 when there is no list or the item has no native object; otherwise it returns
        // the list's own index for that object.
        if ((itemList != null) && theItem.getNativeObject() != null) {
            return itemList.indexOf(theItem.getNativeObject());
        }

        return -1;
    }
    
    boolean isGroupLabelRow(int row) {
        return groupLabelDelegate.isGroupLabelRow(row);
    }

    /**
     * Get the item at the specified row.
     * 
     * @param rowIndex
     *            the zero-based row index into the table model
     * @return the <code>TableItem</code> for the row, or an <code>UnknownTableItem</code> if it could not be loaded.
     *         Child class should use this method to get apropriate TableItem related to this ListTable and itemList.
     */
    public TableItem getItemAt(int rowIndex ) {
        return getItemAt(rowIndex, false);
    }

    
    /**
     * Loads the row's native item from the list and wraps it through the command manager for the
     * current user. reloadForGroupLabel is not read.
     */
    public TableItem getItemAt(int rowIndex, boolean reloadForGroupLabel) {
        
        // A second call for the same row returns the memoized item, including an UnknownTableItem
        // from a failed load, until a clearCache overload resets the memo.
        if (lastRowValue != -1 && lastRowValue == rowIndex) {
            return lastLoadedItem;
        }
        
        // The row is recorded before loading, so a failed or out-of-range load is memoized too.
        lastRowValue = rowIndex;
        TableItem item = null;
        boolean isItemLoadingWasSuccessful = false;
        if (itemList != null && rowIndex >= 0 && rowIndex < itemList.getSize()) {
            try {
                IItem theItem = itemList.getItemAt(rowIndex);
                String userGuid = ControlsUtils.getUserGuid(controller);
                item = GWCommandManager.getInstance(userGuid).getTableItem(itemList, theItem);

                isItemLoadingWasSuccessful = true;
            } catch (Exception ex) {
               logger.error(ex,ex);
            }
        }
        
        // Out-of-range rows, a missing list and exceptions from loading all give an
        // UnknownTableItem with no native object, so callers never receive null.
        if (!isItemLoadingWasSuccessful) {
            item = new UnknownTableItem(null);
        }
        
        lastLoadedItem = item;
        return item;
    }
    
    
    /**
     * Tears the model down while leaving it set in the table. The UI's renderer pane is cleared
     * and, by replacing AbstractTableModel's listenerList, every registered TableModelListener is
     * dropped in one step.
     */
    public void dispose() {
    	((ItemListTable)controller.getMVCView()).getUI().clearRendererPane();
        // DO NOT set model to null in the controller.
        // Instead, fire a new ModelEvent
        listenerList = new EventListenerList();

        // The item list listener is removed and the list, filter and cache references are dropped
        // only when a list exists; later calls then see zero rows and no cache.
        if (itemList !=  null) {
            logger.debug("dispose of ItemListTableMode entered");
            itemList.removeItemListListener(itemListListener);
            itemList = null;
            filter = null;
            rendererCache = null;
            logger.debug("dispose exited");
        }
    }
    
    /**
     * Always stores the filter. Only when a list exists, the filter is of an accepted kind and the
     * folder's view mode is not 6 does the filter also go to the item list.
     */
    public void setFilter(Filter theFilter) {

        filter = theFilter;
        
        /* The filter is applied to the item list only for non-contact advanced filters,
         * custom filters, non-contact quick filters and empty filters, and not in view mode 6.
         */
        if (itemList != null && 
        		( 
        			( !(filter.getItemListFilter() instanceof AddressBookItemListFilter) 
							  && (filter instanceof AdvancedFilter) 
							  && !( (AdvancedFilter) filter ).isContactType() ) 
							|| (filter instanceof CustomFilter ) 
							|| ( ( (filter instanceof QuickFilter) && !((QuickFilter)filter).isContact() ) ) 
							|| ( filter instanceof EmptyFilter ) 
				) 
					&& getFolderDisplaySettings().getViewMode() != 6 ) 
		{
            // Subfolders are counted as rows in a non-calendar folder, so they are subtracted to
            // compare item counts only. Example: size 12 with 2 subfolders gives 10 before; a
            // filter leaving size 2 gives 0 after.
            int foldersCount = folder.isCalendarFolder() ? 0 : folder.countSubFolders();
            int countBefore  = itemList.getSize() - foldersCount;   // take folders off the size of the folder
            itemList.setFilter( filter.getItemListFilter() );
            int countAfter   = itemList.getSize() - foldersCount;

            // Feedback is shown only when the filter turns a non-empty item set into an empty one;
            // a list that was already empty shows nothing.
            if ( (countBefore > 0) && (countAfter == 0) ) {
                
                //The filter removed all items: tell the user why the list became empty.
                
                ApplicationFrame theFrame = null;
                // The dialog gets the owner frame when the action list's owner component is an
                // ApplicationFrame, and null otherwise.
                Component theComp = controller.getActionList().getOwnerComponent();
                if ( theComp instanceof ApplicationFrame ) {
                    theFrame = (ApplicationFrame) theComp;
                }
                
                FilterFeedbackDialog dlg = new FilterFeedbackDialog( theFrame , controller );
                dlg.setVisible(true);
            }       
        }
    }

	
    /** 
     * Get the TransferItems objects for the supplied rows.
     * 
     * @param theSelectedRows
     * @return TransferItems for the selected rows
     */
    public TransferItems getTransferItems(int[] theSelectedRows) {
        // Returns null once the list is gone (after dispose), so callers must handle null.
        if ( itemList != null ) {
            return itemList.getTransferItems(theSelectedRows);
        }
        
        return null;
    }
    
    /**
     * Delegates straight to the item list, which must not be null here.
     */
    public boolean canDeleteSelectedItems() {
        return itemList.canDeleteSelectedItems();
    }
	
	/*(non - Javadoc)
	 * @see javax.swing.table.TableModel#getValueAt(int,int)
	 */
	public Object getValueAt(int rowIndex, int theColumnIndex) {
        Object value = null;
        // The item is loaded before the column check; the row memo makes this cheap when several
        // columns of one row are painted in turn.
        TableItem item = getItemAt(rowIndex);
        
        if (theColumnIndex < 0 || theColumnIndex >= getColumnCount()) {
            return "";
        }
        
        // A group header row is an UnknownTableItem wrapping an IGroupHeader. In column 0 it
        // becomes a GroupLabel whose text is the header's value for the sorted field, or for -1
        // when no column is sorted.
        if ((item instanceof UnknownTableItem) && (item.getNativeObject() instanceof IGroupHeader) && theColumnIndex == 0) {
            IGroupHeader groupHeader = (IGroupHeader)item.getNativeObject();
            ColumnInfo sorted = columnsInfos.getSorted();
            int sortedID = sorted == null? -1 : sorted.getFieldID();
            
            return new GroupLabel(groupHeader, getItemList(), groupHeader.getValue(sortedID, folder.getNativeFolder()));
        }
        if (theColumnIndex == 0) {
            
            // Column 0 components are reused from the row cache; a miss builds a new panel and
            // stores it so the next repaint of that row finds it.
            if (rendererCache != null) {
                value = rendererCache.getItem(rowIndex);
            }
            
            if (value == null) {
                value = getImageColumnValue(item,rowIndex);
                if (rendererCache != null && value != null) {
                    rendererCache.putItem(value, rowIndex);
                }
            }
            
            return value;
        }
        
        // For an item, the field ID comes from the column info at this column index and is read
        // from the native item.
        if (item instanceof AbstractItem) {
            AbstractItem theItem = (AbstractItem) item;
                        
            int fieldID = columnsInfos.getColumnInfoAt(theColumnIndex).getFieldID();
            value = getFieldValue(theItem, fieldID);
        } else if (item instanceof AbstractFolder) {
            // A folder row shows only its subject, in column 1; its other columns stay empty.
            if (theColumnIndex == 1) {
                value = item.getSubject();
            }
		}

        // Null values become an empty string, so the renderer never receives null.
        return (value != null) ? value : "";
    }
    
    
    /**
     * Reads the field through the native item in the context of the native folder.
     */
    private Object  getFieldValue(AbstractItem theItem, int theFieldId){
        Object value = theItem.getNativeItem().getValue(theFieldId, folder.getNativeFolder());
    	// For the date field the display string is wrapped with the item's time in milliseconds,
    	// so the cell keeps both the sortable time and the text. If getDate() is null, the
    	// NullPointerException is logged and the plain value is returned.
    	if(theFieldId == FieldID.DATE) {
            try {
                value = new ItemDisplayDate(theItem.getNativeItem().getDate().getTime(), (String)value);
            } catch (NullPointerException fault){
                logger.error(fault.getMessage() + ": theItem.getNativeItem().getDate()=" + theItem.getNativeItem().getDate());
            }
    	}
    	return value;
    }
    
    /**
     *  Sort the folder on the column specified in columnsInfo.
     */
    public void sort() {

        // With a folder, the infos are rebuilt from the panel form of the active display settings;
        // without one, the current infos are kept.
        columnsInfos = (folder != null) ? new ColumnInfos(APIWrapperManager.getPanelDisplaySettings(getDisplaySettings())) : columnsInfos;
        if (columns != null) {
            columns.setColumnInfos(columnsInfos);
        }
        
        ColumnInfo sorted = columnsInfos.getSorted();
        if (sorted != null) {
            int sortField = sorted.getFieldID();
            boolean ascending = sorted.isSortedAscending();

            logger.debug("sorting ItemList: " + itemList + "...");
            if (itemList != null) {
                // The list is sorted only when its current field or direction differs from the
                // sorted column, so repeated calls do not resort it.
                if (sortField != itemList.getSortField() || ascending != itemList.isSortAscending()) {
                    logger.debug("... sorting by [" + sortField + ": " + sorted.getName() + "; ascending=" + (ascending ? "YES" : "NO") + ']');
                    itemList.sort(sortField, ascending);
                }
            } else {
                logger.debug("itemList is not ready for this folder. Sorting declined");
            }
        }
    }

    
    
    /* (non-Javadoc)
     * @see com.novell.gw.jclient.application.controls.standardgwitemtable.IGWTableModel#isGroupLabelVisible()
     */
    public boolean isGroupLabelVisible() {
    	return groupLabelDelegate.isGroupLabelVisible();
    }
    
    /**
     * @return the filter
     */
    public Filter getFilter() {
        return filter;
    }
    
    /**
     * @return the folder
     */
    public AbstractFolder getFolder() {
        return folder;
    }
    
    /**
     * @return the controller
     */
    public MVCController getController() {
        return controller;
    }
    
    /**
     * @return the itemList
     */
    public IItemList getItemList() {
        return itemList;
    }
 }
