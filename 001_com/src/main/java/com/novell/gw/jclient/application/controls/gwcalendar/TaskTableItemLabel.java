/*
 * Paints a table-style task row whose first column width follows the font. That column holds the
 * checkbox and the right-aligned priority text; the status icons and then the subject follow it.
 * updateUI sets firstColumnWidth, which paintIcons, getTextStartX and paintSelection all read.
 * paintSelection colors the first column by due state as a gradient fading to white, clears the
 * area under the checkbox, and paints the display gradient over the rest. It then draws separators
 * and the column line, and adds a dotted border when the row is selected.
 */
package com.novell.gw.jclient.application.controls.gwcalendar;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.ColorConstants;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.ItemAndItemListInfo;
import com.novell.gw.jclient.bl.om.items.TaskItem;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.util.Date;

import javax.swing.SwingUtilities;

/**
 * Draws a specific style of <code>ItemLabel</code>
 */
public class TaskTableItemLabel extends CheckBoxItemLabel
{
   public int firstColumnWidth;
   
   
   public TaskTableItemLabel(boolean isMultiLine,ItemAndItemListInfo item,
      Color textColor, MVCController mvcController)
   {
      super(isMultiLine, item, textColor, mvcController, true);
   }
   
   /**
       * We override updateUI function to re-calculate some values 
       * depending on font size after font changing.
       */
   public void updateUI()
   {
      super.updateUI();
      super.updateUI();
      // The width of "W999" in the current font plus 13 pixels: if "W999" measures 30 pixels, the
      // column is 43 pixels wide.
      firstColumnWidth = getFontMetrics(getFont()).stringWidth("W999") + 13;
   }
   
   protected void paintIcons(Graphics g)
   {
      if (getTypeIcon() != null)
         getTypeIcon().paintIcon(this, 
               g, 
               getIconX(iconXOffset, getTypeIconWidth()), 
               iconYOffset);
      
      String priority = null;
      if (getItem() instanceof TaskItem)
      {
         TaskItem taskItem = (TaskItem) getItem();
         priority = taskItem.getTaskPriority();
      }
      // Items that are not tasks, and tasks without a priority, draw an empty string, whose width
      // is 0.
      if (priority == null)
      {
         priority = ""; 
      }
      
      // the priority is right-aligned inside the first column
      int priorityMaxWidth = SwingUtilities.computeStringWidth(getFontMetrics(getFont()),priority);
      
      // Right alignment: the x position is firstColumnWidth minus the text width minus one icon
      // gap, passed to getIconX with the text width. For example, 43 - 7 - 2 = 34.
      int priorityFirstColumnWidth = getIconX(
            firstColumnWidth 
            -  priorityMaxWidth
            - iconIconGap /* left padding from box*/ , 
            priorityMaxWidth );
      
      // The baseline is the font height minus one pixel, taken from the graphics metrics.
      g.drawString(priority,  priorityFirstColumnWidth,
          g.getFontMetrics().getHeight() - 1);
      
      if (getStatusIcon() != null)
      {
         // The status icon is placed from firstColumnWidth using the type icon width, then shifted
         // by one icon gap.
         int iconX = getIconX(firstColumnWidth, 
               getTypeIconWidth()) + iconIconGap;
         
         getStatusIcon().paintIcon(this, g, iconX, iconYOffset);
            
      }
   }

   protected int getTextStartX()
   {
      // Text starts after the font-based column, the icon-text gap and, when present, the status
      // icon and one more gap.
      int toReturn = firstColumnWidth + iconTextGap;
      if (getStatusIcon() != null)
         toReturn += getStatusIconWidth() + iconIconGap;
      
      return toReturn;
   }

   protected void paintSelection(Graphics g)
   {
     if (!checkboxLTRInit) initLTRCheckbox();

      Graphics2D g2d = (Graphics2D) g;
      Color oldColor = g2d.getColor();
      Stroke oldStroke = g2d.getStroke();
      
      AbstractItem item = getItem();
      int startX = isLTR ? 0 : getWidth() - firstColumnWidth;
      g2d.setColor(ColorConstants.TIME_PANEL_COLOR);
      
      if (!item.isStatusCompleted())
      {
         // Items that are not tasks keep both dates at the current time and pass the start-date
         // test unconditionally. Their color therefore depends only on comparing today with the
         // present moment.
         Date startDate = new Date();
         Date dueDate = new Date();
         if (item instanceof TaskItem)
         {
            TaskItem taskItem = (TaskItem)item;         
            startDate = taskItem.getStartDate();
            dueDate = taskItem.getEndDate();
         }
         Date currentDate = GWCalendarUtils.getToday().getTime();

         if (!item.isStatusCompleted() &&
             (GWCalendarUtils.isSameDate(currentDate, startDate) ||
             !(item instanceof TaskItem)))
         {
            // First check due today case
            if (GWCalendarUtils.isSameDate(currentDate, dueDate))
            {
               // Left to right, the status color sits at the outer left edge and fades to white at
               // the column boundary. Right to left, the colors swap so that the status color sits
               // at the outer right edge.
               Color col1 = isLTR ? TaskItemLabel.TASK_NOT_COMPLETED_DUE_TODAY_COLOR 
                  : Color.WHITE;
               Color col2 = isLTR ? Color.WHITE 
                  : TaskItemLabel.TASK_NOT_COMPLETED_DUE_TODAY_COLOR;
               g2d.setPaint(new GradientPaint(startX, 0, col1, 
                  startX + firstColumnWidth, 0.0f, col2));
            }
            // Then check past due case
            else if (!GWCalendarUtils.isSameDate(currentDate, dueDate) &&
                     GWCalendarUtils.getDifferenceInSeconds(currentDate, dueDate) > 0)
            {
               Color col1 = isLTR ? TaskItemLabel.TASK_NOT_COMPLETED_PAST_DUE_COLOR
                  : Color.WHITE;
               Color col2 = isLTR ? Color.WHITE 
                  : TaskItemLabel.TASK_NOT_COMPLETED_PAST_DUE_COLOR;
                  
               g2d.setPaint(new GradientPaint(startX, 0, col1, 
                  startX + firstColumnWidth, 0, col2));
            }
         }
      }
      //first clearing
      g2d.fillRect(startX, 0, firstColumnWidth, getHeight());
      
      //white clearing under checkbox
      g2d.setColor(Color.WHITE);
      g2d.fill(getCheckbox());
      
      //special vertical line between first and second columns
      int x = getSelectionX(firstColumnWidth);
      
      //gradient painting of second columns
      startX = isLTR ? firstColumnWidth : 0;
      Color color1 = item.getCalendarDisplayColor();
      Color color2 = item.getCalendarDisplayFinalGradientColor();
      if (isLTR)
      {
         g2d.setPaint(new GradientPaint(firstColumnWidth + 1, 0,  
         color1, getWidth(), 0.0f, color2));
      }
      else
      {
         // Right to left, the final color starts at x = 1 and the display color lies at width -
         // firstColumnWidth, the mirror of the left-to-right spread.
         g2d.setPaint(new GradientPaint( 1, 0,  color2, getWidth() -
            firstColumnWidth, 0.0f, color1));
      }
      
      g2d.fillRect(startX, 0, getWidth() - firstColumnWidth, getHeight());
      
      // The separators are drawn after the fills so they lie on top of both columns.
      g2d.setColor(Color.LIGHT_GRAY);
      g2d.drawLine(0, 0, getWidth() - 1, 0);
      g2d.drawLine(0, getHeight() - 1, getWidth() - 1, getHeight() - 1);

      g2d.setColor(ColorConstants.BORDER_COLOR);
      g2d.drawLine(x, 0, x, getHeight() - 1);
      
      if (isSelected())
      {
         g2d.setColor(ColorConstants.SELECTED_BORDER_COLOR);
         float dashes[] = {1,2};
         BasicStroke stroke = new BasicStroke(1, BasicStroke.CAP_SQUARE, 
            BasicStroke.JOIN_MITER,10,dashes,0);
         g2d.setStroke(stroke);
         g2d.drawRect(0, 1, getWidth() - 1, getHeight() - 3);
         
         g2d.setColor(ColorConstants.BORDER_COLOR);
         // After the dotted border, the column line is redrawn in the border color over rows 1 to
         // height - 2, still using the dashed stroke.
         g2d.drawLine(x, 1, x, getHeight() - 2);
       }
      
      g2d.setStroke(oldStroke);
      g2d.setColor(oldColor);
   }
}
