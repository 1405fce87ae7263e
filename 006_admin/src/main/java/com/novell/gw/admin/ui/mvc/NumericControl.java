/*
 * Binds an integer model to an IncrementBox with a units label beside it, both in the panel that
 * getControl returns. updateView shows the model value and also links the label and the text field
 * for screen readers. Each property change from the box is sent to the model as an Integer through
 * viewChanged. The listener is attached only after init, so setting the initial value does not
 * write back to the model.
 */
package com.novell.gw.admin.ui.mvc;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.gw.admin.widgets.IncrementBox;
import com.novell.utility.localization.Loc;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class NumericControl
	extends MvcControl
	implements PropertyChangeListener
{
	private IncrementBox incrementBox;
	private JPanel panel = new JPanel();
    private JLabel label;
	private JLabel unitsLabel;
	
    public NumericControl(MvcModel model)
    {
        // Default range is 0 to Integer.MAX_VALUE.
        this(model, 0, Integer.MAX_VALUE);
    }
    
	public NumericControl(MvcModel model, int min, int max)
	{
		super(model);

		// Layout the panel.
		panel.setLayout(new GridBagLayout());

		// Layout the increment box.
        incrementBox = new IncrementBox(min, max, 0);
        incrementBox.setHorizontalAlignment(SwingConstants.RIGHT);
        GridBagConstraints cons = new GridBagConstraints();
        panel.add(incrementBox, cons);

        // Layout the units Label.
        unitsLabel = new JLabel();
        cons = new GridBagConstraints();
        cons.fill = GridBagConstraints.HORIZONTAL;
        cons.insets = new Insets(0, 5, 0, 0);
        panel.add(unitsLabel, cons);

		// Must follow creation of incrementBox and unitsLabel, because init calls updateView and
		// setEnabled on them.
		init();
		incrementBox.addPropertyChangeListener(this);
	}
	
	public JComponent getControl()
	{
		return panel;
	}
	
	public JLabel getLabel()
	{
        // Built lazily. It copies the box's enabled state, since setEnabled may already have run
        // while no label existed.
        if(label == null)
        {
			label = new JLabel(model.getLabel());
        	label.setEnabled(incrementBox.isEnabled());
        }
        
        return label;
	}
    
    public void setUnitsLabel(String str)
    {
        unitsLabel.setText(str);
    }
    
    public void setInterval(int interval)
    {
        incrementBox.setInterval(interval);
    }
	
	protected void setEnabled(boolean enabled)
	{
		incrementBox.setEnabled(enabled);
        unitsLabel.setEnabled(enabled);
        if(label != null)
        	label.setEnabled(enabled);
	}
	
	/**
	 * Re-reads the model and skips null, whereas updateView(Object) shows 0 for null. The model
	 * value must be an Integer.
	 */
	public void updateView()
	{
		Integer integer = (Integer)model.getValue();
		if(integer != null)
			updateView(integer);
	}
	
	protected void updateView(Object object)
	{
		// A null model value is shown as 0.
		int value = 0;
        
		if(object != null)
		{
			Integer integer = (Integer)object;
			value = integer.intValue();
		}
		
		incrementBox.setValue(value);
			
		// Enable screen reader access to text field
		NConeFactory.makeRelation((JComponent)this.getLabel(),
								 (JComponent) incrementBox.getTextField());
		// Label and units are joined with a space; for example, "Size" and "MB" give "Size MB".
		NConeFactory.novellJTextField(incrementBox.getTextField(), 
				Loc.removeHotChar(label.getText()) + " " + Loc.removeHotChar(unitsLabel.getText()), "");
	}
	
	public void propertyChange(PropertyChangeEvent event)
	{
		// Any property change on the box, not only a value change, sends the current value to the
		// model.
		int value = incrementBox.getValue();
		viewChanged(new Integer(value));
	}
    
    /**
     * Unlike the base layout, the panel is anchored west without horizontal fill, so the box keeps
     * its preferred width.
     */
    public void addToContainer(Container panel, int row, int marginTop, int marginLeft)
    {
        // Add the label.
        GridBagConstraints cons = new GridBagConstraints();
        cons.anchor = GridBagConstraints.WEST;
        cons.gridy = row;
        cons.insets = new Insets(marginTop, marginLeft, 0, 0);
        panel.add(getLabel(), cons);

        // Add the text control.
        cons = new GridBagConstraints();
        cons.anchor = GridBagConstraints.WEST;
        cons.gridy = row;
        cons.insets = new Insets(marginTop, 10, 0, 0);
        cons.weightx = 1.0;
        panel.add(getControl(), cons);
    }
}
