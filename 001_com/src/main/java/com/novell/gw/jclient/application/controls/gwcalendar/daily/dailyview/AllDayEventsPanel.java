/*
 * Lays out the all-day row as a fixed caption next to an AllDayEventsPane, which gets the same
 * column count and parent controller. The caption is centered, bordered and sized captionWidth by
 * 30 pixels. It sits at the line-start edge, which BorderLayout puts on the left for left-to-right
 * orientation and on the right for right-to-left. The pane fills the rest of the center.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.daily.dailyview;

import com.syreren.mvc.MVCController;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.ColorConstants;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class AllDayEventsPanel extends OrientablePanel {
   private JLabel caption;
   private int size, captionWidth; 
   private static final int PANEL_HEIGHT = 30;

   private AllDayEventsPane pane;
   private MVCController parentController;
   
   public AllDayEventsPanel(int size, int captionWidth, MVCController parentController) {
      super();
      this.size = size;
      this.captionWidth = captionWidth;
      this.parentController = parentController;
      buildUI();
   }
   

   /**
    * Passes the call to the pane, which buildUI creates during construction.
    */
   public void loadItemsForDate(Date date) {   
     pane.loadItemsForDate(date);
   }
   
   private void buildUI() {
      // Orientation comes from UIUtils, so the line-start placement below follows the
      // application's reading direction.
      setComponentOrientation(UIUtils.getComponentOrientation());
      setLayout(new BorderLayout());
      setOpaque(true);
      setBorder(BorderFactory.createEmptyBorder());
      setBackground(ColorConstants.clrDayBack);

      caption = new OrientableLabel(StringResources.All_DAY);
      caption.setHorizontalAlignment(SwingConstants.CENTER);
      caption.setPreferredSize(new Dimension(captionWidth, PANEL_HEIGHT));
      caption.setBorder(BorderFactory.createLineBorder(
            ColorConstants.HEADER_BORDER_COLOR, 1));
      add(caption, BorderLayout.BEFORE_LINE_BEGINS);

      pane = new AllDayEventsPane(size, parentController);
      pane.setBorder(BorderFactory.createEmptyBorder());
      add(pane, BorderLayout.CENTER);
   }
}
