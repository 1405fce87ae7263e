/*
 * Default table cell renderer that takes the application's component orientation when created.
 */
package com.novell.gw.jclient.application.controls.orientable;

import com.syreren.utils.UIUtils;

import javax.swing.table.DefaultTableCellRenderer;

public class OrientableDefaultTableCellRenderer extends DefaultTableCellRenderer {

	public OrientableDefaultTableCellRenderer() {
		setComponentOrientation(UIUtils.getComponentOrientation());
	}
	
}
