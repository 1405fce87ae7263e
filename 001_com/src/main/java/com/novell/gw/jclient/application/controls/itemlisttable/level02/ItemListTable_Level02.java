package com.novell.gw.jclient.application.controls.itemlisttable.level02;

import com.novell.gw.jclient.api.interfaces.IItem;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.api.interfaces.IViewDisplaySettings;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.api.interfaces.message.IMessage;
import com.novell.gw.jclient.application.controls.itemlisttable.TableColumnType;
import com.novell.gw.jclient.application.controls.itemlisttable.level01.ItemListTable_Level01;
import com.novell.gw.jclient.application.controls.itemlisttable.level04.ItemListTable_Level04;
import com.novell.gw.jclient.application.resources.ImageResources;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;

import javax.swing.TransferHandler;

/**
 * Table level that adds drag and drop, the checklist drop arrow and the drop target cell outline;
 * arrow and outline are drawn over the cells after the normal paint.
 */
public class ItemListTable_Level02 extends ItemListTable_Level01 {
	/** Whether the drop arrow is drawn while messages are dragged over a checklist. */
    private boolean paintArrow;
    /** Arrow should have special look if it is dropped on sub-message. */
    private boolean subArrow;
    /** Location of the drop arrow, at the row over which the message was dragged. */
    private Point arrowLocation;


    private Rectangle dropTargetCellRectangle;
    /**Flag which is used to obtain information about visibility for Drop Target Cell*/
    private boolean paintDropTargetCell;

    public ItemListTable_Level02(IFolder folder, IViewDisplaySettings viewDisplaySettings, IItemList itemList) {
		super(folder, viewDisplaySettings, itemList);
		  
		  setDragEnabled(true);
	      // The DropTarget constructor registers itself on this table, so the object is kept
	      // without a field. It is set before the transfer handler because Swing installs its own
	      // drop target only when none, or a UI-resource one, is present.
	      new DropTarget(this, DnDConstants.ACTION_COPY_OR_MOVE, new ItemListTableDropTargetListener(this));
	      setTransferHandler(createDefaultTransferHandler());
	}
	
	  public TransferHandler createDefaultTransferHandler(){
		    return new ItemListTableTransferHandler(this);
	  }
	  
	  /**
	   * Returns true if the specified point lies in the Folder item.
	   * <p>
	   * @param po_Point point.
	   * @return true if the specified point lies in the Folder item. 
	   */
	  public boolean isOverFolder(Point po_Point) {
	    int row = rowAtPoint(po_Point);
	    // The row check comes first, so a point outside all rows never reaches getItemAt.
	    return row != -1 && getItemList().getItemAt(row) instanceof IFolder ? true:false;
	  }   

	
	  /**
	   * Returns true if the specified point lies in the checklist item.
	   * <p>
	   * @param po_Point point.
	   * @return true if the specified point lies in the checklist item. 
	   */
	  public boolean isOverChecklistItem(Point po_Point) {
	    int row = rowAtPoint(po_Point);
	    if (row != -1) {
	      IItem li_Item = getItemList().getItemAt(row);
		      return (li_Item instanceof IMessage) && ((IMessage)li_Item).isInChecklist() ? true:false;
		   }
		   
		   return false;
		}
	  
	  /**
	   * Returns true if the specified point lies in the Message.
	   * <p>
	   * @param po_Point point.
	   * @return true if the specified point lies in the Message item.
	   */
	  public boolean isOverMessage(Point po_Point) {
	    int row = rowAtPoint(po_Point);
	    return row != -1 && getItemList().getItemAt(row) instanceof IMessage;
	  }  
	  
	  
	  private void drawArrow(Graphics2D graphics) {
	    // The arrow is drawn only in view mode 7, and only while paintArrow is set and a location
	    // exists.
	    if (getViewDisplaySettings().getViewMode() == 7) {
	      if (arrowLocation == null || !paintArrow) {
	        return;
	      }
	
	      Image img = ImageResources.ICON_CHECKLIST_ARROW.getImage();
	      if (subArrow) {
	        img = ImageResources.ICON_CHECKLIST_ARROW_DRAG_RIGHT.getImage();
	      }
	
	      int height = img.getHeight(this);
	      int y = arrowLocation.y;
	
	      // Clamp to the bottom of the last uncompleted checklist item, so a drop is never shown
	      // among completed items.
	      Rectangle cellBounds = getCellRect(
	                                getItemList().findLastUncompletedChecklistItemIndex(), 0, false);
	      int bottom = cellBounds.y + cellBounds.height;
	      // keep the arrow above the completed items
	      if (y > bottom) {
	        y = bottom;
	      }
	      // center the arrow image vertically on y
	      graphics.drawImage(img, arrowLocation.x, y - height / 2 + 1, this);
	    }
	  }
	  
	 
	public IMessage getLastUncompletedTask() {
		IMessage lastUncompletedTask = null;
		for (int count = 0; count < getRowCount(); count++) {
			IItem item = getItemList().getItemAt(count);
			if (item instanceof IMessage) {
				if (((IMessage)item).isCompleted()) {
					break;
				}
				lastUncompletedTask = (IMessage)item;
			}
		}

		return lastUncompletedTask;
	}
	
	  /**
	   * Repaints both the previous and the new cell, so the old outline is erased before the new
	   * one shows.
	   */
	  public void repaintDragFolder(Point location) {
	    int row = rowAtPoint(location);
	    Rectangle oldBounds = dropTargetCellRectangle;
	    Rectangle newBounds = getCellRect(row, getFirstColumn(), false);
	    dropTargetCellRectangle = newBounds;
	    if (oldBounds != null)
			repaint(oldBounds);
	    repaint(newBounds);
	  }
	  
	  /**
	   * Returns the x of the main icon column, mirrored from the right edge in right-to-left
	   * layouts; 0 when this is not a Level04 table or it has no such column.
	   */
	  private int getArrowShiftForRow(int selectedRowIndex) {
	      if (this instanceof ItemListTable_Level04) {
	    	  ItemListTable_Level04 itemListTableLevel = (ItemListTable_Level04)this;
	    	  for (int index = 0; index < getColumnCount(); index++) {
	    		  TableColumnType type = itemListTableLevel.getColumnModel().getColumn(index).getColumnType();
	    		  if (type == TableColumnType.COLUMN_MAIN_ICON) {
	    			  Rectangle cellRect = getCellRect(selectedRowIndex, index, false);
	    			  int shift = cellRect.x;
	    		      if (!getComponentOrientation().isLeftToRight()) {
	    		          shift = this.getWidth() - shift;
	    		       }
	    		      return shift;
	    		  }
	    	  }
	      }
	      return 0;
	   }
	  
	  
	  /**
	   * Always 0 here, so the extra shift in repaintArrow applies only where this is overridden.
	   */
	  public int getThreadShift(int index) {
	    return 0;
	  }

	/**
	 * Moves the drop arrow to the row under location and repaints the old and new arrow areas.
	 * Outside all rows nothing changes.
	 */
	public void repaintArrow(Point location) {

	    int oldRowIndex = -1;
	    subArrow = false;
	    int selectedRowIndex = rowAtPoint(location);
	    if (selectedRowIndex == -1) {
	      return;
	    }
	    if (arrowLocation != null) {
	      oldRowIndex = rowAtPoint(arrowLocation);
	    }
	    // With row height 18 at y 36, points up to 42 keep the arrow at the row top; 43 to 48 give
	    // a sub-arrow at the row bottom; beyond 48 give a plain arrow at the bottom unless the
	    // next row is deeper in the thread.
	    Rectangle bounds = getCellRect(selectedRowIndex, 0, true);
	    arrowLocation = bounds.getLocation();
	    // below the upper third of the row the arrow moves to the row bottom;
	    // in the middle third, or when the next row is a reply, it becomes
	    // a sub-arrow shifted to the main icon column
	    if (location.y > arrowLocation.y + bounds.height / 3) {
	      IItemList itemList = getItemList();
	      if (location.y <= arrowLocation.y + 2 * bounds.height / 3 ||
	          itemList.getThreadDepthAt(selectedRowIndex) < itemList.getThreadDepthAt(selectedRowIndex + 1)) {
	        subArrow = true;
	        // The shift is applied in the reading direction, leftward in right-to-left layouts.
	        if (getComponentOrientation().isLeftToRight()) {
	          arrowLocation.x += getArrowShiftForRow(selectedRowIndex);
	        }
	        else {
	          arrowLocation.x -= getArrowShiftForRow(selectedRowIndex);
	        }
	      }
	      arrowLocation.y += getRowHeight(selectedRowIndex);
	    } 
	    if (getThreadShift(selectedRowIndex) > 0 && !subArrow) {
	      if (getComponentOrientation().isLeftToRight()) {
	        arrowLocation.x += getArrowShiftForRow(selectedRowIndex);
	      }
	      else {
	        arrowLocation.x -= getArrowShiftForRow(selectedRowIndex);
	      }
	    }
	    // oldRowIndex is -1 when no arrow was placed before.
	    repaint(getArrowRectForIndex(oldRowIndex));
	    repaint(getArrowRectForIndex(selectedRowIndex));
	  }
	 
	  /**
	   * Returns true if location lies in the middle third of a row, or in its
	   * lower part when the next row is a reply in the same thread.
	   * <p>
	   * @param location of a pointer on the screen.
	   * @return true if a drop at location goes below the Message in its thread.
	   */
	  public boolean isSubDrop(Point location) {
	    // Uses the same thirds and thread-depth rule as repaintArrow, so the drop matches the
	    // arrow shown.
	    int selectedRowIndex = rowAtPoint(location);
	    if (selectedRowIndex == -1) {
	      return false;
	    }
	    Rectangle bounds = getCellRect(selectedRowIndex, 0, true);
	    int rowHeight = bounds.height;
	    IItemList itemList = getItemList();
	    return
	      location.y > bounds.y + rowHeight / 3 &&
	      (location.y <= bounds.y + 2 * rowHeight / 3 ||
	       itemList.getThreadDepthAt(selectedRowIndex) < itemList.getThreadDepthAt(selectedRowIndex + 1));
	  } 

	public void paint(Graphics g) {
		super.paint(g);
		drawArrow((Graphics2D)g);
		drawDropTargetCell((Graphics2D)g);
	}

	/**
	 * Draws a rectangle around the drop target cell
	 * if the drop target cell is set to be shown.
	 *@param graphics Graphics2D
	 */
	private void drawDropTargetCell(Graphics2D graphics) {
		if (dropTargetCellRectangle != null && paintDropTargetCell) {
			// Inset by one pixel so the outline stays inside the cell and is covered by the cell
			// repaint.
			graphics.drawRect(dropTargetCellRectangle.x, dropTargetCellRectangle.y + 1, dropTargetCellRectangle.width - 2, dropTargetCellRectangle.height - 2);
		}
	}
	  
	 private Rectangle getArrowRectForIndex(int index) {
		    Rectangle bounds = getCellRect(index, 0, true);
		    int height = ImageResources.ICON_CHECKLIST_ARROW.getImage().getHeight(this);
		    // Grows the row rectangle by the arrow height on both sides, because the centred arrow
		    // extends past the row edges.
		    bounds.y -= height;
		    bounds.height += 2 * height;
		    return bounds;
		  }
	 
	  public void setPaintArrow(boolean b) {
	    paintArrow = b;
	  }
	  
	  /**
	   * It specifies the visibility for Drop Target Cell (Rectangle on the row)
	   *@param b true to show the drop target cell
	   */
	  public void setPaintDropTargetCell(boolean b) {
		paintDropTargetCell = b;
	}

}
