package com.novell.gw.admin.widgets;

import com.novell.application.console.widgets.NJTable;
import com.novell.gw.util.Debug;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Table that moves focus out of the table on Tab at the last cell, copies selected rows as
 * tab-separated text on Ctrl-C, and can size columns to their contents.
 */
public class GwTable extends NJTable
{
	private Clipboard clipboard;

	/**
	 * Creates a GwTable that allows the arbitrary resizing of columns. 
	 */
	public static GwTable createResizableTable()
	{
		GwTable table = new GwTable();
		// Required, because sizeColumnToFitData does nothing unless auto-resize is off.
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		table.setTableHeader( new GWTableHeader(table.getColumnModel()) );
		return table;
	}

	public GwTable()
	{
		super();

		// Permits the processing of KeyEvents.
		super.enableEvents(AWTEvent.KEY_EVENT_MASK);
	}

	/**
	 * Makes sure a cell is selected once the table has focus.
	 */
	public void myFocusGained()
	{
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		EventQueue eventQueue = toolkit.getSystemEventQueue();
		// Deferred through the event queue so the check runs after the events already queued,
		// including the current focus change.
		eventQueue.invokeLater(new SelectionCheck());
	}
	
	/**
	 * Sizes each column of the table according to the minimum
	 * size needed to display the data in each column.
	 */
	public void sizeColumnsToFitData()
	{
		int colCount = getColumnCount();
		for (int i = 0; i < colCount; i++)
		{
			sizeColumnToFitData(i);
		}
		
		// Runs after every column is sized, because it shares out whatever width is left over.
		fillEmptySpace();
	}

	/**
	 * Sizes a column of a table according to the minimum
	 * size needed to display the data in the column.
 	 * @param column The index of the column to be sized.
	 */
	public void sizeColumnToFitData(int column)
	{
		if (getAutoResizeMode() != JTable.AUTO_RESIZE_OFF)
			return;
			
		int colPreferredWidth = 0;

		TableColumn tableColumn = columnModel.getColumn(column);
		// A row of -1 asks the renderer for the header cell rather than a data row.
		int r = -1;

		TableCellRenderer renderer = tableColumn.getHeaderRenderer();
		if (renderer == null)
			renderer = tableHeader.getDefaultRenderer();

		Component comp = renderer.getTableCellRendererComponent(this,
			tableColumn.getHeaderValue(), false, false, r, column);

		colPreferredWidth = comp.getPreferredSize().width;

		int rowCount = dataModel.getRowCount();
		for (int i = 0; i < rowCount; i++)
		{
			if (dataModel.getValueAt(i, column) != null)
			{
				TableCellRenderer cellRenderer = getCellRenderer(i, column);
				comp = prepareRenderer(cellRenderer, i, column);
				int dataPreferredWidth = comp.getPreferredSize().width;						
				colPreferredWidth = Math.max(colPreferredWidth, dataPreferredWidth);
			}
		}

		// Allow for a margin.
		colPreferredWidth += 10; 
		
		// Both are set so the new width applies now and is kept as the preferred width.
		tableColumn.setWidth(colPreferredWidth);
		tableColumn.setPreferredWidth(colPreferredWidth);
	}
	
	public void fillEmptySpace()
	{
		int columnsWidth = columnModel.getTotalColumnWidth();
		// Measured against the parent, so the table must already be inside a container.
		int tableWidth = getParent().getWidth();

		if (columnsWidth < tableWidth && getColumnCount() > 0)
		{
			int diff = tableWidth - columnsWidth;
			int colCount = getColumnCount();

			// Example: 25 spare pixels over 3 columns gives a quantum of 8 each; the last column
			// also takes the remaining 1.
			int quantum = diff/colCount;

			int sum = 0;
			for (int i = 0; i < colCount; i++)
			{
				TableColumn tableColumn = columnModel.getColumn(i);
				int preferredWidth = tableColumn.getWidth() + quantum;
				sum += preferredWidth;

				if (i == colCount - 1)
				{
					// The last column absorbs the integer-division remainder, so the columns fill
					// the parent exactly.
					preferredWidth += (tableWidth - sum);
				}
				
				tableColumn.setWidth(preferredWidth);
				tableColumn.setPreferredWidth(preferredWidth);
			}
		}		
	}

	protected void processKeyEvent(KeyEvent e)
	{
		int id = e.getID();

		if (id == KeyEvent.KEY_PRESSED)
		{
			switch (e.getKeyCode())
			{	
				case KeyEvent.VK_TAB:
				{
					int modifiers = e.getModifiers();
					int col = getSelectedColumn();
					int row = getSelectedRow();
					int maxRow = getRowCount()-1;
					int maxCol = getColumnCount()-1;

					// See if Shift-Tab (Backward Tab).
					if ((modifiers & InputEvent.SHIFT_MASK) > 0)
					{
						// If no rows or at the first cell, then shift focus to the previous focusable item.
						if ((maxRow < 0)
							|| ((row == 0) && (col == 0)))
						{
							transferFocusBackward();
							e.consume();
							return;
						}
					}
					else // Forward Tab.
					{
						// If no rows or at the last cell, then shift focus to the next focusable item.
						if ((maxRow < 0)
							|| ((row == maxRow) && (col == maxCol)))
						{
							transferFocus();
							e.consume();
							return;
						}
					}
					
					// Tab inside the table falls through to the super call below, which moves to
					// the next cell.
					break;
				}
				
				case KeyEvent.VK_C:
				{
					int modifiers = e.getModifiers();
					// If CTRL-C or CTRL-SHIFT-C
					if ((modifiers == InputEvent.CTRL_MASK) ||
						(modifiers == (InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK)))
					{
						// The break still passes the event to super.processKeyEvent below.
						copySelectedRowsToClipboard();
						break;
					}
					else
						break;
				}

				default:
				{
					// Returns here so the event is not passed to super a second time.
					super.processKeyEvent(e);
					return;
				}
			}
		}

		super.processKeyEvent(e);
	}

	public void copySelectedRowsToClipboard()
	{		
		if (clipboard == null)
			clipboard = java.awt.Toolkit.getDefaultToolkit().getSystemClipboard();
		
		int rowStart;
		int rowEnd;
		String s = "";
		int columnCount = this.getColumnCount();
				
		// Both are -1 when nothing is selected; the loop is then skipped and an empty string is
		// placed on the clipboard.
		int minIzx = selectionModel.getMinSelectionIndex();
		int maxIzx = selectionModel.getMaxSelectionIndex();
		for (rowStart = minIzx, rowEnd = maxIzx; rowStart <= rowEnd; rowStart++)
		{
			if (selectionModel.isSelectedIndex(rowStart))
			{
				boolean empty = true;
				for (int i = 0; i < columnCount; i++)
				{
					// With column selection on, only selected columns are copied; otherwise every
					// column is.
					if (getColumnSelectionAllowed())
						if (!isColumnSelected(i))
							continue;
					
					if (!empty)
						s += "\t";
					else
						empty = false;
					
					Object obj = getValueAt(rowStart, i);
					if (obj != null)
						s += obj.toString();
				}

				// Every copied row ends with a newline, including the last. Example: two rows of
				// two cells give "a\tb\nc\td\n".
				s += "\n";
			}
		}

		StringSelection ss = new StringSelection(s);
		clipboard.setContents(ss, ss);
	}
		
	//---------------------------------------------------------------------
	private class SelectionCheck implements Runnable
	{
		public void run()
		{
			try
			{
				// Selects the first cell only where no row or column is selected yet. Exceptions
				// are traced, not thrown, because this runs on the event thread.
				if (getColumnCount() > 0)
				{
					if (getSelectedColumn() == -1)
					{
						setColumnSelectionInterval(0, 0);
					}
					if (getRowCount() > 0 &&
						getSelectedRow() == -1)
					{
						setRowSelectionInterval(0, 0);
					}
				}
			}
			catch(Exception ex)
			{
				Debug.traceException(ex);
			}
		}
	}
	//---------------------------------------------------------------------
}
