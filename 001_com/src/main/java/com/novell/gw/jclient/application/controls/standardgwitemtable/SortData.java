/*
 * Holds one table sort setting: a sort field code, an optional column index and a descending flag.
 * All three stay mutable through setters, so one instance can be reused as the sort changes.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable;

import org.apache.log4j.Logger;

/**
 * contains the data for sorting a table
 *
 */
public class SortData {
	private static Logger logger = Logger.getLogger(SortData.class);
	private int sortField = -1;
	private boolean sortDescending = false;
	
	/**
	 * DATE and START_DATE share one value, and FOLDER equals NO_SORT, so a field compared against
	 * these constants cannot tell either pair apart.
	 */
	public static final int NO_SORT = -1;
	public static final int SUBJECT = 0x0074; //116
	public static final int TO = 0x0061;		//97
	public static final int DATE = 0x0022;		//34
	public static final int FROM = 0x003D;		//61
	public static final int START_DATE = 0x0022;	//34
	public static final int END_DATE = 0x0035;		//53
	public static final int FOLDER = -1;
	/**
	 * Stays -1 unless it is given through the three-argument constructor or setSortColumn.
	 */
	private int sortColumn = -1;


	/**
	 * Leaves sortColumn at its initial -1.
	 */
	public SortData(int theSortField, boolean theSortDescending) {
		sortField = theSortField;
		sortDescending = theSortDescending;
	}
	
	public SortData(int theSortField, int theSortColumn, boolean theDescending) {
		sortField = theSortField;
		sortColumn = theSortColumn;
		sortDescending = theDescending;	
	}

	public int getSortField() {
		return sortField;
	}
	
	public void setSortField(int theSortField) {
		sortField = theSortField;
	}
	
	public void setSortColumn(int theSortColumn){
		sortColumn = theSortColumn;
	}

	public boolean isSortDescending() {
		return sortDescending;
	}

	public void setSortDescending(boolean theSortDescending) {
		sortDescending = theSortDescending;
	}
	
	public int getSortColumn(){
		return sortColumn;
	}
}
