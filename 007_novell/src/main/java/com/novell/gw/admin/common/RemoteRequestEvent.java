package com.novell.gw.admin.common;

import java.util.EventObject;

/**
 * Event relating to a remote request.
 */
public class RemoteRequestEvent extends EventObject {

    /**
     * The source is the RemoteDataRequest that fired the event.
     */
    public RemoteRequestEvent(Object source) {
        super(source);
    }
}
