/*
 * Acts as the notification frame's controller. It registers the read, clear, clear-all and delete
 * notification actions that the frame's buttons look up by key. On top of the inherited listeners
 * it adds one that closes the frame when an EXITING_NOTIFY command arrives.
 */
package com.novell.gw.jclient.application.notify.frames;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ApplicationFrameActionList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.notify.actions.ActionClearAllNotifications;
import com.novell.gw.jclient.application.notify.actions.ActionClearNotification;
import com.novell.gw.jclient.application.notify.actions.ActionDeleteNotification;
import com.novell.gw.jclient.application.notify.actions.ActionReadNotification;

import javax.swing.JFrame;

import org.apache.log4j.Logger;

public class NotificationListFrameActionList extends ApplicationFrameActionList {
    private static Logger logger = Logger.getLogger(NotificationListFrameActionList.class);
    
    public NotificationListFrameActionList(MVCView view, MVCController controller) {
        super(view, controller);
        logger.debug("level: " + getLevel());
        // Actions are created in the constructor, so they already exist when
        // NotificationListFrame.buildUI requests them by ActionKey.
        createActions();
    }

    /**
     * Creates and registers actions in the action list
     * 
     */
    private void createActions() {
        // Each action receives this list, so it can reach the controller and its view.
        addAction(new ActionReadNotification(this));
        addAction(new ActionClearNotification(this));
        addAction(new ActionClearAllNotifications(this));
        addAction(new ActionDeleteNotification(this));
    }

    /**
     * Initializes listeners, including those of the super class
     * 
     */
    @Override
    protected void initListeners() {
        super.initListeners();
        
        // level of this commandList
        Level level = getLevel();
        
        { // registering exit listener
            // Registered at this list's own level, so only EXITING_NOTIFY commands routed to that
            // level reach it.
            AppEventListener listener = new EXIT_NOTIFY_Listener();
            addListenerDescriptor(new AppEventListenerDescriptor(level,
                Commands.EXITING_NOTIFY, listener));
        }

    }

    //  listeners: ------------------------------------------------------------------------------
    
    // exit listener----
    private class EXIT_NOTIFY_Listener extends AppEventListener {
        /**
         * Disposing through the view runs NotificationListFrame.dispose when the view is that
         * frame, which also resets its single-instance flags.
         */
        @Override
        public void handle(AppEvent event) {
            ((JFrame) getMVCView()).dispose();
        }
    }



}
