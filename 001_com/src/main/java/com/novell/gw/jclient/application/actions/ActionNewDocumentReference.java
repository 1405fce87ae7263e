/*
 * Declares the new document-reference action with label, icon and a D shortcut, starting disabled;
 * its menu item is built by OS.createMenuItem.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.AppAction;
import com.syreren.ApplicationFrameActionList;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

public class ActionNewDocumentReference extends AppAction {
  public ActionNewDocumentReference(ApplicationFrameActionList actionList) {
    super(actionList, ActionKey.NEW_DOCUMENTREFERENCE,
            StringResources.NEW_DOCUMENT_REFERENCE,
            ImageResources.ICON_ACT_NEW_DOCUMENTREFERENCE);
    // Adding 1 sets AWT's SHIFT_MASK bit, which separates this stroke from ActionNewDocument's
    // plain meta plus D when the meta mask lacks that bit.
    setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D, OS.getMetaKey() + 1));
    setEnabled(false);
  }

  public JMenuItem getMenuItem() {
    return OS.createMenuItem(this);
  }
}
