/*
 * Item list table that adds column sorting and the saving and restoring of column layout to the
 * drag-and-drop table it extends. Its factory methods install a sortable header and the
 * level-three models, which the typed getters cast back to. A sort marks the chosen column 16
 * (ascending) or 17 (descending) and every other column 28. It then saves the columns to the view
 * display settings, and refreshSortOrder reads those settings back to reorder the item list.
 */
package com.novell.gw.jclient.application.controls.itemlisttable.level03;

import com.novell.gw.jclient.api.impl.APIWrapperManager;
import com.novell.gw.jclient.api.interfaces.IColumnAndSortInfo;
import com.novell.gw.jclient.api.interfaces.IColumnFieldInfo;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.api.interfaces.IViewDisplaySettings;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.application.controls.itemlisttable.TableColumnsUtils;
import com.novell.gw.jclient.application.controls.itemlisttable.level01.ItemListTableHeader;
import com.novell.gw.jclient.application.controls.itemlisttable.level02.ItemListTable_Level02;

import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JViewport;

import org.apache.log4j.Logger;

public class ItemListTable_Level03 extends ItemListTable_Level02 {
	private static final Logger logger = Logger.getLogger(ItemListTable_Level03.class);

	public ItemListTable_Level03(IFolder folder, IViewDisplaySettings viewDisplaySettings, IItemList itemList) {
		super(folder, viewDisplaySettings, itemList);
	}

	protected ItemListTableHeader createDefaultTableHeader(){
		return new SortableTableHeader(this);
	}
	
	
	// Methods overridden to return object of specific class
	protected ItemListTableColumnModel_Level03 createDefaultColumnModel(){
		return new ItemListTableColumnModel_Level03<ItemListTable_Level03>(this);
	}
	
	protected ItemListTableModel_Level03 createDefaultDataModel(IFolder folder, IItemList itemList){
		 return new ItemListTableModel_Level03<ItemListTable_Level03>(this,folder,itemList);
	}

	protected ItemListTableModel_Level03 createDefaultDataModel(){
		 return new ItemListTableModel_Level03<ItemListTable_Level03>(this);
	} 
	  
	 
	public ItemListTableColumnModel_Level03 getColumnModel() {
		return (ItemListTableColumnModel_Level03)super.getColumnModel();
	}
	
	public ItemListTableModel_Level03 getModel(){
		return (ItemListTableModel_Level03)super.getModel();
	}
	  
	  
	
	/**
	 * A column that already carries the sort toggles: option 16 gives a descending sort, any other
	 * option ascending. An unsorted column, or one the column model has no sorted column for,
	 * sorts ascending. A column with no field info does nothing.
	 */
	public void sort(int viewColumn){
		IColumnFieldInfo columnFieldInfo = getColumnModel().getColumnFieldInfoForColumn(viewColumn);
		IColumnFieldInfo sortColumnFieldInfo = null;
		if (columnFieldInfo != null){ 
			sortColumnFieldInfo = getColumnModel().getSortedColumnFieldInfo();
			//Toggle the order if the column is already sorted
			if (columnFieldInfo.isSorted() && sortColumnFieldInfo != null){
				boolean ascendingSort = columnFieldInfo.getSortOption() != 16;
			    this.sort(viewColumn,ascendingSort);
			} else { //default sort behavior
				this.sort(viewColumn, true);
			}
		}
	}
	 
	/**
	 * Saves the first column flagged as sorted, or null when none is, together with all column
	 * infos.
	 */
	public void saveSortOrder(){
		IColumnFieldInfo[] columnFieldInfos = getColumnModel().getColumnsFieldInfos();
		IColumnFieldInfo sortColumnFieldInfo = null;
		for (IColumnFieldInfo colinfo:columnFieldInfos) {
			if (colinfo.isSorted()){
				sortColumnFieldInfo = colinfo;
				break;
			}
		}
		saveColumnAndSortFieldInfo(columnFieldInfos, sortColumnFieldInfo);

	}
	
	private void saveColumnAndSortFieldInfo(IColumnFieldInfo[] allColumns, IColumnFieldInfo sortColumn) {
		IViewDisplaySettings vds = getViewDisplaySettings();
		vds.setColumnAndSortInfo(allColumns, sortColumn);
	}

	/**
	 * The column model may reset the sort options of non-sort columns before it rebuilds its
	 * columns; the enclosing viewport is validated before the table itself.
	 */
	public void refreshColumnsPositions(IViewDisplaySettings vds){
	    IColumnAndSortInfo columnAndSortInfo = vds.getColumnAndSortInfo();
	    getColumnModel().setColumnAndSortInfo(columnAndSortInfo);
	    getColumnModel().refreshColumns();
	    Container parent = getParent();
	 	if (parent instanceof JViewport)
	 		parent.validate();
	 	this.validate();
	}
	
	/**
	 * The sort column is mapped to a field ID, with isContacts passed in, and ascending holds only
	 * for option 16. With no stored sort field, the order and display are left unchanged.
	 */
	public void refreshSortOrder(IViewDisplaySettings vds){
	    IColumnAndSortInfo columnAndSortInfo = vds.getColumnAndSortInfo();
	    IColumnFieldInfo sortColumn = columnAndSortInfo.getSortField();
	    if (sortColumn != null) {
			int sortColumnFieldID = TableColumnsUtils.getColumnFieldID(sortColumn, isContacts());
		    boolean ascending = sortColumn.getSortOption() == 16 ;
		    getModel().sort(sortColumnFieldID,ascending,false);
		    this.repaint();
	    }
	}
	
	public void refreshColumns(){
	     IViewDisplaySettings vds = getViewDisplaySettings();
	     refreshColumns(vds);
	}
	
	public void refreshColumns(IViewDisplaySettings vds){
	     refreshColumnsPositions(vds);
	     refreshSortOrder(vds);

	}
	/**
	 * Walks the columns in their current view order and saves copies holding name, field ID, width
	 * and sort option, skipping columns without field info. The sort column starts as the one the
	 * model records and is replaced by the last column flagged sorted; that object, not its copy,
	 * is saved as the sort field.
	 */
	public void saveColumnsPositions(){
		ItemListTableColumnModel_Level03 columnModel = getColumnModel();
		int columnCount = columnModel.getColumnCount();
		List<IColumnFieldInfo> columnFieldInfosList = new ArrayList<IColumnFieldInfo>();
		IColumnFieldInfo sortColumnInfo = columnModel.getSortedColumnFieldInfo();
		for (int index = 0; index < columnCount; index++){
			IColumnFieldInfo columnFieldInfo = columnModel.getColumnFieldInfoForColumn(index);
			if (columnFieldInfo != null) {
				IColumnFieldInfo clonedColumnInfo = APIWrapperManager.createColumnFieldInfo(columnFieldInfo.getName(), columnFieldInfo.getFieldID(), columnFieldInfo.getWidth(), columnFieldInfo.getSortOption());
				columnFieldInfosList.add(clonedColumnInfo);
				if (columnFieldInfo.isSorted()){
					sortColumnInfo = columnFieldInfo;
				}
			}
		}
		
		saveColumnAndSortFieldInfo(columnFieldInfosList.toArray(new IColumnFieldInfo[columnFieldInfosList.size()]), sortColumnInfo);
		
	}
	
	public void sort(int columnIndex, boolean ascending) {
		   sort(columnIndex, ascending, false);
	}
	 
	
	
	  /**
	   * Options are set and saved first because refreshSortOrder reads the sort field back from
	   * the view display settings; swapping the two calls would sort by the previous setting.
	   */
	  public void sort(int columnIndex, boolean ascending, boolean refreshAll) {
		    
		  IColumnFieldInfo columnFieldInfo = getColumnModel().getColumnFieldInfoForColumn(columnIndex);
		  if (columnFieldInfo != null) {
			  IColumnFieldInfo[] columnFieldInfos = getColumnModel().getColumnsFieldInfos();
	
			  //Remove Sort indication from all columns
			 
					for (IColumnFieldInfo current:columnFieldInfos){
						current.setSortOption(28);
					}
				   columnFieldInfo.setSortOption(ascending ? 16 : 17);
				   getColumnModel().setSortedColumnFieldInfo(columnFieldInfo);
				   //Save the sort order and apply it to the data model
				   saveSortOrder();
				   refreshSortOrder(getViewDisplaySettings());
		  }
	 }
	 
}
