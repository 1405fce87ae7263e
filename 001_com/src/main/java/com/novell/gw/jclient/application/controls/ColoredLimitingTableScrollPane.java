package com.novell.gw.jclient.application.controls;

import java.awt.Color;

import javax.swing.JTable;

public class ColoredLimitingTableScrollPane extends LimitingTableScrollPane {

	/**
	 * The viewport gets a plain, opaque copy of the table background. The look-and-feel will not
	 * reset it, and later changes to the table background are not followed.
	 */
	public ColoredLimitingTableScrollPane(final JTable table, final int visibleRowCount) {
		super(table, visibleRowCount);

	  	// use the table background color for the viewport, so that the area
		// not covered by rows does not look out of place.
	  	getViewport().setBackground(new Color(table.getBackground().getRGB()));		
	}
}
