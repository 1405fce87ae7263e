/*
 * Shows the "what's new" page. When GWClient.USE_EXTERNAL_HTML_VIEWER() returns true, the page
 * opens in a FrameHelp window; otherwise it opens in the system browser.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.AppAction;
import com.syreren.ApplicationFrameActionList;
import com.syreren.mvc.GlobalCommand;
import com.syreren.utils.NetUtils;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.frames.help.FrameHelp;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

public class ActionWhatsNew extends AppAction {

  public ActionWhatsNew(ApplicationFrameActionList actionList) {
    super(actionList, ActionKey.WHATS_NEW, StringResources.WHATS_NEW);
    setToolTipText(StringResources.DESCRIPTION_WHATS_NEW);
  }

  protected void performAction(ActionEvent evt) {
    if (GWClient.USE_EXTERNAL_HTML_VIEWER()) {
        FrameHelp help = new FrameHelp(getUserGuid(), "whatsnew.html");
        // Here the new-window command goes through the action list before the frame is shown, not
        // to the frame's own controller afterwards.
        getActionList().processCommand(new GlobalCommand(Commands.NEW_WINDOW_CREATED, help));

        help.showMe();
    }
    else {
        // The URL is plain string concatenation, so the help directory URL must already end with a
        // separator.
        NetUtils.showInSystemBrowser(FrameHelp.getHelpDirUrl() + "whatsnew.html");
    }
  }
}
