/*
 * Lays out label and field pairs in a GridBagLayout, sizing each by its LABEL or FIELD constraint.
 * The label gets labelWeight of preferredWidth, the field gets fieldWeight of it, and both can
 * share one fixed height. In horizontal orientation the label sits in column 0 and the field in
 * column 1; in vertical orientation both sit in column 0, label above field. The four constraint
 * templates are static, so every instance shares them.
 */
package com.novell.gw.admin.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class DsuiLayout extends GridBagLayout {

	private static final long serialVersionUID = 1L;

	public static final int HORIZONTAL = 0;
	public static final int VERTICAL = 1;

	public static final Integer LABEL = new Integer(0);
	public static final Integer FIELD = new Integer(1);

	public static final int DEFAULT_WIDTH					= 100;
	public static final int DEFAULT_HEIGHT					= 21;
	public static final double DEFAULT_FIELD_WEIGHT	= 0.65;

	public boolean useDsuiWidth	= true;

	public int orientation;
	public int preferredWidth;
	public int preferredHeight = 0;
	public double fieldWeight;
	public double labelWeight;

	/**
	 * GridBagLayout stores a copy of the constraints it is given, so the per-add weightx changes
	 * below do not reach components added earlier.
	 */
	private static final GridBagConstraints labelGbc = new GridBagConstraints();
	private static final GridBagConstraints fieldGbc;

	private static final GridBagConstraints vertLabelGbc;
	private static final GridBagConstraints vertFieldGbc;

	static {
		labelGbc.anchor = GridBagConstraints.WEST;
		labelGbc.gridx = 0;
		labelGbc.insets = new Insets(2,0,3,0);
		labelGbc.weightx = 1.0;
		labelGbc.weighty = 1.0;
		labelGbc.fill = GridBagConstraints.HORIZONTAL;

		fieldGbc = new GridBagConstraints();
		fieldGbc.anchor = GridBagConstraints.WEST;
		fieldGbc.gridx = 1;
		fieldGbc.insets = new Insets(2,0,3,0);
		fieldGbc.weightx = 1.0;
		fieldGbc.weighty = 1.0;
		fieldGbc.fill = GridBagConstraints.HORIZONTAL;

		vertLabelGbc = new GridBagConstraints();
		vertLabelGbc.anchor = GridBagConstraints.WEST;
		vertLabelGbc.gridx = 0;
		// The vertical insets put the gap above the label and below the field, keeping each pair
		// close together.
		vertLabelGbc.insets = new Insets(2,0,0,0);
		vertLabelGbc.weightx = 1.0;
		vertLabelGbc.fill = GridBagConstraints.HORIZONTAL;

		vertFieldGbc = new GridBagConstraints();
		vertFieldGbc.anchor = GridBagConstraints.WEST;
		vertFieldGbc.gridx = 0;
		vertFieldGbc.insets = new Insets(0,0,3,0);
		vertFieldGbc.weightx = 1.0;
		vertFieldGbc.fill = GridBagConstraints.HORIZONTAL;
	}

	public DsuiLayout() {
		this(DEFAULT_FIELD_WEIGHT,DEFAULT_WIDTH,HORIZONTAL);
	}

	public DsuiLayout(int orientation) {
		this(DEFAULT_FIELD_WEIGHT,DEFAULT_WIDTH,orientation);
	}

	public DsuiLayout(double fieldWeight) {
		this(fieldWeight,DEFAULT_WIDTH,HORIZONTAL);
	}

	public DsuiLayout(double fieldWeight, int preferredWidth) {
		this(fieldWeight,preferredWidth,HORIZONTAL);
	}

	public DsuiLayout(double fieldWeight, int preferredWidth, int orientation) {
		this.orientation = orientation;

		if (preferredWidth > 0) {
			this.preferredWidth = preferredWidth;
		}
		else {
			this.preferredWidth = DEFAULT_WIDTH;
		}

		// Weights outside the open range 0 to 1, such as 0 or 1.5, fall back to 0.65; a width of 0
		// or less falls back to 100.
		if ((fieldWeight > 0) && (fieldWeight < 1.0)) {
			this.fieldWeight = fieldWeight;
		}
		else {
			this.fieldWeight = DEFAULT_FIELD_WEIGHT;
		}

		// enforce the field and label weights to sum to 1.0
		this.labelWeight = 1.0 - this.fieldWeight;
	}

	@Override
	public void addLayoutComponent(Component comp, Object constraints) {
		if (comp instanceof JComponent) {
			JComponent jcomp = (JComponent)comp;
			Dimension d = jcomp.getPreferredSize();
			boolean setHeight = false;
			if (preferredHeight > 0) {
				setHeight = true;
			}
			boolean resize = true;

			// The preferred size is left alone only when neither the width ratio nor a fixed
			// height applies.
			if ((useDsuiWidth == false) && (setHeight == false)) {
				resize = false;
			}

			if (setHeight) {
				d.height = preferredHeight;
			}
			else {
				// A component reporting zero height still gets a 21-pixel row.
				if (d.height == 0) {
					d.height = DEFAULT_HEIGHT;
				}
			}

			if (constraints.equals(LABEL)) {
				if (useDsuiWidth) {
					// With preferredWidth 100 and fieldWeight 0.65, labelWeight is 0.35, which
					// gives a 35-pixel label here and a 65-pixel field below.
					d.width = (int)(preferredWidth * labelWeight);
				}
				if (resize) {
					jcomp.setPreferredSize(d);
				}
				labelGbc.weightx = labelWeight;
				if (orientation == HORIZONTAL) {
					super.addLayoutComponent(jcomp,labelGbc);
				}
				else {
					super.addLayoutComponent(jcomp,vertLabelGbc);
				}
			}
			else if (constraints.equals(FIELD)) {
				if (useDsuiWidth) {
					d.width = (int)(preferredWidth * fieldWeight);
				}
				if (resize) {
					jcomp.setPreferredSize(d);
				}
				fieldGbc.weightx = fieldWeight;
				if (orientation == HORIZONTAL) {
					super.addLayoutComponent(jcomp,fieldGbc);
				}
				else {
					super.addLayoutComponent(jcomp,vertFieldGbc);
				}
			}
		} else {
			// wrap non-Swing components in a panel and re-add them
			Container p = comp.getParent();
			// Through p.add the wrapper panel comes back into this method as a JComponent, so it
			// gets the same sizing as Swing components.
			p.remove(comp);
			JPanel jcomp = new JPanel();
		    jcomp.setLayout(new BorderLayout());
		    jcomp.add(comp, BorderLayout.CENTER);
		    p.add(jcomp, constraints);
		}
	}

}
