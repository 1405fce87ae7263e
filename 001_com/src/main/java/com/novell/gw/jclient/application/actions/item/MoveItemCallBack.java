package com.novell.gw.jclient.application.actions.item;

import com.novell.gw.engine.SendCallback;

import org.apache.log4j.Logger;

/**
 * Callback that only logs entry and exit at debug level. Success and failure have no other effect,
 * and the failure code is not recorded.
 */
public class MoveItemCallBack implements SendCallback {

    private static Logger logger = Logger.getLogger(MoveItemCallBack.class);

    public MoveItemCallBack() {
    }

    /**
     * Callback method that is invoked whenever there is failure
     *
     * @param code
     *            Identification of the error code.
     */
    public void sendFailed(int code) {
        logger.debug("sendFailed entered");
        logger.debug("sendFailed exited");
    }

    public void sendSucceeded() {
        logger.debug("sendSucceeded entered");
        logger.debug("sendSucceeded exited");
    }
}
