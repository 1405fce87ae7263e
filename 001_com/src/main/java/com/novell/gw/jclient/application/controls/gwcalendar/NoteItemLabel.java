/*
 * Label for a note calendar item. It shows a bullet type icon, sets the item type to Note, and
 * fills its selection background with a horizontal gradient between the item's display color and
 * its final gradient color. The selection border is drawn on top of the gradient.
 */
package com.novell.gw.jclient.application.controls.gwcalendar;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.bl.om.items.AbstractCalendarItem;
import com.novell.gw.jclient.bl.om.items.ItemAndItemListInfo;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.ImageIcon;

import org.apache.log4j.Logger;

public class NoteItemLabel extends TypedActiveItemLabel {
	private static Logger logger = Logger.getLogger(NoteItemLabel.class);
    
	private static final ImageIcon BULLET_ICON = ImageResources.IMAGE_NOTE_POINT;
	public static final int FIRST_COLUMN_WIDTH = 14;

	public NoteItemLabel(boolean isSelected, ItemAndItemListInfo item, Color color, MVCController controller) {
		super(isSelected, item, color, controller, true);
		
		setTypeIcon(BULLET_ICON);

		this.itemType = "Note";
	}
	
	/**
	 * Called from MultilineLabel.paint after the background and margin and before icons and text,
	 * so the gradient sits behind them.
	 */
	protected void paintSelection(Graphics g) {
	    Graphics2D g2 = (Graphics2D) g; 
	    Color oldColor = g2.getColor();
	    
	    if (isLTR) {
		    // The gradient spans 1.5 widths, so the right edge reaches only two thirds of the way
		    // to the final color.
		    g2.setPaint(new GradientPaint(0, 0,  ((AbstractCalendarItem)getItem()).getCalendarDisplayColor(), 
		                (float)getWidth() * 1.5f, 0, ((AbstractCalendarItem)getItem()).getCalendarDisplayFinalGradientColor()));
	    }
	    else {
	        // Right-to-left reverses the colors. The start point sits half a width left of the
	        // label, so the gradient mirrors the left-to-right one.
	        g2.setPaint(new GradientPaint((float)-getWidth() * 0.5f, 0, ((AbstractCalendarItem)getItem()).getCalendarDisplayFinalGradientColor(), 
                    getWidth(), 0, ((AbstractCalendarItem)getItem()).getCalendarDisplayColor()));	        
	    }
		g2.fillRect(0, 0, getWidth(), getHeight());
		
		paintSelectionBorder(g2);
		
		// setColor also replaces the gradient paint, so the gradient does not carry over into the
		// icon and text steps.
		g2.setColor(oldColor);
	}
}
