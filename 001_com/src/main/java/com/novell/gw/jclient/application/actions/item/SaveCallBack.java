/*
 * Reports the outcome of a save to the user: a failure with a nonzero code opens an error dialog
 * on the Swing event thread, while success is only logged.
 */
package com.novell.gw.jclient.application.actions.item;

import com.novell.gw.engine.SendCallback;
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.exceptions.GWException;

import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * Callback used when saving; a failed save is reported in an error dialog.
 */
public class SaveCallBack implements SendCallback
{
	private static Logger logger = Logger.getLogger(SaveCallBack.class); 
	
    public void sendFailed(int errorCode)
    {
	    logger.debug("sendFailed entered");
        // Deferred to the event dispatch thread so the Swing error dialog is built there, whatever
        // thread calls this method.
        SwingUtilities.invokeLater(new Runnable(){
            public void run(){
                // A code of 0 shows nothing; code 5, for example, produces a GWException whose
                // message is SAVING_DRAFT_ERROR followed by 5.
                if (errorCode != 0){
                    ErrorDialog.processGWException(
                            new GWException(StringResources.SAVING_DRAFT_ERROR+errorCode));
                }
            }
        });
	    logger.debug("sendFailed exited");
    }

    public void sendSucceeded()
    {
	    logger.debug("sendSucceeded entered");
	    logger.debug("sendSucceeded exited");
    }

}
