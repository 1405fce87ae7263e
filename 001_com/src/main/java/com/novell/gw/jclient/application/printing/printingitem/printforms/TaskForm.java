/*
 * Adds the task rows to the printed header. After the inherited rows it prints the assigned and
 * due dates when the date check is selected, and the subject when the subject check is selected.
 * The priority row is printed in every case, followed by a message title. heightInc, the
 * sub-header line height, is the step between rows, and the priority row gets 5 extra pixels
 * before the title. The returned y is where the caller continues.
 */
package com.novell.gw.jclient.application.printing.printingitem.printforms;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.printing.basicforms.GWItemForm;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.TaskItem;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.geom.Rectangle2D;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * Prints a task GWItem.
 * The form basically looks like the following:
 * +------------------------------------------------+
 * |TASK ITEM FORM							        |
 * |From: ...									    |
 * |To: ...									    |
 * |StartTime: ...								    |
 * |DueOn: ...									    |
 * |Subject: ...									|
 * |Priority: ...								    |
 * |							                    |
 * |Message: ...									|
 * |							                    |
 * +------------------------------------------------+
 */
public class TaskForm extends GWItemForm
{
	private static Logger logger = Logger.getLogger(TaskForm.class);
	
	private TaskItem item;

	public TaskForm(TaskItem item, int printAttachmentList, MVCController controller)
	{
		super(item, printAttachmentList, controller);
		this.item = item;
		this.itemType = StringResources.TASK;
	}
	
	/**
	 *	The task specific form header
	 */
	protected int printHeader(Graphics g)
	{
		int i = super.printHeader(g);
			Font fntH;
			Font fntPl;
			// prepare the fonts for the subheaders
			fntH = FNT_SUB_HEADER;
			fntPl = FNT_PLAIN;
			
			g.setFont(fntH);
			FontMetrics fm = g.getFontMetrics();
			// Captured once so every row, including the priority row, uses the same step.
			int heightInc = fm.getHeight();
			
			if(itemChecksPanel.isDateSelected()){
				// The assigned date is wrapped in a Date for the formatter and printed under the
				// start-date label.
				paintHeaderRow(g, StringResources.START_DATE_C,OptionManager.getInstance().getDateTimeOptions().getGeneralDateString(new Date(item.getDateTaskAssigned())) , i,  fntH, fntPl);
				i += heightInc;
				g.setFont(fntH);
				// The due row shows the item's end date, using the same general date format.
				paintHeaderRow(g, StringResources.DUE_ON_C, OptionManager.getInstance().getDateTimeOptions().getGeneralDateString(item.getEndDate()) , i,  fntH, fntPl);
		        i += heightInc;
			}
	
			if(itemChecksPanel.isSubjectSelected()){
				paintHeaderRow(g, StringResources.SUBJECT_C,item.getSubject(), i,  fntH, fntPl);
		        i += heightInc;
			}
			 
			g.setFont(fntH);
	        // Priority is printed as its integer text (a priority of 2 prints "2") regardless of
	        // the check panel.
	        paintHeaderRow(g, StringResources.PRIORITY_C,Integer.toString(item.getPriority()), i,  fntH, fntPl);
	        
	        // The priority row is followed by 5 extra pixels before the message title.
	        i += (heightInc+5);
	
			// draw the Message
			g.setFont(fntH);
			Rectangle2D r2d = g.getFontMetrics().getStringBounds(StringResources.MESSAGE_C,g);
			int dim = (int)r2d.getWidth();
			g.drawString(StringResources.MESSAGE_C, getTitleX(dim), i);
			// Leaves 10 pixels under the title baseline; the caller starts the body there.
			i += 10;
		return i;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString(){
		String result =  StringResources.SIMPLE_TASK_FORM;
		// The attachment-list suffix is appended only for PRINT_ATTACHMENT_LIST.
		if(printAttachmentList == PRINT_ATTACHMENT_LIST)
			result += ' ' + StringResources.L_WITH_LIST_OF_ATTACHMENTS;
		return result;
	}
}
