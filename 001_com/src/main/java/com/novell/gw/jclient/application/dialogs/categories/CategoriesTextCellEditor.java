/*
 * Edits a category name in a table cell, with a border colour taken from the category. Because the
 * table model returns an ICategory for every cell, this editor receives that object, picks a
 * border colour from it, and hands only the category name to the text field.
 */
package com.novell.gw.jclient.application.dialogs.categories;

import com.novell.gw.jclient.api.interfaces.ICategory;
import com.novell.gw.jclient.application.controls.itemlisttable.renderers.TableRendererUtils;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;

class CategoriesTextCellEditor extends DefaultCellEditor {

	/**
	 * This one text field is static, so every instance of this editor shares it, along with the
	 * border last set on it.
	 */
	private static JTextField textField;
	
	static {
		textField = new JTextField();
	}
	
	public CategoriesTextCellEditor() {
		super(textField);
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		ICategory category = (ICategory)value;
		Color textColor = category.getTextColor();
		// A category with no text colour, or whose text colour matches the table background, would
		// give an unseen border, so the table's selection background is used instead.
		if (textColor == null || textColor.equals(TableRendererUtils.ITEM_LIST_TABLE_BACKGROUND)) {
			textColor = table.getSelectionBackground(); // on select we need selection background as text color
		}
		textField.setBorder(BorderFactory.createLineBorder(textColor));
		return super.getTableCellEditorComponent(table, ((ICategory) value).getName(), isSelected, row, column);
	}
}
