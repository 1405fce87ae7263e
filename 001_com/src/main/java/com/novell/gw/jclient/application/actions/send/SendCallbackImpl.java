package com.novell.gw.jclient.application.actions.send;

import com.syreren.Application;
import com.novell.gw.engine.SendCallback;
import com.novell.gw.jclient.api.APIFactory;
import com.novell.gw.jclient.api.interfaces.message.IMessage;
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.application.frames.compose.FrameCompose;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.exceptions.GWException;

import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * Implementation of the SendCallback interface to be notified by the results of message sending.
 */
public class SendCallbackImpl implements SendCallback {
    private static Logger logger = Logger.getLogger(SendCallbackImpl.class);
    private FrameCompose frameCompose;
    private IMessage message;
    /**
     * Set on the calling thread before any UI work is queued, so a caller checking right after the
     * send call sees a callback that ran during that call.
     */
    private boolean wasCalled = false;
    /**
     * Creates an object of the SendCallbackImpl class with the specified parameters.
     * @param frameCompose a FrameCompose object that will be notified about the sending result.
     * @param message - a Message object that this object should use to delete auto saved file only (w/o closing it).
     */
    public SendCallbackImpl(FrameCompose frameCompose, IMessage message) {
        this.frameCompose = frameCompose;
        this.message = message;
    }
    
    /**
     * Indicates whether either sendSucceeded() or sendFailed() methods was called
     * @return true if either <code>sendSucceeded()</code> or <code>sendFailed()</code> methods was called
     * otherwise false.
     */
    public boolean isWasCalled() {
        return wasCalled;
    }
    
    /**
     * Notifies the frame compose about failed message sending and shows an error message dialog with
     * appropriate message for the specified error code.
     * @param errorCode the error code returned by the engine
     */
    public void sendFailed(final int errorCode) {
        if (logger.isDebugEnabled()) logger.debug("SendCallback FAILED");
        wasCalled = true;
        // Frame and dialog work is queued to the Swing event thread, so it runs after the caller's
        // own handling of the send call.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // The frame is shown again even for error code 0, which shows no dialog.
                frameCompose.setVisible(true);
                if (errorCode!=0) {
                    ErrorDialog.processGWException(new GWException(StringResources.SENDING_ERROR + APIFactory.getEngine().getResourceString(errorCode)));
                }
            }
        });
    }

    public void sendSucceeded() {
        if (logger.isDebugEnabled()) logger.debug("SendCallback SUCCESED");
        wasCalled = true;
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // The frame is disposed first, then the auto-saved file is deleted; the message
                // itself is not closed.
                Application.disposeFrame(frameCompose);
                message.deleteAutoSaveFile();
            }
        });
    }
}
