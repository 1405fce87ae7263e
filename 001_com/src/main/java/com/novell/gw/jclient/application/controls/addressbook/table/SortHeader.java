/*
 * Draggable header that also sorts. A left click on any column but the first, while no drag is in
 * progress, calls columnSort and repaints the header.
 */
package com.novell.gw.jclient.application.controls.addressbook.table;

import com.syreren.utils.OS;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.TableColumnModel;

public class SortHeader extends DraggableHeader
{

    public SortHeader( TableColumnModel cm, SortHeaderListener hcb )
    {

        super( cm, hcb );

        // This listener is added alongside the ones DraggableHeader registers, so both handle
        // mouse events.
        addMouseListener( new SortHeaderMouseListener() );

    }
    

    private class SortHeaderMouseListener extends MouseAdapter
    {
        public void mouseClicked( MouseEvent me )
        {

            Point p = me.getPoint();
            int col = getTable().columnAtPoint( p );
            
            // Sort on left clicks outside the icon column, unless dragging
            if ( col != 0 && OS.isLeftMouseButton( me ) && !isDragging() )
            {

                headerCallBack.columnSort( col );
                repaint();
            }

        }
    }




}  // End SortHeader
