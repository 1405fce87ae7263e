/*
 * Both JTableHeader constructors, with or without a column model, call init afterwards to apply
 * the orientation UIUtils supplies.
 */
package com.novell.gw.jclient.application.controls.orientable;

import com.syreren.utils.UIUtils;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

/**
 * Adds dynamic component orientation to JTableHeader
 */
public class OrientableTableHeader extends JTableHeader {
    public OrientableTableHeader() {
        super();
        init();
    }

    public OrientableTableHeader(TableColumnModel cm) {
        // The superclass installs the column model before orientation is set.
        super(cm);
        init();
    }

    private void init() {
        setComponentOrientation(UIUtils.getComponentOrientation());
    }
}
