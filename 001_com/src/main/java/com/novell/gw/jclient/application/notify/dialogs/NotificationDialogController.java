/*
 * Controller for a notification dialog. On top of the listeners its superclass sets up, it adds
 * one for the `EXITING_NOTIFY` command at this controller's level. When that command arrives, it
 * disposes the dialog, so each open notification pop-up closes and reports its close through
 * `NotificationDialog.dispose`.
 */
package com.novell.gw.jclient.application.notify.dialogs;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.basicdialogs.ApplicationDialogController;
import com.novell.gw.jclient.application.dialogs.DialogController;

import org.apache.log4j.Logger;

public class NotificationDialogController extends ApplicationDialogController<NotificationDialog> implements DialogController
{
    private static Logger logger = Logger.getLogger(NotificationDialogController.class);

    public NotificationDialogController(NotificationDialog mvcView, MVCController parentController)
    {
        super(mvcView, parentController);
        logger.debug("level: " + getLevel());
    }


    protected void initListeners()
    {
        super.initListeners();

        // The exit listener is registered at this controller's own level.
        Level level = getLevel();
        
        /* EXIT_NOTIFY */
        EXIT_NOTIFY_Listener EXIT_NOTIFY_listener = new EXIT_NOTIFY_Listener();
        AppEventListenerDescriptor EXIT_NOTIFY_descriptor = new AppEventListenerDescriptor(level, Commands.EXITING_NOTIFY,
                                                                                           EXIT_NOTIFY_listener);
        addListenerDescriptor(EXIT_NOTIFY_descriptor);
    }


    /**
     * Handles EXIT_NOTIFY command
     */
    private class EXIT_NOTIFY_Listener extends AppEventListener
    {
        public void handle(AppEvent event)
        {
            logger.debug("exiting notify");
            // Runs `NotificationDialog.dispose`, which reports a user close unless the timeout had
            // already fired.
            getMVCView().dispose();
        }
    }
}
