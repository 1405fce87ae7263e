/*
 * Adds the reminder note rows to the printed header. After the inherited rows it prints the start
 * date and the subject, each only when its check is selected. A 10-pixel gap and a message title
 * follow. The start date is formatted with the general date string from the date-time options. The
 * returned y is where the caller prints the message body. toString names the form, adding a suffix
 * when attachments are listed.
 */
package com.novell.gw.jclient.application.printing.printingitem.printforms;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.printing.basicforms.GWItemForm;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.ReminderNote;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.geom.Rectangle2D;

import org.apache.log4j.Logger;

/**
 * Prints a reminder note GWItem.
 * The form basically looks like the following:
 * +------------------------------------------------+
 * |REMINDER NOTE ITEM FORM					        |
 * |Date: ...									    |
 * |Subject: ...									|
 * |							                    |
 * |Message: ...									|
 * |							                    |
 * +------------------------------------------------+
 */
public class ReminderNoteForm extends GWItemForm
{
	private static Logger logger = Logger.getLogger(ReminderNoteForm.class);
	
	private ReminderNote item;
	
	public ReminderNoteForm(ReminderNote item, int printAttachmentList, MVCController controller)
	{
		super(item, printAttachmentList, controller);
		this.item = item;
		this.itemType = StringResources.REMINDER_NOTE;
	}
	
	/**
	 *	The note specific form header
	 */
	protected int printHeader(Graphics g)
	{
		int i = super.printHeader(g);
			Font fntH;
			Font fntPl;
			// prepare the fonts for the subheaders
			fntH = FNT_SUB_HEADER;
			fntPl = FNT_PLAIN;
			
			// Metrics are taken after switching to the sub-header font, so each row advances by
			// that font's height.
			g.setFont(fntH);
			FontMetrics fm = g.getFontMetrics();
			
			if(itemChecksPanel.isDateSelected()){
				// The note's start date is printed under the start-date label.
				paintHeaderRow(g, StringResources.START_DATE_C,OptionManager.getInstance().getDateTimeOptions().getGeneralDateString(item.getStartDate())  , i,  fntH, fntPl);
				i += fm.getHeight();
			}
	
			if(itemChecksPanel.isSubjectSelected()){
				paintHeaderRow(g, StringResources.SUBJECT_C,item.getSubject(), i,  fntH, fntPl);
				i += fm.getHeight();
			}
			 
			// Adds a fixed 10-pixel gap before the message title, whether or not any rows were
			// printed.
			i+=10;
	
			// draw the Message
			g.setFont(fntH);
			// Measures the title in the sub-header font so getTitleX can position it from its
			// pixel width.
			Rectangle2D r2d = g.getFontMetrics().getStringBounds(StringResources.MESSAGE_C,g);
			int dim = (int)r2d.getWidth();
			g.drawString(StringResources.MESSAGE_C, getTitleX(dim), i);
			// Leaves 10 pixels below the title baseline; this is the position returned to the
			// caller.
			i += 10;
		
		return i;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString(){
		String result =  StringResources.SIMPLE_REMINDER_NOTE_FORM;
		// Only PRINT_ATTACHMENT_LIST adds the suffix; any other value gives the bare name.
		if(printAttachmentList == PRINT_ATTACHMENT_LIST)
			result += ' ' + StringResources.L_WITH_LIST_OF_ATTACHMENTS;
		return result;
	}
}
