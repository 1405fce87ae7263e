package com.novell.gw.admin.widgets;

import com.novell.gw.admin.ui.DsuiResource;
import com.novell.gw.util.Debug;

import java.util.MissingResourceException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JComboBox;

/**
* This class is used to convert string pairs into useful widget info.
* Text pairs are in the form "value,text" with a delimited by a comma.  
* As an example for the AuthPath attribute of GroupWise accounts,
* the mapping combo is an integer value. 
*
* <p><b>Mappings: </b><br>
*
* <p>AuthPath.mapping=0,Most Secure<br>
*		1,More Secure<br>
*		2,Default<br>
*		3,Less Secure<br>
*		4,Least Secure<br>
*
* The value 0-4 is the user property data sent to the agent
* and the text Most Secure - Least Secure is what is displayed in the widget.
*/

public class ComboMapper 
{
    private String attrID;
    private JComboBox cb;
    /**
     * Parallel to the combo items: entry i holds the value string for combo index i.
     */
    private Vector mappings;

    // Constructor requires the attribute ID
    public ComboMapper(JComboBox cb, String attrID) 
    {
        this.cb = cb;
        this.attrID = attrID;

        buildList();
    }

    private void buildList()
    {
        // Access the mapping from the resource string, using
        // the attribute ID for the key.

        try
        {
            mappings = new Vector(10);

            String resKey = attrID + ".mapping";
            String res = DsuiResource.getString(resKey);

            // Tokens alternate value, text. The resource needs an even token count, and neither
            // part can contain a comma.
            StringTokenizer st = new StringTokenizer(res, ",");

            while (st.hasMoreTokens())
            {
                String data = st.nextToken();
                String text = st.nextToken();

                mappings.addElement(data);                             
                cb.addItem(text);
            }

            mappings.trimToSize();
        }
        catch (MissingResourceException e)
        {
            // A missing resource leaves both the mappings and the combo empty.
            Debug.traceException(e);
        }
    }

    // Return an integer value for the current selected mapping
    public Integer getSelectedValue()
    {
        Integer ret = null;

        int selectedIndex = cb.getSelectedIndex();
        if (selectedIndex == -1)
        {
            return (ret);
        }

        try
        {
            Object val = mappings.elementAt(selectedIndex);
            // The stored value must parse as an integer. Otherwise the error is traced and null is
            // returned.
            ret = new Integer(val.toString());
        }
        catch (NumberFormatException e)
        {
            Debug.traceException(e);
        }

        return (ret);
    }

    public void setSelectedValue(Object val)
    {
        int index = -1;
        
        if (val != null)
        {
            // Matches by string form. In the example mapping, Integer 2 becomes "2" and selects
            // "Default". An unknown or null value passes -1, clearing the selection.
            index = mappings.indexOf(val.toString());
        }

        cb.setSelectedIndex(index);
    }

}
