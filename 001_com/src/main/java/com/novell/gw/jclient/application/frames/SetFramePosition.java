package com.novell.gw.jclient.application.frames;

import com.novell.gw.jclient.application.guimanager.FrameParameters;
import com.novell.gw.jclient.application.guimanager.GUIManager;

import java.awt.Window;

import org.apache.log4j.Logger;

/**
 * Object responsible to set the position of the frame
 */
public class SetFramePosition implements Runnable
{
    /**
     * The frame whose position shall be set
     */
    private PositionSaveable frame;

    /**
     * log4j logger
     */
    private Logger logger = Logger.getLogger(SetFramePosition.class);


    /**
     * Only keeps the reference. The name and the saved bounds are read when run executes, not
     * here.
     */
    public SetFramePosition(PositionSaveable incomingFrame)
    {
        frame = incomingFrame;
    }

    /**
     * Set the frame position.
     * <p>
     * Looks up the parameters saved in <code>GUIManager</code> under the
     * frame's name and sets the frame's bounds to the saved bounds.
     */
    public void run()
    {
        logger.debug("run entered");

        // The frame must be a Window, or the cast below throws ClassCastException. GUIManager must
        // also hold parameters under this exact name, because the result is used without a null
        // check.
        final FrameParameters frameParameters = GUIManager.getFrameParameters(frame.getFrameName());

        logger.debug("run is running");

        ((Window) frame).setBounds(frameParameters.getBounds());

        logger.debug("run exited");
    }
}
