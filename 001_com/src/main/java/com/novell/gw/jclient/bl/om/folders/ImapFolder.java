/*
 * IMAP folder subtype giving a fixed type tag and label; it has only the default constructor.
 */
package com.novell.gw.jclient.bl.om.folders;

import com.novell.gw.jclient.application.resources.StringResources;

public class ImapFolder extends AbstractFolder {

    public String getType() {
        return "ImapFolder";
    }

    public String getTypeString() {
        return StringResources.IMAP4;
    }
}
