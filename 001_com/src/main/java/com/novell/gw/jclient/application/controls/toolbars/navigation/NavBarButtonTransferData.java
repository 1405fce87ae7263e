/*
 * Serializable pair of a folder id and the id of its frame, carried by NavBarButtonTransferable
 * when navigation bar buttons are dragged and dropped. Both ids are required and there are no
 * setters, so they cannot change after construction.
 */
package com.novell.gw.jclient.application.controls.toolbars.navigation;

import java.io.Serializable;

/**
 * 
 * Data container for the Transferable implementation.
 * 
 * @see NavBarButtonTransferable
 * 
 *
 */
public class NavBarButtonTransferData implements Serializable 
{
    
    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
    // Field Members
    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
    
    private String folderId;
    
    // 保存所在的ID
    private String frameId;
    
    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
    // Constructor
    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
    public NavBarButtonTransferData(String folderId, String frameId)
    {
        super();
        
        // Null ids are rejected with IllegalArgumentException; empty strings are accepted.
        if (folderId == null)
            throw new IllegalArgumentException("folderId is null");
        if (frameId == null)
            throw new IllegalArgumentException("frameId is null");
        
        this.folderId = folderId;
        this.frameId = frameId;
    }
    
    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
    // Public Methods
    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
    
    public String getFolderId()
    {
        return folderId;
    }
    
    public String getFrameId()
    {
        return frameId;
    }
    
    // ===========================================================================
    
    public String toString()
    {
        // With frame id F and folder id X, this gives the class name followed by " (frameId: F,
        // folderId: X)".
        return getClass().getName() + " (frameId: " + frameId + ", folderId: " + folderId + ')';
    }
    
}
