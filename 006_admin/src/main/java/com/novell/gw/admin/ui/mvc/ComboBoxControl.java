package com.novell.gw.admin.ui.mvc;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.gw.admin.widgets.GWComboBox;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.ComboBoxModel;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * ComboBoxControl is the class that represents a GUI control within a DirCtxGroup.
 *
 * It is associated with a MappedModel and uses a GWComboBox.
 */
public class ComboBoxControl extends MvcControl implements ListDataListener
{
	private JLabel label;
	private GWComboBox comboBox;
	private ComboBoxModel comboModel;

	public ComboBoxControl(MvcModel model, Object [] choices)
	{
		this(model, choices, false);
	}

	public ComboBoxControl(MvcModel model, Object [] choices, boolean useEdit)
	{
		super(model);

		comboBox = new GWComboBox(choices);
		comboBox.setEditable(useEdit);
		// The drop-down list opens in its own heavyweight window instead of being painted inside
		// the dialog.
		comboBox.setLightWeightPopupEnabled(false);	
		comboModel = comboBox.getModel();
	
		init();
		
		// The listener is added only after init(), so selecting the initial item is not reported
		// back as a user change.
		comboModel.addListDataListener(this);
	}

	/*
	 * getLabel - returns the label for this control.
	 * if necessary, it will create a new JLabel based on the label of the model
	 *
	 * Returns the JLabel that is associated with the JComboBox.
	 */
	public JLabel getLabel()
	{
		// The label is created once. It takes the combo's enabled state at that moment; after
		// that, setEnabled keeps the two in step.
		if (label == null) {
			label = new JLabel(model.getLabel());
			NConeFactory.makeRelation(label, comboBox);
			label.setEnabled(comboBox.isEnabled());
		}
		return label;
	}

	/*
	 * getControl - returns the drop down list.
	 *
	 * Returns the JComboBox.
	 */
	public JComponent getControl()
	{
		return comboBox;
	}
	
	protected void setEnabled(boolean enabled)
	{
		comboBox.setEnabled(enabled);
		if (label != null) {
			label.setEnabled(enabled);
		}
	}

	protected void updateView(Object obj)
	{
		comboModel.setSelectedItem(obj);	
	}

	public void contentsChanged(ListDataEvent e)
	{
		// contentsChanged is also fired for a new selection, so the current selection is sent to
		// the model whatever changed.
		viewChanged(comboModel.getSelectedItem());
	}

	/**
	 * Adding or removing choices does not change the selected value.
	 */
	public void intervalAdded(ListDataEvent ev)
	{}

	public void intervalRemoved(ListDataEvent ev)
	{}


	public void addToContainer(Container container, int y, int top, int left)
	{
		GridBagConstraints gbc = new GridBagConstraints( );	
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridy = y;
		// top inset is handled by parent
		gbc.insets = new Insets(top, left, 0, 0);
	
		container.add(getLabel(), gbc);
		
		// The second cell holds the control, placed right of the label with a fixed gap of 10, and
		// takes all extra width.
		gbc = new GridBagConstraints();	
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridy = y;
		// top inset is handled by parent
		gbc.insets = new Insets(top, 10, 0, 0);
		gbc.weightx = 1.0;
	
		container.add(getControl(), gbc);
	}
}
