/*
 * Edits a string model through a ValidatingTextField; invalidChars is applied only when it is not
 * null. The field becomes textComp before init, and the model label becomes its accessible name.
 */
package com.novell.gw.admin.ui.mvc;

import com.novell.gw.admin.widgets.ValidatingTextField;

import javax.swing.JComponent;
import javax.swing.JLabel;

public class TextFieldControl
	extends TextControl
{
	public TextFieldControl(MvcModel model, String invalidChars)
	{
		super(model);
		
		ValidatingTextField field = new ValidatingTextField();
		if(invalidChars != null)
			field.setInvalidChars(invalidChars);
		textComp = field;
		
		init();
	}
	
	public JComponent getControl()
	{
		return textComp;
	}

	public JLabel getLabel()
	{
        if(label == null)
        {
        	String labelStr = model.getLabel();
        	
			label = new JLabel(labelStr);
			textComp.getAccessibleContext().setAccessibleName(labelStr);
        	label.setEnabled(textComp.isEnabled());
        }
        
        return label;
	}
}
