/*
 * Combines a label, a numeric increment box and a units label into one DsuiView row, with the
 * label in the layout's LABEL slot and the box plus units in its FIELD slot. Every convenience
 * constructor delegates to the four-argument one, defaulting the weight to 0.7 and the range to 0
 * through Integer.MAX_VALUE. When setLabel runs, the descriptor's attribute name selects resource
 * entries for the units text and the box's step interval. setValue and getValue convert between
 * model objects and the box's int, and controllers reach the box itself through
 * getEventDispatcher.
 */
package com.novell.gw.admin.ui;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.gw.admin.widgets.IncrementBox;
import com.novell.gw.util.Debug;
import com.novell.utility.localization.Loc;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.MissingResourceException;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * This is an dsui component that associates a label and an increment box 
 */
public class IncrementEditor extends DsuiView 
{
    /**
     * Share of the field width given to the units label; the increment box gets the rest, 1 minus
     * this value.
     */
    public static final double DEFAULT_SECOND_LABEL_WEIGHT = 0.7;

    private JLabel unitsLabel;
    private JLabel label;
    private IncrementBox incrementBox;

    public IncrementEditor() 
    {
        this(new DsuiLayout(), DEFAULT_SECOND_LABEL_WEIGHT, 0, Integer.MAX_VALUE);
    }
    
    public IncrementEditor(double weightx) 
    {
        this(new DsuiLayout(), weightx, 0, Integer.MAX_VALUE);
    }

    public IncrementEditor(DsuiLayout layout) 
    {
        this(layout, DEFAULT_SECOND_LABEL_WEIGHT, 0, Integer.MAX_VALUE);
    }
    
    public IncrementEditor(DsuiLayout layout, double weightx) 
    {
        this(layout, weightx, 0, Integer.MAX_VALUE );
    }

    public IncrementEditor(int minValue, int maxValue)
    {
        this(new DsuiLayout(), DEFAULT_SECOND_LABEL_WEIGHT, minValue, maxValue);
    }
    
    public IncrementEditor(DsuiLayout layout, int minValue, int maxValue )
    {
        this(layout, DEFAULT_SECOND_LABEL_WEIGHT, minValue, maxValue);
    }

    /**
     * weightx splits the FIELD area between box and units label. With 0.7 the box gets a preferred
     * width of (int)(100.0*0.3)=30 pixels and GridBag weight 0.3, and the units label gets 70
     * pixels and weight 0.7. The box starts at 0 within minValue..maxValue.
     */
    public IncrementEditor(DsuiLayout layout, double weightx, int minValue, int maxValue )
    {
        setLayout(layout);

        label = new JLabel();
    
        JPanel temp = new JPanel();
        temp.setLayout(new GridBagLayout());
        
        incrementBox = new IncrementBox(minValue, maxValue, 0);
        incrementBox.setHorizontalAlignment(SwingConstants.RIGHT);
        incrementBox.setPreferredSize(new Dimension((int)(100.0*(1 - weightx)), 23));
        
        GridBagConstraints c = new GridBagConstraints();
        c.gridy = 0;
        c.weightx = 1 - weightx;
        c.fill = GridBagConstraints.HORIZONTAL;
        temp.add(incrementBox, c );

        temp.add(Box.createHorizontalStrut(5));

        unitsLabel = new JLabel();
        unitsLabel.setPreferredSize(new Dimension((int)(100.0*(weightx)), 23));

        c = new GridBagConstraints();
        c.gridy = 0;
        c.weightx = weightx;
        c.fill = GridBagConstraints.HORIZONTAL;
        temp.add(unitsLabel, c );

        add(label, DsuiLayout.LABEL);
        add(temp, DsuiLayout.FIELD);
    }

    /** 
     * Used for ItemControllers in order to determine the type of events this
     * view dispatches. 
     */
    public Object getEventDispatcher() {
        // Controllers attach their listeners to the increment box, not to this panel.
        return this.incrementBox;
    }

    /**
     * Save the string that will label this edit field.
     */
    public void setLabel(String strLabel)
    {
        label.setText(strLabel);

        // If the units label hasn't been set yet then set it from the
        // identified resource bundle
        if(unitsLabel.getText().length() == 0)
        {
            // Units are looked up only while the units label is empty and a descriptor exists, so
            // calling setUnitsLabel first keeps that text. For attribute cache the key is
            // cache.units, and strLabel + " : " + units goes to NConeFactory for the label. A
            // missing resource leaves the label as set above.
            try
            {        
                if(descriptor != null)
                {
                    // format of label and separator will be "Cache : KB"
                    // where KB will come from the resource bundle
                    String attrName = descriptor.getAttributeName();
                    String sUnits = DsuiResource.getString(attrName + ".units");
                    unitsLabel.setText(sUnits);
    
                    NConeFactory.novellJLabel(label, strLabel + " : " + sUnits, "");
                    NConeFactory.novellJTextField(incrementBox.getTextField(), Loc.removeHotChar( label.getText() ) + " " + Loc.removeHotChar( unitsLabel.getText() ), "");
                }
            }
            catch(MissingResourceException e)
            {
                // If the resource can't be found then just allow the label
                // to be set as is
            }
        }

        // Runs on every setLabel call, whether or not the units were looked up.
        setInterval();
    }

    /**
     * Save the string that will label the units measured.
     */
    public void setUnitsLabel(String str) 
    {
        unitsLabel.setText(str);
    }

    /**
     * Reads "<attribute>.interval" as a decimal step, so "5" gives an interval of 5. Any failure,
     * such as a missing key or non-numeric text, is swallowed and the box keeps its interval.
     * Without a descriptor nothing happens.
     */
    private void setInterval()
    {
        try
        {        
            if(descriptor != null)
            {
                String key = descriptor.getAttributeName() + ".interval";
                String intervalStr = DsuiResource.getString(key);
                int interval = Integer.parseInt(intervalStr);
                incrementBox.setInterval(interval);   
             }
         }
        catch(Exception e)
        {
        }
    }    
        
    public Object getValue()
    {
        // Boxed because views hand values to the model as Objects.
        int k = incrementBox.getValue();
        Integer value = new Integer(k);
        return value;
    }

    public void setEnabled(boolean enabled) 
    {
        // Only the box is toggled; the labels change only through setLabelEnabled.
        incrementBox.setEnabled(enabled);
    }

    /** 
     *  Set enable/disable on the labels for the box.
     */
    public void setLabelEnabled(boolean enabled)
    {
        label.setEnabled(enabled);
        unitsLabel.setEnabled(enabled);
    }

    /** 
     *  Set invisible the label for the box.
     */
    public void setLabelVisible(boolean visible)
    {
        label.setVisible(visible);
    }

    /**
     * The value must implement int.
     */
    public void setValue(Object value)
    {
        // A null value leaves the box and its accessibility links untouched.
        if(value != null)
        {
            int k = 0;
            if(value instanceof Integer) 
            {
                k = ((Integer)value).intValue();
            }
            else
            {
                // Other types go through toString, so "12" gives 12; text such as "abc" falls back
                // to 0 and is traced.
                try
                {
                    String s = value.toString();
                    k = Integer.parseInt(s);
                }
                catch(java.lang.NumberFormatException ce)
                {
                    k = 0;
                    if(descriptor != null)
                    {
                        Debug.trace("IncrementEditor: cast exception:attr id=" + descriptor.getAttributeName() + "|value=" + k + "|value class=" + value.getClass().getName());
                    }
                    else
                    {
                        Debug.trace("IncrementEditor: no descriptor value= " + k + " value class=" + value.getClass().getName());
                    }
                }
            }
    
            incrementBox.setValue( k );
            
            // On each value change the label is re-linked to the text field and the field's
            // description is rebuilt from the label and units text, with hot characters removed.
            NConeFactory.makeRelation(label, incrementBox.getTextField());
            NConeFactory.novellJTextField(incrementBox.getTextField(), 
                                          Loc.removeHotChar( label.getText() ) 
                                          + " " 
                                          + Loc.removeHotChar( unitsLabel.getText() ), "");
        }
    }
}
