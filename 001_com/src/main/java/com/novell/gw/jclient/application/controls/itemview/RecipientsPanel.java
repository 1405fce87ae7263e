/*
 * Lays out a recipients text field with a small 16 by 16 label at its trailing edge. On every
 * resize the label shows a down-arrow icon when the field reports that not all of its text is
 * visible, and the icon is removed otherwise.
 */
package com.novell.gw.jclient.application.controls.itemview;

import com.novell.gw.jclient.application.controls.skinnable.SkinnablePanel;
import com.novell.gw.jclient.application.resources.ImageResources;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JLabel;

class RecipientsPanel extends SkinnablePanel
{
	private RecipientsTextField recipientsTextField;
	private JLabel lbAllRecipients;
	
	public RecipientsPanel(RecipientsTextField recipientsTextField, JLabel lbAllRecipients)
	{
		super(new BorderLayout());
		this.recipientsTextField = recipientsTextField;
		this.lbAllRecipients = lbAllRecipients;
		
		Dimension d = new Dimension(16,16);
		this.lbAllRecipients.setMaximumSize(d);
		this.lbAllRecipients.setMinimumSize(d);
		
		add(this.recipientsTextField, BorderLayout.CENTER);
		add(this.lbAllRecipients, BorderLayout.AFTER_LINE_ENDS);
		
		addComponentListener(new ComponentAdapter(){

			public void componentResized(ComponentEvent arg0)
			{
				updateLabelState();
			}
		});
	}

	private void updateLabelState()
	{
		// Called only from the resize listener, so the icon reflects the field as of the last
		// resize.
		lbAllRecipients.setIcon(recipientsTextField.isAllTextVisible() ? null : ImageResources.ICON_DOWN_ARROW);
	}
}
