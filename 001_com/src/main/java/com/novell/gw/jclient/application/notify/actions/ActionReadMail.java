/*
 * Brings a running client window to the front, or starts the client on a background thread when it
 * is not running.
 */
package com.novell.gw.jclient.application.notify.actions;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.Application;
import com.syreren.ApplicationFrame;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

import org.apache.log4j.Logger;

/**
 * Action that brings existing client frame to front.
 */
public class ActionReadMail extends AppAction {

    private static Logger logger = Logger.getLogger(ActionReadMail.class);

    /**
     * Constructor
     *
     * @param actionList ActionList instance
     */
    public ActionReadMail(ActionList actionList) {
        super(actionList, ActionKey.READ_MAIL, StringResources.READ_MAIL, false);
    }

    /**
     * This method brings GW client to front (uses the same instance),
     * or starts the client when it isn't running
     */
    @Override
    protected void performAction(ActionEvent e) {
        if (GWClient.isGwClientRunning()) {
            // Frames are tried in order: the active frame, then the main application frame, then
            // the calendar frame, and finally the first of all frames.
            ApplicationFrame frame = Application.getActiveFrame();

            if (frame == null) {
                frame = Application.getGWMainAppFrame();

                if (frame == null) {
                    frame = Application.getFrameCalendar();

                    if (frame == null) {
                        // Last fallback: the first entry in the list of all frames.
                        frame = Application.getAllFrames().get(0);
                    }

                }
            }

            frame.toFront();
        } else {
            logger.debug("starting client");
            // startGWClient runs on a new thread, so the caller returns without waiting for the
            // client to start.
            new Thread(new Runnable() {
                public void run() {
                    GWClient appFrame = (GWClient) GWClient.getApplication();
                    appFrame.startGWClient();
                }
            }).start();
        }
    }

}
