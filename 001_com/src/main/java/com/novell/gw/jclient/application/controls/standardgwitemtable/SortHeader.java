/*
 * A draggable table header that, on a left click outside the first column, passes the clicked
 * column index to its sort listener and repaints, unless a drag is in progress.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable;

import com.syreren.utils.OS;
import com.novell.gw.jclient.application.controls.addressbook.table.SortHeaderListener;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.TableColumnModel;

public class SortHeader extends DraggableHeader {

	public SortHeader(TableColumnModel model, SortHeaderListener sortable) {
		super(model, sortable);
		addMouseListener( new SortHeaderMouseListener() );
		}

	private class SortHeaderMouseListener extends MouseAdapter {
		public void mouseClicked(MouseEvent e) {
			int columnIndex;
			Point p = e.getPoint();
			if (getTable() instanceof ItemListTable){
	            ItemListTable t = (ItemListTable)getTable();
	            // An ItemListTable resolves the column through its own two-argument columnAtPoint,
	            // while other tables use the standard JTable lookup.
	            columnIndex = t.columnAtPoint(p, true);	            
	        }
	        else{
	            columnIndex = getTable().columnAtPoint(p);
	        }

			// the first column is not sortable
			if (columnIndex != 0) {
			
				if (OS.isLeftMouseButton(e) ) {
					// A click reported while isDragging is true does not trigger a sort or
					// repaint.
					if (!isDragging()) {
						headerCallBack.columnSort(columnIndex);
	                    repaint();
					}
					        
				}
			}
		}		
	}
}
