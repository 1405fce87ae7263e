package com.novell.gw.admin.widgets;

import com.novell.gw.admin.ui.DsuiResource;
import com.novell.gw.util.Debug;

import java.util.MissingResourceException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JComboBox;

/**
 *  This class is a utility for mapping combo box widgets, where the display values are
 *  different from the data values.
 */
public class ComboMapper
{
    private String attrID;

    private JComboBox cb;
    
    /**
     * This parallels the combo items: entry i is item i's data value as a string.
     */
    private Vector mappings;

    /**
     * Constructor requires
     *
     * @param cb the JComboBox to be mapped.
     * @param attrID the name of the resource containing the list of mapping values.
     */
    public ComboMapper(JComboBox cb, String attrID)
    {
    	this.cb = cb;
    	this.attrID = attrID;
		buildList();
    }

    /**
     * Build the data structures used to remap the values.
     *
     */
    private void buildList()
    {
		try
		{
	        String sMapping, sDisplayValue, sDataValue;
	        StringTokenizer st;

	        mappings = new Vector(10);

			// Get the mappings. The list is interpreted as a series of pairs of
	        // numbers (as strings) and display maps, such as ("0", "None", "1", "Minute", ...)
			sMapping = DsuiResource.getString(attrID + ".mapping");
			// For example, "0,None,1,Minute" yields mappings "0","1" and items "None","Minute".
			// Tokens are not trimmed and must come in pairs.
			st = new StringTokenizer(sMapping, ",");
			while (st.hasMoreTokens())
			{
				sDataValue = st.nextToken();
				sDisplayValue = st.nextToken();
				mappings.addElement(sDataValue);
				cb.addItem(sDisplayValue);
			}
			mappings.trimToSize();
		}
		catch (MissingResourceException ex)
		{
			Debug.traceException(ex);
		}
    }

    /**
     * Return an Integer object based on the combo's selected index.
     *
     * @return Integer the integer value from the selected index of the combo.
     */
    public Integer getSelectedValue()
    {
		int idx = cb.getSelectedIndex();
        if (idx == -1)
        {
            return null;
        }
        try
        {
			Object ovalue = mappings.elementAt(idx);
            // Every mapped data value must parse as an integer.
            return new Integer(ovalue.toString());
        }
        catch (NumberFormatException ex)
        { // Shouldn't happen
            Debug.traceException(ex);
            return null;
        }
    }

    /**
     * Sets the selected index based on the combo's mappings list.
     *
     * @param id the id determining the selected index.
     */
    public void setSelectedValue(Object id)
    {
		int index = -1;

        if (id != null)
        {
			// The lookup compares by toString, so Integer 1 matches "1"; a null or unknown id
			// clears the selection.
			index = mappings.indexOf(id.toString());
        }

        if (cb.getSelectedIndex() != index)
        {
        	cb.setSelectedIndex(index);
        }
    }

    /**
     * Remove a mapping from the ComboMapper.
     *
     * @param id the id to be removed.
     */
    public void removeMapping(Object id)
    {
		int index = mappings.indexOf(id.toString());
		if (index != -1)
		{
			// Remove at the same index from both, keeping the two lists parallel.
			mappings.removeElementAt(index);
			cb.removeItemAt(index);
		}
    }
}
