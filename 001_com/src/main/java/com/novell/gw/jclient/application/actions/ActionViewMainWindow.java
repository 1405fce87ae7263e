/*
 * Opens another main client window and registers it with its controller, showing a busy cursor
 * while it works. For archive or backup-database views, the window opens for the logged-in user's
 * GUID, not the GUID of the view.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.AppAction;
import com.syreren.ApplicationFrameActionList;
import com.syreren.mvc.GlobalCommand;
import com.novell.gw.jclient.application.GWMainAppFrame;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.items.MessageUtils;

import java.awt.event.ActionEvent;

public class ActionViewMainWindow extends AppAction {

  public ActionViewMainWindow(ApplicationFrameActionList actionList) {
    super(actionList, ActionKey.VIEW_MAIN_WINDOW, StringResources.NEW_MAIN_WINDOW, ImageResources.ICON_ACT_NEW_MAINWINDOW);
    setToolTipText(StringResources.DESCRIPTION_VIEW_MAIN_WINDOW);
  }

  protected void performAction(ActionEvent evt) {

      MessageUtils.showBusyCursor(true);

      String guid = getUserGuid();
      // Both checks use the command manager of the current frame's user, before any GUID
      // substitution.
      if (GWCommandManager.getInstance(guid).isArchive() || GWCommandManager.getInstance(guid).isBackupDB()) {
          // archive and backup views open the main window of the real login user
          guid = EngineCommandManager.getUserInfo().getGuid();
      }
      GWMainAppFrame mainframe = new GWMainAppFrame(guid);
      mainframe.showMe();
      // sync controller
      GlobalCommand getDataCommand = new GlobalCommand(Commands.NEW_WINDOW_CREATED, mainframe);
      // The controller gets NEW_WINDOW_CREATED only after the window has been shown.
      mainframe.getController().processCommand(getDataCommand);

    MessageUtils.showBusyCursor(false);
  }
}
