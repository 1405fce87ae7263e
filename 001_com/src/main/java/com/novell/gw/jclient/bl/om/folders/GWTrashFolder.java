/*
 * Folder for the trash, which reports StringResources.TRASH as its type; both constructors only
 * forward to AbstractFolder.
 */
package com.novell.gw.jclient.bl.om.folders;

import com.novell.gw.jclient.application.resources.StringResources;

import org.apache.log4j.Logger;

public class GWTrashFolder extends AbstractFolder {
		
	private static Logger logger = Logger.getLogger(GWTrashFolder.class);
	
	/**
	 * Default constructor.
	 */
    public GWTrashFolder() {
        super();
    }
    
	/**
	 * @param id
	 * @param descripter
	 */
    public GWTrashFolder(String id, String descripter) {
        super(id, descripter);
    }

	/* (non-Javadoc)
	 * @see com.novell.gw.jclient.bl.om.folders.AbstractFolder#getType()
	 */
	public String getType() {
		return StringResources.TRASH;
	}	

	/**
	 * Returns getType(), so a subclass that overrides getType changes this text too.
	 */
	public String getTypeString() {
		return getType();
	}
}
