/*
 * Wraps a message as an attachment, using its ID and subject as the attachment's ID and name.
 */
package com.novell.gw.jclient.bl.om.items;

import com.novell.gw.jclient.api.interfaces.message.IMessage;

public class GWItemAttachment extends GWAttachment {
IMessage messageAttachment = null;

  public GWItemAttachment(IMessage messageAttchment) {
    super(String.valueOf(messageAttchment.getId()), messageAttchment.getSubject());
    this.messageAttachment = messageAttchment;
  }

  /**
   * Overridden because the parent tests its native attachment, which this constructor leaves
   * unset.
   */
  public boolean isMessageAttachment() {
    return true;
  }

  public IMessage getMessageAttachment() {
    return messageAttachment;
  }
}
