/*
 * Lays out the header of a printed appointment. It starts below the inherited header rows and adds
 * the place. When the date check is selected it adds the start date and duration, and when the
 * subject check is selected it adds the subject. It ends with a message title. Each row advances
 * the running baseline i by one line height, and the value returned tells the caller where the
 * message body begins. toString gives the form's display name, adding a suffix when the attachment
 * list is printed.
 */
package com.novell.gw.jclient.application.printing.printingitem.printforms;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.printing.basicforms.GWItemForm;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.geom.Rectangle2D;

import org.apache.log4j.Logger;

/**
 * Prints an appointment GWItem.
 * The form basically looks like the following:
 * +------------------------------------------------+
 * | APPOINTMENT  ITEM  FORM                        |
 * | From: ...									    |
 * | To: ...										|
 * | Place: ...									    |
 * | StartTime: ...								    |
 * | Duration: ...								    |
 * | Subject: ...								    |
 * | Message: ...								    |
 * +------------------------------------------------+
 */
public class AppointmentForm extends GWItemForm
{
	private static Logger logger = Logger.getLogger(AppointmentForm.class);
	/**
	 * Keeps the item with its appointment type so the location, start date and duration getters
	 * can be called without casting.
	 */
	private AppointmentItem item;

	public AppointmentForm(AppointmentItem item, MVCController controller)
	{
		// Delegates with DONT_PRINT_ATTACHMENT_LIST, so toString on a form built this way returns
		// the plain name with no attachment suffix.
		this(item, DONT_PRINT_ATTACHMENT_LIST, controller);
	}
	
	public AppointmentForm(AppointmentItem item, int printAttachmentList, MVCController controller)
	{
		super(item,printAttachmentList, controller);
		this.item = item;
		this.itemType = StringResources.APPOINTMENT;
	}
	
	/**
	 * The appointment specific form header
	 */
	protected int printHeader(Graphics g)
	{
		// i is the baseline y just below the rows drawn by the generic header; every row below is
		// painted at i and then moves it down.
		int i = super.printHeader(g);

		Font fntH;
		Font fntPl;
		fntH = FNT_SUB_HEADER;
		fntPl = FNT_PLAIN;

		// Metrics are read once from the font current at this point, so every row advances by this
		// height even after g.setFont changes the font further down.
		FontMetrics fm = g.getFontMetrics();
		// The place row is printed unconditionally, unlike the date and subject rows that depend
		// on the check panel.
		paintHeaderRow(g, StringResources.PLACE_C, item.getLocation(), i,  fntH, fntPl);
		i += fm.getHeight();
	
		// One check controls both the start date row and the duration row.
		if(itemChecksPanel.isDateSelected())
		{
			String start = OptionManager.getInstance().getDateTimeOptions().getGeneralDateString(item.getStartDate());
			paintHeaderRow(g, StringResources.START_DATE_C, start, i,  fntH, fntPl);
			i += fm.getHeight();

			String duration = GWCalendarUtils.getDurationText(item.getDuration());
			paintHeaderRow(g, StringResources.DURATION_C, duration, i,  fntH, fntPl);
			i += fm.getHeight();

			// Add a little white space
			i+= 10;
		}

		if(itemChecksPanel.isSubjectSelected())
		{
			g.setFont(FNT_SUB_HEADER);
			paintHeaderRow(g, StringResources.SUBJECT_C,item.getSubject(), i,  fntH, fntPl);
			i += fm.getHeight();
		}

		// Add a little white space
		i+=5;
		
		// draw the Message
		g.setFont(FNT_SUB_HEADER);
		// Measures the title in the sub-header font so its pixel width can be passed to getTitleX,
		// which returns the x where the title is drawn.
		Rectangle2D r2d = g.getFontMetrics().getStringBounds(StringResources.MESSAGE_C,g);
		int dim = (int)r2d.getWidth();
		g.drawString(StringResources.MESSAGE_C, getTitleX(dim), i);
		// Leaves 10 pixels below the title baseline before handing the position back.
		i += 10;
		
		return i;
	}
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		String result =  StringResources.SIMPLE_APPOINTMENT_ITEM_FORM;
		// The suffix is added only for PRINT_ATTACHMENT_LIST; any other value returns the bare
		// form name.
		if(printAttachmentList == PRINT_ATTACHMENT_LIST)
			result += ' ' + StringResources.L_WITH_LIST_OF_ATTACHMENTS;
		return result;
	}

}
