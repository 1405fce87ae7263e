/*
 * Lets the user pick a software directory record by its name while the stored value is the
 * record's GUID. setLabel runs a directory search through the context and keeps the names in
 * case-insensitive order in dirList, with each matching GUID at the same position in dirGuids. It
 * then copies the names into the combo box. setValue and getValue translate between GUID and list
 * position through these two parallel vectors.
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
import javax.swing.JComboBox;
import javax.swing.JLabel;

public class SoftwareDirEditor
  extends DsuiView
{
  private JLabel label;
  private JComboBox cb;
  /**
   * Last GUID string passed to setValue.
   */
  private String valueCache;
  private Vector dirList;
  private Vector dirGuids;
  private ExtendedDirContext ictx;
  
  public SoftwareDirEditor(ExtendedDirContext ictx)
  {
    this.ictx = ictx;
    setLayout(new DsuiLayout());
    label = new JLabel();
    cb = new GWComboBox();
    cb.setLightWeightPopupEnabled(false);
    add(label, DsuiLayout.LABEL);
    add(cb, DsuiLayout.FIELD);
    
    dirList = new Vector();
    dirGuids = new Vector();
  }
  
  public Object getEventDispatcher()
  {
    return cb;
  }
  
  public void setLabel(String s)
  {
    label.setText(s);
    NConeFactory.makeRelation(label, cb);
    // Loading must come first, because buildList only copies what dirList already holds.
    loadSoftwareDirs();
    buildList();
  }
  
  public void setEnabled(boolean flag)
  {
    cb.setEnabled(flag);
  }
  
  public void setValue(Object obj)
  {
    if (obj == null) {
      return;
    }
    int index;
    try
    {
      valueCache = new String(obj.toString());
      // A GUID not in the list gives -1, and the current selection is left unchanged.
      index = dirGuids.indexOf(valueCache);
    }
    catch (Exception ex)
    {
      return;
    }
    if (index >= 0) {
      cb.setSelectedIndex(index);
    }
  }
  
  public Object getValue()
  {
    // Box positions match dirGuids positions because buildList copies dirList in order; with
    // nothing selected the index is -1 and elementAt throws.
    return dirGuids.elementAt(cb.getSelectedIndex());
  }
  
  private void buildList()
  {
    cb.removeAllItems();
    int len = dirList.size();
    for (int i = 0; i < len; i++) {
      cb.addItem((String)dirList.elementAt(i));
    }
  }
  
  private void loadSoftwareDirs()
  {
    // With no context both vectors stay empty and the box has no items.
    if (ictx == null) {
      return;
    }
    try
    {
      // The first id is read as the display name and the second as the GUID; results are matched
      // on both.
      String[] attrIds = {String.valueOf(50155), String.valueOf(FDocConst.ATTR_GUID) };
      
      BasicAttributes filter = new BasicAttributes();
      filter.put("Search Index", new Integer(354));
      
      filter.put(String.valueOf("Search New Record Type"), new Integer(109));
      
      filter.put(String.valueOf(50075), new Integer(1));
      
      NamingEnumeration search = ((DirContext)ictx).search("", filter, attrIds);
      try
      {
      Attribute a1 = null;
      while (search.hasMore())
      {
        SearchResult searchResult = (SearchResult)search.next();
        Attributes answer = searchResult.getAttributes();
        
        Attribute a;
        // Results lacking either attribute are skipped, so the two vectors always grow together
        // and stay the same length.
        if (((a = answer.get(attrIds[0])) != null) && ((a1 = answer.get(attrIds[1])) != null))
        {
          String s0 = (String)a.get();
          String s1 = (String)a1.get();
          int len = dirList.size();
          int i;
          // For example, with ["alpha", "Delta"] and s0 "beta", the loop stops at 1 because "beta"
          // sorts before "Delta" ignoring case. Names equal to an existing one go after it.
          for (i = 0; i < len; i++) {
            if (s0.compareToIgnoreCase((String)dirList.elementAt(i)) < 0) {
              break;
            }
          }
          dirList.insertElementAt(s0, i);
          dirGuids.insertElementAt(s1, i);
        }
      }
      }
      finally
      {
        // Closing in finally releases the search even when reading a result fails; the
        // NamingException then reaches the outer catch, and entries added so far are kept.
        search.close();
      }
      return;
    }
    catch (NamingException e)
    {
      // Failures are only traced; the editor shows whatever was loaded.
      Debug.trace("Exception reading domain area records.\n" + e);
    }
  }
}
