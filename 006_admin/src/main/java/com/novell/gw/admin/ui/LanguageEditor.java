package com.novell.gw.admin.ui;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.gw.admin.widgets.GWComboBox;
import com.novell.gw.util.Debug;
import com.novell.gw.util.EngineResource;

import java.util.StringTokenizer;

import javax.swing.JLabel;

/**
 * This is an editor dui component for the language type attribute.
 */
public class LanguageEditor extends DsuiView
{
    private static final long serialVersionUID = 1L;
    private JLabel label;
    private GWComboBox cb;
    private Integer valueCache;
    /**
     * Parallel to the combo items after sorting: item i has id langID[i].
     */
    private int[] langID;


    public LanguageEditor()
    {
        setLayout(new DsuiLayout());

        label = new JLabel();
        cb = new GWComboBox();
        // Uses a heavyweight popup.
        cb.setLightWeightPopupEnabled(false);

        add(label, DsuiLayout.LABEL);
        add(cb, DsuiLayout.FIELD);
    }

    public Object getEventDispatcher() {
        return cb;
    }

    /** 
     * Save the string that will label this edit field.
     */
    public void setLabel(String str) 
    {
        label.setText(str);

        NConeFactory.makeRelation(label, cb);

        // The list and langID are built here, so setLabel must be called before setValue or
        // getValue.
        buildList();
    }
    public void setEnabled(boolean enabled) 
    {
        cb.setEnabled(enabled);
    }

    /**
     * Selects the language whose id matches the given Integer or numeric String.
     */
    public void setValue(Object object) 
    {
        if(object != null)
        {
            // Selected when no id matches, so the list must hold more than 13 entries.
            int index = 13;  // default selection
            if(object instanceof Integer) 
            {
                valueCache = (Integer)object;
                // If an id appears more than once, the last match wins.
                for ( int i = 0; i < langID.length; i++ )
                {
                    if ( langID[i] == valueCache.intValue() )
                    {
                        index = i;
                    }
                }
            }
            else
            {
                // A non-numeric string returns early and leaves the selection unchanged.
                try
                {
                    valueCache = new Integer(object.toString());
                    for ( int i = 0; i < langID.length; i++ )
                    {
                        if ( langID[i] == valueCache.intValue() )
                        {
                            index = i;
                        }
                    }
                }
                catch (Exception e)
                {
                    return;
                }
            }
            
            cb.setSelectedIndex(index);
        }
    }
    public Object getValue()
    {
        // Assumes an item is selected; index -1 would be out of range.
        return new Integer(langID[cb.getSelectedIndex()]);
    }
    private void buildList() 
    {
        // "languageIndexes" and "languages" are comma lists in the same order and of the same
        // length; the i-th id belongs to the i-th name.
        StringTokenizer st1 = new StringTokenizer(EngineResource.getString("languageIndexes"), ",");
        int tokens = st1.countTokens();
        langID = new int[tokens];
        for(int i = 0; i < tokens; i++)
        {
            langID[i] = Integer.parseInt(st1.nextToken());
        }
    
        StringTokenizer st2 = new StringTokenizer(EngineResource.getString("languages"), ",");
        tokens = st2.countTokens();
        String[] langStrs = new String[tokens];
        for(int i = 0; i < tokens; i++)
        {
            langStrs[i] = st2.nextToken();
        }
    
        // sort langStr but maintain order of the langID
        sortLanguageArrays(langStrs, langID);
    
        // put strings in combo box
        for(int i = 0; i < tokens; i++)
        {
            cb.addItem(langStrs[i]);
        }
    }
    
    /**
     * String[] langStrs is the array of language names to be sorted.
     * int[] langID is the parallel array corresponding to the language names
     * that are sorted. langStr and langID correspond to each other;
     * e.g.  langStr[2] and langID[2] correspond to each other.
     */
    public static void sortLanguageArrays(String[] langStrs, int[] langID)
    {
        // Case-insensitive selection sort that moves each id together with its name. For example,
        // ["b","A"] with ids [2,1] becomes ["A","b"] with [1,2].
        int totalLanguages = langStrs.length;
        int lowestIndex = 0;
        int startIndex = 0;
        String startStr;
        int startID;
    
        for ( startIndex = 0; startIndex < totalLanguages - 1; startIndex++ )
        {
            lowestIndex = startIndex;
    
            // The scan starts at startIndex itself, so the first comparison is with the current
            // minimum and never moves it.
            for ( int scanIndex = 0; ( startIndex + scanIndex < totalLanguages); scanIndex++ )
            {
                if ( langStrs[lowestIndex].compareToIgnoreCase(langStrs[startIndex + scanIndex]) > 0 )
                {
                    lowestIndex = startIndex + scanIndex;
                    Debug.trace("  langStrs[startIndex]: " + langStrs[startIndex] + " langStrs[lowestIndex]: " + langStrs[lowestIndex]);
                } // end of if
            } // end of for
    
            // SWAP lowest value with the current (startIndex) value.
            if ( lowestIndex != startIndex )
            {
                startStr = langStrs[startIndex];
                startID = langID[startIndex];
    
                langStrs[startIndex] = langStrs[lowestIndex];
                langID[startIndex] = langID[lowestIndex];
    
                langStrs[lowestIndex] = startStr;
                langID[lowestIndex] = startID;
    
            } // end of if
    
        } // end of for
    
    } // end of method sortLanguageArrays
    
    
} // end of class LanguageEditor
