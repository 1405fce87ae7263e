package com.novell.gw.admin.widgets;

import javax.swing.JComboBox;

/**
 * Null items are skipped when comparing, and ties go after existing equal items. Adding "b" to
 * ["A","B","c"] stops at "c", so it lands at index 2.
 */
public class AlphaComboBox extends JComboBox
{
	
	/**
	 * This subclass of JComboBox keeps its items in alphabetical
	 * order. Items are inserted in alpha order, ignoring case;
	 * a null item is inserted at the top.
	 *
	 */	
    public AlphaComboBox()
    {
        super();
    }
	
	public void addItem(Object obj)
    {
        if (obj == null)
        {
        	super.insertItemAt(obj, 0);
        	return;
        }
        Object element = null;
        String comp = obj.toString();
        int ndx;
        int size = getItemCount();
        for (ndx = 0; ndx < size; ndx++)
        {	
            element = getItemAt(ndx);
            if (element != null)
            {
                if (comp.compareToIgnoreCase(element.toString()) < 0)
                {
                    break;
                }
            }
        }
        super.insertItemAt(obj, ndx);
    }
}
