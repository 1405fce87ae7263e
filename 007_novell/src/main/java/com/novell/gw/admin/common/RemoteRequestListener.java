package com.novell.gw.admin.common;

import java.util.EventListener;

/**
 * Provides notifications as a remote request is sent and its reply is received.
 */
public interface RemoteRequestListener extends EventListener {
        
    /**
     * Indicates that a request has been submitted
     */
    public void requestSent(RemoteRequestEvent event);

    /**
     * Indicates that a reply corresponding to the request has been
     * received.
     */
    public void replyAvailable(RemoteRequestEvent event);

    /**
     * Indicates that a request has timed out.
     */
    public void requestTimedOut(RemoteRequestEvent event);
}
