/*
 * Arranges children in a grid of equal cells, each sized to the first child's preferred size, with
 * the column count taken from the parent's width. getPreferredSize and doLayout use the same
 * column and row arithmetic, so the reported size matches the grid that is laid out. Right-to-left
 * orientation places cells from the right edge.
 */
package com.novell.gw.jclient.application.printing.preview;

import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;

import org.apache.log4j.Logger;

/** 
 * A container class with no layout manager and no absolute
 * positioning. Children are added sequentially horizontally.
 * New row starts to fill horizontally based on available
 * width.
 */
public class PreviewContainer extends OrientablePanel {
	private static Logger logger = Logger.getLogger(PreviewContainer.class);
	
	/**
	 * Gap between cells and also before the first column and row, so n cells use n+1 gaps.
	 */
	private int H_GAP = 16;
	private int V_GAP = 10;

	public Dimension getPreferredSize() {
		int cc = getComponentCount();

		if (cc == 0)
			return new Dimension(H_GAP, V_GAP);

		Component c = getComponent(0);
		Dimension d = c.getPreferredSize();

		int w = d.width;
		int h = d.height;
		// For example, a parent 500 wide and cells 100 wide give (500-16)/116 = 4 columns; at
		// least one column is kept.
		int nc = Math.max((getParent().getSize().width - H_GAP) /
			(w + H_GAP), 1);
		int nr = cc / nc;

		// Rounds the row count up, so 10 children in 4 columns take 3 rows.
		if ((nr * nc) < cc)
			nr++;

		int ww = nc * (w + H_GAP) + H_GAP;
		int hh = nr * (h + V_GAP) + V_GAP;
		Insets ins = getInsets();

		return new Dimension(ww + ins.left + ins.right,
			hh + ins.top + ins.bottom);
	}

	public Dimension getMaximumSize() {
		return getPreferredSize();
	}

	public Dimension getMinimumSize() {
		return getPreferredSize();
	}

	public void doLayout() {
		Insets ins = getInsets();
		int x = ins.left + H_GAP;
		int y = ins.top + V_GAP;
		int cc = getComponentCount();
		
		if (cc == 0)
			return;

		Component c1 = getComponent(0);
		Dimension d1 = c1.getPreferredSize();
		int w = d1.width;
		int h = d1.height;
		
		Dimension d2 = new Dimension(0,0);
		
		if(getParent() != null)
		{
			d2 = getParent().getSize();
		}
		
		// Without a parent the width stays 0, so this gives one column.
		int nc = Math.max((d2.width - H_GAP) / (w + H_GAP), 1);
		int nr = cc / nc;
		if ((nr * nc) < cc)
			nr++;

		int index = 0;
		for (int r = 0; r < nr; r++) {
			for (int cl = 0; cl < nc; cl++) {
				if (index >= cc)
					return;

				Component comp = getComponent(index++);

				if (getComponentOrientation().isLeftToRight())
					comp.setBounds(x, y, w, h);
				else {
					// Mirrors x from the right edge, capped by the parent's width when this panel
					// is wider.
					int posX = getSize().width - x - H_GAP;
					if (posX > d2.getSize().width) {
						posX = d2.getSize().width - x - H_GAP;
					}
					comp.setBounds(posX - w, y, w, h);
				}

				x += w + H_GAP;
			}
			y += h + V_GAP;
			x = ins.left + H_GAP;
		}
	}
}
