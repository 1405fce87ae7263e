/*
 * Declares the new document-version action with its label and icon; it is created disabled, has no
 * shortcut or tooltip, and overrides nothing.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.AppAction;
import com.syreren.ApplicationFrameActionList;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

public class ActionNewDocumentVersion extends AppAction {
  public ActionNewDocumentVersion(ApplicationFrameActionList actionList) {
    super(actionList, ActionKey.NEW_DOCUMENTVERSION, StringResources.NEW_DOCUMENT_VERSION,
            ImageResources.ICON_ACT_NEW_DOCUMENTVERSION);
    setEnabled(false);
  }
}
