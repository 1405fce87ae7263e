/*
 * Shows an appointment as a label whose text is its subject, preceded by the formatted start time
 * when the label is single-line. When selected, the label is filled with a colour gradient. The
 * constructor installs an AppointmentItemLabelController and sets the text.
 */
package com.novell.gw.jclient.application.controls.gwcalendar;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;
import com.novell.gw.jclient.bl.om.items.ItemAndItemListInfo;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import org.apache.log4j.Logger;

public class AppointmentItemLabel extends TypedActiveItemLabel 
{

    /** Create a logging instance */
    private static Logger logger = Logger.getLogger(AppointmentItemLabel.class);

    public AppointmentItemLabel(boolean isMultiLine, ItemAndItemListInfo info, 
            Color calendarDisplayColor, MVCController parentController, boolean isIconShown)
    {
        super(isMultiLine, info, calendarDisplayColor, parentController, isIconShown);
        
        setController(new AppointmentItemLabelController(this, parentController));
        updateSubjectText();
        
        itemType = "Appointment";
    }


    protected void updateSubjectText() 
    {

        AppointmentItem item = (AppointmentItem)getItem();
        
        String txt = null;
		
		// A concealed subject is shown as a single space instead of the subject.
		if (item.getNativeItem().getSendOptionConcealSubject())
		{
		    txt = " ";
		}
		else
		{
		    txt = item.getSubjectWithTimeZone();
		}

	    // Single-line labels put the start time in front, formatted with the user's date and time
	    // options.
	    if ( ! isMultiLine ) {

		    String formattedTime = OptionManager.getInstance().getDateTimeOptions().getTime(item.getStartDate());
		    
		    txt = formattedTime + ' ' + txt;
		}

	    this.setText(txt);
	}

    /**
     * Overridden method to paint the selection colors.
     * For appointments it paints the background with a gradient from the 
     * item's calendar display color to its final gradient color
     * to indicate that the item is selected.
     */
    protected void paintSelection(Graphics g)
     {

    	Graphics2D g2d = (Graphics2D)g;
    	Color tmpColor = g2d.getColor();

	    if( isLTR ) 
	    {
	    	// The end colour sits at 1.5 times the width, so the visible part runs only two thirds
	    	// of the way to it; right to left mirrors this, with the end colour half a width past
	    	// the left edge.
	    	g2d.setPaint(new GradientPaint(0f, 0f, getItem().getCalendarDisplayColor(), 1.5f * getWidth() , 0f, getItem().getCalendarDisplayFinalGradientColor()));
	    }
	    else 
	    {
	    	g2d.setPaint(new GradientPaint(-0.5f*getWidth(), 0f, getItem().getCalendarDisplayFinalGradientColor(), getWidth() , 0f, getItem().getCalendarDisplayColor()));
	    }
	    
    	g2d.fillRect(0,0,getWidth(), getHeight());

    	paintSelectionBorder(g2d);
    	// Restores the original colour, which also replaces the gradient paint.
    	g2d.setColor(tmpColor);
	 
    }
}
