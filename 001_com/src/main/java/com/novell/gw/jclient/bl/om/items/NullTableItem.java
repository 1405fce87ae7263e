/*
 * Null-object table item: it returns a fixed placeholder subject, null native object and null
 * type, but each instance has its own ID.
 */
package com.novell.gw.jclient.bl.om.items;

import com.syreren.utils.IDGenerator;
import com.novell.gw.jclient.api.interfaces.IItem;

import org.apache.log4j.Logger;

public class NullTableItem implements TableItem   {
    private static Logger logger = Logger.getLogger(NullTableItem.class);


    /**
     * Generated once when the instance is created and then returned unchanged by getID.
     */
    private String  id = IDGenerator.getUIDAsString();


    public String getSubject() {
        return "NULL OBJECT SUBJECT";
    }

    public IItem getNativeObject() {
        return null;
    }

    public String getType() {
        return null;
    }

    public String getID() {
        return id;
    }
}
