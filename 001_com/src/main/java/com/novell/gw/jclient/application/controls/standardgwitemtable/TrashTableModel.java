/*
 * Table model for the trash view: after the inherited column 0 it adds name, subject, deleted date
 * and folder at indices 1 to 4. setSortColumn maps each column to a numeric sort field and
 * getColumnForField maps it back, so the header can mark the sorted column. Field 34, column 3, is
 * the default.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable;

import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.AbstractGWItem;
import com.novell.gw.jclient.bl.om.items.TableItem;

import org.apache.log4j.Logger;

public class TrashTableModel extends ItemListTableModel {
  private static Logger logger = Logger.getLogger(
      TrashTableModel.trashTableModelClass == null ? (TrashTableModel.trashTableModelClass = TrashTableModel.loadClass("com.novell.gw.jclient.application.controls.standardgwitemtable.TrashTableModel")) : TrashTableModel.trashTableModelClass);
  public TrashTableModel() {
    super();
    buildColumns();
  }

  protected void buildColumns() {
    super.buildColumns();
    columns.add(StringResources.NAME);
    columns.add(StringResources.SUBJECT);
    columns.add(StringResources.DELETED_DATE);
    columns.add(StringResources.FOLDER);
  }

  /**
   * Column 0 is always handled by the superclass. Other columns depend on the row type: folders
   * show only their subject, in column 1, and any other row type gets an empty string.
   */
  public Object getValueAt(int rowIndex, int columnIndex) {
    TableItem item = getItemAt(rowIndex);
    Object value = "";
    if (columnIndex < 1) {
      return super.getValueAt(rowIndex, columnIndex);
    }
    if (item instanceof AbstractGWItem) {
      AbstractGWItem gwitem = (AbstractGWItem)item;
      switch (columnIndex) {
        case 1: // From
          // The name column shows the sender's display text.
          value = gwitem.getSender().getDisplayText();
          break;

        case 2: // Subject
          value = gwitem.getSubject();
          break;

        case 3: // Deleted Date
          // The deletion date is formatted with the shared calendar date-time format.
          value = GWCalendarUtils.getDateTimeFormat().format(gwitem.getDeletedDate());
          break;

        case 4: // Folder
          value = gwitem.getFolderName();
          break;

        default:
          value = "";
      }
    }
    else if (item instanceof AbstractFolder) {
      if (columnIndex == 1) {
        value = item.getSubject();
      }
      else {
        value = "";
      }
    }
    return value;
  }

  /**
   * Example: clicking column 2 sets field 116, and column 4 sets -1. Any other column sets no
   * field here and goes straight to the superclass.
   */
  public void setSortColumn(int col) {
    if (col == 1) {
      setSortField(61, col);
    }
    else if (col == 2) {
      setSortField(116, col);
    }
    else if (col == 3) {
      setSortField(34, col);
    }
    else if (col == 4) {
      setSortField(-1, col);
    }
    super.setSortColumn(col);
  }

  /**
   * This reverses setSortColumn, so 116 gives 2 and -1 gives 4; other fields are resolved by the
   * superclass.
   */
  public int getColumnForField(int field) {
    if (field == 61) {
      return 1;
    }
    if (field == 116) {
      return 2;
    }
    if (field == 34) {
      return 3;
    }
    if (field == -1) {
      return 4;
    }
    return super.getColumnForField(field);
  }

  public int getDefaultSortField() {
    return 34;
  }

  /**
   * The subject column is 200 wide and column 0 keeps the superclass width; all others are 100.
   */
  public int getPrefferedColumnWidth(int columnIndex) {
    int width = 100;

    if (columnIndex == 0) {
      width = super.getPrefferedColumnWidth(columnIndex);
    }
    else if (columnIndex == 2) {
      width = 200;
    }
    return width;
  }

  /**
   * Resolves a class by name and rethrows ClassNotFoundException as NoClassDefFoundError for the
   * static logger initializer.
   */
  static Class loadClass(java.lang.String s)
      throws java.lang.NoClassDefFoundError {
    try {
      return Class.forName(s);
    }
    catch (java.lang.ClassNotFoundException classnotfoundexception) {
      throw new java.lang.NoClassDefFoundError(classnotfoundexception.
                                               getMessage());
    }
  }

  static Class trashTableModelClass;
}
