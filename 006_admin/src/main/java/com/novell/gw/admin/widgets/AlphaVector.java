/*
 * Keeps Vector elements ordered by case-sensitive toString text; addElement delegates to
 * addAlphaElement, which inserts before the first greater non-null entry and returns that index.
 */
package com.novell.gw.admin.widgets;

import java.util.Vector;

public class AlphaVector extends Vector
{
	public void addElement(Object element)
	{
		addAlphaElement(element);
	}
	
	public int addAlphaElement(Object element)
	{
		if (element == null)
		{
			insertElementAt(element, 0);
			return 0;
		}
	    int pos = 0;
        String comp = element.toString();
    	int ndx;
    	int size = size();
    	for (ndx = 0; ndx < size; ndx++)
    	{	
	    	Object e = elementAt(ndx);
    		if (e != null)
    		{
	    		// Equal strings pass this test, so a duplicate lands after existing equal entries.
	    		if (comp.compareTo(e.toString()) < 0)
		    	{
			    	break;
    			}
    		}
    		pos++;
    	}
	    insertElementAt(element, pos);
	    
	    return pos;
	}
}
