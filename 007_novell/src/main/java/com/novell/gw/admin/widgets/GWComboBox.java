/*
 * Combo box whose constructors go straight to JComboBox; updateUI always installs GWComboBoxUI.
 */
package com.novell.gw.admin.widgets;

import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

public class GWComboBox extends JComboBox
{

	public GWComboBox()
	{
		super();
	}

	public GWComboBox(ComboBoxModel aModel)
	{
		super(aModel);
	}

	public GWComboBox(Object[] items)
	{
		super(items);
	}

	public GWComboBox(Vector items)
	{
		super(items);
	}

	public void updateUI()
	{
		// Swing calls updateUI during construction and on look-and-feel changes, so this UI
		// replaces any default each time.
		setUI(new GWComboBoxUI());
	}

}
