/*
 * Lays out labelled rows of Swing components in a container through GridBagConstraints, so the
 * container should use a GridBagLayout. Each buildRow places its components on the grid row given
 * by rowNumber, adding them left to right because gridx stays relative. Title columns get no
 * horizontal weight and keep their preferred width, while value columns stretch. Rows spanning
 * four columns let one value cover the value, second title and second value columns of
 * four-component rows.
 */
package com.novell.gw.jclient.application.controls.addressbook.dialogs;

import com.syreren.utils.UIUtils;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * <p>TitleValueContainer is a helper class that lays out
 * title/value rows in a GridBag container.
 */ 

public class TitleValueContainer
{
	private Container container;
	/**
	 * One shared Insets object is used for every row, and getInsets hands out this same instance,
	 * so changing it affects rows built afterwards.
	 */
	private Insets insets = new Insets(5,3,5,5);
	
	public TitleValueContainer(Container container)
	{
		this.container = container;
	}

	public void buildRow(JComponent title, JComponent value, JComponent secondTitle, int rowNumber)
	{
		JPanel pnlOrganization = new JPanel(new BorderLayout());
		// In right-to-left orientation the second title moves to the leading edge, keeping it
		// beside the value on the reading side.
		String side = BorderLayout.LINE_END;
		if (!UIUtils.getComponentOrientation().isLeftToRight())
			side = BorderLayout.LINE_START;
		pnlOrganization.add(secondTitle, side);
		pnlOrganization.add(value, BorderLayout.CENTER);
		// The wrapping panel takes the single value slot of the three-argument overload and so
		// spans three columns.
		buildRow(title, pnlOrganization, rowNumber);
	}

	public void buildRow(
			JComponent title,
			JComponent value,
			JComponent secondTitle,
			JComponent secondValue,
			int rowNumber)
	{
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.insets = this.insets;
		constraints.anchor = GridBagConstraints.LINE_START;
		constraints.gridy = rowNumber;

		constraints.weightx = 0;
		constraints.fill = GridBagConstraints.NONE;
		container.add(title, constraints);
		
		// Both values carry weight 1, so extra width is split equally between them.
		constraints.weightx = 1;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		container.add(value, constraints);

		constraints.weightx = 0;
		constraints.fill = GridBagConstraints.NONE;
		container.add(secondTitle, constraints);
		
		constraints.weightx = 1;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		container.add(secondValue, constraints);
	}


	public void buildRow(
			JComponent title,
			JComponent value, int rowNumber)
	{
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.anchor = GridBagConstraints.LINE_START;
		constraints.insets = this.insets;
		constraints.fill = GridBagConstraints.NONE;
		constraints.gridy = rowNumber;

		container.add(title, constraints);
		
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.weightx = 1;
		// Spanning three columns matches the value, second title and second value columns of a
		// four-component row.
		constraints.gridwidth = 3;
		container.add(value, constraints);
	}

	public void buildRow(
			JComponent title,
			JComponent value, 
			int rowNumber,
			boolean fillV)
	{
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.insets = this.insets;
		constraints.fill = GridBagConstraints.NONE;
		// The title stays at the top of a row that can grow taller.
		constraints.anchor = GridBagConstraints.FIRST_LINE_START;
		constraints.gridy = rowNumber;

		container.add(title, constraints);
		
		constraints.fill = GridBagConstraints.BOTH;
		constraints.weightx = 1;
		// Vertical weight lets this row take extra height.
		constraints.weighty = 1;
		constraints.gridwidth = 3;
		container.add(value, constraints);
	}
	
	public Insets getInsets()
	{
		return this.insets;
	}
	
}
