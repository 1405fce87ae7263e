/*
 * Column model for the item list table: it optionally puts a fixed-width image column at view
 * index 0, then adds one column per ColumnInfo, taking each column's model index from
 * columnInfos.getIndexOf of the ColumnInfo held as its header value. Moving, removing, resizing
 * and sorting columns all update the shared columnInfos first and then re-read model indices from
 * it, so columns and infos stay in step. Moves and resizes only raise flags, and headerEndDrag
 * saves them once the header drag ends. Sorting and removal save at once and dispatch a
 * GlobalCommand to the application. Column selection is switched off.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable;

import com.syreren.mvc.GlobalCommand;
import com.novell.gw.engine.DisplaySettings;
import com.novell.gw.jclient.api.impl.APIWrapperManager;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.HeaderRenderer;
import com.novell.gw.jclient.application.HeaderSortRenderer;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.bl.eng_impl.utils.APIUtils;
import com.novell.gw.jclient.bl.eng_impl.utils.ColumnInfo;
import com.novell.gw.jclient.bl.eng_impl.utils.ColumnInfos;
import com.novell.gw.jclient.bl.eng_impl.utils.SortInfo;
import com.novell.gw.jclient.bl.eng_impl.utils.SortOrder;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.CheckListFolder;

import java.beans.PropertyChangeEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.DefaultListSelectionModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

import org.apache.log4j.Logger;

/**
 * Column model of the item list table
 */
public class ItemListColumnsModel extends DefaultTableColumnModel
{
    private final static Logger logger = Logger.getLogger(ItemListColumnsModel.class);
    /**
     * The change event for listeners
     */
    protected transient ChangeEvent changeEvent = null;

    /**
     * Column selection model.
     */
    private DefaultListSelectionModel m_selectionModel = new DefaultListSelectionModel();

    protected boolean columnSelectionAllowed;
    /**
     * Shared list whose positions give the columns their model indices; every move, removal,
     * resize and sort changes it.
     */
    private ColumnInfos columnInfos;
    /**
     * May be null when the three-argument constructor is not used; then saveColumnInfos does
     * nothing and no sort command is dispatched.
     */
    private AbstractFolder folder;
    /**
     * Folder display settings to save changes to them: column and sort infos.
     */
    private DisplaySettings folderDisplaySettings;

    /**
     * Cell renderer for table
     */
    private GWTableCellRenderer cellRenderer;

    /**
     * Table header renderer for sorted column.
     */
    private HeaderSortRenderer sortHeaderRenderer;
    /**
     * Table header renderer for first column.
     */
    private HeaderRenderer headerRenderer;

    /**
     * When greater than zero, an extra non-resizable column of exactly this width is added before
     * the info columns.
     */
    private int imageColumnWidth;
    /**
     * Set by moveColumn and updateColumnWidth, and cleared by headerEndDrag after a single save.
     */
    private boolean columnMoved = false;
    private boolean columnSizeChanged = false;

    /**
     * Builds a model with no folder, so getDisplaySettings returns null and saveColumnInfos is a
     * no-op.
     */
    public ItemListColumnsModel(ColumnInfos theColumnInfos, int theImageColumnWidth)
    {
        this(null, theColumnInfos, theImageColumnWidth);
    }

    public ItemListColumnsModel(AbstractFolder theFolder, ColumnInfos theColumnInfos,
            int theImageColumnWidth)
    {
        this.folder = theFolder;
        tableColumns = new Vector(100);
        invalidateWidthCache();

        columnInfos = theColumnInfos;
        imageColumnWidth = theImageColumnWidth;

        // The renderers must exist before initColumns, because every column it creates references
        // them.
        cellRenderer = new GWTableCellRenderer();
        sortHeaderRenderer = new HeaderSortRenderer(ControlsUtils.getHeaderRendererSize());
        headerRenderer = new HeaderRenderer(ControlsUtils.getHeaderRendererSize());

        // initColumns must run first: initSortRenderer calls getColumnIndex, which throws if no
        // column with the sorted model index has been added yet.
        initColumns();
        initSortRenderer();
    }
    
    /**
     * Removes the specified column from this model. If the column does not exist, this message has no effect.
     */ 
    public void removeColumn(TableColumn column)
    {
        // A null column is ignored. A column whose header is not a ColumnInfo, such as the image
        // column with header "", is only removed from the view.
        if (column != null)
        {
            Object headerValue = column.getHeaderValue();
            if (headerValue instanceof ColumnInfo)
            {
                logger.debug("value: " + headerValue);
                // Removing the info shifts the positions of the infos after it, so the loop
                // re-reads every other column's model index from its info's new position.
                ColumnInfo colInfo = (ColumnInfo)headerValue;
                // remove column info from the column infos
                columnInfos.remove(colInfo);
                // refresh model indices of the remaining columns from their new info positions
                for (int i = 0; i < tableColumns.size(); i++)
                {
                    TableColumn aColumn = tableColumns.elementAt(i);
                    if (aColumn != column && aColumn.getHeaderValue() instanceof ColumnInfo)
                        aColumn.setModelIndex(columnInfos.getIndexOf((ColumnInfo) aColumn.getHeaderValue()));
                }
                // When the removed column carried the sort, the sort indicator is cleared so the
                // header shows no sort.
                if (colInfo.isSorted())
                    sortHeaderRenderer.setClear();
                // save column infos in the folder display settings 
                saveColumnInfos();
                // store folder display settings in the folder
                GWClient.getApplication().processCommand(new GlobalCommand(Commands.COLUMN_STRUCTURE_CHANGED, folder));
            }            
            // remove column from columns list
            super.removeColumn(column);
        }
    }

    /**
     * @see javax.swing.table.TableColumnModel#getColumnMargin()
     */
    public int getColumnMargin()
    {
        // Always reports zero, whatever setColumnMargin stored, so columns are laid out without
        // gaps.
        return 0;
    }    

    private void initSortRenderer()
    {
        // With no sorted info the sort header is left untouched.
        ColumnInfo sortedColumnInfo = columnInfos.getSorted();
        if (sortedColumnInfo == null)
        {
            return;//nothing to sort
        }
        boolean ascendingSort = APIUtils.isSortAscending(sortedColumnInfo.getSortOrder().getID());
        // The model index is turned into a view index. For example, if the sorted info has model
        // index 3 and that column was moved to view index 1, setSorted receives 1.
        int sortedColumnModelIndex = columnInfos.getIndexOf(sortedColumnInfo);
        int sortedciColValueIndex = getColumnIndex(sortedColumnModelIndex);
        sortHeaderRenderer.setSorted(sortedciColValueIndex, ascendingSort);
    }

    private void initColumns()
    {
        // The image column gets model index 0 and the plain header renderer, so it shows no sort
        // indicator.
        if (imageColumnWidth > 0)
        {
            TableColumn stateColumn = new TableColumn();
            stateColumn.setPreferredWidth(imageColumnWidth);
            stateColumn.setMinWidth(imageColumnWidth);
            stateColumn.setMaxWidth(imageColumnWidth);
            stateColumn.setCellRenderer(cellRenderer);
            stateColumn.setResizable(false);
            stateColumn.setHeaderValue("");
            stateColumn.setHeaderRenderer(headerRenderer);
            stateColumn.setModelIndex(0);
            addColumn(stateColumn);
        }

        ColumnInfo[] tasklistColumns = columnInfos.toArray();

        for (int i = 0; i < tasklistColumns.length; i++)
        {
            // Arguments are the model index, the stored width, the renderer and no cell editor.
            TableColumn column = new TableColumn(columnInfos.getIndexOf(tasklistColumns[i]),
                    tasklistColumns[i].getWidth(), cellRenderer, null);
            column.setHeaderValue(tasklistColumns[i]);
            column.setCellRenderer(cellRenderer);
            // Checklist folders in display view mode 7 get the plain header renderer instead of
            // the sort renderer; when folder is null getDisplaySettings is null and the sort
            // renderer is used.
            if (folder instanceof CheckListFolder && getDisplaySettings() != null && getDisplaySettings().getViewMode() == 7)
                column.setHeaderRenderer(headerRenderer);
            else
                column.setHeaderRenderer(sortHeaderRenderer);            
            addColumn(column);
        }
    }

    public ColumnInfos getColumnInfos()
    {
        return columnInfos;
    }
    
    public AbstractFolder getFolder()
    {
        return folder;
    }

    public void moveColumn(int columnIndex, int newIndex)
    {
        // Out-of-range indices throw, matching the DefaultTableColumnModel contract.
        if ((columnIndex < 0) || (columnIndex >= getColumnCount()) ||
                (newIndex < 0) || (newIndex >= getColumnCount()))
            throw new IllegalArgumentException("moveColumn() - Index out of range");
        // ignore moving before the first (image) column 
        if (newIndex == 0 || columnIndex == 0)
        {
            return;
        }
        // A move onto the same index still fires the event, as DefaultTableColumnModel does, so a
        // drag in progress keeps repainting.
        if (columnIndex == newIndex)
        {
            fireColumnMoved(new TableColumnModelEvent(this, columnIndex, newIndex));
            return;
        }

        TableColumn aColumn = tableColumns.elementAt(columnIndex);
        TableColumn aColumn2 = tableColumns.elementAt(newIndex);

        // Infos are looked up by model index and reordered in columnInfos. Only these two columns
        // then get fresh model indices from the new positions.
        ColumnInfo colInfo1 = columnInfos.getColumnInfoAt(aColumn.getModelIndex());
        ColumnInfo colInfo2 = columnInfos.getColumnInfoAt(aColumn2.getModelIndex());

        columnInfos.moveInfos(colInfo1, colInfo2);

        aColumn.setModelIndex(columnInfos.getIndexOf(colInfo1));
        aColumn2.setModelIndex(columnInfos.getIndexOf(colInfo2));

        // Swaps the two entries, because Vector.set returns the element it replaces. Moving 2 to 3
        // puts aColumn at 3 and the former column 3 at 2.
        tableColumns.set(columnIndex, tableColumns.set(newIndex, aColumn));

        // The sorted column's view index may have changed, so the sort indicator is placed again.
        initSortRenderer();
        
        // Saving is left to headerEndDrag, so a drag across many positions saves only once.
        columnMoved = true;
        fireColumnMoved(new TableColumnModelEvent(this, columnIndex, newIndex));

    }
    
    /**
     * Returns null without a folder. In view mode 8 the settings come from columnInfos, otherwise
     * from the cached folder settings.
     */
    private DisplaySettings getDisplaySettings()
    {
        if (folder != null)
        {
            if (getFolderDisplaySettings().getViewMode() != 8 )
                return getFolderDisplaySettings();
            else 
                return columnInfos.getDisplaySettings().getNativeDisplaySettings(); 
        }
        else
            return null;
    }
    
    /**
     * Fetched once and cached; once cached, updateColumnWidth writes width changes straight into
     * these settings.
     */
    private DisplaySettings getFolderDisplaySettings()
    {
        if (folderDisplaySettings == null)
        {
            folderDisplaySettings = folder.getDisplaySettings().getNativeDisplaySettings(); 
        }
        return folderDisplaySettings;
    }

    /**
     * Saves folder display settings (i.e. column and sort info) into the engine
     * when a folder changed
     */
    private void saveColumnInfos()
    {
        if (folder != null)
        {
            columnInfos.save();
        }
    }

    /**
     * @see javax.swing.table.TableColumnModel#setColumnMargin(int)
     */
    public void setColumnMargin(int newMargin)
    {
        // Listeners are notified only when the margin really changes.
        if (newMargin != columnMargin)
        {
            columnMargin = newMargin;
            fireColumnMarginChanged();
        }
    }

    /**
     * Linear search in view order, returning the view position of the first column with the given
     * model index. It throws IllegalArgumentException if there is no such column.
     */
    public int getColumnIndex(int theColumnModelIndex)
    {
        Enumeration enumeration = getColumns();
        int i = 0;
        while (enumeration.hasMoreElements())
        {
            TableColumn aColumn = (TableColumn) enumeration.nextElement();
            if (aColumn.getModelIndex() == theColumnModelIndex)
            {
                return i;
            }
            i++;
        }
        throw new IllegalArgumentException("Identifier not found");
    }

    public int getColumnModelIndex(int theColumnIndex)
    {
        return getColumn(theColumnIndex).getModelIndex();
    }

    /**
     * @return column selection model
     */
    public ListSelectionModel getSelectionModel()
    {
        // Returns the model's own selection model; the methods below report column selection as
        // off and ignore requests to turn it on.
        return m_selectionModel;
    }

    /**
     * @see javax.swing.table.TableColumnModel#setColumnSelectionAllowed(boolean)
     */
    public void setColumnSelectionAllowed(boolean flag)
    {
    }

    /**
     * @see javax.swing.table.TableColumnModel#getColumnSelectionAllowed()
     */
    public boolean getColumnSelectionAllowed()
    {
        return false;
    }

    /**
     * @see javax.swing.table.TableColumnModel#getSelectedColumns()
     */
    public int[] getSelectedColumns()
    {
        return new int[0];
    }

    /**
     * @see javax.swing.table.TableColumnModel#getSelectedColumnCount()
     */
    public int getSelectedColumnCount()
    {
        return 0;
    }

    public void propertyChange(PropertyChangeEvent evt)
    {
        // The superclass runs first so DefaultTableColumnModel handles its own width bookkeeping.
        // Only real width changes are copied into the column's info.
        super.propertyChange(evt);
        if (evt.getPropertyName().equals("width") && !evt.getOldValue().equals(evt.getNewValue()))
        {
            Integer newWidth = (Integer) evt.getNewValue();
            TableColumn col = (TableColumn) evt.getSource();
            updateColumnWidth(newWidth.intValue(), col.getModelIndex());
        }
    }

    /**
     * This is set to -1 when columns are added, removed, or resized, and then
     * lazily reevaluated if getTotalColumnWidth() is called.
     */
    private void invalidateWidthCache()
    {
        // DefaultTableColumnModel recomputes the total width on its next request when the value is
        // -1.
        totalColumnWidth = -1;
    }

    public void sortColumn(int columnIndex, boolean togleAscendingSort)
    {
        // Passing a null order makes the sort flip the clicked column's current direction.
        sortColumn(columnIndex, null, togleAscendingSort);
    }

    public void sortColumn(int theColumnIndex, SortOrder theSortOrder, boolean theTogleAscendingSort)
    {
        // View index 0, the image column slot, never sorts.
        if (theColumnIndex > 0)
        {
            int columnModelIndex = getColumnModelIndex(theColumnIndex);
            //check whether column is actually exists
            if (columnModelIndex > columnInfos.size())
                return;

            ColumnInfo clickedColumnInfo = columnInfos.getColumnInfoAt(columnModelIndex);

            // With no explicit order the direction is the opposite of the info's current one; an
            // ascending column becomes descending.
            SortOrder sortOrder = theSortOrder != null ? theSortOrder : APIUtils
                    .getSortOrder(!clickedColumnInfo.isSortedAscending());

            columnInfos.setSortColumn(clickedColumnInfo, sortOrder);

            // Infos are saved even without a folder, but the COLUMN_SORT_CHANGED command is only
            // sent when a folder exists.
            columnInfos.save();
            if (folder != null)
            {
                GWClient.getApplication().processCommand(
                        new GlobalCommand(Commands.COLUMN_SORT_CHANGED, new SortInfo(folder,
                                theTogleAscendingSort, clickedColumnInfo, sortOrder)));
            }
        }
    }

    public void setSortHeader()
    {
        ColumnInfo sortedColumnInfo = columnInfos.getSorted();
        if (sortedColumnInfo != null)
        {
            // Unlike initSortRenderer, this marks the header as pressed and takes the direction
            // from isSortedAscending.
            boolean ascendingSort = sortedColumnInfo.isSortedAscending();
            int sortedColumnModelIndex = columnInfos.getIndexOf(sortedColumnInfo);
            int sortedciColValueIndex = getColumnIndex(sortedColumnModelIndex);
            sortHeaderRenderer.setPressed(sortedciColValueIndex, ascendingSort);
        }
    }

    public void setColumnInfos(ColumnInfos columnInfos)
    {
        // Existing columns are not rebuilt; their model indices are now read as positions in the
        // new infos.
        this.columnInfos = columnInfos;
    }
    
    public void sortColumnByModelIndex(int theColumnModelIndex, SortOrder theSortOrder,
            boolean theTogleAscendingSort)
    {
        // Throws IllegalArgumentException through getColumnIndex when no column has this model
        // index.
        int columnIndex = getColumnIndex(theColumnModelIndex);
        sortColumn(columnIndex, theSortOrder, theTogleAscendingSort);
    }

    private void updateColumnWidth(int theWidth, int theModelIndex)
    {
        // Model index 0, the image column, has no info and is skipped. Equal widths cause no
        // write.
        if (theModelIndex > 0)
        {
            ColumnInfo colInfo = columnInfos.getColumnInfoAt(theModelIndex);
            if (colInfo.getWidth() != theWidth)
            {
                colInfo.setWidth(theWidth);
                columnSizeChanged = true;
                // Once the folder settings are cached they are updated directly; otherwise the
                // infos save themselves.
                if (folderDisplaySettings != null)
                {
                    folderDisplaySettings.setColumnAndSortInfo(
                            APIWrapperManager.getNativeColumnFieldInfoArray(columnInfos.getNativeColumnInfos()),
                            columnInfos.getNativeSortedColumnInfo() == null ? null : columnInfos.getNativeSortedColumnInfo().getNativeColumnFieldInfo());
                }
                else
                {
                    columnInfos.save();
                }
            }
        }
    }

    public void headerBeginDrag()
    {
    }

    public void headerEndDrag()
    {
        // Pending moves or resizes from the drag are saved in one call, and both flags are then
        // reset.
        if (columnMoved || columnSizeChanged)
        {
            saveColumnInfos();
            columnMoved = false;
            columnSizeChanged = false;
        }
    }
}
