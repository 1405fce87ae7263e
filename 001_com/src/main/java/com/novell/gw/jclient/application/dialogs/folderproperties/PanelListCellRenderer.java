/*
 * Replaces an IPanelDisplaySettings value with its panel name before the default renderer draws
 * it, so the cell shows that name as text. Any other value is drawn unchanged, and selection and
 * focus colors come from DefaultListCellRenderer.
 */
package com.novell.gw.jclient.application.dialogs.folderproperties;

import com.novell.gw.jclient.api.interfaces.IPanelDisplaySettings;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Shows a panel of a list by its panel name.
 */
public class PanelListCellRenderer extends DefaultListCellRenderer {

	public Component getListCellRendererComponent(JList list, Object value, int index,
			boolean isSelected, boolean cellHasFocus) {
		if (value instanceof IPanelDisplaySettings) {
			value = ((IPanelDisplaySettings) value).getPanelName();
		}
		return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
	}
}
