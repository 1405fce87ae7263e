/*
 * Turns an ordered array of attribute ids into parallel arrays of id strings and column labels;
 * for example, id 7 gives the string "7" and a label taken from the caller's override table if it
 * has that key, otherwise from DsuiResource. The id array is kept as passed, and instances are the
 * objects FDContainer stores in and reads back from the shell.
 */
package com.novell.gw.admin.view;

import com.novell.gw.admin.ui.DsuiResource;

import java.io.Serializable;
import java.util.Hashtable;

class FilterDescriptor implements Serializable
{
  public final int[] columnAttrsIds;
  public final String[] columnAttrs;
  public final String[] columnLabels;

  public FilterDescriptor(int[] columnAttrsIds)
  {
    this(columnAttrsIds, null);
  }

  public FilterDescriptor(int[] columnAttrsIds, Hashtable attrLabels)
  {
    this.columnAttrsIds = columnAttrsIds;
    int size = columnAttrsIds.length;
    this.columnAttrs = new String[size];
    this.columnLabels = new String[size];
    for(int i = 0; i < size; i++)
    {
      columnAttrs[i] = String.valueOf(columnAttrsIds[i]);
      if(attrLabels != null)
      {
        Object colLbl = attrLabels.get(columnAttrs[i]);
        if(colLbl != null)
          columnLabels[i] = colLbl.toString();
      }
      if(columnLabels[i] == null)
        columnLabels[i] = DsuiResource.getAttrLabel(columnAttrs[i]);
    }
  }

}
