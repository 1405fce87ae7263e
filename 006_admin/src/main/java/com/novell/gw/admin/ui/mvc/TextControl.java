/*
 * Base for string-valued controls built on a JTextComponent. A subclass sets textComp and then
 * calls init, which shows the model value and then starts listening to the document. Every insert,
 * removal or attribute change sends the whole text to the model.
 */
package com.novell.gw.admin.ui.mvc;

import javax.swing.JLabel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

public abstract class TextControl
	extends MvcControl
	implements DocumentListener
{
	protected JLabel label;
	protected JTextComponent textComp;
	
	public TextControl(MvcModel model)
	{
		super(model);
	}

	protected void init()
	{
		super.init();
		// Attached after super.init has loaded the model value, so the initial text is not written
		// back.
		textComp.getDocument().addDocumentListener(this);
	}
	
	public void setEditable(boolean editable)
	{
		textComp.setEditable(editable);
	}
	
	protected void setEnabled(boolean enabled)
	{
		textComp.setEnabled(enabled);
        if(label != null)
        	label.setEnabled(enabled);
	}
	
	protected void updateView(Object object)
	{
		// The model value must be a String or null.
		textComp.setText((String)object);
	}
	
	public void changedUpdate(DocumentEvent event)
	{
		viewChanged();
	}
	
	public void insertUpdate(DocumentEvent event)
	{
		viewChanged();
	}
	
	public void removeUpdate(DocumentEvent event)
	{
		viewChanged();
	}
	
	// Empty text is passed to the model as null.
	private void viewChanged()
	{
		String value = textComp.getText();

		if(value.length() > 0)
			viewChanged(value);
		else
			viewChanged(null);
	}
}
