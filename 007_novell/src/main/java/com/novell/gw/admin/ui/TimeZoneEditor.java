/*
 * Lets the user pick a time zone by its description while the stored value is the name of its
 * directory record. setLabel clears two parallel vectors, searches the directory, and inserts the
 * descriptions in case-insensitive order, with each result's name at the same position. It then
 * fills the combo box from the descriptions. setValue finds a stored name's position; getValue
 * returns the name at the selected position, or the last value set when nothing is selected.
 */
package com.novell.gw.admin.ui;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.widgets.GWComboBox;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.util.Debug;

import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchResult;
import javax.swing.JLabel;

public class TimeZoneEditor
extends DsuiView
{
    private JLabel label;
    private GWComboBox cb;
    
    /**
     * Last string passed to setValue; getValue falls back to it when nothing is selected.
     */
    private String valueCache;
    private Vector timeZones;
    private Vector tzCodes;
    private ExtendedDirContext ictx;
    
    public TimeZoneEditor(ExtendedDirContext ictx)
    {
        this.ictx = ictx;
        setLayout(new DsuiLayout());
        label = new JLabel();
        cb = new GWComboBox();
        cb.setLightWeightPopupEnabled(false);
        add(label, DsuiLayout.LABEL);
        add(cb, DsuiLayout.FIELD);
        
        timeZones = new Vector();
        tzCodes = new Vector();
    }

    public Object getEventDispatcher()
    {
        return cb;
    }

    public void setLabel(String s)
    {
        label.setText(s);
        NConeFactory.makeRelation(label, cb);
        // Loading must come before buildList. The vectors are cleared first, so a second setLabel
        // call does not list the zones twice.
        timeZones.removeAllElements();
        tzCodes.removeAllElements();
        loadTimeZones();
        buildList();
    }

    public void setEnabled(boolean flag)
    {
        cb.setEnabled(flag);
    }

    public void setValue(Object obj)
    {
        if(obj == null) return;

        int index;
        try
        {
            valueCache = new String(obj.toString());
            // A name not in tzCodes gives -1.
            index = tzCodes.indexOf(valueCache);            
        }
        catch (Exception ex)
        {
            return;
        }
        // An index of -1 clears the selection, so an unknown code shows a blank box, yet getValue
        // still returns that code through valueCache.
        cb.setSelectedIndex(index);
    }

    public Object getValue()
    {
        // With no selection the last value set is returned.
        int index = cb.getSelectedIndex();
        if (index < 0) return valueCache;
        return tzCodes.elementAt(index);
    }
    
    private void buildList()
    {
        cb.removeAllItems();        // clear list
       
        int len = timeZones.size();
        for (int i = 0; i < len; i++)
            cb.addItem((String)timeZones.elementAt(i));
    }

    private void loadTimeZones()
    {
        // With no context the lists stay empty, and getValue can only return the cached value.
        if (ictx == null) return;
        
        NamingEnumeration search = null;
        try
        {
            // Only the description is requested; the code is taken from each result's name, not
            // from an attribute.
            String[] attrIds = { String.valueOf(FDocConst.ATTR_DESCRIPTION) };

            BasicAttributes filter = new BasicAttributes();
            filter.put("Search Index", new Integer(238));

            filter.put(
               String.valueOf("Search New Record Type"), 
               new Integer(103)
            );

            search = ((DirContext)ictx).search("", filter, attrIds);
    
            Attribute a;
            while (search.hasMore())
            {
                SearchResult searchResult = (SearchResult)search.next();
                Attributes answer = searchResult.getAttributes();
                if ( (a = answer.get(attrIds[0])) != null)
                {
                    String s = (String)a.get();
                    int len = timeZones.size();
                    int i;
                    // For example, with ["Central", "Pacific"] and s "eastern", "eastern" sorts
                    // after "Central" but before "Pacific", so the loop stops at 1.
                    for (i = 0; i < len; i++)
                    {
                        if (s.compareToIgnoreCase((String)timeZones.elementAt(i)) < 0) break;
                    }
                    timeZones.insertElementAt(s, i);
                    // The result name goes in at the same index as its description, keeping both
                    // vectors aligned.
                    tzCodes.insertElementAt(searchResult.getName(), i);                    
                }
            }
        }   
        catch (NamingException e)
        {
            // Failures are only traced, and any zones loaded before the error are kept.
            Debug.trace("Exception reading domain time zones.\n" + e);
        }   
        finally
        {
            // search is still null if the search call itself failed, so there is nothing to close.
            if (search != null)
            {
                try
                {
                    search.close();
                }
                catch (NamingException e)
                {
                    // A failure to close is traced on its own, and the loaded lists are kept.
                    Debug.trace("Exception closing time zone search.\n" + e);
                }
            }
        }
    }
}
