package com.novell.gw.admin.ui.mvc;

import com.novell.utility.localization.Loc;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.accessibility.AccessibleContext;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * CheckBoxControl is the class that represents a GUI control within a DirCtxGroup.
 *
 * It is associated with a BooleanModel and uses a JCheckBox.
 */
public class CheckBoxControl extends MvcControl implements ItemListener
{
	private JCheckBox checkBox;

	public CheckBoxControl(MvcModel model)
	{	
		super(model);
		String text = model.getLabel();

		checkBox = new JCheckBox(text);
		AccessibleContext accessible = checkBox.getAccessibleContext();
		// The accessible name uses the label with its hot-key marker removed.
		accessible.setAccessibleName(Loc.removeHotChar(text));
        checkBox.setMargin(new Insets(0,0,0,0));

		init();
		
		// The listener is added only after init(), so any selection set while initialising is not
		// reported back through viewChanged.
		checkBox.addItemListener(this);
	}

	/*
	 * getLabel - returns the label for this control.
	 *     Since a label is part of the JCheckBox, this method return null.
	 *
	 * Returns null.
	 */
	public JLabel getLabel()
	{
		return null;
	}

	/*
	 * getControl - returns the check box.
	 *
	 * Returns the JCheckBox.
	 */
	public JComponent getControl()
	{
		return checkBox;
	}

	public boolean isSelected()
	{
		return checkBox.isSelected();
	}

	public void setSelected(boolean b)
	{
		checkBox.setSelected(b);
	}

	protected void setEnabled(boolean enabled)
	{
		checkBox.setEnabled(enabled);
	}
	
	protected void updateView(Object obj)
	{
		// A null model value shows as unchecked.
		boolean bval = false;
		if (obj != null) {
			bval = ((Boolean)obj).booleanValue();
		}
		checkBox.setSelected(bval);
	}

	public void itemStateChanged(ItemEvent e)
	{
		// This fires on every state change, including setSelected calls from updateView, and sends
		// the new state to the model.
		Boolean bVal = (checkBox.isSelected()) ? Boolean.TRUE : Boolean.FALSE;
		viewChanged(bVal);
	}

	public void addToContainer(Container container, int y, int top, int left)
	{
		GridBagConstraints gbc = new GridBagConstraints( );	
		gbc.anchor = GridBagConstraints.WEST;
		// Spans both columns because the check box carries its own text and has no separate label.
		gbc.gridwidth = 2;
		gbc.gridy = y;
		// top inset is handled by parent
		gbc.insets = new Insets(top, left, 0, 0);
		gbc.weightx = 1.0;
	
		container.add(getControl(), gbc);
	}
}
