package com.novell.gw.jclient.application.dialogs.availablefontchooser;

import java.awt.Component;
import java.awt.Font;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Shows each font of the list by its name, drawn in that font at the list's font size.
 */
public class AFCListCellRenderer extends DefaultListCellRenderer {

	public Component getListCellRendererComponent(JList list, Object value, int index,
			boolean isSelected, boolean cellHasFocus) {
		Font font = (value instanceof Font) ? (Font) value : null;
		super.getListCellRendererComponent(list, font != null ? font.getName() : value, index,
				isSelected, cellHasFocus);
		if (font != null) {
			setFont(font.deriveFont((float) list.getFont().getSize()));
		}
		return this;
	}
}
