package com.novell.gw.jclient.application.controls.itemlisttable.level01;

import com.syreren.utils.OS;
import com.novell.gw.jclient.application.controls.itemlisttable.TableColumnType;

import javax.swing.table.TableColumn;

/**
 * Provides a table column for the new model based item list table.
 */
public class ItemListTableColumn extends TableColumn {
    //----------------------------------------------------------------------- Variables
	private TableColumnType columnType = TableColumnType.COLUMN_EMPTY;
	/**
	 * New columns start out dragable. This class only stores the flag.
	 */
	private boolean isDragable = true;

	//----------------------------------------------------------------------- Accessors/Mutators
	/**
	 * Gets the table column type
	 * @return
	 */
	public TableColumnType getColumnType() {
		return columnType;
	}

	/**
	 * Sets the table column type
	 * @param columnType
	 */
	public void setColumnType(TableColumnType columnType) {
		this.columnType = columnType;
	}

	/**
	 * Returns whether or not this column is dragable to a new position in the table
	 * @return
	 */
	public boolean isDragable() {
		return isDragable;
	}
	
	/**
	 * Sets whether or not this column is dragable to a new position in the table
	 * @param isDragable
	 */
	public void setDragable(boolean isDragable) {
		this.isDragable = isDragable;
	}
	//----------------------------------------------------------------------- Constructors	
	/**
	 * Constructor
	 */
	public ItemListTableColumn() {
		super();
		// The check matches major version 0 or 1.x with minor 5 or lower, so 1.5 and 1.4 match and
		// 1.6 does not. When it matches, the header value is a single space.
		if ((OS.getJavaVersionMajor() < 1) || ((OS.getJavaVersionMajor() == 1) && (OS.getJavaVersionMinor() <= 5))) {
	        //work around for java 1.5 and earlier
		    setHeaderValue(" ");
	    }
	}

	/**
	 * Constructor
	 * @param modelIndex
	 */
	public ItemListTableColumn(int modelIndex) {
		super(modelIndex);
        // Same version check and header value as the no-argument constructor.
        if ((OS.getJavaVersionMajor() < 1) || ((OS.getJavaVersionMajor() == 1) && (OS.getJavaVersionMinor() <= 5))) {
            //work around for java 1.5 and earlier
		    setHeaderValue(" ");
	    }
	}

	/**
	 * Constructor
	 * @param modelIndex
	 * @param width
	 */
	public ItemListTableColumn(int modelIndex, int width) {
		super(modelIndex, width);
        // Same version check and header value as the no-argument constructor.
        if ((OS.getJavaVersionMajor() < 1) || ((OS.getJavaVersionMajor() == 1) && (OS.getJavaVersionMinor() <= 5))) {
	        //work around for java 1.5 and earlier
			setHeaderValue(" ");
	    }
	}
}
