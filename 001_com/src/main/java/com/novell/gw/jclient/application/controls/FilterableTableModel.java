package com.novell.gw.jclient.application.controls;

import com.syreren.cache.IDObjectsCollection;
import com.novell.gw.jclient.bl.om.filter.Filter;

import javax.swing.table.AbstractTableModel;

import org.apache.log4j.Logger;

/**
 * Basic table model that holds a filter for the displayed elements.
 * The filter itself must be initialized externally.
 * 
 *
 */
public abstract class FilterableTableModel extends AbstractTableModel {

	private static Logger logger = Logger.getLogger(FilterableTableModel.class); 
	
	/**
	 * Data characteristics
	 */
	protected IDObjectsCollection items = new IDObjectsCollection();
	
	protected IDObjectsCollection allItems = new IDObjectsCollection();
	
	/** 
	 * The filter shared by all models
	 */
	private static Filter filter;

	/**
	 * Set the current filter that will be used by the model
	 * 
	 * @param _filter The filter that will be set
	 */
	public void setFilter(Filter _filter) {
		// The filter field is static, so calling this on any instance replaces the filter for
		// every model.
		filter = _filter;
	}
	
	/**
	 * Returns the current filter that will be used by the model
	 * 
	 * @return The filter used
	 */
	public static Filter getFilter() {
		return filter;
	}
	
	/**
	 * Filter the data: shows all items
	 */
	public void filterData() {
		// After this, items and allItems are the same collection object, not a copy. A change made
		// through either one shows in both until items is reassigned.
		items = allItems;
		fireTableDataChanged();
	}
}
