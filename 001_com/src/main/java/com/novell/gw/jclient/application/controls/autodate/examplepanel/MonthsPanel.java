/*
 * Shows the twelve short month names in a titled, bevel-bordered list laid out as two columns of
 * six, and lets callers read or clear which months the user picked. The constructor builds the
 * widgets once. doLayout then places the titled inner panel at the bottom of the fixed 112x212
 * area, while reset and getSelectedMonths both act on the same list.
 */
package com.novell.gw.jclient.application.controls.autodate.examplepanel;

import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

public class MonthsPanel extends OrientablePanel {
	private Dimension dim = new Dimension(112, 212);
	private Dimension dimInner = new Dimension(112, 186);
	private JPanel pnl;
	private static final int labelWidth = 40;
	private static final int labelHeight = 23;
	private Border bevelBorder = BorderFactory.createBevelBorder(BevelBorder.LOWERED);
	private JList listMonths;

	public MonthsPanel() {
		super(null);
		buildUI();
	}

	private void buildUI() {
		setMinimumSize(dim);
		setPreferredSize(dim);
		
		pnl = new JPanel();
		pnl.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), StringResources.MONTHS));
		add(pnl);
		
		final DefaultListModel model = new DefaultListModel();
		// Indices 0 to 11 of monthShortNames fill the model in order, so a list index equals the
		// month's zero-based position in that array.
		for(int i=0; i<12; ++i) {
			model.addElement(GWCalendarUtils.monthShortNames[i]);
		}
		listMonths = new JList(model);
		listMonths.setBorder(bevelBorder);
		listMonths.setFixedCellHeight(labelHeight);
		listMonths.setFixedCellWidth(labelWidth);
		listMonths.setLayoutOrientation(JList.VERTICAL_WRAP);
		listMonths.setVisibleRowCount(6);
		// ll is the bevel border's combined top and bottom inset, added so six 23-pixel rows fit
		// inside the border: height = ll + 138, and width = 2 * 40 = 80 for the two columns.
		int ll =  bevelBorder.getBorderInsets(listMonths).top + bevelBorder.getBorderInsets(listMonths).bottom;
		listMonths.setMinimumSize(new Dimension(2*labelWidth, ll + 6 * labelHeight));
		listMonths.setPreferredSize(new Dimension(2*labelWidth, ll + 6 * labelHeight));
		pnl.add(listMonths);
	}

	public void doLayout() {
		// Pins the inner panel to the bottom of the area: with heights 212 and 186 it starts at y
		// = 26 and spans the full 112-pixel width.
		pnl.setBounds(0, dim.height - dimInner.height, dimInner.width, dimInner.height);
	}

	public void reset() {
		listMonths.clearSelection();
	}

	/**
	 * Returns zero-based month indices in ascending order, or an empty array when nothing is
	 * selected.
	 */
	public int[] getSelectedMonths() {
		return listMonths.getSelectedIndices(); 
	}
}
