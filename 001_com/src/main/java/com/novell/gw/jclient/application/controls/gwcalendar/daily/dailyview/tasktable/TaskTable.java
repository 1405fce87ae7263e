package com.novell.gw.jclient.application.controls.gwcalendar.daily.dailyview.tasktable;

import com.syreren.cache.IDObjectsCollection;
import com.novell.gw.jclient.application.controls.standardgwitemtable.CheckImagesColumnPanel;
import com.novell.gw.jclient.application.controls.standardgwitemtable.CheckImagesPanelEditor;
import com.novell.gw.jclient.application.controls.standardgwitemtable.GWItemsTable;
import com.novell.gw.jclient.application.controls.standardgwitemtable.GWItemsTableModel;
import com.novell.gw.jclient.application.controls.standardgwitemtable.GWTableCellRendererUtils;
import com.novell.gw.jclient.bl.om.items.AbstractGWItem;
import com.novell.gw.jclient.bl.om.items.TableItem;
import com.novell.gw.jclient.bl.om.items.TaskItem;

import java.util.Date;

import org.apache.log4j.Logger;

public class TaskTable extends GWItemsTable
{
	private static Logger logger = Logger.getLogger(TaskTable.class);
	private Date date;

	public TaskTable(){
		super();
		// Column 0 reports CheckImagesColumnPanel as its class, so this editor is the one used
		// when the completion checkbox is clicked.
		setDefaultEditor(CheckImagesColumnPanel.class, new CheckImagesPanelEditor());
		setModel(new TaskTableModel());
		setController( new TaskTableController(this));
		setMVCModel(new IDObjectsCollection());
		build();
	}
	
	/**
	 * @return the date
	 */
	public Date getDate()
	{
		return date;
	}
	
	/**
	 * @param date the date to set
	 */
	public void setDate(Date date)
	{
		this.date = date;
	}
	
	/**
	 * in the super class sets an MVC model to the current view
	 * 
	 *	@param model 
	 */
	public void setMVCModel(Object model)
	{
		if (model instanceof AbstractGWItem){
			if (model instanceof TaskItem){
				TaskTableModel tableModel = (TaskTableModel) getModel();
	    	
				// indexOf returns -1 when the task is not in the current list, and the selection
				// is then left unchanged.
				int row = tableModel.getItems().indexOf((TaskItem)model);
				if (row!=-1){
					changeSelection(row, 1, false, false);
				}
			}else{
	    		AbstractGWItem newItem = (AbstractGWItem)model;
	    		
				// getSelectedRow is -1 when nothing is selected, so no clearing happens in that
				// case.
				int row = getSelectedRow();
	            if (row>=0 && row<=getRowCount()){
	        	  AbstractGWItem itemAtRow = (AbstractGWItem)
	        	  ((TaskTableModel)getModel()).getItemAt(row);
	        	  
	              // This is a reference comparison. Any other item that is not the object in the
	              // selected row clears the selection and the remembered selection state.
	              if (newItem != itemAtRow ){
	            	  	getSelectionModel().clearSelection();
	                  	lastSelectedRow = -1;
	                  	lastSelectedItems = new IDObjectsCollection();
	                  	validate();
	              	}
	            }
			}
		}else{
			// A running edit is stopped before the rows are replaced, so it does not stay attached
			// to a row from the old list.
			if ( getCellEditor() != null ){
				getCellEditor().stopCellEditing();
			}
			super.setMVCModel(model);			
		}
	}
	
	/**
	 * in the super class gets an MVC model from the current view
	 * 
	 * @return Object
	 */
	public Object getMVCModel()
	{
		// This always returns null, whatever rows are shown.
		return null;
	}

	/**
	 * the TaskTableModel class handle particular items' components  
	 * 
	 */
	static class TaskTableModel extends GWItemsTableModel
	{
		/** Constructor for the TaskTableModel object */
		public TaskTableModel()
		{
			super();
			buildColumns();
		}
		
		/**
		 *  sorts the table
		 */
		public void doSort()
		{
			refreshItems(getItems());
		}
		
		/**
		 * Gets the value at row and column
		 *
		 *  @param  row the required row
		 *	@param  col the required column
		 *
		 *  @return Object
		 */
		public  Object getValueAt(int row, int col)
		{			
			TableItem item = getItemAt(row);
			if (item instanceof AbstractGWItem ){
				AbstractGWItem gwItem = (AbstractGWItem)item;	
				switch(col){
					case 0:{
						// A new panel is built on every call. Its checked state mirrors
						// isStatusCompleted, so it shows the item's current state.
						CheckImagesColumnPanel panel = new CheckImagesColumnPanel(5);
						GWTableCellRendererUtils.setItemIcons(gwItem,panel);
						panel.setSelected(new Boolean(gwItem.isStatusCompleted()));
						return panel;
					}
					case 1:
						return gwItem.getSubject();
					// Any column after 1, and any row that is not an AbstractGWItem, shows an
					// empty string.
					default: return "";
				}
			}else{
				return "";
			}
		}
		
		public boolean isCellEditable(int row, int column) {
			// Column 0 is always editable, so completion can be toggled in place. The other
			// columns follow the superclass.
			if ( column == 0) {
				return true;
			} 
			return super.isCellEditable(row, column);
		}
		
		public Class getColumnClass(int column) {
			if ( column == 0){
				return CheckImagesColumnPanel.class;
			}
			return super.getColumnClass(column);
		}
		
		/**
		 * Gets the prefferedColumnWidth. Column 0 (image) - prefferedwidth 72px, column 1 - prefferedwidth 200px, rest of the columns have prefferedwidth 100px
		 *
		 *	@param column the column index
		 *  
		 *  @return int the column prefferedwidth
		 */
	    public int getPrefferedColumnWidth(int column)
		{
			if (column == 0) {
				return 72;
			}
			if (column == 1) {
				return 200;
			}
			return 100;
		}
	}
}
