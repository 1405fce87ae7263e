/*
 * Draws a category's display name in its own colours, swapping foreground and background when the
 * row is selected. The name comes from CategoryUtils using the category list given to the
 * constructor, and missing colours fall back to the table's selection colours or the item-list
 * table defaults.
 */
package com.novell.gw.jclient.application.dialogs.categories;

import com.novell.gw.jclient.api.interfaces.ICategory;
import com.novell.gw.jclient.api.interfaces.ICategoryList;
import com.novell.gw.jclient.application.controls.itemlisttable.renderers.TableRendererUtils;
import com.novell.gw.jclient.application.controls.orientable.OrientableTableCellRenderer;
import com.novell.gw.jclient.bl.om.categories.CategoryUtils;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;

class CategoriesTextCellRenderer extends OrientableTableCellRenderer {

	private ICategoryList categories;

	public CategoriesTextCellRenderer(ICategoryList categoryList) {
		categories = categoryList;
	}
	
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		ICategory category = (ICategory)value;
		// The value is the ICategory from the model, so it is replaced with its table name before
		// the superclass renders it.
		Component comp = super.getTableCellRendererComponent(table, CategoryUtils.getCategoryTableName(categories, category), isSelected, hasFocus, row, column);
		Color backgroundColor;
		Color textColor;
		// Unselected rows get the category's text colour as foreground and its background colour
		// as background. Selected rows get the reverse, so for example red text on white becomes
		// white text on red.
		if (isSelected) { // on select need to switch colors
			backgroundColor = category.getBackgroundColor(); // background color used as text color on select
			textColor = category.getTextColor();
		} else {
			backgroundColor = category.getTextColor();
			textColor = category.getBackgroundColor();
		}
		if (backgroundColor == null) {
			backgroundColor = isSelected ? table.getSelectionForeground() : TableRendererUtils.ITEM_LIST_TABLE_FOREGROUND;
		}
		if (textColor == null) {
			textColor = isSelected ? table.getSelectionBackground() : TableRendererUtils.ITEM_LIST_TABLE_BACKGROUND;
		}
		setForeground(backgroundColor);
		setBackground(textColor);
		// Removing the border drops the focus outline the superclass may add.
		setBorder(null);
		return comp;
	}
}
