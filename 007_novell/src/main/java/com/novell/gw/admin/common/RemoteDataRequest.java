package com.novell.gw.admin.common;

import com.novell.gw.util.EventListenerSupport;

import java.util.Properties;

/**
 * This object is passed to a remote data enabled DataService for processing.
 *
 * Setting the reply data notifies listeners that a reply is available;
 * setting it to null notifies them that the request has timed out.
 */
public class RemoteDataRequest {
    /**
     * Null until setIdentifier is called; toString then prints "null".
     */
    protected Object requestId;
    /**
     * Public and free for callers; nothing in this class reads it.
     */
    public long userData = 0;
    protected Properties properties = null;
    /**
     * The event names passed to fireEvent are the RemoteRequestListener method names. Keep them
     * identical if either side is renamed.
     */
    protected EventListenerSupport eventSupport =
        new EventListenerSupport("com.novell.gw.admin.common.RemoteRequestListener");
    protected RemoteDataBlock requestData = null;
    protected RemoteDataBlock replyData = null;

    public RemoteDataRequest(RemoteDataBlock rd) {
        requestId = null;
        requestData = rd;
    }

    public Object getIdentifier() {
        return requestId;
    }

    public void setIdentifier(Object requestId) {
        this.requestId = requestId;
    }

    public void setRequestData(RemoteDataBlock rd) {
        requestData = rd;
    }

    public RemoteDataBlock getRequestData() {
        return requestData;
    }

    /**
     * Null is the timeout signal: it stores null and fires requestTimedOut, so an empty reply
     * cannot be passed as null. The field is set before listeners run, so they can read it through
     * getReplyData.
     */
    public void setReplyData(RemoteDataBlock rd) {
        replyData = rd;
        if (rd != null) {
            fireReplyAvailable();
        } else {
            fireRequestTimedOut();
        }
    }

    public RemoteDataBlock getReplyData() {
        return replyData;
    }

    /**
     * Adds a listener to this request.
     */
    public synchronized void addListener(RemoteRequestListener l) {
        eventSupport.addListener(l);
    }
    /**
     * Removes a listener from this request.
     */
    public void removeListener(RemoteRequestListener l) {
        eventSupport.removeListener(l);
    }

    /**
     * Fires this event to its listeners.
     */
    private void fireRequestSent() {
        RemoteRequestEvent e =
            new RemoteRequestEvent(this);
        eventSupport.fireEvent(e, "requestSent");
    }

    private void fireReplyAvailable() {
        RemoteRequestEvent e =
            new RemoteRequestEvent(this);
        eventSupport.fireEvent(e, "replyAvailable");
    }

    private void fireRequestTimedOut() {
        RemoteRequestEvent e =
            new RemoteRequestEvent(this);
        eventSupport.fireEvent(e, "requestTimedOut");
    }

    /**
     * Returns the internal properties associated with the protocol.
     * Contents of this object depend on the protocol being used.
     */
    public Properties getProtocolProperties() {
        return properties;
    }

    /**
     * Allows remote data enablers to set internal properties
     * associated with the protocol. Contents of this object
     * depend on the protocol being used.
     */
    public void setProtocolProperties(Properties pp) {
        properties = pp;
    }

    /**
     * Called upon successful transmission of a request.
     */
    public void submitted() {
        // requestSent is fired only through this method.
        fireRequestSent();
    }

    public String toString() {
        StringBuffer str = new StringBuffer();

        str.append("request ID=" + ((requestId != null) ? requestId.toString() : "null"));
        str.append(", properties=" + properties);
        str.append(", requestData=" + requestData);
        str.append(", replyData=" + replyData);

        return str.toString();
    }
}
