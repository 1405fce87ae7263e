/*
 * Renders list cells with the standard Swing default renderer and adds no behaviour of its own.
 */
package com.novell.gw.jclient.application.controls.autodate.examplepanel;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import org.apache.log4j.Logger;

class ListRenderer extends DefaultListCellRenderer {
	private static Logger logger = Logger.getLogger(ListRenderer.class);
	
	public ListRenderer() {
		super();
	}

	/**
	 * Forwards every argument unchanged to the superclass, so the result is the default label set
	 * up for this value and selection state.
	 */
	public Component getListCellRendererComponent(JList list, Object value,
			int index, boolean isSelected, boolean cellHasFocus) {
		return super.getListCellRendererComponent(list, value, index,
				isSelected, cellHasFocus);
	}
}
