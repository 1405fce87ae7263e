/*
 * Base for Swing actions that act on one recipient: subclasses read the protected recipient field,
 * so setRecipient must be called before actionPerformed runs.
 */
package com.novell.gw.jclient.application.controls.itemview.actions;

import com.syreren.ApplicationFrame;
import com.novell.gw.jclient.api.interfaces.ab.IRecipient;

import javax.swing.AbstractAction;

public abstract class AbstractRecipientAction extends AbstractAction {
  protected IRecipient recipient;
  protected ApplicationFrame applicationFrame;
  
  protected AbstractRecipientAction(String label, ApplicationFrame applicationFrame) {
    super(label);
    this.applicationFrame = applicationFrame;
  }
  
  public void setRecipient(IRecipient recipient) {
    this.recipient = recipient;
  }
}
