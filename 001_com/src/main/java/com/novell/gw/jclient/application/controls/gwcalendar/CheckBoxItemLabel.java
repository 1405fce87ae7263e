/*
 * Item label whose type icon also serves as a completion checkbox. A click inside the checkbox
 * rectangle flips the item's completed status through markComplete and swaps the checked and
 * unchecked icons. The constructor builds the rectangle for left-to-right layout. For
 * right-to-left layout it is rebuilt on the first hit test, when the label width is read.
 */
package com.novell.gw.jclient.application.controls.gwcalendar;

import com.syreren.mvc.MVCController;
import com.novell.gw.engine.EngineException;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.bl.om.items.ItemAndItemListInfo;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import org.apache.log4j.Logger;

public abstract class CheckBoxItemLabel extends TypedActiveItemLabel
{
	private static Logger logger = Logger.getLogger(CheckBoxItemLabel.class);

	/**
	 * Hit area inset by checkBorder on every side of the type icon. For example, a 16x16 icon with
	 * border 2 gives a 12x12 rectangle starting 2 pixels in from the icon's corner.
	 */
	private Rectangle checkbox; // the checkbox area within the label
	
	private int checkBorder = 2;

	/**
	 * True once the rectangle matches the layout direction. It starts true for LTR because the
	 * constructor's rectangle already fits, and false for RTL.
	 */
	protected boolean checkboxLTRInit;

	public CheckBoxItemLabel(boolean is_LTR, ItemAndItemListInfo item_info, Color foreground_color, MVCController parent_controller,
			boolean borderEnabled)
	{
		super(is_LTR, item_info, foreground_color, parent_controller, borderEnabled);
		CheckBoxMouseListener listener = new CheckBoxMouseListener();
		addMouseListener(listener);
		
		checkboxLTRInit = this.isLTR;
		
		// TODO REMOVE HARD CODED SIZE AND POS !!!!!!!!!!!!
		this.setChecked(super.getItem().isStatusCompleted());
		// Measured from the left edge. A later setCheckBorder call does not move this rectangle.
		checkbox = new Rectangle(iconXOffset + checkBorder, iconYOffset + checkBorder, getTypeIconWidth() - (checkBorder * 2) , getTypeIconHeight() - (checkBorder * 2));
	}

	
	public void initLTRCheckbox()
    {
        // In RTL the icon sits at the right edge, so x is width minus offset minus icon width plus
        // border. The width is read here at hit-test time rather than in the constructor.
        if (!super.isLTR)
        {
        	// TODO REMOVE HARD CODED SIZE AND POS !!!!!!!!!!!!
        	checkbox = new Rectangle(this.getWidth() - iconXOffset - getTypeIconWidth() + checkBorder, iconYOffset + checkBorder, getTypeIconWidth() - (checkBorder * 2) , getTypeIconHeight() - (checkBorder * 2));
        }
        checkboxLTRInit = true;
    }

	protected boolean checkboxContains(Point p)
    {
        // we need a variable to record if we are LTR
        if (!checkboxLTRInit)
            initLTRCheckbox();
        // Null arises only through setCheckbox(null), in which case no click counts.
        if (checkbox == null)
            return false;
        return checkbox.contains(p);
    }

	protected void setChecked(boolean selected)
    {
        setTypeIcon(selected ? ImageResources.ICON_CALENDAR_CHECKED : ImageResources.ICON_CALENDAR_UNCHECKED);
        repaint();
    }

    private class CheckBoxMouseListener extends MouseAdapter
    {
        @Override
        public void mouseClicked(MouseEvent ev)
        {
            // record method local reference to enclosing object, for use in inner class methods as well
            CheckBoxItemLabel checkBoxItemLabel = CheckBoxItemLabel.this;
            
            // Clicks elsewhere on the label leave the completed status unchanged.
            if (!checkBoxItemLabel.checkboxContains(ev.getPoint()))
                return;
            try
            {
                // The new value negates the item's stored status, not the icon currently shown.
                boolean new_check_value = checkBoxItemLabel.getItem().isStatusCompleted() ? false : true;
                checkBoxItemLabel.getItem().markComplete(new_check_value);
                // The icon changes only after markComplete succeeds. On an EngineException, the
                // status and icon stay as they were and the error is logged, with the stack trace
                // at debug level.
                setChecked(new_check_value); 
            }
            catch (EngineException ex)
            {
                logger.error(ex);
                logger.debug(ex, ex);
            }

        }
    }

	public int getCheckBorder()
	{
		return checkBorder;
	}

	public void setCheckBorder(int checkBorder)
	{
		// The rectangle is not rebuilt here. The new border affects only a later RTL recomputation
		// in initLTRCheckbox.
		this.checkBorder = checkBorder;
	}

	public Rectangle getCheckbox()
	{
		return checkbox;
	}

	public void setCheckbox(Rectangle checkbox)
	{
		this.checkbox = checkbox;
	}
}
