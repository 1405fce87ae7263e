/*
 * Shows a label beside a combo box whose items come from a comma-separated resource string looked
 * up under the attribute name plus ".bounds". setLabel fills the list, so it must run before
 * setValue can select anything. Values are one-based: getValue returns the selected position plus
 * one, and setValue maps a number back to a position.
 */
package com.novell.gw.admin.ui;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.gw.admin.widgets.GWComboBox;
import com.novell.gw.util.Debug;
import com.novell.service.nds.NdsInteger;

import java.util.MissingResourceException;
import java.util.StringTokenizer;

import javax.swing.JComboBox;
import javax.swing.JLabel;

public class SelectionEditor
extends DsuiView
{
    private JLabel label;
    private JComboBox cb;


    /**
     * Last number parsed by setValue, or null when the value could not be parsed.
     */
    private Integer valueCache;

    public SelectionEditor()
    {
        setLayout(new DsuiLayout());
        label = new JLabel();
        cb = new GWComboBox();
        cb.setLightWeightPopupEnabled(false);
        add(label, DsuiLayout.LABEL);
        add(cb, DsuiLayout.FIELD);
    }

    public Object getEventDispatcher()
    {
        return cb;
    }

    public void setLabel(String s)
    {
        label.setText(s);
        NConeFactory.makeRelation(label, cb);
        buildList();
    }

    public void setEnabled(boolean flag)
    {
        cb.setEnabled(flag);
    }

    public Object getValue()
    {
        // With nothing selected getSelectedIndex is -1, so this returns 0.
        return new Integer(cb.getSelectedIndex() + 1);
    }

    public void setValue(Object obj)
    {
        if(obj == null)
            return;
        if(obj instanceof Integer)
        {
            valueCache = (Integer)obj;
        } else
        if(obj instanceof NdsInteger)
            valueCache = new Integer(((NdsInteger)obj).intValue());
        else
            try
            {
                // Other objects are parsed from their string form; a non-numeric string sets the
                // cache to null and leaves the selection as it was.
                valueCache = new Integer(obj.toString());
            }
            catch(Exception e)
            {
                valueCache = null;
                return;
            }
        // Maps a one-based value back to an index, so 3 selects the third item. A value of 0 gives
        // -1, which clears the selection, as does a value beyond the items.
        int index = valueCache.intValue() - 1;
        cb.setSelectedIndex(index >= 0 && index < cb.getItemCount() ? index : -1);
    }

    private void buildList()
    {
        StringTokenizer tokenizer = null;
        try
        {
            // descriptor is inherited from DsuiView; for an attribute named "X" the key is
            // "X.bounds", and a resource value "Low,High" yields the two items "Low" and "High".
            tokenizer = new StringTokenizer(DsuiResource.getNdsString((new StringBuffer()).append(descriptor.getAttributeName()).append(".bounds").toString()), ",");
        }
        catch(MissingResourceException e)
        {
            Debug.trace((new StringBuffer()).append("SELECTIONEDITOR:EXCEPTION:key=").append(e.getKey()).toString());
        }
        // A missing resource is only traced, and the box stays empty.
        if(tokenizer == null)
            return;
        // Tokens are added in resource order, one item each; the box is not emptied first, so each
        // setLabel call adds the tokens again.
        for(; tokenizer.hasMoreElements(); cb.addItem((String)tokenizer.nextElement()));
    }
}
