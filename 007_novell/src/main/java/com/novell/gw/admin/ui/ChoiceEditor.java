package com.novell.gw.admin.ui;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.gw.admin.widgets.GWComboBox;
import com.novell.gw.util.Debug;

import java.util.MissingResourceException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;

/**
 * <pre>
 * The ChoiceView provides a ComboBox used for setting a choice attribute.
 * <p>
 * A mapping named attrName.mapping is expected to exist in the resource bundle.
 * The mapping separates value/text pairs with commas:
 * <pre>   0, None, 1, Default</pre>
 * 
 * </pre>
 */
public class ChoiceEditor extends DsuiView
{
    ////////////////////////////////////////////////////////////////
    private Vector vList;
    /**
     * vList holds the stored values in the same order as the combobox items, so index i of one
     * matches item i of the other.
     */
    private JComboBox cb;
    private JLabel label;
    private Integer valueCache;
    private int valueIndex;
    private String mapName = null;
    private Object[] mappings = null;
    ////////////////////////////////////////////////////////////////
    /**
     * Constructs a ChoiceEditor with a default DsuiLayout manager.
     */
    public ChoiceEditor()
    {
        this((DsuiLayout)null);
    }
    ////////////////////////////////////////////////////////////////
    /**
     * Constructs a ChoiceEditor using a custom map name.
     * The resource mapName.mapping is used to
     * populate the dropdown list.
     */
    public ChoiceEditor(String mapName)
    {
        this((DsuiLayout)null);
        this.mapName = mapName;
    }
    ////////////////////////////////////////////////////////////////
    /**
     * Constructs a ChoiceEditor using the given values.
     * Each value is used both as the stored value and the
     * displayed text of the dropdown list.
     */
    public ChoiceEditor(Object[] mappings)
    {
        this((DsuiLayout)null);
        this.mappings = mappings;
    }
    ////////////////////////////////////////////////////////////////
    public ChoiceEditor(DsuiLayout layout)
    {
        if (layout == null)
            layout = new DsuiLayout();
        vList = new Vector();
        setLayout(layout);
        label = new JLabel();
        cb = new GWComboBox();
        // A heavyweight popup shows above heavyweight AWT components that would otherwise cover a
        // lightweight one.
        cb.setLightWeightPopupEnabled(false);
        add(label, DsuiLayout.LABEL);
        add(cb, DsuiLayout.FIELD);
    }
    ////////////////////////////////////////////////////////////////
    /**
     * Returns the combobox to assign an ActionListener.
     */
    public Object getEventDispatcher()
    {
        return cb;
    }
    ////////////////////////////////////////////////////////////////
    /**
     * Associates the combobox with the attribute label and builds
     * the list of choices.
     */
    public void setLabel(String attrName)
    {
        label.setText(attrName);
        NConeFactory.makeRelation(label, cb);
        // Each call appends the choices again, so calling setLabel twice lists every entry twice.
        if (mappings == null)
        {
            buildList();
         }
         else
         {
             finishList();
         }
    }
    ////////////////////////////////////////////////////////////////
    /**
     * Selects the combobox entry whose value matches the given value
     * in this editor's value/text pairs.
     */
    public void setValue(Object value)
    {
        String strVal = null;
        if (value != null)
        {
            strVal = value.toString();
			// A value not in vList gives index -1, which clears the selection. Matching is by
			// string, so Integer 1 finds the entry "1".
			int index = vList.indexOf(strVal);
            cb.setSelectedIndex(index);
        }
    }
    ////////////////////////////////////////////////////////////////
    /**
     * Returns the value of the display string for this combobox.
     * 
     * @return value of the value/text pair
     */
    public Object getValue()
    {
        String strVal = null;
        Object value = null;
        try {
            int index = cb.getSelectedIndex();
            if (index < 0)
                return null;
            // Numeric stored values come back as Integer and others as String. Tokens are not
            // trimmed, so " 1" stays a String.
            strVal = vList.elementAt(index).toString();
            value = new Integer(strVal);
            return value;
        }
        catch (NumberFormatException e)
        {
           // non-numeric values are returned as strings
        }
        return strVal;
    }
    ////////////////////////////////////////////////////////////////
    /**
     * Enables or disables the combobox control
     */
    public void setEnabled(boolean enabled)
    {
        cb.setEnabled(enabled);
    }
    ////////////////////////////////////////////////////////////////
    public void setLabelEnabled(boolean enabled) {
        label.setEnabled(enabled); 
    }
    ////////////////////////////////////////////////////////////////
    private void buildList() {
        try {
            String mapping;
            // Without a custom map name the resource is <attributeName>.mapping, so the descriptor
            // must be set before setLabel runs.
            if (mapName == null)
            {
                mapping = DsuiResource.getString(descriptor.getAttributeName() + ".mapping");
            }
            else
            {
                mapping = DsuiResource.getString(mapName + ".mapping");
            }
            StringTokenizer st = new StringTokenizer(mapping, ",");
            while (st.hasMoreTokens())
            {
                // Tokens are read as value/text pairs. A trailing value with no text makes
                // nextToken throw NoSuchElementException, which this catch does not handle.
                vList.addElement(st.nextToken());
                cb.addItem(st.nextToken());
            }
        } catch (MissingResourceException mre)
        {
            Debug.trace("ChoiceEditor > Error, missing resource: " + mre.getKey());
        }
    }
    ////////////////////////////////////////////////////////////////
    private void finishList() {
        for (int i = 0; i < mappings.length; i++)
        {
            // Value and text are both the entry's toString, so getValue returns an Integer if it
            // is numeric and a String otherwise.
            vList.addElement(mappings[i].toString());
            cb.addItem(mappings[i].toString());
        }
     }  
    ////////////////////////////////////////////////////////////////
 
}
