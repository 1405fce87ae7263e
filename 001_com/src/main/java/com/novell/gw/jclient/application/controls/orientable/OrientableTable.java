/*
 * Extends FixedJTable with seven constructors that mirror the superclass forms: default, table
 * model, model with column model, model with column and selection models, row and column counts,
 * array data, and vector data. Each passes its arguments up unchanged and then sets the component
 * orientation from UIUtils.
 */
package com.novell.gw.jclient.application.controls.orientable;

import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.fixedcomponents.FixedJTable;

import java.util.Vector;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * A JTable that maintains the correct orientation. This class extends
 * FixedJTable.
 */
public class OrientableTable extends FixedJTable {
    public OrientableTable() {
        super();
        // Java requires the super call first, so orientation is applied only after FixedJTable has
        // built the table; nothing in this class applies it again if UIUtils later returns a
        // different value.
        setComponentOrientation(UIUtils.getComponentOrientation());
    }

    public OrientableTable(TableModel dm) {
        super(dm);
        setComponentOrientation(UIUtils.getComponentOrientation());
    }

    public OrientableTable(TableModel dm,
            TableColumnModel cm) {
        super(dm, cm);
        setComponentOrientation(UIUtils.getComponentOrientation());
    }

    public OrientableTable(TableModel dm,
            TableColumnModel cm, ListSelectionModel sm) {
        super(dm, cm, sm);
        setComponentOrientation(UIUtils.getComponentOrientation());
    }

    public OrientableTable(int numRows, int numColumns) {
        super(numRows, numColumns);
        setComponentOrientation(UIUtils.getComponentOrientation());
    }

    public OrientableTable(Object[][] rowData, Object[] columnNames) {
        super(rowData, columnNames);
        setComponentOrientation(UIUtils.getComponentOrientation());
    }

    public OrientableTable(Vector rowData, Vector columnNames) {
        super(rowData, columnNames);
        setComponentOrientation(UIUtils.getComponentOrientation());
    }
}
