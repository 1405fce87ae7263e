package com.novell.gw.jclient.application.notify.actions;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.mvc.GlobalCommand;
import com.syreren.utils.NetUtils;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.frames.help.FrameHelp;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

/**
 * Shows notify help reference in a browser
 */
public class ActionDisplayNotifyHelp extends AppAction {
    /**
     * Constructor
     *
     * @param actionList ActionList instance
     */
    public ActionDisplayNotifyHelp(ActionList actionList) {
        super(actionList, ActionKey.DISPLAY_NOTIFY_HELP, StringResources.HELP, false);
    }

    /**
     * The purpose of this method is to display help for notifier
     *
     * @param e event
     */
    @Override
    protected void performAction(ActionEvent e) {
        // Both branches open the same help page, "notify.html".
        if (GWClient.USE_EXTERNAL_HTML_VIEWER()) {
            // special form of FrameHelp constructor is needed - for showing correct help file
            FrameHelp frameHelp = new FrameHelp(getUserGuid(), "notify.html");
            // As with the notification list frame, the command is processed before showMe.
            GlobalCommand command = new GlobalCommand(Commands.NEW_WINDOW_CREATED, frameHelp);
            getActionList().processCommand(command);
            frameHelp.showMe();
        } else {
            // Plain concatenation, so the help directory URL must end with a path separator.
            NetUtils.showInSystemBrowser(FrameHelp.getHelpDirUrl() + "notify.html");
        }
    }

}
