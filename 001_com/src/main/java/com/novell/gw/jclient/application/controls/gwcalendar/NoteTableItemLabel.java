/*
 * Paints a note row for a table-style calendar listing, with a fixed 14-pixel leading column, the
 * type and status icons, and then the text. The background is a horizontal gradient from the
 * item's calendar display color to its final gradient color. paintSelection first fills that
 * gradient. It then draws light gray top and bottom separators, a border-colored line at the
 * column edge, and a dotted rectangle when the row is selected. It restores the graphics color and
 * stroke at the end so that later painting keeps its own settings.
 */
package com.novell.gw.jclient.application.controls.gwcalendar;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.ColorConstants;
import com.novell.gw.jclient.bl.om.items.ItemAndItemListInfo;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;

import org.apache.log4j.Logger;

/**
 * Draws a specific style of <code>ItemLabel</code>
 */
public class NoteTableItemLabel extends NoteItemLabel
{
   private static Logger logger = Logger.getLogger(NoteTableItemLabel.class);
   
   public NoteTableItemLabel(boolean isMultiLine,ItemAndItemListInfo item, 
      Color textColor, MVCController mvcController)
   {
      super(isMultiLine, item, textColor, mvcController);
   }
   
   protected void paintIcons(Graphics g)
   {
      if (getTypeIcon() != null)
         getTypeIcon().paintIcon(this, 
               g, 
               getIconX(iconXOffset, getTypeIconWidth()), 
               iconYOffset);
      
      if (getStatusIcon() != null)
      {
         // The status icon goes past the 14-pixel leading column plus one icon gap, and getIconX
         // is given the icon's width to place it.
         int iconX = getIconX(14 + 
               iconIconGap, getStatusIconWidth());
         getStatusIcon().paintIcon(this, g, iconX, iconYOffset);
      }
   }
   
   protected int getTextStartX()
   {
      // Text begins past the 14-pixel column and the icon-text gap. With a status icon, its width
      // and one icon gap are added: for example, a 16-pixel icon with iconTextGap 3 and
      // iconIconGap 2 gives 14 + 3 + 16 + 2 = 35.
      int toReturn = 14 + iconTextGap;
      if (getStatusIcon() != null)
         toReturn += getStatusIconWidth() + iconIconGap;
      
      return toReturn;
   }
   
   protected void paintSelection(Graphics g)
   {      
      Graphics2D g2d = (Graphics2D) g;
      // Color and stroke are saved because the selected border switches to a dashed stroke; both
      // are put back at the end of the method.
      Color oldColor = g2d.getColor();
      Stroke oldStroke = g2d.getStroke();
      
      //first clearing
      if (isLTR)
      {
         // Left to right, the gradient starts at x = 15 and the fill also starts there, so the
         // leading 15-pixel strip keeps whatever was painted under it.
         g2d.setPaint(new GradientPaint(15, 0,  
               getItem().getCalendarDisplayColor(), 
               getWidth(), 0, getItem().getCalendarDisplayFinalGradientColor()));
         g2d.fillRect(15, 0, getWidth(), getHeight());
      }
      else
      {
         // Right to left mirrors this: the final color sits at x = 0, the display color at width -
         // 14, and the rightmost 14 pixels are left unfilled.
         g2d.setPaint(new GradientPaint(0, 0,  
               getItem().getCalendarDisplayFinalGradientColor(), 
               getWidth() - 14, 0,
               getItem().getCalendarDisplayColor()));
         g2d.fillRect(0, 0, getWidth() - 14, 
               getHeight());
      }
      
      //drawing of line between items
      g2d.setColor(Color.LIGHT_GRAY);
      g2d.drawLine(0, 0, getWidth() - 1, 0);
      g2d.drawLine(0, getHeight() - 1, getWidth() - 1, getHeight() - 1);
      
      g2d.setColor(ColorConstants.BORDER_COLOR);
      int start = getSelectionX(14);
      g2d.drawLine(start, 0, start, getHeight() - 1);
      
      //painting of selected border
      if (isSelected())
      {
         g2d.setColor(ColorConstants.SELECTED_BORDER_COLOR);
         // The pattern {1,2} draws one pixel on and two off. The rectangle spans rows 1 to height
         // - 2, so it sits inside the gray separators on rows 0 and height - 1.
         float dashes[] = {1,2};
         BasicStroke stroke = new BasicStroke(1, BasicStroke.CAP_SQUARE, 
            BasicStroke.JOIN_MITER,10,dashes,0);
         g2d.setStroke(stroke);
         g2d.drawRect(0, 1, getWidth() - 1, getHeight() - 3);
       }
      
      g2d.setStroke(oldStroke);
      g2d.setColor(oldColor);
   }
}
