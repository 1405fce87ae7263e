/*
 * Lays out components in a grid like GridLayout, but sizes each column to its widest component and
 * each row to its tallest, instead of giving every cell the same size. Both the preferred-size
 * pass and layoutContainer fill the grid row by row from the component index, and they derive
 * column widths and row heights the same way. layoutContainer then centers the whole grid in the
 * parent and places cells column by column. For right-to-left orientation it reverses the column
 * order. The minimum size is the preferred size.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.yearlycalendar;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;

public class YearlyCalendarLayout extends GridLayout {

	public Dimension preferredLayoutSize(Container parent) {
		synchronized (  parent.getTreeLock() ) {			
			java.awt.Insets insets = parent.getInsets();
			int count = parent.getComponentCount();
			int rows = getRows();
			int columns = getColumns();
			// A positive row count wins and the column count is rounded up from it. For example,
			// 12 components in 3 rows give (12 + 2) / 3 = 4 columns; otherwise rows are derived
			// from the column count.
			if (rows > 0) {
				columns = (count + rows - 1) / rows;
			} else {
				rows = (count + columns - 1) / columns;
			}
			int columnWidths[] = new int[columns];
			int rowHeights[] = new int[rows];
			for (int index = 0; index < count; index++) {
				int row = index / columns;
				int column = index % columns;
				java.awt.Component component = parent.getComponent(index);
				java.awt.Dimension preferredSize = component.getPreferredSize();
				if (columnWidths[column] < preferredSize.width)
					columnWidths[column] = preferredSize.width;
				if (rowHeights[row] < preferredSize.height)
					rowHeights[row] = preferredSize.height;
			}
	
			int width = 0;
			for (int column = 0; column < columns; column++) {
				width += columnWidths[column];			
			}
			
			int height = 0;
			for (int row = 0; row < rows; row++) {
				height += rowHeights[row];
			}
			// Gaps fall only between cells, so n columns add n - 1 horizontal gaps.
			Dimension dimension = new Dimension(insets.left + insets.right +
											width +
											(columns - 1) * getHgap(),
										insets.top + insets.bottom +
										height +
											(rows - 1) * getVgap());
			return dimension;
		}
	}

	public Dimension minimumLayoutSize(Container parent) {
		return preferredLayoutSize(parent);
	}

	public void layoutContainer(Container parent) {
		synchronized ( parent.getTreeLock() ) {			
			int count = parent.getComponentCount();
			int rows = getRows();
			int columns = getColumns();
			// Returning here keeps the right-to-left branch from reading columnWidths[0] when the
			// grid has no columns.
			if (count == 0)
				return;
			boolean leftToRight = parent.getComponentOrientation().isLeftToRight();
			if (rows > 0) {
				columns = (count + rows - 1) / rows;
			} else {
				rows = (count + columns - 1) / columns;
			}
			int hgap = getHgap();
			int vgap = getVgap();
			int columnWidths[] = new int[columns];
			int rowHeights[] = new int[rows];
			for (int index = 0; index < count; index++) {
				int row = index / columns;
				int column = index % columns;
				java.awt.Component component = parent.getComponent(index);
				Dimension preferredSize = component.getPreferredSize();
				if (columnWidths[column] < preferredSize.width)
					columnWidths[column] = preferredSize.width;
				if (rowHeights[row] < preferredSize.height)
					rowHeights[row] = preferredSize.height;
			}
	
			// The nested call takes the same tree lock again, which Java's reentrant monitors
			// allow; its total is used only for centering.
			Dimension dimension = preferredLayoutSize(parent);
			java.awt.Insets insets = parent.getInsets();
			Dimension size = parent.getSize();
	
			// Components are placed column by column, centered in the container
			if (leftToRight) {
				// Half the spare width goes on the left, clamped at zero so a parent that is too
				// small pins the grid to the inset edge.
				int x = insets.left + Math.max((size.width - dimension.width) / 2, 0);
				for (int column = 0; column < columns; column++) {
					int y = insets.top + Math.max((size.height - dimension.height) / 2, 0);
					for (int row = 0; row < rows; row++) {
						int index = row * columns + column;
						// The last row can be partial: 10 components in 3 rows make 4 columns and
						// 12 slots, so slots 10 and 11 stay empty.
						if (index < count)
							parent.getComponent(index).setBounds(x, y, columnWidths[column], rowHeights[row]);
						y += rowHeights[row] + vgap;
					}
	
					x += columnWidths[column] + hgap;
				}
	
			} else {
				// The first column starts at the right. With a 500-wide parent, a 300-wide grid, a
				// 100-wide first column and no insets, x = 500 - 100 - 100 = 300.
				int x = Math.max(size.width - columnWidths[0] - (size.width - dimension.width) / 2, 0) - insets.right;
				for (int column = 0; column < columns; column++) {
					int y = insets.top + Math.max((size.height - dimension.height) / 2, 0);
					for (int row = 0; row < rows; row++) {
						int index = row * columns + column;
						if (index < count)
							parent.getComponent(index).setBounds(x, y, columnWidths[column], rowHeights[row]);
						y += rowHeights[row] + vgap;
					}
	
					// x is the left edge of a column, so moving left subtracts the width of the
					// next column plus the gap, not the width of the current one.
					x -= (column + 1 < columns ? columnWidths[column + 1] : 0) + hgap;
				}
	
			}
		}
	}
}
