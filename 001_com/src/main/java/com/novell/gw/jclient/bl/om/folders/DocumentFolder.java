/*
 * Documents folder subtype with only a fixed type tag and a StringResources label;
 * AbstractFolder.canMoveTo refuses any folder of this type as a move target.
 */
package com.novell.gw.jclient.bl.om.folders;

import com.novell.gw.jclient.application.resources.StringResources;

import org.apache.log4j.Logger;

/**
 * This class represents document folder.
 * <p/>
 *
 */
public class DocumentFolder extends AbstractFolder {
    private static Logger logger = Logger.getLogger(DocumentFolder.class);

    public DocumentFolder() {
        // serialization
    }

    public DocumentFolder(String id, String name) {
        super(id, name);
    }

    public String getType() {
        return "Documents";
    }

    public String getTypeString() {
        return StringResources.DOCUMENTS;
    }
}
