package com.novell.gw.jclient.application.controls.addressbook.table;

import org.apache.log4j.Logger;

/**
 * <p>
 * Wraps a sort condition: the column and the sort direction.
 * </p>
 */
public class SortCondition {

	/* ######################################################### */
	/* ### Variables                                            	*/
	/* ######################################################### */
	/** The logger */
	private static Logger logger = Logger.getLogger(SortCondition.class);
	
	/** <code>true</code> if sort should be ascending. */
	private boolean isAscending = true;
	
	/** The column for the sort condition. */
	private int column;
	
	
	/* ######################################################### */
	/* ### Constructors                                        	*/
	/* ######################################################### */
	public SortCondition(boolean theAscending, int theColumn){
		this.isAscending = theAscending;
		this.column = theColumn;
	}
	
	/**
	 * Defaults to ascending order on column 0.
	 */
	public SortCondition(){
		
	}
	
	/* ######################################################### */
	/* ### Methods                                              	*/
	/* ######################################################### */
	public boolean isAscending() {
		return isAscending;
	}

	public void setAscending(boolean theAscending) {
		this.isAscending = theAscending;
	}


	public int getColumn() {
		return column;
	}

	/**
	 * No range check is made; the value is stored as given.
	 */
	public void setColumn(int theColumn) {
		this.column = theColumn;
	}
	
}
