/*
 * Starts a move drag from an accounts table: when a drag gesture is recognized, the table's
 * selected row index is stored in one shared transferable and the drag starts with it, using the
 * default drag cursor (the null argument).
 */
package com.novell.gw.jclient.application.frames.options.AccountDnD;

import java.awt.datatransfer.Transferable;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;

import javax.swing.JTable;

import org.apache.log4j.Logger;

public class AccountsTableDragGestureListener implements DragGestureListener
{
    private static Logger logger = Logger.getLogger(AccountsTableDragGestureListener.class);

    private JTable table = null;
    /**
     * One transferable is reused for every drag, and each gesture overwrites its row before the
     * drag starts, so getTransfer returns the row of the latest drag.
     */
    private AccountsTableTransferable transfer = new AccountsTableTransferable();

    public AccountsTableDragGestureListener(JTable table)
    {
        this.table = table;
    }

    /* (non-Javadoc)
     * @see java.awt.dnd.DragGestureListener#dragGestureRecognized(java.awt.dnd.DragGestureEvent)
     */
    @Override
    public void dragGestureRecognized(DragGestureEvent dge)
    {
        logger.debug("start drag");
        // With no row selected this stores -1, and that value is what the drop side reads.
        transfer.setSelectedRow(table.getSelectedRow());
        dge.startDrag(null, transfer);
    }

    /**
     * @return the transfer
     */
    public Transferable getTransfer()
    {
        return transfer;
    }



}
