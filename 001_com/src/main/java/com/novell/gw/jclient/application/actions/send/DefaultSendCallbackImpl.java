/*
 * Reports send results when no compose frame is involved. Success does nothing. A failure with a
 * non-zero code queues an error dialog through SwingUtilities.invokeLater, built from the engine's
 * resource string for that code.
 */
package com.novell.gw.jclient.application.actions.send;

import com.novell.gw.engine.SendCallback;
import com.novell.gw.jclient.api.APIFactory;
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.exceptions.GWException;

import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * Implementation of the SendCallback interface to be notified by the results of message sending.
 */
public class DefaultSendCallbackImpl implements SendCallback {
    private static Logger logger = Logger.getLogger(DefaultSendCallbackImpl.class);

    public void sendSucceeded() {
    }

    public void sendFailed(final int errorCode) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // A zero error code produces no dialog.
                if (errorCode!=0)
                    ErrorDialog.processGWException(new GWException(StringResources.SENDING_ERROR + APIFactory.getEngine().getResourceString(errorCode)));
            }
        });
    }
}
