/*
 * Opens a message stored in a MIME file. The MVC model must be a File, whose path is handed to
 * MessageUtils together with the user GUID and the action list's owner component. A null model
 * only logs a warning.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.novell.gw.jclient.bl.om.items.MessageUtils;

import java.awt.event.ActionEvent;
import java.io.File;

import org.apache.log4j.Logger;

public class ActionOpenEmlItem extends AppAction
{
  Logger logger = Logger.getLogger(ActionOpenEmlItem.class);

  public ActionOpenEmlItem(ActionList actionList)
  {
    super(actionList, ActionKey.OPEN_EML_ITEM, "Open eml item");
  }

  @Override
  protected void performAction(ActionEvent e)
  {
    File f = (File) getMVCModel();
    if(f != null)
      MessageUtils.openMessageFromMimeFile(f.getPath(), getUserGuid(), getActionList().getOwnerComponent());
    else
      logger.warn("Trying to open invalid file: [null]");

  }

}
