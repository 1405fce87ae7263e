/*
 * Check-box editor for the bits of an integer attribute selected by a mask (1 by default).
 * setValue loads the whole integer and ticks the box when bitField & mask is greater than zero.
 * getValue writes the box state back into the masked bits and returns the full integer, so all
 * other bits come back unchanged.
 */
package com.novell.gw.admin.ui;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.gw.util.Debug;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;

import javax.swing.JCheckBox;

/**
 * An editor field for boolean attributes.
 */
public class BooleanEditor extends DsuiView
{
    private static final int DEF_MASK = 1;
    private int bitField;  // bits not controlled here (keeps them as loaded)
    private int mask;
    private JCheckBox cb;

    public BooleanEditor()
    {
        this( DEF_MASK );
    }

    public BooleanEditor( int mask )
    {
        this.mask = mask;

        setLayout( new BorderLayout() );

        cb = new JCheckBox();

        add( cb, BorderLayout.CENTER );
    }

    public JCheckBox getCheckBox()
    {
        return cb;
    }

    public void setLabel( String label )
    {
        cb.setText( descriptor.getPureLabel() );
        NConeFactory.novellJCheckBox( cb, Loc.removeHotChar(label), "" );
    }

    public Object getEventDispatcher()
    {
        return cb;
    }

    public Object getValue()
    {
        if( cb.isSelected() )
        {
            // Example with mask 4 and loaded value 5: a ticked box keeps 5, and an unticked box
            // gives 5 & ~4 = 1.
            bitField |= mask;
        }
        else
        {
            bitField &= ~mask;
        }

        return new Integer( bitField );
    }

    public void setValue( Object value )
    {
        // Null or unparseable input leaves every bit clear, so the box is unticked and getValue
        // later returns only the mask or zero.
        bitField = 0;

        if( value != null )
        {
            if( value instanceof Integer )
            {
                bitField = ( ( Integer )value ).intValue();
            }
            else
            {
                try
                {
                    bitField = Integer.parseInt( value.toString() );
                }
                catch( NumberFormatException nfe )
                {
                    Debug.traceException( nfe );
                }
            }
        }

        boolean selected = ( bitField & mask ) > 0;
        cb.setSelected( selected );
    }

    public void setEnabled( boolean enabled )
    {
        cb.setEnabled( enabled );
    }

    public void setSelected( boolean selected )
    {
        cb.setSelected( selected );
    }
}
