/*
 * Supplies the category column's cell component for both rendering and editing. Rendering reuses
 * one shared panel. Each edit gets a new panel that knows its table, selection state and row, so
 * its mouse handling can select that row. Both paths fill the panel through rebuild with the row
 * background, the item's icon, a sent-status overlay for messages and the category color.
 */
package com.novell.gw.jclient.application.controls.itemlisttable.renderers.category;

import com.novell.gw.jclient.api.interfaces.IItem;
import com.novell.gw.jclient.api.interfaces.message.IMessage;
import com.novell.gw.jclient.application.controls.itemlisttable.IconsFactory;
import com.novell.gw.jclient.application.controls.itemlisttable.renderers.TableRendererUtils;

import java.awt.Component;
import java.awt.Rectangle;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import org.apache.log4j.Logger;

/**
 * A table cell renderer and editor that paints an icon representing an item's
 * category.
 * 
 */
public class CategoryIconCell extends AbstractCellEditor implements TableCellEditor,
		TableCellRenderer {
	/***************************************************************************
	 * Logger.
	 **************************************************************************/
	private static final Logger logger = Logger.getLogger(CategoryIconCell.class);
	
	/***************************************************************************
	 * CategoryIconPanel instance to use for rendering.
	 **************************************************************************/
	private static final CategoryIconPanel CATEGORY_ICON_PANEL_RENDERING = new CategoryIconPanel() {
	     // The panel's setters call repaint, so these no-ops keep each rebuild of the shared
	     // renderer from scheduling paints or layout.
	     public void repaint(long tm, int x, int y, int width, int height) {}
	     public void repaint(Rectangle r) {}
	     public void repaint() {}
	     public void validate() {}
	     public void invalidate() {}
	     public void revalidate() {}
	};
	
	/**
	 * {@inheritDoc}
	 */
	public Object getCellEditorValue() {
		// No value comes out of an edit.
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	public Component getTableCellEditorComponent(final JTable table,
												 final Object value,
												 final boolean isSelected,
												 final int row,
												 final int column) {
		
		// A fresh panel per edit holds the table, selection flag and row that its click handling
		// uses.
		final CategoryIconPanel categoryIconPanel = new CategoryIconPanel(table,
				isSelected, row);
		rebuild(categoryIconPanel, table, value, isSelected, row, column);
		return categoryIconPanel;
	}

	/**
	 * {@inheritDoc}
	 */
	public Component getTableCellRendererComponent(final JTable table,
												   final Object value,
												   final boolean isSelected,
												   final boolean hasFocus,
												   final int row,
												   final int column) {

		// The same panel serves every table and row; rebuild overwrites all state left by the
		// previous cell.
		rebuild(CATEGORY_ICON_PANEL_RENDERING, table, value, isSelected, row, column);
		return CATEGORY_ICON_PANEL_RENDERING;
	}
	
	/**
	 * value is cast to IItem, so any other type fails with ClassCastException. The background is
	 * computed with all three flags false whatever the selection.
	 */
	private static void rebuild(final CategoryIconPanel categoryIconPanel,
			final JTable table,
			final Object value,
			final boolean isSelected,
			final int row,
			final int column) {
		categoryIconPanel.setBackground(TableRendererUtils.getCellColor(
				(IItem) value, false, false, false, row, table));
		categoryIconPanel.setIcon(IconsFactory.getIconForItem((IItem) value));
		if (value instanceof IMessage) {
			categoryIconPanel.setOverlayIcon(IconsFactory
					.getSentItemStatusIcon((IMessage) value));
		} else {
			// Clears the overlay so the reused panel does not keep the previous message's status
			// icon.
			categoryIconPanel.setOverlayIcon(null);
		}
		categoryIconPanel.setCategoryColor(TableRendererUtils
				.getCategoryColor((IItem) value, true));
	}
}
