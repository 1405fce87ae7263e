/*
 * Accepts drops on an accounts table that reorder its rows. During a drag an arrow is shown in the
 * root pane's layered pane at the row under the cursor. On drop, the dragged row index is read
 * from the transferable and the table model is asked to move that row to the drop row. Only move
 * drags whose first offered flavor is the integer flavor are accepted, and the same test is
 * repeated in dragEnter, dragOver and drop. The arrow is shown on enter, moved on each dragOver,
 * and hidden on exit and at the start of drop.
 */
package com.novell.gw.jclient.application.frames.options.AccountDnD;

import com.novell.gw.jclient.application.controls.ArrowPainter;
import com.novell.gw.jclient.application.frames.options.AccountsDragTableModelInterface;
import com.novell.gw.jclient.bl.impl.dnd.GWFlavors;

import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.io.IOException;

import javax.swing.JLayeredPane;
import javax.swing.JTable;

import org.apache.log4j.Logger;

public class AccountsTableDropTargetListener implements DropTargetListener
{
    private static Logger logger = Logger.getLogger(AccountsTableDropTargetListener.class);
    private JTable table = null;
    private ArrowPainter arrowPainter = new ArrowPainter();

    /**
     * The table must already sit in a root pane when this is built, because the arrow is added to
     * that root pane's layered pane here, ten layers above the drag layer.
     */
    public AccountsTableDropTargetListener(JTable table)
    {
        this.table = table;
        this.table.getRootPane().getLayeredPane()
            .add(arrowPainter, new Integer(JLayeredPane.DRAG_LAYER + 10));
    }

    /* (non-Javadoc)
     * @see java.awt.dnd.DropTargetListener#dragEnter(java.awt.dnd.DropTargetDragEvent)
     */
    @Override
    public void dragEnter(DropTargetDragEvent dtde)
    {
        if (dtde.getDropAction() == DnDConstants.ACTION_MOVE
                && dtde.getCurrentDataFlavors()[0] == GWFlavors.intFlavor)
        {
            logger.debug("drag enter");
            arrowPainter.setVisible(true);
            // Only an accepted drag makes the arrow visible; a rejected one leaves it as it was.
            dtde.acceptDrag(DnDConstants.ACTION_MOVE);
        } else
        {
            dtde.rejectDrag();
        }

    }

    /* (non-Javadoc)
     * @see java.awt.dnd.DropTargetListener#dragExit(java.awt.dnd.DropTargetEvent)
     */
    @Override
    public void dragExit(DropTargetEvent dte)
    {
        arrowPainter.setVisible(false);
        logger.debug("drag exit");
    }

    /* (non-Javadoc)
     * @see java.awt.dnd.DropTargetListener#dragOver(java.awt.dnd.DropTargetDragEvent)
     */
    @Override
    public void dragOver(DropTargetDragEvent dtde)
    {
        if (dtde.getDropAction() == DnDConstants.ACTION_MOVE
                && dtde.getCurrentDataFlavors()[0] == GWFlavors.intFlavor)
        {
            // The arrow is repositioned on every accepted dragOver, so it follows the cursor row
            // by row.
            dtde.acceptDrag(DnDConstants.ACTION_MOVE);
            updateArrowPainter(dtde);
        } else
        {
            dtde.rejectDrag();
        }

    }

    /* (non-Javadoc)
     * @see java.awt.dnd.DropTargetListener#dropActionChanged(java.awt.dnd.DropTargetDragEvent)
     */
    @Override
    public void dropActionChanged(DropTargetDragEvent dtde)
    {
    }

    /**
     * Moves the drop arrow to the row currently under the cursor.
     */
    private void updateArrowPainter(DropTargetDragEvent dtde)
    {
        // rowAtPoint gives -1 when the point lies outside every row, for example below the last
        // one.
        int actualDropRowIndex = table.rowAtPoint(dtde.getLocation());
        // Stays -1 if the data cannot be read, in which case any target row of 0 or more is
        // treated as a downward drag.
        int draggedRowIndex = -1;
        try
        {
            draggedRowIndex = (Integer) dtde.getTransferable()
                .getTransferData(GWFlavors.intFlavor);
        } catch (UnsupportedFlavorException e)
        {
            logger.error(e);
            logger.debug(e, e);
        } catch (IOException e)
        {
            logger.error(e);
            logger.debug(e, e);
        }

        // x is the table's position within its parent, while y below is measured against the root
        // pane's position on screen.
        int x = table.getLocation().x;
        // Offset of the table within the root pane plus whole rows. For example, with the
        // table at screen y 200, the root pane at 50, row height 16 and row 3, y is 150 + 48 =
        // 198. Dragging downward adds 16, giving 214.
        int y = table.getLocationOnScreen().y
                - table.getRootPane().getLocationOnScreen().y
                    + actualDropRowIndex * table.getRowHeight();
        // when dragging downwards the arrow goes below the target row
        if (actualDropRowIndex > draggedRowIndex)
        {
            y += table.getRowHeight();
        }
        arrowPainter.updatePosition(x, y);
        return;

    }

    /* (non-Javadoc)
     * @see java.awt.dnd.DropTargetListener#drop(java.awt.dnd.DropTargetDropEvent)
     */
    @Override
    public void drop(DropTargetDropEvent dtde)
    {
        // Hiding the arrow first removes it whether the drop is then accepted or rejected.
        arrowPainter.setVisible(false);
        if (dtde.getDropAction() == DnDConstants.ACTION_MOVE
                && dtde.getCurrentDataFlavors()[0] == GWFlavors.intFlavor)
        {
            logger.debug("accept drop");
            // The drop is accepted before the transferable's data is read, which the drag-and-drop
            // API requires for reading it in this event.
            dtde.acceptDrop(DnDConstants.ACTION_MOVE);
            Transferable transfer = dtde.getTransferable();
            // If reading fails, -1 remains and is still handed to the model as the source row.
            int srcrow = -1;
            try
            {
                srcrow = (Integer) transfer
                    .getTransferData(GWFlavors.intFlavor);
            } catch (UnsupportedFlavorException e)
            {
                logger.error(e);
                logger.debug(e, e);
            } catch (IOException e)
            {
                logger.error(e);
                logger.debug(e, e);
            }

            // The destination is the row under the drop point, or -1 if there is none. It is
            // computed once for the log and again for movRow, and the table model must implement
            // AccountsDragTableModelInterface for that cast.
            logger.debug("read trasfer data : " + srcrow
                + ", move to row : " + table.rowAtPoint(dtde.getLocation()));

            ((AccountsDragTableModelInterface) table.getModel()).movRow(srcrow, table
                .rowAtPoint(dtde.getLocation()));

            // The drop is reported complete once the model call returns.
            dtde.dropComplete(true);

        } else
        {
            dtde.rejectDrop();
        }

    }

}
