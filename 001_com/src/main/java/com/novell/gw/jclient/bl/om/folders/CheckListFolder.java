/*
 * Task-list folder subtype adding only the fixed type tag CheckList and its StringResources label;
 * the no-argument constructor leaves id and name unset until setters fill them.
 */
package com.novell.gw.jclient.bl.om.folders;

import com.novell.gw.jclient.application.resources.StringResources;

import org.apache.log4j.Logger;

/**
 * This class represents tasklist folder.
 * <p/>
 *
 */
public class CheckListFolder extends AbstractFolder {
    private static Logger logger = Logger.getLogger(CheckListFolder.class);

    public CheckListFolder() {
        // serialization
    }

    public CheckListFolder(String id, String name) {
        super(id, name);
    }

    public String getType() {
        return "CheckList";
    }

    public String getTypeString() {
        return StringResources.TASKLIST;
    }
}
