package com.novell.gw.admin.widgets;

import javax.swing.DefaultListModel;

public class AlphaListModel extends DefaultListModel 
{
	
	public AlphaListModel()
	{
		super();
	}
	
	public void addElement(Object obj)
    {
        if (obj == null)
        {
	    	super.insertElementAt(obj, 0);
	    	return;
    	}
	    Object element = null;
        String comp = obj.toString();
    	int ndx;
    	int size = getSize();
    	// Same rule as AlphaComboBox: null elements are skipped when comparing, and ties go after
    	// equal elements.
    	for (ndx = 0; ndx < size; ndx++)
    	{	
	    	element = elementAt(ndx);
    		if (element != null)
    		{
	    		if (comp.compareToIgnoreCase(element.toString()) < 0)
		    	{
			    	break;
    			}
    		}
    	}
	    // This must call super, because this class's insertElementAt calls addElement; an
	    // unqualified call would recurse without end.
	    super.insertElementAt(obj, ndx);
    }

	public void insertElementAt(Object obj, int index)
	{
	/**
	 * This overridden method inserts in alpha order; it does not
	 * insert at the specified index. It basically "just" alphabetizes
	 * the list.
	 *
	 *
	 */
		addElement(obj);
	}
}
