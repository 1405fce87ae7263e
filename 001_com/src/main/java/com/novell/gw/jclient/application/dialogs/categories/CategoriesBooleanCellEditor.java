/*
 * Edits a category cell as a check box that is ticked when the category is in the given list, and
 * paints it in that category's own colors. Each call sets the colors on the check box first, then
 * lets DefaultCellEditor load the Boolean state into it.
 */
package com.novell.gw.jclient.application.dialogs.categories;

import com.novell.gw.jclient.api.interfaces.ICategory;
import com.novell.gw.jclient.api.interfaces.ICategoryList;
import com.novell.gw.jclient.application.controls.itemlisttable.renderers.TableRendererUtils;

import java.awt.Color;
import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JTable;

/**
 * Each editor instance has its own check box; colors set here apply to that editor only.
 */
class CategoriesBooleanCellEditor extends DefaultCellEditor {
  private JCheckBox checkBox;
  private ICategoryList categories;

  public CategoriesBooleanCellEditor(ICategoryList categories) {
    super(new JCheckBox());
    // Keeps the check box that was handed to super, so colors can be set on it on each call.
    checkBox = (JCheckBox) getComponent();
    this.categories = categories;
  }
  
  public Component getTableCellEditorComponent(JTable table,
      Object value, boolean isSelected, int row, int column) {
    ICategory item = (ICategory) value;
    // The value must be an ICategory. An index of -1 means the category is not in the list, so the
    // box is unticked.
    Boolean v = Boolean.valueOf(categories.findCategoryIndex(item) != -1);

    Color foreground = null;
    Color background = null;
    // When the cell is selected, the category's text and background colors are swapped.
    if (isSelected)
    {
      foreground = item.getBackgroundColor();
      background = item.getTextColor();
    }
    else
    {
      foreground = item.getTextColor();
      background = item.getBackgroundColor();
    }

    // A category with no color falls back to the table's selection colors or to the item list
    // defaults.
    if (foreground == null)
      foreground =  (isSelected) ? table.getSelectionForeground() : TableRendererUtils.ITEM_LIST_TABLE_FOREGROUND;
    if (background == null)
      background = (isSelected) ? table.getSelectionBackground() : TableRendererUtils.ITEM_LIST_TABLE_BACKGROUND;

    checkBox.setForeground(foreground);
    checkBox.setBackground(background);

    // Passes the Boolean rather than the category, so the superclass sets the tick from it.
    return super.getTableCellEditorComponent(table, v, isSelected, row, column);
  }
}
