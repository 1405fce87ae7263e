package com.novell.gw.admin.ui;

import com.novell.gw.util.Debug;

import java.util.StringTokenizer;

import javax.swing.JLabel;

/**
 * Read-only display of an integer attribute value, mapped to text through
 * the attribute's ".mapping" resource. Only valid for integer ids.
 */
public class MappedEditor extends DsuiView
{
    private static final long serialVersionUID = 1L;
    private JLabel label;
    /**
     * Holds the mapped text; getValue returns this text, not the Integer.
     */
    private JLabel lbl;
    private Integer valueCache;
    private String dataCache;

    public MappedEditor() 
    {
        setLayout(new DsuiLayout());

        label = new JLabel();
        lbl = new JLabel();

        add(label, DsuiLayout.LABEL);
        add(lbl, DsuiLayout.FIELD);
    }

    /** 
     * Used for ItemControllers in order to determine the type of events this
     * view dispatches. 
     */
    public Object getEventDispatcher() {
        // Returns null, so no controller attaches and the view stays read-only.
        return null;
    }

    /** 
    * Save the string that will label this edit field.
    */
    public void setLabel(String str) 
    {
        label.setText(str);
    }

    public void setEnabled(boolean enabled) 
    {
    }

    public Object getValue()
    {
        return lbl.getText();
    }

    /**
    * The value must implement int.
    */
    public void setValue(Object object) 
    {
        if(object != null)
        {
            if(object instanceof Integer) 
            {
                valueCache = (Integer)object;
            }
            else
            {
                try
                {
                    valueCache = new Integer(object.toString());
                }
                catch (Exception e)
                {
                    // A non-numeric value clears the cache and leaves the displayed text
                    // unchanged.
                    valueCache = null;
                    return;
                }
            }

            readDisplayData();
            lbl.setText(dataCache);
        }
    }


    private void readDisplayData()
    {
	    Object iDO = null;

	    try
	    {
            Integer iDO2;
            String s;

            // only valid for ints
            dataCache = valueCache.toString();

            String key = descriptor.getAttributeName() + ".mapping";
            // The ".mapping" resource alternates id and text, for example "1,One,2,Two". If an id
            // repeats, the last pair wins.
            StringTokenizer st1 = new StringTokenizer(DsuiResource.getString(key), ",");

            while(st1.hasMoreTokens())
            {
                iDO2 = new Integer(st1.nextToken());
                s = st1.nextToken();
                if(iDO2.intValue() == valueCache.intValue())
                {
                    dataCache = s;
                }
            }
	    } 
	    catch (java.util.MissingResourceException ce)
	    {
            Debug.traceException(ce);
            // With no mapping resource, the plain number is displayed.
            return;
	    }

    }

}
