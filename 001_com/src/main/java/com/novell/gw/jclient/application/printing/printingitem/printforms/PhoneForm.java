/*
 * Draws the whole header of a printed phone message without calling the inherited printHeader. The
 * From, To and Date rows appear only when their checks are selected. After a 10-pixel gap, the
 * caller, company and phone rows always follow, and then a message title. Every row advances the
 * baseline by the header font's line height. The returned y is where the caller continues drawing.
 */
package com.novell.gw.jclient.application.printing.printingitem.printforms;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.printing.basicforms.GWItemForm;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.PhoneItem;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.geom.Rectangle2D;

/**
 * Prints a phone GWItem.
 * The form basically looks like the following:
 * +------------------------------------------------+
 * |				  PHONE ITEM  FORM              |
 * |From: ...										    |
 * |To: ...											|
 * |Date: ...									    |
 * |																|
 * |Caller: ...								        |
 * |Company: ...								    |
 * |Phone: ...								        |
 * |Message: ...								    |
 * |																|
 * -------------------------------------------------+
 */
public class PhoneForm extends GWItemForm
{
	private PhoneItem item;
	
	public PhoneForm(PhoneItem item, int printAttachmentList, MVCController controller)
	{
		super(item, printAttachmentList, controller);
		this.item = item;
		this.itemType = StringResources.PHONE;
	}

	/**
	 *	The phone specific form header
	 */
	protected int printHeader(Graphics g)
	{
		// Colour and header font are set here because super.printHeader is not called; the metrics
		// of FNT_HEADER give both the first baseline and the row step.
		g.setColor(Color.black);
        g.setFont(FNT_HEADER);
        FontMetrics fm =g.getFontMetrics();
        // Starting at the ascent places the top of the first row's text at y = 0.
        int i = fm.getAscent();
        int posX = 0;
        
        Font fntH;
		Font fntPl;
		// prepare the fonts for the subheaders
		fntH = FNT_SUB_HEADER;
		fntPl = FNT_PLAIN;
		
        // Fixed to the FNT_HEADER line height, so all rows are spaced alike even though they are
        // painted in the sub-header and plain fonts.
        int heightInc = fm.getHeight();

        if(itemChecksPanel.isFromSelected()){
        	g.setFont(fntH);
        	fm =g.getFontMetrics();
        	// Prints the sender's display text rather than the sender object itself.
        	paintHeaderRow(g, StringResources.FROM_C, item.getSender().getDisplayText(), i,  fntH, fntPl);        	
        	i += heightInc;
        }
        
        if(itemChecksPanel.isToSelected()){
        	paintHeaderRow(g, StringResources.TO_C, item.getTo(), i,  fntH, fntPl);        	
        	i += heightInc;
        }
        
        if(itemChecksPanel.isDateSelected())
        {
        	String date = item.getDate() == null? "" :  OptionManager.getInstance().getDateTimeOptions().getPropertiesString(item.getDate());
        	paintHeaderRow(g, StringResources.DATE_C,date, i,  fntH, fntPl); 
        	i += heightInc;
        }
        
        // A 10-pixel gap separates the addressing rows from the caller details, which are printed
        // regardless of the check panel.
        i+=10;
        paintHeaderRow(g, StringResources.CALLER_C,(item.getCaller()), i,  fntH, fntPl);
        i += heightInc;
        paintHeaderRow(g, StringResources.COMPANY_C,(item.getCompany()), i,  fntH, fntPl);
        i += heightInc;
        paintHeaderRow(g, StringResources.PHONE_C,(item.getPhone()), i,  fntH, fntPl);
        // Adds 5 extra pixels before the title. For example, with a 15-pixel line height, the
        // title baseline sits 20 pixels below the phone row.
        i += (heightInc + 5);
		// draw the Message
		g.setFont(FNT_SUB_HEADER);
		// Measures the title in the sub-header font so getTitleX can work out its x from the pixel
		// width.
		Rectangle2D r2d = g.getFontMetrics().getStringBounds(StringResources.MESSAGE_C,g);
		int dim = (int)r2d.getWidth();
		g.drawString(StringResources.MESSAGE_C, getTitleX(dim), i);
		i += 10;
		return i;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		// The attachment-list suffix is appended only when printAttachmentList equals
		// PRINT_ATTACHMENT_LIST.
		String result =  StringResources.SIMPLE_PHONE_FORM;
		if(printAttachmentList == PRINT_ATTACHMENT_LIST)
			result += ' ' + StringResources.L_WITH_LIST_OF_ATTACHMENTS;
		return result;
	}
}
