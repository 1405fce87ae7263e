package com.novell.gw.jclient.application.controls.standardgwitemtable;

import com.novell.gw.jclient.application.ContactsTable;
import com.novell.gw.jclient.application.GWTable;
import com.novell.gw.jclient.application.controls.orientable.OrientableTableHeader;
import com.novell.gw.jclient.application.controls.addressbook.table.SortHeaderListener;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * A table header whose columns can be dragged and reordered,
 * reporting drags and popup requests to a listener.
 */
public class DraggableHeader extends OrientableTableHeader {
    protected SortHeaderListener headerCallBack;
    private boolean dragging = false;

    /**
     * Creates a reorderable header.
     *
     * @param model  the instance of <code>TableColumnModel</code> that
     *               is to be the model for this header
     * @param sortable the instance of <code>SortHeaderListener</code> that
     *               is notified about column drags and popup requests
     */
    public DraggableHeader(TableColumnModel model, SortHeaderListener sortable)
    {
    	headerCallBack = sortable;
        addMouseListener(new SortHeaderMouseListener());
        addMouseMotionListener(new SortHeaderMouseMotionListener());
        setReorderingAllowed(true);
        setColumnModel(model);
        // The custom header UI is installed only when the listener is a ContactsTable or an
        // ItemListTable.
        if (sortable instanceof ContactsTable  || sortable instanceof ItemListTable)
        {
            setUI(new GWTableHeaderUI());
        }
    }

    /**
     * Returns the preferred size of the header.
     *
     * @return the preferred size with the default table height
     */
    public Dimension getPreferredSize() {
        Dimension retVal = super.getPreferredSize();
        // The width comes from the superclass; the height is always the default table height.
        retVal.setSize(new Dimension(retVal.width, GWTable.TABLE_DEFAULT_HEIGHT));
        return retVal;
    }

    /**
     * Returns the currently dragged column.
     * This method returns null if no column is being dragged
     * or the dragged column has a negative model index.
     *
     * @return  The dragged <code>TableColumn</code>.
     *          Null if a column is not being dragged.
     */
    public TableColumn getDraggedColumn() {
      if (draggedColumn != null &&
          draggedColumn.getModelIndex() >= 0)
        return draggedColumn;
      else
        return null;
    }

    private class SortHeaderMouseListener extends MouseAdapter {
        public void mousePressed(MouseEvent e) {
            int column;
            Point p = e.getPoint();
            if (getTable() instanceof ItemListTable)
            {
                ItemListTable t = (ItemListTable) getTable();
                // ItemListTable uses its own columnAtPoint overload with the flag set to true.
                column = t.columnAtPoint(p, true);
            }
            else
            {
                column = getTable().columnAtPoint(p);
            }

            // A press while the drag flag is still set ends the drag, using the plain column
            // lookup. Column 0 never gets the popup menu.
            if (isDragging())
            {
                column = getTable().columnAtPoint(e.getPoint());
                headerCallBack.columnEndDrag(column);
            }
            else if (column != 0 && e.isPopupTrigger())
            {
                headerCallBack.columnShowPopUpMenu(column,e);
            }
            // Every press clears the drag flag, whichever branch ran.
            setDragging(false);
        }

        public void mouseExited(MouseEvent e) {
            if (isDragging())
                dispatchEvent(new MouseEvent(DraggableHeader.this, MouseEvent.MOUSE_RELEASED, e.getWhen(), 0, e.getX(), e.getY(), 1, false));
       }

        public void mouseReleased(MouseEvent e) {
            if (isDragging())
                headerCallBack.columnEndDrag(getTable().columnAtPoint(e.getPoint()));
            setDragging(false);
       }
    }

    private class SortHeaderMouseMotionListener extends MouseMotionAdapter {

        public void mouseDragged(MouseEvent e) {
            // columnBeginDrag is called on every drag motion event, not only the first.
            setDragging(true);
            int column = getTable().columnAtPoint(e.getPoint());
            headerCallBack.columnBeginDrag(column);
        }
    }

    public boolean isDragging() {
        return dragging;
    }

    public void setDragging(boolean dragging) {
      if (this.dragging != dragging)
        this.dragging = dragging;
    }
}
