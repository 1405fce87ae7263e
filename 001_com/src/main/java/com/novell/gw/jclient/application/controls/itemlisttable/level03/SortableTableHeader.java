package com.novell.gw.jclient.application.controls.itemlisttable.level03;

import com.novell.gw.jclient.application.controls.itemlisttable.level01.ItemListTableColumn;
import com.novell.gw.jclient.application.controls.itemlisttable.level01.ItemListTableHeader;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.apache.log4j.Logger;

public class SortableTableHeader<T extends ItemListTable_Level03> extends ItemListTableHeader<T> implements
		MouseListener {
	
	private static final Logger logger = Logger.getLogger(SortableTableHeader.class);

	static {
        
		// Maps the key returned by getUIClassID to SortableTableHeaderUI, so UIManager creates
		// that delegate for this header.
		UIManager.put(SortableTableHeader.class.getSimpleName(), SortableTableHeaderUI.class.getName());
	}
	
	 /**
	   * Returns the suffix used to construct the name of the UI delegate 
	   * class for this component.
	   *
	   * @return the UI class ID string
	   */
	 public String getUIClassID(){
		   return SortableTableHeader.class.getSimpleName(); 
	 }
	  
	
	/**
	 * Initializes table header and add Mouse Listener to listen clicks on
	 * column header.
	 */
	public SortableTableHeader(T table) {
		super(table);
		addMouseListener(this);

	}
	@Override
	protected TableCellRenderer createDefaultRenderer() {
		return new SortableHeaderRenderer();
	}


	public void mouseClicked(MouseEvent e) {
		
		// modifier flags shouldn't make any difference
		if (e.getClickCount() % 2 == 1 && SwingUtilities.isLeftMouseButton(e)) {
			// e.getPoint() is mouse point relative to Table Header
			// use it
			int colIndex = columnAtPoint(e.getPoint());
			if (colIndex != -1) {
				// The view index is converted to a model index, so sorting follows the column even
				// after it has been dragged.
				int index = getTable().convertColumnIndexToModel(colIndex);
				getTable().sort(index);
			}
		}
	}

	public void mouseEntered(MouseEvent e) {
		// Do nothing.
	}

	public void mouseExited(MouseEvent e) {
		// Do nothing.
	}

	public void mousePressed(MouseEvent e) {
		// Do nothing.
	}

	public void mouseReleased(MouseEvent e) {
		// Do nothing.
	}
	
	  public void setDraggedColumn(TableColumn aColumn) {
	      // For a column that is not draggable the dragged column is never set, so header dragging
	      // does nothing for it.
	      if (aColumn instanceof ItemListTableColumn){
	    	 //If column is not dragable - do nothing
		     if (((ItemListTableColumn)aColumn).isDragable())
	    	    super.setDraggedColumn(aColumn);
	      } else {
	    	  super.setDraggedColumn(aColumn);
	      }
	  }
}
