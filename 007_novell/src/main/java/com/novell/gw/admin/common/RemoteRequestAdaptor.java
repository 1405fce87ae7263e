package com.novell.gw.admin.common;

/**
 * A convenience adaptor for listening to remote request events.
 */
public class RemoteRequestAdaptor implements RemoteRequestListener {

        /**
         * Indicates that a request has been submitted
         */
        public void requestSent(RemoteRequestEvent event) {
        }

        /**
         * Indicates that a reply corresponding to the request has been
         * received.
         */
        public void replyAvailable(RemoteRequestEvent event) {
        }

        /**
         * Indicates that a request has timed out.
         */
        public void requestTimedOut(RemoteRequestEvent event) {
        }

}
