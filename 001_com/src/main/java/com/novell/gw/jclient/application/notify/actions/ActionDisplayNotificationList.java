package com.novell.gw.jclient.application.notify.actions;

import com.syreren.ActionList;
import com.syreren.mvc.GlobalCommand;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.notify.frames.NotificationListFrame;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

import org.apache.log4j.Logger;

/**
 * Action for displaying notification list
 */
public class ActionDisplayNotificationList extends AbstractGroupWiseMenuNotifyAction {

    private static Logger logger = Logger.getLogger(ActionDisplayNotificationList.class);

    /**
     * Constructor
     *
     * @param actionList ActionList instance
     */
    public ActionDisplayNotificationList(ActionList actionList) {
        super(actionList, ActionKey.DISPLAY_NOTIFICATION_LIST, StringResources.NOTIFICATION_LIST_D, false);
    }

    /**
     * Method displays notification frame
     *
     * @param e event
     */
    @Override
    protected void performAction(ActionEvent e) {
        // Delegates so callers without an ActionEvent can use the same path.
        doPerformAction();
    }

    /**
     * Does the same as the method performAction, but can be called directly.
     */
    public void doPerformAction() {
        // do not display same frame multiple times
        if (NotificationListFrame.isDisplayed()) {
            // Only one list frame is shown; a repeated request reuses the last instance.
            logger.debug("this frame is displayed already > bringing it to front");
            NotificationListFrame.getLastInstance().toFront();
            return;
        }

        // create new frame instance and display it
        NotificationListFrame frame = new NotificationListFrame(getActionList());
        // The command is processed on the new frame's controller before showMe. The help frame is
        // opened in the same order.
        GlobalCommand command = new GlobalCommand(Commands.NEW_WINDOW_CREATED, frame);
        frame.getController().processCommand(command);
        frame.showMe();
        frame.toFront();
    }

}
