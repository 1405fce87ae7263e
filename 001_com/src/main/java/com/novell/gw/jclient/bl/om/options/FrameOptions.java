/*
 * Holds window layout parameters per frame name in a Hashtable. getFrameParameters returns the
 * stored FrameParameters or, on the first request for a name, builds defaults, stores them and
 * returns them, so later calls get that same object. The status window defaults to 360x400; every
 * other name gets an 850x650 main-window layout.
 */
package com.novell.gw.jclient.bl.om.options;

import com.novell.gw.jclient.application.guimanager.FrameParameters;
import com.novell.gw.jclient.bl.eng_impl.StatusWindowFrame;

import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JFrame;

public class FrameOptions  extends Options {

    private Hashtable frames;

    public FrameOptions() {
        frames = new Hashtable();
    }

    public String getID() {
        return "GUI parameters";
    }

    public Enumeration getFrameNames() {
        return frames.keys();
    }

    public void putFrameParameters(String prefID, FrameParameters frameParameter) {
        frames.put(prefID, frameParameter);
    }


    public FrameParameters getFrameParameters(String frameName) {
        FrameParameters fp = (FrameParameters)frames.get(frameName);
        if (fp == null) {
            return getDefaultFrameParameters(frameName);
        } else {
            return fp;
        }
    }
    private FrameParameters getDefaultFrameParameters(String frameName) {
    	FrameParameters fp = new FrameParameters();
    	// Case is ignored so any spelling of the status window name gets the small layout.
    	if (frameName.equalsIgnoreCase(StatusWindowFrame.FRAME_NAME)) {
             fp.setBounds(new Rectangle(0, 0, 360, 400));
             fp.setWinState(-1);
    	} else {
             fp.setBounds(new Rectangle(0, 0, 850, 650));
             fp.setQuickViewerDividerLocation(360);
             fp.setTreeDividerLocation(200);
             fp.setQuickPreviewVisible(false);
             fp.setQuickPreviewFullSized(true);
             fp.setShowAttachmentWindow(true);
             fp.setShowQuickViewerToolbar(true);
             // JFrame.NORMAL is 0, so the combined state equals MAXIMIZED_BOTH.
             fp.setWinState(JFrame.NORMAL | JFrame.MAXIMIZED_BOTH);
    	}
        // Storing the defaults means changes to the returned object persist for that frame name.
        frames.put(frameName, fp);
        return fp;
    }

    public void removeFrameParameters(String prefID) {
        frames.remove(prefID);
    }

    public void removeAllFrameParameters() {
        frames.clear();
    }

}
