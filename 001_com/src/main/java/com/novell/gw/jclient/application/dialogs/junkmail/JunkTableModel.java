/*
 * Presents a junk mail address list as four columns (type icon, address, last used, count) and
 * sorts the list when a header is clicked. setTableHeader must be called to install the sort-arrow
 * renderer and the mouse listener. A click updates sortColumn and sortDirection, which the
 * renderer reads to draw arrows, sorts the list through a field code, and fires a data change so
 * the table reloads its rows.
 */
package com.novell.gw.jclient.application.dialogs.junkmail;

import com.novell.gw.engine.JunkMailList;
import com.novell.gw.jclient.application.HeaderRenderer;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.itemlisttable.IconsFactory;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

import org.apache.log4j.Logger;

class JunkTableModel extends AbstractTableModel
{
		private static Logger logger = Logger.getLogger(JunkTableModel.class);
		private JunkMailList junkMailList;
		private String [] columns = {"", StringResources.ADDRESS_DOMAIN, StringResources.LAST_USED, StringResources.COUNT};
		private JTableHeader tableHeader;
		/**
		 * -1 means no sort yet, and every header then shows the blank icon.
		 */
		private int sortDirection = -1;
		private static final int SORTUP = 1;
		private static final int SORTDOWN = 0;
		/**
		 * Starts on the icon column, whose clicks are ignored, so the first click on another
		 * column always starts a new sort.
		 */
		private int sortColumn = 0;

		public JunkTableModel (JunkMailList table)
		{
			junkMailList = table;
		}

		public String getColumnName (int col)
		{
			// Out-of-range indexes get an empty name instead of an exception.
			if ( col < 0 || col >= columns.length)
				return "";
			else
				return columns [col];
		}

		public int getRowCount ()
		{
			return junkMailList.getSize ();
		}

		public int getColumnCount ()
		{
			return columns.length;
		}

		public Object getValueAt (int rowIndex, int columnIndex)
		{
			switch (columnIndex)
			{
				case 0:
					// Type 1 gives the user icon and type 2 the group icon; any other type breaks
					// out and returns the address text below.
					if ( junkMailList.getItemAddressType (rowIndex) == 1)
						return ImageResources.FLD_USER;
					else if ( junkMailList.getItemAddressType (rowIndex) == 2)
						return ImageResources.ICON_ADDRESS_BOOK_GROUP;
					break;
				case 1:
					return junkMailList.getItemAddress (rowIndex);
				case 2:
					return junkMailList.getItemLastUsedDateString (rowIndex); // * get Date String
				case 3:
					// The use count is returned as a String.
					return String.valueOf (junkMailList.getItemUseCount (rowIndex)); // convert to string
				default:
					return null;
			}
			return junkMailList.getItemAddress (rowIndex);
		}

		private class CurrentHeaderSortRenderer extends HeaderRenderer
		{
			public CurrentHeaderSortRenderer (Dimension min_size)
			{
				super (min_size);
			}

			public Component getTableCellRendererComponent (JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
			{
				HeaderRenderer renderer = (HeaderRenderer) super.getTableCellRendererComponent (table, value, isSelected, hasFocus, row, column);

				// Only the current sort column gets an arrow, and only once a direction has been
				// chosen.
				if (column == sortColumn && sortDirection != -1)
				{
					if (sortDirection == SORTUP)
						renderer.setIcon (IconsFactory.getAscendingSortIcon ());
					else
						renderer.setIcon (IconsFactory.getDescendingSortIcon ());
				}
				else
				{
					renderer.setIcon (IconsFactory.getBlankSortIcon ());
				}
				return renderer;
			}
		}

		public void setTableHeader (JTableHeader header)
		{
			tableHeader = header;
			// Each call also adds one more mouse listener to the header through initListeners.
			tableHeader.setDefaultRenderer (new CurrentHeaderSortRenderer (ControlsUtils.getHeaderRendererSize ()));
			initListeners ();
		}

		private void initListeners ()
		{
			tableHeader.addMouseListener (new MouseAdapter ()
			{
				public void mousePressed (MouseEvent e)
				{
					JTableHeader header = (JTableHeader)e.getSource ();
					TableColumnModel colModel = header.getColumnModel ();
					int columnIndex = colModel.getColumnIndexAtX (e.getPoint ().x);
					if ( columnIndex == 0)
						return;
					if (columnIndex != sortColumn)	// a newly chosen column starts in SORTDOWN mode
						sortDirection = SORTDOWN;
					else
					{
						// Repeated clicks on one column alternate: first click SORTDOWN (0), next
						// SORTUP (1), then SORTDOWN again.
						if (sortDirection == SORTUP)
							sortDirection = SORTDOWN;
						else
							++sortDirection;
					}
					sortColumn = columnIndex;
					header.resizeAndRepaint ();
					// The list is sorted in place; the flag is true for SORTDOWN.
					junkMailList.sort (getSortField (sortColumn), (sortDirection == SORTDOWN));
					// Tells the table all rows changed, so it re-reads them in the new order.
					JunkTableModel.this.fireTableDataChanged ();
				}
			});
		}

		/**
		 * Maps a column to the field code passed to JunkMailList.sort: column 1 gives 1511, column
		 * 2 gives 1515, any other gives 1514.
		 */
		private int getSortField (int index)
		{
			if (index == 1)
				return 1511;
			if (index == 2)
				return 1515;
			return 1514;
		}
}
