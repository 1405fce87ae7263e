/*
 * Adds the mail-specific rows to the printed item header. After the inherited rows it prints the
 * date and then the subject, each only when its check is selected in the item checks panel. Each
 * printed row advances the baseline by one line height. The returned position is where the caller
 * continues drawing. toString gives the form's display name, adding a suffix when the attachment
 * list is printed.
 */
package com.novell.gw.jclient.application.printing.printingitem.printforms;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.printing.basicforms.GWItemForm;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.MailItem;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * Prints a mail GWItem.
 * The form basically looks like the following:
 * +------------------------------------------------+
 * | GROUPWISE  MAIL  MESSAGE  FORM                 |
 * | From: ...									    |
 * | To: ...										|
 * | Date: ...									    |
 * | Subject: ...								    |
 * | Message: ...								    |
 * +------------------------------------------------+
 */
public class MailForm extends GWItemForm
{
	private MailItem item;
	
	public MailForm(MailItem item, int printAttachmentList, MVCController controller)
	{
		super(item, printAttachmentList, controller);
		this.item = item;
		this.itemType = StringResources.MAIL;

	}
	/**
	 * The mail specific form header
	 */
	protected int printHeader(Graphics g)
	{
		int i = super.printHeader(g);
		Font fntH;
		Font fntPl;
		// prepare the fonts for the subheaders
		fntH = FNT_SUB_HEADER;
		fntPl = FNT_PLAIN;
		
        // Line height comes from whatever font super.printHeader left on g, not from the fonts
        // passed to paintHeaderRow.
        FontMetrics fm = g.getFontMetrics();

		if(itemChecksPanel.isDateSelected())
		{
			// A null date prints an empty value instead of being passed to the formatter.
			String date = item.getDate() == null? "" :  OptionManager.getInstance().getDateTimeOptions().getPropertiesString(item.getDate());
			paintHeaderRow(g, StringResources.DATE_C,date, i,  fntH, fntPl); 
			i += fm.getHeight();
		}
		
		if(itemChecksPanel.isSubjectSelected())
		{
			paintHeaderRow(g, StringResources.SUBJECT_C,(item.getSubject()), i,  fntH, fntPl);
			i += fm.getHeight();;
		}
		// Unlike the appointment, phone, note and task forms, this header draws no message title
		// before returning.
		return i;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString(){
		String result =  StringResources.SIMPLE_MAIL_FORM;
		// Only PRINT_ATTACHMENT_LIST adds the attachment-list suffix to the name.
		if(printAttachmentList == PRINT_ATTACHMENT_LIST)
			result += ' ' + StringResources.L_WITH_LIST_OF_ATTACHMENTS;
		return result;
	}

}
