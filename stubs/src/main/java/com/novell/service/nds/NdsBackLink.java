// Plain stand-in of the directory service: a link back to an object on another server (syntax 23).
package com.novell.service.nds;

public class NdsBackLink extends NdsValue
{
    private final int remoteId;
    private final String objectName;

    public NdsBackLink(int remoteId, String objectName) { super(23); this.remoteId = remoteId; this.objectName = objectName; }

    public int getRemoteId() { return remoteId; }
    public String getObjectName() { return objectName; }

    Object[] parts() { return new Object[] { Integer.valueOf(remoteId), objectName }; }
}
