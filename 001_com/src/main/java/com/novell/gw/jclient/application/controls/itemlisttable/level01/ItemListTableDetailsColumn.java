package com.novell.gw.jclient.application.controls.itemlisttable.level01;

import com.novell.gw.ab.AddressBookManager;
import com.novell.gw.jclient.api.interfaces.IColumnFieldInfo;
import com.novell.gw.jclient.application.controls.itemlisttable.TableColumnType;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.apache.log4j.Logger;

/**
 * Provides a Details table column for the new model based  table.
 */
public class ItemListTableDetailsColumn extends ItemListTableColumn implements PropertyChangeListener {
    //----------------------------------------------------------------------- Variables
    private static final Logger logger = Logger.getLogger(ItemListTableDetailsColumn.class);

	/**
	 * -1 means not looked up yet or not found. A miss is searched again on every call.
	 */
	private int fieldIDForContact = -1;
	private final IColumnFieldInfo columnFieldInfo; 

	//----------------------------------------------------------------------- Constructors	
	/**
	 *  Constructor
	 */
    public ItemListTableDetailsColumn(int modelIndex, IColumnFieldInfo columnFieldInfo) {
	    super(modelIndex);
	    this.columnFieldInfo = columnFieldInfo;
	    init();
    }

    private void init() {
		//set the column title & sizing information
	    if (columnFieldInfo != null) {
	    	setHeaderValue(columnFieldInfo.getName());
	    	// The minimum width is pinned to the preferred width the superclass set. Swing then
	    	// raises any stored width below that minimum up to it.
	    	setMinWidth(getPreferredWidth());
	    	setPreferredWidth(columnFieldInfo.getWidth());
	    }
		// The column listens to itself so resizing is written back to its field info.
		addPropertyChangeListener(this);
	}

    //----------------------------------------------------------------------- Overridden	
	/**
	 * Specifies the columns type		
	 */
    @Override
	public TableColumnType getColumnType() {
    	return TableColumnType.COLUMN_DETAILS;
	}
	
    @Override
	public void setColumnType(TableColumnType columnType) {
    	// The type is fixed. Any other value, null included, throws.
    	if (TableColumnType.COLUMN_DETAILS.equals(columnType) == false) {
    		throw new IllegalArgumentException();
    	}
	}

	/**
	 * Returns the field id for a contact object.  Returns -1 if the field id can't be determined.
	 * @return
	 */
	public int getFieldIDForContact() {
		if (fieldIDForContact == -1) {
	    	final int cnt = 200;
	    	// Scans ids 0 to 199, comparing the column name with each label. The first match is
	    	// cached.
	    	for (int i = 0; i < cnt; i++) {
	    		if (getColumnFieldInfo().getName().equals(AddressBookManager.getPropertyLabel(i))) {
	    			fieldIDForContact = i;
	    			break;
	    		}
	    	}
		}
		return fieldIDForContact;
	}
	//----------------------------------------------------------------------- Accessors/Mutators
	/**
	 * Gets the column field info.
	 * @return
	 */
	public IColumnFieldInfo getColumnFieldInfo() {
		return columnFieldInfo;
	}
	
    //----------------------------------------------------------------------- Implemented
	/**
	 * Handles size change events.
	 */
    @Override
	public void propertyChange(PropertyChangeEvent evt) {
		// Only width changes are handled. The new width is copied into the field info, and the
		// preferred width follows it.
		if ("width".equals(evt.getPropertyName())) {
			//the column width has changed update this column object with the new width
			Integer width = (Integer)evt.getNewValue();
			getColumnFieldInfo().setWidth(width.intValue());
			setPreferredWidth(width.intValue());
		}
    }
}
