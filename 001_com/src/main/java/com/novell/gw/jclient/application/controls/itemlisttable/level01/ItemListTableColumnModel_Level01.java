package com.novell.gw.jclient.application.controls.itemlisttable.level01;

import com.novell.gw.jclient.api.interfaces.IColumnAndSortInfo;
import com.novell.gw.jclient.api.interfaces.IColumnFieldInfo;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

import org.apache.log4j.Logger;

/**
 * Defines the column model for the new model based item list table.
 */
public class ItemListTableColumnModel_Level01<T extends ItemListTable_Level01> extends DefaultTableColumnModel {
	//----------------------------------------------------------------------- Variables
    @SuppressWarnings("unused")
    private static final Logger logger = Logger.getLogger(ItemListTableColumnModel_Level01.class);

	private final T table;

    private IColumnFieldInfo[] columnFieldInfos;
	private IColumnFieldInfo sortedColumnFieldInfo;


	//----------------------------------------------------------------------- Constructors	
	/**
	 * Constructor
	 * @param table
	 */
	public ItemListTableColumnModel_Level01(T table) {
		this.table = table;
	}

	/**
	 * Constructor
	 * @param table
	 * @param vci
	 */
	public ItemListTableColumnModel_Level01(T table, IColumnAndSortInfo vci) {
		// Chains to the one-argument constructor so the owner table is set before any columns are
		// built.
		this(table);
		setColumnAndSortInfo(vci);
	}
	
	//----------------------------------------------------------------------- Public Methods
	/**
	 * Refreshes the displayed columns.  This should be called whenever the column setting are changed.
	 */
	public void refreshColumns() {
		// Old columns are removed first, so new model indices count up from 0.
		removeAllColumns();
		createColumnsForColumnInfo();
	}

	/**
	 * Provides the column order/preference to be displayed in the table
	 * @param vci
	 */
	public void setColumnAndSortInfo(IColumnAndSortInfo vci) {
		// A null vci clears both the visible columns and the sort field, which leaves the model
		// with no columns.
		if (vci == null) {
			setColumnFieldInfos(null);
            setSortedColumnFieldInfo(null);
        } else {
			setColumnFieldInfos(vci.getVisibleColumns());
			setSortedColumnFieldInfo(vci.getSortField());
		}
		refreshColumns();
	}

	/**
	 * Gets the IColumnFieldInfo for a particular column index.  Returns null if there is no IColumnFieldInfo.
	 * @param columnIndex
	 * @return
	 */
	public IColumnFieldInfo getColumnFieldInfoForColumn(int columnIndex) {
		// Returns null for a plain ItemListTableColumn that has no field info.
		ItemListTableColumn column = getColumn(columnIndex);
		return (column instanceof ItemListTableDetailsColumn) ? ((ItemListTableDetailsColumn)column).getColumnFieldInfo() : null;
	}

	/**
	 * Removes all of the columns currently in the column model.
	 */
	protected void removeAllColumns() {
		// Always removes index 0, because each removal shifts the rest down. Removing by a rising
		// index would skip columns.
		while (getColumnCount() > 0) {
			removeColumn(getColumn(0));
		}
	}

	/**
	 * Creates a column for each of the current column field infos.
	 */
	protected void createColumnsForColumnInfo() {
		if (columnFieldInfos != null) {
			for (IColumnFieldInfo columnInfo : columnFieldInfos) {
				// The count is read before each add, so each column's model index equals its
				// position. For example, three infos get 0, 1 and 2.
				addColumn(createDefaultTableColumn(getColumnCount(), columnInfo));
			}
		}
	}

    //----------------------------------------------------------------------- Overridden	
@Override
public int getColumnMargin() {
    // Columns have no gap between them. Any margin set through the superclass is ignored here.
    return 0;
}
	/**
	 * There are no blank columns in this model.
	 */
	public int getEmptyColumnsCount() {
		return 0;
	}
	
	/**
	 * There are no blank columns in this model.
	 * @param defaultEmptyColumnsCount
	 */
	protected void setEmptyColumnsCount(int defaultEmptyColumnsCount) {
	}
	
	//----------------------------------------------------------------------- Protected Methods	
	/**
	 * Creates a column for a particular IColumnFieldInfo object
	 * @param modelIndex
	 * @param columnInfo
	 * @return
	 */
	protected TableColumn createDefaultTableColumn(int modelIndex, IColumnFieldInfo columnInfo) {
		return new ItemListTableDetailsColumn(modelIndex, columnInfo);
	}

    //----------------------------------------------------------------------- Overridden	
	/**
	 * Overridden so that we have control over the type of column being returned.
	 */
	public ItemListTableColumn getColumn(int index) {
		return (ItemListTableColumn) super.getColumn(index);
	}

	/**
	 * Overridden so that we have control over the type of column being added.
	 */
	public void addColumn(TableColumn aColumn) {
		// Only ItemListTableColumn instances are accepted, which keeps the cast in getColumn
		// valid. Anything else, null included, throws IllegalArgumentException.
		if (aColumn instanceof ItemListTableColumn) {
			super.addColumn(aColumn);
		}
		else {
			throw new IllegalArgumentException();
		}
	}

	//----------------------------------------------------------------------- Accessors/Mutators
	/**
	 * Gets the owner table of this column model
	 * @return
	 */
	public T getTable() {
		return table;
	}

	/**
	 * Gets the IColumnFieldInfo objects that represents the visible columns.
	 * @return
	 */
	public IColumnFieldInfo[] getColumnsFieldInfos() {
        return columnFieldInfos;
    }

	/**
	 * Gets the sort field.
	 * @return
	 */
	public IColumnFieldInfo getSortedColumnFieldInfo() {
        return sortedColumnFieldInfo;
    }
	
	/**
	 * Sets the IColumnFieldInfo objects that represents the visible columns.
	 * @param columnFieldInfos
	 */
	public void setColumnFieldInfos(IColumnFieldInfo[] columnFieldInfos) {
        // Only stores the array. Nothing on screen changes until refreshColumns runs.
        this.columnFieldInfos = columnFieldInfos;
    }

	/**
	 * Sets the sort field.
	 * @param sortedColumnFieldInfo
	 */
	public void setSortedColumnFieldInfo(IColumnFieldInfo sortedColumnFieldInfo) {
        this.sortedColumnFieldInfo = sortedColumnFieldInfo;
    }
}
