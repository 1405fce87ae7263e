/*
 * Base for widgets bound to an MvcModel. It registers as the model's listener, pushes model values
 * into the view through updateView, and sends view edits to the model through viewChanged. Two
 * flags stop echoes: a model write started by the view does not repaint the view, and a repaint
 * started by the model does not write back. Subclasses build their widgets first and then call
 * init.
 */
package com.novell.gw.admin.ui.mvc;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;

public abstract class MvcControl
	implements MvcModelListener
{
	/**
	 * True while updateView runs for a model change, so edits fired by the widget during that
	 * refresh are ignored.
	 */
	private boolean updatingView = false;
	/**
	 * True while the view writes to the model, so the model's change notice does not reload the
	 * view.
	 */
	private boolean updatingModel = false;
	
	protected MvcModel model;
	
	abstract public JLabel getLabel();
	abstract public JComponent getControl();
	abstract protected void setEnabled(boolean enabled);
	abstract protected void updateView(Object value);
	
	public MvcControl(MvcModel model)
	{
		this.model = model;
		model.addModelListener(this);
	}
	
	public final void requestEnabled(boolean enabled)
	{
		// The control is enabled only if both the request and model.canWrite are true. A read-only
		// model keeps it disabled.
		setEnabled(enabled & model.canWrite());
	}
	
	/**
	 * Reads subclass widgets through updateView and setEnabled, so subclasses call it only after
	 * creating them.
	 */
	protected void init()
	{
		updateView(model.getValue());
		requestEnabled(model.canWrite());
	}
	
	protected final void viewChanged(Object object)
	{
		if(updatingView == false)
		{
			updatingModel = true;
			model.setValue(object);
			updatingModel = false;
		}
	}
	
	public final void modelChanged()
	{
		if(updatingModel == false)
		{
			updatingView = true;
			updateView(model.getValue());
			updatingView = false;
		}
	}
	
	public void addToContainer(Container panel, int row, int marginTop)
	{
		addToContainer(panel, row, marginTop, 0);
	}

	/**
	 * The label is anchored west in its own column. The control stretches horizontally, takes all
	 * spare width, and sits 10 px to the right.
	 */
	public void addToContainer(Container panel, int row, int marginTop, int marginLeft)
	{
		// Add the label.
	    GridBagConstraints cons = new GridBagConstraints();
		cons.anchor = GridBagConstraints.WEST;
		cons.gridy = row;
		cons.insets = new Insets(marginTop, marginLeft, 0, 0);
		panel.add(getLabel(), cons);

		// Add the control.
		cons = new GridBagConstraints();
		cons.fill = GridBagConstraints.HORIZONTAL;
		cons.gridy = row;
		cons.insets = new Insets(marginTop, 10, 0, 0);
		cons.weightx = 1.0;
		panel.add(getControl(), cons);
	}
}
