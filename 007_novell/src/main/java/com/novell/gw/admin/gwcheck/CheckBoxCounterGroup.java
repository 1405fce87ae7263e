/*
 * Makes a set of check boxes act like radio buttons that can all be left unchecked: checking one
 * box unchecks the others. Each change that is handled asks the owning panel's button panel to
 * update its run button. The first box added while already checked is recorded as the selection.
 */
package com.novell.gw.admin.gwcheck;

import com.novell.gw.util.Debug;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.JCheckBox;

public class CheckBoxCounterGroup implements ItemListener
{
	private Vector vec = new Vector();
	private CheckPanel cpanel = null;
	private JCheckBox selection = null;
	private boolean isBusy = false;

	public CheckBoxCounterGroup(CheckPanel cpanel)
	{
		this.cpanel = cpanel;
	}

	public void add(JCheckBox radioBtn)
	{
		if (radioBtn == null)
			return;
		vec.addElement(radioBtn);
		radioBtn.addItemListener(this);
		if (selection == null && radioBtn.isSelected())
			selection = radioBtn;
	}

	public void itemStateChanged(ItemEvent ie)
	{
		if (isBusy)
			return;
		JCheckBox cb = (JCheckBox) ie.getSource();
		Debug.trace("CheckboxCounterGroup.Listener: cb =" + cb.getText());
		// Unchecking the other boxes fires this listener again for each of them; the flag makes
		// those nested calls return at once.
		isBusy = true;
		if (cb.isSelected())
		{
			for (int i = 0; i < vec.size(); i++)
			{
				JCheckBox thisCb = (JCheckBox) vec.elementAt(i);
				if (thisCb != cb)
					thisCb.setSelected(false);
			}
		}
		isBusy = false;
		cpanel.getButtonPanel().enableRunButton(-1, "CheckboxCounterGroup.Listener");
	}
}
