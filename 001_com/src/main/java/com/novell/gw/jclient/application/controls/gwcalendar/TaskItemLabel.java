/*
 * Paints a task row with a 15-pixel leading column that holds the checkbox, and a gradient over
 * the rest of the row. paintSelection colors the leading column by the task's due state, clears
 * the checkbox area to white, and fills the remainder with the item's display gradient. It then
 * leaves the border to paintSelectionBorder. Whether the column sits on the left or the right
 * depends on isLTR.
 */
package com.novell.gw.jclient.application.controls.gwcalendar;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.ItemAndItemListInfo;
import com.novell.gw.jclient.bl.om.items.TaskItem;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * Draws a specific style of <code>ItemLabel</code>
 */
public class TaskItemLabel extends CheckBoxItemLabel
{
   private static Logger logger = Logger.getLogger(TaskItemLabel.class);
   
   public static final Color TASK_NOT_COMPLETED_DUE_TODAY_COLOR =
      new Color(0, 127, 0);
   
   public static final Color TASK_NOT_COMPLETED_PAST_DUE_COLOR = Color.RED;
   
   
   /**
    * defines the width of the first white column (with checkbox placed)
    */
   public static int FIRST_COLUMN_WIDTH = 15;      
   
   public TaskItemLabel(boolean isMultiLine,ItemAndItemListInfo item,
      Color textColor, MVCController mvcController)
   {
      super(isMultiLine, item, textColor, mvcController, true);
      itemType = "Task";
   }
   
   protected void paintSelection(Graphics g)
   {      
      // The checkbox layout for the current direction is prepared before getCheckbox is filled
      // below.
      if (!checkboxLTRInit) initLTRCheckbox();
      
      Graphics2D g2d = (Graphics2D) g;
      
      Color oldColor = g2d.getColor();
      // For a 200-pixel-wide label, the column starts at 0 left to right and at 200 - 15 = 185
      // right to left.
      int startX = isLTR ? 0 : getWidth() - FIRST_COLUMN_WIDTH;
      
      g2d.setColor(Color.WHITE);
      
      // Custom color for item according to its relative date
      AbstractItem item = getItem();
      if (!item.isStatusCompleted())
      {
         // Any item that is not completed is cast to TaskItem, so this label expects to wrap
         // tasks.
         TaskItem taskItem = (TaskItem)item;         
         Date startDate = taskItem.getStartDate();
         Date dueDate = taskItem.getEndDate();
         Date currentDate = GWCalendarUtils.getToday().getTime();

         // The column stays white unless the task started today. It turns green when it is also
         // due today, and red when it is due on another date and the difference in seconds from
         // today to the due date is positive.
         if (!item.isStatusCompleted() &&
             GWCalendarUtils.isSameDate(currentDate, startDate))
         {
            // First check due today case
            if (GWCalendarUtils.isSameDate(currentDate, dueDate))
            {
               g2d.setPaint(TASK_NOT_COMPLETED_DUE_TODAY_COLOR);
            }
            // Then check past due case
            else if (!GWCalendarUtils.isSameDate(currentDate, dueDate) &&
                     GWCalendarUtils.getDifferenceInSeconds(currentDate, dueDate) > 0)
            {
                  g2d.setPaint(TASK_NOT_COMPLETED_PAST_DUE_COLOR);
            }
         }
      }
      //first clearing
      g2d.fillRect(startX, 0, FIRST_COLUMN_WIDTH, getHeight());
      
      //clearing under checkbox
      g2d.setColor(Color.WHITE);
      g2d.fill(getCheckbox());
      
      //gradient painting of second column
      startX = isLTR ? FIRST_COLUMN_WIDTH : 0;
      if (isLTR)
      {
         // The gradient runs to 1.5 times the width, so at the right edge the final color is only
         // partly reached. For a width of 200, the span is from 16 to 300, so x = 200 lies about
         // 65% of the way.
         g2d.setPaint(new GradientPaint(FIRST_COLUMN_WIDTH + 1, 0,  
          item.getCalendarDisplayColor(),
          getWidth() * 1.5F, 0.0f, item.getCalendarDisplayFinalGradientColor()));
      }
      else
      {
         // Right to left, the gradient starts at -0.5 times the width, which mirrors the
         // left-to-right spread.
         g2d.setPaint(new GradientPaint(-getWidth() * 0.5F, 0.0f,
          item.getCalendarDisplayFinalGradientColor(),
          getWidth(), 0.0f, item.getCalendarDisplayColor()));
      }
      g2d.fillRect(startX, 0, getWidth() - FIRST_COLUMN_WIDTH, getHeight());
      
      paintSelectionBorder(g2d);
      g2d.setColor(oldColor);
   }
}
