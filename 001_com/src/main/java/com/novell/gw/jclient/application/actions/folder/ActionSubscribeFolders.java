/*
 * Opens the newsgroup subscription dialog for the account that owns the folder held as the MVC
 * model. The dialog is parented to the frame of the action's controller. A null model, or a folder
 * with no account found for its native folder, raises NullPointerException before any dialog is
 * shown.
 */
package com.novell.gw.jclient.application.actions.folder;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.novell.gw.account.Account;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.dialogs.SubscribeNewsgroupDialog;
import com.novell.gw.jclient.application.frames.options.AccountUtils;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import java.awt.event.ActionEvent;

public class ActionSubscribeFolders extends AppAction
{

   public ActionSubscribeFolders(ActionList actionList)
   {
      super(actionList, ActionKey.SUBSCRIBE_TO_FOLDERS, StringResources.SUBSCRIBE_TO_FOLDERS_D);
   }

   public void actionPerformed(ActionEvent e)
   {
      AbstractFolder folder = (AbstractFolder)getMVCModel();
      if (folder == null)
         throw new NullPointerException("Nntp folder must be set for subscribe action");
      Account account = AccountUtils.getAccountForFolder(folder.getNativeFolder());
      if (account == null)
         throw new NullPointerException("no account for folder. Maybe wrong MVC model set");
      // The dialog gets only the account, not the folder, so subscriptions apply to the whole
      // account.
      SubscribeNewsgroupDialog.showDialog(ControlsUtils.getFrameForController(getController()), account);
   }
   
}
