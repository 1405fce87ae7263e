/*
 * Table header that tracks whether a column drag is in progress and reports drag start, drag end
 * and popup requests to a SortHeaderListener by column index. The motion listener sets the
 * dragging flag and reports the column under the pointer on each drag event. A release, a press
 * while dragging, or leaving the header ends the drag by reporting the column under the pointer
 * and clearing the flag. Subclasses read isDragging to tell clicks apart from drags.
 */
package com.novell.gw.jclient.application.controls.addressbook.table;

import com.novell.gw.jclient.application.GWTable;
import com.novell.gw.jclient.application.controls.orientable.OrientableTableHeader;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class DraggableHeader extends OrientableTableHeader  {

   private boolean dragging = false;
   
   /**
    * This receives all column events, and it is protected so subclasses such as SortHeader can
    * report sorts to it.
    */
   protected SortHeaderListener headerCallBack;

   public DraggableHeader( TableColumnModel cm, SortHeaderListener hcb )  {
        
        headerCallBack = hcb;

        addMouseListener( new SortHeaderMouseListener() );
        addMouseMotionListener( new SortHeaderMouseMotionListener() );

        setReorderingAllowed( true );
        
        setColumnModel( cm );
    }

   @Override
    public Dimension getPreferredSize() {
      Dimension dim = super.getPreferredSize();
      // Keeps the computed width but forces the height to the application's default table height.
      dim.setSize(new Dimension(dim.width, GWTable.TABLE_DEFAULT_HEIGHT));
      return dim;
    }
   
   
   @Override
   public TableColumn getDraggedColumn() {
      TableColumn column = null;
      
      // A dragged column with a negative model index is reported as no dragged column.
      if (draggedColumn != null && draggedColumn.getModelIndex() >=0)
         column = draggedColumn;
      return column;
   }

    private class SortHeaderMouseListener extends MouseAdapter {

        public void mousePressed( MouseEvent me ) {
            
            Point p = me.getPoint();
            int col  = getTable().columnAtPoint( p );

            if (isDragging()) {
                endDrag( me );
            } else if ( col != 0  && me.isPopupTrigger())
            {
                headerCallBack.columnShowPopUpMenu(col, me);
            }
            setDragging(false);  // end dragging, if any
            
        }
        
        public void mouseExited( MouseEvent me ) {
           if (isDragging()) {
              // Leaving the header mid-drag dispatches a synthetic release to this header, so the
              // drag is finished through mouseReleased at the exit point.
              dispatchEvent(new MouseEvent(DraggableHeader.this, MouseEvent.MOUSE_RELEASED, me.getWhen(), 0, me.getX(), me.getY(), 1, false));
           }
        }

        public void mouseReleased( MouseEvent me ) {
           if (isDragging()) {
              endDrag( me );
           }
        
           setDragging(false);
        }
        
        // Reports the column under the pointer as the end of the drag.
        private void endDrag( MouseEvent me ) {
           int columnEndDragged = getTable().columnAtPoint( me.getPoint() );
           headerCallBack.columnEndDrag( columnEndDragged );
        }
        
    }

    private class SortHeaderMouseMotionListener extends MouseMotionAdapter {
        public void mouseDragged( MouseEvent me ) {
            setDragging(true);
            // This fires on every drag motion event, so columnBeginDrag may be called many times
            // during one drag.
            int columnBeginDragged = getTable().columnAtPoint( me.getPoint() );
            headerCallBack.columnBeginDrag( columnBeginDragged );
        }
    }

    public boolean isDragging() {
       return dragging;
    }

    public void setDragging(boolean dragging) {
       if (this.dragging != dragging) {
          this.dragging = dragging;
       }
    }
    
}  // End DraggableHeader
