// Plain stand-in of the console host's API: the console's table.
package com.novell.application.console.widgets;

import javax.swing.JTable;
import javax.swing.table.TableModel;

public class NJTable extends JTable
{
    public NJTable() { }
    public NJTable(TableModel model) { super(model); }
}
