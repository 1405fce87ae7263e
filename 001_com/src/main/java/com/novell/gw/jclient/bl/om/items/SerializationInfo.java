package com.novell.gw.jclient.bl.om.items;

/**
 * This class contains whole information required for serialization of email item to file:
 * it contains full path required for creation of the file and information whether serialization should export
 * also attachments. 
 *  
 */
public class SerializationInfo {
    String path = null;
    boolean withAttachments = false;

    /**
     * Both values are stored as given and have no setters. A null path is not rejected here.
     */
    public SerializationInfo(String theSerializationPath, boolean withAttachments) {
        this.path = theSerializationPath;
        this.withAttachments = withAttachments;
    }

    public String getPath() {
        return path;
    }

    public boolean isWithAttachments() {
        return withAttachments;
    }
}
