/*
 * Holds a type name, display text and an icon that the shell looks up by icon name in the
 * namespace named in the call, when the entry is built.
 */
package com.novell.gw.admin.view;

import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.Shell;

import javax.swing.Icon;

class EntryInfo 
{
  private static Shell shell = MainShell.getInstance();
  public String typeName;
  public Icon icon;
  public String text;

  public EntryInfo(String typeName, String iconName, String text)
  {
    this.typeName = typeName;
    this.icon = shell.getDisplayIcon("GroupWise Flat Namespace", iconName);
    this.text = text;
  }
}
