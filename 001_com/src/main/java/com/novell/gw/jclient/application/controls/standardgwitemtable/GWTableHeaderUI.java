/*
 * Extends the basic table header so that a column can be removed by dragging it well above or
 * below the header. mouseDragged records the dragged column and swaps the active frame's cursor to
 * a delete cursor while the pointer is in the removal zone, and back again when it leaves.
 * mouseReleased either removes the recorded column or falls back to the default release handling,
 * then restores the cursor if the delete cursor is still showing. Every cursor change goes through
 * swapCursor, so swaps must stay paired.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable;

import com.syreren.Application;
import com.syreren.ApplicationFrame;
import com.novell.gw.jclient.application.resources.ImageResources;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;

import javax.swing.event.MouseInputListener;
import javax.swing.plaf.basic.BasicTableHeaderUI;
import javax.swing.table.TableColumn;

import org.apache.log4j.Logger;

public class GWTableHeaderUI extends BasicTableHeaderUI {

    private static final Logger logger = Logger.getLogger(GWTableHeaderUI.class);
    
    protected MouseInputListener createMouseInputListener()
    {
        return new BasicTableHeaderUI.MouseInputHandler() {

            private TableColumn column;
            private Cursor deleteColumnCursor = 
                Toolkit.getDefaultToolkit().createCustomCursor(
                        ImageResources.COLUMN_DELETE.getImage(),
                        new Point(),
                        "delete column");
            // Holds whichever cursor is not currently on the frame. The first swap puts the delete
            // cursor on the frame and stores the frame's previous cursor here.
            private Cursor tempCursor = deleteColumnCursor;

            public void mouseDragged(MouseEvent e)
              {
                  super.mouseDragged(e);

                  if (Application.getActiveFrame() != null) {
                      if (header.getDraggedColumn() != null) {
                          // Kept in a field so mouseReleased can still remove the column.
                          column = header.getDraggedColumn();
                      }
                      final Cursor cursor = Application.getActiveFrame().getCursor();
                      // Swaps only when the pointer crosses the zone boundary, which keeps
                      // tempCursor and the frame cursor in step.
                      if (removeColumn(e) && cursor != deleteColumnCursor) {
                          swapCursor();
                          
                      } else if (!removeColumn(e) && cursor == deleteColumnCursor) {
                          swapCursor();
                      }
                  }
              }

            private void swapCursor()
            {
                final ApplicationFrame frame = Application.getActiveFrame();
                final Cursor tmp = frame.getCursor();
                frame.setCursor(tempCursor);
                tempCursor = tmp;
            }

            protected boolean removeColumn(MouseEvent event)
              {
                  
                  final int y = event.getY();
                  final int height = header.getHeight();
                  // With a 20-pixel header, the zone is y above 40 or below -20. It also applies
                  // only while more than two columns exist, so a removal always leaves at least
                  // two.
                  return ((y > height * 2) || ((-y) > height) ) && 
                          (header.getColumnModel().getColumnCount() > 2);
              }

            public void mouseReleased(MouseEvent e)
              {
                  if (Application.getActiveFrame() != null  && removeColumn(e) && column != null) {
                      // In this branch the default release handling is skipped; the resizing and
                      // dragged columns are cleared by hand instead.
                      header.getColumnModel().removeColumn(column);
                      header.setResizingColumn(null);
                      header.setDraggedColumn(null);
                      column = null;
                  }
                  else {
                      super.mouseReleased(e);
                      column = null;
                  }
                  // Restores the saved cursor if the release happened while the delete cursor was
                  // showing.
                  if (Application.getActiveFrame() != null &&  
                       Application.getActiveFrame().getCursor() == deleteColumnCursor) {
                      swapCursor();
                  }
              }
        };
    }
}
