package com.novell.gw.admin.link;

import com.novell.gw.admin.widgets.GwTable;
import com.novell.gw.util.Debug;

import java.util.Vector;

/**
 * <pre>
 * <BR><B>Description: </B>
 * The intent of this super class is to  provide a consistent
 * look and feel and to capture all listeners.
 * A sub class of GwTable.
 * </pre>
 */
public class FocusItemTable extends GwTable {

	private myJInternalFrame jif = null;
	private Vector vec = null;

    /**
	 * Creates a standard focus item table.
  	 * @param jif internal frame to post focus changes to.
	 */
	public FocusItemTable(myJInternalFrame jif, Vector vec) {
		super();
		
		this.jif = jif;
		this.vec = vec;
			
		//Catch mouse presses and display a pop-up menu
		this.addMouseListener(new ListPopupMenu(jif));
		return;
	}

    public myJInternalFrame getJIF() {
    	return jif;
	}

    public Vector getVector() {
    	return vec;
	}

    /**
     * Returns the record for the selected row.
     */
    public LinkRecord getRecordAt(int row) {
    	// A negative row, such as -1 for no selection, yields null rather than an exception.
    	if (row < 0)
    		return null;

    	return (LinkRecord) vec.elementAt(row);
     }

    /** Sets selected index to be index. */
       public void setSelectedIndex(int indx) {

     	Debug.trace("FocusItemTable.setSelectedIndex: row = " + indx);

    	if (indx < 0) 
    		return;

       	// This adds to the selection. Under a single-selection model it replaces the previous row.
       	this.getSelectionModel().addSelectionInterval(indx, indx);

       	if (jif != null) {
       		// Tells the owning frame which record now has focus.
       		jif.setFocusItem(getRecordAt(indx), this);
		}

       	return;
    }

 }
