package com.novell.gw.jclient.application.printing.printingitem.printforms;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.printing.basicforms.GWItemForm;
import com.novell.gw.jclient.application.printing.printingitem.ItemChecksPanel;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.Graphics;

import javax.swing.ImageIcon;

/**
 * prints an item's attachment. All it really do is write down the
 * name of the file that contains the attachment.
 */
public class AttachmentPrintForm extends GWItemForm
{
	private String fileName;
	/**
	 * Creates a form without an item, using the given panel as its model.
	 * @param fileName the name of the attachment file
	 */
	public AttachmentPrintForm(String fileName, MVCController controller, ItemChecksPanel itemChecksPanel)
	{
		super(null, controller);
		this.fileName = fileName;
		setMVCModel(itemChecksPanel);
	}
	/**
	 * Sets the form's message to the attachment label and file name.
	 * @return always 0
	 */
	protected  int printHeader(Graphics g)
	{
		// Label and file name go on separate lines of the message. Nothing is drawn here, so the
		// header takes no vertical space.
		setMessage(StringResources.ATTACHMENT_C + '\n' + fileName);
		return 0;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		return StringResources.ATTACHMENT_FORM;
	}
	/**
	 * get the icon associated with this print form.
	 * @return the form's icon
	 */
	public ImageIcon getIcon()
	{
		return ImageResources.PRINT_FRM_ATTACHMENT;
	}

	
}
