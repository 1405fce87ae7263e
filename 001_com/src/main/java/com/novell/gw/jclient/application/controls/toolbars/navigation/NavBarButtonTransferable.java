/*
 * Transferable that holds one NavBarButtonTransferData under a single flavor, navBarButtonFlavor.
 * The constructor fills the flavor set once, and all three Transferable methods answer from it.
 * getTransferData returns the stored data object itself.
 */
package com.novell.gw.jclient.application.controls.toolbars.navigation;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import javax.swing.Action;
import javax.swing.ImageIcon;

import org.apache.log4j.Logger;

/**
 * navbar按钮的传输接口
 * 
 * @see NavBarButton
 * @see NavBarPanel
 * @see NavBarButtonTransferData
 * 
 */
class NavBarButtonTransferable implements Transferable
{
    private static Logger logger = Logger.getLogger(NavBarButtonTransferable.class);
    
    /**
     * A specialized DataFlavor used for navigation toolbar buttons drag'n'drop
     * support.
     * 
     */
    public static final DataFlavor navBarButtonFlavor = new DataFlavor(NavBarButtonFlavor.class,
            "NavBarButtonFlavor");
    
    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
    // Field Members
    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
    
    private Set<DataFlavor> flavors = new HashSet<DataFlavor>();
    /**
     * Stored as given. The constructor does no null test, so a null here is handed back by
     * getTransferData.
     */
    private NavBarButtonTransferData transferData;
    
    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
    // Constructor
    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
    
    public NavBarButtonTransferable(NavBarButtonTransferData transferData)
    {
        super();
        
        this.transferData = transferData;
        
        // The only flavor offered. Built from a class, it has the serialized-object MIME type with
        // NavBarButtonFlavor as its representation class, and DataFlavor equality compares both.
        flavors.add(navBarButtonFlavor);
    }
    
    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
    // Public Methods
    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
    
    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException
    {
        // Unsupported flavors raise UnsupportedFlavorException before the equality test below.
        if (!flavors.contains(flavor))
            throw new UnsupportedFlavorException(flavor);
        
        if (flavor.equals(navBarButtonFlavor))
            return transferData;
        
        // Unreachable while the set holds only navBarButtonFlavor. It would be reached only if
        // another flavor were added to the set without a branch here.
        throw new AssertionError("unpredictable flavor: " + flavor);
    }
    
    public DataFlavor[] getTransferDataFlavors()
    {
        // The array is sized to the set, so it has exactly one element.
        return flavors.toArray(new DataFlavor[flavors.size()]);
    }
    
    public boolean isDataFlavorSupported(DataFlavor flavor)
    {
        return flavors.contains(flavor);
    }
    
    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
    // Private Class
    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
    
    private static class NavBarButtonFlavor extends NavBarButton
    {
        /**
         * This private subclass only passes its arguments on. Its class serves as the flavor's
         * representation class, so other code can match the flavor only through navBarButtonFlavor
         * itself.
         */
        public NavBarButtonFlavor(Action a, NavBarPanel masterPanel)
        {
            super(a, masterPanel);
        }
        
        public NavBarButtonFlavor(ImageIcon m, NavBarPanel masterPanel)
        {
            super(m, masterPanel);
        }
    }
}
