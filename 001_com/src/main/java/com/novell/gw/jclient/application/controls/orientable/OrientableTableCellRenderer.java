/*
 * Table cell renderer whose text alignment and orientation follow the orientation UIUtils
 * supplies.
 */
package com.novell.gw.jclient.application.controls.orientable;

import com.syreren.utils.UIUtils;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class OrientableTableCellRenderer extends DefaultTableCellRenderer {

    public OrientableTableCellRenderer() {
        super();
        // LEADING resolves to left or right according to the orientation set next.
        setHorizontalAlignment(SwingConstants.LEADING);
        setComponentOrientation(UIUtils.getComponentOrientation());
    }

}
