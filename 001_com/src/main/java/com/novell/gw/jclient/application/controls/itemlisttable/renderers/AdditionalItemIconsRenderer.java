/*
 * Table cell renderer that shows up to four extra icons for a message or folder in one row of
 * labels, top-left aligned. Icons come from IconsFactory and are placed in order. The panel
 * background follows the row's unselected cell color.
 */
package com.novell.gw.jclient.application.controls.itemlisttable.renderers;

import com.novell.gw.jclient.api.interfaces.IItem;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.api.interfaces.message.IMessage;
import com.novell.gw.jclient.application.controls.itemlisttable.IconsFactory;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

public class AdditionalItemIconsRenderer extends OrientablePanel implements TableCellRenderer {

	/**
	 * Number of icon slots; for a message with more icons, only the first four are shown.
	 */
	private static final int ICONS_MAX = 4;
	
	private JLabel[] labels = new OrientableLabel[ICONS_MAX];

	public AdditionalItemIconsRenderer() {
		super();
		setLayout(new GridBagLayout());
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.weighty = 1;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.anchor = GridBagConstraints.FIRST_LINE_START;
		for (int i = 0; i < labels.length; i++) { 
			// Only the last label takes horizontal weight, so spare width collects after the icons
			// and they stay packed at the start.
			if (i == labels.length-1) {
				constraints.weightx = 1;
			}
			JLabel label = new OrientableLabel();
			label.setVerticalAlignment(SwingConstants.TOP);
			label.setOpaque(false);
			label.setHorizontalAlignment(SwingConstants.LEFT);
			labels[i] = label; 
			add(label, constraints);
			constraints.gridx++;
		}
	}
	
	/**
	 * Repaint calls do nothing; the table paints this component during its renderer pass.
	 */
	@Override
	public void repaint(Rectangle r) {
	}

	@Override
	public void repaint() {
	}

	@Override
	public void repaint(long time, int x, int y, int width, int height) {
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// Every slot is cleared first, because the same labels are reused for each cell and would
		// otherwise keep icons from the previous row.
		for (JLabel label : labels) {
			label.setIcon(null);
		}
		if (value instanceof IMessage) {
			Icon[] icons = IconsFactory.getAdditionalMessageIcons((IMessage)value);
			for (int i = 0; i < icons.length; i++) {
				if (i < labels.length) {
					labels[i].setIcon(icons[i]);
				}
			}
		} else if (value instanceof IFolder) {
			Icon[] icons = IconsFactory.getAdditionalFolderIcons((IFolder)value);
			for (int i = 0; i < icons.length; i++) {
				labels[i].setIcon(icons[i]);
			}
		}
		// The background uses the unselected, non-foreground cell color for this row.
		setBackground(TableRendererUtils.getCellColor((IItem)value, false, false, false, row, table));
		return this;
	}
}
