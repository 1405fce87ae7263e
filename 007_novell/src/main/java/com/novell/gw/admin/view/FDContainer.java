/*
 * Holds one view's column configuration: a storage key, the allowed and default attribute ids,
 * optional label overrides and a lazily obtained FilterDescriptor. getDescriptor first asks the
 * shell for the object stored under the key, which must be a FilterDescriptor, and falls back to
 * one built from the defaults. setAttrIds replaces the descriptor and marks it dirty, and save
 * writes it to the shell only when dirty.
 */
package com.novell.gw.admin.view;

import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.Shell;

import java.util.Hashtable;

class FDContainer 
{
  private static final Shell shell = MainShell.getInstance();
  private String descriptorKey;
  private FilterDescriptor descriptor;
  private boolean isDirty = false;
  private int[] allowedAttrIds;
  private int[] defAttrIds;
  public final int namingAttrId;
  public final Hashtable attrLabels;

  public FDContainer(String descriptorKey, int namingAttrId, int[] allowedAttrIds, int[] defAttrIds)
  {
    this(descriptorKey, namingAttrId, allowedAttrIds, defAttrIds, null);
  }

  public FDContainer(String descriptorKey, int namingAttrId, int[] allowedAttrIds, int[] defAttrIds,
                     Hashtable attrLabels)
  {
    this.descriptorKey = descriptorKey;
    this.namingAttrId = namingAttrId;
    this.allowedAttrIds = allowedAttrIds;
    this.defAttrIds = defAttrIds;
    this.attrLabels = attrLabels;
  }

  public int[] getAllowedAttrIds()
  {
    return allowedAttrIds;
  }

  public FilterDescriptor getDescriptor()
  {
    if(descriptor == null)
    {
      descriptor = (FilterDescriptor)shell.getObject(descriptorKey);
      if(descriptor == null)
      {
        descriptor = new FilterDescriptor(defAttrIds, attrLabels);
      }
    }
    return descriptor;
  }

  public void setAttrIds(int[] attrIds)
  {
    this.descriptor = new FilterDescriptor(attrIds, attrLabels);
    isDirty = true;
  }

  public void save()
  {
    // A descriptor that was only loaded or defaulted is never written, so the defaults are not
    // stored until the user edits the columns.
    if(descriptor != null && isDirty)
      shell.setObject(descriptorKey, descriptor);
  }
}
