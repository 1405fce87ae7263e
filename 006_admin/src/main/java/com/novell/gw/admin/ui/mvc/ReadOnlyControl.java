/*
 * Shows a model value as label text, with no edit path back to the model. updateView uses the
 * value's toString, and null clears the text. The label gets the model label as its accessible
 * name and copies the field's enabled state when first built.
 */
package com.novell.gw.admin.ui.mvc;

import javax.swing.JComponent;
import javax.swing.JLabel;

public class ReadOnlyControl
	extends MvcControl
{
	private JLabel field = new JLabel();
	private JLabel label;
	
	public ReadOnlyControl(MvcModel model)
	{
		super(model);

		init();
	}
	
	public JComponent getControl()
	{
		return field;
	}
	
	public JLabel getLabel()
	{
        if(label == null)
        {
        	String labelStr = model.getLabel();
			label = new JLabel(labelStr);
			label.getAccessibleContext().setAccessibleName(labelStr);
        	label.setEnabled(field.isEnabled());
        }
        
        return label;
	}
	
	protected void setEnabled(boolean enabled)
	{
		field.setEnabled(enabled);
        if(label != null)
        	label.setEnabled(enabled);
	}
	
	protected void updateView(Object object)
	{
		String value = null;
		if(object != null)
		{
			value = object.toString();
		}
		
		field.setText(value);
	}
}
