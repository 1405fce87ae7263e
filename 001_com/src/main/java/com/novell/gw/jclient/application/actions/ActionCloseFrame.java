/*
 * Closes the frame this action belongs to. When that is the application's only frame, it runs the
 * exit action from the global client action list instead of disposing the frame.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.AppAction;
import com.syreren.Application;
import com.syreren.ApplicationFrame;
import com.syreren.ApplicationFrameActionList;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public class ActionCloseFrame extends AppAction
{
    public ActionCloseFrame(ApplicationFrameActionList owner)
    {
        super(owner, ActionKey.CLOSE_FRAME, StringResources.CLOSE, ImageResources.ICON_ACT_CANCEL);
        if (OS.isMacOS()) {
            setAccelerator(KeyStroke.getKeyStroke('W', OS.getMetaKey()));
        } else {
            setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, KeyEvent.ALT_MASK));
        }
    }

    protected void performAction(ActionEvent e)
    {
        // The owning action list's view is taken as the frame to close, and the cast requires it
        // to be an ApplicationFrame.
        ApplicationFrame closeFrame = (ApplicationFrame) getActionList().getMVCView();
        // closing the last frame exits the application
        if (Application.getFramesCount() == 1) {
            // Trigger the exit action.
            GWClient.getGwClientActionList().performAction(ActionKey.EXIT);
        } else {
            // Reached only with two or more frames open; for example, a count of 3 disposes this
            // frame and leaves 2 running.
            Application.disposeFrame(closeFrame);
        }      
    }
}
