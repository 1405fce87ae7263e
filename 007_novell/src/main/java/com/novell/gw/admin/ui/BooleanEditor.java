package com.novell.gw.admin.ui;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.utility.localization.Loc;

import javax.swing.JCheckBox;

/**
 * <pre>
 * The BooleanEditor provides a checkbox used for setting a boolean integer value.
 * <p>
 * An integer value of 0 is interpreted as <b>false</b> and a value of 1 is
 * interpreted as <b>true</b>.
 * 
 * </pre>
 */
public class BooleanEditor extends DsuiView
{
    ////////////////////////////////////////////////////////////////
    JCheckBox cb;
    ////////////////////////////////////////////////////////////////
    /**
     * Constructs a boolean editor with a default DsuiLayout manager.
     */
    public BooleanEditor()
    {
        setLayout(new DsuiLayout());
        cb = new JCheckBox();
        add(cb, DsuiLayout.LABEL);
    }
    ////////////////////////////////////////////////////////////////
    public JCheckBox getCheckBox(){
    	return cb;
    }
    ////////////////////////////////////////////////////////////////
    public void setLabel(String attrName)
    {
        // The shown text is the descriptor's label without a colon. attrName, with its hot char
        // removed, goes only to NConeFactory.
        cb.setText(descriptor.getPureLabel());
		NConeFactory.novellJCheckBox(cb, Loc.removeHotChar(attrName),"");
    }
    ////////////////////////////////////////////////////////////////
    public Object getEventDispatcher()
    {
        return cb;
    }
    ////////////////////////////////////////////////////////////////
    public Object getValue()
    {
        Integer value = null;
        
        // This always returns 1 or 0, never null, so an unset attribute reads back as 0 once it
        // has been shown here.
        if (cb.isSelected())    // if set, return 1, otherwise 0
        {
            value = new Integer(1);
        }
        else
        {
            value = new Integer(0);
        }

        return value;
    }
    ////////////////////////////////////////////////////////////////
    /**
     * NULL values leave the selection unchanged.
     * Integer values greater than 0 (zero) result in a
     *               setSelected value of true.
     * Integer values less than or equal to 0 result in a
     *               setSelected value of false.
     * Non-Integer values leave the selection unchanged.
     */
    public void setValue(Object value)
    {
        if (value != null)
        {
            try {
                // Any object whose toString parses as an int is accepted: "2" selects the box and
                // "-1" clears it. Unparsable values throw and are ignored, leaving the box as it
                // was.
                Integer i = new Integer(value.toString());
                cb.setSelected(i.intValue() >= 1);
            } catch (Exception e)
            {
                // do nothing
            }
        }
    }
    ////////////////////////////////////////////////////////////////
    public void setEnabled(boolean enabled)
    {
        cb.setEnabled(enabled);
    }
}
