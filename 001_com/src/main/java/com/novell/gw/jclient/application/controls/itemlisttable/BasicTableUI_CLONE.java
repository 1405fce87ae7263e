package com.novell.gw.jclient.application.controls.itemlisttable;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicTableUI;
import javax.swing.table.TableCellRenderer;

/**
 * Table UI whose painting is split into hooks that subclasses can replace: paint works out the
 * rows and columns inside the clip, then calls paintGrid and paintCells; paintCells paints each
 * cell with paintCell.
 */
public class BasicTableUI_CLONE extends BasicTableUI {

	public void paint(Graphics g, JComponent c) {
		Rectangle clip = g.getClipBounds();
		Rectangle bounds = new Rectangle(0, 0, table.getWidth(), table.getHeight());
		if (table.getRowCount() <= 0 || table.getColumnCount() <= 0 || (clip != null && !bounds.intersects(clip))) {
			return;
		}
		if (clip == null) {
			clip = bounds;
		}
		boolean ltr = table.getComponentOrientation().isLeftToRight();
		Point upperLeft = clip.getLocation();
		Point lowerRight = new Point(clip.x + clip.width - 1, clip.y + clip.height - 1);
		int rMin = Math.max(table.rowAtPoint(upperLeft), 0);
		int rMax = table.rowAtPoint(lowerRight);
		int cMin = Math.max(table.columnAtPoint(ltr ? upperLeft : lowerRight), 0);
		int cMax = table.columnAtPoint(ltr ? lowerRight : upperLeft);
		rMax = (rMax == -1) ? table.getRowCount() - 1 : rMax;
		cMax = (cMax == -1) ? table.getColumnCount() - 1 : cMax;
		paintGrid(g, rMin, rMax, cMin, cMax);
		paintCells(g, rMin, rMax, cMin, cMax);
	}

	/**
	 * Draws the grid lines that the table shows around the given cells.
	 */
	protected void paintGrid(Graphics g, int rMin, int rMax, int cMin, int cMax) {
		g.setColor(table.getGridColor());
		Rectangle first = table.getCellRect(rMin, cMin, true);
		Rectangle last = table.getCellRect(rMax, cMax, true);
		Rectangle area = first.union(last);
		if (table.getShowHorizontalLines()) {
			for (int row = rMin; row <= rMax; row++) {
				Rectangle r = table.getCellRect(row, cMin, true);
				int y = r.y + r.height - 1;
				g.drawLine(area.x, y, area.x + area.width - 1, y);
			}
		}
		if (table.getShowVerticalLines()) {
			for (int column = cMin; column <= cMax; column++) {
				Rectangle r = table.getCellRect(rMin, column, true);
				int x = table.getComponentOrientation().isLeftToRight() ? r.x + r.width - 1 : r.x;
				g.drawLine(x, area.y, x, area.y + area.height - 1);
			}
		}
	}

	protected void paintCells(Graphics g, int rMin, int rMax, int cMin, int cMax) {
		for (int row = rMin; row <= rMax; row++) {
			for (int column = cMin; column <= cMax; column++) {
				paintCell(g, table.getCellRect(row, column, false), row, column);
			}
		}
		rendererPane.removeAll();
	}

	/**
	 * Paints one cell with its renderer, or places the editor if the cell is being edited.
	 */
	protected void paintCell(Graphics g, Rectangle cellRect, int row, int column) {
		if (table.isEditing() && table.getEditingRow() == row && table.getEditingColumn() == column) {
			Component editor = table.getEditorComponent();
			editor.setBounds(cellRect);
			editor.validate();
		} else {
			TableCellRenderer renderer = table.getCellRenderer(row, column);
			Component component = table.prepareRenderer(renderer, row, column);
			rendererPane.paintComponent(g, component, table, cellRect.x, cellRect.y,
					cellRect.width, cellRect.height, true);
		}
	}
}
