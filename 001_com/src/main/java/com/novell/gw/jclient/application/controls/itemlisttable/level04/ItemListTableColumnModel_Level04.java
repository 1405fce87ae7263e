/*
 * Builds the level-4 column layout: a run of fixed-width empty leading columns, then the columns
 * added by the parent model, then one trailing filler column. It records how many leading and
 * trailing filler columns there are, and where the group-header column sits among the leading
 * ones. The table uses these counts to find the first real column and the span of group-header
 * cells.
 */
package com.novell.gw.jclient.application.controls.itemlisttable.level04;

import com.novell.gw.jclient.api.interfaces.IColumnAndSortInfo;
import com.novell.gw.jclient.application.controls.itemlisttable.TableColumnType;
import com.novell.gw.jclient.application.controls.itemlisttable.TableColumnsUtils;
import com.novell.gw.jclient.application.controls.itemlisttable.level03.ItemListTableColumnModel_Level03;

import java.util.List;

public class ItemListTableColumnModel_Level04<T extends ItemListTable_Level04> extends ItemListTableColumnModel_Level03<T>
{
	public final static int EMPTY_COLUMNS_WIDTH = 60;
    
	public ItemListTableColumnModel_Level04( final T table)
    {
        this( table, null);
    }
	public ItemListTableColumnModel_Level04( final T table, IColumnAndSortInfo columnAndSortInfo)
	{
        super( table, columnAndSortInfo);
    }

	/**
	 * Count of leading empty columns. It is 3 until createEmptyColumns replaces it with the size
	 * of the configured list.
	 */
	private int emptyColumnsCount=3;
	private int lastEmptyColumnsCount=0;    
	/**
	 * Index of the group-header column among the leading empty columns, or -1 when the folder's
	 * settings include none.
	 */
	private int groupHeaderColumnPosition=-1;
    /**
	 * Creates empty columns. Calls addColumn() method for each created column.
	 */
	protected void createEmptyColumns()
	{
		if ( getTable() != null)
		{
		    // The leading column types come from the table's folder and view display settings;
		    // their order fixes the column order.
		    final List<TableColumnType> emptyColumnsTypes=TableColumnsUtils.getEmptyColumnsTypes(((ItemListTable_Level04)getTable()).getFolder(), ((ItemListTable_Level04)getTable()).getViewDisplaySettings());
		    // indexOf returns -1 when no group-header type is present, and that value is stored
		    // as-is.
		    setGroupHeaderColumnPosition(emptyColumnsTypes.indexOf(TableColumnType.COLUMN_GROUP_HEADER));
            setEmptyColumnsCount(emptyColumnsTypes.size());
		    for (TableColumnType tableColumnType : emptyColumnsTypes)
		    {
		        int width=tableColumnType.getDefaultWidth();
		        // The model index is the current column count, so each empty column gets the next
		        // free index (0, 1, 2, ...) at the front of the model.
		        ItemListTableEmptyColumn column=new ItemListTableEmptyColumn(getColumnCount(), width); 
	            // Min, max and preferred widths are all set to the type's default, so the column
	            // keeps one fixed width.
	            column.setMaxWidth(width);
	            column.setMinWidth(width);
	            column.setPreferredWidth(width);
		        column.setColumnType(tableColumnType);
	            addColumn( column);
		    }
		}
	}
	/**
	 * Always appends exactly one trailing filler column, which is why the count is set to 1.
	 */
	protected void createLastEmptyColumn()
	{
	    addColumn(new ItemListTableLastColumn(getTable()));
	    setLastEmptyColumnsCount(1);
	}
	
	public int getGroupHeaderColumnPosition()
    {
        return groupHeaderColumnPosition;
    }
	
    public void setGroupHeaderColumnPosition(final int groupHeaderColumnPosition)
    {
        this.groupHeaderColumnPosition=groupHeaderColumnPosition;
    }
    
	/**
	 * The order of these calls fixes the layout: the leading empty columns take indices 0 to n-1,
	 * the parent's columns follow, and the filler comes last.
	 */
	@Override
	protected void createColumnsForColumnInfo()
	{
 		createEmptyColumns();
 		super.createColumnsForColumnInfo();
 		createLastEmptyColumn();
	}

	/**
     * @return the emptyColumnsCount
     */
    public int getEmptyColumnsCount()
    {
        return emptyColumnsCount;
    }
    
    /**
     * @param emptyColumnsCount the emptyColumnsCount to set
     */
    protected void setEmptyColumnsCount(final int emptyColumnsCount)
    {
        this.emptyColumnsCount = emptyColumnsCount;
    }
    
    public int getLastEmptyColumnsCount(){
        return lastEmptyColumnsCount;
    }
    protected void setLastEmptyColumnsCount(final int lastEmptyColumnsCount)
    {
        this.lastEmptyColumnsCount=lastEmptyColumnsCount;
    }


}
