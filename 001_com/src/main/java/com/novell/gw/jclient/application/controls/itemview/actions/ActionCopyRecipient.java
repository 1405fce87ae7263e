/*
 * Copies the recipient's display name as plain text to the system clipboard.
 */
package com.novell.gw.jclient.application.controls.itemview.actions;

import com.novell.gw.jclient.api.interfaces.ab.IAddressable;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;

import org.apache.log4j.Logger;

public class ActionCopyRecipient extends AbstractRecipientAction {
  private static Logger logger = org.apache.log4j.Logger.getLogger(ActionCopyRecipient.class);
  
  public ActionCopyRecipient() {
    // No application frame is passed, since copying needs no window.
    super(StringResources.COPY, null);
  }

  public void actionPerformed(ActionEvent arg0) {
    // Needs setRecipient to have been called first.
    IAddressable addressable = recipient.getAddressable();
    StringSelection contents = new StringSelection(addressable.getDisplayName());
    Toolkit toolkit = Toolkit.getDefaultToolkit();
    Clipboard cb = toolkit.getSystemClipboard();
    // A null owner means no ClipboardOwner is told when other content later replaces this text.
    cb.setContents(contents, null);
  }
}
