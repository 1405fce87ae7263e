package com.novell.gw.admin.widgets;

import com.novell.application.console.widgets.NJTable;
import com.novell.gw.util.Debug;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/*	GwTable adds capabilities to JTable class to allow any type of
*	Table to have "smart" column width re-sizing when shown the  
*	first time, and copying of the selection to the clipboard.
*/
public class GwTable extends NJTable {
	
    // For copyToclipboard()
    Clipboard clipboard;

    /**
    * The GwTable constructor. Constructs a default  GwTable, which is initialized with
    * a null data model, a default table column model, and a default selection model.
    */
    public GwTable() {
	this(null);
    }

    public GwTable(Window win) {
	super();  // default table
        // Must stay AUTO_RESIZE_OFF, because sizeColumnToFitData returns without sizing under any
        // other mode.
        setAutoResizeMode(AUTO_RESIZE_OFF);
        // This header calls sizeColumnsToFitData on its first paint.
        setTableHeader(new GWTableHeader(getColumnModel()));
        // Key events are enabled so the Ctrl-C handling in processKeyEvent runs.
        enableEvents(AWTEvent.KEY_EVENT_MASK);  // we need this for Copy to Clipboard
    }

    public boolean isManagingFocus() {
	return false;
    }

    // Set the current cell to the first one if there is no current
    // selection but there is something that could be selected.
    public void myFocusGained() {
          // Exceptions from the selection calls are traced and swallowed, never passed to the
          // caller.
          try {            
              if (getSelectedRow() == -1 &&
                  getSelectedColumn() == -1) {
                  if (getRowCount() > 0 && getColumnCount() > 0) {
                      setRowSelectionInterval(0, 0);
                      setColumnSelectionInterval(0, 0);
                  }
                  else {
                      setColumnSelectionInterval(0, 0);
                  }
              }
          } 
          catch (Exception ex) {
              Debug.traceException(ex);
          }
    }

    /**
    * Sizes all columns of the table to fit the preferred size of the data in
    * that column, then spreads any empty space over the columns. If
    * Table.autoResizeMode is not AUTO_RESIZE_OFF, the columns are not resized.
    */
    public void sizeColumnsToFitData() {
	int colCount = getColumnCount();
    	for (int i = 0; i < colCount; i++) {
	    sizeColumnToFitData(i);
	}
	// Runs after every column is fitted, so spare width is added on top of the fitted widths.
	fillEmptySpace ();
    }

    /**
    * Sizes a single column of the table to fit the preferred size of the data in
    * that column. The headers preferred size is also used for this calculation.
    *
    * @param columnIndex The column in the table whose width is to be changed
    *                    to fit the largest (widest) cell in that column.
    */
    public void sizeColumnToFitData(int columnIndex) {
    	if (getAutoResizeMode() != AUTO_RESIZE_OFF)
	    return;

	int width = 0;
	TableColumn column = columnModel.getColumn(columnIndex);

	// first get the header width
	TableCellRenderer r = column.getHeaderRenderer();
	if (r == null) {
            r = tableHeader.getDefaultRenderer();
	}
	// Row -1 asks the renderer for the header cell.
	Component comp = r.getTableCellRendererComponent(this,
			column.getHeaderValue(), false, false, -1, columnIndex);
	
	width = comp.getPreferredSize().width;

	// then check each data cell
	int rowCount = dataModel.getRowCount();
	for (int i = 0; i < rowCount; i++) {
	    Object v = dataModel.getValueAt(i, columnIndex);
	    // Null cells add no width. A column of nulls keeps its header width.
	    if (v != null) {
	        int preferredWidth = prepareRenderer(getCellRenderer(i, columnIndex),
					i, columnIndex).getPreferredSize().width;
	        width = Math.max(width, preferredWidth);
            }
        }

	// add a little space, then size the column
        width += 10;
	// Width and preferred width are both set, so later layout does not undo the new width.
	column.setWidth(width);
	column.setPreferredWidth(width);
    }

    /**
    * If there is empty space to the right of the last column of the table, then
    * that empty space is apportioned equally between the columns of the table.
    */
    public void fillEmptySpace() {
	int colWidth = columnModel.getTotalColumnWidth(); // actual width of cols
	// Requires the table to already have a parent, since its width is the visible width.
	int width = getParent().getWidth();		  // visible width

	if (colWidth < width && getColumnCount() > 0) {
	    int expand = width - colWidth;
	    int colCount = getColumnCount();
	    // Example: visible 500, columns total 403, 3 columns. Expand is 97 and perCol is 32, so
	    // the last column also gets the 1-pixel remainder and the total is exactly 500.
	    int perCol = expand/colCount;
	    int sum = 0;
	    for (int i = 0; i < colCount; i++) {
	        TableColumn column = columnModel.getColumn(i);
	    	int w = column.getWidth() + perCol;
		sum += w;
            	// The last column absorbs what the integer division left over.
            	if (i == colCount - 1) {
		    w += (width - sum);
		}
		column.setWidth(w);
		column.setPreferredWidth(w);
	    }
        }	
    }

    /**
    * Overriding the processKeyEvent() of Component is standard Swing practice.
    * This method will intercept CNTL-C and push onto the System Clipboard
    */
    protected void processKeyEvent(KeyEvent e) {
        if ((e.getID() == e.KEY_PRESSED) &&
            (e.getKeyCode() == KeyEvent.VK_C)) {

 	    int modifiers = e.getModifiers();
            // The modifiers must match exactly: Ctrl, or Ctrl+Shift. Any other added modifier
            // skips the copy.
            if ((modifiers == InputEvent.CTRL_MASK) ||
                (modifiers == (InputEvent.SHIFT_MASK |
                InputEvent.CTRL_MASK))) {

                // The system clipboard is fetched on the first copy and reused after that.
                if (clipboard == null) {
                    clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
                }
                String strToCopy = "";

                int nTabs = getColumnCount();
                int first = selectionModel.getMinSelectionIndex();
                int last = selectionModel.getMaxSelectionIndex();
                // Rows are joined with newlines and cells with tabs. Unselected rows in the range
                // are skipped and null cells copy as empty. With no selection both bounds are -1,
                // so an empty string is copied.
                for (int selectedRow = first; selectedRow <= last; selectedRow++) {
                    if (selectionModel.isSelectedIndex(selectedRow)) {
                        if (selectedRow > first)
                            strToCopy += "\n";
                        boolean firstValue = true;
                        for (int col = 0; col < nTabs; col++) {
                            // When column selection is off, every column of a selected row is
                            // copied.
                            if (!getColumnSelectionAllowed() || isColumnSelected(col)) {
                                if (!firstValue) {
                                    strToCopy += "\t";
                                }
                                else {
                                    firstValue = false;
                                }
                                Object objAt =
                                getValueAt(selectedRow, col);
                                if (objAt != null)
                                    strToCopy += objAt.toString();
                            }
                        }
                    }
                }

                StringSelection selObj = new StringSelection(strToCopy);
                clipboard.setContents(selObj, selObj);

	    }
            
        }
        // The event is always passed on, including Ctrl-C after copying.
        super.processKeyEvent(e);
    }
}
