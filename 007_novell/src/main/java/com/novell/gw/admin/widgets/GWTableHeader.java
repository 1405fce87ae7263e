package com.novell.gw.admin.widgets;

import java.awt.Graphics;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

class GWTableHeader extends JTableHeader {
    // Column width sizing is done this late because we need Components from the
    // getTableCellRenderer() and that does not work from within the
    // constructor.
    //
    private boolean wasPainted = false;


    public GWTableHeader() {
        super();
    }

    public GWTableHeader(TableColumnModel model) {
        super(model);
    }

    public void paint(Graphics graphics) {
        // Columns are sized only on the first paint, and only for a GwTable. Later paints keep
        // whatever widths the user set.
        if (!wasPainted) {
            JTable table = getTable();
            if (table instanceof GwTable)
                ((GwTable)table).sizeColumnsToFitData();
            wasPainted = true;
        }

        super.paint(graphics);
    }
}
