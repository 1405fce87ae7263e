/*
 * Draws the grid for the all-day row: an outline split into size equal columns by vertical divider
 * lines. The panel is transparent, so whatever lies behind it shows through. Children go into a
 * single-column grid with 5-pixel gaps.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.daily.dailyview;

import com.syreren.mvc.MVCController;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.ColorConstants;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;

import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Stroke;
import java.util.Calendar;
import java.util.Date;

public class AllDayEventsPane extends OrientablePanel {
   private Calendar startDay = GWCalendarUtils.getToday();
   private int size; 
   private Stroke BOX_LINE_STROKE = new BasicStroke(2);
   private Stroke DEFAULT_STROKE = new BasicStroke(1);
   private int LABEL_MIN_HEIGHT = 20;
   
   private MVCController parentController;

   public AllDayEventsPane(int size, MVCController parentController) {
      super();
      setComponentOrientation(UIUtils.getComponentOrientation());
      this.setLayout(new GridLayout(0, 1, 5, 5));
      setOpaque(false);
      setFocusable(true);
      this.size = size;
      this.parentController = parentController;
   }
   
   
   public void loadItemsForDate(Date date){
     return;
   }
   
   
   public void paint(Graphics g) {
      Graphics g2 = UIUtils.enableAntialiasing(g);
      super.paint(g2);
      Graphics2D g2d = (Graphics2D) g2;
      // Integer division applies here. A width of 705 with size 7 gives boxWidth 100, so the
      // outline spans 699 pixels and the last 5 fall outside it. A size of 0 throws
      // ArithmeticException.
      int boxWidth = getWidth() / this.size;

      g2d.setColor(ColorConstants.HEADER_BORDER_COLOR);
      g2d.drawRect(0, 0, boxWidth * this.size - 1, getHeight() - 1);
      g2d.setStroke(this.BOX_LINE_STROKE);

      // Dividers are drawn only at inner column edges, 2 pixels wide; in the example they run from
      // x = 100 to x = 600.
      for (int i = 1; i < size; i++)
         drawBoxLine(g2d, boxWidth * i);

      // Puts back a 1-pixel stroke after the dividers.
      g2d.setStroke(this.DEFAULT_STROKE);
   }


   private void drawBoxLine(Graphics2D g2d, int x) {
      g2d.drawLine(x, 0, x, getHeight());
   }
}
