/*
 * Keeps the notification table in step with GWNotify. On construction it subscribes as a notify
 * listener; a list-change event or a CHECK_NOTIFICATIONS command restarts a one-shot timer, and
 * when the timer fires the model reloads and the table is told that all data changed. Events that
 * arrive within the delay of each other collapse into one reload, because each restart pushes the
 * firing back. When a WINDOW_CLOSED command names the frame that hosts this table, the timer is
 * stopped and the subscription removed.
 */
package com.novell.gw.jclient.application.notify.frames;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ApplicationFrame;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.bl.om.GWNotify;
import com.novell.gw.notification.NotifyEvent;
import com.novell.gw.notification.NotifyListener;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

import org.apache.log4j.Logger;

public class NotificationTableController extends MVCController implements NotifyListener {
    private static Logger logger = Logger.getLogger(NotificationTableController.class);
    /**
     * The delay used to refresh the table after a notification from GWNotify 
     */
    private static final int TIMER_DELAY = 300;
    
    /**
     * A javax.swing.Timer fires on the event dispatch thread, so the reload and table update run
     * there whatever thread delivered the notification.
     */
    private Timer tableModelRefreshTimer = new Timer(TIMER_DELAY, new ActionListener() {                
        @Override
        public void actionPerformed(ActionEvent e) {
            logger.debug("refreshing table...");
            // reload items and fire "table data changed"
            getTableModel().loadItems();
            // loadItems replaces the whole list without firing events itself, so a full
            // data-changed event is needed to repaint all rows.
            getTableModel().fireTableDataChanged();
        }
    });

    public NotificationTableController(MVCView notificationTable, MVCController parentController) {
        super(notificationTable, parentController);
        
        // just signal one time
        tableModelRefreshTimer.setRepeats(false);
        
        logger.debug(">>> adding NotifyListener: " + this);
        // This subscription is undone only by WINDOW_CLOSED_Listener when the hosting frame
        // closes.
        GWNotify.getInstance().addNotifyListener(this);
    }
    
    @Override
    public void notification(NotifyEvent evt) {
        // type 2: the notification list has changed
        if(evt.getType() == 2) {
            logger.debug("event of list change received");
            // restart resets the countdown, e.g. events at 0, 100 and 200 ms give a single reload
            // at about 500 ms.
            tableModelRefreshTimer.restart();
        }
        
    }
    
    private NotificationTable getTable() {
        return (NotificationTable) getMVCView();
    }

    private NotificationTableModel getTableModel() {
        return (NotificationTableModel) getTable().getModel();
    }

    /**
     * Initiates event listeners
     * 
     */
    @Override
    protected void initListeners() {
        // Both listeners are registered at the level of the frame containing this controller.
        Level frameLevel = getFrameLevel();
        { // registering listeners
            AppEventListener listener = new WINDOW_CLOSED_Listener();
            addListenerDescriptor(new AppEventListenerDescriptor(frameLevel,
                Commands.WINDOW_CLOSED, listener));
            
            AppEventListener checkListener = new CHECK_NOTIFICATIONS_Listener();
            addListenerDescriptor(new AppEventListenerDescriptor(frameLevel,
                Commands.CHECK_NOTIFICATIONS, checkListener));
        }
    }
    
    //  listeners: ------------------------------------------------------------------------------
    
    // window closed listener----
    private class WINDOW_CLOSED_Listener extends AppEventListener {
        @Override
        public void handle(AppEvent event) {
            // look for parent frame of this controller:
            Level closedFrameLevel = ((ApplicationFrame<?, ?>)event.getData())
                .getController().getLevel();
            // Comparing the closed frame's level with that of the frame hosting this table limits
            // the cleanup to closure of this table's own frame.
            Level parentFrameLevel = ControlsUtils.getFrameForController(
                NotificationTableController.this).getController().getLevel();
            logger.debug("closedFrameLevel: " + closedFrameLevel
                + ", parentFremeLevel: " + parentFrameLevel);
            if(parentFrameLevel.equals(closedFrameLevel)) {
                // deinitializing listeners, freeing memory:
                tableModelRefreshTimer.stop();
                logger.debug("removing NotifyListener: " + NotificationTableController.this);
                GWNotify.getInstance().removeNotifyListener(NotificationTableController.this);
            }
        }
    }
    
    // listener for global check notification command
    private class CHECK_NOTIFICATIONS_Listener extends AppEventListener {
        @Override
        public void handle(AppEvent event) {
            // A global check request reuses the same delayed reload path as a GWNotify list-change
            // event.
            tableModelRefreshTimer.restart();
        }
    }

}
