/*
 * Cabinet folder subtype adding only a fixed type tag and a StringResources label. The no-argument
 * constructor leaves id null, so hashCode and equals throw until setID runs.
 */
package com.novell.gw.jclient.bl.om.folders;

import com.novell.gw.jclient.application.resources.StringResources;

import org.apache.log4j.Logger;

/**
 * This class represents cabinet folder.
 * <p/>
 *
 */
public class CabinetFolder extends AbstractFolder {
    private static Logger logger = Logger.getLogger(CabinetFolder.class);

    public CabinetFolder() {
        // serialization
    }

    public CabinetFolder(String id, String name) {
        super(id, name);
    }

    public String getType() {
        return "Cabinet";
    }

    public String getTypeString() {
        return StringResources.CABINET;
    }
}
