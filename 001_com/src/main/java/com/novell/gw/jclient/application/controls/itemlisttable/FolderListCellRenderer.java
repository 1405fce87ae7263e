/*
 * Draws each folder list entry as the folder's name with an icon that IconsFactory picks from the
 * folder and whether the row is selected.
 */
package com.novell.gw.jclient.application.controls.itemlisttable;

import com.novell.gw.jclient.api.interfaces.folder.IFolder;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

public class FolderListCellRenderer extends DefaultListCellRenderer
{

	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
			boolean cellHasFocus) {
		// Non-folder values, including null, render as empty text.
		String s = "";
		if (value instanceof IFolder) {
			s = ((IFolder) value).getName();
		}
		Component component = super.getListCellRendererComponent(list, s, index, isSelected, cellHasFocus);
		if (value instanceof IFolder) {
			// Set after the super call, which clears the icon for non-icon values; the renderer is
			// one reused label, so non-folder rows clear it explicitly.
			this.setIcon(IconsFactory.getIconForFolder((IFolder) value, isSelected));
		} else {
			this.setIcon(null);
		}
		return component;
	}

	
}
