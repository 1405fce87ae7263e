/*
 * Declares the new-document action with its label, icon and a meta-key plus D shortcut; it starts
 * disabled and does nothing until other code enables it.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.AppAction;
import com.syreren.ApplicationFrameActionList;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public class ActionNewDocument extends AppAction {

  public ActionNewDocument(ApplicationFrameActionList actionList) {
    super(actionList, ActionKey.NEW_DOCUMENT, StringResources.NEW_DOCUMENT,
            ImageResources.ICON_ACT_NEW_DOCUMENT);
    setEnabled(false);
    // ActionNewDocumentReference uses the same D key with 1 added to this mask.
    setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D, OS.getMetaKey()));
  }
}
