package com.novell.gw.jclient.application.controls.gwcalendar.daily.dailyview.remindernotetable;

import com.syreren.cache.IDObjectsCollection;
import com.novell.gw.jclient.application.controls.standardgwitemtable.GWItemsTable;
import com.novell.gw.jclient.application.controls.standardgwitemtable.GWItemsTableModel;
import com.novell.gw.jclient.bl.om.items.AbstractGWItem;
import com.novell.gw.jclient.bl.om.items.ReminderNote;

import java.awt.Color;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * 
 * The ReminderNoteTable is a view part of a composite view that contain
 * this table.
 *
 * @see JTable
 */

public class ReminderNoteTable extends GWItemsTable
{
	private static Logger logger = Logger.getLogger(ReminderNoteTable.class);
	
	private Date date;

	public ReminderNoteTable(){
		super();
		
		setBackground(Color.white);
		// The model has to be set before the controller and the initial MVC model, because
		// setMVCModel reads getModel(). The empty collection is not an AbstractGWItem, so it goes
		// to the superclass and the table starts with no rows.
		setModel(new ReminderNoteTableModel());
		setController( new ReminderNoteTableController(this));
		setMVCModel(new IDObjectsCollection());
		build();
	}
	
	/**
	* @return  the date
	*/
	public Date getDate()
	{
		return date;
	}
	
	/**
	* @param date  the date to set
	*/
	public void setDate(Date date)
	{
		this.date = date;
	}
	
	/**
	 * in the super class sets an MVC model to the current view
	 * 
	 * 
	 * @param model ,the MVC model object
	 */
	public void setMVCModel(Object model)
	{
		// A single item only changes the selection. Anything else, such as the loaded collection,
		// replaces the rows through the superclass.
		if (model instanceof AbstractGWItem){
			if ( model instanceof  ReminderNote){
				ReminderNoteTableModel tableModel = (ReminderNoteTableModel) getModel();
	    		
				// indexOf returns -1 when the note is not in this day's list, and the current
				// selection is then left as it is.
				int row = tableModel.getItems().indexOf((ReminderNote)model);
	    		if (row!=-1){
	    			changeSelection(row, 1 ,false,false);
	    		}
	    	}else{
	    		AbstractGWItem newItem = (AbstractGWItem)model;
	    		
				// getSelectedRow is -1 when nothing is selected, so the range check skips the
				// clearing.
				int row = getSelectedRow();
	            if (row>=0 && row<=getRowCount()){
	            	
		        	  AbstractGWItem itemAtRow = (AbstractGWItem)
		        	  		((ReminderNoteTableModel)getModel()).getItemAt(row);
		        	  
	              // This is a reference comparison. An item of another type that is not the object
	              // in the selected row clears the selection and resets the remembered selection
	              // state.
	              if (newItem != itemAtRow ){
	            	  	getSelectionModel().clearSelection();
	            	  	
	                  	lastSelectedRow = -1;
	                  	lastSelectedItems = new IDObjectsCollection();
	                  	validate();
	              	}
	            }
	    		
	    	}
		}else{
			super.setMVCModel(model);			
		}
	}
	
	/**
	 *  in the super class gets an MVC model from the current view
	 * 
	 *  @return Object Model
	 */
	public Object getMVCModel()
	{
		// This always returns null, whatever rows are shown.
		return null;
	}
	
	/**
	 * The ReminderNoteTableModel
	 */
	static class ReminderNoteTableModel extends GWItemsTableModel
	{

		
		/**
		 * Constructor for the ReminderNoteTableModel object.
		 * Creates a new ReminderNoteTableModel object
		 */
		public ReminderNoteTableModel(){
			super();
			buildColumns();
		}
		
		/**
		 *  sorts the table
		 */
		public void doSort()
		{
			// No ordering is done here; the current list is passed back through refreshItems.
			refreshItems(getItems());
		}
	}
}
