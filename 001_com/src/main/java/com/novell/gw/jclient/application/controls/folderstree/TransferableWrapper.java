/*
 * Carries a TransferItems payload through AWT data transfer. At construction each instance is
 * given either no flavors or the shared pair of items and folder flavors. getTransferData returns
 * the payload only when asked for the items flavor.
 */
package com.novell.gw.jclient.application.controls.folderstree;

import com.novell.gw.engine.TransferItems;
import com.novell.gw.jclient.bl.impl.dnd.GWFlavors;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.Arrays;

public class TransferableWrapper implements Transferable
{
    public static final DataFlavor   gwItemsFlafor = new DataFlavor(com.novell.gw.engine.TransferItems.class, "GWDataFlavor");
    public static final DataFlavor   gwAttachmentsFlafor = new DataFlavor(com.novell.gw.engine.TransferAttachments.class, "GWAttachmentsFlavor");
    /**
     * Shared flavor list given to every instance built with noflafors set to false.
     */
    public static final DataFlavor[] gwFlavors = {gwItemsFlafor, GWFlavors.folderFlavor};

    private DataFlavor[] flavors;

    private TransferItems transferableData;

    public TransferableWrapper(TransferItems data, boolean noflafors)
    {
        this.transferableData = data;
        // True yields an empty list, so isDataFlavorSupported answers false for every flavor.
        if(noflafors)
            flavors = new DataFlavor[]{};
        else
            flavors = gwFlavors;
    }

    public DataFlavor[] getTransferDataFlavors()
    {
        return flavors;
    }

    public boolean isDataFlavorSupported(DataFlavor flavor)
    {
        // Membership uses DataFlavor.equals, so an equal flavor instance built elsewhere also
        // matches.
        return Arrays.asList(flavors).contains(flavor);
    }

    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException
    {
        // Only the items flavor returns the payload, and any other flavor throws.
        if(flavor.equals(gwItemsFlafor))
        {
            return transferableData;
        }
        throw new UnsupportedFlavorException(flavor);
    }
}
