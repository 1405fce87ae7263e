/*
 * Replaces the table header's mouse handling so that dragging a column far enough above or below
 * the header removes that column from the column model. The handler shares two fields across
 * events: the column being dragged, and a spare cursor that is swapped with the window's cursor.
 * On each drag it shows a delete cursor while the pointer is in the removal zone and restores the
 * normal cursor when it leaves. On release it either removes the column or lets the base handler
 * finish the move or resize. After a move or resize, an ItemListTable_Level03 table saves and
 * reapplies its column positions.
 */
package com.novell.gw.jclient.application.controls.itemlisttable.level03;

import com.novell.gw.jclient.application.resources.ImageResources;

import java.awt.Cursor;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputListener;
import javax.swing.plaf.basic.BasicTableHeaderUI;
import javax.swing.table.TableColumn;

import org.apache.log4j.Logger;

/**
 * Table header UI that removes a column when it is dragged far enough away from the header.
 */
public class SortableTableHeaderUI extends BasicTableHeaderUI {
	private final static Logger logger = Logger
			.getLogger(SortableTableHeaderUI.class);
	
    /**
     * Static factory that Swing looks up by reflection; the component argument is ignored and each
     * header gets its own instance.
     */
    public static SortableTableHeaderUI createUI(JComponent c) {
        return new SortableTableHeaderUI();
    }
    
    protected MouseInputListener createMouseInputListener() {
        return new MouseInputHandler() {
        	// The hotspot is at (0,0), the image's top-left corner. The initializer can call the
        	// helper method because that method reads no fields of this handler.
        	private Cursor deleteColumnCursor=Toolkit.getDefaultToolkit().createCustomCursor(getDeleteCursorImageFromResources(), new Point(), "delete column");;
        	// just for toggling between deleteColumnCursor and 
        	// the system cursor for resizing/drag column
        	private Cursor tempCursor =deleteColumnCursor; 
        	// Last column seen while dragging, kept so that mouseReleased knows what to remove;
        	// reset to null after every release.
        	private TableColumn column;
        	private Image getDeleteCursorImageFromResources() {
        		Image im;
                // A colour cursor image is used only when the toolkit can show more than two
                // cursor colours; otherwise the black-and-white variant is used.
                if(Toolkit.getDefaultToolkit().getMaximumCursorColors()>2)
                {
                    im=ImageResources.COLUMN_DELETE.getImage();
                }
                else
                {
                    im=ImageResources.COLUMN_DELETE_BLACK_AND_WHITE.getImage();
                }
            	return im;
            }
        	private Window getWindow() {
        		return SwingUtilities.getWindowAncestor(header.getTable());
        	}
            // A popup-trigger press clears any drag or resize state, so opening a context menu
            // never starts moving or sizing a column.
            public void mousePressed(MouseEvent e) {
                if (e.isPopupTrigger()) {
                	// don't select anything if it was popupmenu request
                	header.setDraggedColumn(null);
                	header.setResizingColumn(null);
                    header.setDraggedDistance(0);
                }
                else {
                    super.mousePressed(e);
                }
              }
            public void mouseDragged(MouseEvent e)
        	{   
        		// The base handler runs first so that the header's dragged column is up to date
        		// before it is read below.
        		super.mouseDragged(e);
	        	Window window = getWindow();
        		if(window != null && header.getDraggedColumn()!=null)
        		{
        			column=header.getDraggedColumn();
	            	Cursor cursor = window.getCursor();
	
	            	// The cursor is swapped only when it must change state. Inside the zone the
	            	// delete cursor is put up if it is not already showing; outside the zone it is
	            	// taken down if it is.
	            	if (  removeColumn(e) && cursor != deleteColumnCursor)
	            	{            		
	            		swapCursor();
	            	}else
	            	if (  !removeColumn(e) && cursor == deleteColumnCursor)
	            	{            		
	            		swapCursor();
	            	}
        		}
        	}
            // Exchanges the window cursor with tempCursor, so calling it twice restores the
            // original cursor.
            private void swapCursor() {
            	Window window = getWindow();
        		Cursor cursor = window.getCursor();
            	window.setCursor(tempCursor);
        		tempCursor=cursor;
        	}

            protected boolean removeColumn(final MouseEvent mouseEvent)
            {
            	int h=mouseEvent.getY();
            	int headerHeight=header.getHeight();
            	// The removal zone starts below twice the header height or more than one header
            	// height above its top. With a 20-pixel header, y=41 and y=-21 qualify and y=30
            	// does not. Removal is also allowed only while more than two columns remain.
            	return ((h > headerHeight*2 || -h  > headerHeight) && //to have 'free space around header'
            			header.getColumnModel().getColumnCount()>2);
            }
            private void saveChanges()
            {
            	// Only ItemListTable_Level03 tables persist positions; for other tables this does
            	// nothing.
            	JTable table = header.getTable();
				if(table instanceof ItemListTable_Level03)
				{
					ItemListTable_Level03 itemListTable_Level03 = (ItemListTable_Level03) table;
					itemListTable_Level03.saveColumnsPositions();
					itemListTable_Level03.refreshColumnsPositions(itemListTable_Level03.getViewDisplaySettings());
				}
            }
            /**
             * @param e MouseEvent
             * @see javax.swing.plaf.basic.BasicTableHeaderUI.MouseInputHandler#mouseReleased(java.awt.event.MouseEvent)
             */
            public void mouseReleased(MouseEvent e) 
            {
            	//If column is droped to visible place or resized,
            	//then we need to save new columns positions.
            	boolean isChanged=(header.getResizingColumn()!=null)||(header.getDraggedColumn()!=null);
            	// isChanged is read first because both branches below clear the header's dragged
            	// and resizing columns.
            	Window window = getWindow();
                if(window!=null&&removeColumn(e)&&column != null)
                {
                    // The removal branch clears the drag state itself and skips the base release
                    // handling, so the column is not dropped back into the header.
                    header.getColumnModel().removeColumn(column);
                    header.setResizingColumn(null);
                    header.setDraggedColumn(null);
                    column = null;
                }else {
                	super.mouseReleased(e);
                	column = null;
                }
                // This runs for removals as well as moves and resizes, so the new column set is
                // saved too.
                if(isChanged) saveChanges();
            	// Restores the normal cursor if the release happened while the delete cursor was
            	// still showing.
            	if(window != null && window.getCursor() == deleteColumnCursor)
            		 swapCursor();
            	
            }
        };
    }
}
