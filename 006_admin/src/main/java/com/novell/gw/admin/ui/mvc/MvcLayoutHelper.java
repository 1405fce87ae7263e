/*
 * Lays MvcControls out in a two-column GridBagLayout on a panel with a 10 px empty border, one row
 * per add call. A control with a label gets the label in the first column and its component in the
 * second. A control without a label gets a component that spans both columns. Unlike
 * MvcControl.addToContainer, it asks the control only for its label and component.
 */
package com.novell.gw.admin.ui.mvc;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class MvcLayoutHelper
{
	public static final int DEF_INSET = 10;

	/**
	 * Row for the next add; it is public and can be changed directly.
	 */
	public int gridy = 0;
	private JComponent container;
	
	public MvcLayoutHelper()
	{
		this(new JPanel());
	}
	
	public MvcLayoutHelper(JComponent container)
	{
		this.container = container;
		container.setLayout(new GridBagLayout());

		// Add a border to this panel.
		EmptyBorder border = new EmptyBorder(DEF_INSET, DEF_INSET, DEF_INSET, DEF_INSET);
		container.setBorder(border);
	}
	
	public void add(MvcControl control, boolean fill)
	{
		// Row 0 gets no top margin, and later rows get 5 px.
		int topMargin = 5;
		if(gridy == 0)
		{
			topMargin = 0;
		}

		JLabel label = control.getLabel();
		JComponent component = control.getControl();
		if(label != null)
		{
		    // Add the label.
			GridBagConstraints cons = new GridBagConstraints();
			cons.anchor = GridBagConstraints.WEST;
			cons.gridy = gridy;
			cons.insets = new Insets(topMargin, 0, 0, 0);
			container.add(label, cons);
	
			// Add the control.
			cons = new GridBagConstraints();
			cons.anchor = GridBagConstraints.WEST;
			cons.gridy = gridy;
			cons.insets = new Insets(topMargin, DEF_INSET, 0, 0);
			cons.weightx = 1.0;
			// With fill, the component stretches across its cell; otherwise it keeps its preferred
			// size, anchored west.
			if(fill == true)
				cons.fill = GridBagConstraints.HORIZONTAL;
			container.add(component, cons);
		}
		else
		{
			//Add the component.
			GridBagConstraints cons = new GridBagConstraints();
			cons.anchor = GridBagConstraints.WEST;
			// Spans both the label and the component columns, because there is no label.
			cons.gridwidth = 2;
			cons.gridy = gridy;
			cons.insets = new Insets(topMargin, 0, 0, 0);
			cons.weightx = 1.0;
			if(fill == true)
				cons.fill = GridBagConstraints.HORIZONTAL;
			container.add(component, cons);
		}
		
		gridy++;
	}
	
	public int getGridy()
	{
		return gridy;
	}
	
	public JComponent getContainer()
	{
		return container;
	}
}
