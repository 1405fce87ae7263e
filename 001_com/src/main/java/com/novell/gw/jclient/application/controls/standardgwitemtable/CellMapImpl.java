package com.novell.gw.jclient.application.controls.standardgwitemtable;

import com.novell.gw.jclient.api.interfaces.IGroupHeader;
import com.novell.gw.jclient.bl.om.items.TableItem;

import javax.swing.table.TableColumn;

/**
 * The second CellCoords value is a column count or column index; the first is always 1 here.
 */
public class CellMapImpl implements CellMap {

    private ItemListTable table;

    public CellMapImpl(ItemListTable table) {
        this.table = table;
    }

    /**
     * Returns number of ccolumns and rows under the selected one to be included in the selection
     * 
     * @param row
     *            row to be checked
     * @param column
     *            column to be checked
     * @return hom much columns and rows to be added based on selected column / row
     */
    public CellCoords span(int row, int column) {
        if (table != null) {
            ItemListTableModel model = table.getModel();
            // Outside the columns view, a row shows column 0 plus one merged cell starting at
            // column 1.
            if (!table.isColumnsView()) {
                if (model.isGroupLabelVisible()) {
                    TableItem tableItem = model.getItemAt(row);
                    // Group header rows span every column. The row must be valid, because the item
                    // it returns is dereferenced.
                    if (tableItem.getNativeObject() instanceof IGroupHeader) {
                        return new CellCoords(1, model.getColumnCount());
                    }
                }
                if (column == 0) {
                    return new CellCoords(1, 1);
                } else if (column == 1) {
                    // Column 1 covers the rest: with 5 columns it spans 4. Columns 2 and up get
                    // span 0 because column 1 already covers them.
                    return new CellCoords(1, model.getColumnCount() - 1);
                } else {
                    return new CellCoords(1, 0);
                }
            } else {
                if (model.isGroupLabelVisible()) {
                    TableItem tableItem = model.getItemAt(row);
                    if (tableItem.getNativeObject() instanceof IGroupHeader) {
                        if (column == 0) {
                            ItemListColumnsModel ci = model.getColumnsModel();
                            TableColumn c = ci.getColumn(0);
                            // Computing this span also has a side effect: the first column's
                            // maximum width limit is removed.
                            c.setMaxWidth(Integer.MAX_VALUE);
                        }
                        return new CellCoords(1, model.getColumnCount());
                    }
                }
                // In the columns view, merging applies only with message preview. Otherwise each
                // cell spans just itself.
                if (table.isMessagePreview()) {
                    if (column == 0) {
                        return new CellCoords(1, 1);
                    } else if (column == 1) {
                        return new CellCoords(1, model.getColumnCount() - 1);
                    } else {
                        return new CellCoords(1, 0);
                    }
                }
            }
        }
        return new CellCoords(1, 1);
    }

    /**
     * There are rows, which show only the first cell. In fact this cell is merged cell in which other cells are put
     * (for rendering purpose).
     * 
     * @param row
     *            row to be checked
     * @param column
     *            column to be checked
     * @return actual visible cell
     */
    public CellCoords visibleCell(int row, int column) {
        // Mirrors span. Covered positions map to column 1, while group headers and column 0 map to
        // column 0.
        if (table != null) {
            ItemListTableModel model = table.getModel();
            if (!table.isColumnsView()) {
                if (model.isGroupLabelVisible()) {
                    TableItem tableItem = model.getItemAt(row);
                    if (tableItem.getNativeObject() instanceof IGroupHeader) {
                        return new CellCoords(1, 0);
                    }
                }
                if (column == 0) {
                    return new CellCoords(1, 0);
                } else {
                    return new CellCoords(1, 1);
                }
            } else {
                if (model.isGroupLabelVisible()) {
                    TableItem tableItem = model.getItemAt(row);
                    if (tableItem.getNativeObject() instanceof IGroupHeader) {
                        return new CellCoords(1, 0);
                    }
                }
                if (table.isMessagePreview()) {
                    if (column == 0) {
                        return new CellCoords(1, 0);
                    } else {
                        return new CellCoords(1, 1);
                    }
                }
            }
        }
        // Without merging, a cell paints itself.
        return new CellCoords(1, column);
    }

}
