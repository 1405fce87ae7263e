/*
 * Carries a single table row index through drag and drop as the integer flavor. The index is
 * returned boxed as an Integer, and that flavor is the only one offered or accepted. The row is -1
 * until a constructor or the setter gives it a value, and getTransferData returns whatever the row
 * is at the moment it is called.
 */
package com.novell.gw.jclient.application.frames.options.AccountDnD;

import com.novell.gw.jclient.bl.impl.dnd.GWFlavors;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.Arrays;

import org.apache.log4j.Logger;

/**
 * This class is needed for drag&drop, action move.
 *
 */
public class AccountsTableTransferable implements Transferable
{
    private static Logger logger = Logger.getLogger(AccountsTableTransferable.class);
    /**
     * getTransferDataFlavors returns this same static array on every call.
     */
    private static final DataFlavor[] flavors =  new DataFlavor[]
	{ GWFlavors.intFlavor };
    private int selectedRow = -1;

    public AccountsTableTransferable(int selectedRow)
    {
        this.selectedRow = selectedRow;
    }

    public AccountsTableTransferable()
    {

    }

    /**
     * @return the selectedRow
     */
    public int getSelectedRow()
    {
        return selectedRow;
    }

    /**
     * @param selectedRow the selectedRow to set
     */
    public void setSelectedRow(int selectedRow)
    {
        this.selectedRow = selectedRow;
    }


    /* (non-Javadoc)
     * @see java.awt.datatransfer.Transferable#getTransferData(java.awt.datatransfer.DataFlavor)
     */
    @Override
    public Object getTransferData(DataFlavor flavor)
        throws UnsupportedFlavorException, IOException
    {
    	// DataFlavor.equals compares MIME type and representation class, so an equal but separate
    	// flavor instance also matches here.
    	if (flavor.equals(GWFlavors.intFlavor))
        {
            // Autoboxed, so a missing selection arrives as Integer -1 rather than null.
            return selectedRow;
        } else
        {
            throw new UnsupportedFlavorException(flavor);
        }
    }

    /* (non-Javadoc)
     * @see java.awt.datatransfer.Transferable#getTransferDataFlavors()
     */
    @Override
    public DataFlavor[] getTransferDataFlavors()
    {
    	return flavors;
    }

    /* (non-Javadoc)
     * @see java.awt.datatransfer.Transferable#isDataFlavorSupported(java.awt.datatransfer.DataFlavor)
     */
    @Override
    public boolean isDataFlavorSupported(DataFlavor flavor)
    {
        // The list's contains uses equals, so the rule is the same one getTransferData applies.
        return Arrays.asList(flavors).contains(flavor);
    }
}
