/*
 * Bundles a folder with a sort request: whether the task list is sorted, which column to sort by,
 * and the direction reduced to a flag.
 */
package com.novell.gw.jclient.bl.eng_impl.utils;

import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

public class SortInfo {

	private AbstractFolder folder;
	private boolean sortTaskList;
	private ColumnInfo sortedColumn;
	private boolean isAscending = false;

	public SortInfo(AbstractFolder folder, boolean sortTaskList, ColumnInfo sortedColumn, SortOrder sortInfo) 
	{
		this.folder = folder;
		this.sortTaskList = sortTaskList;
		this.sortedColumn = sortedColumn;
		// Only ASCENDING sets the flag; null or DESCENDING give false, so the one-argument
		// constructor means descending with no column.
		this.isAscending = (sortInfo != null && sortInfo.equals(SortOrder.ASCENDING));
	}
  	
	public SortInfo(AbstractFolder folder) {
		this(folder, false, null, null);
	}

	public AbstractFolder getFolder() {
		return folder;
	}

	public boolean isSortTaskList() {
		return sortTaskList;
	}
	
	public boolean isAscending()
	{
		return isAscending;
	}

	public ColumnInfo getSortedColumn()
	{
		return this.sortedColumn;	
	}
}
